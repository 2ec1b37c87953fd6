/*
 * Connects an ArticleDetailsActivity to its layout. bind creates a binding whose constructor looks
 * up five views into the activity's fields. It also attaches debounced click listeners to four
 * more views, which route taps to the activity's more, collectClick and plan methods. The binding
 * keeps those four views so that unbind can detach their listeners and clear the activity's
 * fields, and it can be unbound only once.
 */
package com.talvelix.smallcoup.business.classify.page;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class ArticleDetailsActivity$$ViewBinder <T extends ArticleDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call returns a fresh binding, and all view lookups run right away in its constructor,
    // so every required id must already be present in source.
    return new ArticleDetailsBinding<>(target, finder, source);
  }

  protected static class ArticleDetailsBinding<T extends ArticleDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * The binding holds these views only so that unbind can remove their listeners; the bound
     * content views are stored on target instead.
     */
    private View moreView;

    private View moreTvView;

    private View collectLayoutView;

    private View planView;

    protected ArticleDetailsBinding(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mianView = finder.findRequiredViewAsType(source, R.id.mianView, "field 'mianView'", WebView.class);
      target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
      target.collectImg = finder.findRequiredViewAsType(source, R.id.collectImg, "field 'collectImg'", ImageView.class);
      target.descTv = finder.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
      target.collectTv = finder.findRequiredViewAsType(source, R.id.collectTv, "field 'collectTv'", TextView.class);
      // Both the more and moreTv views route to the same target.more, so tapping either one does
      // the same thing.
      view = finder.findRequiredView(source, R.id.more, "method 'more'");
      moreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.more(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.moreTv, "method 'more'");
      moreTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.more(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.collectLayout, "method 'collectClick'");
      collectLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.collectClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.plan, "method 'plan'");
      planView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // plan takes no argument, so the clicked view p0 is not passed on.
          target.plan();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // After the first unbind, target is null, so a second call throws instead of touching the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mianView = null;
      target.titleTv = null;
      target.collectImg = null;
      target.descTv = null;
      target.collectTv = null;

      // Clearing each listener before dropping the reference stops the view from holding on to the
      // anonymous listener, which captures target.
      moreView.setOnClickListener(null);
      moreView = null;
      moreTvView.setOnClickListener(null);
      moreTvView = null;
      collectLayoutView.setOnClickListener(null);
      collectLayoutView = null;
      planView.setOnClickListener(null);
      planView = null;

      this.target = null;
    }
  }
}
