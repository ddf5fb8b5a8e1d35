/*
 * Runs the first step of password recovery: the user enters a phone number, requests an SMS code,
 * types the code in, and submits both for matching. Both requests go through the same
 * MainPresenter, and their replies arrive in getDataSuccess. For a "200" result without a user, it
 * stores the phone number and code as application properties, opens ResetPwdActivity and finishes.
 * A Countdown is started on the get-code button for each valid code request and is cancelled in
 * onDestroy.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.ResetPwdActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt.Countdown;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.widget.XButton;

public class FindPwdActivity extends MvpActivity<MainPresenter> implements MainView {

    @Bind(R.id.find_telphone_edit_id)
    EditText findTelphoneEditId;
    @Bind(R.id.getCode_Btn_id)
    XButton getCodeBtnId;
    @Bind(R.id.find_code_edit_id)
    EditText findCodeEditId;
    @Bind(R.id.findpwd_success_btn_id)
    Button findpwdSuccessBtnId;
    /**
     * Holds only the latest Countdown; it is null until the first valid get-code tap.
     */
    private Countdown Counter;
    /**
     * Application instance whose properties receive the telphone and code values before
     * ResetPwdActivity starts.
     */
    MyApplication appcontext;

    @Override
    protected int getLayoutId() {
        return R.layout.findpwd;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a screen that is closed before any code has been requested.
        if (Counter != null) {
            Counter.cancel();
        }
    }

    private void init() {
        appcontext = (MyApplication) MyApplication.getContext();
        getToolbarTitle().setText(getString(R.string.findpwd));
    }

    @Override
    public void getDataSuccess(MainModel mainModel) {
        if ("200".equals(mainModel.getResultcode())) {
            // A "200" result that carries a user takes no further step here; only the toast below
            // runs.
            if (mainModel.getResultvalue().getUser() != null) {
                // 验证码只以短信发到该手机，由用户自己填写
            } else {
                // Both values are read from the fields when the reply arrives, so anything edited
                // while waiting is what gets stored.
                appcontext.setProperty("telphone", findTelphoneEditId.getEditableText().toString());
                appcontext.setProperty("code", findCodeEditId.getText().toString());
                startActivity(new Intent(this, ResetPwdActivity.class));
                // Applied right after startActivity so the slide animation covers this switch of
                // screens.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                finish();
            }
        }
        // Runs for every success callback, including non-"200" codes, so the server message is
        // always shown.
        ToastUtils.show(mainModel.getResultmsg());
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }

    @OnClick({R.id.findpwd_success_btn_id, R.id.getCode_Btn_id})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.findpwd_success_btn_id://找回密码
                // Sends the phone number and code as typed; no format check is done on this path.
                mvpPresenter.matchcodeRetrofitRxjava(
                        findTelphoneEditId.getText().toString(),
                        findCodeEditId.getText().toString());
                break;
            case R.id.getCode_Btn_id://获取验证码
                // The pattern requires a leading 1, then one digit from 3 to 8, then exactly 9
                // digits; "13812345678" passes.
                if (findTelphoneEditId.getText().toString().matches("^[1][3-8]\\d{9}")) {//判断手机
                    // Created with 60000 and 1000 on getCodeBtnId and started before the request
                    // is sent. Each valid tap replaces Counter with a new instance.
                    Counter = new Countdown(getCodeBtnId, 60000, 1000);
                    Counter.start();
                    mvpPresenter.getcodeRetrofitRxjava(
                            findTelphoneEditId.getText().toString());
                } else {
                    // An invalid number only shows a toast and starts neither the countdown nor a
                    // request. For example, "12345678901" fails because its second digit is 2.
                    ToastUtils.show(getString(R.string.telephone_number_illega));
                }
                break;
        }
    }
}
