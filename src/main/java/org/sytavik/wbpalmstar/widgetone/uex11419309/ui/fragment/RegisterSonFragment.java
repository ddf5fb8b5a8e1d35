/*
 * Registration form shown as a tab inside LoginRegisterFragmentTableLayout. The code button checks
 * the phone number, starts a 60-second countdown on itself and asks the presenter for a code. The
 * submit button checks that all five fields are filled and the two passwords match before asking
 * the presenter to register. Both requests answer through getDataSuccess or getDataFail, which
 * tell the two answers apart by whether the result carries getcode1; a registration answer then
 * moves the parent's pager to its first page.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.hjq.toast.ToastUtils;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpFragment;
import org.sytavik.wbpalmstar.widgetone.uex11419309.weidgt.Countdown;

/**
 * The register tab: the same registration as activity.RegisterActivity (code for the phone, then
 * phone, password, user name and code); once registered it turns to the login tab.
 */
public class RegisterSonFragment extends MvpFragment<MainPresenter> implements MainView {
    /**
     * Bound in onCreateView and read by both click listeners, so they are only valid once the view
     * has been created.
     */
    EditText registerTelphoneEdit, registerCodeEdit, registerUsernameEdit, registerPwdEdit, registerSurePwdEdit;

    @Override
    protected MainPresenter createPresenter() {
        // The presenter gets this fragment as its MainView, so the answers to both requests come
        // back to getDataSuccess and getDataFail below.
        return new MainPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.regist, container, false);
        // The tabs' screen has its own title bar.
        rootView.findViewById(R.id.title).setVisibility(View.GONE);
        registerTelphoneEdit = (EditText) rootView.findViewById(R.id.register_telphone_edit_id);
        registerCodeEdit = (EditText) rootView.findViewById(R.id.register_code_edit_id);
        registerUsernameEdit = (EditText) rootView.findViewById(R.id.register_username_edit_id);
        registerPwdEdit = (EditText) rootView.findViewById(R.id.register_pwd_edit_id);
        registerSurePwdEdit = (EditText) rootView.findViewById(R.id.register_sure_pwd_edit_id);
        Button getCodeBtn = (Button) rootView.findViewById(R.id.getCode_Btn_id);
        getCodeBtn.setOnClickListener(v -> {
            // The whole text must be 11 digits: a 1, then 3 to 8, then nine more digits. For
            // example "13900000002" passes, while "12900000002" or a 10-digit number shows the
            // toast instead.
            if (registerTelphoneEdit.getText().toString().matches("^[1][3-8]\\d{9}")) {
                // The countdown starts before the request, so the button is disabled for 60 s,
                // ticking every second, whatever the server answers.
                new Countdown(getCodeBtn, 60000, 1000).start();
                mvpPresenter.registercodeRetrofitRxjava(registerTelphoneEdit.getText().toString());
            } else {
                ToastUtils.show("不是电话号码");
            }
        });
        rootView.findViewById(R.id.register_success_btn_id).setOnClickListener(v -> {
            // Only truly empty fields are refused here; a field holding just spaces passes this
            // check.
            if (registerTelphoneEdit.getText().toString().equals("") || registerCodeEdit.getText().toString().equals("")
                    || registerUsernameEdit.getText().toString().equals("") || registerPwdEdit.getText().toString().equals("")
                    || registerSurePwdEdit.getText().toString().equals("")) {
                ToastUtils.show("以上内容不能为空");
            } else if (!registerPwdEdit.getText().toString().equals(registerSurePwdEdit.getText().toString())) {
                ToastUtils.show("密码与确认密码不一致");
            } else {
                // Arguments go in the order phone, password, user name, code.
                mvpPresenter.registerRetrofitRxjava(registerTelphoneEdit.getText().toString(),
                        registerPwdEdit.getText().toString(), registerUsernameEdit.getText().toString(),
                        registerCodeEdit.getText().toString());
            }
        });
        return rootView;
    }

    @Override
    public void getDataSuccess(MainModel model) {
        // Any result code other than "200" only shows the server's message; the pager stays where
        // it is.
        if (!"200".equals(model.getResultcode())) {
            ToastUtils.show(model.getResultmsg());
        } else if (model.getResultvalue().getGetcode1() != null) {
            // 验证码只以短信发到该手机，由用户自己填写
            ToastUtils.show("获取验证码成功：");
        } else {
            // A "200" answer without getcode1 is taken as the registration's answer. The parent
            // fragment must be a LoginRegisterFragmentTableLayout or the cast throws, and page 0
            // of its pager is the login tab.
            ToastUtils.show("注册成功：");
            ((LoginRegisterFragmentTableLayout) getParentFragment()).idViewpager.setCurrentItem(0);
        }
    }

    @Override
    public void getDataFail(String msg) {
        // Every failure shows the same network-error string; msg itself is not shown.
        ToastUtils.show(getString(R.string.error_network));
    }
}
