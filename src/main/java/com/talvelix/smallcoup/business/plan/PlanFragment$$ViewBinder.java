/*
 * Copies the plan screen's pager, tab strip and calendar from the inflated layout into fields of
 * PlanFragment. unbind nulls those three fields. The unbinder keeps the target so a second unbind
 * call throws rather than silently succeeding.
 */
package com.talvelix.smallcoup.business.plan;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.necer.calendar.Miui10Calendar;
import com.talvelix.smallcoup.R;

public class PlanFragment$$ViewBinder<T extends com.talvelix.smallcoup.business.plan.PlanFragment>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PlanFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup fails during binding if the id is missing or the view has another type;
            // the string names the field in that error.
            target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager,
                    "field 'viewPager'", ViewPager.class);
            target.tabLayout = finder.findRequiredViewAsType(source,
                    R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
            target.miui10Calendar = finder.findRequiredViewAsType(source,
                    R.id.micalend, "field 'miui10Calendar'", Miui10Calendar.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds the target already cleared and throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.viewPager = null;
            target.tabLayout = null;
            target.miui10Calendar = null;

            // Cleared last so the guard above detects any later call.
            this.target = null;
        }
    }
}
