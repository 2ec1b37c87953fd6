/*
 * Connects InformActivity's views to its fields and click methods. titleTv and detailEdi are
 * looked up in source, and clicks on the title, cancel and confirm views call title(), cancel()
 * and sure(). The inner unbinder keeps the clickable views so that unbind() can remove their
 * listeners and null the activity's fields. unbind() may run only once, because a second call
 * throws.
 */
package com.talvelix.smallcoup.business.coupdetails;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class InformActivity$$ViewBinder<T extends InformActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InformActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InformActivity> implements Unbinder {
    protected T target;

    private View titleTvView;

    private View cancelView;

    private View sureTvView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView fails when the layout lacks the id, and the description text names the
      // field and the method in that failure message.
      view = finder.findRequiredView(source, R.id.titleTv, "field 'titleTv' and method 'title'");
      target.titleTv = finder.castView(view, R.id.titleTv, "field 'titleTv'");
      titleTvView = view;
      // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
      // double tap runs the method only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.title();
        }
      });
      target.detailEdi = finder.findRequiredViewAsType(source, R.id.detailEdi, "field 'detailEdi'", EditText.class);
      // The cancel view is bound only for its click, so no field on the activity receives it.
      view = finder.findRequiredView(source, R.id.cancel, "method 'cancel'");
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.cancel();
        }
      });
      view = finder.findRequiredView(source, R.id.sureTv, "method 'sure'");
      sureTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sure();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind() already ran, and the bindings cannot be cleared twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleTv = null;
      target.detailEdi = null;

      // Each listener holds the target, so removing them stops a view that outlives the activity
      // from keeping the activity reachable.
      titleTvView.setOnClickListener(null);
      titleTvView = null;
      cancelView.setOnClickListener(null);
      cancelView = null;
      sureTvView.setOnClickListener(null);
      sureTvView = null;

      this.target = null;
    }
  }
}
