/*
 * Binds five required views into CalendarPlanFragment: the calendar, the swipe list, the empty
 * layout, the arrow image and the date label. unbind sets each of these fields to null and clears
 * the held target. A second call to unbind throws.
 */
package com.talvelix.smallcoup.business.plan;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.necer.calendar.Miui10Calendar;
import com.talvelix.smallcoup.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class CalendarPlanFragment$$ViewBinder<T extends com.talvelix.smallcoup.business.plan.CalendarPlanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talvelix.smallcoup.business.plan.CalendarPlanFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup throws if its id is missing or the view has another type. Note that the
      // recyclerView field is looked up by the id rvBaseRecycler.
      target.miui10Calendar = finder.findRequiredViewAsType(source, R.id.micalend, "field 'miui10Calendar'", Miui10Calendar.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.rvBaseRecycler, "field 'recyclerView'", SwipeRecyclerView.class);
      target.emptyTv = finder.findRequiredViewAsType(source, R.id.emptyTv, "field 'emptyTv'", LinearLayout.class);
      target.arroImage = finder.findRequiredViewAsType(source, R.id.arroImage, "field 'arroImage'", ImageView.class);
      target.todayTv = finder.findRequiredViewAsType(source, R.id.todayTv, "field 'todayTv'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // The target is cleared at the end of the first unbind, so this check stops a repeated
      // unbind from touching the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.miui10Calendar = null;
      target.recyclerView = null;
      target.emptyTv = null;
      target.arroImage = null;
      target.todayTv = null;

      this.target = null;
    }
  }
}
