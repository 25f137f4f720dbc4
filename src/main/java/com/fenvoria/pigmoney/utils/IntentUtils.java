/*
 * Starts an activity of the given class from the given activity with a plain explicit Intent.
 */
package com.fenvoria.pigmoney.utils;

import android.app.Activity;
import android.content.Intent;

public class IntentUtils {

    /** Opens cls with no extras. */
    public static void startActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
