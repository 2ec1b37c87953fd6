/*
 * These tests cover the login gate on the 我的 tab, login with a wrong and then a right password,
 * and registration with a texted code. They also cover the input checks that show toasts on the
 * login, password-change and feedback screens before anything is sent. The helpers at the top type
 * into and click views by id, wait for a given toast, and read started intents; other tests share
 * them. server.lastCode reads the code the test server issued for a phone, and its null result
 * confirms that no code was sent.
 */
package com.talvelix.smallcoup;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.business.MainActivity;
import com.talvelix.smallcoup.business.entity.User;
import com.talvelix.smallcoup.business.http.business.UserHttpRequest;
import com.talvelix.smallcoup.business.login.LoginActivity;
import com.talvelix.smallcoup.business.user.FeedbackActivity;
import com.talvelix.smallcoup.business.user.UpdatePwdActivity;
import com.talvelix.smallcoup.business.user.UserMainFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.xutils.x;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, log in through the login gate, and the checks these screens make. */
public class LoginTest extends AppTest {

    /**
     * The seed account's phone number; its password in these tests is "123456".
     */
    static final String PHONE = "13800000000";

    // ---- helpers shared with AccountJobsTest and UserJobsTest

    /** Sends a request through the app's own request class and waits for the server's answer. */
    static String call(Consumer<OnHttpResponseListener> request) {
        // The listener stores String.valueOf(json), so even a null answer ends the wait as "null";
        // the code and exception are dropped.
        AtomicReference<String> answer = new AtomicReference<>();
        request.accept((code, json, e) -> answer.set(String.valueOf(json)));
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    static boolean canLogIn(String phone, String pwd) {
        // A login the server refuses parses to no User, so this gives false; it lets a test check
        // an account's password without opening a screen.
        return ResulJsonParse.getObj(call(l -> UserHttpRequest.login(phone, pwd, l)), User.class) != null;
    }

    /** The seed user, logged in as LoginActivity does it. */
    static void logIn() {
        // The result is cached directly, the same way LoginActivity stores it, so later screens
        // start logged in.
        ACacheIpm.setUser(ResulJsonParse.getObj(call(l -> UserHttpRequest.login(PHONE, "123456", l)), User.class));
    }

    /** The launcher's 我的 page. */
    static View myTab(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.mainTabUser)).setChecked(true);
        waitFor(() -> true);
        // get() throws if the 我的 fragment is not attached after the tab is checked.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UserMainFragment).findFirst().get().getView();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static void toast(String text) {
        // Waits until the latest toast has exactly this text; a matching toast that has already
        // been replaced by a newer one does not count.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void assertNext(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    // ---- jobs

    @Test
    public void gatedActionOpensLoginWrongPasswordRefusedRightOneLogsIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View me = myTab(main);
        // Tapping the photo while no user is cached starts the login screen instead.
        me.findViewById(R.id.photo).performClick();
        Intent intent = next();
        assertNext(LoginActivity.class, intent);

        // The login screen is built with the gate's own intent, so it receives whatever extras the
        // gate put on it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.phonedzEdit, PHONE);
        type(login, R.id.pwdEdit, "654321");
        click(login, R.id.confirm);
        // With the wrong password, nothing is cached and the screen stays open.
        toast("账号或密码错误");
        assertNull(ACacheIpm.getUser());
        assertFalse(login.isFinishing());

        type(login, R.id.pwdEdit, "123456");
        click(login, R.id.confirm);
        waitFor(login::isFinishing);
        assertEquals(1, ACacheIpm.getUser().getId());
        // The stored user is written to the "ACache" preferences as text that contains the phone.
        assertTrue(x.app().getSharedPreferences("ACache", 0).getString("user", "").contains(PHONE));
        // code 4 reloaded 我的
        assertEquals("小厨娘", text(me, R.id.name));
        // The reloaded page shows the seed user's follow and fan counts.
        assertEquals("2", text(me, R.id.focusNumTv));
        assertEquals("3", text(me, R.id.fensNumTv));
        assertEquals("爱做饭的上班族", text(me, R.id.recommend));
    }

    @Test
    public void registerWithCodeCreatesAccountAndLogsIn() {
        // A phone with no account yet, so the code request succeeds.
        String phone = "13912345678";
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity a = screen.get();
        click(a, R.id.switchTv);
        assertEquals(View.VISIBLE, a.findViewById(R.id.registerLayout).getVisibility());
        type(a, R.id.phonedzEdit, phone);
        click(a, R.id.getCode);
        toast("发送成功");
        // After a successful send, the code button counts down and is disabled until the screen is
        // destroyed.
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.getCode).startsWith("倒计时"));
        assertFalse(a.findViewById(R.id.getCode).isEnabled());
        type(a, R.id.pwdEdit, "abc123");
        type(a, R.id.surePwdEdit, "abc123");
        // The code the test server issued for this phone completes the registration, and the new
        // account can then log in with its password.
        type(a, R.id.yzmEidi, server.lastCode(phone));
        click(a, R.id.confirm);
        waitFor(a::isFinishing);
        assertEquals(phone, ACacheIpm.getUser().getPhone());
        assertTrue(canLogIn(phone, "abc123"));
        screen.pause().stop().destroy(); // ends the countdown
    }

    // ---- rules

    @Test
    public void registerRefusesWrongOrMissingCodeAndKnownPhone() {
        String phone = "13912345678";
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity a = screen.get();
        click(a, R.id.switchTv);
        // A phone that already has an account is refused, and the code button stays enabled.
        type(a, R.id.phonedzEdit, PHONE);
        click(a, R.id.getCode);
        toast("该手机号已注册");
        assertTrue(a.findViewById(R.id.getCode).isEnabled());

        type(a, R.id.phonedzEdit, phone);
        click(a, R.id.getCode);
        toast("发送成功");
        type(a, R.id.pwdEdit, "abc123");
        type(a, R.id.surePwdEdit, "abc123");
        // An empty code fails the local check; a code of the right length that does not match
        // fails on the server.
        type(a, R.id.yzmEidi, "");
        click(a, R.id.confirm);
        toast("请输入正确的验证码");
        // Picks a code that cannot equal the issued one: if the real code is 000000 it sends
        // 111111, otherwise 000000.
        type(a, R.id.yzmEidi, server.lastCode(phone).equals("000000") ? "111111" : "000000");
        click(a, R.id.confirm);
        toast("验证码错误");
        assertNull(ACacheIpm.getUser());
        assertFalse(a.isFinishing());
        assertFalse(canLogIn(phone, "abc123"));
        screen.pause().stop().destroy();
    }

    @Test
    public void emptyFieldChecksStopBeforeAnyRequest() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.confirm);
        toast("手机号码不能为空");
        // A 7-digit number is refused before any code request is made.
        type(login, R.id.phonedzEdit, "1380000");
        click(login, R.id.getCode);
        toast("请输入11位手机号码");
        type(login, R.id.phonedzEdit, PHONE);
        click(login, R.id.confirm);
        toast("密码不能为空");
        // In register mode, passwords that differ are refused before any request.
        click(login, R.id.switchTv);
        type(login, R.id.pwdEdit, "abc123");
        type(login, R.id.surePwdEdit, "abc124");
        click(login, R.id.confirm);
        toast("两次输入的密码不一致");

        UpdatePwdActivity pwd = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        click(pwd, R.id.getCode);
        toast("手机号码不能为空");
        type(pwd, R.id.phonedzEdit, PHONE);
        click(pwd, R.id.confirm);
        toast("密码不能为空");
        type(pwd, R.id.pwdEdit, "abc123");
        type(pwd, R.id.surePwdEdit, "abc123");
        // A 5-digit code fails the local check; a 6-digit code with no logged-in user gives "请登录"
        // instead.
        type(pwd, R.id.yzmEidi, "12345");
        click(pwd, R.id.confirm);
        toast("请输入正确的验证码");
        type(pwd, R.id.yzmEidi, "123456");
        click(pwd, R.id.confirm);
        toast("请登录");

        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Feedback made only of spaces is refused, and the screen stays open.
        type(feedback, R.id.detailEdi, "   ");
        click(feedback, R.id.sureTv);
        toast("请输入反馈内容");
        assertFalse(feedback.isFinishing());
        // No code was ever issued for the seed phone, which shows none of the steps above reached
        // the code request.
        assertNull(server.lastCode(PHONE));
    }
}
