/*
 * Shows a text document fetched from the server: initData requests the app config with argument 1
 * and puts the parsed entity's content into contentTv.
 */
package com.talvelix.smallcoup.business.user;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.business.entity.ConfigEntity;
import com.talvelix.smallcoup.business.http.business.ConfigHttpRequest;

public class ProtocolActivity extends BaseActivity {

    TextView contentTv;

    public static void start(Context context){
        context.startActivity(new Intent(context,ProtocolActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.protocol_activity;
    }

    @Override
    public void initData() {
        // The callback writes to contentTv, so that view must already be bound when the response
        // arrives.
        ConfigHttpRequest.getAppConfig(1, (code, json, e) -> {
            ConfigEntity config = ResulJsonParse.getObj(json, ConfigEntity.class);
            // code and e are ignored; when config is null the text view keeps its layout content.
            if(config!=null){
                contentTv.setText(config.getContent());
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }
}
