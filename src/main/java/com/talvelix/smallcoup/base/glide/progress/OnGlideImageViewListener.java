/*
 * Callback receiving a completion percentage, a done flag and any load failure.
 */
package com.talvelix.smallcoup.base.glide.progress;

import com.bumptech.glide.load.engine.GlideException;

/**
 * 图片加载监听
 */
public interface OnGlideImageViewListener {
    void onProgress(int percent, boolean isDone, GlideException exception);
}
