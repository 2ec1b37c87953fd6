/*
 * Binds the plan list fragment's empty-state view: bind creates an InnerUnbinder, which finds the
 * required LinearLayout with id emptyTv in the source and stores it in the fragment's emptyTv
 * field. unbind clears that field and the held target.
 */
package com.talvelix.smallcoup.business.plan;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class AllPlanFragment$$ViewBinder<T extends com.talvelix.smallcoup.business.plan.AllPlanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talvelix.smallcoup.business.plan.AllPlanFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if no view has this id or it is not a LinearLayout. The
      // string names the field in that error message.
      target.emptyTv = finder.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is cleared at the end of the first call, so a second unbind always throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.emptyTv = null;

      this.target = null;
    }
  }
}
