package com.fenvoria.pigmoney.utils;

import android.app.Dialog;
import android.content.Context;

import com.fenvoria.pigmoney.R;

/**
 * The app's floating dialog (style customDialog); DialogUtil sets its content view.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.customDialog);
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Dialog create() {
            return new CustomDialog(context);
        }

        /** The same dialog, for the layouts that wire their own buttons. */
        public Dialog create2() {
            return create();
        }
    }
}
