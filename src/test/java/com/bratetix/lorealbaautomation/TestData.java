/*
 * Recreates what sign-in and data download leave behind: the user, role, counter and visit date in
 * preferences, and an opened database. It also offers raw SQL inserts and lookups of saved rows
 * and on-screen text. Every test calls signIn first, so all test data assumes user "ba one",
 * counter 12 and code "C&001".
 */
package com.bratetix.lorealbaautomation;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bratetix.lorealbaautomation.Database.Lorealba_Database;
import com.bratetix.lorealbaautomation.delegates.PrefHelper;

import org.robolectric.RuntimeEnvironment;

/** What the sign-in and data download leave behind, for the tests: the preferences and tables. */
public class TestData {

    /**
     * Month first, 11 January 2020; a set-up date of 01/01/2020 is 10 days before it, and
     * 12/22/2019 is 20 days before it.
     */
    public static final String DATE = "01/11/2020";

    public static Lorealba_Database signIn() {
        // commit writes synchronously, so the values are in place before any activity or database
        // reads them.
        PrefHelper.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("USERNAME", "ba one").putString("RIGHTNAME", "BA")
                .putString("COUNTER_ID", "12").putString("COUNTER_CODE", "C&001").putString("DATE", DATE).commit();
        Lorealba_Database db = new Lorealba_Database(RuntimeEnvironment.getApplication());
        db.open();
        return db;
    }

    /**
     * Binds args to the statement's placeholders, letting tests write rows the app itself has no
     * insert for.
     */
    public static void sql(Lorealba_Database db, String sql, Object... args) {
        db.getWritableDatabase().execSQL(sql, args);
    }

    /**
     * Reads the status of the first COUNTER_PROFILE row, so tests using it keep a single saved
     * profile. DatabaseUtils throws when the table has no rows.
     */
    public static String statusOfSavedProfile(Lorealba_Database db) {
        return DatabaseUtils.stringForQuery(db.getReadableDatabase(), "SELECT status FROM COUNTER_PROFILE", null);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first text view under view whose text is text, or null. */
    public static TextView findText(View view, String text) {
        // The view itself is tested before its children, with an exact text match. The search goes
        // depth first and the first hit wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
