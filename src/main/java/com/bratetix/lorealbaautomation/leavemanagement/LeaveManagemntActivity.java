/*
 * Hub screen for leaves that shows the user's leave ledger and links to applying for leave and to
 * the calendar status screen. An optional "FROM" intent extra switches it to ledger-only mode: any
 * non-empty value hides the apply card and changes the title. onCreate reads that extra before
 * calling iduserinterface, which depends on it and also loads the user name used in the title.
 * onResume rereads the ledger from the local database each time the screen comes to the front,
 * including after returning from the screens opened here.
 */
package com.bratetix.lorealbaautomation.leavemanagement;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bratetix.lorealbaautomation.Database.Lorealba_Database;
import com.bratetix.lorealbaautomation.R;
import com.bratetix.lorealbaautomation.constant.CommonFunctions;
import com.bratetix.lorealbaautomation.databinding.ActivityLeaveManagemntBinding;
import com.bratetix.lorealbaautomation.delegates.PrefHelper;
import com.bratetix.lorealbaautomation.gsonGetterSetter.leaves.TLeaveLedgerSummary;

import java.util.Objects;

public class LeaveManagemntActivity extends AppCompatActivity implements View.OnClickListener {

    String visit_date, username, counter_Id;
    Lorealba_Database db;
    /**
     * Empty means the full management screen; it stays empty when the extra is absent, so later
     * isEmpty checks never see null.
     */
    String from ="";
    private ActivityLeaveManagemntBinding binding = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLeaveManagemntBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        db = new Lorealba_Database(this);
        db.open();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (!CommonFunctions.isTablet(LeaveManagemntActivity.this)) {
            toolbar.setTitleTextAppearance(LeaveManagemntActivity.this, R.style.changestext_sizefor_mobile);
        }
        if(getIntent().getStringExtra("FROM")!=null){
            from  =  getIntent().getStringExtra("FROM");
        }

        // Must run after from is set and before setTitle, because it reads from to show or hide
        // the apply card and sets the username that the title uses.
        iduserinterface();
        setTitle(from.isEmpty()?"Leave Management - "+username:"Leave Ledger - "+username);
    }

    private void iduserinterface() {
        SharedPreferences shared = PrefHelper.getPrefs(  LeaveManagemntActivity.this);
        counter_Id = shared.getString("COUNTER_ID", "");
        username = shared.getString("USERNAME", "");
        visit_date = shared.getString("DATE", "");

        if(!from.isEmpty()) {
            // INVISIBLE hides the card but keeps its space in the layout; an invisible view does
            // not receive taps, so its click listener has no effect in this mode.
            binding.contentLeave.cardApplyLeave.setVisibility(View.INVISIBLE);
        }else {
            binding.contentLeave.cardApplyLeave.setVisibility(View.VISIBLE);
        }

        binding.contentLeave.cardApplyLeave.setOnClickListener(this);
        binding.contentLeave.cardLeaveStatus.setOnClickListener(this);
        db.open();
    }



    @Override
    protected void onResume() {
        // Runs after onCreate and on every return to the screen, so the ledger figures are
        // reloaded each time.
        super.onResume();
        db.open();
        leaveLedgerDetails();
    }

    @Override
    public void onClick(View view) {
        // The apply card opens the apply screen with the forward animation; the status card opens
        // the calendar screen with the default transition.
        if(view.getId()==R.id.card_apply_leave){
            startActivity(new Intent(LeaveManagemntActivity.this, ApplyForLeaveActivity.class));
            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
        }else if(view.getId()==R.id.card_leave_status){
            startActivity(new Intent(LeaveManagemntActivity.this, LeaveCalenderViewActivity.class));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            overridePendingTransition(R.anim.activity_back_in,
                    R.anim.activity_back_out);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The back animation is applied after the superclass has started finishing the activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        finish();
    }

    /**
     * Fills three ledger sections: personal (getLeaveLedger with true), emergency (with false) and
     * a total from getLeaveLedgerTotal. Each section is shown only when its summary is non-null,
     * and its numbers are displayed through toString.
     */
    private void leaveLedgerDetails() {
        db.open();
        TLeaveLedgerSummary personalLedger = db.getLeaveLedger( username,true);
        TLeaveLedgerSummary totalLedger = db.getLeaveLedgerTotal( username);
        binding.contentLeave.tvHeader.setText(getString(R.string.leaveLedgerDetails));
        if(personalLedger !=null){
            binding.contentLeave.rlPersonalLeave.setVisibility(View.VISIBLE);
            binding.contentLeave.tvPersonalLeave.setText(personalLedger.getLeaveType());
            binding.contentLeave.earnedleaveTV.setText(personalLedger.getEarned().toString());
            binding.contentLeave.takenmonthleaveTV.setText(personalLedger.getTakenThisMonth().toString());
            binding.contentLeave.totleavetakenTV.setText(personalLedger.getTotalLeavesTaken().toString());
            binding.contentLeave.balanceleaveTV.setText(personalLedger.getBalance().toString());
        }else{
            binding.contentLeave.rlPersonalLeave.setVisibility(View.GONE);
        }

        TLeaveLedgerSummary emergencyLedger = db.getLeaveLedger( username,false);
        if(emergencyLedger !=null){
            binding.contentLeave.rlEmrLeave.setVisibility(View.VISIBLE);
            binding.contentLeave.tvEmrLeave.setText(emergencyLedger.getLeaveType());
            binding.contentLeave.earnedleaveSLTV.setText(emergencyLedger.getEarned().toString());
            binding.contentLeave.takenmonthleaveSLTV.setText(emergencyLedger.getTakenThisMonth().toString());
            binding.contentLeave.totleavetakenSLTV.setText(emergencyLedger.getTotalLeavesTaken().toString());
            binding.contentLeave.balanceleaveSLTV.setText(emergencyLedger.getBalance().toString());
        }else{
            binding.contentLeave.rlEmrLeave.setVisibility(View.GONE);
        }

        if(totalLedger!=null){
            binding.contentLeave.rlTotalLeave.setVisibility(View.VISIBLE);
            binding.contentLeave.totleavetakentot.setText(totalLedger.getTotalLeavesTaken().toString());
            binding.contentLeave.takenmonthleaveTotTV.setText(totalLedger.getTakenThisMonth().toString());
            binding.contentLeave.earnedleaveTotalTV.setText(totalLedger.getEarned().toString());
            binding.contentLeave.balanceleaveTotTV.setText(totalLedger.getBalance().toString());
        }else{
            binding.contentLeave.rlTotalLeave.setVisibility(View.GONE);
        }

        // The overall ledger block and the no-data message depend only on the personal and
        // emergency summaries, so a non-null total alone still leaves the ledger hidden and the
        // no-data text shown.
        if(emergencyLedger==null && personalLedger==null){
            binding.contentLeave.rlLeaveLeadger.setVisibility(View.GONE);
            binding.contentLeave.tvNodata.setVisibility(View.VISIBLE);
        }else{
            binding.contentLeave.tvNodata.setVisibility(View.GONE);
            binding.contentLeave.rlLeaveLeadger.setVisibility(View.VISIBLE);
        }
    }
}
