package com.fenvoria.pigmoney.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.fenvoria.pigmoney.R;

/**
 * The app's dialog frame (style customDialog); DialogUtil puts its own content in it.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Dialog create() {
            return new CustomDialog(context, R.style.customDialog);
        }

        /** The same frame without dimming what lies behind, for dialogs shown over another. */
        public Dialog create2() {
            Dialog dialog = create();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            return dialog;
        }
    }
}
