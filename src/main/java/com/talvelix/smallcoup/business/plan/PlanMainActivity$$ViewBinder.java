/*
 * Binds PlanMainActivity's view fields and click handlers through ButterKnife's Finder, and later
 * releases them. bind creates an InnerUnbinder whose constructor looks up each required view in
 * source, stores it in the target's package-private fields and attaches debouncing click listeners
 * that call the activity's methods. The unbinder keeps its own references to every clickable view
 * so that unbind can detach the listeners and null the target's fields.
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

public class PlanMainActivity$$ViewBinder<T extends PlanMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The returned unbinder holds every reference made here, so the caller must keep it and call
    // unbind to release the activity's views.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PlanMainActivity> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Clickable views are kept only so unbind can remove their listeners, because five of them
     * (backBtn, rili, tag, four and addBtn) have no field on the target.
     */
    private View moreView;

    private View todayView;

    private View timeTitleView;

    private View backBtnView;

    private View riliView;

    private View tagView;

    private View fourView;

    private View addBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view is of the wrong type, and
      // the message uses the quoted description.
      target.viewPager = finder.findRequiredViewAsType(source, R.id.collectViewpager, "field 'viewPager'", CustomViewPager.class);
      View view;
      // The same view both fills target.more and receives a click listener, which is why the
      // description names a field and a method.
      view = finder.findRequiredView(source, R.id.more, "field 'more' and method 'more'");
      target.more = finder.castView(view, R.id.more, "field 'more'");
      moreView = view;
      // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a
      // double tap reaches more() only once.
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
      // backBtn is bound only for its click, so its view is kept in backBtnView purely for unbind.
      view = finder.findRequiredView(source, R.id.backBtn, "method 'backBtn'");
      backBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.backBtn();
        }
      });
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
      // The view with id four is wired to the activity's sxx method.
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
          // addBtn is the only handler that receives the clicked view, which the activity passes
          // on to its own click filter.
          target.addBtn(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call throws instead of doing
      // nothing.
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

      // Listeners are removed because the anonymous listeners capture target, and the views would
      // otherwise keep the activity reachable.
      moreView.setOnClickListener(null);
      moreView = null;
      todayView.setOnClickListener(null);
      todayView = null;
      timeTitleView.setOnClickListener(null);
      timeTitleView = null;
      backBtnView.setOnClickListener(null);
      backBtnView = null;
      riliView.setOnClickListener(null);
      riliView = null;
      tagView.setOnClickListener(null);
      tagView = null;
      fourView.setOnClickListener(null);
      fourView = null;
      addBtnView.setOnClickListener(null);
      addBtnView = null;

      // The target is cleared last, after every field has been nulled, which marks this unbinder
      // as used.
      this.target = null;
    }
  }
}
