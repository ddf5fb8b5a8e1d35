/*
 * Base activity for the MVP screens. onCreate inflates the subclass's layout, binds its views and
 * then creates the presenter. onDestroy cancels the presenter's requests before unbinding the
 * views. Subclasses must call super.onCreate before they use mvpPresenter or any bound view.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.sytavik.wbpalmstar.widgetone.uex11419309.R;
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.BaseActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;

/**
 * Base of the MVP screens: sets getLayoutId(), binds the views (the checked-in ViewBinders),
 * creates the presenter and lets the title bar's back image close the screen.
 */
public abstract class MvpActivity<P extends MainPresenter> extends BaseActivity {
    protected P mvpPresenter;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Created after binding, so requests the subclass starts in its own onCreate find the
        // views already bound.
        mvpPresenter = createPresenter();
        // The back image is optional; a layout without title_mv simply gets no back handler.
        View back = findViewById(R.id.title_mv);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    public TextView getToolbarTitle() {
        return (TextView) findViewById(R.id.title_tv_center);
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped if no presenter was ever created.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
        ButterKnife.unbind(this);
    }
}
