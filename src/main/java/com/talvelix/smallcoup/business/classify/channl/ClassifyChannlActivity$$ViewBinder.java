/*
 * Binds the two views ClassifyChannlActivity reads from its layout and clears them again. bind
 * hands the lookup to an InnerUnbinder, whose constructor finds each view by id in the source and
 * casts it. The unbinder keeps the target so that unbind can null both fields, and a second unbind
 * throws because the target is already cleared.
 */
package com.talvelix.smallcoup.business.classify.channl;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.view.TitleBar;

public class ClassifyChannlActivity$$ViewBinder<T extends com.talvelix.smallcoup.business.classify.channl.ClassifyChannlActivity> implements butterknife.internal.ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talvelix.smallcoup.business.classify.channl.ClassifyChannlActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // ButterKnife's findRequiredViewAsType fails when the id is not in the layout, and the
      // quoted field name appears in that error.
      target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRecyclerView = null;
      target.titleBar = null;

      this.target = null;
    }
  }
}
