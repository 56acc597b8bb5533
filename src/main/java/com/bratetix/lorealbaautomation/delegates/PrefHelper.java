/*
 * Opens the app's private preferences file, named after the package, so every caller reads and
 * writes the same stored values.
 */
package com.bratetix.lorealbaautomation.delegates;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefHelper {

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
