/*
 * Button subclass offering only the code and layout-inflation constructors; it adds no behaviour
 * of its own.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class XButton extends Button {
    public XButton(Context context) {
        super(context);
    }

    public XButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
