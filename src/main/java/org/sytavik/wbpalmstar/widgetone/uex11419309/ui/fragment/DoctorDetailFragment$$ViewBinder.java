/*
 * Binds DoctorDetailFragment's recyclerView and layRefresh fields to the views with ids
 * recyclerView and lay_refresh, each looked up as required and cast to the field's type. unbind
 * clears both fields so the fragment no longer references the destroyed views.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;

public class DoctorDetailFragment$$ViewBinder<T extends DoctorDetailFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View recyclerView = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(recyclerView, R.id.recyclerView, "field 'recyclerView'");
        View layRefresh = finder.findRequiredView(source, R.id.lay_refresh, "field 'layRefresh'");
        target.layRefresh = finder.castView(layRefresh, R.id.lay_refresh, "field 'layRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.layRefresh = null;
    }
}
