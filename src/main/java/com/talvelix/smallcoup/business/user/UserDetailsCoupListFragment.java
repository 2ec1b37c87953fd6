/*
 * Lists one user's coups in a two-column grid, paging them from the server by the user id passed
 * in getInstance's arguments. getListAsync sends a page request with this fragment as the
 * callback, and parseArray turns the response text into CoupEntity items. setList then passes
 * those items to a CoupBaseAdapter. When the adapter ends up empty, the list is swapped for the
 * emptyLyout placeholder. Tapping a tile opens that coup's details screen.
 */
package com.talvelix.smallcoup.business.user;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseHttpRecyclerFragment;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.entity.CoupEntity;
import com.talvelix.smallcoup.business.http.business.CoupHttpRequest;
import com.talvelix.smallcoup.business.user.adapter.CoupBaseAdapter;
import com.talvelix.smallcoup.business.user.adapter.CoupBaseHolderView;
import com.talvelix.smallcoup.business.utils.AntiShakeUtils;

import java.util.List;

/**
 * 妙招列表，同时适用于自己和别的用户
 */
public class UserDetailsCoupListFragment extends BaseHttpRecyclerFragment<CoupEntity,
        CoupBaseHolderView, CoupBaseAdapter> {

    LinearLayout emptyLyout;
    private int uid;

    /**
     * The uid is stored in the arguments under "id" so it survives when the system recreates the
     * fragment; initData reads it back.
     */
    public static UserDetailsCoupListFragment getInstance(int uid) {
        UserDetailsCoupListFragment fragment = new UserDetailsCoupListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        srlBaseHttpRecycler.autoRefresh();
        // A missing "id" argument falls back to 0.
        uid = getArguments().getInt("id", 0);

    }


    @Override
    public void setList(final List<CoupEntity> list) {
        // createAdapter supplies the adapter, and refreshAdapter passes this page's list to it.
        setList(new AdapterCallBack<CoupBaseAdapter>() {
            @Override
            public CoupBaseAdapter createAdapter() {
                return new CoupBaseAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
                // An empty result shows emptyLyout and hides the list, and items bring the list
                // back.
                if (adapter.getCount() <= 0) {

                    emptyLyout.setVisibility(View.VISIBLE);
                    rvBaseRecycler.setVisibility(View.GONE);

                } else {
                    emptyLyout.setVisibility(View.GONE);
                    rvBaseRecycler.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        // position indexes the adapter's current data, and that item's id selects the coup to
        // open.
        CoupDetailsActivity.start(context, adapter.getItem(position).id);

    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns: items fill each row left to right, so items 0 and 1 share the first row.
        return new GridLayoutManager(context, 2);
    }

    @Override
    public void getListAsync(int page) {

        CoupHttpRequest.getUserCoupList(uid, page, this);

    }

    @Override
    public List parseArray(String data) {
        // The return type is a raw List, but its items are CoupEntity, the adapter's element type.
        return ResulJsonParse.getObjs(data, CoupEntity.class);
    }
}
