package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.widget;

/**
 * One row of a contact-style list: the text it shows.
 */
public interface ContactItemInterface {
    /**
     * The text this row shows.
     */
    String getDisplayInfo();
}
