package org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The server's endpoints that MainPresenter calls.
 */
public interface ApiStores {
}
