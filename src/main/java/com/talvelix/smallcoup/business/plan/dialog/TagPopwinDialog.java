/*
 * Wraps a full-size FixPopupWindow that holds a list of plan tags, drops down under an anchor view
 * and reports the picked tag. The constructor inflates the list and requests tags from PlanHttp.
 * When the reply parses, setData prepends two fixed entries and installs the adapter and click
 * handler. showPopup may run before the reply arrives, and the list then has no adapter until
 * setData runs.
 */
package com.talvelix.smallcoup.business.plan.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.business.entity.PlanTag;
import com.talvelix.smallcoup.business.home.adapter.SpinnerAdapter;
import com.talvelix.smallcoup.business.http.business.PlanHttp;
import com.talvelix.smallcoup.business.view.FixPopupWindow;

import java.util.List;

public class TagPopwinDialog {
    private Context context;
    private View mainView;
    private LayoutInflater inflater;
    private OnCallData onCallData;
    public TagPopwinDialog(Context context,OnCallData onCallData){
        this.context = context;
        this.onCallData = onCallData;
        initView();
    }

    private FixPopupWindow mPopupWindow;

    private ListView listView;
    private void initView() {
        mainView = LayoutInflater.from(context).inflate(R.layout.tag_popwin,null);
        listView = mainView.findViewById(R.id.listView);
        mPopupWindow = new FixPopupWindow(mainView,
                ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(()->{
            mPopupWindow.dismiss();
        });
        // Only a non-null parse result reaches setData, so a failed request leaves the list
        // without an adapter.
        PlanHttp.getTags((code, json, e) -> {
            List<PlanTag>planTags = ResulJsonParse.getObjs(json,PlanTag.class);
            if(planTags!=null){
                setData(planTags);
            }
        });
    }

    public void setData(List<PlanTag>planTags){
        if (planTags!=null){
            // Two fixed entries, with ids "-1" and "-2", go in at positions 0 and 1, which shifts
            // the server tags down by two. The list passed in is changed in place.
            planTags.add(0,new PlanTag("全部","-1"));
            planTags.add(1,new PlanTag("妙招","-2"));
        }
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(context,planTags);
        listView.setAdapter(spinnerAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if(onCallData!=null){
                // The position indexes the same list the adapter shows, so the two prepended
                // entries are positions 0 and 1. The popup only closes here when a callback
                // exists.
                onCallData.callData(planTags.get(position));
                mPopupWindow.dismiss();
            }
        });
    }

    public void showPopup(View parent) {
        mPopupWindow.showAsDropDown(parent);
    }

    /**
     * The interface is package-private, so only classes in this package can supply the callback.
     */
    interface OnCallData{
        void callData(PlanTag planTag);
    }
}
