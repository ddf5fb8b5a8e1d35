/*
 * Logs in with phone number and password. The submit button checks the input locally, then sends
 * it through the presenter. On a 200 answer the user data is saved to the application and the host
 * activity finishes with RESULT_OK. Other codes show the server's message, and failed requests
 * show the network-error toast.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.hjq.toast.ToastUtils;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.User;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpFragment;

/**
 * Phone and password login: a bad phone number or an empty password is refused here; on success
 * the user is saved (both generations' fields) and the screen closes.
 */
public class LoginSonFragment extends MvpFragment<MainPresenter> implements MainView {
    EditText loginTelphoneEdit;
    EditText userPwdEdit;

    public static LoginSonFragment newInstance() {
        return new LoginSonFragment();
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.login_son_fragment, container, false);
        loginTelphoneEdit = (EditText) rootView.findViewById(R.id.login_telphone_edit_id);
        userPwdEdit = (EditText) rootView.findViewById(R.id.user_pwd_edit_id);
        rootView.findViewById(R.id.login_sumbit_btn_id).setOnClickListener(v -> {
            // Accepts only 11 digits whose first digit is 1 and second is 3 to 8. matches() tests
            // the whole string, so surrounding spaces or a leading + fail.
            if (!loginTelphoneEdit.getText().toString().matches("^[1][3-8]\\d{9}")) {
                ToastUtils.show(getString(R.string.telephone_number_illega));
                return;
            }
            // Only a truly empty password is refused; a password of spaces passes.
            if (userPwdEdit.getText().toString().equals("")) {
                ToastUtils.show("密码不能提交空值");
                return;
            }
            // Reads the fields again at send time. getDataSuccess reads them once more when the
            // answer arrives, so any edits made in between are what gets saved.
            mvpPresenter.loginRetrofitRxjava(loginTelphoneEdit.getText().toString(), userPwdEdit.getText().toString());
        });
        return rootView;
    }

    @Override
    public void getDataSuccess(MainModel model) {
        if ("200".equals(model.getResultcode())) {
            // The server's user supplies the id, name and face; the phone number and password come
            // from the input fields.
            User answer = model.getResultvalue().getUser();
            User user = new User();
            user.setId(answer.getId());
            user.setUsername(answer.getUsername());
            user.setFace(answer.getFace());
            user.setTelphone(loginTelphoneEdit.getText().toString());
            user.setPwd(userPwdEdit.getText().toString());
            // The same values again under the u-prefixed setters, so both sets of fields are
            // filled.
            user.setUid(answer.getId());
            user.setUname(answer.getUsername());
            user.setUface(answer.getFace());
            user.setUtelphone(loginTelphoneEdit.getText().toString());
            user.setUpwd(userPwdEdit.getText().toString());
            ((MyApplication) getActivity().getApplication()).saveLoginInfo(user);
            ToastUtils.show("登录成功：" + answer.getUsername());
            // RESULT_OK tells the activity that started this screen that login succeeded.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else {
            // A non-200 answer shows the server's message and leaves the screen open for another
            // try.
            ToastUtils.show(model.getResultmsg());
        }
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.show(getString(R.string.error_network));
    }
}
