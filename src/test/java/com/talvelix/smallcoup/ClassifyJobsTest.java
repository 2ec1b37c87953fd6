/*
 * Exercises the 分类 tab, the channel editor and the article screen on real activities, using the
 * static helpers of CollectJobsTest (open, idle, cells, cell, text, fragment, closeOpened) and
 * LoginTest's logIn and call. Tabs depend on login state: logged in they are the user's channels,
 * logged out every type. In the editor a tap moves a channel between the user's section and the
 * 推荐频道 section, a long-press drag reorders, and saving kills the process and starts MainActivity
 * again with the new tabs. Every activity opened goes into the shared opened list, which closeAll
 * empties after each test.
 */
package com.talvelix.smallcoup;

import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.view.XRefreshLayout;
import com.talvelix.smallcoup.business.MainActivity;
import com.talvelix.smallcoup.business.classify.ClassifyMainFragment;
import com.talvelix.smallcoup.business.classify.channl.ClassifyChannlActivity;
import com.talvelix.smallcoup.business.classify.page.ArticleDetailsActivity;
import com.talvelix.smallcoup.business.classify.page.TypePageFragment;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.coupdetails.dialog.CollectClassfiyDialog;
import com.talvelix.smallcoup.business.http.IHashMap;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;
import com.talvelix.smallcoup.business.http.business.CoupHttpRequest;
import com.talvelix.smallcoup.business.login.LoginActivity;
import com.talvelix.smallcoup.business.plan.AddPlanActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.talvelix.smallcoup.CollectJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recipe types as tabs, channel editing and the article screen. */
public class ClassifyJobsTest extends AppTest {

    /**
     * Destroys every controller this test's open calls recorded, so screens subscribed to EventBus
     * do not receive the next test's posts.
     */
    @After
    public void closeAll() {
        closeOpened();
    }

    /**
     * Checking the radio button switches tabs; idling a second lets the fragment transaction and
     * its first load run before fragment looks among the activity's top-level fragments.
     */
    static ClassifyMainFragment classifyTab(MainActivity main) {
        ((RadioButton) main.findViewById(R.id.mainTabClassify)).setChecked(true);
        idle(1000);
        return fragment(main, ClassifyMainFragment.class);
    }

    /**
     * Titles in tab order as the SlidingTabLayout shows them, read from each tab's title view.
     */
    static List<String> tabs(ClassifyMainFragment f) {
        SlidingTabLayout tabs = f.getView().findViewById(R.id.tabLayout);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) l.add(tabs.getTitleView(i).getText().toString());
        return l;
    }

    /** The list of the tab now shown. */
    static View page(ClassifyMainFragment f) {
        for (Fragment p : f.getChildFragmentManager().getFragments())
            if (p instanceof TypePageFragment && p.isMenuVisible()) return p.getView();
        return null;
    }

    /**
     * cell returns null for a row not laid out, so callers first wait with cells.
     */
    static String title(View list, int position) {
        return text(cell(list, position), R.id.title);
    }

    @Test
    public void loggedInTabsAreMyChannelsAndPageThroughRecipes() {
        // Nine 家常 recipes for uid 2; with the server's own, the waits below expect 10 rows on the
        // first page and 12 after one load-more, the newest first.
        for (int i = 1; i <= 9; i++) {
            IHashMap<String, Object> map = new IHashMap<>();
            map.put("uid", 2);
            map.put("coupName", "家常" + i);
            map.put("type", "jiachang");
            LoginTest.call(l -> CoupHttpRequest.addCoup(map, l));
        }
        LoginTest.logIn();
        MainActivity main = open(MainActivity.class, null);
        ClassifyMainFragment f = classifyTab(main);
        waitFor(() -> tabs(f).size() == 3);
        assertEquals(Arrays.asList("家常菜", "烘焙", "汤羹"), tabs(f));
        idle(1000);
        // The first tab's view is kept so the later wait can tell when the pager shows a different
        // page.
        View list = page(f);
        cells(list, 10);
        assertEquals("家常9", title(list, 0));
        ((XRefreshLayout) list.findViewById(R.id.srlBaseHttpRecycler)).autoLoadMore();
        idle(1000);
        waitFor(() -> count(list) == 12);

        ((View) ((SlidingTabLayout) f.getView().findViewById(R.id.tabLayout)).getTitleView(1).getParent()).performClick();
        idle(1000);
        // Tapping the second tab title's parent switches the pager; the wait holds until another
        // page is the visible one.
        waitFor(() -> page(f) != list);
        View baking = page(f);
        cells(baking, 2);
        assertEquals("黄油曲奇", title(baking, 0));
        // The second baking row opens CoupDetailsActivity with the recipe's id in the "id" extra.
        cell(baking, 1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CoupDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, next.getIntExtra("id", 0));
    }

    /** Logged out, every type is a tab; a turned screen rebuilds the pages from saved state, each keeping its type. */
    @Test
    public void loggedOutTabsAreAllTypes() {
        // Built without open because recreate needs the controller, yet added to opened so
        // closeAll still destroys it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        ClassifyMainFragment f = classifyTab(c.get());
        // Logged out, all five types show, in an order that differs from the logged-in user's
        // channels.
        waitFor(() -> tabs(f).size() == 5);
        assertEquals(Arrays.asList("家常菜", "汤羹", "烘焙", "小吃", "饮品"), tabs(f));
        idle(1000);
        cells(page(f), 3);
        String first = title(page(f), 0);
        // recreate destroys the activity and builds a new one from saved state, so the fragment
        // must be looked up again; equal first titles show the first page kept its type.
        c.recreate();
        ClassifyMainFragment again = fragment(c.get(), ClassifyMainFragment.class);
        waitFor(() -> again.getView() != null && tabs(again).size() == 5);
        idle(1000);
        waitFor(() -> page(again) != null);
        cells(page(again), 3);
        assertEquals(first, title(page(again), 0));
    }

    // ---- channel editor

    static ClassifyChannlActivity openEditor(MainActivity main) {
        // Follows the intent the more button starts; the waits ensure the adapter is set and the
        // last row is laid out, so rows can read every position.
        ClassifyMainFragment f = classifyTab(main);
        f.getView().findViewById(R.id.more).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ClassifyChannlActivity a = open(ClassifyChannlActivity.class, next);
        waitFor(() -> grid(a).getAdapter() != null);
        waitFor(() -> grid(a).findViewHolderForAdapterPosition(grid(a).getAdapter().getItemCount() - 1) != null);
        return a;
    }

    static RecyclerView grid(ClassifyChannlActivity a) {
        return a.findViewById(R.id.recyclerView);
    }

    /** Every row's label: channel names, and the titles between them ("" for the first title). */
    static List<String> rows(ClassifyChannlActivity a) {
        // An always-true condition just idles the main looper once, so taps already made have
        // redrawn the grid.
        waitFor(() -> true);
        RecyclerView rv = grid(a);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = rv.findViewHolderForAdapterPosition(i).itemView;
            // Channel rows carry typeName, section headers title; a row with neither reads "".
            TextView t = v.findViewById(R.id.typeName) != null ? v.findViewById(R.id.typeName) : v.findViewById(R.id.title);
            l.add(t == null ? "" : t.getText().toString());
        }
        return l;
    }

    static View row(ClassifyChannlActivity a, int position) {
        return grid(a).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses the channel at from and drags it onto the one at to. */
    static void drag(ClassifyChannlActivity a, int from, int to) {
        RecyclerView rv = grid(a);
        View f = row(a, from), t = row(a, to);
        // From the center of the source row toward the center of the target, pushed a quarter
        // further: a target 200 px to the right ends 250 px away.
        float x = f.getLeft() + f.getWidth() / 2f, y = f.getTop() + f.getHeight() / 2f;
        float tx = t.getLeft() + t.getWidth() / 2f, ty = t.getTop() + t.getHeight() / 2f;
        tx += (tx - x) / 4; // a little past the target, as a finger would go
        ty += (ty - y) / 4;
        long down = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling a second after the press lets it count as a long press, so dragging starts.
        idle(1000);
        for (int i = 1; i <= 30; i++) {
            // Math.min(i, 20) / 20 covers the distance in the first 20 moves and holds the finger
            // on the target for the last 10, each 100 ms apart, so the swap can happen before
            // release.
            rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + (tx - x) * Math.min(i, 20) / 20, y + (ty - y) * Math.min(i, 20) / 20, 0));
            idle(100);
        }
        rv.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, tx, ty, 0));
        idle(1000);
    }

    @Test
    public void editChannelsAndRestartWithNewTabs() {
        LoginTest.logIn();
        ClassifyChannlActivity editor = openEditor(open(MainActivity.class, null));
        // Logged in: an untitled header, the user's three channels, the 推荐频道 header, then the
        // other two.
        assertEquals(Arrays.asList("", "家常菜", "烘焙", "汤羹", "推荐频道", "小吃", "饮品"), rows(editor));
        // After 小吃 joins the end of the user's section, 烘焙 sits at row 2; tapping it sends it to
        // the front of the other section.
        row(editor, 5).performClick(); // 小吃 into mine
        row(editor, 2).performClick(); // 烘焙 out of mine
        assertEquals(Arrays.asList("", "家常菜", "汤羹", "小吃", "推荐频道", "烘焙", "饮品"), rows(editor));
        // Dropping 小吃 onto 家常菜 puts it first and shifts 家常菜 and 汤羹 down one.
        drag(editor, 3, 1);
        assertEquals(Arrays.asList("", "小吃", "家常菜", "汤羹", "推荐频道", "烘焙", "饮品"), rows(editor));
        save(editor);
        // Saving kills this process and starts MainActivity, whose tabs then follow the edited
        // order.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        Intent restart = shadowOf(editor).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        ClassifyMainFragment f = classifyTab(open(MainActivity.class, restart));
        assertEquals(Arrays.asList("小吃", "家常菜", "汤羹"), tabs(f));
    }

    /**
     * Clearing toasts first means only a 修改成功 shown by this tap ends the wait.
     */
    static void save(ClassifyChannlActivity editor) {
        ShadowToast.reset();
        editor.findViewById(R.id.titleBarRight).performClick();
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void savedChannelOrderIsKeptByEditorAndServer() {
        LoginTest.logIn();
        ClassifyChannlActivity editor = openEditor(open(MainActivity.class, null));
        // 家常菜 leaves to the front of the other section, and 饮品 joins the end of the user's
        // section.
        row(editor, 1).performClick(); // 家常菜 out
        row(editor, 6).performClick(); // 饮品 in
        List<String> saved = Arrays.asList("", "烘焙", "汤羹", "饮品", "推荐频道", "家常菜", "小吃");
        assertEquals(saved, rows(editor));
        save(editor);
        // The reopened editor, started from the restart intent, shows the order just saved.
        assertEquals(saved, rows(openEditor(open(MainActivity.class, shadowOf(editor).getNextStartedActivity()))));
        // Without the cached channels for user 1, the tabs must come from the server, which kept
        // the same order.
        ACacheIpm.remove("channel_1"); // as on another phone: the tabs come from the server
        ClassifyMainFragment f = classifyTab(open(MainActivity.class, null));
        waitFor(() -> tabs(f).size() == 3);
        assertEquals(Arrays.asList("烘焙", "汤羹", "饮品"), tabs(f));
    }

    @Test
    public void loggedOutEditorOffersEveryChannelAndAsksToLogIn() {
        ClassifyChannlActivity editor = openEditor(open(MainActivity.class, null));
        // Logged out, the user's section is empty, so 推荐频道 follows the first header and lists all
        // five; saving leads to login instead.
        assertEquals(Arrays.asList("", "推荐频道", "家常菜", "汤羹", "烘焙", "小吃", "饮品"), rows(editor));
        editor.findViewById(R.id.titleBarRight).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- article screen

    static ArticleDetailsActivity article(String id, String title) {
        MainActivity main = open(MainActivity.class, null);
        // start builds the intent from main; it is launched as a real activity so its full
        // lifecycle runs.
        ArticleDetailsActivity.start(main, id, title);
        return open(ArticleDetailsActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void articleShowsContentCollectsAndPlans() {
        LoginTest.logIn();
        ArticleDetailsActivity a = article("3", "玉米排骨汤");
        View v = a.getWindow().getDecorView();
        assertEquals("玉米排骨汤", text(v, R.id.titleTv));
        // The collect label only becomes 收藏 once the collect state has loaded, so the wait marks
        // the article 3 load as done.
        waitFor(() -> "收藏".equals(text(v, R.id.collectTv)));
        assertEquals("清甜滋补的家常汤。", text(v, R.id.descTv));
        // The body is loaded with a base URL; its HTML must contain a step of the recipe.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.mianView)).getLastLoadDataWithBaseURL().data.contains("排骨焯水洗净。"));

        a.findViewById(R.id.collectLayout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CollectClassfiyDialog);
        ListView folders = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // The folder dialog lists the user's two folders; picking the second collects, and
        // isCollect then answers code 0.
        assertEquals(2, folders.getAdapter().getCount());
        shadowOf(folders).performItemClick(1);
        waitFor(() -> "已收藏".equals(text(v, R.id.collectTv)));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginTest.call(l -> CollectHttpRequest.isCollect(3, 1, l)).contains("\"code\":0"));

        a.findViewById(R.id.plan).performClick();
        // The plan button hands the recipe name to AddPlanActivity.
        Intent plan = shadowOf(a).getNextStartedActivity();
        assertEquals(AddPlanActivity.class.getName(), plan.getComponent().getClassName());
        AddPlanActivity adding = open(AddPlanActivity.class, plan);
        assertEquals("玉米排骨汤", text(adding.getWindow().getDecorView(), R.id.coupName));
    }

    /** Collected already: 已收藏, and a tap takes it out; logged out, 收藏 and 计划 lead to login. */
    @Test
    public void articleCollectStateAndLoginGate() {
        LoginTest.logIn();
        // Article 1 is already collected; a tap removes it, and isCollect then answers code 1.
        ArticleDetailsActivity a = article("1", "红烧肉");
        View v = a.getWindow().getDecorView();
        waitFor(() -> "已收藏".equals(text(v, R.id.collectTv)));
        a.findViewById(R.id.collectLayout).performClick();
        waitFor(() -> "收藏".equals(text(v, R.id.collectTv)));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginTest.call(l -> CollectHttpRequest.isCollect(1, 1, l)).contains("\"code\":1"));

        // With the stored user removed, both buttons show the login gate: a 请登录 toast for collect
        // and LoginActivity for both.
        ACacheIpm.remove("user");
        idle(1100);
        a.findViewById(R.id.collectLayout).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        waitFor(() -> true);
        a.findViewById(R.id.plan).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
