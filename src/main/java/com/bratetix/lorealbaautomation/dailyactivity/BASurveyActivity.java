/*
 * Titles the survey screen from its extras: SurveyType "BA" and SurveyId "5" give "BA Survey - 5",
 * and a missing extra shows as "null".
 */
package com.bratetix.lorealbaautomation.dailyactivity;

import com.bratetix.lorealbaautomation.ToolbarActivity;

/**
 * The survey opened from the survey list, named by its SurveyType and SurveyId extras. Nothing in
 * the app says what a survey asks, so the screen holds no form.
 */
public class BASurveyActivity extends ToolbarActivity {

    @Override
    protected String screenTitle() {
        return getIntent().getStringExtra("SurveyType") + " Survey - " + getIntent().getStringExtra("SurveyId");
    }
}
