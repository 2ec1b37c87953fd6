/*
 * Shows a centred dialog with one text field that either creates a new plan tag or renames an
 * existing one through PlanHttp. The constructor stores the caller's listener, the current tag
 * list and a tag id, and onCreate wires the two buttons and sizes the window. On confirm, the
 * trimmed input is first checked against the list for an exact name match. Then tagId picks
 * between addTag (zero or less) and updataTag (positive). Only a successful server result toasts,
 * notifies the listener and closes the dialog.
 */
package com.talvelix.smallcoup.business.plan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.utils.DensityUtil;
import com.talvelix.smallcoup.base.utils.log.L;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.entity.PlanTag;
import com.talvelix.smallcoup.business.http.business.PlanHttp;

import java.util.List;

public class AddTagDialog extends Dialog {
    private EditText tagEdi;
    private View.OnClickListener onClickListener;
    /**
     * Existing tags, used only for the duplicate-name check. A null or empty list skips that
     * check.
     */
    private List<PlanTag> tags;
    /**
     * Zero or negative means create. A positive value is the id of the tag to rename, e.g. 12
     * sends updataTag(12, name).
     */
    private int tagId;

    public AddTagDialog(Context context, View.OnClickListener onClickListener, List<PlanTag> tags, int tagId) {
        super(context);
        this.onClickListener = onClickListener;
        this.tags = tags;
        this.tagId = tagId;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.add_tag_dialog);
        tagEdi = findViewById(R.id.tagEdi);
        findViewById(R.id.cancelTv).setOnClickListener(v -> {
            dismiss();
        });
        findViewById(R.id.sureTv).setOnClickListener(v -> {
            // Whitespace-only input counts as empty, so "  " goes to the else branch and toasts
            // instead of calling the server.
            if (!TextUtils.isEmpty(tagEdi.getText().toString().trim())) {
                if (tags != null && tags.size() > 0) {
                    for (PlanTag t : tags) {
                        L.e("--------------->" + t.getTagName() + "," + tagEdi.getText().toString());
                        // The comparison is exact and case-sensitive against the trimmed text. A
                        // match toasts and returns, leaving the dialog open.
                        if (t.getTagName().equals(tagEdi.getText().toString().trim())) {
                            CommonUtil.showShortToast(getContext(), "已经存在该标签");
                            return;
                        }
                    }
                }
                if (tagId <= 0) {
                    PlanHttp.addTag(tagEdi.getText().toString().trim(), (code, json, e) -> {
                        if (ResulJsonParse.getResultObj(json).isSuccess()) {
                            CommonUtil.showShortToast(getContext(), "添加成功");
                            if (onClickListener != null) {
                                // The listener is called with a null view, so a caller must not
                                // read the view argument. It serves only as a signal that a tag
                                // was saved.
                                onClickListener.onClick(null);
                            }
                            dismiss();
                        }
                    });
                } else {
                    PlanHttp.updataTag(tagId, tagEdi.getText().toString().trim(), (code, json, e) -> {
                        if (ResulJsonParse.getResultObj(json).isSuccess()) {
                            CommonUtil.showShortToast(getContext(), "修改成功");
                            if (onClickListener != null) {
                                onClickListener.onClick(null);
                            }
                            dismiss();
                        }
                    });
                }
            } else {
                CommonUtil.showShortToast(getContext(), "请输入标签名称");
            }
        });
        // The window width comes from the default display width. The changed layout params only
        // take effect through setAttributes at the end.
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth() - DensityUtil.dip2px(0);
        lp.horizontalMargin = 0;
        lp.verticalMargin = 0;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
    }

}
