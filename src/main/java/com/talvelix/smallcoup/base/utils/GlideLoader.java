/*
 * Lets the image picker library show its thumbnails through Glide. Each path is center-cropped
 * into the view, and one placeholder is used both while loading and on failure.
 */
package com.talvelix.smallcoup.base.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.lcw.library.imagepicker.utils.ImageLoader;
import com.talvelix.smallcoup.R;

/**
 * 图片选择器使用的Glide加载
 */
public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        // PREFER_RGB_565 decodes without alpha at two bytes per pixel, half of ARGB_8888, which
        // keeps many picker thumbnails lighter in memory.
        Glide.with(imageView).load(imagePath).apply(new RequestOptions().centerCrop().format(DecodeFormat.PREFER_RGB_565)
                .placeholder(R.mipmap.def_img_bg).error(R.mipmap.def_img_bg)).into(imageView);
    }
}
