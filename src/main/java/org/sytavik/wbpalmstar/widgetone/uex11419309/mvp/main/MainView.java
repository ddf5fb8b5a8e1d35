/*
 * Callbacks that MainPresenter makes on the main thread for each request.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main;

public interface MainView {
    void getDataSuccess(MainModel model);

    void getDataFail(String msg);

    void showLoading();

    void hideLoading();
}
