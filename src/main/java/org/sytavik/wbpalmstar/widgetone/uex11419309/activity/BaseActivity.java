/*
 * Each screen built on this class registers itself with the app-wide AppManager when created and
 * is handed back to it when destroyed.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.sytavik.wbpalmstar.widgetone.uex11419309.app.AppManager;

public class BaseActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 添加Activity到堆栈
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy, so AppManager is told only once the activity is already torn
		// down.
		AppManager.getAppManager().finishActivity(this);
	}
}
