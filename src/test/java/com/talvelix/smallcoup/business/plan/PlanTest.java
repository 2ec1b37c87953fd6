/*
 * Shared base for the plan tests: it opens screens as Robolectric activities, finds views by their
 * shown text, drives taps, dialogs and picker wheels, and reads the server and device calendar
 * back. Every activity made through build is recorded in opened and torn down after each test, and
 * next builds whichever activity the previous one started. Asynchronous work is met by polling:
 * await idles the main looper in 100 ms steps between checks, call waits on an HTTP listener, and
 * lastToast waits for the latest toast. badge needs openPlans first, since only it sets main.
 */
package com.talvelix.smallcoup.business.plan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.necer.calendar.Miui10Calendar;
import com.talvelix.smallcoup.AppTest;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.business.MainActivity;
import com.talvelix.smallcoup.business.entity.PlanEntity;
import com.talvelix.smallcoup.business.entity.User;
import com.talvelix.smallcoup.business.http.business.PlanHttp;
import com.talvelix.smallcoup.business.http.business.UserHttpRequest;
import com.talvelix.smallcoup.business.view.BadgeView;

import org.joda.time.LocalDate;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Screens, pickers, rows and server reads shared by the plan tests. */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class PlanTest extends AppTest {

    /**
     * Joda LocalDate, so toString gives the yyyy-MM-dd form that calendar dots and plan times use.
     */
    static final LocalDate TODAY = LocalDate.now();
    /**
     * The launcher screen, set only by openPlans; badge reads the badge beside its plan button.
     */
    MainActivity main;

    /** Idles the main looper with the clock moving (refresh animations, AntiShakeUtils) until c holds. */
    static void await(BooleanSupplier c) {
        // Each poll idles 100 ms of main-looper time before checking, so work posted or delayed up
        // to then has run.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return c.getAsBoolean();
        });
    }

    static String call(Consumer<OnHttpResponseListener> request) {
        // A one-slot array lets the listener lambda write the answer; String.valueOf turns a null
        // json into "null", so any answer ends the wait.
        String[] out = {null};
        request.accept((code, json, e) -> out[0] = String.valueOf(json));
        waitFor(() -> out[0] != null);
        return out[0];
    }

    static void login() {
        // Logs in the seed account and caches the user for the screens and requests that follow.
        ACacheIpm.setUser(ResulJsonParse.getObj(call(l -> UserHttpRequest.login("13800000000", "123456", l)), User.class));
    }

    /** The seed user's plans as the server now holds them. */
    static List<PlanEntity> plans() {
        // Tag "" asks for every tag, as the 全部 choice does.
        return ResulJsonParse.getObjs(call(l -> PlanHttp.getTagPlanList(1, 0, "", l)), PlanEntity.class);
    }

    static PlanEntity plan(String name) {
        // First plan with exactly that name, or null when the server has none.
        return plans().stream().filter(p -> p.getPlanName().equals(name)).findFirst().orElse(null);
    }

    /** 收藏 → 计划 from the launcher. */
    PlanMainActivity openPlans() {
        login();
        main = build(MainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.mainTabCollect)).setChecked(true);
        waitFor(() -> true);
        tap(main, R.id.plan);
        PlanMainActivity a = next(main, PlanMainActivity.class);
        // The rili header is tapped so the calendar page is the one shown.
        tap(a, R.id.rili);
        return a;
    }

    /** The plans screen on the page of the header button (日历, 标签, 四象限). */
    PlanMainActivity plansScreen(int header) {
        login();
        PlanMainActivity a = build(PlanMainActivity.class, null);
        tap(a, header);
        return a;
    }

    <T extends Activity> T next(Activity from, Class<T> cls) {
        // getNextStartedActivity takes the oldest started intent off the shadow's queue, so each
        // call reads a new one; the class check fails the test when another screen was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return build(cls, intent);
    }

    final List<ActivityController<?>> opened = new ArrayList<>();

    <T extends Activity> T build(Class<T> cls, Intent intent) {
        // setup moves the activity through create, start and resume, so its views are laid out
        // before the test taps them.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Closes this test's screens, so their bus subscribers do not outlive it. */
    @After
    public void closeScreens() {
        // Screens close newest first, each through pause, stop and destroy.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
    }

    static View page(FragmentActivity a, Class<?> cls) {
        // First fragment of that class; get throws when none is attached.
        return a.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().get().getView();
    }

    static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    static TextView find(View root, String text) {
        // Depth-first search for a shown TextView with exactly this text; hidden views never
        // match, so shows turns false once a list or row is hidden.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text)) return (TextView) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** The list row showing the text. */
    static View row(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the nearest clickable view holding the text (a row, a menu item, a button). */
    static void click(View root, String text) {
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        waitFor(() -> true);
    }

    /** A tap, then the looper runs (ButterKnife takes no second click before). */
    static void tap(View root, int id) {
        root.findViewById(id).performClick();
        waitFor(() -> true);
    }

    static void tap(Activity a, int id) {
        tap(a.getWindow().getDecorView(), id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Dialog d, String text) {
        ((EditText) d.findViewById(R.id.contentEdi)).setText(text);
        click(root(d), "确定");
    }

    static void confirm() {
        click(root(ShadowDialog.getLatestDialog()), "确定");
    }

    /** Turns the picker dialog's wheels as a scroll would (-1 leaves one) and taps 确定/完成. */
    static void pick(int... values) throws Exception {
        Dialog d = ShadowDialog.getLatestDialog();
        // setValueInternal with notify true calls the picker's value-change listener as a scroll
        // does, which setValue leaves out.
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered depth-first, so values[i] goes to the i-th NumberPicker in view
        // order.
        wheels(root(d), wheels);
        for (int i = 0; i < values.length; i++) if (values[i] >= 0) set.invoke(wheels.get(i), values[i], true);
        // Date and time pickers confirm with 完成 or 确定, whichever is shown.
        click(root(d), shows(root(d), "完成") ? "完成" : "确定");
    }

    static void pickDate(LocalDate d) throws Exception {
        // The year wheel takes the year minus 1900 and the month and day wheels are zero-based:
        // the 7th of the third month gives month 2 and day 6.
        pick(d.getYear() - 1900, d.getMonthOfYear() - 1, d.getDayOfMonth() - 1);
    }

    static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) wheels(((ViewGroup) v).getChildAt(i), out);
    }

    @SuppressWarnings("unchecked")
    static Set<String> marks(Activity a) {
        Object painter = ((Miui10Calendar) a.findViewById(R.id.micalend)).getCalendarPainter();
        try {
            // getDeclaredField looks only at the painter's own class; the set returned is the
            // painter's live field, so later reads see new dots.
            Field f = painter.getClass().getDeclaredField("points");
            f.setAccessible(true);
            return (Set<String>) f.get(painter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    String badge() {
        // The badge is a BadgeView sibling of the plan button in the same parent; null when there
        // is none.
        ViewGroup frame = (ViewGroup) main.findViewById(R.id.plan).getParent();
        for (int i = 0; i < frame.getChildCount(); i++)
            if (frame.getChildAt(i) instanceof BadgeView) return ((TextView) frame.getChildAt(i)).getText().toString();
        return null;
    }

    static void allowCalendar() {
        // Grants the calendar permissions to the app, so screens that save plans can write device
        // events.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /** Start of the device calendar event titled so, or -1. */
    static long eventStart(String title) {
        // Scans all events; the first with that title gives its DTSTART in epoch milliseconds.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Events.CONTENT_URI, null, null, null, null)) {
            while (c.moveToNext())
                if (title.equals(c.getString(c.getColumnIndex(Events.TITLE)))) return c.getLong(c.getColumnIndex(Events.DTSTART));
        }
        return -1;
    }

    static long millis(String time) throws Exception {
        // Parsed in the default time zone, the zone the device events are written in.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
    }

    /** Waits for the toast: the server may hold the change before its answer reaches the screen. */
    static void lastToast(String text) {
        // Matches only the latest toast's text, so an earlier toast with the same text still
        // counts until ShadowToast.reset.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
