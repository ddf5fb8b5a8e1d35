/*
 * Robolectric tests that open the list, wiki, hospital and login screens, wait for their server
 * answers and check titles, rows, started screens, toasts and the saved login. start turns
 * alternating key and value strings into intent extras and runs the activity through setup.
 * clickRow and the login helper poll TestServer.waitFor until rows, a finish or a toast appear,
 * because the answers arrive asynchronously. The login tests share the login info held by
 * MyApplication. One test calls MainPresenter directly to capture a refusal and then hands it to a
 * screen by hand.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainModel;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainPresenter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.mvp.main.MainView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.DoctorListActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.EpilepsyWikiActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.HospitalDetailActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.HospitalListActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.LectureDoctorActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.LoginActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.LoginRegisterTbActivity;

/** The other version's list, detail and login screens, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OtherListScreensTest {
    /**
     * Runs before every test, so every request a screen makes here has TestServer to answer it.
     */
    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    /**
     * Extras are read in pairs, so start(X, "id", "5") puts id=5; an odd count makes extras[i + 1]
     * throw on the last key.
     */
    private static <A extends FragmentActivity> A start(Class<A> type, String... extras) {
        Intent intent = new Intent(MyApplication.getContext(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Every screen here is expected to have a centred title view with this id; the cast fails
     * otherwise.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.title_tv_center)).getText().toString();
    }

    /**
     * Sets the text directly, with no key events, so only listeners on the text itself see the
     * change.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Waits for the list's rows, clicks row i and returns the screen it started. */
    private static Intent clickRow(Activity a, ListView list, int i) throws Exception {
        // The row must exist before it is clicked: for i = 1 this waits until the adapter holds at
        // least two rows.
        TestServer.waitFor(() -> list.getAdapter().getCount() > i);
        // The row view is built fresh from the adapter and passed with position and id both i, so
        // the list's click listener gets the arguments a tap would give.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // Returns and consumes the intent of the next started screen, or null if the click started
        // nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The fragment's root view is cast to ListView, so that fragment must use a bare list as its
     * whole view.
     */
    private static ListView complexList(FragmentActivity a) {
        return (ListView) a.getSupportFragmentManager().findFragmentById(R.id.complexlist_fragment).getView();
    }

    @Test
    public void doctorListRowOpensTheDoctorsIntroduction() throws Exception {
        DoctorListActivity a = start(DoctorListActivity.class);
        assertEquals("咨询专业医生", title(a));
        // Row 1 is the second doctor; the intent must carry that doctor's title and id as string
        // extras.
        Intent next = clickRow(a, complexList(a), 1);
        assertEquals("org.sytavik.wbpalmstar.widgetone.uex11419309.activity.DoctorDetailIntroduce",
                next.getComponent().getClassName());
        assertEquals("专家2", next.getStringExtra("title"));
        assertEquals("302", next.getStringExtra("id"));
    }

    @Test
    public void lectureRowOpensTheArticleDetail() throws Exception {
        LectureDoctorActivity a = start(LectureDoctorActivity.class);
        assertEquals("视频讲堂", title(a));
        Intent next = clickRow(a, complexList(a), 0);
        assertEquals("org.sytavik.wbpalmstar.widgetone.uex11419309.activity.DetailActivity",
                next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("id"));
        assertEquals("癫痫的诊断与检查", next.getStringExtra("title"));
        assertEquals("视频讲堂", next.getStringExtra("KEY"));
        // TestServer.page resolves the page behind the started intent; its text must include the
        // lecture's body.
        assertTrue(TestServer.page(next).contains("脑电图检查讲解"));
    }

    @Test
    public void epilepsyWikiHasOneTabPerCategoryListingItsArticles() throws Exception {
        EpilepsyWikiActivity a = start(EpilepsyWikiActivity.class);
        assertEquals("癫痫百科", title(a));
        TabLayout tabs = a.findViewById(R.id.id_tablayout);
        // Tabs are only added after the categories arrive, so the test waits for all three before
        // reading any.
        TestServer.waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("癫痫治疗", tabs.getTabAt(1).getText().toString());
        ViewPager pager = a.findViewById(R.id.id_viewpager);
        // The first page's fragment is taken from the pager adapter, and its root view is the list
        // of that category's articles.
        ListView first = (ListView) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        Intent next = clickRow(a, first, 1);
        assertEquals("癫痫发作的类型", next.getStringExtra("title"));
        assertEquals("认识癫痫", next.getStringExtra("KEY"));
        assertTrue(TestServer.page(next).contains("全面性发作与部分性发作"));
        // The first category holds exactly two articles.
        assertEquals(2, first.getAdapter().getCount());

        // With a category id and title passed in, the screen takes its title from categorygtitle
        // and shows that category's two sub-tabs.
        EpilepsyWikiActivity sub = start(EpilepsyWikiActivity.class, "categorygid", "1", "categorygtitle", "认识癫痫");
        assertEquals("认识癫痫", title(sub));
        TabLayout subTabs = sub.findViewById(R.id.id_tablayout);
        TestServer.waitFor(() -> subTabs.getTabCount() == 2);
        assertEquals("儿童癫痫", subTabs.getTabAt(0).getText().toString());
    }

    @Test
    public void epilepsyWikiShowsNoTabsOnARefusal() throws Exception {
        // The presenter answers on another thread, so an AtomicReference carries the model back to
        // the test thread.
        AtomicReference<MainModel> answer = new AtomicReference<>();
        // Only the success callback records anything; a failure leaves the reference empty and the
        // wait below runs on.
        new MainPresenter(new MainView() {
            public void getDataSuccess(MainModel model) { answer.set(model); }
            public void getDataFail(String msg) { }
            public void showLoading() { }
            public void hideLoading() { }
        }).EpilepsywikiRetrofitRxjava("99", "无");
        TestServer.waitFor(() -> answer.get() != null);
        // The refusal comes back through getDataSuccess with result code 400, not through
        // getDataFail.
        assertEquals("400", answer.get().getResultcode());

        EpilepsyWikiActivity a = start(EpilepsyWikiActivity.class, "categorygid", "99", "categorygtitle", "无");
        // Handing the refusal to the screen by hand must leave the pager without an adapter and
        // the tab bar empty.
        a.getDataSuccess(answer.get());
        assertNull(((ViewPager) a.findViewById(R.id.id_viewpager)).getAdapter());
        assertEquals(0, ((TabLayout) a.findViewById(R.id.id_tablayout)).getTabCount());
    }

    @Test
    public void hospitalScreensShowTheTitleAndTheHospitalsText() throws Exception {
        assertEquals("相关医院", title(start(HospitalListActivity.class, "categorygtitle", "相关医院")));

        HospitalDetailActivity a = start(HospitalDetailActivity.class, "id", "5");
        assertEquals("医院详情页", title(a));
        // The hospital text view is looked up until it exists in the hierarchy, which happens only
        // once the answer has been shown.
        TestServer.waitFor(() -> a.findViewById(R.id.hospital_info_tv) != null);
        assertEquals("北京儿童医院癫痫中心：儿童癫痫的诊断、药物与手术治疗。",
                ((TextView) a.findViewById(R.id.hospital_info_tv)).getText().toString());

        // Clearing toasts first keeps an earlier toast from satisfying the wait for the unknown
        // hospital's message.
        ShadowToast.reset();
        start(HospitalDetailActivity.class, "id", "999");
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("没有该医院", ShadowToast.getTextOfLatestToast());
    }

    /** Fills the login form, submits it and waits for the screen to close or a message. */
    private static void login(Activity a, String tel, String pwd) throws Exception {
        type(a, R.id.login_telphone_edit_id, tel);
        type(a, R.id.user_pwd_edit_id, pwd);
        // Toasts are cleared before the click so the wait below ends only on this submission's
        // outcome.
        ShadowToast.reset();
        a.findViewById(R.id.login_sumbit_btn_id).performClick();
        // Ends on either outcome: a finishing screen on success or a toast on refusal.
        TestServer.waitFor(() -> a.isFinishing() || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void loginChecksTheFormAndSavesTheUser() throws Exception {
        LoginActivity a = start(LoginActivity.class);
        assertEquals("登录与注册", title(a));
        // A five-digit number is refused at once, before any request, so the toast can be read
        // without waiting.
        type(a, R.id.login_telphone_edit_id, "12345");
        a.findViewById(R.id.login_sumbit_btn_id).performClick();
        assertEquals("不合法的电话号码", ShadowToast.getTextOfLatestToast());
        // With a valid number but an empty password the form is still refused locally.
        type(a, R.id.login_telphone_edit_id, "13800000001");
        a.findViewById(R.id.login_sumbit_btn_id).performClick();
        assertEquals("密码不能提交空值", ShadowToast.getTextOfLatestToast());
        // A wrong password leaves the screen open and shows the server's refusal.
        login(a, "13800000001", "bad");
        assertFalse(a.isFinishing());
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());

        login(a, "13800000001", "secret1");
        assertTrue(a.isFinishing());
        // A successful login closes the screen with RESULT_OK and stores the user's fields in
        // MyApplication.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        MyApplication app = (MyApplication) MyApplication.getContext();
        assertEquals("1", app.getLoginInfo().getId());
        assertEquals("1", app.getLoginInfo().getUid());
        assertEquals("张三", app.getLoginInfo().getUname());
        assertEquals("13800000001", app.getLoginInfo().getUtelphone());
    }

    @Test
    public void aRecreatedScreenKeepsItsOneFragment() {
        // Each of the five screens is set up and then recreated; it must still hold exactly one
        // fragment afterwards.
        for (Class<? extends FragmentActivity> type : List.of(DoctorListActivity.class, HospitalDetailActivity.class,
                LectureDoctorActivity.class, LoginActivity.class, LoginRegisterTbActivity.class)) {
            FragmentActivity a = Robolectric.buildActivity(type).setup().recreate().get();
            // The screen's simple name is the failure message, so a failing run names the screen.
            assertEquals(type.getSimpleName(), 1, a.getSupportFragmentManager().getFragments().size());
        }
    }

    @Test
    public void registerTabRegistersThenTheLoginTabLogsIn() throws Exception {
        LoginRegisterTbActivity a = start(LoginRegisterTbActivity.class);
        assertEquals("登录注册页", title(a));
        ViewPager pager = a.findViewById(R.id.id_viewpager);
        // Page 1 of the pager is the register form.
        pager.setCurrentItem(1);
        // Submitting the empty form is refused locally.
        a.findViewById(R.id.register_success_btn_id).performClick();
        assertEquals("以上内容不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.register_telphone_edit_id, "13800000001");
        ShadowToast.reset();
        // Asking for a code with an already registered number brings back the server's refusal.
        a.findViewById(R.id.getCode_Btn_id).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());

        type(a, R.id.register_telphone_edit_id, "13600000004");
        ShadowToast.reset();
        a.findViewById(R.id.getCode_Btn_id).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("获取验证码成功：", ShadowToast.getTextOfLatestToast());
        // A successful code request leaves the code field empty, so the code has to be typed in.
        assertEquals(0, ((EditText) a.findViewById(R.id.register_code_edit_id)).length());
        // TestServer.sms returns the code issued for that number, which is typed in as a user
        // would.
        type(a, R.id.register_code_edit_id, TestServer.sms("13600000004"));
        type(a, R.id.register_username_edit_id, "赵六");
        type(a, R.id.register_pwd_edit_id, "pw");
        // Different passwords are refused before anything is sent.
        type(a, R.id.register_sure_pwd_edit_id, "px");
        a.findViewById(R.id.register_success_btn_id).performClick();
        assertEquals("密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.register_sure_pwd_edit_id, "pw");
        a.findViewById(R.id.register_success_btn_id).performClick();
        // A successful registration switches the pager back to page 0, the login form.
        TestServer.waitFor(() -> pager.getCurrentItem() == 0);
        assertEquals("注册成功：", ShadowToast.getTextOfLatestToast());

        // The same screen then logs in with the new account, and the stored username is the one
        // registered.
        login(a, "13600000004", "pw");
        assertTrue(a.isFinishing());
        assertEquals("赵六", ((MyApplication) MyApplication.getContext()).getLoginInfo().getUsername());
    }
}
