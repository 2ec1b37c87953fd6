/*
 * Butter Knife binder for HomeMainFragment. bind creates an InnerUnbinder, whose constructor
 * assigns the pager and tab views to the fragment's fields and wires the search and msg views to
 * the fragment's search() and msg(). The unbinder keeps the clickable views so unbind can detach
 * their listeners, and it nulls the fragment fields and its own target. unbind may run only once;
 * a second call throws IllegalStateException.
 */
package com.talvelix.smallcoup.business.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvelix.smallcoup.R;

public class HomeMainFragment$$ViewBinder<T extends HomeMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeMainFragment> implements Unbinder {
    protected T target;

    private View searchView;

    private View msgView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // These lookups throw when the id is missing from source or has the wrong type, and the
      // description string names the field in that error.
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
      View view;
      view = finder.findRequiredView(source, R.id.search, "method 'search'");
      searchView = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not open
      // the screen twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.search();
        }
      });
      view = finder.findRequiredView(source, R.id.msg, "method 'msg'");
      msgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.msg();
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewPager = null;
      target.tabLayout = null;

      searchView.setOnClickListener(null);
      searchView = null;
      msgView.setOnClickListener(null);
      msgView = null;

      this.target = null;
    }
  }
}
