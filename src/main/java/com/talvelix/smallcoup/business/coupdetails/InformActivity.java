/*
 * Screen for reporting one coup under a chosen report type. start() packs the coup id and the
 * InfromType into the intent, and initData() reads them back and shows the type name. sure() sends
 * the trimmed detail text along with the user id and the type id, and it closes the screen only
 * when the reply parses as a success.
 */
package com.talvelix.smallcoup.business.coupdetails;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.entity.InfromType;
import com.talvelix.smallcoup.business.http.business.CoupHttpRequest;

public class InformActivity extends BaseActivity {

    private InfromType infromType;
    private int coupId;
    TextView titleTv;
    EditText detailEdi;

    /**
     * The InfromType goes in as a Serializable extra, so initData reads it back with
     * getSerializableExtra under the same "data" key.
     */
    public static void start(Context context, int coupid, InfromType infromType) {
        Intent intent = new Intent(context, InformActivity.class);
        intent.putExtra("id", coupid);
        intent.putExtra("data", infromType);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Without an "id" extra the coup id falls back to 0.
        coupId = getIntent().getIntExtra("id", 0);
        infromType = (InfromType) getIntent().getSerializableExtra("data");
        // titleTv must already be bound by the view binder here; without a "data" extra infromType
        // is null and this call throws.
        titleTv.setText(infromType.getTypeName());
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.inform_activity;
    }

    public void title() {
    }

    public void cancel() {
        finish();
    }

    public void sure() {
        // With no cached user the report is sent with user id 0.
        int userid = 0;
        if (ACacheIpm.getUser() != null) {
            userid = ACacheIpm.getUser().id;
        }
        CoupHttpRequest.inform(coupId,
                userid,
                detailEdi.getText().toString().trim(),
                infromType.getId(), (code, json, ex) -> {
                    // Only a success closes the screen; after a failure the typed text stays so
                    // the user can send it again.
                    if (ResulJsonParse.getResultObj(json).isSuccess()) {
                        CommonUtil.showShortToast(context, "提交成功");
                        finish();
                    } else {
                        CommonUtil.showShortToast(context, "提交失败，请稍后重试");
                    }
                });
    }

}
