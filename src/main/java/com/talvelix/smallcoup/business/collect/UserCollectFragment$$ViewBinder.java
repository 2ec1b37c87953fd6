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

/**
 * Binds the emptyView, ediBt and plan fields and the ediBt, plan and addBtn click handlers onto a
 * UserCollectFragment.
 */
public class UserCollectFragment$$ViewBinder<T extends UserCollectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserCollectFragment> implements Unbinder {
    protected T target;

    private View view1;

    private View view2;

    private View view3;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The required lookups throw if the id is missing from the layout or the view has the wrong
      // type.
      target.emptyLyout = finder.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyLyout'", LinearLayout.class);
      view1 = finder.findRequiredView(source, R.id.ediBt, "field 'ediBtTv' and method 'ediCollect'");
      target.ediBtTv = finder.castView(view1, R.id.ediBt, "field 'ediBtTv'");
      // DebouncingOnClickListener suppresses rapid repeat clicks before calling the target.
      view1.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.ediCollect();
        }
      });
      view2 = finder.findRequiredView(source, R.id.plan, "field 'plan' and method 'plan'");
      target.plan = finder.castView(view2, R.id.plan, "field 'plan'");
      view2.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.plan(view);
        }
      });
      view3 = finder.findRequiredView(source, R.id.addBtn, "method 'newCollect'");
      view3.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.newCollect();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the target was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.emptyLyout = null;
      target.ediBtTv = null;
      target.plan = null;

      // Listeners are removed so the views no longer hold a reference to the fragment.
      view1.setOnClickListener(null);
      view1 = null;
      view2.setOnClickListener(null);
      view2 = null;
      view3.setOnClickListener(null);
      view3 = null;

      this.target = null;
    }
  }
}
