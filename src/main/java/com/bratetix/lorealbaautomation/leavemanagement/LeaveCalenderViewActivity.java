/*
 * Shows one user's leave requests on a month calendar, with a switchable list of leaves and of
 * government holidays. onCreate reads the user name from shared preferences, loads three lists of
 * calendar days (pending, accepted, rejected) from the local database, and gives each list to a
 * TextAndDotDecorator that draws a colored dot and bold text on matching days. Tapping a day calls
 * showLeaveInfo, which looks that day up in the same lists and fills or hides the detail panel;
 * opening the screen does the same for today. The three top buttons switch between the calendar
 * and a list built by CallRecycler, and onDestroy closes the database opened in onCreate.
 */
package com.bratetix.lorealbaautomation.leavemanagement;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bratetix.lorealbaautomation.Database.Lorealba_Database;
import com.bratetix.lorealbaautomation.R;
import com.bratetix.lorealbaautomation.adapter.ApprovedLeaveAdapter;
import com.bratetix.lorealbaautomation.constant.CommonFunctions;
import com.bratetix.lorealbaautomation.databinding.ActivityLeaveCalenderBinding;
import com.bratetix.lorealbaautomation.delegates.PrefHelper;
import com.bratetix.lorealbaautomation.gsonGetterSetter.leaves.TLeaveRequestDetail;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.threeten.bp.LocalDate;

public class LeaveCalenderViewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read from shared preferences in onCreate; only username is used by the queries here, and it
     * also goes into the title.
     */
    String visit_date, username, counter_Id;
    Lorealba_Database db;
    /**
     * Replaced in onCreate by database results before the decorators are built, so each decorator
     * holds the same list that showLeaveInfo later checks.
     */
    List<CalendarDay> appliedLeaves = new ArrayList<>();
    List<CalendarDay> approvedLeaves = new ArrayList<>();
    List<CalendarDay> rejectLeaves = new ArrayList<>();
    private ActivityLeaveCalenderBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLeaveCalenderBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        db = new Lorealba_Database(this);
        db.open();
        setSupportActionBar(binding.toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Missing keys fall back to an empty string, so the queries below run with an empty user
        // name rather than failing.
        SharedPreferences shared = PrefHelper.getPrefs(  LeaveCalenderViewActivity.this);
        counter_Id = shared.getString("COUNTER_ID", "");
        username = shared.getString("USERNAME", "");
        visit_date = shared.getString("DATE", "");

        if (!CommonFunctions.isTablet(LeaveCalenderViewActivity.this)) {
            binding.toolbar.setTitleTextAppearance(LeaveCalenderViewActivity.this, R.style.changestext_sizefor_mobile);
        }
        setTitle("Leave/Govt. holidays Details - "+username);

        db.open();
        // Statuses are passed as the literal strings "Pending", "Accept" and "Reject"; the
        // returned days drive both the colored dots and the lookup in showLeaveInfo.
        appliedLeaves =  db.getLeaveDetails(username,"Pending");
        approvedLeaves =  db.getLeaveDetails(username,"Accept");
        rejectLeaves =  db.getLeaveDetails(username,"Reject");

        // On tablets the calendar takes the full width and a height of 90% of the screen width,
        // e.g. 1200 px wide gives 1080 px high, with the int cast dropping any fraction.
        if (CommonFunctions.isTablet(LeaveCalenderViewActivity.this)){
            int width = getResources().getDisplayMetrics().widthPixels;
            int height=(int) (width * 0.90);
            ViewGroup.LayoutParams p = binding.contentCalenarView.calendarView.getLayoutParams();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = height;
            binding.contentCalenarView.calendarView.setLayoutParams(p);
            binding.contentCalenarView.calendarView.requestLayout();
            binding.contentCalenarView.calendarView.setDateTextAppearance(R.style.CalendarDateText);
            binding.contentCalenarView.calendarView.setWeekDayTextAppearance(R.style.CalendarWeekDayText);
        }

        // One decorator per status, each with its own color; a day found in more than one list
        // gets spans from every decorator that matches it.
        binding. contentCalenarView.calendarView.addDecorator(
                new TextAndDotDecorator(ContextCompat.getColor(LeaveCalenderViewActivity.this, R.color.applied_leave),appliedLeaves,LeaveCalenderViewActivity.this));

        // Mark approved days
        binding.contentCalenarView.calendarView.addDecorator(
                new TextAndDotDecorator(ContextCompat.getColor(LeaveCalenderViewActivity.this, R.color.approved_leave),approvedLeaves,LeaveCalenderViewActivity.this));

        // Mark rejected days
        binding.contentCalenarView.calendarView.addDecorator(
                new TextAndDotDecorator(ContextCompat.getColor(LeaveCalenderViewActivity.this, R.color.reject_leave),rejectLeaves,LeaveCalenderViewActivity.this));

        // Fires on each date selection; the selected flag is ignored, so the panel always follows
        // the tapped day.
        binding.contentCalenarView.calendarView.setOnDateChangedListener((widget, date, selected) -> showLeaveInfo(date));

        binding.btnCalendarView.setOnClickListener(this);
        binding.btnTabullarView.setOnClickListener(this);
        binding.btnGovHoliday.setOnClickListener(this);

        // Fills the panel for today at start, so a leave on the current day is shown without a
        // tap.
        showLeaveInfo(today());
    }
    /**
     * LocalDate.now() uses the device's default time zone; the result is wrapped as a CalendarDay
     * so it can be matched against the leave lists.
     */
    private CalendarDay today() {
        LocalDate today = LocalDate.now();
        return CalendarDay.from(today);
    }


    /**
     * Checks pending, then approved, then rejected; the first list that holds the day decides
     * which status is queried, so a day in several lists shows only the pending record. The detail
     * query passes the status as a string resource plus the year, month and day.
     */
    private void showLeaveInfo(CalendarDay date) {
        TLeaveRequestDetail leaveDetail=null;
        if(appliedLeaves.contains(date)){
            db.open();
            leaveDetail = db.getLeaveDetails(username,getString(R.string.pending),date.getYear(),date.getMonth(),date.getDay());
        }else if(approvedLeaves.contains(date)){
            db.open();
            leaveDetail = db.getLeaveDetails(username,getString(R.string.approved),date.getYear(),date.getMonth(),date.getDay());
        }else if(rejectLeaves.contains(date)){
            db.open();
            leaveDetail = db.getLeaveDetails(username,getString(R.string.reject),date.getYear(),date.getMonth(),date.getDay());
        }else{
            leaveDetail=null;
        }

        // A null detail, from either no list match or no database row, hides the whole panel.
        if(leaveDetail!=null){
            binding.contentCalenarView.rlLeaveDetail.setVisibility(View.VISIBLE);
            // Zero-pads day and month to two digits, e.g. month 3 and day 7 become "03/07/"
            // followed by the year, giving the month/day/year string handed to
            // CommonFunctions.formatDate.
            String day=String.valueOf(date.getDay()).length()==1?"0"+date.getDay():String.valueOf(date.getDay());
            String month=String.valueOf(date.getMonth()).length()==1?"0"+date.getMonth():String.valueOf(date.getMonth());
            String combined = month+"/"+day+"/"+date.getYear();
            String convertedDate = CommonFunctions.formatDate(combined);
            binding.contentCalenarView.tvLeaveDate.setText(convertedDate);
            // The sub type is appended after " - " only when it is non-null and non-empty;
            // otherwise only the leave type is shown.
            binding.contentCalenarView.tvLeaveType.setText((leaveDetail.getLeaveSubType()!=null && !leaveDetail.getLeaveSubType().isEmpty())?leaveDetail.getLeaveType()+ " - " +leaveDetail.getLeaveSubType():leaveDetail.getLeaveType());
            // A null or empty reason hides its view with GONE so it takes no space in the panel.
            if(leaveDetail.getReason() !=null && !leaveDetail.getReason().isEmpty()){
                binding.contentCalenarView.tvLeaveReason.setVisibility(View.VISIBLE);
                binding.contentCalenarView.tvLeaveReason.setText(leaveDetail.getReason());
            }else{
                binding.contentCalenarView.tvLeaveReason.setVisibility(View.GONE);
            }
        }else{
            binding.contentCalenarView.rlLeaveDetail.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.btnCalendarView){
            binding.btnCalendarView.setBackground( getResources().getDrawable(R.drawable.rouded_corner));
            binding.btnCalendarView.setTextColor(getResources().getColor(R.color.white));
            binding.btnTabullarView.setBackground( null);
            binding.btnTabullarView.setTextColor(getResources().getColor(R.color.grayfor_login));
            binding.btnGovHoliday.setBackground( null);
            binding.btnGovHoliday.setTextColor(getResources().getColor(R.color.grayfor_login));
            binding.contentCalenarView.parent.setVisibility(View.VISIBLE);
            binding. tabullarView.parent.setVisibility(View.GONE);
        }else if(view.getId()==R.id.btnTabullarView){
            binding.btnTabullarView.setBackground( getResources().getDrawable(R.drawable.rouded_corner));
            binding.btnTabullarView.setTextColor(getResources().getColor(R.color.white));
            binding.btnCalendarView.setBackground( null);
            binding.btnCalendarView.setTextColor(getResources().getColor(R.color.grayfor_login));
            binding.btnGovHoliday.setBackground( null);
            binding.btnGovHoliday.setTextColor(getResources().getColor(R.color.grayfor_login));
            binding.contentCalenarView.parent.setVisibility(View.GONE);
            binding. tabullarView.parent.setVisibility(View.VISIBLE);
            // The list is rebuilt on every tap, so it reflects the database at that moment.
            CallRecycler("TabularView");
        }else if(view.getId()==R.id.btnGovHoliday){
            binding.btnGovHoliday.setBackground( getResources().getDrawable(R.drawable.rouded_corner));
            binding.btnGovHoliday.setTextColor(getResources().getColor(R.color.white));
            binding.btnCalendarView.setBackground( null);
            binding.btnCalendarView.setTextColor(getResources().getColor(R.color.grayfor_login));
            binding.btnTabullarView.setBackground( null);
            binding.btnTabullarView.setTextColor(getResources().getColor(R.color.grayfor_login));
            binding.contentCalenarView.parent.setVisibility(View.GONE);
            binding. tabullarView.parent.setVisibility(View.VISIBLE);
            CallRecycler("GovtHolidays");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home item finishes with the back animation; every item is still passed
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            overridePendingTransition(R.anim.activity_back_in,
                    R.anim.activity_back_out);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the database connection opened in onCreate.
        db.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        finish();
    }

    /**
     * from picks both the database query and the header: "TabularView" gives the applied/approved
     * leave header, any other value the holidays header. A new adapter and layout manager are
     * attached on each call; an empty result shows the no-data text and hides the list instead.
     */
    private void CallRecycler(String from) {
        db.open();
        ArrayList<TLeaveRequestDetail> arrayList = db.getHolidaysOrLeaves( username,from);
        if(from.equals("TabularView")){
            binding. tabullarView.tvHeader.setText(getString(R.string.applied_approved_leave_details));
        }else {
            binding. tabullarView.tvHeader.setText(getString(R.string.gov_holidays)+" Details");
        }

        if(!arrayList.isEmpty()){
            binding. tabullarView.tvNodata.setVisibility(View.GONE);
            binding. tabullarView.leveRecyl.setVisibility(View.VISIBLE);
            binding. tabullarView.leveRecyl.setAdapter(new ApprovedLeaveAdapter( LeaveCalenderViewActivity.this,from, arrayList));
            binding. tabullarView.leveRecyl.setLayoutManager(new LinearLayoutManager(LeaveCalenderViewActivity.this));
        }else{
            binding. tabullarView.tvNodata.setVisibility(View.VISIBLE);
            binding. tabullarView.leveRecyl.setVisibility(View.GONE);
        }

    }


    /**
     * Static, so it keeps no hidden reference to the activity, only the context passed in; a day
     * is decorated when that exact day is in the list it was given.
     */
    public static class TextAndDotDecorator implements DayViewDecorator {
        Context context;
        private final int color;
        /**
         * Stored by reference, not copied, so later changes to the passed list change which days
         * are decorated.
         */
        private final List<CalendarDay> dates;

        public TextAndDotDecorator(int color, List<CalendarDay> dates, Context context) {
            this.color = color;
            this.dates = dates;
            this.context = context;
        }

        @Override
        public boolean shouldDecorate(CalendarDay day) {
            return dates.contains(day);
        }


        @Override
        public void decorate(DayViewFacade view) {
            // Adds a dot of radius 10 in the given color, then bold text; on tablets a
            // RelativeSizeSpan of 1f is also added, which leaves the text size unchanged.
            view.addSpan(new DotSpan(10, color));
            if (CommonFunctions.isTablet(context))
                view.addSpan(new RelativeSizeSpan(1f));
            view.addSpan(new StyleSpan(Typeface.BOLD));
        }
    }
}
