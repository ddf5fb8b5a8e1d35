/*
 * A settings screen whose push switch starts from JPush's stopped state and reports the user's
 * choice back as a result code. It does not start or stop push itself, and the title comes from
 * the "categorygtitle" extra.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;

/**
 * 设置中心：消息推送开关，打开答结果码 100，关闭答 101（HomeActivity 请求 34）
 */
public class SettingActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		((TextView) findViewById(R.id.title_tv_center)).setText(getIntent().getStringExtra("categorygtitle"));
		findViewById(R.id.title_mv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		CompoundButton push = (CompoundButton) findViewById(R.id.setting_push_switch);
		// Set before the listener is attached, so this initial state sets no result.
		push.setChecked(!JPushInterface.isPushStopped(this));
		push.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only the last toggle counts: 100 when on, 101 when off. Leaving without touching
				// the switch returns RESULT_CANCELED.
				setResult(isChecked ? 100 : 101);
			}
		});
	}
}
