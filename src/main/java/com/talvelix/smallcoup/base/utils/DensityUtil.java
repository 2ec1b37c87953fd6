/*
 * Converts dp to whole pixels using the system display density, rounding half up; e.g. 10dp at
 * density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28.
 */
package com.talvelix.smallcoup.base.utils;

import android.content.res.Resources;

/**
 * 尺寸转换
 */
public class DensityUtil {

    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
