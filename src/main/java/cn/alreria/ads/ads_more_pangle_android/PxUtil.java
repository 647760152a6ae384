package cn.alreria.ads.ads_more_pangle_android;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels.
 */
public class PxUtil {
    public static int dip2px(Context context, float dpValue) {
        // Rounded to the nearest pixel, e.g. 10 dp at density 2.75 gives 28 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
