/*
 * Shows the job list from AppContents.ListData in a ListView and hands the tapped job back to the
 * caller as an activity result. Callers should open it through start so their onActivityResult
 * sees JOB_CALL, with the job in the extra named data.
 */
package com.talvelix.smallcoup.business.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.business.contents.AppContents;
import com.talvelix.smallcoup.business.user.adapter.JobAdapter;

public class JobActivity extends BaseActivity {

    ListView listView;

    /**
     * Serves both as the request code in start and as the result code in setResult.
     */
    public static final int JOB_CALL = 11;

    private JobAdapter adapter;

    public static void start(Activity context){
        context.startActivityForResult(new Intent(context,JobActivity.class),JOB_CALL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_activity;
    }

    @Override
    public void initData() {
        adapter = new JobAdapter(context, AppContents.ListData.getJobs());
        listView.setAdapter(adapter);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent data = new Intent();
            // getJobs is called again here and indexed by the tapped position, so it must return
            // the same order the adapter was built with.
            data.putExtra("data", AppContents.ListData.getJobs().get(i));
            setResult(JOB_CALL, data);
            finish();
        });
    }

}
