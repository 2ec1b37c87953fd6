/*
 * Screen for creating a plan or editing an existing one, covering title, date, time, grade, tag
 * and an optional linked coup. initData picks the mode once from the launch intent, checking the
 * data, entity, type and coup_entity extras in that order, so only the first one present takes
 * effect. Dialog and picker callbacks write either into the edited PlanEntity or into the
 * activity's own grades, tag and time fields. save checks calendar permission, login and title,
 * then calls ediPlan or addPlan. On success either one posts BusEntity(3) on EventBus and closes
 * the screen.
 */
package com.talvelix.smallcoup.business.plan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.base.utils.permission.PermissionsUtils;
import com.talvelix.smallcoup.base.utils.time.TimeUtil;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.CoupEntity;
import com.talvelix.smallcoup.business.entity.PlanEntity;
import com.talvelix.smallcoup.business.entity.PlanGradeEntity;
import com.talvelix.smallcoup.business.entity.PlanTag;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;
import com.talvelix.smallcoup.business.http.business.PlanHttp;
import com.talvelix.smallcoup.business.login.LoginActivity;
import com.talvelix.smallcoup.business.plan.calendarprovider.calendar.CalendarEvent;
import com.talvelix.smallcoup.business.plan.calendarprovider.calendar.CalendarProviderManager;
import com.talvelix.smallcoup.business.plan.dialog.FourSelectDialog;
import com.talvelix.smallcoup.business.plan.dialog.TagSelectDialog;
import com.talvelix.smallcoup.business.utils.AntiShakeUtils;
import com.talvelix.smallcoup.business.view.dialog.CoupDialog;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import butterknife.BindView;
import butterknife.OnClick;

public class AddPlanActivity extends BaseActivity {

    public static final int SELECT_TAG = 0x65;

    /**
     * Each start overload sets at most one extra, and its key must match the lookups in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AddPlanActivity.class);
        context.startActivity(intent);
    }

    /**
     * The string replaces the date label as is, and is then joined into time as the date half.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, AddPlanActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }


    /**
     * The entity travels as a Serializable extra and is cast back in initData; its presence
     * switches the screen to edit mode.
     */
    public static void start(Context context, PlanEntity entity) {
        Intent intent = new Intent(context, AddPlanActivity.class);
        intent.putExtra("entity", entity);
        context.startActivity(intent);
    }

    /**
     * Only values above 0 count; 0 is the default that initData treats as absent.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AddPlanActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @BindView(R.id.mainView)
    LinearLayout mainView;
    @BindView(R.id.titleEdi)
    EditText titleEdi;
    @BindView(R.id.gradeTv)
    TextView gradeTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.selectTagTv)
    TextView selectTagTv;
    @BindView(R.id.coupName)
    TextView coupName;
    @BindView(R.id.coupLayout)
    LinearLayout coupLayout;
    @BindView(R.id.del)
    TextView del;
    public static void start(Context context, CoupEntity entity) {
        Intent intent = new Intent(context, AddPlanActivity.class);
        intent.putExtra("coup_entity", entity);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.add_plan_activity;
    }

    @Override
    public void initView() {
        // Asks for calendar permission on entry; save checks it again before any upload.
        PermissionsUtils.from(this).setPermissions(PermissionsUtils.permissionsCALENDAR);
    }

    /**
     * Non-null means edit mode. Delete, tag, grade, picker and save all branch on it.
     */
    private PlanEntity planEntity;

    /**
     * Priority for new plans, sent only by addPlan. It defaults to 5 unless the type extra or the
     * grade dialog changes it.
     */
    private int grades = 5;
    /**
     * Date and time joined by getTimeStr. It is sent by addPlan and, in edit mode, serves as the
     * baseline ediPlan compares against.
     */
    private String time;


    /**
     * Replaced in initData by a default whose value is "-1" before any dialog choice.
     */
    private PlanTag tag;

    /**
     * 1000*60*8 = 480000 and 1000*60*12 = 720000. These are added to the parsed plan time to get
     * the calendar event's start and end, which sit 240000 apart.
     */
    private int startTime = 1000 * 60 * 8;
    private int endTime = 1000 * 60 * 12;

    @Override
    public void initData() {
        // The labels default to the current moment; extras below may overwrite them.
        timeTv.setText(TimeUtil.getHHmmss(new Date()));
        dateTv.setText(TimeUtil.getYYMMDDdate(new Date()));
        tag = new PlanTag("无", "-1");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("data"))) {
            dateTv.setText(getIntent().getStringExtra("data"));
        } else if (getIntent().getSerializableExtra("entity") != null) {
            planEntity = (PlanEntity) getIntent().getSerializableExtra("entity");
            titleEdi.setText(planEntity.getPlanName());
            // Splitting on a space assumes the single-space "date time" shape that getTimeStr
            // produces; index 1 fails if there is no space.
            dateTv.setText(planEntity.getPlanTime().split(" ")[0]);
            timeTv.setText(planEntity.getPlanTime().split(" ")[1]);
            gradeTv.setText(PlanGradeEntity.getEmptyName(planEntity.getGrade()));
            gradeTv.setTextColor(getResources().getColor(PlanGradeEntity.getColor(planEntity.getGrade())));
            if (!TextUtils.isEmpty(planEntity.getTag())) {
                selectTagTv.setText(planEntity.getTagName());
            }
            // The coup row is shown only when both a positive id and a non-empty name exist, and
            // it is rebuilt as a minimal CoupEntity.
            if (planEntity.getCoupId() > 0 && !TextUtils.isEmpty(planEntity.getCoupName())) {
                coupEntity = new CoupEntity();
                coupEntity.setId(planEntity.getCoupId());
                coupEntity.setCoupName(planEntity.getCoupName());
                coupName.setText(coupEntity.getCoupName());
                coupLayout.setVisibility(View.VISIBLE);
            }
            // The delete button is revealed only in edit mode.
            del.setVisibility(View.VISIBLE);

        } else if (getIntent().getIntExtra("type", 0) > 0) {
            int type = getIntent().getIntExtra("type", 0);
            gradeTv.setText(PlanGradeEntity.getEmptyName(type));
            gradeTv.setTextColor(getResources().getColor(PlanGradeEntity.getColor(type)));
            grades = type;
        } else if (getIntent().getSerializableExtra("coup_entity") != null) {
            coupEntity = (CoupEntity) getIntent().getSerializableExtra("coup_entity");
            coupName.setText(coupEntity.getCoupName());
            coupLayout.setVisibility(View.VISIBLE);
        }
        // In edit mode the date and time come from splitting the plan time, so rejoining them
        // makes time equal getPlanTime() until a picker changes the entity.
        time = getTimeStr(dateTv.getText().toString().trim(), timeTv.getText().toString().trim());

    }

    @Override
    public void initEvent() {
    }

    @OnClick(R.id.backBtn)
    public void back() {
        finish();
    }

    private TagSelectDialog dialog;

    @OnClick(R.id.del)
    public void del(View v) {
        // Skips rapid repeat taps so that only one confirmation dialog opens.
        if (AntiShakeUtils.isInvalidClick(v))
            return;
        if (planEntity != null) {
            delPlan(planEntity.getId());
        }
    }

    /**
     * Asks for confirmation first. Only a successful result closes the screen and posts the
     * refresh event; a failure is shown and the screen stays.
     */
    public void delPlan(final int id) {

        CoupDialog.Builder builder = new CoupDialog.Builder(context);
        builder.setTitle("提示").setMessage("你确定删除吗?").setPositiveButtonListener((dialog, which) -> {
            showProgressDialog("删除中···");
            // The request is sent only after the positive button is pressed, and both branches
            // close the progress and confirmation dialogs.
            PlanHttp.delPlan(id, (resultCode, result, error) -> {
                ResultBaseEntity resultObj = ResulJsonParse.getResultObj(result);
                if (resultObj.isSuccess()) {
                    CommonUtil.showShortToast(context, "删除成功");
                    EventBus.getDefault().post(new BusEntity(3));
                    dialog.dismiss();
                    EventBus.getDefault().post(new BusEntity(3));
                    dismissProgressDialog();

                    finish();
                } else {
                    CommonUtil.showShortToast(context, resultObj.getMsg());
                    dialog.dismiss();
                    dismissProgressDialog();
                }
            });
        });
        builder.build().show();
    }


    @OnClick(R.id.selectTag)
    public void selectTag() {
        // In edit mode the chosen tag value goes onto planEntity; otherwise it lives only in
        // this.tag for addPlan. Either way the label ends up showing the tag name set just after.
        dialog = new TagSelectDialog(context, tag -> {
            this.tag = tag;
            if (planEntity != null) {
                planEntity.setTag(tag.getTagValue());
            } else {
                selectTagTv.setText(tag.getTagValue());
            }
            selectTagTv.setText(this.tag.getTagName());
            dialog.dismiss();
        });
        dialog.show();
    }


    @OnClick(R.id.coupLayout)
    public void startCoupDetails(View v) {
        if (AntiShakeUtils.isInvalidClick(v))
            return;
        // coupLayout is made visible only in the initData branches that also set coupEntity.
        CoupDetailsActivity.start(context, coupEntity.id);
    }

    private CoupEntity coupEntity;

    @OnClick(R.id.grade)
    public void grade() {
        // The chosen priority goes onto planEntity in edit mode, otherwise into grades; the label
        // takes the option's name and color.
        new FourSelectDialog(context, entity -> {
            if (planEntity != null) {
                planEntity.setGrade(entity.getPriority());
            } else {
                grades = entity.getPriority();
            }
            gradeTv.setText(entity.getName());
            gradeTv.setTextColor(getResources().getColor(entity.getColor()));
        }).show();
    }

    @OnClick(R.id.dateLayout)
    public void changeTime() {

        // Opens the picker in date-only mode; timeLayout opens it in time-only mode.
        initTimePicker(true);
    }

    @OnClick(R.id.timeLayout)
    public void timeLayout() {
        initTimePicker(false);
    }

    /**
     * Pattern used to parse plan time strings into calendar start and end values.
     */
    private static String YYHH = "yyyy-MM-dd HH:mm:ss";

    @OnClick(R.id.save)
    public void save(View v) {
        if (AntiShakeUtils.isInvalidClick(v))
            return;
        // When the permission check fails, a dialog offers to request it, declining closes the
        // screen, and nothing is uploaded.
        if (!PermissionsUtils.from(this).setPermissions(PermissionsUtils.permissionsCALENDAR)) {
            CoupDialog.Builder builder = new CoupDialog.Builder(context);
            builder.setTitle("提示").setMessage("必须开启日历权限，否则无法使用该功能呢").setShowConentTv(true).setPositiveButtonListener((dialog, which) -> {
                PermissionsUtils.from(this).forResult(PermissionsUtils.permissionsCALENDAR);
            }).setNegativeButtonListener((dialog, which) -> {
                dialog.dismiss();
                finish();
            });
            builder.build().show();
            return;
        }
        // Without a cached user, the login screen opens and nothing is saved.
        if (ACacheIpm.getUser() != null) {
            // The progress dialog is shown before the title check, so the empty-title path has to
            // dismiss it.
            showProgressDialog("上传中···");
            if (TextUtils.isEmpty(titleEdi.getText().toString().trim())) {
                dismissProgressDialog();
                CommonUtil.showShortToast(context, "请输入计划");
                return;
            }
            if (planEntity != null) {
                // The entity's own tag wins, and selectTag writes into it; this.tag is used only
                // when the entity has none.
                if (!TextUtils.isEmpty(planEntity.getTag())) {
                    ediPlan(planEntity.getTag());
                } else  {
                    ediPlan(tag.getTagValue());
                }
            } else {
                addPlan();
            }
        } else {
            LoginActivity.start(context);
        }
    }

    public void ediPlan(String value) {
        // Sends the entity's plan time and grade, which the pickers and grade dialog update,
        // together with the current title text.
        PlanHttp.planUpdata(planEntity.getId(), ACacheIpm.getUser().id, planEntity.getPlanTime(), titleEdi.getText().toString(), "", planEntity.getGrade(), value, (resultCode, result, error) -> {
            // A failed update keeps the screen open with the edits.
            if (!ResulJsonParse.getResultObj(result).isSuccess()) {
                dismissProgressDialog();
                CommonUtil.showShortToast(context, "修改失败");
                return;
            }
            // A calendar event is added only when the plan time differs from the value captured in
            // initData. For example, re-picking a different date for "D1 T1" gives "D2 T1", which
            // adds an event.
            if (!time.equals(planEntity.getPlanTime())) {
                CalendarProviderManager.addCalendarEvent(AddPlanActivity.this, new CalendarEvent(titleEdi.getText().toString(), "", "妙招计划提醒", TimeUtil.getStringToDate(planEntity.getPlanTime(), YYHH) + startTime, TimeUtil.getStringToDate(planEntity.getPlanTime(), YYHH) + endTime, 0, null));
            }
            EventBus.getDefault().post(new BusEntity(3));
            CommonUtil.showShortToast(context, "修改成功");
            dismissProgressDialog();
            finish();
        });
    }

    public void addPlan() {
        // -1 is sent as the coup id when no coup is linked.
        CollectHttpRequest.addPlan(coupEntity != null ? coupEntity.getId() : -1, ACacheIpm.getUser().id, time, titleEdi.getText().toString(), "", grades, tag.getTagValue(), (resultCode, result, error) -> {
            if (ResulJsonParse.getResultObj(result).isSuccess()) {
                EventBus.getDefault().post(new BusEntity(3));
                String title = titleEdi.getText().toString();
                long startTimes = TimeUtil.getStringToDate(time, YYHH) + startTime;
                long endTimes = TimeUtil.getStringToDate(time, YYHH) + endTime;
                long calendarResult = CalendarProviderManager.addCalendarEvent(AddPlanActivity.this,
                        new CalendarEvent(title, "", "妙招计划提醒", startTimes, endTimes, 0, null));

                // The success toast appears only when the calendar call returns 0, but the screen
                // closes either way once the server reports success.
                if (calendarResult == 0) {
                    CommonUtil.showShortToast(context, "添加成功");
                }
                dismissProgressDialog();
                EventBus.getDefault().post(new BusEntity(3));
                finish();
            } else {
                dismissProgressDialog();
                CommonUtil.showShortToast(context, "添加失败");
            }
        });

    }

    private void initTimePicker(boolean isDate) {
        // Six flags select the picker's year, month, day, hour, minute and second columns, in that
        // order.
        boolean[] type = null;
        if (isDate) {
            type = new boolean[]{true, true, true, false, false, false};
        } else {
            type = new boolean[]{false, false, false, true, true, true};
        }

        TimePickerView pvTime = new TimePickerBuilder(context,
                (date, v) -> {
                    if (isDate) {
                        dateTv.setText(TimeUtil.getYYMMDDdate(date));
                    } else {
                        timeTv.setText(TimeUtil.getHHmmss(date));
                    }
                    // For a new plan, time is rebuilt from both labels. In edit mode only the
                    // picked half of the entity's plan time is replaced, so the other half is
                    // kept.
                    if (planEntity == null) {
                        time = getTimeStr(dateTv.getText().toString(), timeTv.getText().toString());
                    } else {
                        String[] parts = planEntity.getPlanTime().split(" ");
                        if (isDate) {
                            parts[0] = dateTv.getText().toString();
                        } else {
                            parts[1] = timeTv.getText().toString();
                        }
                        planEntity.setPlanTime(getTimeStr(parts[0], parts[1]));
                    }
                })
                .setType(type)
                .isDialog(true)
                .setCancelColor(getResources().getColor(R.color.c_99999))
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setItemVisibleCount(8)
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(18)
                .isAlphaGradient(true)
                .build();
        // With isDialog(true) the picker runs inside a dialog, which is restyled here as a
        // full-width bottom sheet.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                //修改动画样式
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                //改成Bottom,底部显示
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvTime.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionsUtils so that the request made in save or initView
        // completes.
        PermissionsUtils.onPermissionsResult(requestCode, permissions, grantResults, true);
    }

    /**
     * The single space is the separator that the split(" ") calls in initData and the picker rely
     * on.
     */
    public static String getTimeStr(String date, String time) {
        return date + " " + time;
    }

}
