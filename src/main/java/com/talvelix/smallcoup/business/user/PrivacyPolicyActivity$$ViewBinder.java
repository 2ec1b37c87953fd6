/*
 * Connects PrivacyPolicyActivity's webView field to its layout view and returns an Unbinder that
 * detaches it again; unbind may run only once.
 */
package com.talvelix.smallcoup.business.user;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

/**
 * ButterKnife binder for PrivacyPolicyActivity; the field webView is bound to the view with id
 * content.
 */
public class PrivacyPolicyActivity$$ViewBinder<T extends com.talvelix.smallcoup.business.user.PrivacyPolicyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned InnerUnbinder has already assigned webView, so the activity can use the field
    // as soon as bind returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talvelix.smallcoup.business.user.PrivacyPolicyActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.webView = finder.findRequiredViewAsType(source, R.id.content, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since target is nulled only at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.webView = null;

      this.target = null;
    }
  }
}
