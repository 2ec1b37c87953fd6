/*
 * Binds the preview activity's pager view. bind returns an unbinder whose constructor looks up the
 * view with id viewpager in source and stores it in target.mPager, and unbind later clears that
 * field. The lookup throws if the layout lacks that view or the view is not a ViewPager.
 */
package com.talvelix.smallcoup.business.home.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class DynamicImagePreviewActivity$$ViewBinder<T extends com.talvelix.smallcoup.business.home.page.DynamicImagePreviewActivity>
        implements
        ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.talvelix.smallcoup.business.home.page.DynamicImagePreviewActivity>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.mPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mPager'", androidx.viewpager.widget.ViewPager.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind nulls target, so a second call on the same unbinder ends up here
            // and throws.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            target.mPager = null;

            this.target = null;
        }
    }
}
