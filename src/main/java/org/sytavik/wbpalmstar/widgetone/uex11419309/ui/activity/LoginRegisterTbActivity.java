/*
 * Hosts LoginRegisterFragmentTableLayout in the complexlist layout and fixes the toolbar title to
 * a login-and-register page label. The presenter is created with this activity as its view. A
 * reported failure shows a generic network-error toast, and a success is ignored.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.os.Bundle;

import com.hjq.toast.ToastUtils;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment.LoginRegisterFragmentTableLayout;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.ActivityUtils;

public class LoginRegisterTbActivity extends MvpActivity<MainPresenter> implements MainView {
    LoginRegisterFragmentTableLayout complexListFragment;

    @Override
    public void getDataFail(String message) {
        ToastUtils.show(getString(R.string.error_network));
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void getDataSuccess(MainModel model) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complexlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The cast assumes that whatever sits in complexlist_fragment is this fragment type. On
        // recreation the restored instance is reused rather than a duplicate being added, and a
        // new one is made only when the container is empty.
        complexListFragment = (LoginRegisterFragmentTableLayout) getSupportFragmentManager().findFragmentById(R.id.complexlist_fragment);
        if (complexListFragment == null) {
            complexListFragment = LoginRegisterFragmentTableLayout.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), complexListFragment, R.id.complexlist_fragment);
        }
        getToolbarTitle().setText("登录注册页");
    }
}
