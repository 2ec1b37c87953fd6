/*
 * A text view for a day cell that adds a custom "current" drawable state: setCurrent stores the
 * flag and requests a state refresh, and onCreateDrawableState then appends state_current so
 * selectors can style that day.
 */
package com.talvelix.smallcoup.base.calendar.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvelix.smallcoup.R;

/**
 * View representing a day cell, with an extra "current" drawable state.
 */
public class DayView extends AppCompatTextView {

    private final static int[] STATE_CURRENT = { R.attr.state_current};

    private boolean mCurrent;

    public DayView(Context context) {
        super(context);
    }

    public DayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCurrent(boolean isCurrent){
        // The refresh runs only on a real change, so setting the same value again skips rebuilding
        // the drawable state.
        if(mCurrent!=isCurrent){
            this.mCurrent = isCurrent;
            refreshDrawableState();
        }
    }

    public boolean isCurrent() {
        return mCurrent;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes state_current into this
        // array's spare space.
        final int[] drawableState = super.onCreateDrawableState(extraSpace+1);
        if(mCurrent){
            mergeDrawableStates(drawableState,STATE_CURRENT);
        }
        return drawableState ;
    }

}
