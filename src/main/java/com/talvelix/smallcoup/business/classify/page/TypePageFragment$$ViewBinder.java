/*
 * Binds TypePageFragment's emptyView by id during bind through InnerUnbinder, and sets it back to
 * null on unbind. The unbinder keeps the target until unbind, so a second unbind call throws
 * instead of running twice.
 */
package com.talvelix.smallcoup.business.classify.page;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class TypePageFragment$$ViewBinder<T extends com.talvelix.smallcoup.business.classify.page.TypePageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talvelix.smallcoup.business.classify.page.TypePageFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The lookup fails through ButterKnife when the layout has no emptyView id.
      target.emptyView = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.emptyView = null;

      this.target = null;
    }
  }
}
