/*
 * Handles the first step of password recovery: the user enters a phone number, requests an SMS
 * code, then submits the number and code for the server to check. getcode runs only when the
 * number passes a format check, and the same tap starts a countdown on the code button. matchcode
 * can be sent at any time with whatever the fields hold. When the server accepts the pair, both
 * values are stored on the application object and ResetPwdActivity replaces this screen. Counter
 * is the state shared between the code button handler and onDestroy.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt.Countdown;

public class FindPwdActivity extends BaseActivity implements View.OnClickListener{

    private ProgressDialog m_pDialog;
    private ImageView title_mv;
    Button getCodeBtn,findpwd_success_btn;
    EditText find_telphone_edit,find_code_edit;
    TextView title_tv_center;

    /**
     * Application object that carries the phone and code past this activity.
     */
    MyApplication appcontext;
    public AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

    // 获取验证码的倒计时类
    private Countdown Counter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.findpwd);
        initfindbyid();
        init();
    }

    /**
     * Handles only the back icon; the two buttons get their own anonymous listeners in init.
     */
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Counter stays null until a valid number is submitted, hence the check; the countdown
        // held here is cancelled when the screen closes.
        if (Counter != null) {
            Counter.cancel();
        }
    }

    private void initfindbyid() {
        title_mv = (ImageView) findViewById(R.id.title_mv);
        getCodeBtn= (Button) findViewById(R.id.getCode_Btn_id);
        find_telphone_edit= (EditText) findViewById(R.id.find_telphone_edit_id);
        find_code_edit= (EditText) findViewById(R.id.find_code_edit_id);
        title_tv_center= (TextView) findViewById(R.id.title_tv_center);
        findpwd_success_btn= (Button) findViewById(R.id.findpwd_success_btn_id);
    }

    private void init() {
        // Obtained through the static getContext and cast, so that object must be a MyApplication.
        appcontext= (MyApplication) MyApplication.getContext();


        title_tv_center.setText("找回密码");
        title_mv.setOnClickListener(this);
        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // matches() needs the whole text to fit: a 1, a digit from 3 to 8, then nine
                // digits, 11 in all. For example, 11 digits starting with 13 pass, while ones
                // starting with 12 or a 10-digit entry fail and only show the toast.
                String isPhone = "^[1][3-8]\\d{9}";//正确的手机号

                if(find_telphone_edit.getText().toString().matches(isPhone)){//判断是否是电话号码
                    //开启计时器
                    Counter = new Countdown(getCodeBtn, 60000, 1000);
                    Counter.start();
                    getcode(find_telphone_edit.getText().toString());
                }else{
                    Toast.makeText(FindPwdActivity.this,"不是电话号码",Toast.LENGTH_SHORT).show();
                }
            }
        });


        findpwd_success_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Sent without a format check, so an empty or malformed number still goes to the
                // server.
                matchcode(find_telphone_edit.getEditableText().toString(),find_code_edit.getText().toString());
            }
        });
    }

    /**
     *获取验证码
     */
    protected void getcode(String tel) {
        // GET to the code endpoint with parameters built from the number; the outcome is reported
        // only by toast.
        asyncHttpClient.get(HttpConstants.fpwdcode, HttpConstants.getcode(tel), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // Default-charset decode, then JsonValidator, then Gson; a resultcode equal to the
                // string 200 counts as success.
                String json = new String(responseBody);
                //用来验证json数据格式的正确性
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(json)) {
                    Toast.makeText(FindPwdActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_LONG).show();
                    return;
                }

                ResponseData data = GsonUtil.fromJson(json, ResponseData.class);
                if (data.getResultcode().equals("200")) {

                    // 验证码只以短信发到该手机，由用户自己填写
                    Toast.makeText(FindPwdActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();

                }else {
                    Toast.makeText(FindPwdActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(FindPwdActivity.this,"提交数据失败", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * ----------找回密码----------对用短信验证码
     * @param tel 电话号码
     * @param code 验证码
     */
    protected void matchcode(String tel,String code) {
        // Sends the number and code as they were typed at the time of the tap.
        asyncHttpClient.get(HttpConstants.MatchCode, HttpConstants.matchtelcode(tel, code), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String json = new String(responseBody);
                //用来验证json数据格式的正确性
                JsonValidator jsonValidator = new JsonValidator();
                if (!jsonValidator.validate(json)) {
                    Toast.makeText(FindPwdActivity.this, "服务器json格式错误,正在抢修", Toast.LENGTH_LONG).show();
                    return;
                }

                ResponseData data = GsonUtil.fromJson(json, ResponseData.class);
                if (data.getResultcode().equals("200")) {


                    // Both values are read again from the fields when the reply arrives rather
                    // than taken from tel and code, so edits made in the meantime are what get
                    // stored.
                    appcontext.setProperty("telphone",find_telphone_edit.getEditableText().toString());
                    appcontext.setProperty("code",find_code_edit.getText().toString());




                    // Starts the reset screen and finishes this one, so Back from there does not
                    // return to this step.
                    Intent intent=new Intent(FindPwdActivity.this,ResetPwdActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    finish();


                    // Runs after finish(); a toast is not tied to the activity window, so the
                    // server message still shows.
                    Toast.makeText(FindPwdActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();

                }else {
                    Toast.makeText(FindPwdActivity.this, data.getResultmsg(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(FindPwdActivity.this,"提交数据失败", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
