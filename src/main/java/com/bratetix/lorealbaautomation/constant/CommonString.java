/*
 * Holds the server address that request URLs start from, and the app's photo folder.
 */
package com.bratetix.lorealbaautomation.constant;

import android.content.Context;

import java.io.File;

public class CommonString {

    /**
     * The app's server. It points at this machine, where stubs/server/AppServer stands in for the
     * real one; set it to reach another.
     */
    public static String URL = "http://localhost:8080/";
    /**
     * Built once when the class loads, so it keeps the URL value of that moment; the trailing "?"
     * leaves room for query parameters.
     */
    public static final String BA_ASSESSMENT_URL = URL + "BAAssessment?";

    /** The app's own folder for photos, made when missing; the path ends in "/". */
    public static String getImagesFolder(Context context) {
        File folder = new File(context.getFilesDir(), "images");
        folder.mkdirs();
        return folder.getPath() + "/";
    }
}
