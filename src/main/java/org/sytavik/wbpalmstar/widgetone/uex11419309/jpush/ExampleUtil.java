/*
 * Treats null, empty and whitespace-only strings alike as empty.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.jpush;

/**
 * 推送消息的工具
 */
public class ExampleUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}
}
