/*
 * Pages one user's dynamic entries into a HomeFocusAdapter, keyed by the user id that getInstance
 * stores in the arguments under "id". getListAsync fetches a page with this fragment as the
 * callback, and parseArray reads the response into Dynamic items. setList shows them and swaps in
 * emptyLyout when the adapter ends up with no entries.
 */
package com.talvelix.smallcoup.business.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseHttpRecyclerFragment;
import com.talvelix.smallcoup.business.entity.Dynamic;
import com.talvelix.smallcoup.business.home.adapter.HomeFocusAdapter;
import com.talvelix.smallcoup.business.home.adapter.HomeFocusView;
import com.talvelix.smallcoup.business.http.business.DynamicHttpRequest;

import java.util.List;

/**
 * 动态列表，同时适用于自己和别的用户
 */
public class UserDetailsDynamicListFragment extends BaseHttpRecyclerFragment<Dynamic,
        HomeFocusView, HomeFocusAdapter> {

    LinearLayout emptyLyout;
    private int uid;
    /**
     * The arguments keep the id when the fragment is recreated.
     */
    public static UserDetailsDynamicListFragment getInstance(int uid) {
        UserDetailsDynamicListFragment fragment = new UserDetailsDynamicListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        srlBaseHttpRecycler.autoRefresh();
        // 0 is used when no id was supplied.
        uid = getArguments().getInt("id",0);

    }



    @Override
    public void setList(final List<Dynamic> list) {
        setList(new AdapterCallBack() {
            @Override
            public HomeFocusAdapter createAdapter() {
                return new HomeFocusAdapter(context, null);
            }

            @Override
            public void refreshAdapter() {
                // The empty check runs after the refresh, so it sees the adapter's count with this
                // list applied.
                adapter.refresh(list);
                // An empty result shows emptyLyout and hides the list, and entries bring the list
                // back.
                if (adapter.getCount()<=0){
                    emptyLyout.setVisibility(View.VISIBLE);
                    rvBaseRecycler.setVisibility(View.GONE);
                }else{
                    emptyLyout.setVisibility(View.GONE);
                    rvBaseRecycler.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void getListAsync(int page) {
        DynamicHttpRequest.getUserDynamicList(uid, page, this);

    }

    @Override
    public List parseArray(String data) {
        // The return type is a raw List whose items are Dynamic, matching the adapter.
        return ResulJsonParse.getObjs(data, Dynamic.class);
    }
}
