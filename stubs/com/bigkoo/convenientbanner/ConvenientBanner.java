// Stand-in for ConvenientBanner 2.0.x (not served by Maven Central): a ViewPager of the holders' pages with dots, turning itself on a timer.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {
    public enum PageIndicatorAlign {ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL}

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final Runnable turn = this::turn;
    private List<T> datas = new ArrayList<>();
    private long turningTime;
    private boolean canLoop = true;

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++)
                    indicator.getChildAt(i).setSelected(i == position);
            }
        });
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /** Each page gets its own holder from the creator; a null list shows no page. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.datas = datas == null ? new ArrayList<>() : datas;
        // The adapter holds exactly one page per item, so a manual swipe stops at the first and
        // last page even with canLoop on, unlike the library's loop pager, which also wraps
        // swipes.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ConvenientBanner.this.datas.size();
            }

            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Holder<T> holder = (Holder<T>) holderCreator.createHolder();
                View view = holder.createView(getContext());
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                holder.UpdateUI(getContext(), position, ConvenientBanner.this.datas.get(position));
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        indicator.removeAllViews();
        for (int i = 0; i < this.datas.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable selected = new GradientDrawable(), normal = new GradientDrawable();
            selected.setShape(GradientDrawable.OVAL);
            selected.setColor(Color.WHITE);
            normal.setShape(GradientDrawable.OVAL);
            normal.setColor(0x80FFFFFF);
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[]{android.R.attr.state_selected}, selected);
            states.addState(new int[0], normal);
            dot.setBackground(states);
            dot.setSelected(i == 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            indicator.addView(dot, params);
        }
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | (align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? Gravity.START
                : align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL);
        indicator.requestLayout();
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        indicator.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /** Moves to the next page every turningTime ms while attached. */
    public ConvenientBanner<T> startTurning(long turningTime) {
        this.turningTime = turningTime;
        removeCallbacks(turn);
        postDelayed(turn, turningTime);
        return this;
    }

    /** Without loop, turning stops at the last page. */
    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    private void turn() {
        int next = pager.getCurrentItem() + 1;
        if (next >= datas.size() && !canLoop) return;
        // With loop on, leaving the last page is a plain jump to index 0, so the pager scrolls
        // back over every page instead of moving on forward as the library's endless pager does.
        if (datas.size() > 1) pager.setCurrentItem(next % datas.size());
        postDelayed(turn, turningTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turningTime > 0) startTurning(turningTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
