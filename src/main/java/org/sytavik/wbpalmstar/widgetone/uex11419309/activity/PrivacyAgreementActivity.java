package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;

/**
 * 用户协议与隐私政策：在标题 "KEY" 下显示 "link" 的页面，阅读后返回 RESULT_OK
 */
public class PrivacyAgreementActivity extends BaseActivity implements OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		((TextView) findViewById(R.id.title_tv_center)).setText(getIntent().getStringExtra("KEY"));
		findViewById(R.id.title_mv).setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.setWebViewClient(new WebViewClient());
		if (getIntent().getStringExtra("link") != null) {
			webView.loadUrl(getIntent().getStringExtra("link"));
		}
		setResult(RESULT_OK);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
