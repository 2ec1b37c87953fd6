/*
 * Drives each plan job end to end through the real screens under Robolectric, using the PlanTest
 * helpers to open screens, tap views, turn picker wheels and read the server back. Each test logs
 * in, reaches the plans screen, an editor or a details screen, acts through the UI, then checks
 * both what the screen shows and what the server holds through plan(name). Device calendar events
 * are read with eventStart. List refreshes and toasts arrive on later looper turns, so results are
 * met with await and lastToast rather than checked at once. Tests in this file that save a plan
 * call allowCalendar first, so the event checks have something to find.
 */
package com.talvelix.smallcoup.business.plan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CalendarState;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.entity.PlanEntity;
import com.talvelix.smallcoup.business.entity.PlanGradeEntity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Plan jobs, from the launcher or the screen's own start. */
public class PlanJobsTest extends PlanTest {

    /** Dots on plan dates, the picked day's plans, week/month, a date from the title, 今天, an empty day. */
    @Test
    public void calendarShowsPlansOfPickedDay() throws Exception {
        // openPlans reaches the calendar page through the launcher; the seed data puts 做早餐 and
        // 晚饭做红烧肉 on today, so both must be listed before the checks start.
        PlanMainActivity a = openPlans();
        View page = page(a, CalendarPlanFragment.class);
        await(() -> shows(page, "做早餐") && shows(page, "晚饭做红烧肉"));
        // marks holds the date strings the calendar painter dots, in yyyy-MM-dd form from
        // LocalDate.toString; seeded plans exist tomorrow and two days back but none five days
        // ahead.
        assertTrue(marks(a).contains(TODAY.plusDays(1).toString()) && marks(a).contains(TODAY.minusDays(2).toString()));
        assertFalse(marks(a).contains(TODAY.plusDays(5).toString()));
        Miui10Calendar calendar = a.findViewById(R.id.micalend);
        // The arrow toggles the calendar: the first tap opens it to MONTH and the second folds it
        // back to WEEK, so the screen starts in week view.
        tap(a, R.id.arroImage);
        assertEquals(CalendarState.MONTH, calendar.getCalendarState());
        tap(a, R.id.arroImage);
        assertEquals(CalendarState.WEEK, calendar.getCalendarState());

        // The title opens a year/month/day picker; pickDate turns its three wheels to tomorrow and
        // confirms.
        tap(a, R.id.timeTitle);
        pickDate(TODAY.plusDays(1));
        await(() -> shows(page, "去超市买菜"));
        assertFalse(shows(page, "做早餐"));
        // Once the picked day is not today the 今天 button becomes visible, and the page header
        // shows the picked date.
        assertEquals(View.VISIBLE, a.findViewById(R.id.today).getVisibility());
        assertEquals(TODAY.plusDays(1).toString(), ((TextView) page.findViewById(R.id.todayTv)).getText().toString());

        tap(a, R.id.timeTitle);
        // Five days ahead has no plan, so the list is hidden and the empty text shown in its
        // place.
        pickDate(TODAY.plusDays(5));
        await(() -> page.findViewById(R.id.emptyTv).isShown());
        assertFalse(page.findViewById(R.id.rvBaseRecycler).isShown());

        // 今天 goes back to today's list, and the button hides again as INVISIBLE, keeping its
        // space.
        tap(a, R.id.today);
        await(() -> shows(page, "做早餐"));
        assertEquals(View.INVISIBLE, a.findViewById(R.id.today).getVisibility());
    }

    /** The tag picked in the title filters the list. */
    @Test
    public void tagPageListsPlansOfPickedTag() throws Exception {
        // plansScreen opens PlanMainActivity directly on the 标签 page, without the launcher.
        PlanMainActivity a = plansScreen(R.id.tag);
        View page = page(a, AllPlanFragment.class);
        await(() -> shows(page, "做早餐") && shows(page, "朋友聚餐"));
        tap(a, R.id.tagTitle);
        // Index 3 of the tag picker is 采购; the list then keeps only 采购 plans, so 做早餐 and 朋友聚餐
        // leave it.
        pick(3);
        await(() -> !shows(page, "做早餐"));
        assertEquals("采购", text(a, R.id.tagTitle));
        assertTrue(shows(page, "去超市买菜") && shows(page, "周末烤蛋糕") && !shows(page, "朋友聚餐"));
    }

    /** Today's plans by grade, then tomorrow's from the title picker. */
    @Test
    public void fourQuadrantsSortPlansByGrade() throws Exception {
        PlanMainActivity a = plansScreen(R.id.four);
        View page = page(a, PlanFourQuadrantFragment.class);
        await(() -> shows(page, "做早餐"));
        // Today's plans are split by grade: 做早餐 must sit in important-urgent and 晚饭做红烧肉 in
        // important-not-urgent, while both unimportant quadrants show their empty views.
        assertTrue(shows(page.findViewById(R.id.importUrgent), "做早餐"));
        assertTrue(shows(page.findViewById(R.id.importantNoUrgent), "晚饭做红烧肉"));
        assertTrue(page.findViewById(R.id.noImportantUrgentEmpty).isShown() && page.findViewById(R.id.noImportantNoUrgentEmpty).isShown());
        tap(a, R.id.fourTitle);
        // Picker index 1 is 明天; tomorrow's 去超市买菜 lands in not-important-urgent and the
        // important-urgent quadrant turns empty.
        pick(1);
        await(() -> shows(page.findViewById(R.id.noImportantUrgent), "去超市买菜"));
        assertEquals("明天", text(a, R.id.fourTitle));
        assertTrue(page.findViewById(R.id.importUrgentEmpty).isShown());
    }

    /** A new plan with date, time, grade and tag; server, device calendar, dots and badge. */
    @Test
    public void createPlan() throws Exception {
        allowCalendar();
        PlanMainActivity a = openPlans();
        // The badge starts at 5, the seed user's undone plans, and must read 6 after the save.
        await(() -> "5".equals(badge()));
        tap(a, R.id.addBtn);
        AddPlanActivity add = next(a, AddPlanActivity.class);
        // A new plan defaults to today's date.
        assertEquals(TODAY.toString(), text(add, R.id.dateTv));
        // Saving with no title is refused with the 请输入计划 toast.
        tap(add, R.id.save);
        lastToast("请输入计划");
        ((EditText) add.findViewById(R.id.titleEdi)).setText("包饺子");
        LocalDate day = TODAY.plusDays(2);
        tap(add, R.id.dateLayout);
        pickDate(day);
        tap(add, R.id.timeLayout);
        // The time picker's first three wheels are left as they are and the hour, minute and
        // second wheels set to 9, 30 and 0, giving the 09:30:00 checked below.
        pick(-1, -1, -1, 9, 30, 0);
        tap(add, R.id.grade);
        // The grade sheet's 重要紧急 is stored as grade 1.
        click(root(ShadowDialog.getLatestDialog()), "重要紧急");
        tap(add, R.id.selectTag);
        Dialog tags = ShadowDialog.getLatestDialog();
        // The tag sheet loads its tags from the server, so the test waits for 采购 before tapping
        // it.
        await(() -> shows(root(tags), "采购"));
        click(root(tags), "采购");
        assertEquals("采购", text(add, R.id.selectTagTv));
        // One idle step of 100 ms on the main looper between picking the tag and saving.
        await(() -> true);
        tap(add, R.id.save);
        await(add::isFinishing);
        lastToast("添加成功");
        PlanEntity p = plan("包饺子");
        // The plan time joins the picked day and time as "yyyy-MM-dd HH:mm:ss"; 采购 is stored as
        // tag "2", and a plan not made from a recipe keeps coupId -1.
        assertEquals(day + " 09:30:00", p.getPlanTime());
        assertEquals(1, p.getGrade());
        assertEquals("2", p.getTag());
        assertEquals(-1, p.getCoupId());
        // The device event starts 8 × 60000 ms, eight minutes, after the plan time: a 09:30:00
        // plan gives an event at 09:38:00 in the default time zone.
        assertEquals(millis(day + " 09:30:00") + 8 * 60000, eventStart("包饺子"));
        await(() -> "6".equals(badge()));
        // The new day's dot appears only after the calendar reloads, hence await.
        await(() -> marks(a).contains(day.toString()));
    }

    /** Edit an untagged plan's name and time from its calendar row. */
    @Test
    public void editPlan() throws Exception {
        allowCalendar();
        PlanMainActivity a = plansScreen(R.id.rili);
        View page = page(a, CalendarPlanFragment.class);
        await(() -> shows(page, "晚饭做红烧肉"));
        click(page, "晚饭做红烧肉");
        AddPlanActivity edit = next(a, AddPlanActivity.class);
        // 晚饭做红烧肉 is linked to the recipe 红烧肉, which the editor shows in coupName along with the
        // stored 18:30:00 time.
        assertEquals("18:30:00", text(edit, R.id.timeTv));
        assertEquals("红烧肉", text(edit, R.id.coupName));
        ((EditText) edit.findViewById(R.id.titleEdi)).setText("晚饭做可乐鸡翅");
        tap(edit, R.id.timeLayout);
        // Only the hour and minute wheels change, to 19 and 0, so the plan moves to 19:00:00 on
        // the same day.
        pick(-1, -1, -1, 19, 0, 0);
        tap(edit, R.id.save);
        await(edit::isFinishing);
        lastToast("修改成功");
        PlanEntity p = plan("晚饭做可乐鸡翅");
        assertEquals(TODAY + " 19:00:00", p.getPlanTime());
        // The grade is not touched in the editor, so it keeps its seeded 2.
        assertEquals(2, p.getGrade());
        // The edit moves the device event too, again 8 minutes after the plan time.
        assertEquals(millis(TODAY + " 19:00:00") + 8 * 60000, eventStart("晚饭做可乐鸡翅"));
        await(() -> shows(page, "晚饭做可乐鸡翅"));
    }

    /** Delete by swiping a row, and from the edit screen. */
    @Test
    public void deletePlan() throws Exception {
        PlanMainActivity a = plansScreen(R.id.rili);
        View page = page(a, CalendarPlanFragment.class);
        await(() -> shows(page, "做早餐"));
        // Each list row carries a 删除 action; click climbs from that text to the view with a click
        // listener, then confirm answers the 确定 dialog.
        click(row(page, "做早餐"), "删除");
        confirm();
        await(() -> !shows(page, "做早餐"));
        lastToast("删除成功");
        // plan returns null once the server no longer lists the name.
        assertNull(plan("做早餐"));

        click(page, "晚饭做红烧肉");
        AddPlanActivity edit = next(a, AddPlanActivity.class);
        // The editor's delete also asks for confirmation and closes the editor when it succeeds.
        tap(edit, R.id.del);
        confirm();
        await(edit::isFinishing);
        lastToast("删除成功");
        assertNull(plan("晚饭做红烧肉"));
        // Those were today's only two plans, so the calendar page falls back to its empty text.
        await(() -> page.findViewById(R.id.emptyTv).isShown());
    }

    /** Deletes on each page and in the editor, and an edit, that the server never got: the message shows, no dialog stays up, the plan stays. */
    @Test
    public void changesTheServerNeverGotKeepThePlan() {
        allowCalendar();
        PlanMainActivity a = plansScreen(R.id.rili);
        // headers and pages run in step: header i must show page i.
        int[] headers = {R.id.rili, R.id.tag, R.id.four};
        Class<?>[] pages = {CalendarPlanFragment.class, AllPlanFragment.class, PlanFourQuadrantFragment.class};
        for (int i = 0; i < 3; i++) {
            tap(a, headers[i]);
            View page = page(a, pages[i]);
            pagesShow(a, "做早餐"); // the pages beside it load too, before the network goes
            // The network goes off only after the page has its data, so only the delete request
            // fails.
            network(false);
            click(row(page, "做早餐"), "删除");
            confirm();
            // refused waits for the error toast, clears it and waits for every dialog to close, so
            // the next round cannot pass on this round's toast.
            refused("网络异常，请稍后重试");
            assertTrue(shows(page, "做早餐"));
            // The network comes back before the next header tap so the next page can load.
            network(true);
        }
        tap(a, R.id.rili);
        pagesShow(a, "做早餐");
        click(page(a, CalendarPlanFragment.class), "做早餐");
        AddPlanActivity edit = next(a, AddPlanActivity.class);
        // Both the delete and the save below are tried with the network off; neither may close the
        // editor.
        network(false);
        tap(edit, R.id.del);
        confirm();
        refused("网络异常，请稍后重试");
        ((EditText) edit.findViewById(R.id.titleEdi)).setText("早餐改名");
        tap(edit, R.id.save);
        // A failed save shows 修改失败 and the editor stays open.
        refused("修改失败");
        assertFalse(edit.isFinishing());
        network(true);
        // The rename never reached the server: plan still finds 做早餐 with its seeded 08:00:00 time.
        assertEquals(TODAY + " 08:00:00", plan("做早餐").getPlanTime());
    }

    /**
     * Waits until every attached fragment that has a view shows the plan; fragments with no view
     * yet are passed over.
     */
    static void pagesShow(PlanMainActivity a, String plan) {
        await(() -> a.getSupportFragmentManager().getFragments().stream().allMatch(f -> f.getView() == null || shows(f.getView(), plan)));
    }

    /**
     * The toast is reset after it matches because lastToast reads only the latest toast text, so a
     * stale identical message would satisfy the next call at once.
     */
    static void refused(String message) {
        lastToast(message);
        ShadowToast.reset();
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /** The row's box marks a plan done (struck through) and undone again. */
    @Test
    public void markPlanDoneAndUndone() {
        PlanMainActivity a = plansScreen(R.id.rili);
        View page = page(a, CalendarPlanFragment.class);
        await(() -> shows(page, "做早餐"));
        // The checkbox sits in the row, so tap searches only that row for R.id.checkbox.
        tap(row(page, "做早餐"), R.id.checkbox);
        // Done is stored as isComplete 1, and the row title gets the strike-through paint flag,
        // which the bit test reads.
        await(() -> plan("做早餐").getIsComplete() == 1);
        lastToast("操作成功");
        await(() -> (find(page, "做早餐").getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // A second tap stores 0 and clears the flag.
        tap(row(page, "做早餐"), R.id.checkbox);
        await(() -> plan("做早餐").getIsComplete() == 0);
        await(() -> (find(page, "做早餐").getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == 0);
    }

    /** The details screen marks done, opens the editor, deletes. */
    @Test
    public void planDetails() {
        login();
        // The details screen is started from a bare Activity, so next reads the intent that start
        // put on that host.
        Activity host = build(Activity.class, null);
        PlanDetailsActivity.start(host, plan("做早餐"));
        PlanDetailsActivity d = next(host, PlanDetailsActivity.class);
        assertEquals("做早餐", text(d, R.id.titleTv));
        // The seed 做早餐 carries the single tag 早餐.
        assertEquals("早餐", tags(d));
        tap(d, R.id.complete);
        // While the plan is done the button reads 未完成 and the edit icon is GONE; another tap
        // restores 完成 and the stored 0.
        await(() -> "未完成".equals(text(d, R.id.complete)));
        assertEquals(1, (int) plan("做早餐").getIsComplete());
        assertEquals(View.GONE, d.findViewById(R.id.ediImage).getVisibility());
        tap(d, R.id.complete);
        await(() -> "完成".equals(text(d, R.id.complete)));
        assertEquals(0, (int) plan("做早餐").getIsComplete());

        // The edit icon finishes the details screen and starts the editor, filled with the plan's
        // title.
        tap(d, R.id.ediImage);
        assertTrue(d.isFinishing());
        AddPlanActivity edit = next(d, AddPlanActivity.class);
        assertEquals("做早餐", ((EditText) edit.findViewById(R.id.titleEdi)).getText().toString());

        // server.rows gives the server's stored plan rows; setting 去超市买菜's tag to "2,3" directly
        // makes the details screen show one name per tag id.
        server.rows("plans").stream().filter(p -> p.getString("planName").equals("去超市买菜")).findFirst().get().put("tag", "2,3");
        PlanDetailsActivity.start(host, plan("去超市买菜"));
        assertEquals("采购,聚会", tags(next(host, PlanDetailsActivity.class)));

        PlanDetailsActivity.start(host, plan("做早餐"));
        PlanDetailsActivity d2 = next(host, PlanDetailsActivity.class);
        tap(d2, R.id.delImag);
        // The delete confirmation is an AlertDialog, so its positive button is pressed directly
        // instead of searching for 确定.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(d2::isFinishing);
        lastToast("删除成功");
        assertNull(plan("做早餐"));
    }

    /** The tag row's names, joined by commas. */
    static String tags(Activity a) {
        // Every child of tagsLayout is read as a TextView; an empty layout gives "".
        ViewGroup row = a.findViewById(R.id.tagsLayout);
        return IntStream.range(0, row.getChildCount()).mapToObj(i -> ((TextView) row.getChildAt(i)).getText()).collect(Collectors.joining(","));
    }

    /** New, renamed and deleted tags in the tag sheet, then one picked. */
    @Test
    public void manageTags() {
        login();
        // The editor is built on its own with no intent, so it has no plan to edit.
        AddPlanActivity add = build(AddPlanActivity.class, null);
        tap(add, R.id.selectTag);
        Dialog tags = ShadowDialog.getLatestDialog();
        await(() -> shows(root(tags), "聚会"));
        click(root(tags), "新建标签");
        // type fills the dialog's contentEdi and taps 确定; an empty name is refused with a toast.
        type(ShadowDialog.getLatestDialog(), "");
        lastToast("标签名称不能为空");
        click(root(tags), "新建标签");
        type(ShadowDialog.getLatestDialog(), "午餐");
        await(() -> shows(root(tags), "午餐"));
        lastToast("添加成功");
        // Each tag row has its own 编辑 and 删除, and row limits the search to the 午餐 row.
        click(row(root(tags), "午餐"), "编辑");
        Dialog rename = ShadowDialog.getLatestDialog();
        // The rename dialog opens filled with the current name.
        assertEquals("午餐", ((EditText) rename.findViewById(R.id.contentEdi)).getText().toString());
        type(rename, "午饭");
        await(() -> shows(root(tags), "午饭") && !shows(root(tags), "午餐"));
        lastToast("修改成功");
        // Deleting a tag here asks for no confirmation.
        click(row(root(tags), "午饭"), "删除");
        await(() -> !shows(root(tags), "午饭"));
        lastToast("删除成功");
        // Tapping a tag name picks it: the editor shows it and the sheet closes.
        click(root(tags), "聚会");
        assertEquals("聚会", text(add, R.id.selectTagTv));
        assertFalse(tags.isShowing());
    }

    /** A quadrant's + opens the editor with its grade; another grade is picked and saved. */
    @Test
    public void setGrade() throws Exception {
        allowCalendar();
        PlanMainActivity a = plansScreen(R.id.four);
        View page = page(a, PlanFourQuadrantFragment.class);
        await(() -> shows(page, "做早餐"));
        // Each quadrant has its own add button; the editor opened from important-not-urgent starts
        // with that grade.
        tap(page, R.id.addImportantNoUrgentTv);
        AddPlanActivity add = next(a, AddPlanActivity.class);
        assertEquals("重要不紧急", text(add, R.id.gradeTv));
        tap(add, R.id.grade);
        click(root(ShadowDialog.getLatestDialog()), "不重要不紧急");
        assertEquals("不重要不紧急", text(add, R.id.gradeTv));
        // The grade label takes its colour from PlanGradeEntity.getColor for the grade, here 4.
        assertEquals(add.getResources().getColor(PlanGradeEntity.getColor(4)), ((TextView) add.findViewById(R.id.gradeTv)).getCurrentTextColor());
        ((EditText) add.findViewById(R.id.titleEdi)).setText("擦桌子");
        tap(add, R.id.save);
        await(add::isFinishing);
        assertEquals(4, plan("擦桌子").getGrade());
        // After saving, the new plan appears in the not-important-not-urgent quadrant.
        await(() -> shows(page.findViewById(R.id.noImportantNoUrgent), "擦桌子"));
    }

    /** Recipe details → 计划 → a plan linked to the recipe, whose editor links back. */
    @Test
    public void addRecipeToPlan() {
        allowCalendar();
        login();
        Activity host = build(Activity.class, null);
        // Recipe 1 is 红烧肉; its 计划 button opens the editor with the recipe already linked.
        CoupDetailsActivity.start(host, 1);
        CoupDetailsActivity details = next(host, CoupDetailsActivity.class);
        await(() -> shows(details.getWindow().getDecorView(), "红烧肉"));
        tap(details, R.id.plan);
        AddPlanActivity add = next(details, AddPlanActivity.class);
        assertEquals("红烧肉", text(add, R.id.coupName));
        ((EditText) add.findViewById(R.id.titleEdi)).setText("周日做红烧肉");
        tap(add, R.id.save);
        await(add::isFinishing);
        lastToast("添加成功");
        PlanEntity p = plan("周日做红烧肉");
        // A plan made from recipe details stores the recipe id as coupId, here 1, and still gets a
        // device event.
        assertEquals(1, p.getCoupId());
        assertTrue(eventStart("周日做红烧肉") > 0);
        // Reopening the saved plan for editing and tapping the recipe row starts
        // CoupDetailsActivity with that id in the "id" extra.
        AddPlanActivity.start(host, p);
        AddPlanActivity edit = next(host, AddPlanActivity.class);
        tap(edit, R.id.coupLayout);
        Intent open = shadowOf(edit).getNextStartedActivity();
        assertEquals(CoupDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("id", 0));
    }
}
