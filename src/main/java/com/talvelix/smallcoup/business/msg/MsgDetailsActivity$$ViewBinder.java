/*
 * Connects MsgDetailsActivity's contentTv field to the view with id content and disconnects it
 * again on unbind.
 */
package com.talvelix.smallcoup.business.msg;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class MsgDetailsActivity$$ViewBinder<T extends MsgDetailsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new MsgDetailsActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MsgDetailsActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // A missing view, or one that is not a TextView, fails here, and the field name is used in
      // the error.
      target.contentTv = finder.findRequiredViewAsType(source, R.id.content, "field 'contentTv'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // The target is cleared below, so a second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.contentTv = null;

      this.target = null;
    }
  }
}
