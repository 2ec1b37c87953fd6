/*
 * Connects UserCollectFragment to its layout with ButterKnife. bind creates an InnerUnbinder, and
 * its constructor looks up the required views in source. It stores three of them in the fragment's
 * fields and routes clicks on the edit, plan and add views to the fragment's methods. The unbinder
 * keeps the target and the clickable views so that unbind can later null those fields and remove
 * the listeners.
 */
package com.talvelix.smallcoup.business.collect;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class UserCollectFragment$$ViewBinder<T extends UserCollectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the fragment and the three clickable views between bind and unbind. A null target marks
   * the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends UserCollectFragment> implements Unbinder {
    protected T target;

    private View ediBtView;

    private View planView;

    private View addBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.emptyLyout = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyLyout'", LinearLayout.class);
      // The view is kept here as a plain View as well as cast into ediBtTv. unbind nulls the
      // fragment's field, so it needs this copy to remove the listener. The quoted text names the
      // field and method in the error raised when the id is missing from the layout.
      ediBtView = finder.findRequiredView(source, R.id.ediBt, "field 'ediBtTv' and method 'ediCollect'");
      target.ediBtTv = finder.castView(ediBtView, R.id.ediBt, "field 'ediBtTv'");
      // DebouncingOnClickListener drops clicks that arrive right after one it has already handled.
      ediBtView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.ediCollect();
        }
      });
      planView = finder.findRequiredView(source, R.id.plan, "field 'plan' and method 'plan'");
      target.plan = finder.castView(planView, R.id.plan, "field 'plan'");
      planView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.plan(view);
        }
      });
      // addBtn only gets a click handler and is not stored in any fragment field.
      addBtnView = finder.findRequiredView(source, R.id.addBtn, "method 'newCollect'");
      addBtnView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.newCollect();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target null and throws, rather than touching views that were already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.emptyLyout = null;
      target.ediBtTv = null;
      target.plan = null;

      ediBtView.setOnClickListener(null);
      ediBtView = null;
      planView.setOnClickListener(null);
      planView = null;
      addBtnView.setOnClickListener(null);
      addBtnView = null;

      this.target = null;
    }
  }
}
