/*
 * Hosts a DoctorListFragment in the complexlist_fragment container of the activity_complexlist
 * layout and sets the toolbar title. A MainPresenter is created with this activity as its
 * MainView, but nothing here starts a request. The only callback that does anything is the failure
 * one, which shows the network-error string instead of the message it receives. The fragment
 * lookup in init needs the support fragment manager, so init runs after super.onCreate has
 * returned.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.os.Bundle;

import com.hjq.toast.ToastUtils;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment.DoctorListFragment;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.ActivityUtils;

public class DoctorListActivity extends MvpActivity<MainPresenter> implements MainView {
    /**
     * Holds the fragment that init either finds in the container or creates and adds; it is
     * reassigned on every onCreate.
     */
    DoctorListFragment complexListFragment;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_complexlist;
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

    private void init() {
        // The fragment is created and added on the first onCreate; after recreation with saved
        // state the restored one is kept.
        complexListFragment = (DoctorListFragment) getSupportFragmentManager().findFragmentById(R.id.complexlist_fragment);
        if (complexListFragment == null) {
            complexListFragment = DoctorListFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),complexListFragment, R.id.complexlist_fragment);
        }
        getToolbarTitle().setText("咨询专业医生");
    }

    @Override
    public void getDataFail(String msg) {
        // msg is ignored, so the user sees the same localized network-error text for any failure.
        ToastUtils.show(getString(R.string.error_network));
    }

    /**
     * Has no body, so a success result delivered to this view changes nothing on screen.
     */
    @Override
    public void getDataSuccess(MainModel mainModel) {

    }
}
