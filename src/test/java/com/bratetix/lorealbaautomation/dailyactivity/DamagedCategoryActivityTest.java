/*
 * Checks the damaged-stock menu: its header shows the counter code and id from preferences, and
 * each of its two cards opens the damaged screen with its own mode extra and title.
 */
package com.bratetix.lorealbaautomation.dailyactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bratetix.lorealbaautomation.R;
import com.bratetix.lorealbaautomation.TestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DamagedCategoryActivityTest {

    @Test
    public void headerNamesTheCounterAndEachCardOpensItsMode() {
        TestData.signIn();
        DamagedCategoryActivity activity = Robolectric.buildActivity(DamagedCategoryActivity.class).setup().get();
        // Code and id come from the COUNTER_CODE and COUNTER_ID preferences written at sign-in.
        assertEquals("Counter Code - C&001 / Id - 12", ((TextView) activity.findViewById(R.id.txt_counter_code)).getText().toString());
        // Parallel arrays: card i expects mode modes[i] in the "OBJECT" extra and titles[i] as the
        // opened screen's title.
        int[] cards = {R.id.damaged_stock_img, R.id.returnto_distributor_damaged};
        String[] modes = {"1", "0"};
        String[] titles = {"Damaged Stock Images", "Return To Distributor"};
        for (int i = 0; i < cards.length; i++) {
            activity.findViewById(cards[i]).performClick();
            Intent damaged = shadowOf(activity).getNextStartedActivity();
            assertEquals(DamagedActivity.class.getName(), damaged.getComponent().getClassName());
            assertEquals(modes[i], damaged.getStringExtra("OBJECT"));
            assertEquals(titles[i], Robolectric.buildActivity(DamagedActivity.class, damaged).setup().get().getTitle().toString());
        }
    }
}
