/*
 * Checks the leave calendar and its two tabs. Days with the user's leaves carry a dot, and tapping
 * such a day opens a detail panel; a day without leave closes it. The tabular tab lists every
 * leave of the user, and the holiday tab lists government holidays or shows a no-data label.
 * Holiday data is read again on each tab click.
 */
package com.bratetix.lorealbaautomation.leavemanagement;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.lorealbaautomation.Database.Lorealba_Database;
import com.bratetix.lorealbaautomation.R;
import com.bratetix.lorealbaautomation.TestData;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class LeaveCalenderViewActivityTest {

    private final Lorealba_Database db = TestData.signIn();
    /** Two days of this month, the one the calendar opens on, other than today. */
    private final LocalDate today = LocalDate.now();
    /**
     * Day 1, or day 2 when today is the 1st. On the 1st this gives pending = the 2nd.
     */
    private final LocalDate pending = today.withDayOfMonth(today.getDayOfMonth() == 1 ? 2 : 1);
    /**
     * Day 3, or day 4 when today is the 3rd, so approved never equals today or the pending day.
     */
    private final LocalDate approved = today.withDayOfMonth(today.getDayOfMonth() == 3 ? 4 : 3);

    private LeaveCalenderViewActivity start() {
        // Columns: user, date, type, sub-type, reason, status; dates use month-first format.
        String insert = "INSERT INTO LEAVE_REQUEST VALUES (?, ?, ?, ?, ?, ?)";
        DateTimeFormatter format = DateTimeFormatter.ofPattern("MM/dd/yyyy");
        TestData.sql(db, insert, "ba one", pending.format(format), "Personal", "Half Day", "Wedding", "Pending");
        TestData.sql(db, insert, "ba one", approved.format(format), "Emergency", "", "", "Accept");
        // A leave of ba two on today checks that another user's leave gets no dot.
        TestData.sql(db, insert, "ba two", today.format(format), "Personal", "", "", "Pending");
        return Robolectric.buildActivity(LeaveCalenderViewActivity.class).setup().get();
    }

    private static TextView day(LeaveCalenderViewActivity activity, LocalDate date) {
        // Finds the calendar's day cell by its day-of-month text.
        return TestData.findText(activity.findViewById(R.id.calendarView), String.valueOf(date.getDayOfMonth()));
    }

    private static int dots(TextView day) {
        // Counts DotSpan markers in the cell's text; a leave day has exactly one.
        return ((Spanned) day.getText()).getSpans(0, day.length(), DotSpan.class).length;
    }

    @Test
    public void leaveDaysCarryDotsAndATapShowsTheirDetail() {
        LeaveCalenderViewActivity activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.rlLeaveDetail).getVisibility());
        assertEquals(0, dots(day(activity, today)));
        assertEquals(1, dots(day(activity, pending)));

        day(activity, pending).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rlLeaveDetail).getVisibility());
        // The stored month-first date is shown as day-month-year, for example 01-Mar-2026.
        assertEquals(pending.format(DateTimeFormatter.ofPattern("dd-MMM-yyyy")), TestData.text(activity, R.id.tvLeaveDate));
        // Type and sub-type are joined with " - ".
        assertEquals("Personal - Half Day", TestData.text(activity, R.id.tvLeaveType));
        assertEquals("Wedding", TestData.text(activity, R.id.tvLeaveReason));

        day(activity, approved).performClick();
        // An empty sub-type leaves the type alone, and an empty reason hides the reason view.
        assertEquals("Emergency", TestData.text(activity, R.id.tvLeaveType));
        assertEquals(View.GONE, activity.findViewById(R.id.tvLeaveReason).getVisibility());
        day(activity, today).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rlLeaveDetail).getVisibility());
    }

    @Test
    public void tabularAndHolidayTabsListTheirRowsOrNoData() {
        LeaveCalenderViewActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.leveRecyl);
        activity.findViewById(R.id.btnTabullarView).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.content_calenar_view).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tabullar_view).getVisibility());
        // Both of ba one's leaves are counted whatever their status; ba two's row is left out.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tvNodata).getVisibility());

        activity.findViewById(R.id.btnGovHoliday).performClick();
        assertEquals("Govt. Holidays Details", TestData.text(activity, R.id.tvHeader));
        // With no holiday rows, the no-data label replaces the list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNodata).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // Inserted after the first click; the second click shows it, so each click rereads the
        // table.
        TestData.sql(db, "INSERT INTO GOVT_HOLIDAY VALUES ('01/26/2020', 'Republic Day')");
        activity.findViewById(R.id.btnGovHoliday).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(1, list.getAdapter().getItemCount());
        // 01/26/2020 is shown as "26-Jan-2020".
        assertEquals("26-Jan-2020", ((TextView) list.getChildAt(0).findViewById(R.id.tvDate)).getText().toString());
        // The holiday's name appears in the type column.
        assertEquals("Republic Day", ((TextView) list.getChildAt(0).findViewById(R.id.tvType)).getText().toString());
    }
}
