/*
 * Connects a CollectDetailsListActivity to its views and undoes that connection later. The title
 * and description text views are looked up in the source and stored on the activity. Taps on ediBt
 * call ede and taps on backBtn call back, each through a debouncing click listener. unbind clears
 * both fields and both listeners. After the first call the target is null, so a second unbind
 * throws.
 */
package com.talvelix.smallcoup.business.collect.page;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class CollectDetailsListActivity$$ViewBinder<T extends CollectDetailsListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the two clickable views, so unbind can detach their listeners.
   */
  protected static class InnerUnbinder<T extends CollectDetailsListActivity> implements Unbinder {
    protected T target;

    private View ediBtView;

    private View backBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup raises an error naming the quoted field when the view is missing or has
      // the wrong type.
      target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
      target.describeTv = finder.findRequiredViewAsType(source, R.id.describeTv, "field 'describeTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.ediBt, "method 'ede'");
      ediBtView = view;
      // The debouncing listener filters rapid repeat taps before doClick reaches the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ede();
        }
      });
      view = finder.findRequiredView(source, R.id.backBtn, "method 'back'");
      backBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, because the target is nulled at the end of the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleTv = null;
      target.describeTv = null;

      ediBtView.setOnClickListener(null);
      ediBtView = null;
      backBtnView.setOnClickListener(null);
      backBtnView = null;

      this.target = null;
    }
  }
}
