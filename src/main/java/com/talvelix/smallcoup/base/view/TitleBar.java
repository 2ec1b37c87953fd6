/*
 * Inflates the title bar layout into itself and configures it from XML attributes: the title,
 * optional right text, and whether the back button shows, which defaults to true. The back button
 * runs the listener from setBackOnClickListen when one is set; otherwise it finds the hosting
 * Activity and finishes it. setTitle and setRightText return the bar so calls can be chained.
 */
package com.talvelix.smallcoup.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvelix.smallcoup.R;

/**
 * 标题栏：左侧返回、居中标题、右侧文字按钮（设置文字后显示）
 */
public class TitleBar extends RelativeLayout {

    public interface RightBtnOnClickListener {
        void rightBtnOnClick();
    }

    public interface BackOnClickListener {
        void backOnClick();
    }

    private final TextView titleTv;
    private final TextView rightTv;
    private BackOnClickListener backOnClickListener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_title_bar, this);
        titleTv = findViewById(R.id.titleBarTitle);
        rightTv = findViewById(R.id.titleBarRight);
        View back = findViewById(R.id.titleBarBack);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleTv.setText(a.getString(R.styleable.TitleBar_titleText));
        // The right button keeps its layout state unless rightText is given; setRightText then
        // makes it visible.
        if (a.getString(R.styleable.TitleBar_rightText) != null) {
            setRightText(a.getString(R.styleable.TitleBar_rightText));
        }
        back.setVisibility(a.getBoolean(R.styleable.TitleBar_showBack, true) ? VISIBLE : GONE);
        // recycle must come after every attribute read on this TypedArray.
        a.recycle();
        back.setOnClickListener(v -> {
            if (backOnClickListener != null) {
                backOnClickListener.backOnClick();
                return;
            }
            Context c = getContext();
            // A view's context can be a wrapper such as ContextThemeWrapper, so base contexts are
            // unwrapped until an Activity or a non-wrapper is reached; if no Activity is found,
            // nothing happens.
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c instanceof Activity) {
                ((Activity) c).finish();
            }
        });
    }

    public TitleBar setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public TitleBar setRightText(String text) {
        rightTv.setText(text);
        rightTv.setVisibility(VISIBLE);
        return this;
    }

    public void setRightBtnOnClickListen(RightBtnOnClickListener listener) {
        // The listener must not be null, because it is called on each click; each call replaces
        // the previous click handler.
        rightTv.setOnClickListener(v -> listener.rightBtnOnClick());
    }

    /**
     * 替换默认的返回（关闭页面）
     */
    public void setBackOnClickListen(BackOnClickListener listener) {
        this.backOnClickListener = listener;
    }
}
