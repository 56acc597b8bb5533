/*
 * Titles the damaged-stock screen by its mode. "1".equals also copes with a missing extra, which,
 * like "0", gives Return To Distributor.
 */
package com.bratetix.lorealbaautomation.dailyactivity;

import com.bratetix.lorealbaautomation.ToolbarActivity;

/**
 * Damaged stock in the mode of its OBJECT extra: "1" damaged stock images, "0" return to
 * distributor.
 */
public class DamagedActivity extends ToolbarActivity {

    @Override
    protected String screenTitle() {
        return "1".equals(getIntent().getStringExtra("OBJECT")) ? "Damaged Stock Images" : "Return To Distributor";
    }
}
