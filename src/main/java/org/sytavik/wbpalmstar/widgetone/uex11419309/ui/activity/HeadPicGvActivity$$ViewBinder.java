/*
 * Binds HeadPicGvActivity's headGvPic grid and searchTv text view to head_gv_pic and search_tv,
 * and clears both on unbind. The activity sets the grid's item clicks itself, so no listener is
 * attached here.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;

public class HeadPicGvActivity$$ViewBinder<T extends org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.HeadPicGvActivity>
        implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.head_gv_pic, "field 'headGvPic'");
        target.headGvPic = finder.castView(view, R.id.head_gv_pic, "field 'headGvPic'");
        view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'");
        target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");
    }

    @Override
    public void unbind(T target) {
        target.headGvPic = null;
        target.searchTv = null;
    }
}
