/*
 * Wires UserDetailsActivity's layout views into its package-visible fields and sends taps on the
 * follow and back buttons to the activity's focusUser and back methods. bind hands all lookups to
 * an InnerUnbinder. Its constructor resolves each required view from the source through the
 * Finder, so a view that is absent or of the wrong type fails the bind. The unbinder keeps the two
 * clickable views so that unbind can detach their listeners later. unbind may run only once after
 * bind.
 */
package com.talvelix.smallcoup.business.user;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;

public class UserDetailsActivity$$ViewBinder<T extends UserDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserDetailsActivity> implements Unbinder {
    protected T target;

    private View focusBtnView;

    private View backBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.photo = finder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", GlideImageView.class);
      target.userName = finder.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
      target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
      // focusBtn is both a field and a click target, so it is fetched as a plain View, cast for
      // the field, and kept in focusBtnView for unbind.
      view = finder.findRequiredView(source, R.id.focusBtn, "field 'focusBtn' and method 'focusUser'");
      target.focusBtn = finder.castView(view, R.id.focusBtn, "field 'focusBtn'");
      focusBtnView = view;
      // ButterKnife's DebouncingOnClickListener ignores further clicks until the first one has
      // been handled on the main thread, so a quick double tap calls focusUser once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.focusUser();
        }
      });
      target.focusNumTv = finder.findRequiredViewAsType(source, R.id.focusNumTv, "field 'focusNumTv'", TextView.class);
      target.fensNumTv = finder.findRequiredViewAsType(source, R.id.fensNumTv, "field 'fensNumTv'", TextView.class);
      target.desc = finder.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
      // backBtn has no field on the activity; only backBtnView holds it, so unbind can clear its
      // listener.
      view = finder.findRequiredView(source, R.id.backBtn, "method 'back'");
      backBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one ends by setting target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.photo = null;
      target.userName = null;
      target.tabLayout = null;
      target.viewpager = null;
      target.focusBtn = null;
      target.focusNumTv = null;
      target.fensNumTv = null;
      target.desc = null;

      // Clearing the listeners drops the anonymous click listeners, which reference target, from
      // the views.
      focusBtnView.setOnClickListener(null);
      focusBtnView = null;
      backBtnView.setOnClickListener(null);
      backBtnView = null;

      this.target = null;
    }
  }
}
