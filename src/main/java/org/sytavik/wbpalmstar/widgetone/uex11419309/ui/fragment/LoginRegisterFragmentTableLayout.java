/*
 * Hosts login and register as two swipeable tabs. A ViewPager with an inline two-page adapter
 * supplies LoginSonFragment at position 0 and RegisterSonFragment at position 1, and the TabLayout
 * takes its tab labels from the adapter's page titles.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;

/**
 * Two tabs: login (LoginSonFragment) and register (RegisterSonFragment).
 */
public class LoginRegisterFragmentTableLayout extends Fragment {
    ViewPager idViewpager;

    public static LoginRegisterFragmentTableLayout newInstance() {
        return new LoginRegisterFragmentTableLayout();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.login_register_tb_tabs, container, false);
        idViewpager = (ViewPager) rootView.findViewById(R.id.id_viewpager);
        // The child fragment manager ties the two pages to this fragment rather than to the
        // activity.
        idViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Called only when a page has no fragment yet; FragmentPagerAdapter keeps and
                // reuses what this returns.
                return position == 0 ? LoginSonFragment.newInstance() : new RegisterSonFragment();
            }

            @Override
            public int getCount() {
                // Fixed at two pages, matching the two choices in getItem and getPageTitle.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // These titles become the tab labels once setupWithViewPager runs.
                return position == 0 ? "登录" : "注册";
            }
        });
        ((TabLayout) rootView.findViewById(R.id.id_tablayout)).setupWithViewPager(idViewpager);
        return rootView;
    }
}
