/*
 * Centered dialog set up through its nested Builder, which only stores values; onCreate reads them
 * to fill in the title, message text and input field and to wire the two buttons. The same message
 * fills both the text and the input, and the two visibility flags choose which one shows. Cancel
 * calls the negative listener. Confirm calls the positive listener and then the text listener.
 * Both buttons then dismiss the dialog.
 */
package com.talvelix.smallcoup.business.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.utils.DensityUtil;

/**
 * 居中的提示/输入对话框，点击按钮回调后自动关闭
 */
public class CoupDialog extends Dialog {
    private Builder builder;

    /**
     * Package-private, so instances come from Builder.build or from subclasses that pass a
     * builder.
     */
    CoupDialog(Context context, Builder builder) {
        super(context, R.style.CoupDialog);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coup_dialog);
        TextView contentTv = findViewById(R.id.content);
        EditText contentEdi = findViewById(R.id.contentEdi);
        ((TextView) findViewById(R.id.title)).setText(builder.title);
        contentTv.setText(builder.message);
        contentTv.setVisibility(builder.showContentTv ? View.VISIBLE : View.GONE);
        contentEdi.setText(builder.message);
        contentEdi.setVisibility(builder.showContentEdi ? View.VISIBLE : View.GONE);
        findViewById(R.id.cancelTv).setOnClickListener(v -> {
            if (builder.negativeListener != null) {
                builder.negativeListener.onClick(this, BUTTON_NEGATIVE);
            }
            // Dismissal comes after the listener, so the listener runs while the dialog is still
            // showing.
            dismiss();
        });
        findViewById(R.id.sureTv).setOnClickListener(v -> {
            if (builder.positiveListener != null) {
                builder.positiveListener.onClick(this, BUTTON_POSITIVE);
            }
            if (builder.onCoupDilaogListener != null) {
                // Also runs when the input is hidden, and then receives the trimmed initial
                // message.
                builder.onCoupDilaogListener.onText(contentEdi.getText().toString().trim());
            }
            dismiss();
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Screen width minus 80dp converted to pixels, leaving equal side gaps because the window
        // is centered.
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() - DensityUtil.dip2px(80);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(lp);
    }

    public interface OnCoupDilaogListener {
        void onText(String text);
    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        /**
         * By default the text is shown and the input is hidden.
         */
        private boolean showContentTv = true;
        private boolean showContentEdi;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        private OnCoupDilaogListener onCoupDilaogListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        // 显示在内容文字中，或作为输入框的初始内容
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowConentTv(boolean showContentTv) {
            this.showContentTv = showContentTv;
            return this;
        }

        public Builder setShowContentEdi(boolean showContentEdi) {
            this.showContentEdi = showContentEdi;
            return this;
        }

        public Builder setPositiveButtonListener(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButtonListener(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        // 确定时回调输入框内容
        public Builder setOnCoupDilaogListener(OnCoupDilaogListener listener) {
            this.onCoupDilaogListener = listener;
            return this;
        }

        public CoupDialog build() {
            return new CoupDialog(context, this);
        }
    }
}
