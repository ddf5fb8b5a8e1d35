/*
 * Robolectric tests that drive the login, registration, find-password and reset-password screens
 * against TestServer. Each form's local checks are verified through the toast they show. Server
 * round trips are followed by waiting for a toast or for the screen to finish. Accounts created or
 * changed on one screen are proven by logging in afterwards.
 */
package org.sytavik.wbpalmstar.widgetone.uex11419309;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.FindPwdActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.LoginActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.RegisterActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.activity.ResetPwdActivity;
import org.sytavik.wbpalmstar.widgetone.uex11419309.application.MyApplication;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    @Before
    public void server() throws Exception {
        // Every test talks to this server, and the login test expects it to know 13800000001 with
        // password secret1.
        TestServer.start();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Reads an edit field's current text, so tests can check what a screen did or did not fill in.
     */
    private static String text(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    /** Fills the login form, submits it and waits for the screen to close or a new message. */
    private static LoginActivity login(String tel, String pwd) throws Exception {
        // Builds a fresh login screen on each call and ticks the agreement, which the submit
        // checks before anything else.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.agreementCheckBox)).setChecked(true);
        type(a, R.id.login_telphone_edit_id, tel);
        type(a, R.id.user_pwd_edit_id, pwd);
        // Reset so that a toast from an earlier step cannot end the wait below.
        ShadowToast.reset();
        a.findViewById(R.id.login_sumbit_btn_id).performClick();
        // Returns in either case; callers tell success (the screen finishing) from refusal (a
        // toast).
        TestServer.waitFor(() -> a.isFinishing() || ShadowToast.getLatestToast() != null);
        return a;
    }

    @Test
    public void loginRefusesBadInputAndSavesTheUser() throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.findViewById(R.id.login_sumbit_btn_id).performClick();
        // With the agreement unticked, the submit stops at the very first check.
        assertEquals("请先阅读用户协议与隐私政策并勾选同意内容", ShadowToast.getTextOfLatestToast());
        ((CheckBox) a.findViewById(R.id.agreementCheckBox)).setChecked(true);
        // Seven digits fail the phone-number check.
        type(a, R.id.login_telphone_edit_id, "1230000");
        a.findViewById(R.id.login_sumbit_btn_id).performClick();
        assertEquals("不合法的电话号码", ShadowToast.getTextOfLatestToast());
        // A valid number with an empty password reaches the third check; these assertions fix the
        // order of the three checks.
        type(a, R.id.login_telphone_edit_id, "13800000001");
        a.findViewById(R.id.login_sumbit_btn_id).performClick();
        assertEquals("密码不能提交空值", ShadowToast.getTextOfLatestToast());

        // A wrong password leaves the screen open and shows the server's refusal.
        assertFalse(login("13800000001", "wrong").isFinishing());
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());

        // A correct login finishes with RESULT_OK and stores the returned user in MyApplication.
        LoginActivity ok = login("13800000001", "secret1");
        assertTrue(ok.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());
        MyApplication app = (MyApplication) MyApplication.getContext();
        assertEquals("张三", app.getLoginInfo().getUsername());
        assertEquals("13800000001", app.getLoginInfo().getTelphone());
        assertEquals("1", app.getLoginInfo().getId());
    }

    @Test
    public void registerFetchesTheCodeAndStoresTheUser() throws Exception {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // An empty form is refused locally, before any request.
        a.findViewById(R.id.register_success_btn_id).performClick();
        assertEquals("以上内容不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.register_telphone_edit_id, "13900000002");
        ShadowToast.reset();
        a.findViewById(R.id.getCode_Btn_id).performClick();
        // Waits for the answer to the code request.
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("获取验证码成功：", ShadowToast.getTextOfLatestToast());
        // The countdown keeps the code button disabled while it runs.
        assertFalse(a.findViewById(R.id.getCode_Btn_id).isEnabled());
        // the code comes by text message only: neither the answer nor the screen holds it
        assertEquals("", text(a, R.id.register_code_edit_id));
        // TestServer.sms gives the code that was sent to that phone.
        type(a, R.id.register_code_edit_id, TestServer.sms("13900000002"));
        type(a, R.id.register_username_edit_id, "李四");
        type(a, R.id.register_pwd_edit_id, "pw1");
        type(a, R.id.register_sure_pwd_edit_id, "pw2");
        // Mismatched password and confirmation are refused locally, with no request.
        a.findViewById(R.id.register_success_btn_id).performClick();
        assertEquals("密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.register_sure_pwd_edit_id, "pw1");
        a.findViewById(R.id.register_success_btn_id).performClick();
        // A successful registration closes the screen.
        TestServer.waitFor(a::isFinishing);
        assertEquals("注册成功：", ShadowToast.getTextOfLatestToast());

        // The new account can log in with its password, so the server stored it.
        assertTrue(login("13900000002", "pw1").isFinishing());
    }

    @Test
    public void findPasswordMatchesTheCodeAndResetsThePassword() throws Exception {
        // First registers 13700000003 with password "old" through the register screen.
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(r, R.id.register_telphone_edit_id, "13700000003");
        r.findViewById(R.id.getCode_Btn_id).performClick();
        // Waits until the server holds a code for that phone, rather than for a toast.
        TestServer.waitFor(() -> TestServer.sms("13700000003") != null);
        type(r, R.id.register_code_edit_id, TestServer.sms("13700000003"));
        type(r, R.id.register_username_edit_id, "王五");
        type(r, R.id.register_pwd_edit_id, "old");
        type(r, R.id.register_sure_pwd_edit_id, "old");
        r.findViewById(R.id.register_success_btn_id).performClick();
        TestServer.waitFor(r::isFinishing);

        FindPwdActivity f = Robolectric.buildActivity(FindPwdActivity.class).setup().get();
        type(f, R.id.find_telphone_edit_id, "13700000003");
        type(f, R.id.find_code_edit_id, "000000x");
        ShadowToast.reset();
        // A made-up code is rejected by the server.
        f.findViewById(R.id.findpwd_success_btn_id).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // Asking for a code here reports it sent but leaves the typed code in place, as the next
        // assertion checks.
        f.findViewById(R.id.getCode_Btn_id).performClick();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("000000x", text(f, R.id.find_code_edit_id));
        type(f, R.id.find_code_edit_id, TestServer.sms("13700000003"));
        // A correct code finishes the screen and starts ResetPwdActivity; that intent is reused to
        // build the reset screen.
        f.findViewById(R.id.findpwd_success_btn_id).performClick();
        TestServer.waitFor(f::isFinishing);
        Intent next = shadowOf(f).getNextStartedActivity();
        assertEquals(ResetPwdActivity.class.getName(), next.getComponent().getClassName());

        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class, next).setup().get();
        // An empty new password is refused locally.
        reset.findViewById(R.id.resetpwd_sumbit_btn_id).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.resetpwd_new_pwd_edit_id, "new");
        reset.findViewById(R.id.resetpwd_sumbit_btn_id).performClick();
        TestServer.waitFor(reset::isFinishing);

        // After the reset the old password fails and the new one logs in.
        assertFalse(login("13700000003", "old").isFinishing());
        assertTrue(login("13700000003", "new").isFinishing());
    }
}
