/*
 * Checks that the upload work posts a saved counter profile to the server and marks its row sent
 * ("U") only when the request succeeds. A failed request leaves the row "N".
 */
package com.bratetix.lorealbaautomation.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bratetix.lorealbaautomation.Database.Lorealba_Database;
import com.bratetix.lorealbaautomation.TestData;
import com.bratetix.lorealbaautomation.constant.CommonString;
import com.bratetix.lorealbaautomation.gsonGetterSetter.JourneyPlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DownloaderTest {

    private final Lorealba_Database db = TestData.signIn();

    @Test
    public void uploadMarksTheRowSentOnlyWhenTheServerTakesIt() throws IOException {
        JourneyPlan profile = new JourneyPlan();
        profile.setProfileImage1("p.jpg");
        // The row starts unsent, as the profile screen saves it.
        db.insertCounterProfiledata("12", "ba one", "BA", TestData.DATE, profile, "N", "u1");
        // The profile travels in the work intent, so the upload sends this object, not a reread
        // row.
        Intent work = new Intent().putExtra("CounterProfile", profile);
        // Port 0 takes a free port. Stopping the server at once leaves CommonString.URL pointing
        // at a closed port, so the first upload fails.
        AppServer server = new AppServer(0);
        CommonString.URL = "http://localhost:" + server.port() + "/";
        server.stop();
        // onHandleWork is called directly and runs synchronously, so the status can be read right
        // after it.
        Robolectric.buildService(Downloader.class).create().get().onHandleWork(work);
        assertEquals("N", TestData.statusOfSavedProfile(db));

        server = new AppServer(0);
        CommonString.URL = "http://localhost:" + server.port() + "/";
        // This time the server is running until after the work ends, so the row becomes "U".
        Robolectric.buildService(Downloader.class).create().get().onHandleWork(work);
        server.stop();
        assertEquals("U", TestData.statusOfSavedProfile(db));
        // The server records each posted body; the JSON carries the profile's fields.
        assertTrue(server.profiles.get(0).contains("\"counterId\":\"12\""));
        assertTrue(server.profiles.get(0).contains("\"profileImage1\":\"p.jpg\""));
    }
}
