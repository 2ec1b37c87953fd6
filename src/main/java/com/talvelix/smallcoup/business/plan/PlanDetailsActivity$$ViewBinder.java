/*
 * Binds PlanDetailsActivity to its layout with ButterKnife. bind looks up six views into the
 * activity's fields and wires four click handlers, and the returned Unbinder undoes both. The
 * clickable views are also kept in the unbinder itself, so unbind can remove their listeners after
 * the activity's fields are cleared. Calls must go bind first, then unbind at most once.
 */
package com.talvelix.smallcoup.business.plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class PlanDetailsActivity$$ViewBinder<T extends PlanDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All view lookup and listener wiring happens in the constructor, so a failed lookup throws
    // here, before the caller gets an Unbinder.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PlanDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these four views carries a click listener. Keeping them here lets unbind remove the
     * listeners even for delImag and backBtn, which have no activity field.
     */
    private View backBtnView;

    private View ediImageView;

    private View delImagView;

    private View completeView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is absent from source or the view is not of the
      // given class; the quoted text names the field in that error.
      target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
      target.planContentTv = finder.findRequiredViewAsType(source, R.id.planContentTv, "field 'planContentTv'", TextView.class);
      target.planDetailsView = finder.findRequiredViewAsType(source, R.id.planDetailsLayout, "field 'planDetailsView'", LinearLayout.class);
      target.tagsLayout = finder.findRequiredViewAsType(source, R.id.tagsLayout, "field 'tagsLayout'", LinearLayout.class);
      ediImageView = finder.findRequiredView(source, R.id.ediImage, "field 'ediImage' and method 'edi'");
      target.ediImage = finder.castView(ediImageView, R.id.ediImage, "field 'ediImage'");
      // The debouncing listener ignores a click that arrives while an earlier one is still being
      // handled, so a quick double tap runs edi once.
      ediImageView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.edi();
        }
      });
      completeView = finder.findRequiredView(source, R.id.complete, "field 'complete' and method 'complete'");
      target.complete = finder.castView(completeView, R.id.complete, "field 'complete'");
      completeView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.complete();
        }
      });
      delImagView = finder.findRequiredView(source, R.id.delImag, "method 'del'");
      delImagView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.del();
        }
      });
      backBtnView = finder.findRequiredView(source, R.id.backBtn, "method 'back'");
      backBtnView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.titleTv = null;
      target.planContentTv = null;
      target.planDetailsView = null;
      target.tagsLayout = null;
      target.ediImage = null;
      target.complete = null;

      // Listeners are removed before the references are dropped, because each listener captures
      // the activity and would keep it reachable through a view that is still alive.
      ediImageView.setOnClickListener(null);
      ediImageView = null;
      completeView.setOnClickListener(null);
      completeView = null;
      delImagView.setOnClickListener(null);
      delImagView = null;
      backBtnView.setOnClickListener(null);
      backBtnView = null;

      this.target = null;
    }
  }
}
