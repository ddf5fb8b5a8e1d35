/*
 * Hosts LoginSonFragment in the complexlist layout and gives the toolbar a fixed
 * login-and-register title. The presenter is created with this activity as its view, but no
 * request is started here. The callbacks therefore only react to results the presenter delivers: a
 * failure shows a generic network-error toast, and a success is ignored.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.os.Bundle;

import com.hjq.toast.ToastUtils;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment.LoginSonFragment;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.ActivityUtils;

public class LoginActivity extends MvpActivity<MainPresenter> implements MainView {

    MyApplication appcontext;
    LoginSonFragment complexListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    boolean flageyepwd = false;

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complexlist;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void getDataFail(String message) {
        ToastUtils.show(getString(R.string.error_network));
    }

    @Override
    public void getDataSuccess(MainModel model) {
    }

    private void init() {
        // Reuses the fragment that the FragmentManager restored into complexlist_fragment after
        // recreation. A new one is created and added only when none exists, so a rotation does not
        // leave two fragments in the container.
        complexListFragment = (LoginSonFragment) getSupportFragmentManager().findFragmentById(R.id.complexlist_fragment);
        if (complexListFragment == null) {
            complexListFragment = LoginSonFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), complexListFragment, R.id.complexlist_fragment);
        }
        getToolbarTitle().setText("登录与注册");
    }
}
