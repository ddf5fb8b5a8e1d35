/*
 * Declares the server's endpoints as Retrofit calls, each returning an RxJava Observable of the
 * same MainModel envelope, so MainPresenter can send every answer through one subscriber. Paths
 * are relative to the base URL that MainPresenter sets. Most are GETs with query parameters, while
 * login and register post form fields.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The server's endpoints that MainPresenter calls.
 */
public interface ApiStores {

    @GET("feedback")
    Observable<MainModel> feedback(@Query("content") String content);

    /**
     * Retrofit leaves a null query value out of the URL; MainPresenter's one-argument
     * getcodeRetrofitRxjava passes null for type.
     */
    @GET("getcode")
    Observable<MainModel> getcode(@Query("telphone") String telphone, @Query("type") String type);

    @GET("matchcode")
    Observable<MainModel> matchcode(@Query("telphone") String telphone, @Query("code") String code);

    @GET("uheadimglist")
    Observable<MainModel> uheadimglist();

    @GET("updatehead")
    Observable<MainModel> updatehead(@Query("id") String id, @Query("uid") String uid);

    @GET("rotate")
    Observable<MainModel> rotate();

    @GET("piccode")
    Observable<MainModel> piccode();

    /**
     * All three values go out as query parameters.
     */
    @GET("messagelogin")
    Observable<MainModel> messagelogin(@Query("telphone") String telphone, @Query("code") String code, @Query("lid") String lid);

    @GET("mycardbag")
    Observable<MainModel> mycardbag(@Query("uid") String uid);

    // 登录注册、专家列表、视频讲堂、癫痫百科与医院详情
    @FormUrlEncoded
    @POST("login")
    Observable<MainModel> loginSon(@Field("telphone") String telphone, @Field("pwd") String pwd);

    @GET("registercode")
    Observable<MainModel> registercodeSon(@Query("telphone") String telphone);

    /**
     * Form-encoded POST: the four fields travel in the request body, not in the URL.
     */
    @FormUrlEncoded
    @POST("register")
    Observable<MainModel> registerSon(@Field("telphone") String telphone, @Field("pwd") String pwd,
                                      @Field("username") String username, @Field("code") String code);

    /**
     * No parameters; the whole list comes back in one envelope.
     */
    @GET("categoryd")
    Observable<MainModel> doctorList();

    @GET("lecturedoctor")
    Observable<MainModel> lectureList();

    /**
     * The Java parameter names differ from the query keys: categorygid is sent as gid and
     * categorygtitle as gtitle.
     */
    @GET("epilepsywiki")
    Observable<MainModel> wikiCategories(@Query("gid") String categorygid, @Query("gtitle") String categorygtitle);

    /**
     * The category id is sent under the query key type.
     */
    @GET("epilepsywikiarticle")
    Observable<MainModel> wikiArticles(@Query("type") String categorygid);

    /**
     * The hospital id is the only parameter.
     */
    @GET("hospitalinfo")
    Observable<MainModel> hospitalInfo(@Query("id") String id);
}
