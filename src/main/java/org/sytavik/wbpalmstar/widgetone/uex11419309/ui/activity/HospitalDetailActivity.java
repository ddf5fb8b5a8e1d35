/*
 * Hosts a HospitalDetailFragment in the complexlist_fragment container of activity_complexlist and
 * sets the toolbar title. The presenter is created with this activity as its view, but nothing
 * here sends a request. Success does nothing, and failure shows the network-error string.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.os.Bundle;

import com.hjq.toast.ToastUtils;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment.HospitalDetailFragment;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.ActivityUtils;

public class HospitalDetailActivity extends MvpActivity<MainPresenter> implements MainView {
    /**
     * Holds the HospitalDetailFragment that onCreate finds in the container or creates and adds.
     */
    HospitalDetailFragment complexListFragment;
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
        // The title is set before the fragment is added; after recreation the restored fragment
        // is kept.
        getToolbarTitle().setText("医院详情页");
        complexListFragment = (HospitalDetailFragment) getSupportFragmentManager().findFragmentById(R.id.complexlist_fragment);
        if (complexListFragment == null) {
            complexListFragment = HospitalDetailFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),complexListFragment, R.id.complexlist_fragment);
        }
    }

    /**
     * Empty, so a success result delivered to this view changes nothing on screen.
     */
    @Override
    public void getDataSuccess(MainModel mainModel) {

    }

    @Override
    public void getDataFail(String msg) {
        // msg is dropped, and the localized network-error text is shown instead.
        ToastUtils.show(getString(R.string.error_network));
    }
}
