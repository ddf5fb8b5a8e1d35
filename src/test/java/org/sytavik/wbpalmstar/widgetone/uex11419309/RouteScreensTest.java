/*
 * Robolectric tests for the screens in the activity package: category and expert lists, a doctor's
 * introduction with consult, booking and share actions, the booking form, the city picker, search,
 * the settings switch and the disease library. Each test starts TestServer, clears toasts and
 * waits with TestServer.waitFor for rows or messages that arrive asynchronously. next checks the
 * class of the next started screen and returns its intent so the test can read its extras. Two
 * tests call TestServer.leaveEarly on a controller that is never set up before building the screen
 * under test. The last test parks the disease library's HTTP tasks in a list to run them in a
 * chosen order.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.CompoundButton;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.*;
import org.sytavik.wbpalmstar.widgetone.uex11419309.db.DatabaseAdapter;

import stubserver.Library;

@RunWith(RobolectricTestRunner.class)
public class RouteScreensTest {
    @Before
    public void server() throws Exception {
        TestServer.start();
        // Toasts are cleared so a message from an earlier test cannot satisfy a wait or an
        // assertion here.
        ShadowToast.reset();
    }

    private static <T extends Activity> T start(Class<T> type, String... extras) {
        // Extras are alternating key and value strings, as in start(X, "KEY", "...") above.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Consumes the next started intent; if nothing was started it is null and the class check
     * throws.
     */
    private static Intent next(Activity a, String screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("org.sytavik.wbpalmstar.widgetone.uex11419309.activity." + screen, next.getComponent().getClassName());
        return next;
    }

    /**
     * Passes no row view, so it works only for click listeners that use just the position or id.
     */
    private static void click(AdapterView<?> list, int position) {
        list.performItemClick(null, position, position);
    }

    @Test
    public void reasonListShowsTheCategoryAndOpensAnArticle() throws Exception {
        ReasonActivity1 a = start(ReasonActivity1.class, "KEY", "癫痫症状");
        ListView lv = a.findViewById(R.id.reason_listview);
        // The title is read only after both rows arrived, once the screen has fully loaded.
        TestServer.waitFor(() -> lv.getAdapter().getCount() == 2);
        assertEquals("癫痫症状", text(a, R.id.title_tv_center));
        click(lv, 1);
        Intent detail = next(a, "DetailActivity");
        assertEquals("22", detail.getStringExtra("id"));
        assertEquals("失神发作的表现", detail.getStringExtra("title"));
        assertEquals("癫痫症状", detail.getStringExtra("KEY"));
    }

    @Test
    public void expertsOpenTheDoctorIntroductionWithConsultBookingAndShare() throws Exception {
        ProfessorActivity p = start(ProfessorActivity.class, "KEY", "癫痫专家");
        ListView lv = p.findViewById(R.id.reason_listview);
        // The expert list is complete at twelve rows; row 1 is the second expert.
        TestServer.waitFor(() -> lv.getAdapter().getCount() == 12);
        click(lv, 1);
        Intent intro = next(p, "DoctorDetailIntroduce");
        // leaveEarly is given a controller that is never set up and a selector for its
        // asyncHttpClient field; only after that is the screen under test built from the same
        // intent.
        TestServer.leaveEarly(Robolectric.buildActivity(DoctorDetailIntroduce.class, intro), x -> x.asyncHttpClient);
        DoctorDetailIntroduce d = Robolectric.buildActivity(DoctorDetailIntroduce.class, intro).setup().get();
        // The name is filled in from the answer, so the test waits for it before reading the other
        // fields.
        TestServer.waitFor(() -> text(d, R.id.doctor_name_tv_id).equals("专家2"));
        assertEquals("副主任医师", text(d, R.id.doctor_job_tv_id));
        assertEquals("350", text(d, R.id.zixunliang_tv_id));
        assertEquals("23", text(d, R.id.yuyue_number_tv_id));
        assertEquals("已预约", text(d, R.id.yuyue_tv_id));
        ListView tags = d.findViewById(R.id.listview);
        assertEquals(1 + 2, tags.getAdapter().getCount());
        click(tags, 1);
        assertTrue(TestServer.page(next(d, "DetailActivity")).contains("专家2"));

        d.findViewById(R.id.asking_btn).performClick();
        Intent consult = next(d, "WebViewActivity");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, consult).setup().get();
        assertEquals("在线咨询", text(web, R.id.title_tv_center));
        // The consult page URL ends with the doctor's id 302 joined to the path with no separator.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("page/consult-doctor302"));
        d.findViewById(R.id.booking_btn).performClick();
        assertEquals("预约挂号", next(d, "BookingActivity").getStringExtra("KEY"));
        d.findViewById(R.id.share_white_iv).performClick();
        Intent share = shadowOf(d).getNextStartedActivity();
        // Sharing goes through a chooser; the wrapped intent in EXTRA_INTENT carries text that
        // names the doctor.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("专家2"));
    }

    @Test
    public void bookingRefusesEmptyNameAndBadPhoneAndSendsTheForm() throws Exception {
        BookingActivity b = start(BookingActivity.class, "KEY", "预约挂号", "city", "北京", "link", "http://x/", "diseasetype", "癫痫");
        // The checks run in order: an empty name is reported before the phone number is looked at.
        b.findViewById(R.id.booking_submit).performClick();
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) b.findViewById(R.id.booking_name)).setText("赵六");
        ((EditText) b.findViewById(R.id.booking_phone)).setText("1230000");
        // The seven-digit number 1230000 is refused as a phone number.
        b.findViewById(R.id.booking_submit).performClick();
        assertEquals("不合法的电话号码", ShadowToast.getTextOfLatestToast());
        ((EditText) b.findViewById(R.id.booking_phone)).setText("13600000006");
        ((EditText) b.findViewById(R.id.booking_time)).setText("下周一上午");
        b.findViewById(R.id.booking_submit).performClick();
        // The screen finishes only after the booking was accepted, so the wait ends on success.
        TestServer.waitFor(b::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // The last entry in Library.BOOKINGS is the booking just sent; its location comes from the
        // city extra and its type from diseasetype.
        Map<String, String> kept = Library.BOOKINGS.get(Library.BOOKINGS.size() - 1);
        assertEquals("赵六", kept.get("name"));
        assertEquals("北京", kept.get("location"));
        assertEquals("癫痫", kept.get("type"));
        assertEquals("下周一上午", kept.get("dtime"));
    }

    @Test
    public void cityListAnswersResultTwoWithTheCity() {
        CityListActivity c = start(CityListActivity.class);
        ListView lv = c.findViewById(R.id.citylist_listview);
        // populateItems creates the row views so getChildAt works without a real layout pass.
        shadowOf(lv).populateItems();
        assertEquals("上海", ((TextView) lv.getChildAt(1).findViewById(R.id.cityName)).getText().toString());
        // Picking row 1 closes the picker with result code 2 and that row's city as the city
        // extra.
        click(lv, 1);
        assertTrue(c.isFinishing());
        assertEquals(2, shadowOf(c).getResultCode());
        assertEquals("上海", shadowOf(c).getResultIntent().getStringExtra("city"));
    }

    @Test
    public void searchRefusesAnEmptyQueryAndListsMatchesOfKeywordsAndQueries() throws Exception {
        // The table is cleared and filled with two words so the hot list holds exactly two
        // entries.
        DatabaseAdapter.getIntance(org.robolectric.RuntimeEnvironment.getApplication()).deleteAll();
        DatabaseAdapter.getIntance(org.robolectric.RuntimeEnvironment.getApplication())
                .inserInfo(new ArrayList<>(Arrays.asList("饮食", "专科医院")));
        SearchThing s = start(SearchThing.class);
        AdapterView<?> hot = s.findViewById(R.id.search_hot);
        assertEquals(2, hot.getAdapter().getCount());
        ((EditText) s.findViewById(R.id.search_et)).setText("  ");
        s.findViewById(R.id.search_go).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        ListView result = s.findViewById(R.id.search_result);
        // Tapping the second hot word runs a search on its own, which returns twelve rows.
        click(hot, 1);
        TestServer.waitFor(() -> result.getAdapter().getCount() == 12);
        ((EditText) s.findViewById(R.id.search_et)).setText("饮食");
        s.findViewById(R.id.search_go).performClick();
        TestServer.waitFor(() -> result.getAdapter().getCount() == 1);
        click(result, 0);
        Intent row = next(s, "DetailActivity");
        assertEquals("癫痫患者的饮食", row.getStringExtra("title"));
        assertTrue(TestServer.page(row).contains("规律饮食"));
        ((EditText) s.findViewById(R.id.search_et)).setText("没有这种文章");
        s.findViewById(R.id.search_go).performClick();
        // A query with no matches shows a toast and empties the earlier results.
        TestServer.waitFor(() -> "没有找到相关内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, result.getAdapter().getCount());
    }

    @Test
    public void settingsPushSwitchAnswers100On101Off() {
        SettingActivity s = start(SettingActivity.class, "categorygtitle", "设置中心");
        assertEquals("设置中心", text(s, R.id.title_tv_center));
        CompoundButton push = s.findViewById(R.id.setting_push_switch);
        // Unchecking first makes the next setChecked(true) a real change even if the switch starts
        // checked, so its listener runs.
        push.setChecked(false);
        push.setChecked(true);
        // The switch sets result code 100 when turned on and 101 when turned off.
        assertEquals(100, shadowOf(s).getResultCode());
        push.setChecked(false);
        assertEquals(101, shadowOf(s).getResultCode());
    }

    @Test
    public void diseaseLibraryFollowsTheSelectedCategoryToTheDetail() throws Exception {
        DiseaseLibrary d = start(DiseaseLibrary.class);
        ListView cases = d.findViewById(R.id.listView);
        ListView subs = d.findViewById(R.id.subListView);
        // The first category's diseases load on their own after the categories, so the test waits
        // for the second list to get an adapter and two rows.
        TestServer.waitFor(() -> subs.getAdapter() != null && subs.getAdapter().getCount() == 2);
        assertEquals(3, cases.getAdapter().getCount());
        click(subs, 1);
        Intent first = next(d, "DiseaseLibraryDetail");
        assertEquals("12", first.getStringExtra("id"));
        assertTrue(first.getStringExtra("link").endsWith("ask?case=1"));

        // The third category has no diseases: a toast appears and the second list empties.
        click(cases, 2);
        TestServer.waitFor(() -> "该分类暂无疾病".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, subs.getAdapter().getCount());
        // Picking the second category lists its single disease, whose link carries case=2.
        click(cases, 1);
        TestServer.waitFor(() -> subs.getAdapter().getCount() == 1);
        click(subs, 0);
        Intent second = next(d, "DiseaseLibraryDetail");
        assertEquals("儿童良性癫痫", second.getStringExtra("title"));
        assertTrue(second.getStringExtra("link").endsWith("ask?case=2"));

        TestServer.leaveEarly(Robolectric.buildActivity(DiseaseLibraryDetail.class, second), x -> x.asyncHttpClient);
        DiseaseLibraryDetail detail = Robolectric.buildActivity(DiseaseLibraryDetail.class, second).setup().get();
        ListView tags = detail.findViewById(R.id.listview);
        TestServer.waitFor(() -> tags.getAdapter().getCount() == 1 + 2);
        assertEquals("儿童良性癫痫", text(detail, R.id.title_tv_center));
        // The introduction is shown with two tab characters in front of the answer's text.
        assertEquals("\t\t儿童期起病，多数预后良好", text(detail, R.id.introduce_disease_library_head_tv));
        detail.findViewById(R.id.ask_professor_ll).performClick();
        Intent ask = next(detail, "WebViewActivity");
        assertEquals("问医生", ask.getStringExtra("KEY"));
        assertTrue(ask.getStringExtra("link").endsWith("ask?case=2"));

        Library.EMPTY.add("sbonecase");   // no categories yet: an empty screen
        ListView none = start(DiseaseLibrary.class).findViewById(R.id.listView);
        TestServer.waitFor(() -> none.getAdapter() != null);
        assertEquals(0, none.getAdapter().getCount());
        Library.EMPTY.clear();

        // a tap on an old row right after a category without diseases answers: the list was told
        List<Runnable> held = new ArrayList<>();
        ActivityController<DiseaseLibrary> c = Robolectric.buildActivity(DiseaseLibrary.class);
        // The thread pool is replaced before setup, so the requests started while the screen is
        // created are put into held instead of running.
        c.get().asyncHttpClient.setThreadPool(TestServer.holding(held));
        ListView left = c.setup().get().findViewById(R.id.listView);
        ListView right = c.get().findViewById(R.id.subListView);
        for (int i = 0; i < 2; i++) {   // the categories, then the first one's diseases
            // Each held request is run by hand, then the main looper is idled so its answer
            // reaches the lists before the next one runs.
            held.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Picking the third category queues one more request, run at once below.
        click(left, 2);
        held.remove(0).run();
        // The main looper runs one task at a time and stops as soon as the second list is empty,
        // before any later task.
        while (right.getAdapter().getCount() > 0) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // A down and up at (10, 10) tap the emptied list; the test has no assertion after this and
        // passes as long as dispatching the tap does not throw.
        long t = SystemClock.uptimeMillis();
        right.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        right.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
    }
}
