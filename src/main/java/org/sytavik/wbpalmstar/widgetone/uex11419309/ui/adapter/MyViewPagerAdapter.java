/*
 * Backs a tabbed pager with one fragment per category and titles each tab with the category's
 * gtitle. addData sets both lists together, and they must line up index for index.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.Category;

/**
 * One page per category: the category's fragment, titled with its gtitle.
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {
    private List<Category> categories = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    public MyViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Replaces both lists at once and refreshes the pager. categories needs at least as many
     * entries as fragments, or getPageTitle runs past its end.
     */
    public void addData(List<Category> categories, List<Fragment> fragments) {
        this.categories = categories;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows the fragments, not the categories.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getGtitle();
    }
}
