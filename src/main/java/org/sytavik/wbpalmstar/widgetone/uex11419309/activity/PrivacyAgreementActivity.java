/*
 * Shows the same page as WebViewActivity, but sets RESULT_OK on creation, so every way of leaving
 * reports OK.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.os.Bundle;

/**
 * 用户协议与隐私政策：在标题 "KEY" 下显示 "link" 的页面，阅读后返回 RESULT_OK
 */
public class PrivacyAgreementActivity extends WebViewActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK);
	}
}
