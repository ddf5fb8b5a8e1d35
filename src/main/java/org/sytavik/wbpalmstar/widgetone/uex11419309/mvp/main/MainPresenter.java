/*
 * Turns each screen request into an ApiStores call and runs it through one shared pipeline. The
 * view's loading indicator is shown, the call runs on an I/O thread, and the answer comes back on
 * the main thread as getDataSuccess, then hideLoading; an error calls getDataFail, then
 * hideLoading. The Retrofit client is built lazily once and shared by all presenters. Each
 * presenter keeps its own subscriptions, so detachView cancels only that screen's calls.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main;

import org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans.HttpConstants;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Sends the MVP screens' requests with Retrofit and RxJava and hands each answer to the view:
 * getDataSuccess with the server's envelope, or getDataFail when the request fails.
 */
public class MainPresenter {
    /**
     * Shared by every presenter instance and built on first use by api().
     */
    private static ApiStores apiStores;
    private final MainView mvpView;
    /**
     * Collects each request's subscription so that detachView can cancel them all together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public MainPresenter(MainView view) {
        this.mvpView = view;
    }

    /**
     * Builds the client on the first call and returns the same instance after that. The Gson
     * converter parses each JSON body into MainModel, and the RxJava adapter makes the interface
     * methods return Observables.
     */
    private static ApiStores api() {
        if (apiStores == null) {
            apiStores = new Retrofit.Builder()
                    .baseUrl(HttpConstants.HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(ApiStores.class);
        }
        return apiStores;
    }

    /**
     * Every public request method ends here, so all of them share the same loading, threading and
     * result handling.
     */
    private void request(Observable<MainModel> observable) {
        mvpView.showLoading();
        // subscribeOn moves the network call off the main thread; observeOn brings the callbacks
        // back to it, so the view can touch its widgets.
        subscriptions.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MainModel>() {
                    @Override
                    public void onCompleted() {
                        // Reached only after onNext; an error skips onCompleted, which is why
                        // onError calls hideLoading itself.
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the exception's message reaches the view, and that message may be
                        // null.
                        mvpView.getDataFail(e.getMessage());
                        mvpView.hideLoading();
                    }

                    @Override
                    public void onNext(MainModel model) {
                        mvpView.getDataSuccess(model);
                    }
                }));
    }

    public void detachView() {
        // Cancels every pending request. A CompositeSubscription that has been unsubscribed also
        // cancels anything added to it later, so requests made after this are cancelled as soon as
        // they start.
        subscriptions.unsubscribe();
    }

    public void feedbackRetrofitRxjava(String content) {
        request(api().feedback(content));
    }

    public void getcodeRetrofitRxjava(String telphone) {
        // Passes no type; Retrofit leaves out a null query value, so the server gets telphone
        // alone.
        request(api().getcode(telphone, null));
    }

    public void getcodeRetrofitRxjava(String telphone, String type) {
        request(api().getcode(telphone, type));
    }

    public void matchcodeRetrofitRxjava(String telphone, String code) {
        request(api().matchcode(telphone, code));
    }

    public void loadDataheadlistRetrofitRxjava() {
        request(api().uheadimglist());
    }

    public void updateheadRetrofitRxjava(String id, String uid) {
        request(api().updatehead(id, uid));
    }

    public void getRotateRetrofitRxjava() {
        request(api().rotate());
    }

    public void getpiccodeRetrofitRxjava() {
        request(api().piccode());
    }

    public void getMessageLoginRetrofitRxjava(String telphone, String code, String lid) {
        request(api().messagelogin(telphone, code, lid));
    }

    public void mycardbagRetrofitRxjava(String uid) {
        request(api().mycardbag(uid));
    }

    public void loginRetrofitRxjava(String telphone, String pwd) {
        request(api().loginSon(telphone, pwd));
    }

    public void registercodeRetrofitRxjava(String telphone) {
        request(api().registercodeSon(telphone));
    }

    public void registerRetrofitRxjava(String telphone, String pwd, String username, String code) {
        request(api().registerSon(telphone, pwd, username, code));
    }

    public void doctorlistRetrofitRxjava() {
        request(api().doctorList());
    }

    public void lectureRetrofitRxjava() {
        request(api().lectureList());
    }

    public void EpilepsywikiRetrofitRxjava(String categorygid, String categorygtitle) {
        request(api().wikiCategories(categorygid, categorygtitle));
    }

    public void wikiarticleRetrofitRxjava(String categorygid) {
        request(api().wikiArticles(categorygid));
    }

    public void hospitalinfoRetrofitRxjava(String id) {
        request(api().hospitalInfo(id));
    }
}
