/*
 * Shows a list of image URLs as a grid of square child views. setUrlList copies the list, adds or
 * trims children to match its size and reloads every image. onMeasure and onLayout then size and
 * place the children from the child count, the spacing and the width alone. Clicks report the row
 * position set through setItemPosition, together with the tapped index, its URL and the whole
 * list.
 */
package com.talvelix.smallcoup.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvelix.smallcoup.base.glide.GlideImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态九宫格图片：1张占2/3宽，4张2x2，其余每行3张
 */
public class NineGridDynamicLayout extends ViewGroup {

    public interface OnImageClickListener {
        void onClickImage(int itemPosition, int index, String url, List<String> urls, ImageView imageView);
    }

    /**
     * Owned copy, so changes the caller makes to its list after setUrlList do not reach the grid.
     */
    private final List<String> urls = new ArrayList<>();
    private OnImageClickListener listener;
    private int itemPosition;
    private int spacing;

    public NineGridDynamicLayout(Context context) {
        super(context);
    }

    public NineGridDynamicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NineGridDynamicLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    public void setItemPosition(int position) {
        this.itemPosition = position;
    }

    /**
     * Fractional pixels are truncated toward zero.
     */
    public void setSpacing(float px) {
        this.spacing = (int) px;
        requestLayout();
    }

    /**
     * 复制列表显示，子控件复用
     */
    public void setUrlList(List<String> list) {
        urls.clear();
        if (list != null) {
            urls.addAll(list);
        }
        // Children are reused in order; only extra children at the end are removed.
        while (getChildCount() > urls.size()) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < urls.size()) {
            // Captured once per child at creation; children beyond the list size are removed, so
            // the index stays inside urls whenever that child is clicked.
            final int index = getChildCount();
            GlideImageView imageView = new GlideImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The listener and itemPosition are read at click time, so they can be set after the
            // URLs.
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickImage(itemPosition, index, urls.get(index), urls, (ImageView) v);
                }
            });
            addView(imageView);
        }
        // Reused children are reloaded as well, so each child shows the URL at its current index.
        for (int i = 0; i < urls.size(); i++) {
            ((GlideImageView) getChildAt(i)).loadRoundDpImage(urls.get(i), 4);
        }
        requestLayout();
    }

    private int columns() {
        // One image uses 1 column, four images use 2 columns, and any other count uses 3 columns.
        return getChildCount() == 1 ? 1 : getChildCount() == 4 ? 2 : 3;
    }

    private int cellSize(int width) {
        // With four images the cell keeps the three-column size, so the 2x2 block is narrower than
        // the full width.
        return getChildCount() == 1 ? width * 2 / 3 : (width - 2 * spacing) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int n = getChildCount();
        if (n == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        int cell = cellSize(width);
        // Ceiling division; e.g. width 900, spacing 12 and five images give cell (900 - 24) / 3 =
        // 292, rows (5 + 2) / 3 = 2, and height 2 * 292 + 12 = 596.
        int rows = (n + columns() - 1) / columns();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < n; i++) {
            getChildAt(i).measure(spec, spec);
        }
        setMeasuredDimension(width, rows * cell + (rows - 1) * spacing);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Takes the width from the layout bounds, which matches the measured width when the parent
        // keeps it.
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            int left = (i % columns()) * (cell + spacing);
            int top = (i / columns()) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
