/*
 * Static helpers shared by the screens: a tablet check from the screen size class, the time of
 * day, a camera handoff through a FileProvider URI, a random id, a network check and leave-date
 * formatting. None of them keeps state between calls.
 */
package com.bratetix.lorealbaautomation.constant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class CommonFunctions {

    public static boolean isTablet(Context context) {
        // The masked size is large or xlarge on tablets, and comparing against the large constant
        // counts both.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getCurrentTime() {
        // Uses a 24-hour clock, e.g. "14:05:09".
        return new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    /**
     * The Annca camera library is not to be had, so the shot is handed to the device's camera,
     * which writes the photo to path and returns to onActivityResult with requestCode. The
     * Annca options in between have no counterpart there.
     */
    public static void startAnncaCameraActivity(Activity activity, String path, String title, boolean frontCamera, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path)))
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static String getUUID(Context context) {
        return UUID.randomUUID().toString();
    }

    public static boolean checkNetIsAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the manager returns null, which counts as offline.
        return info != null && info.isConnected();
    }

    /** "MM/dd/yyyy" to the date the leave detail shows, e.g. "03/05/2026" to "05-Mar-2026". */
    public static String formatDate(String date) {
        try {
            return new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            // Text that does not parse comes back unchanged instead of failing.
            return date;
        }
    }
}
