/*
 * Binds the WebView with id mianView from the source into a WebActivity and returns an Unbinder
 * that clears it again. The lookup is required, so binding fails when the layout lacks that view,
 * and a second unbind call throws IllegalStateException because the target was set to null.
 */
package com.talvelix.smallcoup.business;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WebActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mianView = finder.findRequiredViewAsType(source, R.id.mianView, "field 'mianView'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mianView = null;

      this.target = null;
    }
  }
}
