/*
 * Finds the TitleBar with id baseTitleBar in the source and stores it in
 * HistoryActivity.baseTitleBar. unbind clears that field and drops the target.
 */
package com.talvelix.smallcoup.business.collect.page;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.view.TitleBar;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HistoryActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.baseTitleBar = finder.findRequiredViewAsType(source, R.id.baseTitleBar, "field 'baseTitleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is nulled below, so a second unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.baseTitleBar = null;

      this.target = null;
    }
  }
}
