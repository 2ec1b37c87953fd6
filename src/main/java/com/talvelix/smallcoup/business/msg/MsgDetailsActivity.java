/*
 * Shows one message's content as HTML text. start puts the content into the intent under "data",
 * and initData reads it back.
 */
package com.talvelix.smallcoup.business.msg;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;

public class MsgDetailsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.msg_details_activity;
    }

    @Override
    public void initEvent() {
        
    }

    @Override
    public void initView() {

    }

    /**
     * Set by MsgDetailsActivity$$ViewBinder from the same package, so it must stay non-private and
     * be bound before initData runs.
     */
    TextView contentTv;
    public static void start(Context context,String content) {
        Intent intent = new Intent(context, MsgDetailsActivity.class);
        intent.putExtra("data",content);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        String content=getIntent().getStringExtra("data");
  // Null or empty content leaves the view as it was laid out.
  if(!TextUtils.isEmpty(content)){

      contentTv.setText(Html.fromHtml(content));
  }
    }
}
