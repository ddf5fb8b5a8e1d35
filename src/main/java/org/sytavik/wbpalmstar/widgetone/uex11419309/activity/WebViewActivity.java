/*
 * Shows the page named by the "link" extra in an in-app WebView under the "KEY" title. The
 * activity is its own click listener, and the title button closes it.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;

/**
 * 网页：在标题 "KEY" 下显示 "link" 的页面
 */
public class WebViewActivity extends BaseActivity implements OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		((TextView) findViewById(R.id.title_tv_center)).setText(getIntent().getStringExtra("KEY"));
		findViewById(R.id.title_mv).setOnClickListener(this);
		WebView webView = (WebView) findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// an outside browser.
		webView.setWebViewClient(new WebViewClient());
		// Without a link the WebView stays blank.
		if (getIntent().getStringExtra("link") != null) {
			webView.loadUrl(getIntent().getStringExtra("link"));
		}
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
