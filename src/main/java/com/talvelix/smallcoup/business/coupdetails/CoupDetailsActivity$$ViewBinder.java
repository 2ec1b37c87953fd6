/*
 * Connects a recipe details activity to its layout: for each view it finds the view by resource id
 * in the source, casts it to the field's type and stores it on the target activity. Seven views
 * also get click listeners that call the activity's handlers. The unbinder object keeps the target
 * and those seven clickable views so that unbind can later null every field and detach every
 * listener. The constructor must finish before unbind is called, and unbind can be called only
 * once.
 */
package com.talvelix.smallcoup.business.coupdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.business.view.GradationScrollView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Typed to CoupDetailsActivity or a subclass, so the binder can write the activity's
 * package-private view fields directly.
 */
public class CoupDetailsActivity$$ViewBinder<T extends CoupDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // All the work happens in the unbinder's constructor, so binding and getting the handle that
    // undoes it are a single step.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus a reference to each view that was given a listener, because unbind has
   * to reach those views again to detach the listeners.
   */
  protected static class InnerUnbinder<T extends CoupDetailsActivity> implements Unbinder {
    protected T target;

    /**
     * focusBtnView and the six view fields after it are set only in the constructor and nulled in
     * unbind.
     */
    private View focusBtnView;

    private View collectLayoutView;

    private View likeLayoutView;

    private View moreView;

    private View moreTvView;

    private View planView;

    private View backBtnView;

    /**
     * Every findRequired lookup fails with an exception when the id is absent from the source or
     * the view is of the wrong type, so the layout must contain all of these ids.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.videoPlayer = finder.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
      target.headImg = finder.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", GlideImageView.class);
      target.coupName = finder.findRequiredViewAsType(source, R.id.coupName, "field 'coupName'", TextView.class);
      target.collNum = finder.findRequiredViewAsType(source, R.id.collNum, "field 'collNum'", TextView.class);
      target.photo = finder.findRequiredViewAsType(source, R.id.photo, "field 'photo'", GlideImageView.class);
      target.userName = finder.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
      // A view that needs both a field and a click handler is looked up once as a plain View and
      // then cast, so the same instance can be stored and get a listener.
      view = finder.findRequiredView(source, R.id.focusBtn, "field 'focusBtn' and method 'focusUser'");
      target.focusBtn = finder.castView(view, R.id.focusBtn, "field 'focusBtn'");
      focusBtnView = view;
      // ButterKnife's debouncing listener drops rapid repeat clicks before doClick forwards to the
      // activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.focusUser();
        }
      });
      target.materialList = finder.findRequiredViewAsType(source, R.id.materialList, "field 'materialList'", RecyclerView.class);
      target.stepList = finder.findRequiredViewAsType(source, R.id.stepList, "field 'stepList'", RecyclerView.class);
      target.recommend = finder.findRequiredViewAsType(source, R.id.recommend, "field 'recommend'", RecyclerView.class);
      target.alertTv = finder.findRequiredViewAsType(source, R.id.alertTv, "field 'alertTv'", TextView.class);
      target.collectImg = finder.findRequiredViewAsType(source, R.id.collectImg, "field 'collectImg'", ImageView.class);
      target.collectTv = finder.findRequiredViewAsType(source, R.id.collectTv, "field 'collectTv'", TextView.class);
      target.likeImg = finder.findRequiredViewAsType(source, R.id.likeImg, "field 'likeImg'", ImageView.class);
      target.likeNum = finder.findRequiredViewAsType(source, R.id.likeNum, "field 'likeNum'", TextView.class);
      target.descTv = finder.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
      target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", LinearLayout.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scroView, "field 'scrollView'", GradationScrollView.class);
      target.titleTv = finder.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
      view = finder.findRequiredView(source, R.id.collectLayout, "field 'collectLayout' and method 'collectClick'");
      target.collectLayout = finder.castView(view, R.id.collectLayout, "field 'collectLayout'");
      collectLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Only collectClick and more take the clicked view, which they pass to AntiShakeUtils;
          // the other handlers take no arguments.
          target.collectClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.likeLayout, "field 'likeLayout' and method 'likeClick'");
      target.likeLayout = finder.castView(view, R.id.likeLayout, "field 'likeLayout'");
      likeLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.likeClick();
        }
      });
      target.creatTime = finder.findRequiredViewAsType(source, R.id.creatTime, "field 'creatTime'", TextView.class);
      // The more and moreTv views are bound only for clicks and are never stored on the activity;
      // both call the same more handler.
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
      view = finder.findRequiredView(source, R.id.plan, "method 'plan'");
      planView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.plan();
        }
      });
      // The back button is bound only for clicks, which close the activity through backBtn.
      view = finder.findRequiredView(source, R.id.backBtn, "method 'backBtn'");
      backBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.backBtn();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call fails here instead of
      // dereferencing views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing every bound field means that callbacks which still arrive can detect a released
      // screen, for example isCollect checking collectImg for null.
      target.videoPlayer = null;
      target.headImg = null;
      target.coupName = null;
      target.collNum = null;
      target.photo = null;
      target.userName = null;
      target.focusBtn = null;
      target.materialList = null;
      target.stepList = null;
      target.recommend = null;
      target.alertTv = null;
      target.collectImg = null;
      target.collectTv = null;
      target.likeImg = null;
      target.likeNum = null;
      target.descTv = null;
      target.titleBar = null;
      target.scrollView = null;
      target.titleTv = null;
      target.collectLayout = null;
      target.likeLayout = null;
      target.creatTime = null;

      // Detaching each listener ends the view-to-listener link, because the anonymous listeners
      // capture the target activity.
      focusBtnView.setOnClickListener(null);
      focusBtnView = null;
      collectLayoutView.setOnClickListener(null);
      collectLayoutView = null;
      likeLayoutView.setOnClickListener(null);
      likeLayoutView = null;
      moreView.setOnClickListener(null);
      moreView = null;
      moreTvView.setOnClickListener(null);
      moreTvView = null;
      planView.setOnClickListener(null);
      planView = null;
      backBtnView.setOnClickListener(null);
      backBtnView = null;

      this.target = null;
    }
  }
}
