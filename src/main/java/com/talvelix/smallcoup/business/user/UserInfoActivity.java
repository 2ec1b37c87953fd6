/*
 * Shows the cached user's profile for editing and saves it back. initData fills the bound views
 * from ACacheIpm and loads the province, city and area lists from a bundled asset. The handlers
 * set up in initEvent write each pick both to its view and to the in-memory user, while the name
 * and recommendation are read from their EditTexts only on save. Saving sends the user through
 * UserHttpRequest, caches it on success and requests fresh details, while a photo pick is uploaded
 * straight from onActivityResult. The three address lists are filled by initJsonData and read by
 * index in showPickerView.
 */
package com.talvelix.smallcoup.business.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.lcw.library.imagepicker.ImagePicker;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.base.utils.GlideLoader;
import com.talvelix.smallcoup.base.utils.time.TimeUtil;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.base.view.TitleBar;
import com.talvelix.smallcoup.business.contents.AppContents;
import com.talvelix.smallcoup.business.entity.AddrBean;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.JobType;
import com.talvelix.smallcoup.business.entity.User;
import com.talvelix.smallcoup.business.http.FileHttpRequest;
import com.talvelix.smallcoup.business.http.business.UserHttpRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.photo)
    GlideImageView photo;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.birthday)
    TextView birthday;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.job)
    TextView job;
    @BindView(R.id.hometown)
    TextView hometown;
    @BindView(R.id.addr)
    TextView addr;
    @BindView(R.id.recommend)
    EditText recommend;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    /**
     * This request code is passed to ImagePicker and matched in onActivityResult to tell a photo
     * pick apart from a job pick.
     */
    private static final int PHOTO_IMG = 0x01;
    /**
     * Holds the path of the last picked image and is set only in onActivityResult.
     */
    private String photoPath;
    /**
     * Holds the cached user read in initData, and every edit is applied to this object. When no
     * user is cached it is null: edits still change the views, but nothing is saved and the image
     * picker is not opened.
     */
    private User user;

    /**
     * Starts the screen with no extras, because all its data comes from the cache in initData.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // The dialog is shown and dismissed within this call, because everything below reads from
        // the cache and a local asset.
        showProgressDialog("加载中··");
        user = ACacheIpm.getUser();
        if (user != null) {
            photo.loadCircleImage(user.getHttpPhoto());
            userName.setText(user.getName());
            // Sex code 0 shows the first label and any other code the second, which matches the
            // index order of sexArry used by the chooser.
            sex.setText(user.getSex() == 0 ? "男" : "女");
            birthday.setText(user.getBirthday());
            phone.setText(user.getPhone());
            // This is a linear search of the known job types for the user's job id. The loop does
            // not stop on a match, so if ids repeat the last match wins, and with no match the
            // view keeps its layout text.
            for (JobType type : AppContents.ListData.getJobs()) {
                if (type.getId() == user.getJob()) {
                    job.setText(type.getTypeName());
                }
            }
            hometown.setText(user.getHometown());
            addr.setText(user.getAddr());
            recommend.setText(user.getRecommend());
            // The address lists are loaded only when a user is cached, so otherwise the pickers
            // open empty.
            initJsonData();
        }
        dismissProgressDialog();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initEvent() {
        birthday.setOnClickListener(v -> initTimePicker());
        addr.setOnClickListener(v -> showPickerView(0));
        hometown.setOnClickListener(v -> showPickerView(1));
        sex.setOnClickListener(v -> showSexChooseDialog());
        // The result for JobActivity.JOB_CALL is handled in onActivityResult, which updates both
        // the view and the user's job id.
        job.setOnClickListener(v -> JobActivity.start(context));
        titleBar.setRightText("保存").setRightBtnOnClickListen(() -> {
            if (user != null) {
                showProgressDialog("保存中···");
                // Empty fields are skipped, so clearing the name or recommendation keeps the
                // previous value instead of saving a blank.
                if (!TextUtils.isEmpty(recommend.getText().toString())) {
                    user.setRecommend(recommend.getText().toString());
                }
                if (!TextUtils.isEmpty(userName.getText().toString())) {
                    user.setName(userName.getText().toString());
                }
                // On success, the edited user replaces the cached one before the screen closes,
                // and the details are fetched after that. The dialog is dismissed on both outcomes.
                UserHttpRequest.updateAccout(user, (code, response, exception) -> {
                    if (ResulJsonParse.getResultObj(response).isSuccess()) {
                        CommonUtil.showShortToast(context, "更新成功");
                        ACacheIpm.setUser(user);
                        getUserDetails();
                        finish();
                    } else {
                        CommonUtil.showShortToast(context, "更新失败");
                    }
                    dismissProgressDialog();
                });
            }
        });
        photo.setOnClickListener(v -> selectImage());
    }

    /**
     * Fetches server data for the cached user and merges only the fan count, focus count and photo
     * into the cached copy, keeping the other cached values. After caching, it posts a BusEntity
     * with code 4, which UserMainFragment handles by reloading its header, and then closes this
     * screen. Nothing happens if no user is cached or the response parses to null.
     */
    public void getUserDetails() {
        if (ACacheIpm.getUser() != null) {
            UserHttpRequest.getUserDetails(ACacheIpm.getUser().getId(), (code, response, exception) -> {
                User details = ResulJsonParse.getObj(response, User.class);
                if (details != null) {
                    User cachedUser = ACacheIpm.getUser();
                    cachedUser.setFensNum(details.getFensNum());
                    cachedUser.setFocusNum(details.getFocusNum());
                    cachedUser.setPhoto(details.getPhoto());
                    ACacheIpm.setUser(cachedUser);
                    EventBus.getDefault().post(new BusEntity(4));
                    finish();
                }
            });
        }
    }

    public void selectImage() {
        // Opens a single-image picker whose result returns to onActivityResult under PHOTO_IMG.
        if (user != null) {
            ImagePicker.getInstance()
                    .setTitle("选择图片")//设置标题
                    .showCamera(true)//设置是否显示拍照按钮
                    .showImage(true)//设置是否展示图片
                    .showVideo(false)//设置是否展示视频
                    .filterGif(false)//设置是否过滤gif图片
                    .setMaxCount(1)//设置最大选择图片数目
                    .setSingleType(true)//设置图片视频不能同时选择
                    .setImageLoader(new GlideLoader())//设置自定义图片加载器
                    .start(context, PHOTO_IMG);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A job pick is read from the "data" serializable extra. The view changes even when no
        // user is cached, but only the user object's job id is what a later save sends.
        if (requestCode == JobActivity.JOB_CALL && data != null) {
            JobType jobType = (JobType) data.getSerializableExtra("data");
            job.setText(jobType.getTypeName());
            if (user != null) user.setJob(jobType.getId());
        } else if (requestCode == PHOTO_IMG) {
            if (data != null) {
                // The picker returns its selection under "selectItems", and with setMaxCount(1)
                // only the first entry is used.
                List<String> stringList = data.getStringArrayListExtra("selectItems");
                if (stringList != null && stringList.size() > 0) {
                    photoPath = stringList.get(0);
                    // The new image is shown before the upload starts, so it stays on screen even
                    // if the upload fails.
                    photo.loadCircleImage(photoPath);
                    if (!TextUtils.isEmpty(photoPath)) {
                        showProgressDialog("上传中···");
                        // The upload uses the cached user's id, not the field user. On success,
                        // getUserDetails copies the server's photo into the cache and tells the
                        // main tab to refresh.
                        FileHttpRequest.uploadPhoto(ACacheIpm.getUser().id, new File(photoPath), (code, response, exception) -> {
                            if (ResulJsonParse.getResultObj(response).isSuccess()) {
                                CommonUtil.showShortToast(context, "更换成功");
                                getUserDetails();
                            } else {
                                CommonUtil.showShortToast(context, "更换失败");
                            }
                            dismissProgressDialog();
                        });
                    }
                }
            }
        }
    }

    /**
     * Holds the labels for the sex chooser, and the selected index is stored directly as the
     * user's sex code.
     */
    private String[] sexArry = new String[]{"男", "女"};

    private void showSexChooseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The chooser always preselects index 0, whatever the current value is.
        builder.setSingleChoiceItems(sexArry, 0, (dialog, which) -> {
            sex.setText(sexArry[which]);
            if (user != null) user.setSex(which);
            dialog.dismiss();
        });
        builder.show();
    }

    /**
     * Builds a picker with only the year, month and day columns, shown as a dialog at the bottom
     * of the screen. The chosen date is formatted by the same TimeUtil call for both the view and
     * the user, so the two always match.
     */
    private void initTimePicker() {//Dialog 模式下,在底部弹出
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {
            birthday.setText(TimeUtil.getYYMMDDdate(date));
            if (user != null) user.setBirthday(TimeUtil.getYYMMDDdate(date));
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setCancelColor(getResources().getColor(R.color.c_99999))
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setItemVisibleCount(10)
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(18)
                .isAlphaGradient(true)
                .build();

        // The dialog and its window are each checked for null before restyling. The container is
        // stretched to full width with no side margins and pinned to the bottom, and the window
        // gets the slide animation, bottom gravity and a light dim.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvTime.show();
    }

    /**
     * Hold the three-level address data. options1Items lists provinces, options2Items[i] lists the
     * city names of province i, and options3Items[i][c] lists the area names of city c in province
     * i. The picker returns positions into these same lists.
     */
    private List<AddrBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    private void showPickerView(int type) {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            String tx = (options1Items.size() > 0 ?
                    options1Items.get(options1).getPickerViewText() : "")
                    + ","
                    + (options2Items.size() > 0
                    && options2Items.get(options1).size() > 0 ?
                    options2Items.get(options1).get(option2) : "")
                    + ","
                    + (options2Items.size() > 0
                    && options3Items.get(options1).size() > 0
                    && options3Items.get(options1).get(option2).size() > 0 ?
                    options3Items.get(options1).get(option2)
                            .get(options3) : "");
            // Type 0 writes the address and any other value writes the hometown, which matches the
            // two calls made in initEvent.
            if (type == 0) {
                addr.setText(tx);
                if (user != null) user.setAddr(tx);
            } else {
                hometown.setText(tx);
                if (user != null) user.setHometown(tx);
            }
        })
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setCancelColor(getResources().getColor(R.color.c_99999))
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setItemVisibleCount(10)
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    private void initJsonData() {
        // Reads province.json from the assets and parses it. A read or parse failure gives a
        // shorter or empty list, and the pickers then show less or nothing.
        ArrayList<AddrBean> jsonBean = parseData(getJson(this, "province.json"));
        options1Items = jsonBean;

        // For province i, the city names and their area lists are added in getCityList order, so a
        // picker position lines up across all three lists.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /*
             * 添加城市数据
             */
            options2Items.add(CityList);

            /*
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

    }

    /**
     * Lines are joined without separators, and the reader is closed. On an IOException, whatever
     * was read so far is returned, which may be an empty string.
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Parses the text as a JSON array and maps each element to an AddrBean with Gson. Any
     * exception, such as malformed input or a non-object element, is printed and ends the loop,
     * and the beans parsed up to that point are returned.
     */
    public ArrayList<AddrBean> parseData(String result) {//Gson 解析
        ArrayList<AddrBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                AddrBean entity = gson.fromJson(data.optJSONObject(i).toString(), AddrBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_info_activity;
    }


}
