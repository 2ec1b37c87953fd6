/*
 * Binds the ten view fields of UserInfoActivity and later clears them. bind creates an
 * InnerUnbinder. Its constructor looks up each view by layout id and type and assigns it straight
 * into the activity's package-visible fields. unbind nulls those same fields and drops its
 * reference to the activity, so only the first unbind call succeeds.
 */
package com.talvelix.smallcoup.business.user;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.view.TitleBar;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so the returned Unbinder already holds
    // a fully bound target.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The target is kept so unbind can reach the same fields, and it also serves as the
      // already-cleared marker.
      this.target = target;

      // Each lookup is required, so a missing id or a view of another type makes the Finder fail
      // rather than leave a field null. The text argument names the field in that failure.
      target.photo = finder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", GlideImageView.class);
      target.userName = finder.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
      target.sex = finder.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
      target.birthday = finder.findRequiredViewAsType(source, R.id.birthday, "field 'birthday'", TextView.class);
      target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
      target.job = finder.findRequiredViewAsType(source, R.id.job, "field 'job'", TextView.class);
      target.hometown = finder.findRequiredViewAsType(source, R.id.hometown, "field 'hometown'", TextView.class);
      target.addr = finder.findRequiredViewAsType(source, R.id.addr, "field 'addr'", TextView.class);
      target.recommend = finder.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", EditText.class);
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target null here and throws, because the first call cleared it
      // at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.photo = null;
      target.userName = null;
      target.sex = null;
      target.birthday = null;
      target.phone = null;
      target.job = null;
      target.hometown = null;
      target.addr = null;
      target.recommend = null;
      target.titleBar = null;

      // This is cleared last, so the activity is no longer reachable from this object after
      // unbinding.
      this.target = null;
    }
  }
}
