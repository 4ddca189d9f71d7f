/*
 * Sets up a ProgressDialog with a fixed wait message that the user cannot dismiss.
 */
package com.cw.getmycolor.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Modal spinner shown while a server call runs; show and dismiss come from ProgressDialog.
 */
public class ProgressLoader extends ProgressDialog {

    public ProgressLoader(Context context) {
        super(context);
        setMessage("Please wait...");
        // Back and outside taps do not close it, so every call path must call dismiss.
        setCancelable(false);
    }
}
