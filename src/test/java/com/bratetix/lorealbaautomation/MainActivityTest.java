/*
 * Drives the home screen: for each labelled button it clicks the view showing that text, checks
 * which activity the resulting intent names and, where listed, one string extra, then launches
 * that activity with the intent to prove it starts.
 */
package com.bratetix.lorealbaautomation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bratetix.lorealbaautomation.dailyactivity.BASurveyListActivity;
import com.bratetix.lorealbaautomation.dailyactivity.BaAssessmentActivity;
import com.bratetix.lorealbaautomation.dailyactivity.CounterProfileActivity;
import com.bratetix.lorealbaautomation.dailyactivity.DamagedCategoryActivity;
import com.bratetix.lorealbaautomation.leavemanagement.LeaveManagemntActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachButtonStartsItsScreenWithItsExtras() {
        // Preferences must be written before MainActivity is built, as the screens read the user
        // and counter from them.
        TestData.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each row: button text, expected activity, extra key (null to skip the check), expected
        // extra value. The Leave Management row expects "FROM" to be null, while Leave Ledger
        // expects "Ledger".
        Object[][] screens = {
                {"Counter Profile", CounterProfileActivity.class, null, null},
                {"BA Survey", BASurveyListActivity.class, "SurveyType", "BA"},
                {"Counter Survey", BASurveyListActivity.class, "SurveyType", "Counter"},
                {"BA Assessment", BaAssessmentActivity.class, null, null},
                {"Damaged Stock", DamagedCategoryActivity.class, null, null},
                {"Leave Management", LeaveManagemntActivity.class, "FROM", null},
                {"Leave Ledger", LeaveManagemntActivity.class, "FROM", "Ledger"}};
        for (Object[] screen : screens) {
            TestData.findText(main.getWindow().getDecorView(), (String) screen[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) screen[1]).getName(), intent.getComponent().getClassName());
            if (screen[2] != null) {
                assertEquals(screen[3], intent.getStringExtra((String) screen[2]));
            }
            // Building the target with the captured intent makes a crash on those extras fail the
            // test.
            Robolectric.buildActivity((Class<? extends Activity>) screen[1], intent).setup();
        }
    }
}
