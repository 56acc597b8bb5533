/*
 * Covers the counter-profile screen end to end: taking a photo through the camera intent, picking
 * a set-up date that drives the ageing count, entering dimensions and confirming the save. A save
 * writes the profile row with status "N", queues an upload job on Downloader and closes the
 * screen. A missing photo or an unparsable dimension writes nothing. A journey-plan row for the
 * visit date prefills type, dimensions, ageing and photo icons.
 */
package com.bratetix.lorealbaautomation.dailyactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.bratetix.lorealbaautomation.Database.Lorealba_Database;
import com.bratetix.lorealbaautomation.R;
import com.bratetix.lorealbaautomation.TestData;
import com.bratetix.lorealbaautomation.download.Downloader;
import com.bratetix.lorealbaautomation.gsonGetterSetter.JourneyPlan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CounterProfileActivityTest {

    /**
     * A signed-in database per test; the same handle reads back what the screen saved.
     */
    private final Lorealba_Database db = TestData.signIn();

    private CounterProfileActivity start() {
        return Robolectric.buildActivity(CounterProfileActivity.class).setup().get();
    }

    /** Today's journey-plan row for counter 12, with a photo, a set-up date and both dimensions. */
    private void planTodaysVisit() {
        // Its 'old.jpg' in the second slot satisfies the photo check on its own.
        TestData.sql(db, "INSERT INTO JOURNEY_PLAN (counterId, userId, visitDate, storeTypeName, counterlength, counterwidth, profileImage2, setupDate) "
                + "VALUES ('12', 'ba one', ?, 'Island', 6, 2.5, 'old.jpg', '12/22/2019')", TestData.DATE);
    }

    /**
     * Reads which drawable resource the ImageView shows. In these tests camera_bsd marks a slot
     * holding a photo and camera_bs an empty one.
     */
    private static int iconOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void saveWithPhotoDimensionsAndSetUpDateWritesTheRowAndQueuesTheUpload() throws IOException {
        CounterProfileActivity activity = start();
        activity.findViewById(R.id.image1).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A real JPEG is written to the path the activity chose before the result is delivered,
        // because the camera intent does not run under Robolectric.
        try (FileOutputStream photo = new FileOutputStream(activity._path)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, photo);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(R.mipmap.camera_bsd, iconOf(activity, R.id.image1));
        assertEquals(R.mipmap.camera_bs, iconOf(activity, R.id.image2));

        activity.findViewById(R.id.date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDatePickerDialog.getLatestDialog();
        // DatePicker months start at 0, so (2020, 0, 1) is 1 January 2020, shown as "01/01/2020".
        picker.updateDate(2020, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the dialog posted to the main looper before the fields are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01/01/2020", TestData.text(activity, R.id.storeProfile_dob));
        // Ageing counts from the set-up date to the visit date: 01/01/2020 to 01/11/2020 is 10
        // days. The text keeps a trailing space.
        assertEquals("10 Days ", TestData.text(activity, R.id.edt_ageing));

        ((EditText) activity.findViewById(R.id.edt_hight)).setText("4.5");
        ((EditText) activity.findViewById(R.id.edt_width)).setText("3");
        // The fab opens a confirmation dialog; nothing is saved until its positive button is
        // clicked.
        activity.findViewById(R.id.fab).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        JourneyPlan saved = db.getCounterProfileData(null, TestData.DATE, "12", true);
        assertEquals("ba one", saved.getUserId());
        assertEquals(4.5, saved.getCounterlength(), 0);
        assertEquals(3.0, saved.getCounterwidth(), 0);
        assertEquals("01/01/2020", saved.getSetupDate());
        // The expected store name is the ageing count, "10".
        assertEquals("10", saved.getStoreName());
        // The photo name starts with counter id, a fixed tag and the visit date without slashes
        // (01112020). The remainder varies.
        assertTrue(saved.getProfileImage1().startsWith("12_cp_img_one_01112020_"));
        assertEquals("N", TestData.statusOfSavedProfile(db));
        JobScheduler jobs = (JobScheduler) activity.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The upload is deferred to a scheduled job on Downloader rather than sent while the
        // screen is open.
        assertEquals(Downloader.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());
        assertEquals("Data saved successfully.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWithoutAPhotoWritesNothing() {
        CounterProfileActivity activity = start();
        ((EditText) activity.findViewById(R.id.edt_hight)).setText("4");
        activity.findViewById(R.id.fab).performClick();
        // With no photo in either slot, the save is refused before any confirmation dialog.
        assertEquals("Please Click Any Profile Imges", ShadowToast.getTextOfLatestToast());
        assertNull(db.getCounterProfileData(null, TestData.DATE, "12", true).getUserId());
    }

    @Test
    public void malformedWidthKeepsTheScreenAndWritesNothing() {
        planTodaysVisit();
        CounterProfileActivity activity = start();
        ((EditText) activity.findViewById(R.id.edt_width)).setText(".");
        activity.findViewById(R.id.fab).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please Fill Valid Counter Dimensions In (Feet)", ShadowToast.getTextOfLatestToast());
        assertNull(db.getCounterProfileData(null, TestData.DATE, "12", true).getUserId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void journeyPlanEntryPrefillsTheScreen() {
        planTodaysVisit();
        CounterProfileActivity activity = start();
        assertEquals("Island", TestData.text(activity, R.id.counter_type));
        assertEquals("6.0", TestData.text(activity, R.id.edt_hight));
        assertEquals("2.5", TestData.text(activity, R.id.edt_width));
        // 12/22/2019 to 01/11/2020 is 9 December days plus 11 January days, 20 in all.
        assertEquals("20 Days ", TestData.text(activity, R.id.edt_ageing));
        // The plan fills only the second photo, so only image2 shows camera_bsd.
        assertEquals(R.mipmap.camera_bs, iconOf(activity, R.id.image1));
        assertEquals(R.mipmap.camera_bsd, iconOf(activity, R.id.image2));
    }
}
