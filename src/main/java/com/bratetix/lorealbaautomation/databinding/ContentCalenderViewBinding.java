/*
 * Holds the calendar section's views: the MaterialCalendarView and the detail block that shows one
 * leave's date, type and reason. It is built only from an already inflated view, through bind.
 */
package com.bratetix.lorealbaautomation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetix.lorealbaautomation.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

/** View binding of content_calender_view.xml, written by hand as the generator would. */
public final class ContentCalenderViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout parent, rlLeaveDetail;
    public final MaterialCalendarView calendarView;
    public final TextView tvLeaveDate, tvLeaveType, tvLeaveReason;

    private ContentCalenderViewBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        // parent is the root itself, not a separate child, so hiding it hides the whole section.
        parent = this.rootView;
        rlLeaveDetail = rootView.findViewById(R.id.rlLeaveDetail);
        calendarView = rootView.findViewById(R.id.calendarView);
        tvLeaveDate = rootView.findViewById(R.id.tvLeaveDate);
        tvLeaveType = rootView.findViewById(R.id.tvLeaveType);
        tvLeaveReason = rootView.findViewById(R.id.tvLeaveReason);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContentCalenderViewBinding bind(View rootView) {
        return new ContentCalenderViewBinding(rootView);
    }
}
