/*
 * Checks the survey list for one survey type. When surveys were saved for the visit date, only
 * those rows show; otherwise the whole master list of that type shows. A done icon marks saved
 * surveys, tapping a done row only shows a toast, and tapping an open row starts the survey screen
 * with the survey's id and type.
 */
package com.bratetix.lorealbaautomation.dailyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.lorealbaautomation.Database.Lorealba_Database;
import com.bratetix.lorealbaautomation.R;
import com.bratetix.lorealbaautomation.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BASurveyListActivityTest {

    private final Lorealba_Database db = TestData.signIn();

    /**
     * Seeds today's journey plan for counter 12 and four master surveys, two BA and two Counter,
     * then opens the list for surveyType.
     */
    private RecyclerView listOf(String surveyType) {
        TestData.sql(db, "INSERT INTO JOURNEY_PLAN (counterId, userId, visitDate) VALUES ('12', 'ba one', ?)", TestData.DATE);
        String insert = "INSERT INTO MASTER_SURVEY VALUES (?, ?, ?)";
        TestData.sql(db, insert, 1, "Grooming", "BA");
        TestData.sql(db, insert, 2, "Product Knowledge", "BA");
        TestData.sql(db, insert, 3, "Counter Hygiene", "Counter");
        TestData.sql(db, insert, 4, "Stock Display", "Counter");
        BASurveyListActivity activity = Robolectric.buildActivity(BASurveyListActivity.class,
                new Intent().putExtra("SurveyType", surveyType)).setup().get();
        RecyclerView list = activity.findViewById(R.id.ba_survey_list);
        // A RecyclerView creates no child rows until it is measured and laid out; without this
        // step getChildCount stays 0.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }


    /** The done icon of a row; the adapter replaces its id with the row's position. */
    private static int doneIconOf(View row) {
        // Walks fixed positions of the row layout: the first child's second child is the icon.
        return ((ViewGroup) ((ViewGroup) row).getChildAt(0)).getChildAt(1).getVisibility();
    }

    @Test
    public void savedSurveysOfTheDayShowAndADoneOneIsRefused() {
        // A BA survey, id 2, saved on the visit date with status 1.
        String insert = "INSERT INTO SURVEY_DATA VALUES (?, 'BA', 'ba one', '12', ?, ?)";
        TestData.sql(db, insert, 2, TestData.DATE, 1);
        RecyclerView list = listOf("BA");
        // Only the saved survey shows, not both BA master surveys, because a row exists for the
        // visit date.
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals(View.VISIBLE, doneIconOf(row));
        assertTrue(TestData.findText(row, "Product Knowledge") != null);
        row.performClick();
        assertEquals("Survey Already Done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void masterListShowsWhenNothingIsSavedAndATapOpensTheSurvey() {
        // Survey 3 was saved on 01/10/2020, not the visit date, so the Counter master list still
        // shows in full.
        TestData.sql(db, "INSERT INTO SURVEY_DATA VALUES (3, 'Counter', 'ba one', '12', '01/10/2020', 1)");
        RecyclerView list = listOf("Counter");
        assertEquals(2, list.getChildCount());
        assertTrue(TestData.findText(list.getChildAt(0), "Counter Hygiene") != null);
        // Survey 3 is marked done even though its saved row is from another day.
        assertEquals(View.VISIBLE, doneIconOf(list.getChildAt(0)));
        assertEquals(View.GONE, doneIconOf(list.getChildAt(1)));
        list.getChildAt(0).performClick();
        assertEquals("Survey Already Done", ShadowToast.getTextOfLatestToast());
        list.getChildAt(1).performClick();
        // The list's context is the activity, whose shadow records the started intent.
        Intent survey = shadowOf((BASurveyListActivity) list.getContext()).getNextStartedActivity();
        assertEquals(BASurveyActivity.class.getName(), survey.getComponent().getClassName());
        // The id travels as the string "4", not an int.
        assertEquals("4", survey.getStringExtra("SurveyId"));
        assertEquals("Counter", survey.getStringExtra("SurveyType"));
        assertEquals("Counter Survey - 4", Robolectric.buildActivity(BASurveyActivity.class, survey).setup().get().getTitle().toString());
    }
}
