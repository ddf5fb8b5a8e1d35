package org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main;

import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ResponseData;

/**
 * The MVP screens' name for the server's envelope (resultcode, resultmsg, resultvalue).
 */
public class MainModel extends ResponseData {
}
