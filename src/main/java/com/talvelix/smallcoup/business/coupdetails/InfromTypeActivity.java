/*
 * Lists the report types from AppContents.ListData. When one is tapped, it opens InformActivity
 * for the same coup id with that type and closes this list. The adapter and the click handler both
 * read the list through getInfromTypes(), so a row's position picks the type shown in that row as
 * long as the list does not change in between.
 */
package com.talvelix.smallcoup.business.coupdetails;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.business.contents.AppContents;
import com.talvelix.smallcoup.business.coupdetails.adapter.InfromTypeAdapter;

public class InfromTypeActivity extends BaseActivity {
    private int coupId;


    public static void start(Context context, int coupid) {
        Intent intent = new Intent(context, InfromTypeActivity.class);
        intent.putExtra("id", coupid);
        context.startActivity(intent);
    }

    ListView listView;

    private InfromTypeAdapter infromTypeAdapter;


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        infromTypeAdapter = new InfromTypeAdapter(context, AppContents.ListData.getInfromTypes());
        listView.setAdapter(infromTypeAdapter);
        // A missing "id" extra gives 0, which is passed on unchanged to InformActivity.
        coupId = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initEvent() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InformActivity.start(context, coupId, AppContents.ListData.getInfromTypes().get(position));
                // Finishing here takes this list off the back stack, so pressing back on the
                // report form skips past it.
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.infor_type_activity;
    }
}
