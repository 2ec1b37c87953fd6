/*
 * Loads images into one ImageView through Glide, from a url, a Uri, a resource id or a local file.
 * Each public load method builds its RequestOptions with placeholder, crop or corner transforms,
 * and all of them end in into(). into() skips the load when the view is gone or its activity is
 * ending, and otherwise records the model as imageUrl. It then starts the request with a listener
 * whose callbacks go through onDone(). Listeners are registered per url string beforehand and are
 * looked up by String.valueOf(model) when a load finishes, so the key must equal that text.
 */
package com.talvelix.smallcoup.base.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.talvelix.smallcoup.base.glide.progress.OnGlideImageViewListener;
import com.talvelix.smallcoup.base.glide.progress.OnProgressListener;
import com.talvelix.smallcoup.base.utils.DensityUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * GlideImageView的图片加载实现；监听器以url为索引，加载完成或失败时回调
 */
public class GlideImageLoader {

    /**
     * 默认圆角，单位dp
     */
    private static final float ROUND_DP = 4;

    /**
     * Held weakly so the loader does not keep the view alive; once the view is collected every
     * load returns without doing anything.
     */
    private final WeakReference<ImageView> imageViewRef;
    private String imageUrl;
    /**
     * Listeners are never removed, so each later load of the same url key fires them again.
     */
    private final Map<String, OnGlideImageViewListener> glideListeners = new HashMap<>();
    private final Map<String, OnProgressListener> progressListeners = new HashMap<>();

    private GlideImageLoader(ImageView imageView) {
        imageViewRef = new WeakReference<>(imageView);
    }

    public static GlideImageLoader create(ImageView imageView) {
        return new GlideImageLoader(imageView);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The same drawable serves as placeholder and error image, and AUTOMATIC lets Glide choose the
     * disk cache form per source.
     */
    public RequestOptions requestOptions(@DrawableRes int placeholder) {
        return new RequestOptions().placeholder(placeholder).error(placeholder).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
    }

    public RequestOptions circleRequestOptions(@DrawableRes int placeholder) {
        return requestOptions(placeholder).circleCrop();
    }

    public void load(@DrawableRes int resId, RequestOptions options) {
        into(resId, options);
    }

    public void load(Uri uri, RequestOptions options) {
        into(uri, options);
    }

    public void load(String url, RequestOptions options) {
        into(url, options);
    }

    public void loadImage(String url, @DrawableRes int placeholder) {
        load(url, requestOptions(placeholder));
    }

    /**
     * SIZE_ORIGINAL makes Glide decode at the source's own pixel size instead of the ImageView's
     * size.
     */
    public void loadOverrideImage(String url, @DrawableRes int placeholder) {
        load(url, requestOptions(placeholder).override(Target.SIZE_ORIGINAL));
    }

    public void loadCircleImage(String url, @DrawableRes int placeholder) {
        load(url, circleRequestOptions(placeholder));
    }

    public void loadRoundImage(String url, @DrawableRes int placeholder) {
        loadRoundImage(url, ROUND_DP, placeholder);
    }

    public void loadRoundImage(String url, float roundDp, @DrawableRes int placeholder) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped bitmap;
        // with roundDp 4 the dp value goes through DensityUtil.dip2px before Glide sees it.
        load(url, requestOptions(placeholder).transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(roundDp))));
    }

    public void loadTopLRRoundImage(String url, @DrawableRes int placeholder) {
        load(url, topRoundOptions(placeholder));
    }

    public void loadOverrideTopLRRoundImage(String url, @DrawableRes int placeholder) {
        load(url, topRoundOptions(placeholder).override(Target.SIZE_ORIGINAL));
    }

    private RequestOptions topRoundOptions(@DrawableRes int placeholder) {
        float r = DensityUtil.dip2px(ROUND_DP);
        // GranularRoundedCorners takes the corners in the order top-left, top-right, bottom-right,
        // bottom-left, so only the two top corners get radius r.
        return requestOptions(placeholder).transform(new CenterCrop(), new GranularRoundedCorners(r, r, 0, 0));
    }

    /**
     * 本地资源图片，圆角单位px
     */
    public void loadLocalImage(@DrawableRes int resId, int cornerRadius) {
        // Unlike the url variants this sets no placeholder or error image and uses cornerRadius as
        // pixels without conversion.
        load(resId, new RequestOptions().transform(new CenterCrop(), new RoundedCorners(cornerRadius)));
    }

    public void loadLocalImage(String filePath, @DrawableRes int placeholder) {
        into(new File(filePath), requestOptions(placeholder));
    }

    public void loadLocalRoundImage(String filePath, @DrawableRes int placeholder) {
        into(new File(filePath), requestOptions(placeholder).transform(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(ROUND_DP))));
    }

    public void setOnGlideImageViewListener(String url, OnGlideImageViewListener listener) {
        glideListeners.put(url, listener);
    }

    public void setOnProgressListener(String url, OnProgressListener listener) {
        progressListeners.put(url, listener);
    }

    /**
     * 页面已销毁时不加载（Glide会抛异常）
     */
    private void into(Object model, RequestOptions options) {
        // A null reference means the view was garbage collected, so there is nothing to load into.
        ImageView imageView = imageViewRef.get();
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        // Strips ContextWrapper layers until an Activity is reached; if none is found the loop
        // ends on a plain Context and the load goes ahead.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Only an Activity context can be checked for finishing or destroyed; Glide.with on a
        // destroyed activity is what this guard avoids.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // The listener key is the model's text, for example a File gives its path and a resource
        // id gives its decimal number, so setOn...Listener must use that same string.
        String url = String.valueOf(model);
        imageUrl = url;
        Glide.with(imageView).load(model).apply(options).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object m, Target<Drawable> target, boolean isFirstResource) {
                onDone(url, e);
                // Returning false lets Glide still put the error drawable into the view after the
                // listener runs.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object m, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                onDone(url, null);
                // Returning false lets Glide set the loaded drawable on the view itself.
                return false;
            }
        }).into(imageView);
    }

    /**
     * Reports only completion, never intermediate progress: e is null on success and the
     * GlideException on failure.
     */
    private void onDone(String url, GlideException e) {
        OnGlideImageViewListener glideListener = glideListeners.get(url);
        if (glideListener != null) {
            // Always 100 and done, whether the load succeeded or failed; callers tell the two
            // apart by the exception.
            glideListener.onProgress(100, true, e);
        }
        OnProgressListener progressListener = progressListeners.get(url);
        if (progressListener != null) {
            // Byte counts are passed as 0 because no transfer is tracked here.
            progressListener.onProgress(url, 0, 0, true, e);
        }
    }
}
