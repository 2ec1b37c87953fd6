/*
 * Exercises the recipe details screen and what it leads to: likes, collect folders, following the
 * author, reports, sharing, author profiles, my works and browsing history. Most tests open
 * details by id, act on its views, then compare both the screen and the rows server.rows returns
 * for the affected table. That ties each UI state to the stored data. The static helpers at the
 * top read view state, such as drawable resource ids and adapter sizes, and count table rows or
 * local history ids. Helpers such as until, text and root come in through the static import and
 * AppTest.
 */
package com.talvelix.smallcoup;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.business.MainActivity;
import com.talvelix.smallcoup.business.collect.page.HistoryActivity;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.coupdetails.InformActivity;
import com.talvelix.smallcoup.business.coupdetails.InfromTypeActivity;
import com.talvelix.smallcoup.business.db.DbImpl;
import com.talvelix.smallcoup.business.entity.CoupEntity;
import com.talvelix.smallcoup.business.entity.Dynamic;
import com.talvelix.smallcoup.business.home.page.DynamicImagePreviewActivity;
import com.talvelix.smallcoup.business.home.page.HomeRecommendFragment;
import com.talvelix.smallcoup.business.entity.User;
import com.talvelix.smallcoup.business.http.IHashMap;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;
import com.talvelix.smallcoup.business.http.business.CoupHttpRequest;
import com.talvelix.smallcoup.business.http.business.DynamicHttpRequest;
import com.talvelix.smallcoup.business.http.business.InitHttpRequest;
import com.talvelix.smallcoup.business.http.business.UserHttpRequest;
import com.talvelix.smallcoup.business.user.UserCoupListFragment;
import com.talvelix.smallcoup.business.user.UserDetailsActivity;
import com.talvelix.smallcoup.business.user.UserDetailsCoupListFragment;
import com.talvelix.smallcoup.business.user.UserDetailsDynamicListFragment;
import com.talvelix.smallcoup.business.user.UserDynamicFragment;
import com.talvelix.smallcoup.business.user.UserMainFragment;
import com.talvelix.smallcoup.business.user.UserShareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.talvelix.smallcoup.HomeJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recipe details and what it opens, profiles, my works, history. */
public class RecipeJobsTest extends AppTest {

    /**
     * Starts details for the given recipe id through an explicit Intent and returns only once the
     * name field is filled. Each call builds a fresh Activity, which is how the like tests read
     * counts again from the server.
     */
    static CoupDetailsActivity details(int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoupDetailsActivity.class).putExtra("id", id);
        CoupDetailsActivity a = Robolectric.buildActivity(CoupDetailsActivity.class, intent).setup().get();
        until(() -> !text(root(a), R.id.coupName).isEmpty());
        letAnswersLand(); // the like, collect and follow states follow the recipe
        return a;
    }

    /**
     * Returns the resource id that the ImageView's drawable was created from, read through
     * Robolectric's drawable shadow, so icon states can be compared with R.mipmap ids.
     */
    static int icon(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * A RecyclerView with no adapter yet would throw here, so callers wait for the screen to load
     * first.
     */
    static int adapterCount(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    /**
     * Counts table rows whose two integer fields equal the given values. For example, rows(likes,
     * "coupId", 2, "fromUid", 1) is 1 after user 1 likes recipe 2 and 0 after the unlike.
     * getIntValue gives 0 for a missing key, so asking for value 0 also matches rows that lack the
     * field.
     */
    static long rows(List<JSONObject> table, String k1, int v1, String k2, int v2) {
        return table.stream().filter(j -> j.getIntValue(k1) == v1 && j.getIntValue(k2) == v2).count();
    }

    /**
     * Returns the recipe ids in the local history database; tests check membership and counts,
     * never order.
     */
    static List<Integer> historyIds() {
        return DbImpl.getInstance().getInfoList().stream().map(CoupEntity::getId).collect(Collectors.toList());
    }

    // ---- jobs

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void recipeDetailsShowTheRecipeAndGoIntoTheHistory() {
        // The 360x640 dp screen with native graphics decides whether the second step row gets laid
        // out, and the null check below depends on that. The recipe opened from the feed is id 1,
        // and opening it must already have put it into history.
        logIn();
        View feed = fragment(launch(), HomeRecommendFragment.class).getView();
        until(() -> count(feed) == 8);
        row(feed, names(feed).indexOf("红烧肉")).performClick();
        View v = root(open(CoupDetailsActivity.class));
        // Like, collect, follow and the three-item recommendation list arrive in separate answers,
        // so the test waits for all four before reading the plain fields.
        until(() -> icon(v, R.id.likeImg) == R.mipmap.like_select_icon && icon(v, R.id.collectImg) == R.mipmap.collect_icon
                && text(v, R.id.focusBtn).equals("已关注") && adapterCount(v, R.id.recommend) == 3);
        assertEquals("红烧肉", text(v, R.id.coupName));
        assertEquals("313 人看过", text(v, R.id.collNum));
        assertEquals("肥而不腻、入口即化的家常红烧肉。", text(v, R.id.descTv));
        assertEquals("炒糖色用小火，颜色变成枣红色即可下肉。", text(v, R.id.alertTv));
        assertEquals("老王的厨房", text(v, R.id.userName));
        assertEquals("1", text(v, R.id.likeNum));
        assertEquals("1", text(v, R.id.collectTv));
        assertEquals(3, adapterCount(v, R.id.materialList));
        RecyclerView steps = v.findViewById(R.id.stepList);
        assertEquals(2, steps.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition gives null for a position that has no laid-out row, so
        // this fails if the screen shows only the first step.
        RecyclerView.ViewHolder second = steps.findViewHolderForAdapterPosition(1);
        assertNotNull("step 2 is cut off", second);
        View step2 = second.itemView;
        // The test asks the parent chain to scroll the whole row into view and lets 100 ms pass.
        // After that, getGlobalVisibleRect returns true only if part of the row is really on
        // screen.
        step2.requestRectangleOnScreen(new Rect(0, 0, step2.getWidth(), step2.getHeight()), true);
        idle(100);
        assertTrue(step2.getGlobalVisibleRect(new Rect()));
        assertEquals("步骤 2", text(step2, R.id.stepIndex));
        assertTrue(historyIds().contains(1));

        steps.getAdapter().notifyDataSetChanged(); // the rows are bound again
        idle(100);
        // The image tap must still work after a rebind and open the preview at the tapped step.
        // With two step images and the second step tapped, the pager holds 2 pages and starts at
        // index 1.
        step2.findViewById(R.id.stepImg).performClick();
        ViewPager images = open(DynamicImagePreviewActivity.class).findViewById(R.id.viewpager);
        assertEquals(2, images.getAdapter().getCount());
        assertEquals(1, images.getCurrentItem());
    }

    /**
     * Recipe 2 starts unliked with a count of 1. One tap makes the count 2 and adds exactly one
     * coupLikes row for recipe 2 from uid 1; a second tap brings them back to 1 and 0.
     */
    @Test
    public void likeAndUnlikeARecipe() {
        logIn();
        CoupDetailsActivity d = details(2);
        View v = root(d);
        until(() -> icon(v, R.id.likeImg) == R.mipmap.like_unselect_icon);
        click(v, R.id.likeLayout);
        until(() -> text(v, R.id.likeNum).equals("2"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.like_select_icon, icon(v, R.id.likeImg));
        assertEquals(1, rows(server.rows("coupLikes"), "coupId", 2, "fromUid", 1));
        click(v, R.id.likeLayout);
        until(() -> text(v, R.id.likeNum).equals("1"));
        assertEquals("取消点赞", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(server.rows("coupLikes"), "coupId", 2, "fromUid", 1));
    }

    @Test
    public void collectIntoANewFolderAndUncollect() {
        logIn();
        // Recipe 3 starts uncollected, and tapping collect opens a folder list dialog that holds
        // two folders before a new one is made.
        CoupDetailsActivity d = details(3);
        View v = root(d);
        until(() -> icon(v, R.id.collectImg) == R.mipmap.collect_un_icon);
        click(v, R.id.collectLayout);
        until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog folders = ShadowDialog.getLatestDialog();
        assertEquals(2, ((ListView) folders.findViewById(R.id.listView)).getCount());
        // The folder dialog and the create dialog both use R.id.creat. Here the tap opens the
        // create dialog, which becomes the latest dialog; on that dialog the same id submits the
        // name.
        folders.findViewById(R.id.creat).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.title)).setText("汤品");
        create.findViewById(R.id.creat).performClick();
        until(() -> !create.isShowing());
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());

        click(v, R.id.collectLayout);
        // A dialog other than the create one means the folder list was opened again. It now holds
        // three entries, and position 2 is the new folder, as the lookup by name below confirms.
        until(() -> ShadowDialog.getLatestDialog() != create);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertEquals(3, list.getCount());
        list.performItemClick(null, 2, 2);
        until(() -> text(v, R.id.collectTv).equals("1"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.collect_icon, icon(v, R.id.collectImg));
        JSONObject folder = server.rows("collectClassifies").stream().filter(f -> f.getString("collectClassifyName").equals("汤品")).findFirst().get();
        assertEquals(1, rows(server.rows("collects"), "coupId", 3, "collectClassifyId", folder.getIntValue("id")));

        click(v, R.id.collectLayout);
        until(() -> text(v, R.id.collectTv).equals("0"));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(server.rows("collects"), "coupId", 3, "uid", 1));

        // the network goes down after the folders came: the recipe stays uncollected
        ShadowDialog.reset();
        // Resetting the dialog shadow first lets this wait tell the new folder list apart from the
        // one used before.
        click(v, R.id.collectLayout);
        until(() -> ShadowDialog.getLatestDialog() != null);
        // The folder list has already loaded, so only the request made by the item tap meets the
        // stopped server.
        server.stop();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        until(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(v, R.id.collectTv));
        assertEquals(R.mipmap.collect_un_icon, icon(v, R.id.collectImg));
    }

    /**
     * Recipe 3's author is user 4. Following adds one focus row from uid 1 to 4 and one messages
     * row for uid 4 with msgType 5. The profile reached through the author photo must show 1 fan,
     * and unfollowing there drops it to 0 and removes the focus row.
     */
    @Test
    public void followTheAuthorFromTheRecipeAndSeeItOnTheProfile() {
        logIn();
        CoupDetailsActivity d = details(3);
        View v = root(d);
        until(() -> text(v, R.id.focusBtn).equals("+关注"));
        click(v, R.id.focusBtn);
        until(() -> text(v, R.id.focusBtn).equals("已关注"));
        assertEquals(1, rows(server.rows("focus"), "uid", 1, "focusUserId", 4));
        assertEquals(1, rows(server.rows("messages"), "uid", 4, "msgType", 5));

        click(v, R.id.photo);
        // Tapping the author photo finishes the details screen as it starts the profile.
        assertTrue(d.isFinishing());
        UserDetailsActivity profile = open(UserDetailsActivity.class);
        View p = root(profile);
        until(() -> text(p, R.id.fensNumTv).equals("1") && text(p, R.id.focusBtn).equals("已关注"));
        click(p, R.id.focusBtn);
        until(() -> text(p, R.id.fensNumTv).equals("0") && text(p, R.id.focusBtn).equals("+关注"));
        assertEquals(0, rows(server.rows("focus"), "uid", 1, "focusUserId", 4));
    }

    /**
     * This test has no logIn call, so the stored report carries uid 0. List position 3 must open
     * the form titled with that type's name and be stored as typeId 4. The typed detail is stored
     * without its surrounding spaces.
     */
    @Test
    public void reportARecipe() {
        CoupDetailsActivity d = details(1);
        click(root(d), R.id.more);
        ShadowDialog.getLatestDialog().findViewById(R.id.informLayout).performClick();
        InfromTypeActivity types = open(InfromTypeActivity.class);
        ListView list = types.findViewById(R.id.listView);
        assertEquals(6, list.getCount());
        list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
        assertTrue(types.isFinishing());
        InformActivity inform = open(InformActivity.class);
        assertEquals("垃圾广告", text(root(inform), R.id.titleTv));
        ((EditText) inform.findViewById(R.id.detailEdi)).setText("  图片里有广告  ");
        click(root(inform), R.id.sureTv);
        until(inform::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject report = server.rows("informs").get(0);
        assertEquals(Arrays.asList(0, 1, 4, "图片里有广告"), Arrays.asList(report.getIntValue("uid"), report.getIntValue("coupId"),
                report.getIntValue("typeId"), report.getString("informContent")));
    }

    /**
     * The three arrays are parallel to the four share buttons, and each tap must start a chooser
     * with the matching title. The first three buttons share text holding both the recipe name and
     * its details link; the fourth shares the bare name. The toast list has null in the third
     * slot, so that button must show no toast, which is why the toast shadow is cleared before
     * each tap.
     */
    @Test
    public void shareARecipeToEachPlatform() {
        CoupDetailsActivity d = details(1);
        click(root(d), R.id.more);
        Dialog sheet = ShadowDialog.getLatestDialog();
        int[] buttons = {R.id.wx, R.id.wxfrends, R.id.qq, R.id.wb};
        String[] titles = {"分享到微信", "分享到微信朋友圈", "分享到QQ", "分享到新浪微博"};
        String[] toasts = {"微信分享", "微信朋友圈分享", null, "微博分享"};
        for (int i = 0; i < buttons.length; i++) {
            ShadowToast.reset();
            sheet.findViewById(buttons[i]).performClick();
            Intent chooser = next();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(titles[i], chooser.getStringExtra(Intent.EXTRA_TITLE));
            String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
            assertTrue(shared, i < 3 ? shared.contains("红烧肉") && shared.contains("https://share.example/details/1") : shared.equals("红烧肉"));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Recipe 4's author is already followed by user 1 and has two fans and two follows. The
     * profile lists two recipes in this order and only post id 2, and tapping the second recipe
     * row must start details for recipe id 4.
     */
    @Test
    public void anotherUsersProfileListsTheirRecipesAndPosts() {
        logIn();
        CoupDetailsActivity d = details(4);
        click(root(d), R.id.photo);
        UserDetailsActivity profile = open(UserDetailsActivity.class);
        View p = root(profile);
        until(() -> text(p, R.id.fensNumTv).equals("2") && text(p, R.id.focusNumTv).equals("2") && text(p, R.id.focusBtn).equals("已关注"));
        assertEquals("甜点阿May", text(p, R.id.userName));
        assertEquals("烘焙爱好者，分享零失败甜点", text(p, R.id.desc));
        View recipes = fragment(profile, UserDetailsCoupListFragment.class).getView();
        until(() -> names(recipes).equals(Arrays.asList("黄油曲奇", "戚风蛋糕")));
        View posts = fragment(profile, UserDetailsDynamicListFragment.class).getView();
        until(() -> ids(posts).equals(Arrays.asList(2)));
        row(recipes, 1).performClick();
        assertEquals(4, next().getIntExtra("id", 0));
    }

    /** A profile that was empty shows the recipes and posts that come later, on refresh. */
    @Test
    public void anEmptyProfileShowsWhatComesLater() {
        // The profile's owner is uid 3. Their recipes 4 and 5 and post 2 are deleted through the
        // request classes, and the user is fetched and passed in the data extra. The screen
        // therefore opens with both lists empty and each RecyclerView GONE.
        call(l -> CoupHttpRequest.del(4, l));
        call(l -> CoupHttpRequest.del(5, l));
        call(l -> DynamicHttpRequest.delDynamic(3, 2, l));
        User may = ResulJsonParse.getObj(call(l -> UserHttpRequest.getUserDetails(3, l)), User.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailsActivity.class).putExtra("data", may);
        UserDetailsActivity profile = Robolectric.buildActivity(UserDetailsActivity.class, intent).setup().get();
        View recipes = fragment(profile, UserDetailsCoupListFragment.class).getView();
        View posts = fragment(profile, UserDetailsDynamicListFragment.class).getView();
        until(() -> recipes.findViewById(R.id.rvBaseRecycler).getVisibility() == View.GONE
                && posts.findViewById(R.id.rvBaseRecycler).getVisibility() == View.GONE);
        IHashMap<String, Object> map = new IHashMap<>();
        map.put("uid", 3);
        map.put("coupName", "蛋挞");
        map.put("type", "hongbei");
        // New content for uid 3 is added on the server after the screen is open. autoRefresh on
        // each list must then bring it in, and both lists must become VISIBLE again.
        call(l -> CoupHttpRequest.addCoup(map, l));
        call(l -> DynamicHttpRequest.sendDynamic("蛋挞出炉", "", 3, l));
        idle(1000);
        refresh(recipes).autoRefresh();
        refresh(posts).autoRefresh();
        until(() -> names(recipes).equals(Arrays.asList("蛋挞")) && count(posts) == 1);
        assertEquals(View.VISIBLE, recipes.findViewById(R.id.rvBaseRecycler).getVisibility());
        assertEquals(View.VISIBLE, posts.findViewById(R.id.rvBaseRecycler).getVisibility());
    }

    /**
     * The path goes from the 我的 tab to my works, logged in. The recipe list must hold one name and
     * the post list one Dynamic with the expected text.
     */
    @Test
    public void myWorksListMyRecipesAndPosts() {
        logIn();
        MainActivity main = launch();
        click(main.findViewById(android.R.id.content), R.id.mainTabUser);
        click(fragment(main, UserMainFragment.class).getView(), R.id.userCoup);
        UserShareActivity works = open(UserShareActivity.class);
        View recipes = fragment(works, UserCoupListFragment.class).getView();
        until(() -> names(recipes).equals(Arrays.asList("凉拌黄瓜")));
        View posts = fragment(works, UserDynamicFragment.class).getView();
        until(() -> count(posts) == 1);
        assertEquals("周末准备试试葱油饼。", ((Dynamic) items(posts).get(0)).getDynamicContent());
    }

    /**
     * Opening and finishing details 5 and 7 records both in history before the history screen
     * starts. The row for id 7 is found by indexOf rather than a fixed position, and tapping it
     * must start details for id 7.
     */
    @Test
    public void browsingHistoryListsViewedRecipes() {
        details(5).finish();
        details(7).finish();
        MainActivity main = launch();
        click(main.findViewById(android.R.id.content), R.id.mainTabUser);
        click(fragment(main, UserMainFragment.class).getView(), R.id.history);
        HistoryActivity history = open(HistoryActivity.class);
        assertEquals("浏览记录", text(root(history), R.id.titleBarTitle));
        until(() -> ids(root(history)).containsAll(Arrays.asList(5, 7)));
        int at = ids(root(history)).indexOf(7);
        row(root(history), at).performClick();
        assertEquals(7, next().getIntExtra("id", 0));
    }

    /**
     * Calls the request classes with no screen at all. A post made for uid 1 cannot be deleted
     * with uid 2 but can with uid 1, after which no dynamics row keeps its id. After recipe 6 is
     * deleted, its details request must fail. The token request must return non-empty data.
     */
    @Test
    public void requestsNoScreenMakesAreAnsweredToo() {
        String post = call(l -> DynamicHttpRequest.sendDynamic("新动态", "http://127.0.0.1/img/x.png", 1, l));
        Dynamic sent = ResulJsonParse.getObj(post, Dynamic.class);
        assertEquals("新动态", sent.getDynamicContent());
        assertFalse(ResulJsonParse.getResultObj(call(l -> DynamicHttpRequest.delDynamic(2, sent.getId(), l))).isSuccess());
        assertTrue(ResulJsonParse.getResultObj(call(l -> DynamicHttpRequest.delDynamic(1, sent.getId(), l))).isSuccess());
        assertTrue(server.rows("dynamics").stream().noneMatch(j -> j.getIntValue("id") == sent.getId()));

        assertTrue(ResulJsonParse.getResultObj(call(l -> CoupHttpRequest.del(6, l))).isSuccess());
        assertFalse(ResulJsonParse.getResultObj(call(l -> CoupHttpRequest.getCoupDetails(6, l))).isSuccess());

        String token = ResulJsonParse.getResultObj(call(l -> InitHttpRequest.getQiNiuToken("ak", "sk", "13800000000", l))).getData();
        assertFalse(token.isEmpty());
    }

    // ---- rules

    @Test
    public void likeCountsFollowTheServerAndOwnRecipesCannotBeLiked() {
        // Each details(2) call builds a new screen, so the like state and count seen in the second
        // and third copies come from the server. The like also leaves one messages row for uid 2
        // with msgType 3.
        logIn();
        View v = root(details(2));
        click(v, R.id.likeLayout);
        until(() -> text(v, R.id.likeNum).equals("2"));
        View again = root(details(2));
        until(() -> icon(again, R.id.likeImg) == R.mipmap.like_select_icon);
        assertEquals("2", text(again, R.id.likeNum));
        assertEquals(1, rows(server.rows("messages"), "uid", 2, "msgType", 3));
        click(again, R.id.likeLayout);
        until(() -> text(again, R.id.likeNum).equals("1"));
        assertEquals("1", text(root(details(2)), R.id.likeNum));

        // a recipe nobody liked stays at 0 when an unlike comes anyway
        assertFalse(ResulJsonParse.getResultObj(call(l -> CollectHttpRequest.unLike(3, 1, l))).isSuccess());
        // The refused unlike for recipe 3 must leave the shown count at 0, not below it.
        assertEquals("0", text(root(details(3)), R.id.likeNum));

        // Recipe 8 counts as the user's own, so both the like area and the follow button are
        // hidden.
        View mine = root(details(8));
        until(() -> mine.findViewById(R.id.likeLayout).getVisibility() == View.GONE);
        assertEquals(View.GONE, mine.findViewById(R.id.focusBtn).getVisibility());
    }

    /**
     * Opening recipe 3 twice and recipe 6 once must leave one history entry for 3. The history
     * screen must show as many rows as the database holds.
     */
    @Test
    public void historyKeepsEachRecipeOnce() {
        details(3).finish();
        details(3).finish();
        details(6).finish();
        List<Integer> ids = historyIds();
        assertEquals(1, ids.stream().filter(i -> i == 3).count());
        assertTrue(ids.contains(6));
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        until(() -> count(root(history)) == ids.size());
        // counting them, as the 我的 tab does, leaves a list already held as it is
        List<CoupEntity> held = DbImpl.getInstance().getInfoList();
        assertEquals(ids.size(), DbImpl.getInstance().getHistoryCount());
        assertEquals(ids.size(), held.size());
    }
}
