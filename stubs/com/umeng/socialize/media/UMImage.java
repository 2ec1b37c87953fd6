// Stand-in for the Umeng share SDK (an outside service, not served by Maven Central): a shared image, by its URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
