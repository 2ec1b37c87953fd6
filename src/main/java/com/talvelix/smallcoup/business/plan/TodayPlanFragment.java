/*
 * Shows one day's plans in a pull-to-refresh list. The factory stores a date string in the
 * fragment arguments, initData copies it into time and starts a refresh, and getListAsync asks for
 * one page of plans for the cached user and that date, with this fragment handling the response.
 * parseArray turns the response JSON into PlanEntity objects, and setList hands each page to an
 * AllPlanAdapter that has no completion listener, so tapping a row's checkbox reports nothing.
 */
package com.talvelix.smallcoup.business.plan;

import android.os.Bundle;

import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseHttpRecyclerFragment;
import com.talvelix.smallcoup.business.entity.PlanEntity;
import com.talvelix.smallcoup.business.entity.User;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;
import com.talvelix.smallcoup.business.plan.adapter.AllPlanAdapter;
import com.talvelix.smallcoup.business.plan.adapter.AllPlanViewHolder;

import java.util.List;

public class TodayPlanFragment extends BaseHttpRecyclerFragment<PlanEntity, AllPlanViewHolder, AllPlanAdapter> {
    /**
     * Date string taken from the "data" argument and sent with every page request; it stays null
     * until initData runs.
     */
    private String time;


    /**
     * Both values go into the arguments Bundle, so Android restores them when it re-creates the
     * fragment; the date must travel under the "data" key because initData reads that key.
     */
    public static TodayPlanFragment getInstance(boolean type,String data) {
        TodayPlanFragment instance = new TodayPlanFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("type",type);
        bundle.putString("data",data);
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public void initView() {
        super.initView();
    }


    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void setList(List<PlanEntity> list) {
        setList(new AdapterCallBack<AllPlanAdapter>() {
            @Override
            public AllPlanAdapter createAdapter() {
                // The one-argument constructor leaves the adapter's completion listener null, so
                // its holders ignore checkbox clicks.
                return new AllPlanAdapter(context);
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


        // This must run before the refresh below, because getListAsync sends this value as the
        // date.
        time=getArguments().getString("data");

        srlBaseHttpRecycler.autoRefresh();
    }

    @Override
    public void getListAsync(int page) {
        // With no cached user, nothing is requested for this page.
        User user = ACacheIpm.getUser();
        if (user != null) {
            CollectHttpRequest.getTodayPlanList(user.id,time, page, this);
        }

    }

    @Override
    public List<PlanEntity> parseArray(String json) {
        return ResulJsonParse.getObjs(json, PlanEntity.class);
    }

}
