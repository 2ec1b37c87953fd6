/*
 * Binds the focus fragment's empty-state view. The unbinder's constructor finds the LinearLayout
 * with id emptyView in source and assigns it to target.emptyView, and unbind sets it back to null.
 * The lookup throws if the view is absent or has another type.
 */
package com.talvelix.smallcoup.business.home.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class HomeFocusFragment$$ViewBinder<T extends com.talvelix.smallcoup.business.home.page.HomeFocusFragment>
        implements
        ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.talvelix.smallcoup.business.home.page.HomeFocusFragment>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", android.widget.LinearLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind already nulled target, so clearing twice throws.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            target.emptyView = null;

            this.target = null;
        }
    }
}
