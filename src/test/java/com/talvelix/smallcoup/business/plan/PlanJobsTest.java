package com.talvelix.smallcoup.business.plan;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talvelix.smallcoup.AppTest;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.business.MainActivity;
import com.talvelix.smallcoup.business.entity.User;
import com.talvelix.smallcoup.business.http.business.UserHttpRequest;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CalendarState;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlanJobsTest extends AppTest {

    static void login() {
        ACacheIpm.remove("user");
        UserHttpRequest.login("13800000000", "123456", (c, json, e) -> ACacheIpm.setUser(ResulJsonParse.getObj(json, User.class)));
        waitFor(() -> ACacheIpm.getUser() != null);
    }

    /** 收藏 → 计划 from the launcher. */
    static PlanMainActivity openPlans() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.mainTabCollect)).setChecked(true);
        waitFor(() -> true);
        main.findViewById(R.id.plan).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PlanMainActivity.class, intent).setup().get();
    }

    static List<TextView> texts(View v, List<TextView> out) {
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static boolean shows(View root, String text) {
        return texts(root, new ArrayList<>()).stream().anyMatch(t -> t.isShown() && t.getText().toString().equals(text));
    }

    /** Sets the picker dialog's wheels (as a scroll would) and taps 确定/完成. */
    static void pick(Dialog dialog, int... values) throws Exception {
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) if (values[i] >= 0) set.invoke(wheels.get(i), values[i], true);
        texts(dialog.getWindow().getDecorView(), new ArrayList<>()).stream()
                .filter(t -> t.getText().toString().equals("确定") || t.getText().toString().equals("完成")).findFirst().get().performClick();
    }

    static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @SuppressWarnings("unchecked")
    static Set<String> marks(Miui10Calendar calendar) throws Exception {
        Field f = calendar.getCalendarPainter().getClass().getDeclaredField("points");
        f.setAccessible(true);
        return (Set<String>) f.get(calendar.getCalendarPainter());
    }

    @Test
    public void calendarShowsPlansOfPickedDay() throws Exception {
        PlanMainActivity a = openPlans();
        LocalDate today = LocalDate.now();
        View page = a.findViewById(R.id.micalend).getRootView();
        Miui10Calendar calendar = a.findViewById(R.id.micalend);
        waitFor(() -> shows(page, "做早餐") && shows(page, "晚饭做红烧肉"));
        assertTrue(marks(calendar).containsAll(java.util.Arrays.asList(today.toString(), today.plusDays(1).toString(), today.minusDays(2).toString())));
        assertTrue(!marks(calendar).contains(today.plusDays(5).toString()));
        // month / week
        a.findViewById(R.id.arroImage).performClick();
        assertEquals(CalendarState.MONTH, calendar.getCalendarState());
        a.findViewById(R.id.arroImage).performClick();
        assertEquals(CalendarState.WEEK, calendar.getCalendarState());
        // pick tomorrow in the title's date picker
        a.findViewById(R.id.timeTitle).performClick();
        LocalDate d = today.plusDays(1);
        pick(ShadowDialog.getLatestDialog(), d.getYear() - 1900, d.getMonthOfYear() - 1, d.getDayOfMonth() - 1);
        waitFor(() -> shows(page, "去超市买菜"));
        assertTrue(!shows(page, "做早餐"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.today).getVisibility());
        // a day without plans
        a.findViewById(R.id.timeTitle).performClick();
        d = today.plusDays(5);
        pick(ShadowDialog.getLatestDialog(), d.getYear() - 1900, d.getMonthOfYear() - 1, d.getDayOfMonth() - 1);
        waitFor(() -> a.findViewById(R.id.emptyTv).isShown());
        // back to today
        a.findViewById(R.id.today).performClick();
        waitFor(() -> shows(page, "做早餐"));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.today).getVisibility());
    }
}
