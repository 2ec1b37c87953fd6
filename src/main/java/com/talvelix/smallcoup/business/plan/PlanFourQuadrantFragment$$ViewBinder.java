package com.talvelix.smallcoup.business.plan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds the eight views of PlanFourQuadrantFragment and wires the four add buttons to addPlan.
 * unbind reverses all of it.
 */
public class PlanFourQuadrantFragment$$ViewBinder<T extends com.talvelix.smallcoup.business.plan.PlanFourQuadrantFragment>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    /**
     * Keeps the target and the four clickable views so unbind can detach the listeners and clear
     * the fields.
     */
    protected static class InnerUnbinder<T extends PlanFourQuadrantFragment> implements Unbinder {
        protected T target;
        private View view1;
        private View view2;
        private View view3;
        private View view4;

        /**
         * Each lookup fails if the id is missing or the view has another type. The layout must
         * therefore contain all four lists, the four empty texts and the four add buttons.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.importUrgentListView = finder.findRequiredViewAsType(source,
                    R.id.importUrgent, "field 'importUrgentListView'", SwipeRecyclerView.class);
            target.importantNoUrgentListView = finder
                    .findRequiredViewAsType(source, R.id.importantNoUrgent,
                            "field 'importantNoUrgentListView'", SwipeRecyclerView.class);
            target.noImportantUrgentListView = finder
                    .findRequiredViewAsType(source, R.id.noImportantUrgent,
                            "field 'noImportantUrgentListView'", SwipeRecyclerView.class);
            target.noImportantNoUrgentListView = finder
                    .findRequiredViewAsType(source, R.id.noImportantNoUrgent,
                            "field 'noImportantNoUrgentListView'", SwipeRecyclerView.class);
            target.importUrgentEmpty = finder.findRequiredViewAsType(source,
                    R.id.importUrgentEmpty, "field 'importUrgentEmpty'", TextView.class);
            target.importantNoUrgentEmpty = finder.findRequiredViewAsType(source,
                    R.id.importantNoUrgentEmpty, "field 'importantNoUrgentEmpty'", TextView.class);
            target.noImportantUrgentEmpty = finder.findRequiredViewAsType(source,
                    R.id.noImportantUrgentEmpty, "field 'noImportantUrgentEmpty'", TextView.class);
            target.noImportantNoUrgentEmpty = finder
                    .findRequiredViewAsType(source, R.id.noImportantNoUrgentEmpty,
                            "field 'noImportantNoUrgentEmpty'", TextView.class);
            view1 = finder.findRequiredView(source, R.id.addUrgentTv, "method 'addPlan'");
            // DebouncingOnClickListener ignores a second click that arrives before the first is
            // handled, so a fast double tap calls addPlan once.
            view1.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.addPlan(p0);
                }
            });
            view2 = finder.findRequiredView(source, R.id.addImportantNoUrgentTv,
                    "method 'addPlan'");
            view2.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.addPlan(p0);
                }
            });
            view3 = finder.findRequiredView(source, R.id.addNoImportantUrgentTv, "method 'addPlan'");
            view3.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.addPlan(p0);
                }
            });
            view4 = finder.findRequiredView(source, R.id.addNoImportantNoUrgentTv,
                    "method 'addPlan'");
            view4.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.addPlan(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind throws, because target is cleared at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.importUrgentListView = null;
            target.importantNoUrgentListView = null;
            target.noImportantUrgentListView = null;
            target.noImportantNoUrgentListView = null;
            target.importUrgentEmpty = null;
            target.importantNoUrgentEmpty = null;
            target.noImportantUrgentEmpty = null;
            target.noImportantNoUrgentEmpty = null;

            // Listeners are removed before the references are dropped, so the buttons no longer
            // point back at the fragment.
            view1.setOnClickListener(null);
            view1 = null;
            view2.setOnClickListener(null);
            view2 = null;
            view3.setOnClickListener(null);
            view3 = null;
            view4.setOnClickListener(null);
            view4 = null;

            // Clearing target last marks this binder as already unbound.
            this.target = null;
        }
    }
}
