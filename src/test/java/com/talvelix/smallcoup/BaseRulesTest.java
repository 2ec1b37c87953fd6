/*
 * Checks the app's shared layers against the StubServer that AppTest starts for each test: HTTP
 * answers and their JSON parsing, paging of the home recommend list through real drag gestures,
 * the ACache user and search-history store, and the DbImpl history table. Requests go through
 * answer, which hands the call a listener and keeps idling the main looper through waitFor until
 * the callback has fired. Screen steps are separated by settle, which advances the looper clock so
 * delayed posts and animations finish before the next check.
 */
package com.talvelix.smallcoup;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.HttpManager;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.utils.SettingUtil;
import com.talvelix.smallcoup.base.view.XRefreshLayout;
import com.talvelix.smallcoup.business.MainActivity;
import com.talvelix.smallcoup.business.db.DbImpl;
import com.talvelix.smallcoup.business.entity.AppVersion;
import com.talvelix.smallcoup.business.entity.CoupEntity;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.business.entity.User;
import com.talvelix.smallcoup.business.home.adapter.HomeRecommendAdapter;
import com.talvelix.smallcoup.business.home.page.HomeRecommendFragment;
import com.talvelix.smallcoup.business.http.IHashMap;
import com.talvelix.smallcoup.business.http.business.CoupHttpRequest;
import com.talvelix.smallcoup.business.http.business.InitHttpRequest;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.x;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseRulesTest extends AppTest {

    /** Sends one request and waits for its answer: {result, error}. */
    static Object[] answer(Consumer<OnHttpResponseListener> request) {
        // Slot 2 only marks that the callback ran; an unreachable host answers with a null result,
        // so waiting on slot 0 could not tell "no answer yet" from "answered with nothing". The
        // code argument is ignored.
        Object[] got = new Object[3];
        request.accept((code, result, e) -> {
            got[0] = result;
            got[1] = e;
            got[2] = true;
        });
        waitFor(() -> got[2] != null);
        return got;
    }

    /**
     * Depth-first over each fragment and then its child fragments, returning the first instance of
     * type in list order, or null when there is none at any depth.
     */
    static <F extends Fragment> F find(FragmentManager fm, Class<F> type) {
        for (Fragment f : fm.getFragments()) {
            F found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Points the app at a port of 127.0.0.1 where nothing listens. */
    static void pointAtClosedPort() throws Exception {
        // Port 0 asks for any free loopback port; try-with-resources closes the socket right after
        // its number is read, so the request meets a port nothing listens on.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            SettingUtil.setServerAddress("http://127.0.0.1:" + closed.getLocalPort() + "/api/coup-api/");
        }
    }

    /**
     * Unlike a plain idle, idleFor moves the looper clock forward one second, so tasks posted with
     * a delay run too.
     */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void versionFailureUnreachableAndBadBody() throws Exception {
        Object[] got = answer(InitHttpRequest::version);
        AppVersion version = ResulJsonParse.getObj((String) got[0], AppVersion.class);
        assertEquals("2.0", version.getVersionNum());
        assertTrue(version.getDownloadUrl().endsWith(".apk"));

        // Type 9 makes the server answer with a failure: getResultObj carries its msg, and getObj
        // returns null rather than an empty AppVersion.
        IHashMap map = new IHashMap();
        map.put("type", 9);
        got = answer(l -> HttpManager.getInstance().get(map, "app/version", 0, l));
        ResultBaseEntity failed = ResulJsonParse.getResultObj((String) got[0]);
        assertFalse(failed.isSuccess());
        assertEquals("暂无版本信息", failed.getMsg());
        assertNull(ResulJsonParse.getObj((String) got[0], AppVersion.class));

        pointAtClosedPort();
        // With nothing listening, the listener gets a null result and a non-null error;
        // getResultObj(null) still yields the network-error message, so callers can show it
        // without a null check.
        got = answer(InitHttpRequest::version);
        assertNull(got[0]);
        assertNotNull(got[1]);
        assertEquals("网络异常，请稍后重试", ResulJsonParse.getResultObj((String) got[0]).getMsg());
        assertNull(ResulJsonParse.getObj((String) got[0], AppVersion.class));

        // An HTML gateway page is not JSON: it parses to the same network-error entity, and
        // getObjs returns null instead of throwing.
        String body = "<html>502 Bad Gateway</html>";
        assertFalse(ResulJsonParse.getResultObj(body).isSuccess());
        assertEquals("网络异常，请稍后重试", ResulJsonParse.getResultObj(body).getMsg());
        assertNull(ResulJsonParse.getObjs(body, CoupEntity.class));
    }

    @Test
    public void listPagesReplaceAppendAndEnd() {
        // With these three added, the waits below expect 11 rows: 10 on page one, 1 on page two,
        // and the last one added at the top.
        for (int i = 1; i <= 3; i++) {
            IHashMap map = new IHashMap();
            map.put("uid", 1);
            map.put("coupName", "新妙招" + i);
            answer(l -> CoupHttpRequest.addCoup(map, l));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeRecommendFragment page = find(activity.getSupportFragmentManager(), HomeRecommendFragment.class);
        XRefreshLayout refresh = page.getView().findViewById(R.id.srlBaseHttpRecycler);
        SwipeRecyclerView list = page.getView().findViewById(R.id.rvBaseRecycler);
        // The first settle lets the fragment's posted first load start; the wait covers the round
        // trip; the second settle lets the refresh animation end before rows are read.
        settle();
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        settle();
        List<String> first = names(list);
        assertEquals("新妙招3", first.get(0));

        pullUp(refresh, list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        settle();
        assertEquals(first, names(list).subList(0, 10));

        // A third pull still starts loading, but nothing more comes, so the count stays 11; after
        // that a pull no longer starts loading at all.
        pullUp(refresh, list);
        assertTrue(refresh.isLoading());
        waitFor(() -> !refresh.isLoading());
        settle();
        assertEquals(11, list.getAdapter().getItemCount());
        pullUp(refresh, list);
        assertFalse(refresh.isLoading());
        settle();

        // A refresh reloads page one and replaces the rows, back to 10 in the same order, and
        // load-more works again afterwards.
        assertTrue(refresh.autoRefresh());
        settle();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        settle();
        assertEquals(first, names(list));
        pullUp(refresh, list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /** The user scrolls to the end of the list and drags it further up. */
    static void pullUp(XRefreshLayout refresh, SwipeRecyclerView list) {
        // Scrolling to the last row and then far past it leaves the list at its bottom, so the
        // drag goes to load-more rather than to the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        list.scrollBy(0, 100000);
        long t = SystemClock.uptimeMillis();
        // The finger starts mid-width, 10 px above the bottom, and rises 30 px every 10 ms for 20
        // steps, lifting at t+210 ms 600 px higher.
        float x = refresh.getWidth() / 2f, y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 210, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    private static List<String> names(SwipeRecyclerView list) {
        List<String> names = new ArrayList<>();
        for (CoupEntity c : ((HomeRecommendAdapter) list.getOriginAdapter()).getList()) {
            names.add(c.getCoupName());
        }
        return names;
    }

    @Test
    public void userAndSearchHistoryCache() {
        User user = new User();
        user.setId(1);
        user.setPhone("13800000000");
        ACacheIpm.setUser(user);
        assertEquals("13800000000", ACacheIpm.getUser().getPhone());
        ACacheIpm.remove("user");
        assertNull(ACacheIpm.getUser());

        // Most recent first; a repeated key moves to the front instead of being stored twice, and
        // a blank key is dropped, so 红烧肉, 蛋糕, 红烧肉 reads "红烧肉,蛋糕".
        ACacheIpm.setSearch("红烧肉");
        ACacheIpm.setSearch("蛋糕");
        ACacheIpm.setSearch("红烧肉");
        ACacheIpm.setSearch("  ");
        assertEquals("红烧肉,蛋糕", ACacheIpm.getSearchKey());
        // Twelve more keys make 14 distinct ones, of which 12 are kept with k11 first, so the two
        // oldest, 红烧肉 and 蛋糕, fall out.
        for (int i = 0; i < 12; i++) {
            ACacheIpm.setSearch("k" + i);
        }
        String[] keys = ACacheIpm.getSearchKey().split(",");
        assertEquals(12, keys.length);
        assertEquals("k11", keys[0]);
        ACacheIpm.remove("search");
        assertNull(ACacheIpm.getSearchKey());
    }

    @Test
    public void historyKeepsRecipeOnce() throws Exception {
        DbImpl db = DbImpl.getInstance();
        // DbImpl may already hold rows, so counts are checked relative to the start; storing the
        // same id twice adds one row.
        long before = db.getHistoryCount();
        CoupEntity coup = new CoupEntity();
        coup.setId(9001);
        coup.setCoupName("红烧肉");
        db.update(coup);
        db.update(coup);
        assertEquals(before + 1, db.getHistoryCount());
        CoupEntity other = new CoupEntity();
        other.setId(9002);
        other.setCoupName("蛋糕");
        db.update(other);
        assertEquals(before + 2, db.getHistoryCount());
        assertTrue(db.getInfoList().stream().anyMatch(c -> c.getId() == 9001 && "红烧肉".equals(c.getCoupName())));
        // DbImpl is a static singleton whose rows outlive the test: leave none behind
        x.getDb(new DbManager.DaoConfig().setDbName("CoupHistory").setDbVersion(1))
                .delete(CoupEntity.class, WhereBuilder.b("coup_id", "in", new int[]{9001, 9002}));
        // Deleting by coup_id in CoupHistory brings DbImpl's count back to its start.
        assertEquals(before, db.getHistoryCount());
    }
}
