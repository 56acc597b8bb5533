/*
 * Holds typed references to the leave calendar screen's views, found once by id when bound. The
 * two included sections are bound into their own binding objects, so callers reach them through
 * contentCalenarView and tabullarView.
 */
package com.bratetix.lorealbaautomation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.bratetix.lorealbaautomation.R;

/** View binding of activity_leave_calender.xml, written by hand as the generator would. */
public final class ActivityLeaveCalenderBinding {
    private final LinearLayout rootView;
    public final Toolbar toolbar;
    public final TextView btnCalendarView, btnTabullarView, btnGovHoliday;
    public final ContentCalenderViewBinding contentCalenarView;
    public final ContentTabullarViewBinding tabullarView;

    private ActivityLeaveCalenderBinding(View rootView) {
        // The cast throws ClassCastException unless the layout's root is a LinearLayout.
        this.rootView = (LinearLayout) rootView;
        toolbar = rootView.findViewById(R.id.toolbar);
        btnCalendarView = rootView.findViewById(R.id.btnCalendarView);
        btnTabullarView = rootView.findViewById(R.id.btnTabullarView);
        btnGovHoliday = rootView.findViewById(R.id.btnGovHoliday);
        // The included sections' roots must also be LinearLayouts, because their bindings cast
        // them the same way.
        contentCalenarView = ContentCalenderViewBinding.bind(rootView.findViewById(R.id.content_calenar_view));
        tabullarView = ContentTabullarViewBinding.bind(rootView.findViewById(R.id.tabullar_view));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLeaveCalenderBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller attaches the root, e.g. with setContentView.
        return bind(inflater.inflate(R.layout.activity_leave_calender, null, false));
    }

    public static ActivityLeaveCalenderBinding bind(View rootView) {
        return new ActivityLeaveCalenderBinding(rootView);
    }
}
