/*
 * Runs counter-profile uploads as queued background work. A screen enqueues an Intent carrying the
 * profile, and onHandleWork posts it as JSON to the server's UploadCounterProfile path. The
 * counter, user and date come from the preferences at the time the work runs, and they also choose
 * which saved rows the success update marks. The database is opened only for that update and
 * closed right after it.
 */
package com.bratetix.lorealbaautomation.download;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.bratetix.lorealbaautomation.Database.Lorealba_Database;
import com.bratetix.lorealbaautomation.constant.CommonString;
import com.bratetix.lorealbaautomation.delegates.PrefHelper;
import com.bratetix.lorealbaautomation.gsonGetterSetter.JourneyPlan;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Sends the data the screens queue to the app's server in the background. */
public class Downloader extends JobIntentService {

    /**
     * All work for this service must be enqueued under one job id, and enqueueWork below always
     * passes this one.
     */
    static final int JOB_ID = 1001;

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, Downloader.class, JOB_ID, intent);
    }

    /**
     * Posts a queued "CounterProfile" as JSON with the counter id, user and visit date; when the
     * server accepts it, the saved row goes from "N" to "U" (sent). A failed post leaves "N".
     */
    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // An Intent without the extra does nothing.
        JourneyPlan profile = (JourneyPlan) intent.getSerializableExtra("CounterProfile");
        if (profile == null) {
            return;
        }
        SharedPreferences preferences = PrefHelper.getPrefs(this);
        String counterId = preferences.getString("COUNTER_ID", "");
        String username = preferences.getString("USERNAME", "");
        String visitDate = preferences.getString("DATE", "");
        JsonObject json = new Gson().toJsonTree(profile).getAsJsonObject();
        // addProperty replaces any field of the same name already in the JSON, so these three
        // values override the profile's own.
        json.addProperty("counterId", counterId);
        json.addProperty("userId", username);
        json.addProperty("visitDate", visitDate);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(CommonString.URL + "UploadCounterProfile").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Reading the response code sends the request. Any status other than 200, even another
            // 2xx, leaves the rows as they were.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                Lorealba_Database db = new Lorealba_Database(this);
                db.open();
                // Every profile row of this counter, user and date still at "N" moves to "U", not
                // only the one just sent.
                db.updateCounterProfileStatus(counterId, username, visitDate, "N", "U");
                db.close();
            }
            connection.disconnect();
        } catch (IOException e) {
            Log.e("Downloader", "Counter profile upload failed", e);
        }
    }
}
