/*
 * Connects EpilepsyWikiActivity's idTablayout and idViewpager fields to the views with ids
 * id_tablayout and id_viewpager found in source. unbind clears both fields. findRequiredView
 * fails, naming the field in its message, if either view is missing from the layout.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;

public class EpilepsyWikiActivity$$ViewBinder<T extends org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.EpilepsyWikiActivity>
        implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_tablayout, "field 'idTablayout'");
        target.idTablayout = finder.castView(view, R.id.id_tablayout, "field 'idTablayout'");
        view = finder.findRequiredView(source, R.id.id_viewpager, "field 'idViewpager'");
        target.idViewpager = finder.castView(view, R.id.id_viewpager, "field 'idViewpager'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the views.
        target.idTablayout = null;
        target.idViewpager = null;
    }
}
