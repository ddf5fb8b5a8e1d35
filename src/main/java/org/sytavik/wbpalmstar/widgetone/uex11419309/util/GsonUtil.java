/*
 * Static JSON-to-object and object-to-JSON wrappers sharing one Gson instance.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.util;

import com.google.gson.Gson;

public class GsonUtil {
	private static Gson gson = new Gson();

	public static <T> T fromJson(String json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}

	public static String toJson(Object object) {
		return gson.toJson(object);
	}
}
