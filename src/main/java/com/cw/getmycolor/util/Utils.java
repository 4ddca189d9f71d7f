/*
 * Starts a view intent on a WhatsApp chat link, and the system chooses which app handles it.
 */
package com.cw.getmycolor.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    /**
     * Opens a WhatsApp chat with the given number (digits with country code), in the app or the
     * browser.
     */
    public static void openWhatsApp(Context context, String number) {
        // The number is appended to the link exactly as given.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + number));
        context.startActivity(intent);
    }
}
