/*
 * Runs a registration screen in which a phone number is checked locally, a verification code is
 * requested for it, and the filled form is then posted to create an account. The two buttons each
 * get their own anonymous listener, while the title image routes through the activity's own
 * onClick to close the screen. Both requests go through the single shared asyncHttpClient, and
 * each reply is accepted only if JsonValidator approves the text and the parsed result code is
 * "200". A server failure or a non-200 code shows a toast and leaves the user on the screen. The
 * only thing that closes the screen on its own is a successful registration.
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
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ResponseData;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.GsonUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.JsonValidator;
import org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt.Countdown;

public class RegisterActivity extends BaseActivity implements OnClickListener {
	Button getCodeBtn;
	TextView title_tv_center;
	private ImageView title_mv;
	/**
	 * Holds the most recently started countdown on the code button, so that onDestroy can cancel
	 * it; it stays null until the first valid code request.
	 */
	private Countdown Counter;
	EditText register_telphone_edit, register_code_edit,
			register_username_edit, register_pwd_edit, register_sure_pwd_edit;
	Button register_success_btn;
	/**
	 * Spinner for the registration request; it is created in onStart and dismissed in onFinish of
	 * the same handler.
	 */
	private ProgressDialog m_pDialog;
	public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
	String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.regist);
		// Views must be looked up before init runs, because init dereferences every one of them to
		// set text and attach listeners.
		initfindbyid();
		init();
	}

	private void initfindbyid() {
		title_tv_center = (TextView) findViewById(R.id.title_tv_center);
		title_mv = (ImageView) findViewById(R.id.title_mv);
		getCodeBtn = (Button) findViewById(R.id.getCode_Btn_id);
		register_telphone_edit = (EditText) findViewById(R.id.register_telphone_edit_id);
		register_code_edit = (EditText) findViewById(R.id.register_code_edit_id);
		register_username_edit = (EditText) findViewById(R.id.register_username_edit_id);
		register_pwd_edit = (EditText) findViewById(R.id.register_pwd_edit_id);
		register_sure_pwd_edit = (EditText) findViewById(R.id.register_sure_pwd_edit_id);
		register_success_btn = (Button) findViewById(R.id.register_success_btn_id);
	}

	private void init() {
		title_tv_center.setText("注册");
		title_mv.setOnClickListener(this);
		register_success_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Fields are compared with the empty string without trimming, so a field holding
				// only spaces passes this check and is sent as is.
				if (!register_telphone_edit.getText().toString().equals("")
						&& !register_code_edit.getText().toString()
								.equals("")
						&& !register_username_edit.getText().toString()
								.equals("")
						&& !register_pwd_edit.getText().toString().equals("")
						&& !register_sure_pwd_edit.getText().toString().equals("")) {
					// Password equality is checked only after all five fields are known to be
					// non-empty, so the empty-field toast takes priority over the mismatch toast.
					if (register_pwd_edit.getText().toString()
							.equals(register_sure_pwd_edit.getText().toString())) {
						// Arguments follow regist's order (phone, password, username, code), not
						// the order of the fields on screen.
						regist(register_telphone_edit.getText().toString(),
								register_pwd_edit.getText().toString(),
								register_username_edit.getText().toString(),
								register_code_edit.getText().toString());
					} else {
						Toast.makeText(RegisterActivity.this, "密码与确认密码不一致",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(RegisterActivity.this, "以上内容不能为空",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		// 获取验证码
		getCodeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// matches() must cover the whole string, so this accepts exactly 11 digits
				// starting with 1 and then 3 to 8: "13812345678" passes, while "12812345678" and
				// the 10-digit "1381234567" fail.
				if (register_telphone_edit.getText().toString()
						.matches("^[1][3-8]\\d{9}")) {
					// A fresh Countdown is built on every valid tap and replaces the field, so
					// onDestroy cancels only the latest one.
					Counter = new Countdown(getCodeBtn, 60000, 1000);
					Counter.start();
					// The code request is sent right after the countdown starts, and the countdown
					// is not undone if the request fails.
					getcode(register_telphone_edit.getText().toString());
				} else {
					Toast.makeText(RegisterActivity.this, "不是电话号码",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	}

	/**
	 * Sends the code request as a GET with no progress dialog; onStart and onFinish only defer to
	 * the base handler.
	 */
	protected void getcode(String telphone) {
		asyncHttpClient.get(HttpConstants.RegisterCode,
				HttpConstants.getcode(telphone),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// Decodes the body with the platform default charset.
						String result = new String(responseBody);
						JsonValidator validator = new JsonValidator();
						// Text the validator rejects is never passed to Gson, so a malformed body
						// ends in the format-error toast instead of a parse attempt.
						if (validator.validate(result)) {
							ResponseData responseData = GsonUtil.fromJson(
									result, ResponseData.class);
							// The success test is a string comparison on the result code; any
							// other value shows the server's own message.
							if (responseData.getResultcode().equals("200")) {
								// 验证码只以短信发到该手机，由用户自己填写
								Toast.makeText(RegisterActivity.this, "获取验证码成功：",
										Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(RegisterActivity.this,
										responseData.getResultmsg(),
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(RegisterActivity.this,
									"服务器json格式错误,正在抢修", Toast.LENGTH_LONG).show();
							return;
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						// Called for transport errors and non-2xx replies alike, with the same
						// generic toast and no retry.
						Toast.makeText(RegisterActivity.this, "提交数据失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Counter is null if the code button was never tapped with a valid number.
		if (Counter != null) {
			Counter.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the title image is registered with this listener, so it is the only case handled.
		switch (v.getId()) {
		case R.id.title_mv:
			finish();
			break;
		}

	}

	// 注册
	protected void regist(String telphone, String password, String username,
			String code) {
		// Sends the registration as a POST; the form fields are packed by HttpConstants.register
		// in the same order as this method's parameters.
		asyncHttpClient.post(HttpConstants.RegisterUser,
				HttpConstants.register(telphone, password, username, code),
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
						// A new dialog is made on each request and overwrites the field, so
						// onFinish dismisses only the most recent one.
						m_pDialog = new ProgressDialog(RegisterActivity.this);
						m_pDialog
								.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						m_pDialog.setMessage("正在加载数据，请稍等……");
						m_pDialog.setIndeterminate(false);
						// The dialog can be dismissed by the user, but the request keeps running
						// and its callbacks still fire.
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
							if (responseData.getResultcode().equals("200")) {
								Toast.makeText(RegisterActivity.this, "注册成功：",
										Toast.LENGTH_SHORT).show();
								// Closing the activity on success returns the user to the previous
								// screen.
								finish();
							} else {
								Toast.makeText(RegisterActivity.this,
										responseData.getResultmsg(),
										Toast.LENGTH_SHORT).show();

							}

						} else {
							Toast.makeText(RegisterActivity.this,
									"服务器json格式错误,正在抢修", Toast.LENGTH_LONG).show();
							return;
						}
					}

					@Override
					public void onFinish() {
						super.onFinish();
						// The guard covers the case where onFinish runs without onStart having
						// assigned the dialog.
						if (m_pDialog != null) {
							m_pDialog.cancel();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						Toast.makeText(RegisterActivity.this, "提交数据失败",
								Toast.LENGTH_SHORT).show();
					}
				});
	}

}
