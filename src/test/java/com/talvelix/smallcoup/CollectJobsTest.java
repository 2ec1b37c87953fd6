/*
 * Exercises the 收藏 tab, collect folders and their dialogs, a folder's detail list, the basket and
 * the two other folder grids, against the seed user of each test's StubServer. Also holds the UI
 * helpers ClassifyJobsTest imports: open records each ActivityController in the static opened list
 * for closeOpened, idle advances the main looper clock, and count, cells, cell and text read rows
 * of the RecyclerView with id rvBaseRecycler. What the server holds is checked apart from the
 * screen through LoginTest.call, and lost requests come from network(false) or a stopped server,
 * to show a failed request leaves the screen as it was.
 */
package com.talvelix.smallcoup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.business.MainActivity;
import com.talvelix.smallcoup.business.collect.UserCollectFragment;
import com.talvelix.smallcoup.business.collect.page.BaskeFragment;
import com.talvelix.smallcoup.business.collect.page.CollectDetailsListActivity;
import com.talvelix.smallcoup.business.collect.page.CollectFragment;
import com.talvelix.smallcoup.business.contents.AppContents;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.entity.BaskeEntity;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.CollectClassifyEntity;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;
import com.talvelix.smallcoup.business.http.business.PlanHttp;
import com.talvelix.smallcoup.business.login.LoginActivity;
import com.talvelix.smallcoup.business.user.UserCollectActivity;
import com.talvelix.smallcoup.business.view.BadgeView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 收藏 tab, collect folders and the basket. */
public class CollectJobsTest extends AppTest {

    /**
     * Static and shared with ClassifyJobsTest; closeOpened empties it after each test so no
     * controller is destroyed twice.
     */
    static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void notDeleting() {
        // The flag is static, so a value left by an earlier test would carry over; each test
        // starts with it false.
        AppContents.IS_DEL_COLLECT = false;
    }

    @After
    public void closeAll() {
        closeOpened();
    }

    /** Destroys what a test opened, so its EventBus subscribers do not outlive it. */
    static void closeOpened() {
        // Pause, stop, destroy in lifecycle order; destroying lets screens drop their EventBus
        // subscriptions before the next test posts.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    static <A extends android.app.Activity> A open(Class<A> c, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(c, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Moves the looper clock forward by ms and runs what falls due, where waitFor only runs what
     * is already due and sleeps real time.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int count(View root) {
        // -1 before an adapter is set, so a wait for 0 rows cannot pass before the list has
        // loaded.
        RecyclerView.Adapter<?> a = ((RecyclerView) root.findViewById(R.id.rvBaseRecycler)).getAdapter();
        return a == null ? -1 : a.getItemCount();
    }

    /**
     * Only the activity's top-level fragments, unlike BaseRulesTest.find, which also searches
     * child fragments.
     */
    static <F extends Fragment> F fragment(FragmentActivity a, Class<F> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    static View collectTab(boolean loggedIn) {
        // Logging in comes before open so the tab's first load already sees the user.
        if (loggedIn) LoginTest.logIn();
        MainActivity main = open(MainActivity.class, null);
        ((RadioButton) main.findViewById(R.id.mainTabCollect)).setChecked(true);
        idle(1000);
        return fragment(main, UserCollectFragment.class).getView();
    }

    /** Waits until the grid shows n laid-out cells, then lets the refresh animation end as a user's pause would. */
    static void cells(View root, int n) {
        // n == 0 needs no laid-out row; otherwise the first row must exist too, so callers can
        // read it right away.
        waitFor(() -> count(root) == n && (n == 0 || cell(root, 0) != null));
        idle(1000);
    }

    static View cell(View root, int position) {
        RecyclerView.ViewHolder h = ((RecyclerView) root.findViewById(R.id.rvBaseRecycler)).findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static BadgeView badge(View root) {
        // The badge is looked for among the siblings of R.id.plan; null while none has been
        // attached, as when logged out.
        ViewGroup frame = (ViewGroup) root.findViewById(R.id.plan).getParent();
        for (int i = 0; i < frame.getChildCount(); i++) if (frame.getChildAt(i) instanceof BadgeView) return (BadgeView) frame.getChildAt(i);
        return null;
    }

    /** The seed user's folder names, as the server now holds them. */
    static List<String> folders() {
        // Read straight from the server for user 1, so a screen change can be checked against what
        // was stored.
        return ResulJsonParse.getObjs(LoginTest.call(l -> CollectHttpRequest.getCollectClassfiy(1, 0, l)), CollectClassifyEntity.class)
                .stream().map(CollectClassifyEntity::getCollectClassifyName).collect(Collectors.toList());
    }

    /**
     * Fills the latest dialog and taps create; returning the dialog lets callers check whether it
     * stayed open.
     */
    static Dialog fill(String title, String desc) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) d.findViewById(R.id.title)).setText(title);
        ((TextView) d.findViewById(R.id.descEdi)).setText(desc);
        d.findViewById(R.id.creat).performClick();
        return d;
    }

    static CollectDetailsListActivity openFolder(View root, int position) {
        cell(root, position).performClick();
        // The folder's tap starts an intent on the hosting activity; it is launched as a real
        // CollectDetailsListActivity and given a second to load.
        Intent next = shadowOf((android.app.Activity) root.getContext()).getNextStartedActivity();
        CollectDetailsListActivity a = open(CollectDetailsListActivity.class, next);
        idle(1000);
        return a;
    }

    /** A swipe-menu button of a row, found by its text. */
    static View menu(View row, String label) {
        if (row instanceof TextView && label.equals(((TextView) row).getText().toString())) return (View) row.getParent();
        if (row instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
                View v = menu(((ViewGroup) row).getChildAt(i), label);
                if (v != null) return v;
            }
        return null;
    }

    @Test
    public void collectTabShowsFoldersAndPlanBadge() {
        View root = collectTab(true);
        // The seed user has two folders and five open plans, shown on the badge.
        cells(root, 2);
        waitFor(() -> badge(root) != null);
        assertEquals("下饭菜", text(cell(root, 0), R.id.title));
        assertEquals("想试试的甜点", text(cell(root, 1), R.id.des));
        assertEquals("5", badge(root).getText().toString());
    }

    /** Logged out: empty view and toast; logging in (code 4) loads the folders, a plan done elsewhere (code 3) lowers the badge. */
    @Test
    public void collectTabFollowsLoginAndPlans() {
        // Logged out the grid loads empty with a 请先登录 toast, the empty view and no badge.
        View root = collectTab(false);
        cells(root, 0);
        assertTrue(ShadowToast.showedToast("请先登录"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.emptyView).getVisibility());
        assertEquals(null, badge(root));
        LoginTest.logIn();
        // BusEntity(4) tells the tab a login happened: it reloads folders and badge; after a plan
        // is completed on the server, BusEntity(3) brings the badge from 5 to 4.
        EventBus.getDefault().post(new BusEntity(4));
        idle(1000);
        cells(root, 2);
        assertEquals(View.GONE, root.findViewById(R.id.emptyView).getVisibility());
        waitFor(() -> badge(root) != null && "5".equals(badge(root).getText().toString()));
        LoginTest.call(l -> PlanHttp.planComplete(1, 1, l));
        EventBus.getDefault().post(new BusEntity(3));
        waitFor(() -> "4".equals(badge(root).getText().toString()));
    }

    @Test
    public void createFolder() {
        View root = collectTab(true);
        cells(root, 2);
        root.findViewById(R.id.addBtn).performClick();
        // The name is entered as " 早餐 " and must show as 早餐, stored without the spaces, in a new
        // third cell.
        Dialog d = fill(" 早餐 ", "快手早饭");
        waitFor(() -> !d.isShowing());
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        idle(1000);
        cells(root, 3);
        assertEquals("早餐", text(cell(root, 2), R.id.title));
        assertEquals("快手早饭", text(cell(root, 2), R.id.des));
    }

    @Test
    public void editFolderShowsInHeaderGridAndServer() {
        View root = collectTab(true);
        cells(root, 2);
        CollectDetailsListActivity details = openFolder(root, 0);
        assertEquals("下饭菜", text(details.getWindow().getDecorView(), R.id.titleTv));
        // The edit dialog opens filled with the folder's current name.
        details.findViewById(R.id.ediBt).performClick();
        assertEquals("下饭菜", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.title));
        Dialog d = fill("家常下饭菜", "每周三次");
        waitFor(() -> !d.isShowing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A successful edit updates the details header at once, and after a second the grid cell;
        // the server's first folder carries the new name.
        assertEquals("家常下饭菜", text(details.getWindow().getDecorView(), R.id.titleTv));
        assertEquals("每周三次", text(details.getWindow().getDecorView(), R.id.describeTv));
        idle(1000);
        waitFor(() -> "家常下饭菜".equals(text(cell(root, 0), R.id.title)));
        assertEquals("每周三次", text(cell(root, 0), R.id.des));
        assertEquals("家常下饭菜", folders().get(0));
    }

    @Test
    public void deleteFolderAfterConfirming() {
        View root = collectTab(true);
        cells(root, 2);
        root.findViewById(R.id.ediBt).performClick();
        waitFor(() -> cell(root, 1).findViewById(R.id.delImag).getVisibility() == View.VISIBLE);
        // With the network down the delete fails with a toast and the grid still shows both
        // folders; with it back, the second folder goes from grid and server.
        network(false); // a delete the server never got keeps the folder
        cell(root, 1).findViewById(R.id.delImag).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sureTv).performClick();
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, count(root));
        network(true);
        cell(root, 1).findViewById(R.id.delImag).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sureTv).performClick();
        cells(root, 1);
        assertEquals("下饭菜", text(cell(root, 0), R.id.title));
        assertEquals(1, folders().size());
    }

    /** 编辑 shows × on every cell and reads 完成; cancelling the confirmation keeps the folder; 完成 hides × again. */
    @Test
    public void deleteModeToggles() {
        View root = collectTab(true);
        cells(root, 2);
        // 编辑 turns every cell's × on and the button reads 完成.
        root.findViewById(R.id.ediBt).performClick();
        waitFor(() -> cell(root, 0).findViewById(R.id.delImag).getVisibility() == View.VISIBLE);
        assertEquals("完成", text(root, R.id.ediBt));
        assertEquals(View.VISIBLE, cell(root, 1).findViewById(R.id.delImag).getVisibility());
        cell(root, 0).findViewById(R.id.delImag).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelTv).performClick();
        // One looper idle after cancelling, so any removal would have shown; grid and server still
        // hold two folders.
        waitFor(() -> true);
        assertEquals(2, count(root));
        assertEquals(2, folders().size());
        root.findViewById(R.id.ediBt).performClick();
        waitFor(() -> cell(root, 0).findViewById(R.id.delImag).getVisibility() == View.GONE);
        assertEquals("编辑", text(root, R.id.ediBt));
        assertEquals(View.GONE, cell(root, 1).findViewById(R.id.delImag).getVisibility());
    }

    /** Blank names: ignored on create, refused with a toast on edit; a taken name gets the server's refusal; logged out + opens login. */
    @Test
    public void folderDialogRules() {
        View root = collectTab(true);
        cells(root, 2);
        root.findViewById(R.id.addBtn).performClick();
        // Blank names on create neither close the dialog nor reach the server.
        Dialog create = fill("  ", "");
        waitFor(() -> true);
        assertTrue(create.isShowing());
        // A name already taken closes the dialog with the server's 收藏夹已存在 refusal, and the server
        // still holds two folders.
        fill("下饭菜", "");
        waitFor(() -> !create.isShowing());
        assertEquals("收藏夹已存在", ShadowToast.getTextOfLatestToast());
        assertEquals(2, folders().size());

        CollectDetailsListActivity details = openFolder(root, 1);
        details.findViewById(R.id.ediBt).performClick();
        // On edit a blank name is refused on the spot with a toast, the dialog stays and the
        // header keeps 周末烘焙.
        Dialog edit = fill("", "x");
        assertEquals("请填写收藏分类名称", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
        assertEquals("周末烘焙", text(details.getWindow().getDecorView(), R.id.titleTv));
        // With the server down the edit fails with the network toast and the header keeps its old
        // name.
        server.stop(); // an edit that does not reach the server changes nothing
        fill("甜点", "x");
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> true);
        assertEquals("周末烘焙", text(details.getWindow().getDecorView(), R.id.titleTv));

        ACacheIpm.remove("user");
        waitFor(() -> true);
        // After logout the add button leads to LoginActivity.
        root.findViewById(R.id.addBtn).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf((android.app.Activity) root.getContext()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void browseFolderAndOpenRecipe() {
        View root = collectTab(true);
        cells(root, 2);
        CollectDetailsListActivity details = openFolder(root, 0);
        View list = details.getWindow().getDecorView();
        // The first folder holds two recipes; the second opens CoupDetailsActivity with id 1.
        cells(list, 2);
        assertEquals("西红柿炒鸡蛋", text(cell(list, 0), R.id.title));
        cell(list, 1).performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(CoupDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
    }

    static View host(Fragment f) {
        // A bare FragmentActivity; commitNow adds the fragment into the content view at once, and
        // the idle lets its first load run.
        FragmentActivity a = open(FragmentActivity.class, null);
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        idle(1000);
        return f.getView();
    }

    static boolean struck(View row) {
        // A used ingredient is shown struck through on materialName.
        return (((TextView) row.findViewById(R.id.materialName)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    static List<BaskeEntity> basket() {
        return ResulJsonParse.getObjs(LoginTest.call(l -> CollectHttpRequest.getBasketList(1, l)), BaskeEntity.class);
    }

    @Test
    public void basketListsMarksUsedAndDeletes() {
        LoginTest.logIn();
        View root = host(BaskeFragment.getInstance());
        // The seed basket holds two rows: the first used and struck, the second not.
        cells(root, 2);
        assertEquals("戚风蛋糕", text(cell(root, 0), R.id.coupName));
        assertTrue(struck(cell(root, 0)));
        assertFalse(struck(cell(root, 1)));
        network(false); // a toggle the server never got changes nothing
        // With the network down, 完成 is tapped; after half a second the row is still not struck, so
        // the mark only changes when the server agrees.
        menu(cell(root, 1), "完成").performClick();
        letAnswersLand();
        assertFalse(struck(cell(root, 1)));
        network(true);
        menu(cell(root, 1), "完成").performClick();
        waitFor(() -> struck(cell(root, 1)));
        // Index 1 on the server is the row just marked, now isUse 1.
        assertEquals(1, basket().get(1).getIsUse());
        // Deleting the first row leaves only 红烧肉 on screen and server; tapping its name opens
        // recipe id 1.
        menu(cell(root, 0), "删除").performClick();
        cells(root, 1);
        assertEquals("红烧肉", text(cell(root, 0), R.id.coupName));
        assertEquals(1, basket().size());
        cell(root, 0).findViewById(R.id.coupName).performClick();
        assertEquals(1, shadowOf((android.app.Activity) root.getContext()).getNextStartedActivity().getIntExtra("id", 0));
    }

    /** The un-hosted folder grids: UserCollectActivity (title-bar 编辑) and CollectFragment (AlertDialog delete). */
    @Test
    public void otherFolderGridsShowAndDeleteTheSameFolders() {
        LoginTest.logIn();
        // The title bar's right button turns on the × for each cell of this grid.
        UserCollectActivity activity = open(UserCollectActivity.class, null);
        idle(1000);
        View grid = activity.getWindow().getDecorView();
        cells(grid, 2);
        assertEquals("下饭菜", text(cell(grid, 0), R.id.title));
        grid.findViewById(R.id.titleBarRight).performClick();
        waitFor(() -> cell(grid, 0).findViewById(R.id.delImag).getVisibility() == View.VISIBLE);

        View root = host(CollectFragment.getInstance());
        cells(root, 2);
        // A delete confirmed through the AlertDialog fails with the network down and both folders
        // stay; with it up, 下饭菜 goes and 周末烘焙 remains.
        network(false); // a delete the server never got keeps the folder
        cell(root, 0).findViewById(R.id.delImag).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, count(root));
        network(true);
        cell(root, 0).findViewById(R.id.delImag).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        cells(root, 1);
        assertEquals("周末烘焙", text(cell(root, 0), R.id.title));
        assertEquals(1, folders().size());
    }

    /** UserCollectActivity: empty, then a folder made elsewhere shows on the next refresh; a delete the server never got keeps it. */
    @Test
    public void userFolderGridFollowsTheServer() {
        LoginTest.logIn();
        // Every folder of user 1 is deleted on the server first, so the grid starts empty and the
        // list view is gone.
        for (CollectClassifyEntity f : ResulJsonParse.getObjs(LoginTest.call(l -> CollectHttpRequest.getCollectClassfiy(1, 0, l)), CollectClassifyEntity.class))
            LoginTest.call(l -> CollectHttpRequest.delCollectClassify(f.getId(), l));
        UserCollectActivity activity = open(UserCollectActivity.class, null);
        idle(1000);
        View grid = activity.getWindow().getDecorView();
        cells(grid, 0);
        assertEquals(View.GONE, grid.findViewById(R.id.rvBaseRecycler).getVisibility());
        // A folder added on the server shows only after BusEntity(5) asks the grid to refresh, and
        // the list becomes visible again.
        LoginTest.call(l -> CollectHttpRequest.addClassify(1, "", "早餐", "", l));
        idle(1000);
        EventBus.getDefault().post(new BusEntity(5));
        cells(grid, 1);
        assertEquals(View.VISIBLE, grid.findViewById(R.id.rvBaseRecycler).getVisibility());

        grid.findViewById(R.id.titleBarRight).performClick();
        waitFor(() -> cell(grid, 0).findViewById(R.id.delImag).getVisibility() == View.VISIBLE);
        // A delete the server never got leaves the folder on screen, with the network toast.
        network(false);
        cell(grid, 0).findViewById(R.id.delImag).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(grid));
    }
}
