/*
 * Robolectric tests for the launcher, login, registration, the me tab and LeanUtils, run against
 * StandIn, which serves SMS codes and records every REST request. The helpers drive real
 * activities: they type into fields, tap views, pop the next started intent and filter recorded
 * requests by path. Tests compare request counts taken before and after an action, so requests
 * from earlier tests in the run do not matter. Fresh phone numbers keep accounts from colliding.
 */
package com.fenrelia.dianjing.APP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrelia.dianjing.APP.utils.LeanUtils;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

public class AccountTest extends AppTestBase {
    /**
     * This counter makes numbers differ even when two calls read the same microsecond.
     */
    private static int serial;

    private static String phone() {
        // Builds "137" plus eight digits taken from microseconds plus the counter, modulo 10^8.
        // For example, 5000000123 µs with serial 0 gives "13700000123".
        return String.format("137%08d", (System.nanoTime() / 1000 + serial++) % 100000000);
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static Class<?> next(Activity activity) {
        // Each call consumes one started intent, so a second call sees the next one, or null if
        // there is none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : shadowOf(intent).getIntentClass();
    }

    private static List<RecordedRequest> lean(String path) {
        List<RecordedRequest> out = new ArrayList<>();
        for (RecordedRequest r : StandIn.requests()) {
            // Keeps requests whose request line contains the REST prefix followed by path. An
            // empty path matches every such request.
            if (r.getRequestLine().contains("leancloud.sample-host.example/1.1/" + path)) out.add(r);
        }
        return out;
    }

    private static MainActivity_zc signUp(String name, String phone, String psw) throws Exception {
        return signUp(name, phone, psw, true);
    }

    /** Fills the form, asks for the SMS code and types it (or a wrong one), then taps register. */
    private static MainActivity_zc signUp(String name, String phone, String psw, boolean rightCode) throws Exception {
        MainActivity_zc zc = Robolectric.buildActivity(MainActivity_zc.class).setup().get();
        type(zc, R.id.et_user, name);
        type(zc, R.id.et_phonenum1, phone);
        type(zc, R.id.et_password1, psw);
        TextView send = zc.findViewById(R.id.et_yzm1);
        send.performClick();
        // The code has to be sent before it can be looked up; the test waits until the send button
        // reads 已发送.
        waitFor(() -> send.getText().toString().equals("已发送"));
        // StandIn.smsCode returns the code issued for the +86-prefixed number.
        type(zc, R.id.et_code, rightCode ? StandIn.smsCode("+86" + phone) : "wrong");
        zc.findViewById(R.id.btn_zc).performClick();
        // Success finishes the activity and failure shows a toast, so either one ends the wait.
        waitFor(() -> zc.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return zc;
    }

    private static MainActivity_login login(String phone, String psw) {
        MainActivity_login login = Robolectric.buildActivity(MainActivity_login.class).setup().get();
        type(login, R.id.et_phonenum, phone);
        type(login, R.id.et_password, psw);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void launcher() throws Exception {
        MainActivity_ys1 ys = Robolectric.buildActivity(MainActivity_ys1.class).setup().get();
        ys.findViewById(R.id.img_ty).performClick();
        // Tapping img_ty opens the login screen.
        assertEquals(MainActivity_login.class, next(ys));
        ys.findViewById(R.id.tv_ys1).performClick();
        Intent user = shadowOf(ys).getNextStartedActivity();
        ys.findViewById(R.id.tv_ys2).performClick();
        Intent privacy = shadowOf(ys).getNextStartedActivity();
        // The two intents popped above launch the agreement screens exactly as the launcher built
        // them.
        Activity a = Robolectric.buildActivity(MainActivity_xieyi11.class, user).setup().get();
        Activity b = Robolectric.buildActivity(MainActivity_xieyi.class, privacy).setup().get();
        assertTrue(texts(a.getWindow().getDecorView()).contains("用户协议"));
        assertTrue(texts(b.getWindow().getDecorView()).contains("隐私政策"));
        // tv_fh closes only the agreement screen, not the launcher beneath it.
        a.findViewById(R.id.tv_fh).performClick();
        assertTrue(a.isFinishing());
        assertFalse(ys.isFinishing());
        ys.findViewById(R.id.tv_bty).performClick();
        assertTrue(ys.isFinishing());

        // With ok already true, the launcher skips straight to MainActivity_zy1 and finishes.
        prefs("has").edit().putBoolean("ok", true).commit();
        MainActivity_ys1 again = Robolectric.buildActivity(MainActivity_ys1.class).setup().get();
        assertEquals(MainActivity_zy1.class, next(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void login() throws Exception {
        String phone = phone();
        // Registers first, so the login below has an account to find.
        assertTrue(signUp("u" + phone, phone, "pw1").isFinishing());

        MainActivity_login good = login(phone, "pw1");
        waitFor(good::isFinishing);
        assertEquals(MainActivity_zy1.class, next(good));
        // A good login sets has/ok and stores the user name in prefs data under et_user.
        assertTrue(prefs("has").getBoolean("ok", false));
        assertEquals("u" + phone, prefs("data").getString("et_user", null));

        // Resetting ensures the latest toast comes from this attempt.
        ShadowToast.reset();
        MainActivity_login bad = login(phone, "wrong");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("登录失败，手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(bad.isFinishing());
        assertEquals(null, next(bad));

        // Counts every REST request so far, so the empty-password case can be shown to send none.
        int sent = lean("").size();
        MainActivity_login empty = login(phone, "");
        assertEquals("手机号或密码不能为空", ShadowToast.getTextOfLatestToast());
        // Waits 500 ms so that any late request would have been recorded.
        settle(500);
        assertEquals(sent, lean("").size());
        assertFalse(empty.isFinishing());
    }

    @Test
    public void register() throws Exception {
        MainActivity_zc zc = Robolectric.buildActivity(MainActivity_zc.class).setup().get();
        TextView code = zc.findViewById(R.id.et_yzm1);
        type(zc, R.id.et_user, "someone");
        // A five-digit number fails the format check before any SMS request is sent.
        type(zc, R.id.et_phonenum1, "12345");
        int smsSent = lean("requestMobilePhoneVerify").size();
        code.performClick();
        assertEquals("手机号或者邮箱账号格式不正确，不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(smsSent, lean("requestMobilePhoneVerify").size());

        String phone = phone();
        type(zc, R.id.et_phonenum1, phone);
        code.performClick();
        waitFor(() -> lean("requestMobilePhoneVerify").size() > smsSent);
        RecordedRequest sms = lean("requestMobilePhoneVerify").get(smsSent);
        assertEquals("POST", sms.getMethod());
        // clone reads the body without consuming it, so later reads still see it.
        assertTrue(sms.getBody().clone().readUtf8().contains(phone));
        code.performClick();
        // A second tap while the code is pending only changes the button text.
        assertEquals("请勿重新点击", code.getText().toString());

        ShadowToast.reset();
        int users = lean("users").size();
        MainActivity_zc unverified = signUp("u" + phone, phone, "pw2", false);
        assertEquals("验证码错误注册失败", ShadowToast.getTextOfLatestToast());
        assertFalse(unverified.isFinishing());
        // A wrong code stops before any users request is sent.
        assertEquals(users, lean("users").size());

        ShadowToast.reset();
        MainActivity_zc ok = signUp("u" + phone, phone, "pw2");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ok.isFinishing());
        // pass must be two runs of Base64 characters joined by a colon.
        assertTrue(prefs("has").getString("pass", "").matches("[A-Za-z0-9+/=]+:[A-Za-z0-9+/=]+"));
        MainActivity_login in = login(phone, "pw2");
        waitFor(in::isFinishing);
        assertEquals(MainActivity_zy1.class, next(in));

        ShadowToast.reset();
        // Reusing the name with a new number fails with the same toast as a wrong code.
        MainActivity_zc taken = signUp("u" + phone, phone(), "pw3");
        assertEquals("验证码错误注册失败", ShadowToast.getTextOfLatestToast());
        assertFalse(taken.isFinishing());
    }

    private static MainActivity_zy1 meTab() {
        MainActivity_zy1 zy = Robolectric.buildActivity(MainActivity_zy1.class).setup().get();
        zy.findViewById(R.id.me_ly).performClick();
        // Idling runs the posted tab switch before any view is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return zy;
    }

    private static Dialog click(Activity activity, int row) {
        activity.findViewById(row).performClick();
        // Takes the dialog that the row tap just opened and requires it to be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void meTabRows() throws Exception {
        // The name and the login flag are set before launch, so the me tab reads them on creation.
        prefs("data").edit().putString("et_user", "小明").commit();
        prefs("has").edit().putBoolean("ok", true).commit();
        MainActivity_zy1 zy = meTab();
        assertEquals("小明", ((TextView) zy.findViewById(R.id.nameloge)).getText().toString());

        zy.findViewById(R.id.tv_xy).performClick();
        assertEquals(MainActivity_xieyi11.class, next(zy));
        zy.findViewById(R.id.tv_ys11).performClick();
        assertEquals(MainActivity_xieyi.class, next(zy));
        zy.findViewById(R.id.tv_ysgw).performClick();
        Intent web = shadowOf(zy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // tv_ysgw opens the privacy page in an external viewer through ACTION_VIEW.
        assertEquals("http://www.privacy-page.example/yinsi.html", web.getDataString());

        Dialog cache = click(zy, R.id.tv_hc11);
        // Confirming the cache dialog dismisses it and shows 已清理.
        cache.findViewById(R.id.btn_queren11).performClick();
        assertFalse(cache.isShowing());
        assertEquals("已清理", ShadowToast.getTextOfLatestToast());
        Dialog feedback = click(zy, R.id.tv_yj);
        feedback.findViewById(R.id.bt_yjok).performClick();
        assertEquals("已反馈", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(click(zy, R.id.tv_8).getWindow().getDecorView()).isEmpty());

        // Confirming tv_zx7's dialog clears has/ok, opens login and finishes the tab activity.
        click(zy, R.id.tv_zx7).findViewById(R.id.bt_qr).performClick();
        assertFalse(prefs("has").getBoolean("ok", true));
        assertEquals(MainActivity_login.class, next(zy));
        assertTrue(zy.isFinishing());

        MainActivity_zy1 other = meTab();
        other.findViewById(R.id.tv_tc11).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void leanUtils() throws Exception {
        String phone = phone();
        // These baselines let the counts below ignore requests made by earlier tests.
        int users = lean("users").size(), logins = lean("login").size(), saves = lean("classes/user").size();
        new LeanUtils().registered("n" + phone, phone, "pw4", "");
        waitFor(() -> lean("users").size() == users + 1);
        LeanUtils user = new LeanUtils();
        user.LoginUser("n" + phone, "pw4");
        waitFor(() -> prefs("has").getBoolean("ok", false));
        // The wrong-password call returns false.
        assertFalse(user.LoginUser("n" + phone, "wrong"));
        prefs("has").edit().putBoolean("ok", false).commit();
        new LeanUtils().loginPhone(phone, "pw4");
        waitFor(() -> prefs("has").getBoolean("ok", false));
        // Three logins are expected: two LoginUser calls and one loginPhone call.
        assertEquals(logins + 3, lean("login").size());

        LeanUtils lean = new LeanUtils();
        lean.addUser("张三", phone, "pw4", "1");
        // A new phone adds two requests, a lookup by userPhone and a create, so saves+2.
        waitFor(() -> lean("classes/user").size() == saves + 2);
        lean.addUser("李四", phone, "pw5", "1");
        // The same phone adds only the lookup, so the count rises by one to saves+3.
        waitFor(() -> lean("classes/user").size() == saves + 3);
        String other = phone();
        lean.addUser("王五", other, "pw6", "1");
        // A fresh number again adds a lookup and a create, giving saves+5.
        waitFor(() -> lean("classes/user").size() == saves + 5);
        // Waits so that any late update request would also be recorded.
        settle(300);
        String all = "";
        List<RecordedRequest> sent = lean("classes/user");
        // Joins the request line and body of each new request into one text for the checks below.
        for (RecordedRequest r : sent.subList(saves, sent.size())) all += r.getRequestLine() + r.getBody().clone().readUtf8() + "\n";
        assertTrue(all.contains("POST") && all.contains("张三") && all.contains(phone));
        assertTrue(all.contains("GET") && all.contains("userPhone") && all.contains(phone));
        // 李四 never appears and no PUT is sent, so an existing phone is neither saved again nor
        // updated.
        assertTrue(all.contains("王五") && !all.contains("李四") && !all.contains("PUT"));
        // A pass field is sent, but neither plain password appears in any request.
        assertTrue(all.contains("\"pass\"") && !all.contains("pw4") && !all.contains("pw6"));
    }
}
