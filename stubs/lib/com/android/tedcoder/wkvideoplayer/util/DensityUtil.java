// Stand-in for the wkvideoplayer library, which no registry here serves: screen sizes in pixels
// and dip-to-pixel conversion, from the display metrics.
package com.android.tedcoder.wkvideoplayer.util;

import android.content.Context;

public class DensityUtil {

    public static int getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
