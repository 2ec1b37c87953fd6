/*
 * Copies the four-quadrant plan screen's list views and empty-state labels from the inflated
 * layout into fields of the fragment. It also attaches a click handler to each of the four add
 * buttons, and each handler calls the fragment's addPlan. InnerUnbinder does the lookups in its
 * constructor and keeps the target and the four button views. That state lets unbind later detach
 * the listeners and null every field it set. unbind may run only once per bind; the second call
 * finds the target already cleared and throws.
 */
package com.talvelix.smallcoup.business.plan;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class PlanFourQuadrantFragment$$ViewBinder<T extends com.talvelix.smallcoup.business.plan.PlanFourQuadrantFragment>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // All lookups happen in the constructor, so the returned object is both the finished
        // binding and the only handle that can undo it.
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PlanFourQuadrantFragment> implements Unbinder {
        /**
         * Set during construction and nulled as the last step of unbind, so it also marks whether
         * the bindings have already been cleared.
         */
        protected T target;
        /**
         * The button views are kept here, not on the fragment, because unbind needs them again to
         * remove the click listeners attached below.
         */
        private View addUrgentTvView;
        private View addImportantNoUrgentTvView;
        private View addNoImportantUrgentTvView;
        private View addNoImportantNoUrgentTvView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            // A view that is missing or of the wrong type makes the lookup fail during binding;
            // the description string names the field in that error.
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
            addUrgentTvView = finder.findRequiredView(source, R.id.addUrgentTv, "method 'addPlan'");
            // ButterKnife's debouncing listener drops clicks that arrive before it re-enables
            // itself on the main thread, so a quick double tap opens only one add screen.
            addUrgentTvView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // All four buttons call the same fragment method, which tells them apart by
                    // the id of the clicked view.
                    target.addPlan(p0);
                }
            });
            addImportantNoUrgentTvView = finder.findRequiredView(source, R.id.addImportantNoUrgentTv,
                    "method 'addPlan'");
            addImportantNoUrgentTvView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.addPlan(p0);
                }
            });
            addNoImportantUrgentTvView = finder.findRequiredView(source, R.id.addNoImportantUrgentTv, "method 'addPlan'");
            addNoImportantUrgentTvView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.addPlan(p0);
                }
            });
            addNoImportantNoUrgentTvView = finder.findRequiredView(source, R.id.addNoImportantNoUrgentTv,
                    "method 'addPlan'");
            addNoImportantNoUrgentTvView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.addPlan(p0);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // Guards against a second unbind, which would otherwise null fields that a later bind
            // may have set.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.importUrgentListView = null;
            target.importantNoUrgentListView = null;
            target.noImportantUrgentListView = null;
            target.noImportantNoUrgentListView = null;
            target.importUrgentEmpty = null;
            target.importantNoUrgentEmpty = null;
            target.noImportantUrgentEmpty = null;
            target.noImportantNoUrgentEmpty = null;

            // Each listener is removed before its view reference is dropped, so the view no longer
            // points at the fragment through the anonymous handler.
            addUrgentTvView.setOnClickListener(null);
            addUrgentTvView = null;
            addImportantNoUrgentTvView.setOnClickListener(null);
            addImportantNoUrgentTvView = null;
            addNoImportantUrgentTvView.setOnClickListener(null);
            addNoImportantUrgentTvView = null;
            addNoImportantNoUrgentTvView.setOnClickListener(null);
            addNoImportantNoUrgentTvView = null;

            // Cleared last so the guard above can detect any later call.
            this.target = null;
        }
    }
}
