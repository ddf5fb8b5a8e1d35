/*
 * Base fragment for the MVP screens. The presenter is made in onCreate, which runs before
 * onCreateView, so subclasses can start requests while they build their view; onDestroy cancels
 * those requests.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.other;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;

/**
 * Base of the MVP fragments: creates the presenter before the view is built.
 */
public abstract class MvpFragment<P extends MainPresenter> extends Fragment {
    protected P mvpPresenter;

    protected abstract P createPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    public void showLoading() {
    }

    public void hideLoading() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped if no presenter exists.
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
