/*
 * Sends the user's typed feedback to the server and closes the screen once the reply reports
 * success. sure checks the text, builds an IHashMap with the content and a uid, posts it through
 * HttpManager, and reads the reply with ResulJsonParse.
 */
package com.talvelix.smallcoup.business.user;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.HttpManager;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.base.view.TitleBar;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.business.http.IHashMap;

/**
 * 意见反馈: posts the text to feedback/add (uid 0 without a logged-in user).
 */
public class FeedbackActivity extends BaseActivity {

    EditText detailEdi;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    public void initView() {
        detailEdi = findViewById(R.id.detailEdi);
        ((TitleBar) findViewById(R.id.titleBar)).setTitle("意见反馈");
    }

    /**
     * Nothing has to be loaded before the user types.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        findViewById(R.id.sureTv).setOnClickListener(v -> sure());
    }

    public void sure() {
        String content = detailEdi.getText().toString().trim();
        // The trimmed text is checked, so input made only of spaces counts as empty and is never
        // sent.
        if (content.length() == 0) {
            showShortToast("请输入反馈内容");
            return;
        }
        IHashMap map = new IHashMap();
        map.put("content", content);
        map.put("uid", ACacheIpm.getUser() != null ? ACacheIpm.getUser().id : 0);
        HttpManager.getInstance().post(map, "feedback/add", 0, (code, json, e) -> {
            ResultBaseEntity resultBaseEntity = ResulJsonParse.getResultObj(json);
            // On success the screen finishes. On failure it stays open with the typed text still
            // in place, and the server's msg is shown.
            if (resultBaseEntity.isSuccess()) {
                showShortToast("提交成功");
                finish();
            } else {
                showShortToast(resultBaseEntity.getMsg());
            }
        });
    }
}
