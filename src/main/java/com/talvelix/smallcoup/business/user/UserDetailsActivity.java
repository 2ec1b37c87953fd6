/*
 * Shows one user's profile. The User passed in the Intent fills the name and avatar, a details
 * request fills the bio and the counts, and a pager with two tabs lists that user's coup and
 * dynamic entries through fragments keyed by the user's id. focusBtn shows whether the cached
 * login user follows the shown user. isFocus sets it from the server at start, and focusUser flips
 * it after a successful follow request. The isFocus flag keeps a second follow request from
 * starting while one is running.
 */
package com.talvelix.smallcoup.business.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.base.view.MyViewPagerAdapter;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.business.entity.User;
import com.talvelix.smallcoup.business.http.business.UserHttpRequest;
import com.talvelix.smallcoup.business.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class UserDetailsActivity extends BaseActivity {

    GlideImageView photo;// 头像
    TextView userName;// 昵称
    SlidingTabLayout tabLayout;// 用户选项
    ViewPager viewpager;// 滑动选项
    TextView focusBtn;// 关注按钮
    TextView focusNumTv;// 关注数量
    TextView fensNumTv;// 粉丝数量
    TextView desc;// 简介

    private User user;

    /**
     * initView reads this extra back with getSerializableExtra under the same "data" key, so the
     * two keys must stay equal.
     */
    public static void start(Context context, User user) {
        Intent starter = new Intent(context, UserDetailsActivity.class);
        starter.putExtra("data", user);
        context.startActivity(starter);
    }

    /**
     * Bound to backBtn by the view binder; finishing closes this profile.
     */
    public void back() {
        finish();
    }

    @Override
    public void initView() {
        // A missing extra leaves user null, which skips the tabs here and every request that needs
        // the user.
        user = (User) getIntent().getSerializableExtra("data");
        getUserDetails();
        // The titles pair by index with the fragments added below: the coup list comes first, then
        // the dynamic list.
        List<String> titles = new ArrayList<>();
        titles.add("妙招");
        titles.add("心情");
        if (user != null) {
            mFragments.add(UserDetailsCoupListFragment.getInstance(user.getId()));
            mFragments.add(UserDetailsDynamicListFragment.getInstance(user.getId()));
            MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), titles, mFragments);
            viewpager.setAdapter(mAdapter);
            tabLayout.setViewPager(viewpager);

        }


    }

    /**
     * 获取用户详情
     */
    public void getUserDetails() {
        // Without a user there is nothing to fetch. The callback ignores code and error. Bio and
        // counts change only when the response parses to a User.
        if (user == null) {
            return;
        }
        UserHttpRequest.getUserDetails(user.getId(), (code, data, error) -> {
            User details = ResulJsonParse.getObj(data, User.class);
            if (details != null) {
                desc.setText(details.getRecommend());
                // Appending "" turns the count into a String, so setText shows the number itself.
                fensNumTv.setText(details.getFensNum() + "");
                focusNumTv.setText(details.getFocusNum() + "");
            }
        });
    }

    /**
     * 关注请求进行中
     */
    private boolean isFocus;

    /**
     * 关注用户
     */
    public void focusUser() {
        // When nobody is logged in, a tap opens the login screen and closes this profile instead
        // of following.
        if (ACacheIpm.getUser() == null) {
            LoginActivity.start(context);
            finish();
            return;
        }
        // Compares the ids of the cached login user and the shown user; with none shown there is
        // nobody to follow.
        if (user == null) {
            return;
        }
        if (ACacheIpm.getUser().id == user.getId()) {
            showShortToast("不能自己关注自己");
            return;
        }
        // isFocus stays true from here until the response callback, so repeated taps while a
        // request is running are dropped.
        if (isFocus) {
            return;
        }
        isFocus = true;
        showProgressDialog("加载中···");

        // The new button state is inferred from focusBtn's current text, not from the response. On
        // success, "已关注" becomes "+关注" on the orange background, and any other text becomes "已关注"
        // on the gray one. Details are fetched again so the counts follow.
        UserHttpRequest.focus(ACacheIpm.getUser().id, user.getId(), (code, data, error) -> {
            ResultBaseEntity result = ResulJsonParse.getResultObj(data);
            if (result.isSuccess()) {
                getUserDetails();
                if (focusBtn.getText().toString().equals("已关注")) {
                    focusBtn.setText("+关注");
                    focusBtn.setBackgroundResource(R.drawable.round_orange);
                    focusBtn.setTextColor(focusBtn.getResources().getColor(R.color.white));
                } else {
                    focusBtn.setBackgroundResource(R.drawable.round_gray_d8d8d8);
                    focusBtn.setTextColor(focusBtn.getResources().getColor(R.color.white));
                    focusBtn.setText("已关注");
                }
            }
            // The dialog and the flag are reset whether or not the call succeeded.
            dismissProgressDialog();
            isFocus = false;
        });

    }

    @Override
    public void initData() {
        // Without a user nothing is filled, and focusBtn keeps its layout state.
        if (user != null) {
            userName.setText(user.getName());
            photo.loadCircleImage(user.getHttpPhoto());

            if (ACacheIpm.getUser() != null) {
                // On another user's profile the follow state is asked from the server. On one's
                // own profile the button is hidden, and INVISIBLE keeps its space in the layout.
                if (ACacheIpm.getUser().id != user.getId()) {
                    isFocus(ACacheIpm.getUser().getId(), user.getId());
                } else {
                    focusBtn.setVisibility(View.INVISIBLE);
                }
            } else {
                // When logged out the button is shown, and tapping it leads to login through
                // focusUser.
                focusBtn.setVisibility(View.VISIBLE);
            }
            getUserDetails();
        }
    }


    @Override
    public void initEvent() {

    }

    /**
     * 是否关注该用户
     */
    public void isFocus(int userId, int focusId) {
        // Data "0" means not followed and gives the orange "+关注" style. Any other successful value
        // gives the gray "已关注" style. A failed result only makes the button visible.
        UserHttpRequest.isFocus(userId, focusId, (code, data, error) -> {
            ResultBaseEntity resultBaseEntity = ResulJsonParse.getResultObj(data);
            if (resultBaseEntity.isSuccess()) {
                if (resultBaseEntity.getData().equals("0")) {
                    focusBtn.setText("+关注");
                    focusBtn.setBackgroundResource(R.drawable.round_orange);
                    focusBtn.setTextColor(focusBtn.getResources().getColor(R.color.white));
                } else {
                    focusBtn.setBackgroundResource(R.drawable.round_gray_d8d8d8);
                    focusBtn.setTextColor(focusBtn.getResources().getColor(R.color.white));
                    focusBtn.setText("已关注");
                }
            } else {
                focusBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_details_activity;
    }

    /**
     * Holds the pager's fragments in tab order; initView fills it only when a user is present.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();


}
