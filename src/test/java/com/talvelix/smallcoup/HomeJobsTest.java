/*
 * Robolectric tests drive the home tab's recommend feed, the follows feed, search with its keyword
 * history, and the message list through real activities and fragments. They assert on adapter
 * contents, started intents, toasts and server rows. The static helpers at the top advance the
 * main looper's clock, send requests through the app's request classes and wait for the answer,
 * find fragments nested at any depth, and read the base recycler list's adapter. Seed data is
 * added with addCoup or logIn before launch, so that the first page load sees it. Each tap that
 * starts a screen is followed by open or next, which takes that start intent off the queue.
 */
package com.talvelix.smallcoup;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.model.BaseModel;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.base.view.XRefreshLayout;
import com.talvelix.smallcoup.business.MainActivity;
import com.talvelix.smallcoup.business.WebActivity;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.entity.CoupEntity;
import com.talvelix.smallcoup.business.entity.User;
import com.talvelix.smallcoup.business.home.HomeMainFragment;
import com.talvelix.smallcoup.business.home.SearchActivity;
import com.talvelix.smallcoup.business.home.page.DynamicImagePreviewActivity;
import com.talvelix.smallcoup.business.home.page.HomeFocusFragment;
import com.talvelix.smallcoup.business.home.page.HomeRecommendFragment;
import com.talvelix.smallcoup.business.http.IHashMap;
import com.talvelix.smallcoup.business.http.business.CoupHttpRequest;
import com.talvelix.smallcoup.business.http.business.DynamicHttpRequest;
import com.talvelix.smallcoup.business.http.business.UserHttpRequest;
import com.talvelix.smallcoup.business.msg.MagActivity;
import com.talvelix.smallcoup.business.msg.MsgDetailsActivity;
import com.talvelix.smallcoup.business.user.UserDetailsActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 首页 tab (recommend feed, follows feed), search and messages. */
public class HomeJobsTest extends AppTest {

    // ---- helpers shared with RecipeJobsTest

    static void idle(long ms) {
        // idleFor moves Robolectric's paused main-looper clock forward by ms and runs every task
        // that falls due in that window, so posted delays and animations fire without real
        // waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the clock run (animations, layout) until the condition holds. */
    static void until(BooleanSupplier condition) {
        // Each check first moves the clock 20 ms, so a condition that depends on delayed UI work
        // can become true over repeated checks instead of waiting on a frozen clock.
        waitFor(() -> {
            idle(20);
            return condition.getAsBoolean();
        });
    }

    /**
     * The listener stores String.valueOf(result), so a null result becomes the text "null" and
     * still ends the wait. The response code and exception are dropped, and the raw JSON text is
     * returned.
     */
    static String call(Consumer<OnHttpResponseListener> request) {
        AtomicReference<String> json = new AtomicReference<>();
        request.accept((code, result, e) -> json.set(String.valueOf(result)));
        waitFor(() -> json.get() != null);
        return json.get();
    }

    /** The seed user 1 (小厨娘) logged in, cached as LoginActivity caches it. */
    static User logIn() {
        // The answer is parsed as a User and cached directly, without going through the login
        // screen; tests call this before launch so the screens they open start with that user.
        User user = ResulJsonParse.getObj(call(l -> UserHttpRequest.login("13800000000", "123456", l)), User.class);
        ACacheIpm.setUser(user);
        return user;
    }

    static MainActivity launch() {
        // setup() runs create, start, resume and makes the activity visible, so its fragments have
        // views by the time this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> c) {
        // Breadth-first walk: the list grows while it is read, because each fragment's child
        // fragments are appended after it is checked. This finds pages nested inside the home tab;
        // the first match in that order is returned, or null if there is none.
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (c.isInstance(all.get(i))) return c.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        return null;
    }

    /** Starts the screen the last tap asked for, with its intent. */
    static <A extends Activity> A open(Class<A> screen) {
        // getNextStartedActivity takes the oldest recorded start intent, so each call uses one up;
        // if nothing was started the intent is null and the assertion line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building with the captured intent passes its extras, such as ids, to the new screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent next() {
        // Returns null when no start is pending, which the messages test uses to show that a tap
        // opened nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static List<?> items(View root) {
        // getOriginAdapter reaches the app's BaseAdapter behind the SwipeRecyclerView. A missing
        // adapter or list counts as empty, so polling before the first load sees 0 instead of
        // throwing.
        BaseAdapter<?, ?> a = (BaseAdapter<?, ?>) ((SwipeRecyclerView) root.findViewById(R.id.rvBaseRecycler)).getOriginAdapter();
        return a == null || a.getList() == null ? new ArrayList<>() : a.getList();
    }

    static int count(View root) {
        return items(root).size();
    }

    static List<Integer> ids(View root) {
        // The cast assumes every row is a BaseModel; names below assumes CoupEntity rows, so it
        // only fits recipe lists.
        return items(root).stream().map(o -> ((BaseModel) o).getId()).collect(Collectors.toList());
    }

    static List<String> names(View root) {
        return items(root).stream().map(o -> ((CoupEntity) o).getCoupName()).collect(Collectors.toList());
    }

    /** The view showing row i of the base list. */
    static View row(View root, int i) {
        RecyclerView list = root.findViewById(R.id.rvBaseRecycler);
        // Scrolling and then idling 100 ms lays row i out, so a view holder exists for it; a row
        // that is still not laid out returns null, and the next line throws.
        list.scrollToPosition(i);
        idle(100);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void click(View v, int id) {
        // Waiting 1100 ms first puts the click past the one-second window in which LeafRulesTest
        // shows a repeat tap is ignored; the 10 ms afterwards lets the click's posted work run.
        idle(1100);
        v.findViewById(id).performClick();
        idle(10);
    }

    /** Publishes a recipe through the app's request class (the publish screen's call). */
    static void addCoup(String name) {
        IHashMap<String, Object> map = new IHashMap<>();
        map.put("uid", 2);
        map.put("coupName", name);
        map.put("type", "xiaochi");
        // Waiting for the reply means the recipe exists on the server before the caller launches
        // or refreshes a feed.
        call(l -> CoupHttpRequest.addCoup(map, l));
    }

    static XRefreshLayout refresh(View root) {
        return root.findViewById(R.id.srlBaseHttpRecycler);
    }

    static String footer(View root) {
        // The footer's first child holds its status text, "上拉加载更多" while more pages may come and
        // "没有更多数据了" after an empty page.
        return ((TextView) ((ViewGroup) refresh(root).getRefreshFooter().getView()).getChildAt(0)).getText().toString();
    }

    // ---- jobs

    @Test
    public void recommendFeedRefreshesLoadsMoreAndOpensBanners() {
        // Three additions make the first page full at 10. In the rules test below, the same setup
        // holds 11 recipes, so adding 新菜 here makes 12: a refreshed first page of 10, with 新菜
        // first, and then 2 more on load more.
        for (int i = 1; i <= 3; i++) addCoup("加菜" + i);
        MainActivity main = launch();
        View feed = fragment(main, HomeRecommendFragment.class).getView();
        until(() -> count(feed) == 10);
        addCoup("新菜");
        idle(1000);
        refresh(feed).autoRefresh();
        until(() -> names(feed).get(0).equals("新菜"));
        idle(1000);
        refresh(feed).autoLoadMore();
        until(() -> count(feed) == 12);

        // The banner's first child holds its pages; the test waits until both pages exist before
        // tapping them.
        ViewGroup pages = (ViewGroup) ((ViewGroup) feed.findViewById(R.id.banner)).getChildAt(0);
        until(() -> pages.getChildCount() == 2);
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            pages.getChildAt(i).performClick();
            opened.add(next());
        }
        // Sorting by class name makes the check independent of which page was tapped first;
        // uppercase W comes before lowercase c, so the WebActivity intent sorts ahead of the one
        // for coupdetails.
        opened.sort((a, b) -> a.getComponent().getClassName().compareTo(b.getComponent().getClassName()));
        assertEquals(WebActivity.class.getName(), opened.get(0).getComponent().getClassName());
        assertEquals("https://www.example.com/", opened.get(0).getStringExtra("data"));
        assertEquals(CoupDetailsActivity.class.getName(), opened.get(1).getComponent().getClassName());
        // The recipe page carries the recipe id as the int extra "id".
        assertEquals(4, opened.get(1).getIntExtra("id", 0));
    }

    @Test
    public void followsFeedLikesPostsOpensImagesAndAuthor() {
        // The logged-in user is cached before launch; the feed for the second tab lists that
        // user's posts and those of the users they follow.
        logIn();
        MainActivity main = launch();
        SlidingTabLayout tabs = fragment(main, HomeMainFragment.class).getView().findViewById(R.id.tabLayout);
        ((View) tabs.getTitleView(1).getParent()).performClick();
        // The follows fragment is searched only after the tab tap, because it is looked up through
        // the fragment tree.
        View feed = fragment(main, HomeFocusFragment.class).getView();
        until(() -> count(feed) == 3);
        // my own post and those of the two users I follow, newest first; 汤汤水水's post is not there
        assertEquals(Arrays.asList(3, 2, 1), ids(feed));

        // Row 1 holds post id 2, given the order 3, 2, 1. A like adds exactly one dynamicLikes row
        // for that post from user 1, and a second tap removes it.
        View post = row(feed, 1);
        assertEquals("甜点阿May", text(post, R.id.name));
        post.findViewById(R.id.like).performClick();
        until(() -> text(row(feed, 1), R.id.likeNum).equals("1"));
        assertEquals(1, server.rows("dynamicLikes").stream().filter(d -> d.getIntValue("dynamicId") == 2 && d.getIntValue("fromUid") == 1).count());
        row(feed, 1).findViewById(R.id.like).performClick();
        until(() -> text(row(feed, 1), R.id.likeNum).equals("0"));
        assertTrue(server.rows("dynamicLikes").stream().noneMatch(d -> d.getIntValue("dynamicId") == 2));
        // a like the server rejects (the post was deleted meanwhile) leaves the count as it was
        call(l -> DynamicHttpRequest.delDynamic(3, 2, l));
        // Post 2 has been deleted through the request class, so this like is refused; the test
        // checks the toast and that the shown count stays at 0.
        row(feed, 1).findViewById(R.id.like).performClick();
        until(() -> "点赞失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", text(row(feed, 1), R.id.likeNum));

        // Row 2 is post 1 with two images; tapping the second opens the preview at page index 1 of
        // 2.
        ViewGroup images = row(feed, 2).findViewById(R.id.nineLayout);
        assertEquals(2, images.getChildCount());
        images.getChildAt(1).performClick();
        DynamicImagePreviewActivity preview = open(DynamicImagePreviewActivity.class);
        ViewPager pager = preview.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Tapping the author photo opens their profile with the author's name.
        row(feed, 2).findViewById(R.id.photo).performClick();
        UserDetailsActivity author = open(UserDetailsActivity.class);
        assertEquals("老王的厨房", text(root(author), R.id.userName));
    }

    @Test
    public void searchFindsRecipesAndKeepsTheKeywordAsAChip() {
        ACacheIpm.remove("search"); // xUtils keeps the first test's Application, and with it its preferences
        MainActivity main = launch();
        fragment(main, HomeMainFragment.class).getView().findViewById(R.id.search).performClick();
        SearchActivity search = open(SearchActivity.class);
        // A search with an empty box only shows the toast; nothing is searched.
        click(root(search), R.id.searchTv);
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search)).setText("蛋");
        click(root(search), R.id.searchTv);
        until(() -> names(root(search)).equals(Arrays.asList("戚风蛋糕", "西红柿炒鸡蛋")));
        // The searchCored view is GONE once results are shown.
        assertEquals(View.GONE, search.findViewById(R.id.searchCored).getVisibility());

        // A fresh SearchActivity reads the keyword the first search saved, so it shows exactly one
        // chip. Tapping that chip fills the box and runs the search again.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView chips = again.findViewById(R.id.recordListView);
        assertEquals(1, chips.getCount());
        assertEquals("蛋", chips.getItemAtPosition(0));
        chips.performItemClick(null, 0, 0);
        assertEquals("蛋", ((EditText) again.findViewById(R.id.search)).getText().toString());
        until(() -> names(root(again)).equals(Arrays.asList("戚风蛋糕", "西红柿炒鸡蛋")));

        // Clearing empties the chips and the stored keyword, so getSearchKey returns null.
        click(root(again), R.id.clear);
        assertEquals(0, ((GridView) again.findViewById(R.id.recordListView)).getCount());
        assertNull(ACacheIpm.getSearchKey());
    }

    @Test
    public void messagesShowEachTypeAndOpenSystemOnes() {
        // The messages listed belong to the cached user, so the login must come before launch.
        logIn();
        MainActivity main = launch();
        fragment(main, HomeMainFragment.class).getView().findViewById(R.id.msg).performClick();
        MagActivity msgs = open(MagActivity.class);
        until(() -> count(root(msgs)) == 5);
        List<String> texts = new ArrayList<>();
        // Each row is read as "title:content". The first three rows are user actions; the last two
        // are system messages, checked only by their titles.
        for (int i = 0; i < 5; i++) texts.add(text(row(root(msgs), i), R.id.title) + ":" + text(row(root(msgs), i), R.id.content));
        assertEquals("新的关注:汤汤水水关注了你", texts.get(0));
        assertEquals("点赞:老王的厨房点赞了你", texts.get(1));
        assertEquals("收藏:甜点阿May收藏了你的 妙招", texts.get(2));
        assertTrue(texts.get(3).startsWith("新版本上线:"));
        assertTrue(texts.get(4).startsWith("欢迎使用小妙招:"));

        // A tap on a user-action message starts nothing; a tap on a system message opens its
        // details with the full text.
        row(root(msgs), 1).performClick();
        assertNull(next());
        row(root(msgs), 3).performClick();
        MsgDetailsActivity details = open(MsgDetailsActivity.class);
        assertEquals("新版本支持计划四象限，欢迎体验。", text(root(details), R.id.content).trim());
    }

    // ---- rules

    @Test
    public void feedPagingEndsAtTheFirstEmptyPageAndRefreshStartsOver() {
        // There are 11 recipes after these additions, with a page size of 10. Page 1 shows 10,
        // page 2 adds 1, and page 3 comes back empty, which switches the footer to its no-more
        // text.
        for (int i = 1; i <= 3; i++) addCoup("加菜" + i);
        View feed = fragment(launch(), HomeRecommendFragment.class).getView();
        until(() -> count(feed) == 10);
        idle(1000);
        refresh(feed).autoLoadMore();
        until(() -> count(feed) == 11);
        idle(1000);
        assertEquals("上拉加载更多", footer(feed));
        refresh(feed).autoLoadMore();
        until(() -> footer(feed).equals("没有更多数据了"));
        // Eleven distinct ids show that no row was loaded twice across the pages.
        assertEquals(11, ids(feed).stream().distinct().count());
        idle(1000);
        // Once the layout has reported no more data, autoLoadMore returns false and nothing loads.
        assertFalse(refresh(feed).autoLoadMore());
        refresh(feed).autoRefresh();
        // A refresh starts again from page 1, so the list drops back to 10 and the footer returns
        // to its load-more text.
        until(() -> count(feed) == 10 && footer(feed).equals("上拉加载更多"));
    }

    @Test
    public void searchHistoryKeepsEachKeywordOnceNewestFirst() {
        // History persists between tests, so it is cleared first.
        ACacheIpm.remove("search");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.search);
        // Each search moves its keyword to the front and is not stored twice. Trace: 蛋 gives "蛋";
        // 肉 gives "肉,蛋"; 蛋 again gives "蛋,肉"; 汤 gives "汤,蛋,肉".
        for (String key : new String[]{"蛋", "肉", "蛋", "汤"}) {
            box.setText(key);
            click(root(search), R.id.searchTv);
        }
        assertEquals("汤,蛋,肉", ACacheIpm.getSearchKey());
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        GridView chips = again.findViewById(R.id.recordListView);
        // Chip position 2 is 肉. Searching from a chip runs the search but leaves the stored order
        // unchanged, as the next check shows.
        chips.performItemClick(null, 2, 2);
        until(() -> names(root(again)).equals(Arrays.asList("红烧肉")));
        assertEquals("汤,蛋,肉", ACacheIpm.getSearchKey());
        // box still belongs to the first screen; a keyword of spaces only is not added to the
        // history.
        box.setText("   ");
        click(root(search), R.id.searchTv);
        assertEquals("汤,蛋,肉", ACacheIpm.getSearchKey());
    }
}
