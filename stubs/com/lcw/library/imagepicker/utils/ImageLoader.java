// Stand-in for the lcw ImagePicker library (not served by Maven Central): the app's image loading, handed to the picking screen.
package com.lcw.library.imagepicker.utils;

import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void loadImage(ImageView imageView, String imagePath);
}
