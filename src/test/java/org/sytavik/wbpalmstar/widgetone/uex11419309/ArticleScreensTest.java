/*
 * Robolectric tests of the article detail, my-collection, avatar and hospital list screens against
 * TestServer. Detail screens are built from intents carrying id, title, desc, photo and KEY. Login
 * is simulated by saving a User straight into MyApplication. Praise and collect state is checked
 * through the drawable resource behind each icon and the object MyApplication keeps under
 * "collect". The hospital tests call the list's scroll listener to load further pages and use a
 * holding thread pool to decide when Organization's requests run.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.DetailActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.GridviewHeadPic;
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.MycollectActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.Organization;
import org.sytavik.wbpalmstar.widgetone.uex11419309.app.constans.HttpConstants;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.MycollectList;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.User;

@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {
    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    private static MyApplication app() {
        return (MyApplication) MyApplication.getContext();
    }

    private static void login() {
        // Stores a user without any request; the avatar test relies on this phone and password
        // matching an account the server knows.
        User user = new User();
        user.setId("1");
        user.setTelphone("13800000001");
        user.setPwd("secret1");
        user.setUsername("张三");
        app().saveLoginInfo(user);
    }

    private static DetailActivity detail(String id) {
        // KEY also becomes the type in the loaded link, so id 7 loads ArticleDetail +
        // "7&type=专科医院".
        Intent intent = new Intent().putExtra("id", id).putExtra("title", "专科医院" + id)
                .putExtra("desc", "介绍").putExtra("photo", "p.png").putExtra("KEY", "专科医院");
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    private static int background(Activity a, int id) {
        // Gives the resource id the icon's background drawable was created from.
        return shadowOf(((ImageView) a.findViewById(id)).getBackground()).getCreatedFromResId();
    }

    private static Intent started(Activity a, Class<?> screen) {
        // Takes the next started activity off the shadow's queue, so successive calls see
        // successive starts.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void detailLoadsTheArticleAndSharesItsLink() {
        DetailActivity a = detail("7");
        String link = HttpConstants.ArticleDetail + "7&type=专科医院";
        assertEquals(link, shadowOf((WebView) a.findViewById(R.id.wb_content)).getLastLoadedUrl());
        a.findViewById(R.id.share_page).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is title, "-", desc, a fixed phrase, then the article link.
        assertEquals("专科医院7-介绍...小伙伴们赶紧来看看吧.." + link, send.getStringExtra(Intent.EXTRA_TEXT));

        // a phone link on a device without a dialer, and a volume key, leave the page open; back closes it
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView web = a.findViewById(R.id.wb_content);
        // With checkActivities on, a start that no activity can handle throws, so this passes only
        // if the screen handles the tel link and still returns true.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4000000000"));
        // A volume key is not treated as back and leaves the page open.
        a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(a.isFinishing());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    @Test
    public void commentNeedsLoginRefusesEmptyTextAndIsPosted() throws Exception {
        DetailActivity a = detail("9");
        View box = a.findViewById(R.id.comment_write_bg_id);
        // Without a login, tapping comment shows the login dialog (found by its ortherbtnemil
        // button), and the comment box stays hidden.
        a.findViewById(R.id.comment_page).performClick();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ortherbtnemil));
        assertEquals(View.GONE, box.getVisibility());

        login();
        // Once logged in, the same tap opens the comment box.
        a.findViewById(R.id.comment_page).performClick();
        assertEquals(View.VISIBLE, box.getVisibility());
        a.findViewById(R.id.submit_comment_id).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.comment_write__edittext_bg_id)).setText("讲得很清楚");
        ShadowToast.reset();
        a.findViewById(R.id.submit_comment_id).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The article page fetched from the server now contains the posted comment.
        assertTrue(TestServer.get(HttpConstants.ArticleDetail + "9&type=专科医院").contains("讲得很清楚"));
    }

    @Test
    public void praiseAndCollectToggleAndAreKeptOnTheDevice() {
        DetailActivity a = detail("8");
        assertEquals(R.drawable.praise, background(a, R.id.img_praise_page));
        a.findViewById(R.id.praise_page).performClick();
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.praise_red, background(a, R.id.img_praise_page));
        // A new screen for the same article shows the praise, so praise is kept on the device
        // across screens.
        DetailActivity again = detail("8");
        assertEquals(R.drawable.praise_red, background(again, R.id.img_praise_page));
        again.findViewById(R.id.praise_page).performClick();
        assertEquals("取消点赞", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.praise, background(again, R.id.img_praise_page));

        assertEquals(R.drawable.collect, background(a, R.id.img_collect_page));
        a.findViewById(R.id.collect_page).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.collect_red, background(a, R.id.img_collect_page));
        // Collecting a second article adds to the same stored list, which now has 2 entries.
        detail("9").findViewById(R.id.collect_page).performClick();
        assertEquals(2, ((MycollectList) app().readObject("collect")).getMyCollect().size());

        DetailActivity b = detail("8");
        assertEquals(R.drawable.collect_red, background(b, R.id.img_collect_page));
        // Uncollecting article 8 removes only that entry and leaves 9.
        b.findViewById(R.id.collect_page).performClick();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.collect, background(b, R.id.img_collect_page));
        MycollectList kept = (MycollectList) app().readObject("collect");
        assertEquals(1, kept.getMyCollect().size());
        assertEquals("9", kept.getMyCollect().get(0).getId());
    }

    @Test
    public void myCollectionListsTheKeptArticlesAndOpensOne() {
        Intent intent = new Intent().putExtra("KEY", "我的收藏");
        Robolectric.buildActivity(MycollectActivity.class, intent).setup();
        // The application starts each test empty, so the collection screen reports nothing
        // collected.
        assertEquals("暂无收藏", ShadowToast.getTextOfLatestToast());

        detail("10").findViewById(R.id.collect_page).performClick();
        MycollectActivity m = Robolectric.buildActivity(MycollectActivity.class, intent).setup().get();
        assertEquals("我的收藏", ((TextView) m.findViewById(R.id.title_tv_center)).getText().toString());
        ListView list = m.findViewById(R.id.mycollect);
        assertEquals(1, list.getAdapter().getCount());
        // Opening the single row starts a detail screen for article 10.
        shadowOf(list).performItemClick(0);
        Intent next = started(m, DetailActivity.class);
        assertEquals("10", next.getStringExtra("id"));
        // The detail gets the article's own KEY, not the collection screen's "我的收藏".
        assertEquals("专科医院", next.getStringExtra("KEY"));
    }

    @Test
    public void choosingAnAvatarSavesItOnTheServerAndTheDevice() throws Exception {
        login();
        GridviewHeadPic g = Robolectric.buildActivity(GridviewHeadPic.class).setup().get();
        GridView grid = g.findViewById(R.id.head_gv_pic_id);
        // Waits until the six pictures are laid out as grid children.
        TestServer.waitFor(() -> grid.getChildCount() == 6);
        // Picks the second picture, whose path ends in h2.png.
        grid.getChildAt(1).performClick();
        TestServer.waitFor(g::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(g).getResultCode());
        assertTrue(app().getLoginInfo().getFace().endsWith("/pic/h2.png"));
        // Logging in again returns the new face, so the server stored it as well as the device.
        assertTrue(TestServer.post(HttpConstants.RegisterLogin, "telphone=13800000001&pwd=secret1").contains("/pic/h2.png"));
    }

    private static Organization hospitals(String key) {
        return Robolectric.buildActivity(Organization.class, new Intent().putExtra("KEY", key)).setup().get();
    }

    /** The list's scroll stops with its end in sight. */
    private static void stopAtEnd(ListView list) {
        // Checks that the last row is visible, then tells the list's scroll listener that
        // scrolling stopped, as an idle fling would.
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void hospitalsShowBannersAndArticlesPageByPage() throws Exception {
        Organization o = hospitals("专科医院");
        ListView list = o.findViewById(R.id.menber_listview);
        // Row 0 is the banner header and row 11 the footer, as the getView calls below show.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 12);
        View header = list.getAdapter().getView(0, null, list);
        ImageView banner = header.findViewById(R.id.stress_bannerid);
        TestServer.waitFor(() -> banner.getDrawable() != null);
        // The first banner opens article 7.
        banner.performClick();
        assertEquals("7", started(o, DetailActivity.class).getStringExtra("id"));
        header.findViewById(R.id.stress1_bannerid).performClick();   // the second of three banners
        assertEquals("8", started(o, DetailActivity.class).getStringExtra("id"));
        // The list item at position 2 opens article 8.
        shadowOf(list).performItemClick(2);
        assertEquals("8", started(o, DetailActivity.class).getStringExtra("id"));

        View footer = list.getAdapter().getView(11, null, list);
        // Scrolls to the footer and lets the main looper lay it out, so it counts as visible.
        list.setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        stopAtEnd(list);
        // The footer shows while the next page is on its way.
        assertEquals(View.VISIBLE, footer.getVisibility());
        // The next page adds two rows and hides the footer again, and the no-data layout stays
        // hidden.
        TestServer.waitFor(() -> list.getAdapter().getCount() == 14 && footer.getVisibility() == View.GONE);
        assertEquals(View.GONE, o.findViewById(R.id.layout_no_data).getVisibility());
    }

    /** Organization's paging lock: a page is on its way. */
    private static boolean loading(Organization o) {
        try {
            // Read by reflection because the field is private; a missing field fails the test as
            // an AssertionError.
            Field lock = Organization.class.getDeclaredField("lock1");
            lock.setAccessible(true);
            return lock.getBoolean(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void noArticlesShowTheNoDataLayoutAndNoPageIsAskedTwice() throws Exception {
        // A KEY with no articles shows the no-data layout.
        Organization none = hospitals("没有这类");
        TestServer.waitFor(() -> none.findViewById(R.id.layout_no_data).getVisibility() == View.VISIBLE);

        // Reaching the end while the first page loads asks for no other page.
        List<Runnable> held = new ArrayList<>();
        ActivityController<Organization> c = Robolectric.buildActivity(Organization.class,
                new Intent().putExtra("KEY", "专科医院"));
        // Set before setup, so both requests made while the screen is created are held instead of
        // run.
        c.get().asyncHttpClient.setThreadPool(TestServer.holding(held));
        Organization o = c.setup().get();
        ListView list = o.findViewById(R.id.menber_listview);
        // Two held requests: index 0 is the banners' and index 1 the first page's.
        assertEquals(2, held.size());
        held.get(1).run(); // the first page's request: its answer waits on the main looper
        // Runs main-looper tasks one at a time until the page's answer has set the lock, so the
        // end is reached while loading.
        while (!loading(o)) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        stopAtEnd(list);
        // Reaching the end while locked queued no third request.
        assertEquals(2, held.size());
        shadowOf(Looper.getMainLooper()).idle();
        // Letting the answer finish fills the list to 12 rows.
        assertEquals(12, list.getAdapter().getCount());

        // leaving before the banners' answer: it no longer loads pictures for the closed screen
        c.pause().stop().destroy();
        // The held banner request now answers to a destroyed screen, and idling must finish
        // without an exception.
        held.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
