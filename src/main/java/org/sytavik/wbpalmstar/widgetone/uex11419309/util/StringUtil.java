/*
 * Null-tolerant string helpers for blank checks and integer parsing.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.util;

public class StringUtil {
	/**
	 * 判断字符串是否为空（null、空串或只有空白）
	 */
	public static boolean isEmpty(String input) {
		return input == null || input.trim().length() == 0;
	}

	/**
	 * 字符串转整数，不能转换时返回 0
	 */
	public static int toInt(Object obj) {
		if (obj == null) {
			return 0;
		}
		try {
			// The value is trimmed first, so " 42 " gives 42, while "4.2" or a number beyond int
			// range gives 0.
			return Integer.parseInt(obj.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
