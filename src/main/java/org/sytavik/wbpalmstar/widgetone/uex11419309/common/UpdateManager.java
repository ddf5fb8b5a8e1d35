/*
 * Checks for a newer app build. It requests the contactus endpoint, reads the version from the
 * reply and compares it with the installed versionCode. If the server version is higher, a dialog
 * offers the download address. Otherwise a toast appears only when isShowMsg is true. Any unusable
 * reply goes down the same failure path as a network error: invalid JSON, a resultcode other than
 * 200, or a missing contactus object.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans.HttpConstants;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Contactus;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ResponseData;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.GsonUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.JsonValidator;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.StringUtil;

/**
 * 版本检测：服务器的版本号比本应用新时提示更新并给出下载地址；isShowMsg 时也告知已是最新或检测失败
 */
public class UpdateManager {
	/**
	 * Created on the first getUpdateManager call. It holds no state.
	 */
	private static UpdateManager updateManager;

	public static UpdateManager getUpdateManager() {
		if (updateManager == null) {
			updateManager = new UpdateManager();
		}
		return updateManager;
	}

	public void checkAppUpdate(final Context context, final boolean isShowMsg) {
		// Each check creates its own client. The handler posts its callbacks to the looper of the
		// thread that created it, so a call from the main thread lets the toast and dialog be
		// shown directly.
		new AsyncHttpClient().get(HttpConstants.contactus, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// Decodes with the platform default charset, which is UTF-8 on Android.
				String responseString = new String(responseBody);
				Contactus contactus = null;
				// Checks the JSON first, so badly formed text goes to the failure path instead of
				// reaching the parser.
				if (new JsonValidator().validate(responseString)) {
					ResponseData data = GsonUtil.fromJson(responseString, ResponseData.class);
					if (data.getResultcode().equals("200")) {
						contactus = data.getResultvalue().getContactus();
					}
				}
				if (contactus == null) {
					// Calls the failure handler with a null Throwable, so bad data shows the same
					// message as a network error.
					onFailure(statusCode, headers, responseBody, null);
				} else if (StringUtil.toInt(contactus.getVersion()) > currentVersion(context)) {
					showNoticeDialog(context, contactus);
				} else if (isShowMsg) {
					Toast.makeText(context, "已经是最新版本", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (isShowMsg) {
					Toast.makeText(context, "无法获取版本更新信息", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private static int currentVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// If the app's own package cannot be found, the installed version counts as 0, so any
			// positive server version is treated as newer.
			return 0;
		}
	}

	private static void showNoticeDialog(final Context context, final Contactus contactus) {
		new AlertDialog.Builder(context).setTitle("软件版本更新")
				.setMessage("发现新版本 " + contactus.getVersion() + "，下载地址：" + contactus.getDownload())
				.setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the download address in whichever app handles ACTION_VIEW for it.
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(contactus.getDownload())));
					}
				}).setNegativeButton("以后再说", null).show();
	}
}
