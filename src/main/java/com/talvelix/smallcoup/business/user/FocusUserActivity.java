package com.talvelix.smallcoup.business.user;

import android.content.Context;
import android.content.Intent;

/**
 * 我的关注: the users followed, each row with an "已关注" button that unfollows.
 */
public class FocusUserActivity extends FansActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FocusUserActivity.class));
    }

    @Override
    protected boolean isFans() {
        return false;
    }
}
