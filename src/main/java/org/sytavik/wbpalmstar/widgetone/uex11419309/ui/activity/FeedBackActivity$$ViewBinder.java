/*
 * Binds FeedBackActivity's feedbackEdt and feedbackBtn fields to the views feedback_edt and
 * feedback_btn, and sends clicks on the button to onViewClicked. The listener is a
 * DebouncingOnClickListener, which ignores repeat clicks that arrive before the first one has been
 * handled. unbind clears both fields but leaves the listener on the button.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;

public class FeedBackActivity$$ViewBinder<T extends org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.FeedBackActivity>
        implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.feedback_edt, "field 'feedbackEdt'");
        target.feedbackEdt = finder.castView(view, R.id.feedback_edt, "field 'feedbackEdt'");
        view = finder.findRequiredView(source, R.id.feedback_btn, "field 'feedbackBtn' and method 'onViewClicked'");
        target.feedbackBtn = finder.castView(view, R.id.feedback_btn, "field 'feedbackBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Calls the no-argument handler, which matches FeedBackActivity.onViewClicked().
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.feedbackEdt = null;
        target.feedbackBtn = null;
    }
}
