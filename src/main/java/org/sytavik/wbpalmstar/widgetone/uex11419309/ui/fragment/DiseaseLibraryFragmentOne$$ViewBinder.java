/*
 * Connects DiseaseLibraryFragmentOne's two list fields to the views in its inflated layout. bind
 * looks up each required view by id and casts it to the field's type. unbind clears both fields so
 * the fragment no longer holds the views.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;

public class DiseaseLibraryFragmentOne$$ViewBinder<T extends DiseaseLibraryFragmentOne> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View sublistview = finder.findRequiredView(source, R.id.sublistview, "field 'sublistview'");
        target.sublistview = finder.castView(sublistview, R.id.sublistview, "field 'sublistview'");
        View mymultilistview = finder.findRequiredView(source, R.id.mymultilistview, "field 'mymultilistview'");
        target.mymultilistview = finder.castView(mymultilistview, R.id.mymultilistview, "field 'mymultilistview'");
    }

    @Override
    public void unbind(T target) {
        target.sublistview = null;
        target.mymultilistview = null;
    }
}
