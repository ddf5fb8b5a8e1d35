/*
 * Shows a phone-and-password login screen, checks the input locally, and posts the credentials to
 * the server through AsyncHttpClient. onCreate first looks up the views in initfindbyid and then
 * wires the listeners in init; that order matters because init uses the view fields. A response
 * with resultcode "200" becomes a User built from the returned id, username and face plus the
 * typed phone and password. That User is saved through the application's saveLoginInfo, JPush is
 * resumed if it was stopped, and the screen finishes with RESULT_OK. The request's onStart and
 * onFinish callbacks share the progress dialog held in m_pDialog.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputType;
import android.text.util.Linkify;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans.HttpConstants;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.ResponseData;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.User;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.GsonUtil;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.JsonValidator;

public class LoginActivity extends BaseActivity implements OnClickListener {
	/**
	 * Static field set once at class load from MyApplication.getContext(). The agreement link uses
	 * it to read the "treatypolicy" property; it is separate from appcontext, which init assigns.
	 */
	public static MyApplication appContext = (MyApplication) MyApplication.getContext();
	
	
	/**
	 * Must be checked before the submit button will validate or send anything.
	 */
	CheckBox agreementCheckBox;
	TextView agreementtv;
	/**
	 * Assigned in init from getApplicationContext(). The success callback uses it to save the user
	 * and to query JPush, so it is set before any login can be submitted.
	 */
	MyApplication appcontext;
	private ImageView title_mv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		initfindbyid();
		init();
		
	}
	/**
	 * Fills the view fields used by init and by the callbacks, including title_tv_center and the
	 * fields declared further down the class.
	 */
	private void initfindbyid() {
		title_mv = (ImageView) findViewById(R.id.title_mv);
		title_tv_center = (TextView) findViewById(R.id.title_tv_center);
		register_tv = (TextView) findViewById(R.id.register_tv_id);
		forget_pwd_tv = (TextView) findViewById(R.id.forget_pwd_tv_id);
		pwd_eye_show_btn = (ImageView) findViewById(R.id.pwd_eye_show_btn_id);
		user_pwd_edit = (EditText) findViewById(R.id.user_pwd_edit_id);
	    login_sumbit_btn = (Button) findViewById(R.id.login_sumbit_btn_id);
	    login_telphone_edit = (EditText) findViewById(R.id.login_telphone_edit_id);
	    agreementtv = (TextView) findViewById(R.id.agreementtv);
	    agreementCheckBox = (CheckBox) findViewById(R.id.agreementCheckBox);
	}
	TextView title_tv_center;
	/**
	 * Registers the click handlers: the back arrow goes to this activity's own onClick, and the
	 * register, forgot-password, eye toggle, submit and agreement views each get their own
	 * listener.
	 */
	private void init() {
		agreementtv.setAutoLinkMask(Linkify.WEB_URLS);// 自动链接风格
		agreementtv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);		
		title_mv.setOnClickListener(this);
		appcontext = (MyApplication) getApplicationContext();
		title_tv_center.setText("登录");
		register_tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,RegisterActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		forget_pwd_tv.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,FindPwdActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				
			}
		});
		pwd_eye_show_btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// flageyepwd starts false, so the first tap switches to the visible-password input
				// type. Each later tap flips the input type and the flag together.
				if(!flageyepwd){
				    user_pwd_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				    flageyepwd=true;
				}
				else{
					user_pwd_edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				    flageyepwd=false;
				}
			}
		});
		login_sumbit_btn.setOnClickListener(new OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Checks run in this order: agreement box, phone format, non-empty password. The
				// first failure shows a toast, and no request is sent.
				if(!agreementCheckBox.isChecked()){
					Toast.makeText(LoginActivity.this, "请先阅读用户协议与隐私政策并勾选同意内容", Toast.LENGTH_SHORT).show();
				}else{
					// matches() must fit the whole text: 11 digits, the first a 1 and the second 3
					// to 8. For example "13812345678" passes, while "12812345678" or a 10-digit
					// entry fails. The text is not trimmed, so a trailing space also fails.
					if(!login_telphone_edit.getText().toString().matches("^[1][3-8]\\d{9}")){
						Toast.makeText(LoginActivity.this, "不合法的电话号码", Toast.LENGTH_SHORT).show();
						return;
					}
					// Only an empty field is rejected; a password made only of spaces still goes
					// to getlogin.
					if(user_pwd_edit.getText().toString().equals("")){
						Toast.makeText(LoginActivity.this, "密码不能提交空值", Toast.LENGTH_SHORT).show();
						return;
					}
					 getlogin(login_telphone_edit.getText().toString(), user_pwd_edit.getText().toString());
				}


				
			}
		});
		agreementtv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,PrivacyAgreementActivity.class);
				// The target URL comes from the application property "treatypolicy". The screen is
				// started for a result with request code 33.
				intent.putExtra("link", appContext.getProperty("treatypolicy"));
				intent.putExtra("KEY", "用户协议以及隐私政策须知");
				startActivityForResult(intent, 33);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
	}
	public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
	/**
	 * Posts the parameters built by HttpConstants.login to HttpConstants.RegisterLogin. The
	 * callbacks below show toasts and close the activity directly.
	 */
	protected void getlogin(String telphone, String pwd) {
		asyncHttpClient.post(HttpConstants.RegisterLogin, HttpConstants.login(telphone, pwd), new AsyncHttpResponseHandler() {
			public void onStart() {
				super.onStart();
				// Cancels any dialog left by an earlier request before the reference is replaced,
				// so a repeated tap does not leave a dialog on screen with no way to close it.
				if (m_pDialog != null) {
					m_pDialog.cancel();
				}
				m_pDialog = new ProgressDialog(LoginActivity.this);
				/*
				 * 设置进度条风格，风格为圆形，旋转的;
				 */
				m_pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				/*
				 * 设置ProgressDialog 提示信息;
				 */
				m_pDialog.setMessage("正在加载数据，请稍等……");
				/*
				 * 设置ProgressDialog 的进度条是否不明确;
				 */
				m_pDialog.setIndeterminate(false);
				/*
				 * 设置ProgressDialog 是否可以按退回按键取消;
				 */
				m_pDialog.setCancelable(true);
				/*
				 * 显示进度框;
				 */
				m_pDialog.show();
			};

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				// Decodes the body with the platform default charset.
				String responseJsonStr = new String(responseBody);
				// The empty branch lets valid JSON fall through to parsing. Malformed text shows a
				// toast and returns before Gson sees it.
				if(new JsonValidator().validate(responseJsonStr)){
				}else{
					Toast.makeText(LoginActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_SHORT).show();
					return;
				}
				ResponseData responseData = GsonUtil.fromJson(responseJsonStr, ResponseData.class);
				// Only resultcode "200" counts as success; any other code shows the server's
				// resultmsg instead.
				if(responseData.getResultcode().equals("200")){//成功
					responseData.getResultvalue().getUser();
					
					// A fresh User is filled rather than storing the response object. Phone and
					// password are read from the input fields as they are when the response
					// arrives.
					User user = new User();
					user.setId(responseData.getResultvalue().getUser().getId());  //存储少量的数据
					user.setUsername(responseData.getResultvalue().getUser().getUsername());
					user.setFace(responseData.getResultvalue().getUser().getFace());
					user.setTelphone(login_telphone_edit.getText().toString());
					user.setPwd(user_pwd_edit.getText().toString());
					
					appcontext.saveLoginInfo(user);
					
					
					
					// 推送已停止时恢复推送
						if (JPushInterface.isPushStopped(appcontext)) {
							JPushInterface.resumePush(appcontext);// 确保广播接收器可用
						}	
					Toast.makeText(LoginActivity.this, "登录成功："+responseData.getResultvalue().getUser().getUsername(), Toast.LENGTH_SHORT).show();
					// Reports success to the screen that started this one for a result, then
					// closes the login screen.
					setResult(RESULT_OK);
					finish();
					Toast.makeText(LoginActivity.this, "登录成功：", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(LoginActivity.this, responseData.getResultmsg(), Toast.LENGTH_SHORT).show();
				}				
			}
		

			@Override
			public void onFinish() {
				super.onFinish();
				// onFinish follows both onSuccess and onFailure, so the dialog is closed whatever
				// the outcome.
				if (m_pDialog != null) {
					m_pDialog.cancel();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Covers network errors and non-success status codes; the status and body are not
				// shown.
				Toast.makeText(LoginActivity.this, "提交数据失败", Toast.LENGTH_SHORT).show();				
			}
		});
	}
	private ProgressDialog m_pDialog;
	TextView register_tv;
	TextView forget_pwd_tv;
	ImageView pwd_eye_show_btn;
	EditText user_pwd_edit;
	Button login_sumbit_btn;
	EditText login_telphone_edit;
	/**
	 * True while the password field shows plain text.
	 */
	boolean flageyepwd=false;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_mv:
			finish();
			break;
		default:
			break;
		}
	}
	
	
	
}
