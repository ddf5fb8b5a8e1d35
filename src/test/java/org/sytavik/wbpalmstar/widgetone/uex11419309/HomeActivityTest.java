/*
 * Robolectric tests that drive HomeActivity against a local test server, which is started before
 * each test and reached through the server.url system property. Each test begins with start, which
 * builds the activity, makes its HTTP requests run one at a time, and polls until the hospital,
 * category, news and banner containers are filled and the static web address is set. Clicks are
 * checked through the next intent the activity started: its class under the activity package and
 * its KEY extra. Screen results are handed back through receiveResult. The privacy dialog's static
 * view, the application's stored properties and the shared preferences carry state from one step
 * of a test to the next.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.HomeActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.User;
import org.sytavik.wbpalmstar.widgetone.uex11419309.db.DatabaseAdapter;
import org.sytavik.wbpalmstar.widgetone.uex11419309.view.LoginMyView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.view.PrivacyPolicyMyView;

import stubserver.Library;
import zrc.widget.ZrcListView;

/**
 * Runs under Robolectric, so the activities, main looper, toasts, dialogs and location service are
 * shadowed inside the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Prefix that opens joins with a simple class name before comparing it to the started intent's
     * component.
     */
    private static final String PKG = "org.sytavik.wbpalmstar.widgetone.uex11419309.activity.";
    /**
     * The application object, cast from MyApplication.getContext(); tests use it to read stored
     * properties and login info.
     */
    private MyApplication app;
    /**
     * Kept from start so a test can drive later lifecycle steps, such as pause, on that same
     * activity.
     */
    private ActivityController<HomeActivity> controller;

    /**
     * Starts the test server before each test so it is up before any activity sends a request,
     * then caches the application.
     */
    @Before
    public void server() throws Exception {
        TestServer.start();
        app = (MyApplication) MyApplication.getContext();
    }

    /** Starts HomeActivity and waits for the home page's rows, the contact data and the banner (sent last). */
    private HomeActivity start() throws Exception {
        // The activity is built without setup here, so its HTTP client's thread pool can be
        // swapped before onCreate sends any request.
        controller = Robolectric.buildActivity(HomeActivity.class);
        // One request at a time, in the order sent: AsyncHttpClient shares one HttpContext between
        // its requests, and parallel ones can take each other's connection ("Adapter is detached").
        controller.get().asyncHttpClient.setThreadPool(Executors.newSingleThreadExecutor());
        // setup runs the lifecycle through resume, and the home page's requests go out from there.
        HomeActivity a = controller.setup().get();
        // Polls until every part has arrived. categoryll needs more than one child because its
        // first child is the consult header. webaddress is static and comes from the contact data.
        // The banner is checked last because its request is sent last.
        TestServer.waitFor(() -> count(a, R.id.activity_home_hospital_addview) > 0 && count(a, R.id.categoryll) > 1
                && count(a, R.id.activity_home_news_addview_id) > 0 && HomeActivity.webaddress != null
                && count(a, R.id.main_viewflow1) > 0);
        return a;
    }

    /**
     * Expects the id to name a ViewGroup that exists in the layout; otherwise the cast or the call
     * throws and the test fails.
     */
    private static int count(Activity a, int id) {
        return ((ViewGroup) a.findViewById(id)).getChildCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the view and returns the screen it started, checking its class and "KEY" title. */
    private static Intent opens(Activity a, View v, String screen, String key) {
        v.performClick();
        // getNextStartedActivity takes the oldest start that no call has taken yet, so each opens
        // consumes one intent. If the click started nothing, i is null and the next line throws.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PKG + screen, i.getComponent().getClassName());
        assertEquals(key, i.getStringExtra("KEY"));
        return i;
    }

    /** Accepts the agreement page (request 33) as the user returning from it. */
    private static void agree(HomeActivity a) {
        // Opens the user agreement from the dialog's first link, then returns RESULT_OK as if the
        // user had accepted on that page. Tests that call this expect push to be running
        // afterwards.
        Intent i = opens(a, PrivacyPolicyMyView.CustomView.findViewById(R.id.agreementtv1), "PrivacyAgreementActivity", "用户协议");
        shadowOf(a).receiveResult(i, Activity.RESULT_OK, null);
    }

    @Test
    public void privacyDialogSavesConsentOnlyWhenTickedAndRefusingLeaves() throws Exception {
        HomeActivity a = start();
        View dialog = PrivacyPolicyMyView.CustomView;
        // Opening the policy link leaves the dialog in place, so the same view serves the button
        // clicks that follow.
        Intent policy = opens(a, dialog.findViewById(R.id.agreementtv2), "PrivacyAgreementActivity", "隐私政策");
        assertEquals(url() + "page/policy", policy.getStringExtra("link"));
        // Without the tick, the button only shows a toast and stores nothing.
        dialog.findViewById(R.id.privacypolicy_btn).performClick();
        assertEquals("请先阅读用户协议与隐私政策并勾选同意内容", ShadowToast.getTextOfLatestToast());
        // getBoolean falls back to true, so true here means homeys is either unset or still true.
        assertTrue(a.getSharedPreferences("first", Context.MODE_PRIVATE).getBoolean("homeys", true));
        ((CheckBox) dialog.findViewById(R.id.agreementCheckBox)).setChecked(true);
        dialog.findViewById(R.id.privacypolicy_btn).performClick();
        // Once the box is ticked, the same click stores false under homeys in the first
        // preferences.
        assertFalse(a.getSharedPreferences("first", Context.MODE_PRIVATE).getBoolean("homeys", true));
        assertNotNull(shadowOf(a).getLastRequestedPermission());   // consent starts push and permissions
        // A later start with consent already stored requests permissions again, and the static
        // dialog view is not replaced.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertTrue(dialog == PrivacyPolicyMyView.CustomView);
        assertNotNull(shadowOf(again).getLastRequestedPermission());   // and so does each later start

        // Clearing the first preferences removes the consent, so the third start shows the dialog
        // again.
        again.getSharedPreferences("first", Context.MODE_PRIVATE).edit().clear().commit();
        HomeActivity third = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Refusing finishes the activity that shows the dialog and also the first activity, as the
        // assertion below checks both.
        PrivacyPolicyMyView.CustomView.findViewById(R.id.refuseprivacypolicy_btn).performClick();
        assertTrue(a.isFinishing() && third.isFinishing());
        // leaving at once: the home page's answers load no pictures for the closed screen
        TestServer.leaveEarly(Robolectric.buildActivity(HomeActivity.class), h -> h.asyncHttpClient);
    }

    /**
     * Base address of the test server; the tests append paths to it without adding a separator.
     */
    private static String url() {
        return System.getProperty("server.url");
    }

    @Test
    public void agreementStartsPushPermissionsLocationAndKeywords() throws Exception {
        // Granted before start so the permission checks that follow consent pass and location
        // updates can be delivered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        HomeActivity a = start();
        agree(a);
        // Consent must leave push running.
        assertFalse(JPushInterface.isPushStopped(a));
        assertNotNull(app.getProperty("appid"));
        // Polls until the keyword refresh has stored its time. The keywords are then read back
        // from the local database in their stored order.
        TestServer.waitFor(() -> "2026-12-01".equals(app.getProperty("keytime")));
        assertEquals(Arrays.asList("癫痫", "癫痫病因", "抗癫痫药"), DatabaseAdapter.getIntance(a).getInfo());

        // A GPS fix fed to the shadowed LocationManager. The activity is expected to answer with a
        // LOCATION_BCR broadcast that carries the longitude as a string extra.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(121.47);
        here.setLatitude(31.23);
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> HomeActivity.LOCATION_BCR.equals(i.getAction()) && "121.47".equals(i.getStringExtra("longitude"))));

        // the location broadcast shows the province and reloads its hospitals
        a.sendBroadcast(new Intent(HomeActivity.LOCATION_BCR).putExtra("province", "上海").putExtra("city", "上海"));
        // Waits for the hospital list to go from the two of the starting city, Beijing, to the
        // single hospital of Shanghai.
        TestServer.waitFor(() -> count(a, R.id.activity_home_hospital_addview) == 1);
        // show_tv1 is the city label. The province is also stored in the application's properties,
        // and the one row's title is the Shanghai hospital.
        assertEquals("上海", text(a, R.id.show_tv1));
        assertEquals("上海", app.getProperty("province"));
        assertEquals("上海癫痫诊疗中心", text(a, R.id.reason_item_text1));
    }

    @Test
    public void homePageShowsCategoriesNewsAndHospitalsAndRowsOpenDetails() throws Exception {
        HomeActivity a = start();
        // The four fixed entries of the grid header.
        assertEquals("电话咨询", text(a, R.id.main_gv_text_tel));
        assertEquals("名医专家", text(a, R.id.main_gv_text1_professor));
        assertEquals("预约就诊", text(a, R.id.main_gv_text2_booking));
        assertEquals("在线咨询", text(a, R.id.main_gv_text3_yuanzhu));
        // the consult header, then one row per category from index 4 on
        ViewGroup rows = a.findViewById(R.id.categoryll);
        // Five children are the header plus four category rows.
        assertEquals(5, rows.getChildCount());
        assertEquals("癫痫病因", ((TextView) rows.getChildAt(1).findViewById(R.id.category_home_tv)).getText());
        // These counts follow the server's seeded data for the starting city: three news items,
        // two hospitals and one banner.
        assertEquals(3, count(a, R.id.activity_home_news_addview_id));
        assertEquals(2, count(a, R.id.activity_home_hospital_addview));
        assertEquals(1, count(a, R.id.main_viewflow1));
        assertFalse(ShadowToast.showedToast("获取数据失败"));   // the banner's placeholder shows only on a failure

        // The first news row passes its id as a string extra; the second hospital row passes its
        // title.
        Intent news = opens(a, ((ViewGroup) a.findViewById(R.id.activity_home_news_addview_id)).getChildAt(0),
                "DetailActivity", "健康资讯");
        assertEquals("1", news.getStringExtra("id"));
        Intent hospital = opens(a, ((ViewGroup) a.findViewById(R.id.activity_home_hospital_addview)).getChildAt(1),
                "DetailActivity", "相关医院");
        assertEquals("北京儿童医院癫痫中心", hospital.getStringExtra("title"));
        // The search button starts SearchThing with no KEY extra, so null is the expected value.
        opens(a, a.findViewById(R.id.search_btn), "SearchThing", null);
    }

    @Test
    public void categoriesRouteByTheirSortCode() throws Exception {
        HomeActivity a = start();
        String consult = url() + "page/consult-beijing";
        ViewGroup rows = a.findViewById(R.id.categoryll);
        // The phone entry dials instead of opening a screen, so its intent is checked by action
        // and tel: URI rather than through opens.
        a.findViewById(R.id.main_gv_ll_tel).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        opens(a, a.findViewById(R.id.main_gv_ll_professor), "ProfessorActivity", "癫痫专家");
        // Booking receives the current city, that city's consult link and the disease type as
        // extras.
        Intent booking = opens(a, a.findViewById(R.id.main_gv_ll_booking), "BookingActivity", "预约就诊");
        assertEquals("北京", booking.getStringExtra("city"));
        assertEquals(consult, booking.getStringExtra("link"));
        assertEquals("癫痫", booking.getStringExtra("diseasetype"));
        assertEquals(consult, opens(a, a.findViewById(R.id.main_gv_ll_yuanzhu), "WebViewActivity", "在线咨询").getStringExtra("link"));
        // Row 0 is the header and is not clicked. Rows 1 to 3 each open a different screen.
        opens(a, rows.getChildAt(1), "ReasonActivity", "癫痫病因");
        opens(a, rows.getChildAt(2), "ReasonActivity1", "癫痫症状");
        opens(a, rows.getChildAt(3), "Organization", "专科医院");
        opens(a, a.findViewById(R.id.more_btn4), "ReasonActivity", "健康资讯");
        // the floating menu opens after the ripple and routes to the consult page
        a.findViewById(R.id.more2).performClick();
        // Advances the main looper's clock by one second, so the delayed work that shows the menu
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_activity_import_menu).getVisibility());
        assertEquals(consult, opens(a, a.findViewById(R.id.home_menu_pc), "WebViewActivity", "在线咨询").getStringExtra("link"));
    }

    @Test
    public void cityChoiceReloadsHospitalsAndConsultLinks() throws Exception {
        HomeActivity a = start();
        assertEquals("北京", text(a, R.id.show_tv1));
        // The city picker's answer is faked: result code 2 with a city extra, handed straight back
        // to the activity.
        Intent cities = opens(a, a.findViewById(R.id.qiehuan_ll), "CityListActivity", null);
        shadowOf(a).receiveResult(cities, 2, new Intent().putExtra("city", "上海"));
        TestServer.waitFor(() -> count(a, R.id.activity_home_hospital_addview) == 1);
        assertEquals("上海", text(a, R.id.show_tv1));
        assertEquals("上海癫痫诊疗中心", text(a, R.id.reason_item_text1));
        // The consult link can update after the hospital list, so the test polls by reopening the
        // tab. Each try consumes one started intent.
        TestServer.waitFor(() -> (url() + "page/consult-shanghai").equals(
                opens(a, a.findViewById(R.id.ask_page), "WebViewActivity", "在线咨询").getStringExtra("link")));

        // a city without a consult link of its own: the consult page is the web address
        cities = opens(a, a.findViewById(R.id.qiehuan_ll), "CityListActivity", null);
        // Guangzhou has no hospitals and no consult link of its own. The wait therefore also
        // checks that linkip has fallen back to webaddress.
        shadowOf(a).receiveResult(cities, 2, new Intent().putExtra("city", "广州"));
        TestServer.waitFor(() -> count(a, R.id.activity_home_hospital_addview) == 0
                && HomeActivity.webaddress.equals(HomeActivity.linkip));
        // In the server's data webaddress is the about page, so the consult entry now opens that
        // page.
        assertEquals(url() + "page/about",
                opens(a, a.findViewById(R.id.main_gv_ll_yuanzhu), "WebViewActivity", "在线咨询").getStringExtra("link"));
    }

    @Test
    public void doctorsTabLoadsPagesAndOpensTheDoctor() throws Exception {
        HomeActivity a = start();
        // Switching to the doctors tab shows the pull-to-refresh list and loads the first page.
        a.findViewById(R.id.professor_page).performClick();
        ListView list = a.findViewById(R.id.dynamic_listview);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("癫痫名医", text(a, R.id.title_tv_center));
        // The server has twelve doctors and sends ten per page.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 12);   // header + 10 + footer
        assertEquals(View.GONE, a.findViewById(R.id.layout_no_data).getVisibility());
        // Scrolls until position 11, the footer after page one, is on screen; that is what asks
        // for the next page.
        while (list.getLastVisiblePosition() < 11) {
            list.scrollListBy(list.getHeight());   // to the end of the list
        }
        TestServer.waitFor(() -> list.getAdapter().getCount() == 14);   // the last 2 of 12
        // Position 13 is the footer after the second page. Its view is kept so its text can be
        // polled after the next scroll.
        TextView footer = (TextView) list.getAdapter().getView(13, null, list);
        list.scrollListBy(list.getHeight());   // the page past the last one ends the loading
        TestServer.waitFor(() -> "没有更多了".equals(footer.getText().toString()));
        // With the header at position 0, position 12 is the twelfth doctor, so the detail title
        // ends in 12.
        list.performItemClick(null, 12, 0);
        Intent doctor = shadowOf(a).getNextStartedActivity();
        assertEquals(PKG + "DetailActivity", doctor.getComponent().getClassName());
        assertEquals("癫痫专家", doctor.getStringExtra("KEY"));
        assertEquals("专家12", doctor.getStringExtra("title"));

        // Marks categoryd to come back empty from the stub server, so the refresh ends with the
        // no-data layout shown.
        Library.EMPTY.add("categoryd");   // a refresh that finds no doctors ends too
        ((ZrcListView) list).refresh();
        TextView header = (TextView) list.getAdapter().getView(0, null, list);
        TestServer.waitFor(() -> "加载成功".equals(header.getText().toString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_no_data).getVisibility());
    }

    @Test
    public void consultTabOpensTheCityConsultLink() throws Exception {
        HomeActivity a = start();
        // The starting city is Beijing, so the tab opens Beijing's consult page.
        Intent i = opens(a, a.findViewById(R.id.ask_page), "WebViewActivity", "在线咨询");
        assertEquals(url() + "page/consult-beijing", i.getStringExtra("link"));
    }

    @Test
    public void personalCentreAsksToLoginThenChangesNicknameAndSettings() throws Exception {
        HomeActivity a = start();
        a.findViewById(R.id.my_page).performClick();
        assertEquals("个人中心", text(a, R.id.title_tv_center));
        // The login prompt's email option starts LoginActivity.
        LoginMyView.CustomView.findViewById(R.id.ortherbtnemil).performClick();
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(PKG + "LoginActivity", login.getComponent().getClassName());

        // The user is saved before the result arrives, as the login screen would do, so the
        // RESULT_OK handling shows this user's name.
        User user = new User();
        user.setId("1");
        user.setTelphone("13800000001");
        user.setPwd("secret1");
        user.setUsername("旧名");
        user.setFace(url() + "pic/h1.png");
        app.saveLoginInfo(user);
        shadowOf(a).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals("旧名", text(a, R.id.user_name_tv_id));
        opens(a, a.findViewById(R.id.user_head_id), "GridviewHeadPic", null);

        // The rename dialog's view is the EditText itself, so the cast on the next line depends on
        // that layout.
        a.findViewById(R.id.user_name_id).performClick();
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText("张三");   // the server's seeded name: others rely on it
        // The positive button sends the name to the server, and the success toast appears only
        // when the answer arrives.
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> "昵称修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("张三", text(a, R.id.user_name_tv_id));
        // Only the name changes; the id, phone and face stay as they were saved.
        assertEquals("张三", app.getLoginInfo().getUsername());
        assertEquals("13800000001", app.getLoginInfo().getTelphone());
        assertEquals("1", app.getLoginInfo().getId());
        assertEquals(url() + "pic/h1.png", app.getLoginInfo().getFace());

        Intent settings = opens(a, a.findViewById(R.id.user_pwd_id), "SettingActivity", null);
        // Result code 101 from settings stops push and shows a toast; result code 100 resumes
        // push.
        shadowOf(a).receiveResult(settings, 101, null);
        assertTrue(JPushInterface.isPushStopped(a));
        assertEquals("消息推送服务暂时关闭", ShadowToast.getTextOfLatestToast());
        shadowOf(a).receiveResult(settings, 100, null);
        assertFalse(JPushInterface.isPushStopped(a));

        opens(a, a.findViewById(R.id.user_collect_id), "MycollectActivity", "我的收藏");
        assertEquals(url() + "page/agreement",
                opens(a, a.findViewById(R.id.aboutme), "PrivacyAgreementActivity", "用户协议").getStringExtra("link"));
        assertEquals(url() + "page/about",
                opens(a, a.findViewById(R.id.user_guanyu_id), "WebViewActivity", "关于我们").getStringExtra("link"));
    }

    @Test
    public void updateCheckOffersTheNewerVersionsDownload() throws Exception {
        HomeActivity a = start();
        a.findViewById(R.id.my_page).performClick();
        LoginMyView.CustomView.findViewById(R.id.ortherbtnweb).performClick();
        // Clears earlier dialogs so the wait below can only end on the update dialog.
        ShadowAlertDialog.reset();
        a.findViewById(R.id.user_check_id).performClick();
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The message holds the server's newer version number and its download address.
        assertEquals("发现新版本 2，下载地址：" + url() + "page/download",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void exitAndBackNeedASecondPressWithinThreeSeconds() throws Exception {
        HomeActivity a = start();
        a.findViewById(R.id.my_page).performClick();
        // Cancel closes the login prompt so the exit button underneath can be clicked.
        LoginMyView.CustomView.findViewById(R.id.customviewtvimgCancel).performClick();
        // The first press only shows a toast. A second press while the window is still open shows
        // the confirmation dialog.
        a.findViewById(R.id.personcenter_outapp_btn_id).performClick();
        assertEquals("再按一次将离开应用", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.personcenter_outapp_btn_id).performClick();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要退出应用吗？", shadowOf(exit).getMessage().toString());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the positive button, so finish has happened before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());

        HomeActivity b = start();
        // The first back press returns false and only shows a toast. The looper clock does not
        // move between the two presses, so the second one falls inside the three-second window and
        // kills the process.
        assertFalse(b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次将离开程序", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        b.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void pushMessageReachesHomeOnlyWhileInFront() throws Exception {
        HomeActivity a = start();
        agree(a);
        // A custom push message addressed to this package. While the activity is in front, it logs
        // the message and its extras under the tag Start.
        a.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(a.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "你好").putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":1}"));
        TestServer.waitFor(() -> logged("你好"));
        assertTrue(logged("extras : {\"id\":1}"));
        // After pause the activity is no longer in front, so the same kind of broadcast must not
        // reach its log.
        controller.pause();
        a.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(a.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "不在前台"));
        // Gives the broadcast one chance to be handled before checking that nothing was logged.
        TestServer.waitFor(() -> true);
        assertFalse(logged("不在前台"));
    }

    private static boolean logged(String text) {
        // True if any log entry under the tag Start contains the text.
        return ShadowLog.getLogsForTag("Start").stream().anyMatch(l -> l.msg.contains(text));
    }
}
