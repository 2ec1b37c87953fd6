/*
 * Shows the main user tab's profile header from the cached user and routes its buttons. initData
 * copies the photo, name, counts and recommendation into the views when a user is cached. The
 * refren subscriber reruns initData whenever a BusEntity with code 4 arrives, which
 * UserInfoActivity posts after refreshing the user's details. The click handlers are attached
 * through the ViewBinder. Most of them send a signed-in user to the matching screen and everyone
 * else to login, judged by the user field that initData sets.
 */
package com.talvelix.smallcoup.business.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.animation.UseEvenBus;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseFragment;
import com.talvelix.smallcoup.business.collect.page.HistoryActivity;
import com.talvelix.smallcoup.business.db.DbImpl;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.User;
import com.talvelix.smallcoup.business.login.LoginActivity;
import com.talvelix.smallcoup.business.plan.PlanMainActivity;
import com.talvelix.smallcoup.business.utils.AntiShakeUtils;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@UseEvenBus
public class UserMainFragment extends BaseFragment {

    @BindView(R.id.photo)
    GlideImageView photo;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.focusNumTv)
    TextView focusNumTv;
    @BindView(R.id.fensNumTv)
    TextView fensNumTv;
    @BindView(R.id.browNumTv)
    TextView browNumTv;
    @BindView(R.id.photoDeful)
    GlideImageView photoDeful;
    @BindView(R.id.recommend)
    TextView recommend;

    /**
     * This is set only by initData and never cleared here, so it stays non-null once a cached user
     * has been seen.
     */
    private User user;

    public static UserMainFragment getInstance() {
        return new UserMainFragment();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refren(BusEntity busEntity) {
        if (busEntity != null) {
            if (busEntity.code == 4) {
                initData();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_main_framgent;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        if (ACacheIpm.getUser() != null) {
            user = ACacheIpm.getUser();
            photo.loadCircleImage(user.getHttpPhoto());
            // The default photo is hidden and the real one shown only when a user is cached, and
            // otherwise the layout's initial visibility stays.
            photoDeful.setVisibility(View.GONE);
            photo.setVisibility(View.VISIBLE);
            // Falls back to the phone number when the name is empty, for example for a user who
            // never set a name.
            name.setText(TextUtils.isEmpty(user.getName()) ? user.getPhone() : user.getName());
            focusNumTv.setText(user.getFocusNum() + "");
            fensNumTv.setText(user.getFensNum() + "");
            // The browse count comes from the local history database, not from the cached user.
            browNumTv.setText(DbImpl.getInstance().getHistoryCount() + "");
            recommend.setText(user.getRecommend());
        }
    }

    public void isLogin(View v) {//登录判断
        // AntiShakeUtils rejects a quick repeat click on the same view before any navigation
        // happens.
        if (AntiShakeUtils.isInvalidClick(v)) return;
        if (user == null) {
            LoginActivity.start(context);
        } else {
            UserInfoActivity.start(context);
        }
    }

    /**
     * Sends a fixed text through the system share chooser, and no login is needed.
     */
    public void shareApp() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://www.baidu.com");
        startActivity(Intent.createChooser(shareIntent, "分享"));
    }

    public void feedback() {
        FeedbackActivity.start(context);
    }

    public void fans(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) return;
        if (user != null) {
            FansActivity.start(context);
        } else {
            LoginActivity.start(context);
        }
    }

    public void userCollect(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) return;
        if (user != null) {
            PlanMainActivity.start(context);
        } else {
            LoginActivity.start(context);
        }
    }

    public void focus(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) return;
        if (user != null) {
            FocusUserActivity.start(context);
        } else {
            LoginActivity.start(context);
        }
    }

    public void userCoup(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) return;
        if (user != null) {
            UserShareActivity.start(context);
        } else {
            LoginActivity.start(context);
        }
    }


    /**
     * History opens without a login check, unlike the entries around it.
     */
    public void history(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) return;
        HistoryActivity.start(context);
    }

    public void set(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) return;
        if (user != null) {
            SettingActivity.start(context);
        } else {
            LoginActivity.start(context);
        }
    }
}
