/*
 * Reports whether a string parses as a JSON object or array.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * 用来验证json数据格式的正确性
 */
public class JsonValidator {
	public boolean validate(String input) {
		// Null, empty or whitespace-only input is rejected without parsing.
		if (input == null || input.trim().isEmpty()) {
			return false;
		}
		try {
			JsonElement element = JsonParser.parseString(input);
			// A bare value such as "5" or "true" parses but is still rejected; only an object or
			// array counts.
			return element.isJsonObject() || element.isJsonArray();
		} catch (RuntimeException e) {
			return false;
		}
	}
}
