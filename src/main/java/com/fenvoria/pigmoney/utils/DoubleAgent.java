/*
 * Parses numeric strings leniently, returning 0 for null, empty or unparseable input instead of
 * throwing.
 */
package com.fenvoria.pigmoney.utils;

import android.text.TextUtils;

public class DoubleAgent {

    public static double parseDouble(String val) {
        double d = 0;
        // TextUtils.isEmpty treats null and "" alike, so neither reaches the parser.
        if (!TextUtils.isEmpty(val)) {
            try {
                // Parse failures are swallowed and d stays 0, so "abc" and "0" both yield 0.0.
                d = Double.parseDouble(val);
            }catch (Exception e){
            }
        }
        return d;
    }

    public static float parseFloat(String val) {
        float f = 0;
        if (!TextUtils.isEmpty(val)) {
            try {
                f = Float.parseFloat(val);
            }catch (Exception e){
            }
        }
        return f;
    }

    public static int parseInt(String val) {
        int f = 0;
        if (!TextUtils.isEmpty(val)) {
            // Integer.parseInt rejects decimals and out-of-range values, so "3.5" and "9999999999"
            // both return 0.
            try {
                f = Integer.parseInt(val);
            }catch (Exception e){
            }
        }
        return f;
    }
}
