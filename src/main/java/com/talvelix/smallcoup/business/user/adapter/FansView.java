/*
 * Row view for one User in a fans or following list. It shows the name, circular photo and
 * recommend text, and sets up a focus button whose look depends on isFans. A click sends
 * UserHttpRequest.focus for the cached logged-in user. On a success result it flips the button
 * between the red "+关注" style and the grey "已关注" style.
 */
package com.talvelix.smallcoup.business.user.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.entity.User;
import com.talvelix.smallcoup.business.http.business.UserHttpRequest;

public class FansView extends BaseView<User> {

    private GlideImageView photo;
    private TextView userName;
    /**
     * The button's own text doubles as its state: the click callback reads it to decide which
     * style to switch to.
     */
    TextView focusBtn;
    private TextView userRecommend;
    /**
     * Works as an in-flight guard: it is false while a focus request is pending, so further clicks
     * send nothing until the response arrives.
     */
    boolean isFocus = true;
    private boolean isFans;


    public FansView(Activity context, ViewGroup parent, boolean isFans) {
        super(context, R.layout.fans_item, parent);
        this.isFans = isFans;
    }

    @Override
    public View createView() {
        userName = findView(R.id.userName);
        photo = findView(R.id.photo);
        focusBtn = findView(R.id.focusBtn);
        userRecommend = findView(R.id.userRecommend);
        return super.createView();
    }

    @Override
    public void bindView(final User user) {


        userName.setText(user.getName());
        photo.loadCircleImage(user.getHttpPhoto());
        // When isFans is true the button is hidden. When false it shows in the grey "已关注"
        // state.
        if (isFans) {
            focusBtn.setVisibility(View.GONE);
            // Though hidden, the button still gets the red "+关注" look, so its text matches that
            // state if it is shown later.
            focusBtn.setText("+关注");
            focusBtn.setBackgroundResource(R.drawable.focus_btn_red_round_bg);
            focusBtn.setTextColor(focusBtn.getResources().getColor(R.color.main_color));
        } else {
            focusBtn.setVisibility(View.VISIBLE);
            focusBtn.setBackgroundResource(R.drawable.focus_btn_grey_round_bg);
            focusBtn.setTextColor(focusBtn.getResources().getColor(R.color.c_d9d9d9));
            focusBtn.setText("已关注");
        }
        userRecommend.setText(user.getRecommend());

        // The listener is replaced on every bind, so it always captures the user this row
        // currently shows.
        focusBtn.setOnClickListener(v -> {
            // With no cached user the click does nothing, and isFocus stays unchanged.
            if (ACacheIpm.getUser() != null) {
                if (isFocus) {
                    isFocus = false;
                    UserHttpRequest.focus(ACacheIpm.getUser().id, user.getId(), new OnHttpResponseListener() {
                        @Override
                        public void onHttpResponse(int callbackId, String result, Exception e) {
                            // The guard reopens before the result is parsed, so failed requests
                            // also allow a retry.
                            isFocus = true;
                            if (ResulJsonParse.getResultObj(result).isSuccess()) {
                                // For example, a button showing "已关注" turns red and reads "+关注";
                                // any other text turns it grey and sets "已关注".
                                if (focusBtn.getText().toString().equals("已关注")) {
                                    focusBtn.setText("+关注");
                                    focusBtn.setBackgroundResource(R.drawable.focus_btn_red_round_bg);
                                    focusBtn.setTextColor(focusBtn.getResources().getColor(R.color.main_color));
                                } else {
                                    focusBtn.setBackgroundResource(R.drawable.focus_btn_grey_round_bg);
                                    focusBtn.setTextColor(focusBtn.getResources().getColor(R.color.c_d9d9d9));
                                    focusBtn.setText("已关注");
                                }
                            }
                        }
                    });
                }
            }
        });

        // The base bind runs last, after this row's fields and listener are set.
        super.bindView(user);
    }
}
