/*
 * Singleton that returns the device's ANDROID_ID, or a fresh random UUID when that value is null
 * or blank.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.util;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

/**
 * 设备标识：本机的 ANDROID_ID，取不到时为一个随机生成的标识
 */
public class DeviceUtil {
	private static DeviceUtil instance;
	private Context context;

	public static DeviceUtil getInstance(Context context, Activity activity) {
		if (instance == null) {
			instance = new DeviceUtil();
		}
		// The context is replaced on every call, so getAppId always uses the one passed most
		// recently.
		instance.context = context;
		return instance;
	}

	public String getAppId() {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// The fallback is generated anew on each call, so without an ANDROID_ID two calls return
		// different ids.
		return StringUtil.isEmpty(id) ? UUID.randomUUID().toString() : id;
	}
}
