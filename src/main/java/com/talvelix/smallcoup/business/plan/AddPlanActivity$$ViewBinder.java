/*
 * Wires an AddPlanActivity's views and click handlers to a view source, and later tears them down.
 * bind hands the target, finder and source to InnerUnbinder. Its constructor looks up each
 * required id, stores nine views into the target's fields, and attaches debounced click listeners
 * for eight ids that forward to the target's methods. The unbinder keeps its own references to the
 * clickable views so that unbind can detach them. unbind may run only once, because a second call
 * finds the target cleared and throws.
 */
package com.talvelix.smallcoup.business.plan;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class AddPlanActivity$$ViewBinder<T extends com.talvelix.smallcoup.business.plan.AddPlanActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the InnerUnbinder constructor, so a missing required id fails at bind
    // time rather than on a later click.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talvelix.smallcoup.business.plan.AddPlanActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null as its "already cleared" marker.
     */
    protected T target;

    /**
     * This and the other view fields below are kept only so that unbind can remove the listener
     * from the same view it was attached to.
     */
    private View coupLayoutView;

    private View delView;

    private View backBtnView;

    private View selectTagView;

    private View gradeView;

    private View dateLayoutView;

    private View timeLayoutView;

    private View saveView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType finds and casts in one step. The quoted description appears in the
      // error raised when the id is missing.
      target.mainView = finder.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", LinearLayout.class);
      target.titleEdi = finder.findRequiredViewAsType(source, R.id.titleEdi, "field 'titleEdi'", EditText.class);
      target.gradeTv = finder.findRequiredViewAsType(source, R.id.gradeTv, "field 'gradeTv'", TextView.class);
      target.timeTv = finder.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
      target.dateTv = finder.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
      target.selectTagTv = finder.findRequiredViewAsType(source, R.id.selectTagTv, "field 'selectTagTv'", TextView.class);
      target.coupName = finder.findRequiredViewAsType(source, R.id.coupName, "field 'coupName'", TextView.class);
      // coupLayout is both a field and a click target, so one lookup serves both: castView stores
      // it in the field, and the same view receives the listener.
      view = finder.findRequiredView(source, R.id.coupLayout, "field 'coupLayout' and method 'startCoupDetails'");
      target.coupLayout = finder.castView(view, R.id.coupLayout, "field 'coupLayout'");
      coupLayoutView = view;
      // The debouncing listener drops repeat clicks that arrive before it resets, so a fast double
      // tap reaches startCoupDetails once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.startCoupDetails(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.del, "field 'del' and method 'del'");
      target.del = finder.castView(view, R.id.del, "field 'del'");
      delView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.del(p0);
        }
      });
      // backBtn only has a handler and no target field, so the view is kept here and nothing is
      // assigned on the activity.
      view = finder.findRequiredView(source, R.id.backBtn, "method 'back'");
      backBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
      view = finder.findRequiredView(source, R.id.selectTag, "method 'selectTag'");
      selectTagView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectTag();
        }
      });
      view = finder.findRequiredView(source, R.id.grade, "method 'grade'");
      gradeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.grade();
        }
      });
      // The dateLayout id dispatches to changeTime; the handler name does not follow the id.
      view = finder.findRequiredView(source, R.id.dateLayout, "method 'changeTime'");
      dateLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.changeTime();
        }
      });
      view = finder.findRequiredView(source, R.id.timeLayout, "method 'timeLayout'");
      timeLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.timeLayout();
        }
      });
      view = finder.findRequiredView(source, R.id.save, "method 'save'");
      saveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.save(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise dereference view fields that are
      // already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mainView = null;
      target.titleEdi = null;
      target.gradeTv = null;
      target.timeTv = null;
      target.dateTv = null;
      target.selectTagTv = null;
      target.coupName = null;
      target.coupLayout = null;
      target.del = null;

      // Clearing each listener drops the anonymous listener, which captures target, before the
      // view reference is released.
      coupLayoutView.setOnClickListener(null);
      coupLayoutView = null;
      delView.setOnClickListener(null);
      delView = null;
      backBtnView.setOnClickListener(null);
      backBtnView = null;
      selectTagView.setOnClickListener(null);
      selectTagView = null;
      gradeView.setOnClickListener(null);
      gradeView = null;
      dateLayoutView.setOnClickListener(null);
      dateLayoutView = null;
      timeLayoutView.setOnClickListener(null);
      timeLayoutView = null;
      saveView.setOnClickListener(null);
      saveView = null;

      // Cleared last so that the guard above rejects any later call.
      this.target = null;
    }
  }
}
