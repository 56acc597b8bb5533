/*
 * Lets a user record a counter's profile for the current visit: up to two photos, width and height
 * in feet, and a setup date from which an ageing in days is derived. On creation it opens the
 * database, reads the session from shared preferences and wires the views, then prefills the form.
 * Prefill uses a saved profile for this counter and visit if there is one, or else the first store
 * row. The shared counterimg_object collects photo names, setup date and ageing as the user acts.
 * The save button validates the form, writes the profile to the database with an "N" flag and a
 * generated id, queues it for the Downloader job, and closes.
 */
package com.bratetix.lorealbaautomation.dailyactivity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bratetix.lorealbaautomation.Database.Lorealba_Database;
import com.bratetix.lorealbaautomation.R;
import com.bratetix.lorealbaautomation.constant.AlertandMessages;
import com.bratetix.lorealbaautomation.constant.CommonFunctions;
import com.bratetix.lorealbaautomation.constant.CommonString;
import com.bratetix.lorealbaautomation.delegates.PrefHelper;
import com.bratetix.lorealbaautomation.download.Downloader;
import com.bratetix.lorealbaautomation.gsonGetterSetter.JourneyPlan;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class CounterProfileActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView date, img_main;


    private ImageView image1, image2;
    /**
     * Full path handed to the camera; _pathforcheck holds just the file name relative to the
     * images folder, and that name is what gets recorded in the profile.
     */
    String _path;
    String _pathforcheck;
    private TextView countersetup_date, edt_ageing, counter_type;
    WebView webview;
    private EditText edt_width, edt_hight;
    private LinearLayout lay_counter_ageing;


    String user_type;
    Context context;
    FloatingActionButton fab;
    String username;
    String visit_date;
    private Lorealba_Database db;
    Toolbar toolbar;
    AlertDialog alert;
    String counter_id;
    /**
     * Setup date as zero-padded MM/dd/yyyy, copied into the profile on save; it is filled either
     * by the date picker or by getSetData.
     */
    String newvalueDate = "";
    int mYear, mMonth, mDay;
    Calendar c;
    DatePickerDialog dpd;
    Dialog popupDialog;
    ArrayList<JourneyPlan> storelist = new ArrayList<>();
    String dob;
    SharedPreferences.Editor editor = null;
    private SharedPreferences preferences;
    /**
     * Profile being built; getSetData replaces it wholesale with what the database returns, so
     * anything set on it before that call is lost.
     */
    JourneyPlan counterimg_object = new JourneyPlan();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counter_profile);
        context = this;

        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The database is opened before getViewId and getSetData, and getViewId must run first
        // because getSetData needs counter_id, visit_date and the views it looks up.
        db = new Lorealba_Database(this);
        db.open();
        getViewId();
        getSetData();

    }

    @SuppressLint("ResourceAsColor")
    void getViewId() {

        // Missing keys fall back to empty strings; visit_date is later parsed as MM/dd/yyyy to
        // compute ageing, and its slashes are stripped to build photo file names.
        preferences = PrefHelper.getPrefs(this);
        editor = preferences.edit();
        counter_id = preferences.getString("COUNTER_ID", "");
        visit_date = preferences.getString("DATE", "");
        username = preferences.getString("USERNAME", "");
        user_type = preferences.getString("RIGHTNAME", "");

        countersetup_date = findViewById(R.id.storeProfile_dob);
        edt_ageing = findViewById(R.id.edt_ageing);
        counter_type = findViewById(R.id.counter_type);
        edt_width = findViewById(R.id.edt_width);
        edt_hight = findViewById(R.id.edt_hight);
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        date = findViewById(R.id.date);
        lay_counter_ageing = findViewById(R.id.lay_counter_ageing);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (!CommonFunctions.isTablet(this)) {
            toolbar.setTitleTextAppearance(this, R.style.changestext_sizefor_mobile);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Counter Profile" + " - " + visit_date);
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(this);
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        date.setOnClickListener(this);


        // Starts with the not-yet-captured icon; getSetData switches it to camera_bsd when a first
        // photo is already on record.
        image1.setImageDrawable(getResources().getDrawable(R.mipmap.camera_bs));

    }

    /**
     * Only a successful capture whose file exists on disk is recorded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("MakeMachine", "resultCode: " + resultCode);
        switch (resultCode) {
            case RESULT_CANCELED:
                Log.i("MakeMachine", "User cancelled");
                break;

            case RESULT_OK:
                // _pathforcheck is set by onClick just before the camera starts; it is cleared
                // after recording, so a later result without a new capture records nothing.
                if (_pathforcheck != null && !_pathforcheck.isEmpty()) {
                    if (new File(CommonString.getImagesFolder(context) + _pathforcheck).exists()) {
                        StoreImageActivity.convertBitmap(CommonString.getImagesFolder(context) + _pathforcheck);
                        // The slot to fill is read back from the file name, because onClick builds
                        // every name with "_cp_img_one_" or "_cp_img_two_" right after the counter
                        // id.
                        if (_pathforcheck.contains("_cp_img_one_")) {
                            image1.setImageDrawable(getResources().getDrawable(R.mipmap.camera_bsd));
                            counterimg_object.setProfileImage1(_pathforcheck);
                        } else if (_pathforcheck.contains("_cp_img_two_")) {
                            image2.setImageDrawable(getResources().getDrawable(R.mipmap.camera_bsd));
                            counterimg_object.setProfileImage2(_pathforcheck);
                        }
                        _pathforcheck = "";
                    }
                    break;
                }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks run in order and only the first failure is toasted: at least one photo, then height,
     * width and setup date must be non-empty; whether the dimensions are numbers is checked only
     * on save.
     */
    private boolean validateProfile() {
        boolean flag = false;
        if (counterimg_object.getProfileImage1() == null && counterimg_object.getProfileImage2() == null) {
            AlertandMessages.showToastMsg(context, "Please Click Any Profile Imges");
        } else if (edt_hight.getText().toString().isEmpty()) {
            AlertandMessages.showToastMsg(context, "Please Fill Counter Dimensions Height In (Feet)");

        } else if (edt_width.getText().toString().isEmpty()) {
            AlertandMessages.showToastMsg(context, "Please Fill Counter Dimensions Width In (Feet)");


        } else if (countersetup_date.getText().toString().isEmpty()) {
            AlertandMessages.showToastMsg(context, "Please Select Counter Set Up Date");
        } else {
            flag = true;
        }

        return flag;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image1) {
            // Name is the counter id, "_cp_img_one_", the visit date without slashes, "_", the
            // current time without colons, then ".jpg". Request code 7 is not checked in
            // onActivityResult, which goes by result code and file name.
            _pathforcheck = counter_id + "_" + "cp_img_one_" + visit_date.replace("/", "") + "_" + CommonFunctions.getCurrentTime().replace(":", "") + ".jpg";
            _path = CommonString.getImagesFolder(context) + _pathforcheck;
            CommonFunctions.startAnncaCameraActivity(this, _path, null, false, 7);
        } else if (v.getId() == R.id.image2) {
            _pathforcheck = counter_id + "_" + "cp_img_two_" + visit_date.replace("/", "") + "_" + CommonFunctions.getCurrentTime().replace(":", "") + ".jpg";
            _path = CommonString.getImagesFolder(context) + _pathforcheck;
            CommonFunctions.startAnncaCameraActivity(this, _path, null, false, 7);
        } else if (v.getId() == R.id.date) {
            // The picker opens on today and, through setMaxDate below, cannot go past today.
            c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);
            dpd = new DatePickerDialog(this, (view, year, monthOfYear, dayOfMonth) -> {
                // monthOfYear is zero-based, hence the +1.
                dob = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
                lay_counter_ageing.setVisibility(View.VISIBLE);
                SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                if (!dob.isEmpty()) {
                    // Padding gives the MM/dd/yyyy shape the formatter expects: monthOfYear 2 and
                    // dayOfMonth 5 give "03/05/" followed by the year.
                    String valueMonth = ((monthOfYear + 1) < 10) ? "0" + (monthOfYear + 1) : (monthOfYear + 1) + "";
                    String valueDate = (dayOfMonth < 10) ? "0" + dayOfMonth : dayOfMonth + "";
                    newvalueDate = valueMonth + "/" + valueDate + "/" + year;
                    countersetup_date.setText(newvalueDate);
                }
                try {
                    // Ageing is visit date minus setup date; if visit_date does not parse, the
                    // exception is swallowed and the ageing text keeps its previous value.
                    Date setupDate = formatter.parse(newvalueDate);
                    Date visitDate = formatter.parse(visit_date);

                    printDifference(visitDate, setupDate);
                } catch (ParseException e) {
                    e.fillInStackTrace();
                }
            }, mYear, mMonth, mDay);
            dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
            dpd.show();

        } else if (v.getId() == R.id.fab) {
            if (validateProfile()) {
                alert = new AlertDialog.Builder(context)
                        .setTitle(R.string.dialog_title)
                        .setMessage(R.string.title_activity_save_data)
                        .setCancelable(false)
                        .setPositiveButton(
                                android.R.string.yes,
                                (dialog, which) -> {
                                    // Disabled first so a second tap cannot insert the same
                                    // profile twice.
                                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);//to avoid multiple time click event
                                    db.open();
                                    counterimg_object.setSetupDate(newvalueDate);

                                    // The listed punctuation and quote characters are stripped
                                    // before parsing. A field that ends up blank is saved as 0.0;
                                    // one that is not a number saves nothing and keeps the screen.
                                    String width = edt_width.getText().toString().trim().replaceAll("[(!@#$%^&*?)\"]", "");
                                    String height = edt_hight.getText().toString().trim().replaceAll("[(!@#$%^&*?)\"]", "");
                                    // Example: "12.5" for width and a blank height save 12.5 and
                                    // 0.0, while "1.2.3" toasts and returns before anything is
                                    // inserted.
                                    double width_feet = 0.0, height_feet = 0.0;
                                    try {
                                        if (!width.isEmpty()) {
                                            width_feet = Double.parseDouble(width);
                                        }
                                        if (!height.isEmpty()) {
                                            height_feet = Double.parseDouble(height);
                                        }
                                    } catch (NumberFormatException e) {
                                        AlertandMessages.showToastMsg(context, "Please Fill Valid Counter Dimensions In (Feet)");
                                        return;
                                    }

                                    // The height is stored as counter length.
                                    counterimg_object.setCounterwidth(width_feet);
                                    counterimg_object.setCounterlength(height_feet);

                                    // A fresh id for each save, passed to the insert along with
                                    // the "N" flag.
                                    String unique_id = CommonFunctions.getUUID(CounterProfileActivity.this);
                                    db.open();


                                    // getSetData reads a saved profile back for the same visit
                                    // date and counter, which is what prefills the form when the
                                    // screen is reopened.
                                    db.insertCounterProfiledata(counter_id,
                                            username,
                                            user_type,
                                            visit_date,
                                            counterimg_object,
                                            "N",
                                            unique_id);
                                    // The same object, now holding photos, dimensions, setup date
                                    // and ageing, goes to the Downloader job as the
                                    // "CounterProfile" extra, which requires it to be Serializable
                                    // or Parcelable.
                                    Intent intent = new Intent(CounterProfileActivity.this, Downloader.class);
                                    intent.putExtra("CounterProfile", counterimg_object);
                                    Downloader.enqueueWork(CounterProfileActivity.this, intent);

                                    AlertandMessages.showToastMsg(context, "Data saved successfully.");
                                    this.overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                                    finish();


                                }).setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel()).create();
                alert.show();
            }

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {

            // The home button only asks; leaving happens in the Ok handler, and Cancel keeps the
            // entered values.
            new AlertDialog.Builder(context)
                    .setMessage("Unsaved data will be lost - Do you want to continue?")
                    .setCancelable(false)
                    .setPositiveButton("Ok",
                            (dialog, which) -> {

                                this.overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                                finish();
                            }).setNegativeButton("Cancel", (dialog, which) -> dialog.cancel()).create().show();

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back is fully replaced by the confirmation: super.onBackPressed is never called, so the
        // activity closes only through Ok.
        new AlertDialog.Builder(context)
                .setMessage("Unsaved data will be lost - Do you want to continue?")
                .setCancelable(false)
                .setPositiveButton("Ok",
                        (dialog, which) -> {
                            CounterProfileActivity.this.overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                            finish();
                        }).setNegativeButton("Cancel", (dialog, which) -> dialog.cancel()).create().show();
    }

    /**
     * Shows a dialog whose WebView loads url with JavaScript enabled; a null url leaves the view
     * blank, and tapping outside closes it.
     */
    private void popup(String url) {


        popupDialog = new Dialog(this);
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.dialog_refrence_image);
        webview = popupDialog.findViewById(R.id.webview);
        img_main = popupDialog.findViewById(R.id.img_main);

        popupDialog.setCanceledOnTouchOutside(true);

        webview.setWebViewClient(new MyWebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);
        if (url != null) {
            webview.loadUrl(url);
        }


        popupDialog.show();


    }

    private class MyWebViewClient extends WebViewClient {

        /**
         * Loads every link in this same WebView and returns true so no outside browser is opened.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Uses the webview field, which popup sets to the same view this client is attached
            // to; the cache is cleared after each finished page.
            webview.setVisibility(View.VISIBLE);
            super.onPageFinished(view, url);
            view.clearCache(true);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }

    void getSetData() {


        db.open();
        // Store rows for this visit and counter; only the first row is read below.
        storelist = db.getStoreData(visit_date, null, counter_id);

        //set old data
        counterimg_object = db.getCounterProfileData(null, visit_date, counter_id, true);
        // A saved profile for this visit wins over store data, and a non-empty user id is what
        // marks it as found.
        if (counterimg_object.getUserId() != null && !counterimg_object.getUserId().isEmpty()) {

            // Height reads back from counter length and width from counter width, matching how the
            // save handler stores them.
            edt_hight.setText("" + counterimg_object.getCounterlength());
            edt_width.setText("" + counterimg_object.getCounterwidth());
            if (counterimg_object.getProfileImage1() != null) {
                image1.setImageDrawable(getResources().getDrawable(R.mipmap.camera_bsd));
                // The save button shows the edit icon only when a first photo was saved.
                fab.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.edit));
                lay_counter_ageing.setVisibility(View.VISIBLE);
            }
            // Ageing is read back from the store name field, where printDifference keeps the day
            // count; it is not recomputed against the current visit date.
            edt_ageing.setText(counterimg_object.getStoreName() + " Days");
            countersetup_date.setText(counterimg_object.getSetupDate());
            newvalueDate = counterimg_object.getSetupDate();
            if (counterimg_object.getProfileImage2() != null) {
                image2.setImageDrawable(getResources().getDrawable(R.mipmap.camera_bsd));
            }
            if (!storelist.isEmpty()) {

                counter_type.setText(storelist.get(0).getStoreTypeName());
            }
        } else {
            // Without a saved profile, the first store row fills the form, and any photo names
            // found there go into counterimg_object so validateProfile accepts them without a new
            // capture.
            if (!storelist.isEmpty()) {


                edt_hight.setText("" + storelist.get(0).getCounterlength());
                edt_width.setText("" + storelist.get(0).getCounterwidth());

                if (!storelist.get(0).getStoreTypeName().isEmpty()) {
                    counter_type.setText(storelist.get(0).getStoreTypeName());
                }
                if (storelist.get(0).getProfileImage1().isEmpty()) {
                    image1.setImageDrawable(getResources().getDrawable(R.mipmap.camera_bs));

                } else {
                    counterimg_object.setProfileImage1(storelist.get(0).getProfileImage1());
                    image1.setImageDrawable(getResources().getDrawable(R.mipmap.camera_bsd));

                }
                if (storelist.get(0).getProfileImage2().isEmpty()) {
                    image2.setImageDrawable(getResources().getDrawable(R.mipmap.camera_bs));


                } else {
                    counterimg_object.setProfileImage2(storelist.get(0).getProfileImage2());
                    image2.setImageDrawable(getResources().getDrawable(R.mipmap.camera_bsd));

                }


                // A known setup date is shown and parsed for ageing; newvalueDate is set only if
                // both dates parse, otherwise it keeps its earlier value.
                if (!storelist.get(0).getSetupDate().isEmpty()) {
                    counterimg_object.setSetupDate(storelist.get(0).getSetupDate());
                    countersetup_date.setText(storelist.get(0).getSetupDate());
                    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                    try {
                        Date setupDate = formatter.parse(storelist.get(0).getSetupDate());
                        Date visitDate = formatter.parse(visit_date);
                        printDifference(visitDate, setupDate);
                        lay_counter_ageing.setVisibility(View.VISIBLE);

                        newvalueDate = storelist.get(0).getSetupDate();
                    } catch (ParseException e) {
                        e.fillInStackTrace();
                    }
                } else {
                    // No setup date: ageing shows zero and the date stays blank, so
                    // validateProfile will ask for one on save.
                    edt_ageing.setText("0 Days");
                    counterimg_object.setSetupDate("");

                    countersetup_date.setText("");
                }

            }
        }

    }

    /**
     * Whole days from oldDate to newDate; TimeUnit truncates toward zero, so 47 hours gives 1, and
     * an oldDate later than newDate gives a negative count. Any parse failure, including a null
     * parse result, returns 0.
     */
    public static long getDateDiff(SimpleDateFormat simpleDateFormat, String oldDate, String newDate) {
        try {
            return TimeUnit.DAYS.convert(Objects.requireNonNull(simpleDateFormat.parse(newDate)).getTime() - Objects.requireNonNull(simpleDateFormat.parse(oldDate)).getTime(), TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.fillInStackTrace();
            return 0;
        }
    }

    /**
     * Takes startDate minus endDate and splits it into days, hours, minutes and seconds; only the
     * days reach the screen and the profile.
     */
    public void printDifference(Date startDate, Date endDate) {
        try {
            //milliseconds
            long different = startDate.getTime() - endDate.getTime();

            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            // Example: 129,600,000 ms is 1 day with 43,200,000 ms left, which is 12 hours.
            // Division truncates, so a setup date after the visit date gives zero or a negative
            // day count.
            long elapsedDays = different / daysInMilli;
            different = different % daysInMilli;

            long elapsedHours = different / hoursInMilli;
            different = different % hoursInMilli;

            long elapsedMinutes = different / minutesInMilli;
            different = different % minutesInMilli;

            long elapsedSeconds = different / secondsInMilli;

            // Printed to standard output, not to the Android log.
            System.out.printf(
                    "%d days, %d hours, %d minutes, %d seconds%n",
                    elapsedDays,
                    elapsedHours, elapsedMinutes, elapsedSeconds);

            edt_ageing.setText(elapsedDays + " Days ");
            // The day count is kept in the store name field, which getSetData reads back as the
            // ageing when the screen is reopened.
            counterimg_object.setStoreName(String.valueOf(elapsedDays));
        } catch (Exception e) {
            e.fillInStackTrace();

        }
    }

}
