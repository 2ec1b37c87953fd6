/*
 * Binds a ClassifyMainFragment's ViewPager and SlidingTabLayout fields and wires the view with id
 * more to the fragment's more method through a debouncing click listener. The binder keeps a
 * reference to the more view so that unbind can detach its listener. unbind sets both fields and
 * the target to null, and it throws IllegalStateException on a second call.
 */
package com.talvelix.smallcoup.business.classify;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvelix.smallcoup.R;

public class ClassifyMainFragment$$ViewBinder<T extends ClassifyMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ClassifyMainFragment> implements Unbinder {
    protected T target;

    private View moreView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
      moreView = finder.findRequiredView(source, R.id.more, "method 'more'");
      // The debouncing listener ignores a click that follows another too closely, so a quick
      // double tap calls more only once.
      moreView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.more();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.viewPager = null;
      target.tabLayout = null;

      // Removing the listener drops its reference to the target, so after unbinding the view no
      // longer holds the fragment.
      moreView.setOnClickListener(null);
      moreView = null;

      this.target = null;
    }
  }
}
