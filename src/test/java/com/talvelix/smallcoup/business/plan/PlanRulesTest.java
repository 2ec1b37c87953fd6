/*
 * Checks the server and device rules the plan screens rely on, mostly by calling the request
 * classes and CalendarProviderManager directly instead of through the screens. Server answers come
 * back as JSON strings from call and are parsed with ResulJsonParse, while the device calendar is
 * read back by rows through ContentResolver queries on the CalendarContract tables. doneToggle and
 * tagValues do open screens and share the PlanTest helpers and seed data with the job tests.
 */
package com.talvelix.smallcoup.business.plan;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;
import android.view.View;
import android.widget.CheckBox;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.business.entity.PlanEntity;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;
import com.talvelix.smallcoup.business.http.business.PlanHttp;
import com.talvelix.smallcoup.business.plan.calendarprovider.calendar.CalendarEvent;
import com.talvelix.smallcoup.business.plan.calendarprovider.calendar.CalendarProviderManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the plan jobs rest on: quadrant periods, the device calendar event, the done toggle, tag values. */
public class PlanRulesTest extends PlanTest {

    /**
     * Returns the plan times the four-quadrant request lists for a period type, as stored strings,
     * so a case can be checked by exact time.
     */
    static List<String> fourPlanTimes(String type) {
        List<String> times = new ArrayList<>();
        for (PlanEntity p : ResulJsonParse.getObjs(call(l -> PlanHttp.getFourPlan(1, 0, type, l)), PlanEntity.class)) times.add(p.getPlanTime());
        return times;
    }

    /** 今天 1, 明天 2, 本周 3 (Monday to Sunday), 本月 4: each period's first and last second, and the seconds just outside. */
    @Test
    public void quadrantPeriods() {
        login();
        // java.time here: with(DayOfWeek.MONDAY) gives the Monday of the current Monday-to-Sunday
        // week, and the month's last day is the first of the next month minus one day, so months
        // of 28 to 31 days all work.
        LocalDate d = LocalDate.now(), monday = d.with(DayOfWeek.MONDAY), first = d.withDayOfMonth(1);
        // Each case is a period type, a plan time and whether that period must list it; the four
        // cases per type cover the first second, the last second, the second before and the second
        // after.
        Object[][] cases = {
                {"1", d + " 00:00:00", true}, {"1", d + " 23:59:59", true}, {"1", d.minusDays(1) + " 23:59:59", false}, {"1", d.plusDays(1) + " 00:00:00", false},
                {"2", d.plusDays(1) + " 00:00:00", true}, {"2", d.plusDays(1) + " 23:59:59", true}, {"2", d + " 23:59:59", false}, {"2", d.plusDays(2) + " 00:00:00", false},
                {"3", monday + " 00:00:00", true}, {"3", monday.plusDays(6) + " 23:59:59", true}, {"3", monday.minusDays(1) + " 23:59:59", false}, {"3", monday.plusDays(7) + " 00:00:00", false},
                {"4", first + " 00:00:00", true}, {"4", first.plusMonths(1).minusDays(1) + " 23:59:59", true}, {"4", first.minusDays(1) + " 23:59:59", false}, {"4", first.plusMonths(1) + " 00:00:00", false}};
        // All sixteen plans are added before any listing, and contains matches by time string, so
        // cases that share a time (today's 23:59:59 is inside 1 and outside 2) check the same
        // stored plan.
        for (Object[] c : cases) call(l -> CollectHttpRequest.addPlan(-1, 1, (String) c[1], "边界", "", 1, "-1", l));
        for (Object[] c : cases)
            assertEquals(c[0] + " " + c[1], c[2], fourPlanTimes((String) c[0]).contains((String) c[1]));
    }

    /** An event goes into the first writable calendar (made once if there is none), with its reminder, and is read back. */
    @Test
    public void calendarEventWrittenAndFoundAgain() {
        // A fixed start in epoch milliseconds; each event lasts 240000 ms, four minutes, and the
        // second starts 3600000 ms, one hour, later.
        long start = 1_800_000_000_000L;
        // Both adds must return 0 against Robolectric's calendar provider.
        assertEquals(0, CalendarProviderManager.addCalendarEvent(RuntimeEnvironment.getApplication(), new CalendarEvent("买菜", "", "妙招计划提醒", start, start + 240000, 0, null)));
        assertEquals(0, CalendarProviderManager.addCalendarEvent(RuntimeEnvironment.getApplication(), new CalendarEvent("做饭", "", "妙招计划提醒", start + 3600000, start + 3840000, 0, null)));
        List<String[]> calendars = rows(Calendars.CONTENT_URI, Calendars._ID, Calendars.CALENDAR_ACCESS_LEVEL);
        // Two adds leave a single calendar with owner access, so the second add reused the first
        // one's calendar.
        assertEquals(1, calendars.size());
        assertEquals(String.valueOf(Calendars.CAL_ACCESS_OWNER), calendars.get(0)[1]);
        List<String[]> events = rows(Events.CONTENT_URI, Events._ID, Events.CALENDAR_ID, Events.TITLE, Events.DTSTART, Events.DTEND, Events.EVENT_TIMEZONE, Events.EVENT_LOCATION);
        assertEquals(2, events.size());
        // subList(1, 7) drops the _ID column, leaving calendar id, title, start, end, time zone
        // and location, where location holds the third CalendarEvent argument.
        assertEquals(List.of(calendars.get(0)[0], "买菜", String.valueOf(start), String.valueOf(start + 240000), TimeZone.getDefault().getID(), "妙招计划提醒"),
                List.of(events.get(0)).subList(1, 7));
        assertEquals("做饭", events.get(1)[2]);
        List<String[]> reminders = rows(Reminders.CONTENT_URI, Reminders.EVENT_ID, Reminders.METHOD, Reminders.MINUTES);
        assertEquals(2, reminders.size());
        // Each event gets one reminder; the second belongs to the second event, uses the alert
        // method and fires 0 minutes before.
        assertEquals(List.of(events.get(1)[0], String.valueOf(Reminders.METHOD_ALERT), "0"), List.of(reminders.get(1)));
    }

    /**
     * Reads every row of the table at uri as strings in the order of columns, closing the cursor
     * through try-with-resources.
     */
    static List<String[]> rows(Uri uri, String... columns) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        List<String[]> out = new ArrayList<>();
        try (Cursor c = resolver.query(uri, columns, null, null, null)) {
            while (c.moveToNext()) {
                String[] row = new String[columns.length];
                for (int i = 0; i < row.length; i++) row[i] = c.getString(i);
                out.add(row);
            }
        }
        return out;
    }

    /**
     * The server's count of the seed user's undone plans, sent as a string in the result's data.
     */
    static int undone() {
        return Integer.parseInt(ResulJsonParse.getResultObj(call(l -> PlanHttp.getUserPlanCount(1, l))).getData());
    }

    /** The box sends the opposite of the stored state (1 → 0, else → 1) on the tag and quadrant pages too; the badge counts undone plans. */
    @Test
    public void doneToggle() {
        PlanMainActivity a = plansScreen(R.id.tag);
        View tags = page(a, AllPlanFragment.class);
        await(() -> shows(tags, "煮燕麦粥"));
        // 煮燕麦粥 is seeded as done, so its box starts checked.
        assertTrue(((CheckBox) row(tags, "煮燕麦粥").findViewById(R.id.checkbox)).isChecked());
        assertEquals(5, undone());
        // The tap sends the opposite of the stored 1, so it becomes 0 and the undone count goes
        // from 5 to 6.
        tap(row(tags, "煮燕麦粥"), R.id.checkbox);
        await(() -> plan("煮燕麦粥").getIsComplete() == 0);
        assertEquals(6, undone());
        await(() -> !((CheckBox) row(tags, "煮燕麦粥").findViewById(R.id.checkbox)).isChecked());

        tap(a, R.id.four);
        View four = page(a, PlanFourQuadrantFragment.class);
        await(() -> shows(four, "做早餐"));
        // The same toggle on the quadrant page: 做早餐 is stored 0, the tap sends 1, and the count
        // falls back to 5.
        tap(row(four, "做早餐"), R.id.checkbox);
        await(() -> plan("做早餐").getIsComplete() == 1);
        assertEquals(5, undone());
    }

    /** 全部 sends "" (all), 妙招 -2 (plans from a recipe); 无 (-1) stores no tag; a deleted tag leaves its plans. */
    @Test
    public void tagValues() throws Exception {
        allowCalendar();
        PlanMainActivity a = plansScreen(R.id.tag);
        View page = page(a, AllPlanFragment.class);
        await(() -> shows(page, "做早餐"));
        tap(a, R.id.tagTitle);
        // Index 1 of the tag picker is 妙招, which lists only plans made from a recipe; index 0, 全部,
        // brings every plan back.
        pick(1);
        await(() -> !shows(page, "做早餐"));
        assertTrue(shows(page, "晚饭做红烧肉") && shows(page, "周末烤蛋糕") && !shows(page, "去超市买菜"));
        tap(a, R.id.tagTitle);
        pick(0);
        await(() -> shows(page, "做早餐") && shows(page, "去超市买菜") && shows(page, "朋友聚餐"));

        click(page, "做早餐");
        AddPlanActivity edit = next(a, AddPlanActivity.class);
        assertEquals("早餐", text(edit, R.id.selectTagTv));
        tap(edit, R.id.selectTag);
        View sheet = root(ShadowDialog.getLatestDialog());
        await(() -> shows(sheet, "聚会"));
        // Picking 无 clears the tag, stored as an empty string rather than -1.
        click(sheet, "无");
        tap(edit, R.id.save);
        await(edit::isFinishing);
        assertEquals("", plan("做早餐").getTag());

        // Deleting tag 2, 采购, on the server takes that id off its plans: 去超市买菜 is left untagged,
        // 周末烤蛋糕 keeps "3", and the tag list drops 采购.
        call(l -> PlanHttp.delTag(2, l));
        assertEquals("", plan("去超市买菜").getTag());
        assertEquals("3", plan("周末烤蛋糕").getTag());
        assertFalse(call(PlanHttp::getTags).contains("采购"));
    }
}
