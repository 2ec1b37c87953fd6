/*
 * Binds the recommend fragment's banner. The unbinder's constructor finds the view with id banner
 * in source and stores it as a ConvenientBanner in target.banner, and unbind resets that field to
 * null. The lookup throws if the layout lacks the view or the view has another type.
 */
package com.talvelix.smallcoup.business.home.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class HomeRecommendFragment$$ViewBinder<T extends com.talvelix.smallcoup.business.home.page.HomeRecommendFragment>
        implements
        ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.talvelix.smallcoup.business.home.page.HomeRecommendFragment>
            implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", com.bigkoo.convenientbanner.ConvenientBanner.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // The first unbind nulls target, so a repeated call throws.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");
            target.banner = null;

            this.target = null;
        }
    }
}
