/*
 * Two rules on the recommend page are checked here: a repeat tap on a list row within a second
 * does not open a second screen, and the banner turns its two pages on a timer. The banner still
 * has both pages after requests are pointed at a closed port. find and settle come from
 * BaseRulesTest.
 */
package com.talvelix.smallcoup;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvelix.smallcoup.business.MainActivity;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.home.page.HomeRecommendFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static com.talvelix.smallcoup.BaseRulesTest.find;
import static com.talvelix.smallcoup.BaseRulesTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LeafRulesTest extends AppTest {

    private static HomeRecommendFragment home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The recommend page is looked up in the launcher's fragment manager once setup has
        // created its views.
        return find(activity.getSupportFragmentManager(), HomeRecommendFragment.class);
    }

    @Test
    public void secondTapWithinASecondIsIgnored() {
        HomeRecommendFragment page = home();
        RecyclerView list = page.getView().findViewById(R.id.rvBaseRecycler);
        settle();
        // At least two laid-out rows are needed, so that a tap on a different row can be tested.
        waitFor(() -> list.getChildCount() > 1);
        settle();
        View first = list.getChildAt(0), second = list.getChildAt(1);
        ShadowActivity activity = shadowOf(page.getActivity());
        String details = CoupDetailsActivity.class.getName();

        // The ignore window belongs to each row. A second tap on the first row starts nothing, a
        // tap on another row opens details at once, and the first row works again once 1000 ms of
        // clock have passed.
        first.performClick();
        assertEquals(details, activity.getNextStartedActivity().getComponent().getClassName());
        first.performClick();
        assertNull(activity.getNextStartedActivity());
        second.performClick();
        assertEquals(details, activity.getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        first.performClick();
        assertEquals(details, activity.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerPagesTheDataAndTurns() throws Exception {
        ViewPager pager = (ViewPager) ((ViewGroup) home().getView().findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(0, pager.getCurrentItem());
        // The banner turns every 3000 ms and wraps from the last of its two pages back to page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, pager.getCurrentItem());

        // With requests no longer reaching the server, a new home page still shows two banner
        // pages.
        BaseRulesTest.pointAtClosedPort();
        ViewPager offline = (ViewPager) ((ViewGroup) home().getView().findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, offline.getAdapter().getCount());
    }
}
