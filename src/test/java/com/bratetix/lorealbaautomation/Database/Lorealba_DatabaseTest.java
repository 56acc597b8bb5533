/*
 * Checks the database queries behind leaves, the leave ledger, saved counter profiles and survey
 * status. Each test writes its own rows with raw SQL, including rows of another user, a different
 * status or another date, and then checks that each query returns only matching rows. A query that
 * finds nothing gives null, or an empty object for a counter profile.
 */
package com.bratetix.lorealbaautomation.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bratetix.lorealbaautomation.TestData;
import com.bratetix.lorealbaautomation.gsonGetterSetter.JourneyPlan;
import com.bratetix.lorealbaautomation.gsonGetterSetter.leaves.TLeaveLedgerSummary;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class Lorealba_DatabaseTest {

    /**
     * A field initialiser, so every test gets a freshly signed-in, opened database with the shared
     * preferences already written.
     */
    private final Lorealba_Database db = TestData.signIn();

    @Test
    public void leavesKeepToTheirUserAndStatus() {
        // Dates are stored month first as text, so "03/05/2026" is 5 March 2026.
        String insert = "INSERT INTO LEAVE_REQUEST (userId, leaveDate, leaveType, status) VALUES (?, ?, ?, ?)";
        TestData.sql(db, insert, "ba one", "03/05/2026", "Personal", "Pending");
        TestData.sql(db, insert, "ba one", "12/31/2025", "Emergency", "Accept");
        TestData.sql(db, insert, "ba two", "03/06/2026", "Personal", "Pending");
        // Only ba one's single Pending row comes back as a calendar day. ba two's Pending row on 6
        // March and ba one's accepted row are both filtered out.
        assertEquals(Collections.singletonList(CalendarDay.from(LocalDate.of(2026, 3, 5))), db.getLeaveDetails("ba one", "Pending"));
        assertEquals("Personal", db.getLeaveDetails("ba one", "Pending", 2026, 3, 5).getLeaveType());
        // The date matches but the status does not, so the lookup gives null rather than an empty
        // detail.
        assertNull(db.getLeaveDetails("ba one", "Accept", 2026, 3, 5));
        // The tabular view lists every status for the user. The row inserted second, 12/31/2025,
        // comes first.
        assertEquals("12/31/2025", db.getHolidaysOrLeaves("ba one", "TabularView").get(0).getLeaveDate());
        assertEquals(2, db.getHolidaysOrLeaves("ba one", "TabularView").size());
    }

    @Test
    public void ledgerPicksPersonalOrEmergencyAndTotalsTheUsersRows() {
        // Values in column order: user, a flag, leave type, earned, taken this month, total taken,
        // balance; the flag is 1 on the Personal row and 0 on the Emergency row.
        String insert = "INSERT INTO LEAVE_LEDGER VALUES (?, ?, ?, ?, ?, ?, ?)";
        TestData.sql(db, insert, "ba one", 1, "Personal Leave", 12, 1, 3, 9);
        TestData.sql(db, insert, "ba one", 0, "Emergency Leave", 6, 0.5, 2, 4);
        TestData.sql(db, insert, "ba two", 1, "Personal Leave", 100, 100, 100, 100);
        // true picks the row whose flag is 1, false the row whose flag is 0.
        assertEquals("Personal Leave", db.getLeaveLedger("ba one", true).getLeaveType());
        assertEquals("Emergency Leave", db.getLeaveLedger("ba one", false).getLeaveType());
        // Totals add ba one's two rows only: earned 12+6=18, taken this month 1+0.5=1.5, total
        // taken 3+2=5, balance 9+4=13. ba two's 100s are left out.
        TLeaveLedgerSummary total = db.getLeaveLedgerTotal("ba one");
        assertEquals(18.0, total.getEarned(), 0);
        assertEquals(1.5, total.getTakenThisMonth(), 0);
        assertEquals(5.0, total.getTotalLeavesTaken(), 0);
        assertEquals(13.0, total.getBalance(), 0);
        // A user with no ledger rows gives null from both the total and the single-row lookup.
        assertNull(db.getLeaveLedgerTotal("ba three"));
        assertNull(db.getLeaveLedger("ba three", true));
    }

    @Test
    public void profileIsTheLatestSavedOrAnEmptyOne() {
        // With nothing saved, the lookup returns an empty JourneyPlan, never null, so only its
        // user id is checked.
        assertNull(db.getCounterProfileData(null, TestData.DATE, "12", true).getUserId());
        JourneyPlan profile = new JourneyPlan();
        profile.setProfileImage2("first.jpg");
        // The same profile object is saved twice for counter 12 on the same date, changing only
        // the second photo between saves.
        db.insertCounterProfiledata("12", "ba one", "BA", TestData.DATE, profile, "N", "u1");
        profile.setProfileImage2("second.jpg");
        db.insertCounterProfiledata("12", "ba one", "BA", TestData.DATE, profile, "N", "u2");
        // The later save wins, so the photo read back is "second.jpg".
        JourneyPlan saved = db.getCounterProfileData(null, TestData.DATE, "12", true);
        assertEquals("ba one", saved.getUserId());
        assertEquals("second.jpg", saved.getProfileImage2());
        assertNull(saved.getProfileImage1());
        // A different visit date finds no saved profile.
        assertNull(db.getCounterProfileData(null, "01/12/2020", "12", true).getUserId());
    }

    @Test
    public void surveyIsDoneOnlyWhenSavedWithStatusOneForThatUserAndCounter() {
        // Columns: survey id, survey type fixed to BA, user, counter, date, status.
        String insert = "INSERT INTO SURVEY_DATA VALUES (?, 'BA', ?, ?, ?, ?)";
        TestData.sql(db, insert, 1, "ba one", "12", TestData.DATE, 1);
        TestData.sql(db, insert, 2, "ba one", "12", TestData.DATE, 0);
        TestData.sql(db, insert, 3, "ba two", "12", TestData.DATE, 1);
        // Survey 1 is the only one with status 1 for ba one at counter 12. Survey 2 has status 0
        // and survey 3 belongs to ba two. Asking with type "Counter" misses survey 1, because its
        // row is BA.
        assertTrue(db.getSurveyUploadStatus("BA", "1", "ba one", "12"));
        assertFalse(db.getSurveyUploadStatus("BA", "2", "ba one", "12"));
        assertFalse(db.getSurveyUploadStatus("BA", "3", "ba one", "12"));
        assertFalse(db.getSurveyUploadStatus("Counter", "1", "ba one", "12"));
    }
}
