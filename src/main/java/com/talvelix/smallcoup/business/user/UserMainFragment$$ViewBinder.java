/*
 * Binds UserMainFragment's seven view fields and attaches click handlers to eleven views, routing
 * each click to a fragment method. The InnerUnbinder constructor looks up every view by id,
 * assigns the fields, keeps each clickable view in its own field and sets a
 * DebouncingOnClickListener on it. unbind nulls the fragment's fields, removes every listener and
 * drops the views, and a second unbind throws.
 */
package com.talvelix.smallcoup.business.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;

public class UserMainFragment$$ViewBinder<T extends UserMainFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserMainFragment> implements Unbinder {
    protected T target;

    /**
     * Each clickable view is kept in a field like this one only so unbind can remove its listener,
     * since the fragment has a field for none of them except photo.
     */
    private View photoView;

    private View userNameLayoutView;

    private View arroView;

    private View shareAppView;

    private View feedbackView;

    private View fansView;

    private View userCollectView;

    private View focusView;

    private View userCoupView;

    private View historyView;

    private View setView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // photo is both a field and a click target, so it is found once as a plain View, cast for
      // the field and kept for unbinding.
      view = finder.findRequiredView(source, R.id.photo, "field 'photo' and method 'isLogin'");
      target.photo = finder.castView(view, R.id.photo, "field 'photo'");
      photoView = view;
      // The debouncing listener filters rapid repeat clicks before calling doClick, and most
      // fragment handlers also check AntiShakeUtils themselves.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.isLogin(p0);
        }
      });
      target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
      target.focusNumTv = finder.findRequiredViewAsType(source, R.id.focusNumTv, "field 'focusNumTv'", TextView.class);
      target.fensNumTv = finder.findRequiredViewAsType(source, R.id.fensNumTv, "field 'fensNumTv'", TextView.class);
      target.browNumTv = finder.findRequiredViewAsType(source, R.id.browNumTv, "field 'browNumTv'", TextView.class);
      target.photoDeful = finder.findRequiredViewAsType(source, R.id.photoDeful, "field 'photoDeful'", GlideImageView.class);
      target.recommend = finder.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", TextView.class);
      // The name row and the arrow have no fields and call the same isLogin as the photo, so all
      // three open either login or the profile screen.
      view = finder.findRequiredView(source, R.id.userNameLayot, "method 'isLogin'");
      userNameLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.isLogin(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.arro, "method 'isLogin'");
      arroView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.isLogin(p0);
        }
      });
      // shareApp and feedback take no view argument, so the clicked view is not passed on.
      view = finder.findRequiredView(source, R.id.shareApp, "method 'shareApp'");
      shareAppView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.shareApp();
        }
      });
      view = finder.findRequiredView(source, R.id.feedback, "method 'feedback'");
      feedbackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.feedback();
        }
      });
      view = finder.findRequiredView(source, R.id.fans, "method 'fans'");
      fansView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.fans(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.userCollect, "method 'userCollect'");
      userCollectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.userCollect(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.focus, "method 'focus'");
      focusView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.focus(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.userCoup, "method 'userCoup'");
      userCoupView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.userCoup(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.history, "method 'history'");
      historyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.history(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.set, "method 'set'");
      setView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.set(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target acts as the bound flag and is cleared at the end, so a repeat call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.photo = null;
      target.name = null;
      target.focusNumTv = null;
      target.fensNumTv = null;
      target.browNumTv = null;
      target.photoDeful = null;
      target.recommend = null;

      // Each listener is removed before its reference is dropped, so the views no longer call into
      // the fragment after unbinding.
      photoView.setOnClickListener(null);
      photoView = null;
      userNameLayoutView.setOnClickListener(null);
      userNameLayoutView = null;
      arroView.setOnClickListener(null);
      arroView = null;
      shareAppView.setOnClickListener(null);
      shareAppView = null;
      feedbackView.setOnClickListener(null);
      feedbackView = null;
      fansView.setOnClickListener(null);
      fansView = null;
      userCollectView.setOnClickListener(null);
      userCollectView = null;
      focusView.setOnClickListener(null);
      focusView = null;
      userCoupView.setOnClickListener(null);
      userCoupView = null;
      historyView.setOnClickListener(null);
      historyView = null;
      setView.setOnClickListener(null);
      setView = null;

      this.target = null;
    }
  }
}
