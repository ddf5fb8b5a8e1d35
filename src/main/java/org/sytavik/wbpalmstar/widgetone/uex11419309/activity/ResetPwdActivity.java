/*
 * Runs a password reset screen that posts a new password together with a code and phone number
 * kept in the application object. Only the new password is typed on this screen; the code and
 * phone number are read from MyApplication properties when the submit button is pressed. The reply
 * is checked with JsonValidator, and a result code of "200" closes the screen. Any other outcome
 * shows a toast and keeps the screen open.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans.HttpConstants;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ResponseData;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.GsonUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.JsonValidator;

public class ResetPwdActivity extends BaseActivity implements OnClickListener {
	EditText resetpwd_new_pwd_edit;
	Button resetpwd_sumbit_btn;
	private ProgressDialog m_pDialog;
	public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
	TextView title_tv_center;
	private ImageView title_mv;
	/**
	 * Application instance used as a key-value store; it is assigned in init, before any click can
	 * read from it.
	 */
	MyApplication appcontext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resetpwd);
		initfindbyid();
		init();
	}

	private void initfindbyid() {
		resetpwd_new_pwd_edit = (EditText) findViewById(R.id.resetpwd_new_pwd_edit_id);
		resetpwd_sumbit_btn = (Button) findViewById(R.id.resetpwd_sumbit_btn_id);
		title_tv_center = (TextView) findViewById(R.id.title_tv_center);
		title_mv = (ImageView) findViewById(R.id.title_mv);

	}

	private void init() {
		title_mv.setOnClickListener(this);
		// The application context is cast to MyApplication so that getProperty is available.
		appcontext = (MyApplication) MyApplication.getContext();
		title_tv_center.setText("重置密码");
		resetpwd_sumbit_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only emptiness is checked; the password is not trimmed, checked for length, or
				// confirmed.
				if (!resetpwd_new_pwd_edit.getText().toString().equals("")) {
					// Code and phone number are looked up at click time, so their current values
					// under the keys "code" and "telphone" are sent, in the order reset expects:
					// password, code, telephone.
					reset(resetpwd_new_pwd_edit.getText().toString(),
							appcontext.getProperty("code"),
							appcontext.getProperty("telphone"));
				} else {
					Toast.makeText(ResetPwdActivity.this, "密码不能为空",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_mv:
			finish();
			break;

		}
	}

	// 重置密码
	protected void reset(String password, String code, String telphone) {
		// Posts the new password with the same start, finish and failure handling as the other
		// form requests, showing a spinner while the request runs.
		asyncHttpClient.post(HttpConstants.ModifyPwd,
				HttpConstants.updatepwd(password, code, telphone),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						m_pDialog = new ProgressDialog(ResetPwdActivity.this);
						m_pDialog
								.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						m_pDialog.setMessage("正在加载数据，请稍等……");
						m_pDialog.setIndeterminate(false);
						m_pDialog.setCancelable(true);
						m_pDialog.show();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String result = new String(responseBody);
						JsonValidator validator = new JsonValidator();
						if (validator.validate(result)) {
							ResponseData responseData = GsonUtil.fromJson(
									result, ResponseData.class);
							// Both branches toast the server's resultmsg; the only difference is
							// that a "200" code also closes the screen.
							if (responseData.getResultcode().equals("200")) {
								Toast.makeText(ResetPwdActivity.this,
										responseData.getResultmsg(),
										Toast.LENGTH_SHORT).show();
								finish();
							} else {
								Toast.makeText(ResetPwdActivity.this,
										responseData.getResultmsg(),
										Toast.LENGTH_SHORT).show();

							}

						} else {
							Toast.makeText(ResetPwdActivity.this,
									"服务器json格式错误,正在抢修", Toast.LENGTH_LONG)
									.show();
							return;
						}

					}

					@Override
					public void onFinish() {
						super.onFinish();
						// Dismisses the spinner after success or failure, since onFinish follows
						// both.
						if (m_pDialog != null) {
							m_pDialog.cancel();
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(ResetPwdActivity.this, "提交数据失败",
								Toast.LENGTH_SHORT).show();

					}
				});
	}
}
