package com.talvelix.smallcoup;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvelix.smallcoup.business.MainActivity;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.home.page.HomeRecommendFragment;
import com.talvelix.smallcoup.business.plan.calendarprovider.calendar.CalendarEvent;
import com.talvelix.smallcoup.business.plan.calendarprovider.calendar.CalendarProviderManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static com.talvelix.smallcoup.BaseRulesTest.find;
import static com.talvelix.smallcoup.BaseRulesTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LeafRulesTest extends AppTest {

    private static HomeRecommendFragment home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return find(activity.getSupportFragmentManager(), HomeRecommendFragment.class);
    }

    @Test
    public void secondTapWithinASecondIsIgnored() {
        HomeRecommendFragment page = home();
        RecyclerView list = page.getView().findViewById(R.id.rvBaseRecycler);
        settle();
        waitFor(() -> list.getChildCount() > 1);
        settle();
        View first = list.getChildAt(0), second = list.getChildAt(1);
        ShadowActivity activity = shadowOf(page.getActivity());
        String details = CoupDetailsActivity.class.getName();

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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(1, pager.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, pager.getCurrentItem());

        BaseRulesTest.pointAtClosedPort();
        ViewPager offline = (ViewPager) ((ViewGroup) home().getView().findViewById(R.id.banner)).getChildAt(0);
        assertEquals(2, offline.getAdapter().getCount());
    }

    @Test
    public void calendarEventCanBeFoundAgain() {
        CalendarTestProvider.register();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        long start = 1700000000000L;
        assertEquals(0, CalendarProviderManager.addCalendarEvent(RuntimeEnvironment.getApplication(),
                new CalendarEvent("晨跑", "添加妙招计划", "妙招计划提醒", start, start + 240000, 0, null)));
        assertEquals(0, CalendarProviderManager.addCalendarEvent(RuntimeEnvironment.getApplication(),
                new CalendarEvent("读书", "", "妙招计划提醒", start, start + 240000, 0, null)));

        long eventId, calendarId;
        try (Cursor c = resolver.query(Events.CONTENT_URI, new String[]{Events._ID, Events.CALENDAR_ID, Events.DTSTART, Events.DTEND},
                Events.TITLE + "=?", new String[]{"晨跑"}, null)) {
            assertTrue(c.moveToFirst());
            eventId = c.getLong(0);
            calendarId = c.getLong(1);
            assertEquals(start, c.getLong(2));
            assertEquals(start + 240000, c.getLong(3));
        }
        try (Cursor c = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID}, null, null, null)) {
            assertEquals(1, c.getCount());
            assertTrue(c.moveToFirst());
            assertEquals(calendarId, c.getLong(0));
        }
        try (Cursor c = resolver.query(Reminders.CONTENT_URI, new String[]{Reminders.MINUTES},
                Reminders.EVENT_ID + "=?", new String[]{String.valueOf(eventId)}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
        }
    }
}
