/*
 * Assigns UserDetailsCoupListFragment's emptyLyout from the view whose id is emptyView, and nulls
 * it again in unbind. The bind fails through the Finder if that view is absent or is not a
 * LinearLayout. A second unbind throws, because target is already null.
 */
package com.talvelix.smallcoup.business.user;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class UserDetailsCoupListFragment$$ViewBinder<T extends UserDetailsCoupListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserDetailsCoupListFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.emptyLyout = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyLyout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.emptyLyout = null;

      this.target = null;
    }
  }
}
