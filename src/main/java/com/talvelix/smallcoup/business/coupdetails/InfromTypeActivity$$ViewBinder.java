/*
 * Binds InfromTypeActivity's listView field to the ListView with id R.id.listView in source, and
 * clears it again in unbind(), which throws if it is called a second time.
 */
package com.talvelix.smallcoup.business.coupdetails;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class InfromTypeActivity$$ViewBinder<T extends InfromTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InfromTypeActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InfromTypeActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails when the view is missing or is not a ListView.
      target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.listView = null;

      this.target = null;
    }
  }
}
