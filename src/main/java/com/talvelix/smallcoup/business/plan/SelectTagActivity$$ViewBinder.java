/*
 * Binds SelectTagActivity's titleBar and tagListView fields to their views in source by id,
 * throwing if either id is missing; unbind() nulls both fields and then its own target, so a
 * second call throws.
 */
package com.talvelix.smallcoup.business.plan;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.view.TitleBar;

public class SelectTagActivity$$ViewBinder<T extends SelectTagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SelectTagActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // No click handlers are bound here, so unbind() has no listeners to detach.
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
      target.tagListView = finder.findRequiredViewAsType(source, R.id.tagListView, "field 'tagListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleBar = null;
      target.tagListView = null;

      this.target = null;
    }
  }
}
