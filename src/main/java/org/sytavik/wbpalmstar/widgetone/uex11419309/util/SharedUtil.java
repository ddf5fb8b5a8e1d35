/*
 * Builds a plain-text send intent and opens the system chooser for it.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.util;

import android.content.Context;
import android.content.Intent;

/**
 * 分享：把文字与链接交给系统的分享选择器
 */
public class SharedUtil {
	public static void showShare(Context context, String text, String imageUrl, boolean silent,
			String platform, boolean captureView, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The url is appended after a space unless it is null or already in the text; text "a"
		// with url "u" gives "a u". text must be non-null when url is given.
		intent.putExtra(Intent.EXTRA_TEXT, url == null || text.contains(url) ? text : text + " " + url);
		Intent chooser = Intent.createChooser(intent, "分享到");
		// NEW_TASK lets a non-activity context, such as the application, start the chooser.
		chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}
}
