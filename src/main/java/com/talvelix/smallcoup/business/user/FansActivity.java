/*
 * Shows a list of users fetched for the cached user's id, built on BaseHttpRecyclerActivity.
 * isFans picks the request, the title and the flag passed to FansAdapter, so a subclass that
 * overrides it to return false gets the other list on the same screen. getListAsync passes this as
 * the callback, parseArray turns the reply json into Users, and setList hands them to the adapter.
 */
package com.talvelix.smallcoup.business.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseHttpRecyclerActivity;
import com.talvelix.smallcoup.base.view.TitleBar;
import com.talvelix.smallcoup.business.entity.User;
import com.talvelix.smallcoup.business.http.business.UserHttpRequest;
import com.talvelix.smallcoup.business.user.adapter.FansAdapter;
import com.talvelix.smallcoup.business.user.adapter.FansView;

import java.util.List;

/**
 * 我的粉丝: the user's fans, without a follow button. FocusUserActivity reuses it for 我的关注.
 */
public class FansActivity extends BaseHttpRecyclerActivity<User, FansView, FansAdapter> {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FansActivity.class));
    }

    /**
     * Override point; in this class it always answers true.
     */
    protected boolean isFans() {
        return true;
    }

    @Override
    public void setList(List<User> list) {
        // createAdapter builds a FansAdapter told which list it shows, and refreshAdapter replaces
        // its content with list.
        setList(new AdapterCallBack<FansAdapter>() {
            @Override
            public FansAdapter createAdapter() {
                return new FansAdapter(context, isFans());
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        ((TitleBar) findViewById(R.id.baseTitleBar)).setTitle(isFans() ? "我的粉丝" : "我的关注");
        // Both lists come in one unpaged answer.
        srlBaseHttpRecycler.setEnableLoadmore(false);
        // autoRefresh starts the first fetch without waiting for a pull gesture.
        srlBaseHttpRecycler.autoRefresh();
    }

    @Override
    public void getListAsync(int page) {
        // page is ignored. ACacheIpm.getUser() must return a logged-in user here, or reading id
        // throws a NullPointerException.
        if (isFans()) {
            UserHttpRequest.getFansList(ACacheIpm.getUser().id, this);
        } else {
            UserHttpRequest.getFocusUserList(ACacheIpm.getUser().id, this);
        }
    }

    @Override
    public List<User> parseArray(String json) {
        return ResulJsonParse.getObjs(json, User.class);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Opens UserDetailsActivity for the user the adapter holds at the clicked position, after
        // the base class has handled the click.
        UserDetailsActivity.start(context, adapter.getItem(position));
    }
}
