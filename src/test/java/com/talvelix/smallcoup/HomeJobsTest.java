package com.talvelix.smallcoup;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.view.XRefreshLayout;
import com.talvelix.smallcoup.business.MainActivity;
import com.talvelix.smallcoup.business.WebActivity;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.entity.CoupEntity;
import com.talvelix.smallcoup.business.home.page.HomeRecommendFragment;
import com.talvelix.smallcoup.business.http.IHashMap;
import com.talvelix.smallcoup.business.http.business.CoupHttpRequest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

public class HomeJobsTest extends AppTest {

    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) return c.cast(f);
            for (Fragment g : f.getChildFragmentManager().getFragments()) if (c.isInstance(g)) return c.cast(g);
        }
        return null;
    }

    static RecyclerView.Adapter<?> list(View root) {
        return ((RecyclerView) root.findViewById(R.id.rvBaseRecycler)).getAdapter();
    }

    static int count(View root) {
        RecyclerView.Adapter<?> a = list(root);
        return a == null ? -1 : a.getItemCount();
    }

    /** Publishes a recipe through the app's request class, as the publish screen would. */
    static void addCoup(String name) {
        IHashMap<String, Object> map = new IHashMap<>();
        map.put("uid", 2);
        map.put("coupName", name);
        map.put("type", "jiachang");
        AtomicInteger done = new AtomicInteger();
        CoupHttpRequest.addCoup(map, (c, json, e) -> done.incrementAndGet());
        waitFor(() -> done.get() == 1);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void homeFeedRefreshesLoadsMoreAndOpensBanners() {
        ACacheIpm.remove("user");
        for (int i = 1; i <= 3; i++) addCoup("加菜" + i);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeRecommendFragment home = fragment(main, HomeRecommendFragment.class);
        View root = home.getView();
        idle(1000);
        waitFor(() -> count(root) == 10);
        addCoup("新菜");
        XRefreshLayout srl = root.findViewById(R.id.srlBaseHttpRecycler);
        srl.autoRefresh();
        idle(1000);
        waitFor(() -> "新菜".equals(((CoupEntity) ((com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter<?, ?>) list(root)).getItem(0)).getCoupName()));
        srl.autoLoadMore();
        idle(1000);
        waitFor(() -> count(root) == 12);
        ViewGroup pager = (ViewGroup) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() == 2);
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < 2; i++) {
            pager.getChildAt(i).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            opened.put(next.getComponent().getClassName(), next);
        }
        assertEquals("https://www.example.com/", opened.get(WebActivity.class.getName()).getStringExtra("data"));
        assertEquals(4, opened.get(CoupDetailsActivity.class.getName()).getIntExtra("id", 0));
    }
}
