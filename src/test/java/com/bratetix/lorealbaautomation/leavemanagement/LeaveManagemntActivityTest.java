/*
 * Robolectric tests of LeaveManagemntActivity on a database opened through TestData.signIn. The
 * first test puts two LEAVE_LEDGER rows in, builds the activity, checks the personal and emergency
 * cards and the totals, then clicks the apply and status cards and checks which screen each one
 * starts. The second test opens the activity with the Ledger extra and no rows, and checks that
 * applying is hidden and the no-data label shows.
 */
package com.bratetix.lorealbaautomation.leavemanagement;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bratetix.lorealbaautomation.Database.Lorealba_Database;
import com.bratetix.lorealbaautomation.R;
import com.bratetix.lorealbaautomation.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LeaveManagemntActivityTest {

    /**
     * JUnit makes a new instance for each test, so signIn runs again before each test builds its
     * activity.
     */
    private final Lorealba_Database db = TestData.signIn();

    @Test
    public void ledgerShowsPersonalEmergencyAndTotalRowsAndTheCardsOpenTheirScreens() {
        String insert = "INSERT INTO LEAVE_LEDGER VALUES (?, ?, ?, ?, ?, ?, ?)";
        // Worked numbers: the fourth values 12 and 6 add up to the expected 18.0 total, and the
        // sixth values 3 and 2 add up to the 5.0 taken total.
        TestData.sql(db, insert, "ba one", 1, "Personal Leave", 12, 1, 3, 9);
        TestData.sql(db, insert, "ba one", 0, "Emergency Leave", 6, 0.5, 2, 4);
        LeaveManagemntActivity activity = Robolectric.buildActivity(LeaveManagemntActivity.class).setup().get();
        assertEquals("Personal Leave", TestData.text(activity, R.id.tvPersonalLeave));
        assertEquals("9.0", TestData.text(activity, R.id.balanceleaveTV));
        assertEquals("Emergency Leave", TestData.text(activity, R.id.tvEmrLeave));
        assertEquals("0.5", TestData.text(activity, R.id.takenmonthleaveSLTV));
        assertEquals("18.0", TestData.text(activity, R.id.earnedleaveTotalTV));
        assertEquals("5.0", TestData.text(activity, R.id.totleavetakentot));
        // With ledger rows present, the no-data label is GONE and the apply card shows.
        assertEquals(View.GONE, activity.findViewById(R.id.tvNodata).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_apply_leave).getVisibility());

        activity.findViewById(R.id.card_apply_leave).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after the second
        // click sees only the intent from the status card.
        Intent apply = shadowOf(activity).getNextStartedActivity();
        // Building ApplyForLeaveActivity from the recorded intent shows that the intent opens that
        // screen and that the screen sets its title.
        assertEquals("Apply For Leave", Robolectric.buildActivity(ApplyForLeaveActivity.class, apply).setup().get().getTitle().toString());
        activity.findViewById(R.id.card_leave_status).performClick();
        assertEquals(LeaveCalenderViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ledgerModeHidesApplyingAndAUserWithNoRowsSeesNoData() {
        // No rows are put in here, so this shows both the Ledger mode and the empty case.
        LeaveManagemntActivity activity = Robolectric.buildActivity(LeaveManagemntActivity.class,
                new Intent().putExtra("FROM", "Ledger")).setup().get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.card_apply_leave).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNodata).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rlLeaveLeadger).getVisibility());
        // The name in the title is the same "ba one" that the first test gives as the first value
        // of its rows.
        assertEquals("Leave Ledger - ba one", activity.getTitle().toString());
    }
}
