/*
 * Butter Knife binder for SearchActivity. Its InnerUnbinder fills the search box, history panel,
 * history grid and empty-view fields, and wires the searchTv, clear and backBtn views to
 * searche(), clear() and back(). Each clicked view is kept so unbind can remove its listener
 * before dropping it. unbind also nulls the four activity fields and the target, and a second call
 * throws IllegalStateException.
 */
package com.talvelix.smallcoup.business.home;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    protected T target;

    private View searchTvView;

    private View clearView;

    private View backBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.search = finder.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
      target.searchCored = finder.findRequiredViewAsType(source, R.id.searchCored, "field 'searchCored'", LinearLayout.class);
      target.recordListView = finder.findRequiredViewAsType(source, R.id.recordListView, "field 'recordListView'", GridView.class);
      // findRequiredView returns a plain View with no type check, so any widget under this id fits
      // the field.
      target.emptyView = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
      View view;
      // The description string names the target method in the error thrown when the id is absent.
      view = finder.findRequiredView(source, R.id.searchTv, "method 'searche'");
      searchTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.searche();
        }
      });
      view = finder.findRequiredView(source, R.id.clear, "method 'clear'");
      clearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clear();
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

    @Override public void unbind() {
      T target = this.target;
      // Guards against a second unbind, since the fields below would already be null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.search = null;
      target.searchCored = null;
      target.recordListView = null;
      target.emptyView = null;

      // Listeners are removed before the views are dropped because the anonymous listeners capture
      // target and would otherwise keep a reference to the activity.
      searchTvView.setOnClickListener(null);
      searchTvView = null;
      clearView.setOnClickListener(null);
      clearView = null;
      backBtnView.setOnClickListener(null);
      backBtnView = null;

      this.target = null;
    }
  }
}
