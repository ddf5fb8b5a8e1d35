/*
 * Each myBuilder call inflates login_dialog anew and stores it in the static CustomView, so
 * callers look up its buttons there after the call.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;

/**
 * 登录提示对话框：登录、跳过、取消（CustomView 供调用者查找按钮）
 */
public class LoginMyView {
	/**
	 * Replaced on every myBuilder call and holds the last inflated dialog view.
	 */
	public static View CustomView;

	public static AlertDialog.Builder myBuilder(Context context) {
		CustomView = View.inflate(context, R.layout.login_dialog, null);
		return new AlertDialog.Builder(context).setView(CustomView);
	}
}
