/*
 * Shows a message as a short toast, from whatever context the caller passes.
 */
package com.bratetix.lorealbaautomation.constant;

import android.content.Context;
import android.widget.Toast;

public class AlertandMessages {

    public static void showToastMsg(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
