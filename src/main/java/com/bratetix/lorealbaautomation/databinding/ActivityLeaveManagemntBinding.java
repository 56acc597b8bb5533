/*
 * Holds the leave management screen's root and the binding of its included content_leave section,
 * built once from the inflated layout.
 */
package com.bratetix.lorealbaautomation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bratetix.lorealbaautomation.R;

/** View binding of activity_leave_managemnt.xml, written by hand as the generator would. */
public final class ActivityLeaveManagemntBinding {
    private final LinearLayout rootView;
    public final ContentLeaveBinding contentLeave;

    private ActivityLeaveManagemntBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        // The include's root must be a LinearLayout, because ContentLeaveBinding casts it.
        contentLeave = ContentLeaveBinding.bind(rootView.findViewById(R.id.content_leave));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityLeaveManagemntBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root comes back detached for the caller to set as content.
        return bind(inflater.inflate(R.layout.activity_leave_managemnt, null, false));
    }

    public static ActivityLeaveManagemntBinding bind(View rootView) {
        return new ActivityLeaveManagemntBinding(rootView);
    }
}
