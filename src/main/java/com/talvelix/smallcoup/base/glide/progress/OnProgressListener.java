/*
 * Per-url load progress callback with byte counts, done flag and failure.
 */
package com.talvelix.smallcoup.base.glide.progress;

import com.bumptech.glide.load.engine.GlideException;

/**
 * 图片加载进度监听
 */
public interface OnProgressListener {
    void onProgress(String imageUrl, long bytesRead, long totalBytes, boolean isDone, GlideException exception);
}
