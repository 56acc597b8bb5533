/*
 * Checks that the assessment screen loads a web page for the signed-in counter and user when a
 * network is present, and that it loads nothing and shows the no-network toast otherwise.
 */
package com.bratetix.lorealbaautomation.dailyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.bratetix.lorealbaautomation.R;
import com.bratetix.lorealbaautomation.TestData;
import com.bratetix.lorealbaautomation.constant.CommonString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaAssessmentActivityTest {

    private WebView start() {
        TestData.signIn();
        return Robolectric.buildActivity(BaAssessmentActivity.class).setup().get().findViewById(R.id.webviewbaAssessment);
    }

    @Test
    public void withANetworkThePageOfTheCounterAndUserLoads() {
        // The counter code and user name are percent-encoded: "&" becomes %26 and the space
        // becomes %20. Unencoded, the "&" in C&001 would split the query.
        assertEquals(CommonString.BA_ASSESSMENT_URL + "c=C%26001&u=ba%20one", shadowOf(start()).getLastLoadedUrl());
    }

    @Test
    public void withoutANetworkNothingLoads() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network info makes the device look offline before the activity
        // starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertNull(shadowOf(start()).getLastLoadedUrl());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.nonetwork), ShadowToast.getTextOfLatestToast());
    }
}
