// Stand-in for the lcw ImagePicker library (not served by Maven Central): opens the picking screen, whose result holds the picked paths.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

/** The stand-in lists the device's images only: no camera, no video, gifs listed like the rest. */
public class ImagePicker {
    /** Result extra: ArrayList&lt;String&gt; of the picked file paths. */
    public static final String EXTRA_SELECT_IMAGES = "selectItems";
    private static ImagePicker instance;
    private String title;
    private int maxCount = 1;
    private ImageLoader imageLoader;

    public static ImagePicker getInstance() {
        if (instance == null) instance = new ImagePicker();
        return instance;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        return this;
    }

    public ImagePicker filterGif(boolean filterGif) {
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public ImagePicker setSingleType(boolean singleType) {
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class)
                .putExtra(ImagePickerActivity.EXTRA_TITLE, title)
                .putExtra(ImagePickerActivity.EXTRA_MAX_COUNT, maxCount)
                .putExtra(ImagePickerActivity.EXTRA_IMAGE_LOADER, imageLoader);
        activity.startActivityForResult(intent, requestCode);
    }
}
