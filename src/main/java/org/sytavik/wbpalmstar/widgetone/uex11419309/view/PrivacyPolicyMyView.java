/*
 * Each myBuilder call inflates home_privacy_dialog anew and stores it in the static CustomView for
 * callers to look up its views.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;

/**
 * 用户协议与隐私政策对话框：勾选、同意、不同意、协议与政策链接（CustomView 供调用者查找）
 */
public class PrivacyPolicyMyView {
	/**
	 * Replaced on every myBuilder call and holds the last inflated dialog view.
	 */
	public static View CustomView;

	public static AlertDialog.Builder myBuilder(Context context) {
		CustomView = View.inflate(context, R.layout.home_privacy_dialog, null);
		return new AlertDialog.Builder(context).setView(CustomView);
	}
}
