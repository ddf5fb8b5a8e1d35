/*
 * Shows a two-button dialog asking whether to quit the app.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.sytavik.wbpalmstar.widgetone.uex11419309.app.AppManager;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;

/**
 * 退出应用的确认对话框
 */
public class UtanAlertDialog {
	public static void showExitDialog(final Activity context, MyApplication appContext) {
		new AlertDialog.Builder(context).setTitle("退出").setMessage("确定要退出应用吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming passes the activity to AppManager's AppExit; the cancel
						// button has a null listener, so it only closes the dialog.
						AppManager.getAppManager().AppExit(context);
					}
				}).setNegativeButton("取消", null).show();
	}
}
