/*
 * Binds DiseaseLibraryFragmentTwo's hospitalInfoTv field to the required view with id
 * hospital_info_tv, cast to the field's type; unbind sets the field back to null.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;

public class DiseaseLibraryFragmentTwo$$ViewBinder<T extends DiseaseLibraryFragmentTwo> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View hospitalInfoTv = finder.findRequiredView(source, R.id.hospital_info_tv, "field 'hospitalInfoTv'");
        target.hospitalInfoTv = finder.castView(hospitalInfoTv, R.id.hospital_info_tv, "field 'hospitalInfoTv'");
    }

    @Override
    public void unbind(T target) {
        target.hospitalInfoTv = null;
    }
}
