package com.fenvoria.pigmoney.chart.utils;

import android.content.Context;

public class DensityUtil {
    /** dp to pixels, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
