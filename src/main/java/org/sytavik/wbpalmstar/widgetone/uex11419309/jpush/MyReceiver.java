/*
 * Passes push custom messages on as a local broadcast to HomeActivity, but only while
 * HomeActivity.isForeground is set; any other action, and any message that arrives while that flag
 * is false, is dropped.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.HomeActivity;

/**
 * 极光推送的自定义消息：HomeActivity 在前台时转交给它的 MessageReceiver
 */
public class MyReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction()) && HomeActivity.isForeground) {
			Intent msgIntent = new Intent(HomeActivity.MESSAGE_RECEIVED_ACTION);
			msgIntent.putExtra(HomeActivity.KEY_MESSAGE, intent.getStringExtra(JPushInterface.EXTRA_MESSAGE));
			String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
			// Blank or missing extras are left out, so KEY_EXTRAS is absent rather than empty.
			if (!ExampleUtil.isEmpty(extras)) {
				msgIntent.putExtra(HomeActivity.KEY_EXTRAS, extras);
			}
			// A local broadcast stays inside the app's own process.
			LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
		}
	}
}
