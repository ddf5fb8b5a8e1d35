/*
 * Binds the lotteryview field of a LotteryActivity to the view with that id, failing with the
 * quoted field description if the view is missing. On unbind it nulls the field again.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.other.LotteryView;

public class LotteryActivity$$ViewBinder<T extends LotteryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lotteryview, "field 'lotteryview'");
    target.lotteryview = finder.castView(view, R.id.lotteryview, "field 'lotteryview'");
  }

  @Override public void unbind(T target) {
    target.lotteryview = null;
  }
}
