/*
 * ImageView that keeps the drawable's aspect ratio when it is given an exact width and a drawable
 * with a positive intrinsic size; in every other case it measures as usual.
 */
package com.talvelix.smallcoup.business.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 宽度固定时按图片比例自适应高度的ImageView
 */
public class AdaptiveImage extends AppCompatImageView {

    public AdaptiveImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0
                && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Integer math: a width of 1080 with a 400x300 drawable gives 1080*300/400 = 810.
            setMeasuredDimension(width, width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
