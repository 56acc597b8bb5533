/*
 * Holds the views of the leave content section: two cards, a header, a no-data text and the ledger
 * block. The ledger block has three rows, rlPersonalLeave, rlEmrLeave and rlTotalLeave. Each row
 * has texts for earned, taken this month, total taken and balance. All lookups happen once, in the
 * constructor.
 */
package com.bratetix.lorealbaautomation.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bratetix.lorealbaautomation.R;

/** View binding of content_leave.xml, written by hand as the generator would. */
public final class ContentLeaveBinding {
    private final LinearLayout rootView;
    public final CardView cardApplyLeave, cardLeaveStatus;
    public final TextView tvHeader, tvNodata;
    public final LinearLayout rlLeaveLeadger, rlPersonalLeave, rlEmrLeave, rlTotalLeave;
    public final TextView tvPersonalLeave, earnedleaveTV, takenmonthleaveTV, totleavetakenTV, balanceleaveTV;
    public final TextView tvEmrLeave, earnedleaveSLTV, takenmonthleaveSLTV, totleavetakenSLTV, balanceleaveSLTV;
    public final TextView earnedleaveTotalTV, takenmonthleaveTotTV, totleavetakentot, balanceleaveTotTV;

    private ContentLeaveBinding(View rootView) {
        // As in the other bindings, the root must be a LinearLayout or the cast throws.
        this.rootView = (LinearLayout) rootView;
        cardApplyLeave = rootView.findViewById(R.id.card_apply_leave);
        cardLeaveStatus = rootView.findViewById(R.id.card_leave_status);
        tvHeader = rootView.findViewById(R.id.tvHeader);
        tvNodata = rootView.findViewById(R.id.tvNodata);
        rlLeaveLeadger = rootView.findViewById(R.id.rlLeaveLeadger);
        rlPersonalLeave = rootView.findViewById(R.id.rlPersonalLeave);
        rlEmrLeave = rootView.findViewById(R.id.rlEmrLeave);
        rlTotalLeave = rootView.findViewById(R.id.rlTotalLeave);
        tvPersonalLeave = rootView.findViewById(R.id.tvPersonalLeave);
        // findViewById returns null for an id the layout lacks, and that null only shows up when
        // the field is used.
        earnedleaveTV = rootView.findViewById(R.id.earnedleaveTV);
        takenmonthleaveTV = rootView.findViewById(R.id.takenmonthleaveTV);
        totleavetakenTV = rootView.findViewById(R.id.totleavetakenTV);
        balanceleaveTV = rootView.findViewById(R.id.balanceleaveTV);
        tvEmrLeave = rootView.findViewById(R.id.tvEmrLeave);
        earnedleaveSLTV = rootView.findViewById(R.id.earnedleaveSLTV);
        takenmonthleaveSLTV = rootView.findViewById(R.id.takenmonthleaveSLTV);
        totleavetakenSLTV = rootView.findViewById(R.id.totleavetakenSLTV);
        balanceleaveSLTV = rootView.findViewById(R.id.balanceleaveSLTV);
        earnedleaveTotalTV = rootView.findViewById(R.id.earnedleaveTotalTV);
        takenmonthleaveTotTV = rootView.findViewById(R.id.takenmonthleaveTotTV);
        totleavetakentot = rootView.findViewById(R.id.totleavetakentot);
        balanceleaveTotTV = rootView.findViewById(R.id.balanceleaveTotTV);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * bind inflates nothing; the caller passes the section's already inflated root.
     */
    public static ContentLeaveBinding bind(View rootView) {
        return new ContentLeaveBinding(rootView);
    }
}
