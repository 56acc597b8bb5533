/*
 * Supplies only the toolbar title of the leave-application screen; all other behaviour comes from
 * ToolbarActivity.
 */
package com.bratetix.lorealbaautomation.leavemanagement;

import com.bratetix.lorealbaautomation.ToolbarActivity;

/**
 * Applying for leave, opened from the leave management screen.
 */
public class ApplyForLeaveActivity extends ToolbarActivity {

    @Override
    protected String screenTitle() {
        return "Apply For Leave";
    }
}
