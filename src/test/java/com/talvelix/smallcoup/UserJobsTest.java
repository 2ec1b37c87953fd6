/*
 * Exercises the 我的 screens for a logged-in user: editing the profile, changing the avatar, listing
 * fans and follows, and following from another user's page. Each screen is built with Robolectric
 * from the Intent the previous tap started. Activities started for a result are run separately,
 * and their result is passed back by hand through receiveResult. Checks compare the views with the
 * users, focus and messages rows on the server.
 */
package com.talvelix.smallcoup;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.utils.SettingUtil;
import com.talvelix.smallcoup.base.utils.time.TimeUtil;
import com.talvelix.smallcoup.business.user.FansActivity;
import com.talvelix.smallcoup.business.user.FocusUserActivity;
import com.talvelix.smallcoup.business.user.JobActivity;
import com.talvelix.smallcoup.business.user.UserDetailsActivity;
import com.talvelix.smallcoup.business.user.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;

import static com.talvelix.smallcoup.AccountJobsTest.me;
import static com.talvelix.smallcoup.LoginTest.assertNext;
import static com.talvelix.smallcoup.LoginTest.click;
import static com.talvelix.smallcoup.LoginTest.logIn;
import static com.talvelix.smallcoup.LoginTest.next;
import static com.talvelix.smallcoup.LoginTest.text;
import static com.talvelix.smallcoup.LoginTest.toast;
import static com.talvelix.smallcoup.LoginTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 profile and people: profile and avatar, fans, follows, follow from a user's page. */
public class UserJobsTest extends AppTest {

    /**
     * Before logIn, with no cached user, picking item 1 must still update the shown sex. Logged
     * in, item 0 is saved as sex 0, and the date picker's default is saved as today's date in
     * TimeUtil's format. The address picker's default is saved as the three-level value below, and
     * job list position 3 comes back shown by name and saved as job 4.
     */
    @Test
    public void editProfileSavesToServerAndShowsOnMe() {
        UserInfoActivity none = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(none, R.id.sex); // no user cached yet: the pick is only shown
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", text(none.getWindow().getDecorView(), R.id.sex));
        logIn();
        View me = me();
        me.findViewById(R.id.photo).performClick();
        Intent intent = next();
        assertNext(UserInfoActivity.class, intent);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, intent).setup().get();
        type(info, R.id.userName, "新名字");
        type(info, R.id.recommend, "周末才下厨");
        click(info, R.id.sex);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        click(info, R.id.birthday);
        pickerOk();
        click(info, R.id.addr);
        pickerOk();
        click(info, R.id.job);
        ShadowActivity.IntentForResult forJob = shadowOf(info).getNextStartedActivityForResult();
        JobActivity jobs = Robolectric.buildActivity(JobActivity.class, forJob.intent).setup().get();
        ListView list = jobs.findViewById(R.id.listView);
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        assertTrue(jobs.isFinishing());
        // JobActivity runs as its own Robolectric activity, so its result code and Intent are
        // handed to the profile screen explicitly.
        shadowOf(info).receiveResult(forJob.intent, shadowOf(jobs).getResultCode(), shadowOf(jobs).getResultIntent());
        assertEquals("厨师", text(info.getWindow().getDecorView(), R.id.job));

        click(info, R.id.titleBarRight);
        toast("更新成功");
        waitFor(info::isFinishing);
        JSONObject saved = server.rows("users").get(0);
        assertEquals("新名字", saved.getString("name"));
        assertEquals("周末才下厨", saved.getString("recommend"));
        assertEquals(0, saved.getIntValue("sex"));
        assertEquals(TimeUtil.getYYMMDDdate(new Date()), saved.getString("birthday"));
        assertEquals("北京市,北京市,东城区", saved.getString("addr"));
        assertEquals(4, saved.getIntValue("job"));
        // The 我的 view taken before editing must update as well, without being rebuilt.
        waitFor(() -> "新名字".equals(text(me, R.id.name)));
        assertEquals("周末才下厨", text(me, R.id.recommend));
    }

    /**
     * After item 0 is picked, the server must store a path starting with upload/, and the cached
     * user must hold the same path. Fetching server address plus path must return exactly the
     * written bytes, and 我的 must load that URL.
     */
    @Test
    public void avatarUploadIsStoredAndItsUrlUsed() throws Exception {
        logIn();
        View me = me();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(new File(pictures, "me.png").toPath(), image);
        // Read access is granted so that the picker can list the file written above.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.photo);
        ShadowActivity.IntentForResult forPhoto = shadowOf(info).getNextStartedActivityForResult();
        assertNext(ImagePickerActivity.class, forPhoto.intent);
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, forPhoto.intent).setup().get();
        // The picker's list is found by its class, so the test does not depend on the library's
        // view ids.
        ListView list = (ListView) find(picker.getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(info).receiveResult(forPhoto.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        toast("更换成功");
        waitFor(info::isFinishing);

        String photo = server.rows("users").get(0).getString("photo");
        assertTrue(photo.startsWith("upload/"));
        assertEquals(photo, ACacheIpm.getUser().getPhoto());
        try (InputStream in = new URL(SettingUtil.getCurrentServerAddress() + photo).openStream()) {
            assertArrayEquals(image, in.readAllBytes());
        }
        waitFor(() -> (SettingUtil.getCurrentServerAddress() + photo).equals(((GlideImageView) me.findViewById(R.id.photo)).getImageUrl()));
    }

    /**
     * User 1 has three fans, listed in this order, and no fan row shows a follow button.
     */
    @Test
    public void myFansAreListed() {
        logIn();
        me().findViewById(R.id.fans).performClick();
        Intent intent = next();
        assertNext(FansActivity.class, intent);
        FansActivity a = Robolectric.buildActivity(FansActivity.class, intent).setup().get();
        RecyclerView rv = rows(a, 3);
        String[] names = {"老王的厨房", "甜点阿May", "汤汤水水"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], text(rv.getChildAt(i), R.id.userName));
            assertEquals(View.GONE, rv.getChildAt(i).findViewById(R.id.focusBtn).getVisibility());
        }
    }

    /**
     * User 1 follows user 2, who is shown first. With the network off a tap must leave the button
     * on 已关注; once it is back on, each tap toggles both the button and the focus row from uid 1 to
     * 2.
     */
    @Test
    public void unfollowAndFollowAgainFromMyFollows() {
        logIn();
        me().findViewById(R.id.focus).performClick();
        Intent intent = next();
        assertNext(FocusUserActivity.class, intent);
        FocusUserActivity a = Robolectric.buildActivity(FocusUserActivity.class, intent).setup().get();
        RecyclerView rv = rows(a, 2);
        assertEquals("老王的厨房", text(rv.getChildAt(0), R.id.userName));
        TextView button = rv.getChildAt(0).findViewById(R.id.focusBtn);
        assertEquals("已关注", button.getText().toString());
        network(false); // a tap the server never got changes nothing, and the button still works
        button.performClick();
        letAnswersLand();
        assertEquals("已关注", button.getText().toString());
        network(true);
        button.performClick();
        waitFor(() -> "+关注".contentEquals(button.getText()));
        assertFalse(follows(1, 2));
        button.performClick();
        waitFor(() -> "已关注".contentEquals(button.getText()));
        assertTrue(follows(1, 2));
    }

    /**
     * The third fan, opened from the fans list, is user 4, not yet followed and with 0 fans.
     * Following adds a focus row from 1 to 4, raises the fan count to 1 and leaves a messages row
     * for uid 4 with msgType 5.
     */
    @Test
    public void followFromAUsersPage() {
        logIn();
        FansActivity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
        rows(fans, 3).getChildAt(2).performClick();
        Intent intent = next();
        assertNext(UserDetailsActivity.class, intent);
        UserDetailsActivity page = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        waitFor(() -> text(root, R.id.desc).equals("一碗好汤暖人心"));
        letAnswersLand(); // the follow state comes after the details
        assertEquals("汤汤水水", text(root, R.id.userName));
        assertEquals("+关注", text(root, R.id.focusBtn));
        assertEquals("0", text(root, R.id.fensNumTv));
        click(page, R.id.focusBtn);
        waitFor(() -> text(root, R.id.focusBtn).equals("已关注") && text(root, R.id.fensNumTv).equals("1"));
        assertTrue(follows(1, 4));
        assertTrue(server.rows("messages").stream().anyMatch(m -> m.getIntValue("uid") == 4 && m.getIntValue("msgType") == 5));

        UserDetailsActivity nobody = Robolectric.buildActivity(UserDetailsActivity.class).setup().get(); // started without a user
        // The follow tap with no user must return normally and leave the name empty.
        click(nobody, R.id.focusBtn);
        assertEquals("", text(nobody.getWindow().getDecorView(), R.id.userName));
    }

    // ---- helpers

    /** The screen's list once it shows n rows (the refresh layout animates before it loads). */
    static RecyclerView rows(Activity a, int n) {
        // The wait needs the adapter to exist, to report n items and to have n child views, so
        // getChildAt(i) gives a row for each i below n. Each poll first advances the main looper
        // 100 ms.
        RecyclerView rv = a.findViewById(R.id.rvBaseRecycler);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == n && rv.getChildCount() == n;
        });
        return rv;
    }

    /**
     * True if any focus row links uid to focusUserId; a duplicate row counts the same as one.
     */
    boolean follows(int uid, int focusUserId) {
        return server.rows("focus").stream().anyMatch(f -> f.getIntValue("uid") == uid && f.getIntValue("focusUserId") == focusUserId);
    }

    /** Taps the picker dialog's 确定. */
    static void pickerOk() {
        // Finds 确定 by its text in the latest dialog's view tree. If no view shows that text, find
        // returns null and the click throws.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(root, "确定").performClick();
        waitFor(() -> true);
    }

    /** The first view that is a TextView showing this text, or of this class. */
    static View find(View v, Object what) {
        // A Class argument matches by isInstance, and anything else matches a TextView whose text
        // equals its toString(). The search checks a view before its children and goes depth-first
        // in child order, so the first match wins. It returns null when nothing matches.
        if (what instanceof Class ? ((Class<?>) what).isInstance(v) : v instanceof TextView && what.toString().contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }
}
