/*
 * Builds a tabbed screen of encyclopedia categories. On create it sets the toolbar title from the
 * "categorygtitle" intent extra, with a fixed title as fallback, and asks the presenter for the
 * categories under "categorygid". If the presenter reports code "200" with a non-empty category
 * list, getDataSuccess makes one EpilepsyWikiFragment per category and gives each its own id and
 * title under the same extra keys. It hands categories and fragments to MyViewPagerAdapter, sets
 * that adapter on the ViewPager, and ties the TabLayout to the pager so tabs and pages follow each
 * other. The page-change callbacks and the failure callback do nothing.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other.MvpActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter.MyViewPagerAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment.EpilepsyWikiFragment;

public class EpilepsyWikiActivity extends MvpActivity<MainPresenter> implements MainView, ViewPager.OnPageChangeListener {
    /**
     * One fragment per category, in response order, so index i matches category i in the adapter.
     */
    private List<Fragment> mFragments;
    MyViewPagerAdapter mViewPagerAdapter;

    @Bind(R.id.id_tablayout)
    TabLayout idTablayout;
    @Bind(R.id.id_viewpager)
    ViewPager idViewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_viewpage;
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
        // Created before the request is sent so that getDataSuccess can fill it.
        mViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        // A missing extra gives the fixed title. Both extras are still passed to the presenter,
        // even when they are null.
        if (getIntent().getStringExtra("categorygtitle") == null) {
            getToolbarTitle().setText("癫痫百科");
        } else {
            getToolbarTitle().setText(getIntent().getStringExtra("categorygtitle"));
        }
        mvpPresenter.EpilepsywikiRetrofitRxjava(getIntent().getStringExtra("categorygid"),
                getIntent().getStringExtra("categorygtitle"));
    }

    @Override
    public void getDataSuccess(MainModel mainModel) {
        // Any other result code, a null category list or an empty one leaves the pager without an
        // adapter.
        if ("200".equals(mainModel.getResultcode())) {
            if (mainModel.getResultvalue().getCategory() != null) {
                if (mainModel.getResultvalue().getCategory().size() != 0) {
                    mFragments = new ArrayList<>();
                    for (int i = 0; i < mainModel.getResultvalue().getCategory().size(); i++) {
                        Bundle cBundle = new Bundle();
                        cBundle.putString("categorygid",
                                mainModel.getResultvalue().getCategory().get(i).getGid());
                        cBundle.putString("categorygtitle",
                                mainModel.getResultvalue().getCategory().get(i).getGtitle());
                        EpilepsyWikiFragment epilepsyWikiFragment = new EpilepsyWikiFragment();
                        epilepsyWikiFragment.setArguments(cBundle);
                        // On a fresh list with i counting up from 0, add(i, ...) is the same as
                        // appending.
                        mFragments.add(i, epilepsyWikiFragment);
                    }

                    mViewPagerAdapter.addData(mainModel.getResultvalue().getCategory(), mFragments);
                    idViewpager.setAdapter(mViewPagerAdapter);
                    // The limit equals the page count, so every category page is kept: with 5
                    // categories the limit is 5.
                    idViewpager.setOffscreenPageLimit(mainModel.getResultvalue().getCategory().size());
                    idViewpager.addOnPageChangeListener(this);
                    //2.将TabLayout和ViewPager进行关联，让两者联动起来
                    idTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);//设置tab模式为可滚动
                    idTablayout.setupWithViewPager(idViewpager);//将TabLayout和ViewPager关联起来。
                }
            }
        }
    }

    @Override
    public void getDataFail(String msg) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
