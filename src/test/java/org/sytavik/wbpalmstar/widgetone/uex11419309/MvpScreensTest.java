/*
 * Robolectric tests for the feedback, password recovery, avatar, lottery, SMS login and card bag
 * screens, each running against the test server started before every test. click idles the main
 * looper before clicking, so pending delayed work has run first. clickAndWait clears the toast
 * record, clicks, and then polls until a new toast appears; that toast's text stands for the
 * server's answer. Verification codes come from TestServer.sms once a screen has asked for one,
 * and saved login state is read back through MyApplication.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.ResetPwdActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;
import org.sytavik.wbpalmstar.widgetone.uex11419309.bean.User;
import org.sytavik.wbpalmstar.widgetone.uex11419309.other.LotteryView;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.FeedBackActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.FindPwdActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.HeadPicGvActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.LotteryActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.MessageLoginActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.ui.activity.MyCardBagActivity;

@RunWith(RobolectricTestRunner.class)
public class MvpScreensTest {
    @Before
    public void server() throws Exception {
        TestServer.start();
    }

    private static EditText edit(Activity a, int id) {
        return (EditText) a.findViewById(id);
    }

    /** Clicks once the button's debouncing has let go of the last click. */
    private static void click(Activity a, int id) {
        // Runs any pending main-looper tasks first, so the button's debounce from an earlier click
        // has ended.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** Clicks and waits for the server's message. */
    private static String clickAndWait(Activity a, int id) throws Exception {
        // Reset first, or a toast left from an earlier step would end the wait at once with the
        // wrong text.
        ShadowToast.reset();
        click(a, id);
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        edit(a, R.id.feedback_edt).setText("希望增加用药提醒");
        assertEquals("感谢您的反馈", clickAndWait(a, R.id.feedback_btn));
        // On success the screen both shows the toast and finishes.
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefusedByTheServer() throws Exception {
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // With the text left empty the request is still sent, and the server's refusal comes back
        // as the toast.
        assertEquals("反馈内容不能为空", clickAndWait(a, R.id.feedback_btn));
    }

    @Test
    public void findPwdGetsTheCodeAndGoesOnToReset() throws Exception {
        FindPwdActivity a = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        // A number that is too short is refused on the device with a toast and no request, so no
        // wait is needed.
        edit(a, R.id.find_telphone_edit_id).setText("1230000");
        click(a, R.id.getCode_Btn_id);
        assertEquals("不合法的电话号码", ShadowToast.getTextOfLatestToast());
        edit(a, R.id.find_telphone_edit_id).setText("13800000001");
        assertEquals("验证码已发送", clickAndWait(a, R.id.getCode_Btn_id));
        // The code field stays empty; the code can only be read from the server's SMS record.
        assertEquals(0, edit(a, R.id.find_code_edit_id).length());
        String code = TestServer.sms("13800000001");
        edit(a, R.id.find_code_edit_id).setText(code);
        // After the verify answer, the next screen must be ResetPwdActivity, and the code must be
        // stored in the application's properties.
        clickAndWait(a, R.id.findpwd_success_btn_id);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ResetPwdActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(code, ((MyApplication) MyApplication.getContext()).getProperty("code"));
    }

    @Test
    public void codesGoOnlyToKnownPhonesAndMustMatch() throws Exception {
        FindPwdActivity a = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        edit(a, R.id.find_telphone_edit_id).setText("13999999999");
        // The server refuses to send a code to an unregistered number.
        assertEquals("该手机号未注册", clickAndWait(a, R.id.getCode_Btn_id));
        edit(a, R.id.find_telphone_edit_id).setText("13800000001");
        // A code that was never sent fails the match, and the screen stays open.
        edit(a, R.id.find_code_edit_id).setText("x");
        assertEquals("验证码错误", clickAndWait(a, R.id.findpwd_success_btn_id));
        assertFalse(a.isFinishing());
    }

    @Test
    public void choosingAnAvatarUpdatesTheFace() throws Exception {
        // This screen's user is set through the uid and uname setters.
        User user = new User();
        user.setUid("1");
        user.setUname("张三");
        ((MyApplication) MyApplication.getContext()).saveLoginInfo(user);
        HeadPicGvActivity a = Robolectric.buildActivity(HeadPicGvActivity.class).setup().get();
        GridView grid = a.findViewById(R.id.head_gv_pic);
        // The adapter is set only once the server's picture list arrives.
        TestServer.waitFor(() -> grid.getAdapter() != null);
        assertEquals(6, grid.getAdapter().getCount());
        assertEquals(3, grid.getNumColumns());
        ShadowToast.reset();
        // Position 1 picks the second picture, whose file name ends in h2.
        grid.performItemClick(null, 1, 1);
        TestServer.waitFor(a::isFinishing);
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        User saved = ((MyApplication) MyApplication.getContext()).getLoginInfo();
        assertTrue(saved.getUface().endsWith("pic/h2.png"));
        assertEquals("张三", saved.getUname());
        // Logging in by code straight against the server shows that the new face was stored there,
        // not only on the device.
        TestServer.get(System.getProperty("server.url") + "getcode?telphone=13800000001");
        String code = TestServer.sms("13800000001");
        assertTrue(TestServer.get(System.getProperty("server.url") + "messagelogin?telphone=13800000001&code=" + code).contains("pic/h2.png"));
    }

    @Test
    public void lotteryShowsNineCellsAndLandsOnOnePrize() throws Exception {
        LotteryActivity a = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        LotteryView view = a.findViewById(R.id.lotteryview);
        // Nine cells arrive from the server. Child 4, the middle one in order, starts the draw.
        TestServer.waitFor(() -> view.getChildCount() == 9);
        view.getChildAt(4).performClick();
        // Thirty seconds of looper time let the whole spin run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Counts the selected cells after the spin: exactly one must stay lit, and it must not be
        // the start cell.
        int lit = 0;
        for (int i = 0; i < 9; i++) {
            lit += view.getChildAt(i).isSelected() ? 1 : 0;
        }
        assertEquals(1, lit);
        assertFalse(view.getChildAt(4).isSelected());
    }

    @Test
    public void messageLoginNeedsTheSwipeThenLogsInByCode() throws Exception {
        MessageLoginActivity a = Robolectric.buildActivity(MessageLoginActivity.class).setup().get();
        ImageView captcha = a.findViewById(R.id.swipeCaptchaView);
        // the server's picture (64x48) replaces the placeholder (64x64)
        TestServer.waitFor(() -> captcha.getDrawable().getIntrinsicHeight() == 48);
        edit(a, R.id.find_telphone_edit_id).setText("13800000001");
        // Before the swipe is solved, asking for a code only shows a toast.
        click(a, R.id.getCode_Btn_id);
        assertEquals("请先滑动下面的图片进行验证", ShadowToast.getTextOfLatestToast());

        SeekBar bar = a.findViewById(R.id.dragBar);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // Drags the bar to each position in turn, stopping when a match disables it or after 2000
        // tries. The misses before the match show the robot warning.
        for (int p = 0; bar.isEnabled() && p < 2000; p++) {
            drag.onStartTrackingTouch(bar);
            bar.setProgress(p);
            drag.onStopTrackingTouch(bar);
        }
        assertTrue(ShadowToast.showedToast("你有80%的可能是机器人，现在走还来得及"));
        assertEquals("恭喜你啊 验证成功 可以搞事情了", ShadowToast.getTextOfLatestToast());

        // This check comes after the swipe, so the number check alone is what refuses here.
        edit(a, R.id.find_telphone_edit_id).setText("1380000");
        click(a, R.id.getCode_Btn_id);
        assertEquals("不合法的电话号码", ShadowToast.getTextOfLatestToast());
        edit(a, R.id.find_telphone_edit_id).setText("13800000001");
        clickAndWait(a, R.id.getCode_Btn_id);
        assertEquals(0, edit(a, R.id.find_code_edit_id).length());
        edit(a, R.id.find_code_edit_id).setText(TestServer.sms("13800000001"));
        assertEquals("登录成功", clickAndWait(a, R.id.findpwd_success_btn_id));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyCardBagActivity.class.getName(), next.getComponent().getClassName());
        // The card bag screen receives the logged-in user's id as uid.
        assertEquals("1", next.getStringExtra("uid"));
        User saved = ((MyApplication) MyApplication.getContext()).getLoginInfo();
        assertEquals("张三", saved.getUname());
        assertEquals("13800000001", saved.getUtelphone());

        // Built with the same intent, so it loads the cards for that uid.
        MyCardBagActivity bag = Robolectric.buildActivity(MyCardBagActivity.class, next).setup().get();
        android.widget.ListView cards = bag.findViewById(R.id.my_card_bag_lv);
        TestServer.waitFor(() -> cards.getAdapter().getCount() == 3);
    }

    @Test
    public void aWrongSmsCodeDoesNotLogIn() throws Exception {
        MessageLoginActivity a = Robolectric.buildActivity(MessageLoginActivity.class).setup().get();
        edit(a, R.id.find_telphone_edit_id).setText("13800000001");
        // A code entered without asking for one is refused.
        edit(a, R.id.find_code_edit_id).setText("000");
        assertEquals("验证码错误", clickAndWait(a, R.id.findpwd_success_btn_id));
        // A failed login starts no screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
