/*
 * Connects PlanMainFragment's annotated view fields and click methods to the views in an inflated
 * layout, and undoes that connection on request. bind() creates an InnerUnbinder. Its constructor
 * looks up each view by id in source, stores the view on the target fragment and installs
 * debouncing click listeners that call the fragment's handler methods. The views that carry
 * listeners are also kept in private fields, so unbind() can detach those listeners after clearing
 * the fragment's fields. unbind() works once per binding; a second call throws.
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
import com.talvelix.smallcoup.business.view.CustomViewPager;

public class PlanMainFragment$$ViewBinder<T extends PlanMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Every bind call yields a fresh InnerUnbinder, and that returned object is the only handle
    // that reverses this particular binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target only between construction and unbind(); a null target means the binding has
   * already been cleared.
   */
  protected static class InnerUnbinder<T extends PlanMainFragment> implements Unbinder {
    protected T target;

    /**
     * Clickable views are kept here, not only on the fragment, so that unbind() can remove their
     * listeners; rili, tag, four and addBtn have no fragment field at all.
     */
    private View moreView;

    private View todayView;

    private View timeTitleView;

    private View riliView;

    private View tagView;

    private View fourView;

    private View addBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The findRequired calls throw when the id is absent from source, quoting the description
      // string, so a layout missing any of these ids fails during binding rather than later
      // through a null field.
      target.viewPager = finder.findRequiredViewAsType(source, R.id.collectViewpager, "field 'viewPager'", CustomViewPager.class);
      // The description names both a field and a method because this one view feeds target.more
      // and the more() click handler; castView then checks it against the field's type.
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'more'");
      target.more = finder.castView(view, R.id.more, "field 'more'");
      moreView = view;
      // ButterKnife's DebouncingOnClickListener ignores clicks until it re-enables itself on a
      // later main-thread post, so a quick double tap reaches more() once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.more();
        }
      });
      target.headView = finder.findRequiredViewAsType(source, R.id.headView, "field 'headView'", LinearLayout.class);
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
      target.riliIcon = finder.findRequiredViewAsType(source, R.id.riliIcon, "field 'riliIcon'", ImageView.class);
      target.riliTxt = finder.findRequiredViewAsType(source, R.id.riliTxt, "field 'riliTxt'", TextView.class);
      target.tagIcon = finder.findRequiredViewAsType(source, R.id.tagIcon, "field 'tagIcon'", ImageView.class);
      target.tagTxt = finder.findRequiredViewAsType(source, R.id.tagTxt, "field 'tagTxt'", TextView.class);
      target.fourIcon = finder.findRequiredViewAsType(source, R.id.fourIcon, "field 'fourIcon'", ImageView.class);
      target.forTxt = finder.findRequiredViewAsType(source, R.id.forTxt, "field 'forTxt'", TextView.class);
      view = finder.findRequiredView(source, R.id.today, "field 'today' and method 'today'");
      target.today = finder.castView(view, R.id.today, "field 'today'");
      todayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.today();
        }
      });
      view = finder.findRequiredView(source, R.id.timeTitle, "field 'timeTitle' and method 'timeTitle'");
      target.timeTitle = finder.castView(view, R.id.timeTitle, "field 'timeTitle'");
      timeTitleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.timeTitle();
        }
      });
      target.tagTitle = finder.findRequiredViewAsType(source, R.id.tagTitle, "field 'tagTitle'", TextView.class);
      target.fourTitle = finder.findRequiredViewAsType(source, R.id.fourTitle, "field 'fourTitle'", TextView.class);
      // R.id.rili is bound only for its click, which calls rili(); no fragment field receives this
      // view.
      view = finder.findRequiredView(source, R.id.rili, "method 'rili'");
      riliView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.rili();
        }
      });
      view = finder.findRequiredView(source, R.id.tag, "method 'tag'");
      tagView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.tag();
        }
      });
      // R.id.four dispatches to sxx(), not to a method named four.
      view = finder.findRequiredView(source, R.id.four, "method 'sxx'");
      fourView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.sxx();
        }
      });
      view = finder.findRequiredView(source, R.id.addBtn, "method 'addBtn'");
      addBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Unlike the other handlers, addBtn receives the clicked view, which it hands to its own
          // repeat-click check.
          target.addBtn(p0);
        }
      });
    }

    /**
     * Clears the fragment's fields first, then removes the listeners from the retained views, so
     * those views stop reaching the fragment through the anonymous listener classes.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A repeat call finds target already null and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.viewPager = null;
      target.more = null;
      target.headView = null;
      target.titleBar = null;
      target.riliIcon = null;
      target.riliTxt = null;
      target.tagIcon = null;
      target.tagTxt = null;
      target.fourIcon = null;
      target.forTxt = null;
      target.today = null;
      target.timeTitle = null;
      target.tagTitle = null;
      target.fourTitle = null;

      moreView.setOnClickListener(null);
      moreView = null;
      todayView.setOnClickListener(null);
      todayView = null;
      timeTitleView.setOnClickListener(null);
      timeTitleView = null;
      riliView.setOnClickListener(null);
      riliView = null;
      tagView.setOnClickListener(null);
      tagView = null;
      fourView.setOnClickListener(null);
      fourView = null;
      addBtnView.setOnClickListener(null);
      addBtnView = null;

      // Setting target to null last is what makes any later unbind() reach the throw above.
      this.target = null;
    }
  }
}
