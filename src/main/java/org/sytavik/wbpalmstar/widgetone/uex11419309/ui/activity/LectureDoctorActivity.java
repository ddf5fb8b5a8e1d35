/*
 * Hosts a LectureDoctorFragment in the shared professor-list layout and sets the toolbar title
 * from the "categorygtitle" intent extra, falling back to a fixed title when the extra is absent.
 * Nothing here requests data, and both presenter callbacks are empty.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.os.Bundle;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment.LectureDoctorFragment;
import org.sytavik.wbpalmstar.widgetone.uex11419309.util.ActivityUtils;

public class LectureDoctorActivity extends MvpActivity<MainPresenter> implements MainView {

    LectureDoctorFragment complexListFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_professor_list;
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
    public void getDataFail(String message) {

    }

    @Override
    public void getDataSuccess(MainModel model) {

    }

    private void init() {

        // The existing fragment is looked up first because the FragmentManager restores the old
        // one into the container after the activity is recreated. Adding a new one every time
        // would stack a second copy.
        complexListFragment= (LectureDoctorFragment) getSupportFragmentManager().findFragmentById(R.id.complexlist_fragment);
        if (complexListFragment == null) {
            complexListFragment= LectureDoctorFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),complexListFragment,R.id.complexlist_fragment);
        }
        // getStringExtra returns null when the extra was never put, and that case selects the
        // fixed default title.
        if (getIntent().getStringExtra("categorygtitle")==null){
            getToolbarTitle().setText("视频讲堂");
        }else{
            getToolbarTitle().setText(getIntent().getStringExtra("categorygtitle"));

        }
    }
}
