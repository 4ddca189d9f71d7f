/*
 * Checks an email against the platform's Patterns.EMAIL_ADDRESS expression.
 */
package com.cw.getmycolor.util;

import android.text.TextUtils;
import android.util.Patterns;

public class ValidationUtils {

    public static boolean isValidEmail(CharSequence email) {
        // Null or empty input gives false before the pattern runs.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
