/*
 * Shows a screen on the shared professor-list layout whose toolbar title comes from the
 * "categorygtitle" intent extra. The presenter is built with this activity as its view, yet
 * nothing here starts a request.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.os.Bundle;

import com.hjq.toast.ToastUtils;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpActivity;

public class HospitalListActivity extends MvpActivity<MainPresenter> implements MainView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolbarTitle().setText(getIntent().getStringExtra("categorygtitle"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_professor_list;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public void getDataFail(String message) {
        // The message argument is ignored, so every failure shows the same network-error string.
        ToastUtils.show(getString(R.string.error_network));
    }

    @Override
    public void getDataSuccess(MainModel homepageData) {
    }
}
