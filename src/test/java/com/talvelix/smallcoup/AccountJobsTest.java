/*
 * Robolectric tests for the settings screen and the 我的 tab entries, using helpers statically
 * imported from LoginTest plus the server and waitFor members used without import. Each test
 * builds activities from the intent the previous screen fired, taps views, and checks toasts,
 * cached state, server rows and the next started intent. The local helpers build the main tab or
 * the settings screen, confirm the latest dialog after checking its message, and check the restart
 * path.
 */
package com.talvelix.smallcoup;

import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.business.MainActivity;
import com.talvelix.smallcoup.business.login.LoginActivity;
import com.talvelix.smallcoup.business.user.FeedbackActivity;
import com.talvelix.smallcoup.business.user.PrivacyPolicyActivity;
import com.talvelix.smallcoup.business.user.ProtocolActivity;
import com.talvelix.smallcoup.business.user.SettingActivity;
import com.talvelix.smallcoup.business.user.UpdatePwdActivity;
import com.talvelix.smallcoup.business.view.dialog.VersionDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.xutils.x;

import java.util.List;

import static com.talvelix.smallcoup.LoginTest.PHONE;
import static com.talvelix.smallcoup.LoginTest.assertNext;
import static com.talvelix.smallcoup.LoginTest.canLogIn;
import static com.talvelix.smallcoup.LoginTest.click;
import static com.talvelix.smallcoup.LoginTest.logIn;
import static com.talvelix.smallcoup.LoginTest.myTab;
import static com.talvelix.smallcoup.LoginTest.next;
import static com.talvelix.smallcoup.LoginTest.text;
import static com.talvelix.smallcoup.LoginTest.toast;
import static com.talvelix.smallcoup.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 设置 and the 我的 entries. */
public class AccountJobsTest extends AppTest {

    static View me() {
        // Runs a fresh MainActivity through setup and returns its 我的 tab view.
        return myTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Taps 确定 in the confirm dialog just shown. */
    static void confirm(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog shows a different message; the ids match the CoupDialog
        // layout, so VersionDialog is covered as well.
        assertEquals(message, text(d.getWindow().getDecorView(), R.id.content));
        d.findViewById(R.id.sureTv).performClick();
    }

    /** The launch intent was started and the process "killed" (Robolectric only records the kill). */
    static Intent restarted() {
        Intent launch = next();
        // The restart must launch MainActivity and record a kill of the current process.
        assertNext(MainActivity.class, launch);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        return launch;
    }

    @Test
    public void logOutRestartsTheAppLoggedOut() {
        logIn();
        me().findViewById(R.id.set).performClick();
        Intent intent = next();
        assertNext(SettingActivity.class, intent);
        // Built from the fired intent so that any extras reach the screen.
        SettingActivity set = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, set.findViewById(R.id.loginOut).getVisibility());
        click(set, R.id.loginOut);
        confirm("你确定退出吗?");
        assertNull(ACacheIpm.getUser());
        // Checks that both the cached user and the "user" entry in the "ACache" preferences are
        // cleared.
        assertNull(x.app().getSharedPreferences("ACache", 0).getString("user", null));

        Intent launch = restarted();
        // After the relaunch the tab reads 点击登录, and the settings entry routes to login instead.
        View me = myTab(Robolectric.buildActivity(MainActivity.class, launch).setup().get());
        assertEquals("点击登录", text(me, R.id.name));
        me.findViewById(R.id.set).performClick();
        assertNext(LoginActivity.class, next());
    }

    @Test
    public void deleteAccountRemovesItOnTheServer() {
        logIn();
        SettingActivity set = settings();
        click(set, R.id.delUser);
        confirm("注销账号会将您的个人信息记录等从系统上全部删除，你确定注销吗？");
        // The deletion completes asynchronously, so the test waits for the cached user to be
        // cleared before checking the restart.
        waitFor(() -> ACacheIpm.getUser() == null);
        restarted();
        assertFalse(canLogIn(PHONE, "123456"));
        // No follow row may remain with 1 in uid or focusUserId.
        assertTrue(server.rows("focus").stream().noneMatch(f -> f.getIntValue("uid") == 1 || f.getIntValue("focusUserId") == 1));
    }

    @Test
    public void changePasswordWithSmsCode() {
        logIn();
        click(settings(), R.id.updatePwd);
        Intent intent = next();
        assertNext(UpdatePwdActivity.class, intent);
        ActivityController<UpdatePwdActivity> screen = Robolectric.buildActivity(UpdatePwdActivity.class, intent).setup();
        UpdatePwdActivity a = screen.get();
        type(a, R.id.phonedzEdit, PHONE);
        click(a, R.id.getCode);
        toast("发送成功");
        // The countdown has started when the button text begins with 倒计时, and the button must stay
        // disabled while it runs.
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.getCode).startsWith("倒计时"));
        assertFalse(a.findViewById(R.id.getCode).isEnabled());
        type(a, R.id.pwdEdit, "654321");
        type(a, R.id.surePwdEdit, "654321");
        // Uses the code the fake server recorded for this phone.
        type(a, R.id.yzmEidi, server.lastCode(PHONE));
        click(a, R.id.confirm);
        waitFor(a::isFinishing);
        toast("修改成功");
        assertFalse(canLogIn(PHONE, "123456"));
        assertTrue(canLogIn(PHONE, "654321"));
        screen.pause().stop().destroy(); // ends the countdown
    }

    @Test
    public void feedbackIsKeptByTheServer() {
        // Runs without logging in, so feedback is reachable while logged out.
        me().findViewById(R.id.feedback).performClick();
        Intent intent = next();
        assertNext(FeedbackActivity.class, intent);
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        type(a, R.id.detailEdi, "希望增加夜间模式");
        click(a, R.id.sureTv);
        toast("提交成功");
        assertTrue(a.isFinishing());
        List<JSONObject> kept = server.rows("feedbacks");
        // Exactly one row is stored, holding the typed text.
        assertEquals(1, kept.size());
        assertEquals("希望增加夜间模式", kept.get(0).getString("content"));
    }

    @Test
    public void shareAppOpensTheSystemChooser() {
        me().findViewById(R.id.shareApp).performClick();
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("分享", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://www.baidu.com", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void checkUpdateOffersTheNewerVersion() {
        click(settings(), R.id.checkUpdate);
        // The update check is asynchronous, and the latest dialog must be a VersionDialog rather
        // than another dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog);
        confirm("最新版本：2.0，是否立即更新？");
        Intent download = next();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // The confirm opens the download URL that the server returned with ACTION_VIEW.
        assertEquals("https://www.example.com/smallcoup-2.0.apk", download.getDataString());
    }

    @Test
    public void agreementPolicyAndAccountSecurity() {
        SettingActivity set = settings();
        click(set, R.id.protocol);
        Intent intent = next();
        assertNext(ProtocolActivity.class, intent);
        ProtocolActivity protocol = Robolectric.buildActivity(ProtocolActivity.class, intent).setup().get();
        // The protocol text loads asynchronously, so the test waits for its opening words.
        waitFor(() -> text(protocol.getWindow().getDecorView(), R.id.content).startsWith("小妙招用户协议"));

        click(set, R.id.policy);
        intent = next();
        assertNext(PrivacyPolicyActivity.class, intent);
        WebView web = Robolectric.buildActivity(PrivacyPolicyActivity.class, intent).setup().get().findViewById(R.id.content);
        // The WebView shadow records the URL the privacy screen loaded.
        assertEquals("https://policy-host.example/privacyPolicy", shadowOf(web).getLastLoadedUrl());

        click(set, R.id.accont);
        toast("暂未开放");
    }

    // ---- rules

    @Test
    public void sameVersionIsUpToDate() {
        // Sets the installed version name to the 2.0 the server offers, which DeviceUtils reports.
        // The check then only toasts, and no dialog is shown.
        shadowOf(x.app().getPackageManager()).getInternalMutablePackageInfo(x.app().getPackageName()).versionName = "2.0";
        click(settings(), R.id.checkUpdate);
        toast("最新版本");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
