/*
 * Binds the collection screen's title bar and empty-state layout into the fields of
 * UserCollectActivity, and clears them on unbind. No click handlers are attached, so unbinding
 * only nulls the two fields and the target.
 */
package com.talvelix.smallcoup.business.user;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.view.TitleBar;

public class UserCollectActivity$$ViewBinder<T extends UserCollectActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends UserCollectActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(final T target, final Finder finder, final Object source) {
            this.target = target;

            // Both lookups are required, so inflating a layout that lacks either id fails here,
            // naming the field in the error.
            target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
            target.emptyLyout = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyLyout'", LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A repeated unbind finds the target null and throws instead of clearing a second
            // time.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            target.titleBar = null;
            target.emptyLyout = null;
            this.target = null;
        }
    }


}
