/*
 * Lists the surveys of one type ("BA", or "Counter" for any other type) for the logged-in user and
 * counter, and lets the user open one that is not yet done. onCreate reads the visit date,
 * username and counter id from preferences and looks up the matching journey plan entry. It then
 * loads the survey rows already saved for that plan and date, and falls back to the master survey
 * list for the type when none are saved. The inner adapter reads the activity's database,
 * SurveyType, username and counter_id fields to mark finished surveys and to launch
 * BASurveyActivity for the rest.
 */
package com.bratetix.lorealbaautomation.dailyactivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratetix.lorealbaautomation.Database.Lorealba_Database;
import com.bratetix.lorealbaautomation.R;
import com.bratetix.lorealbaautomation.constant.AlertandMessages;
import com.bratetix.lorealbaautomation.constant.CommonFunctions;
import com.bratetix.lorealbaautomation.delegates.PrefHelper;
import com.bratetix.lorealbaautomation.gsonGetterSetter.JourneyPlan;
import com.bratetix.lorealbaautomation.gsonGetterSetter.MasterSurvey;

import java.util.ArrayList;
import java.util.List;

public class BASurveyListActivity extends AppCompatActivity {

    Toolbar toolbar;
    RecyclerView BAListView;
    Lorealba_Database db;
    BASurveyListAdapter adapter;
    ArrayList<MasterSurvey> listDataHeader;
    Context _context;
    String SurveyType;
    List<Integer> checkHeaderArray = new ArrayList<>();
    boolean checkflag = true;
    String counter_id = "", username, date;
    private SharedPreferences preferences;
    /**
     * Holds an empty placeholder until onCreate replaces it with the entry looked up from the
     * database.
     */
    JourneyPlan jcp_Object = new JourneyPlan();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ba_survey_list);
        _context = this;

        preferences = PrefHelper.getPrefs(this);

        // The date and username default to null when absent, and flow unchanged into the title and
        // the queries below.
        date = preferences.getString("DATE", null);
        username = preferences.getString("USERNAME", null);
        counter_id = preferences.getString("COUNTER_ID", "");

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (!CommonFunctions.isTablet(_context)) {

            toolbar.setTitleTextAppearance(_context, R.style.changestext_sizefor_mobile);
        }

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BAListView = findViewById(R.id.ba_survey_list);

        db = new Lorealba_Database(_context);
        db.open();
        // The journey plan entry for this user and counter is the key the saved-survey query
        // filters on.
        jcp_Object = db.getBIDfromJCP(username, counter_id);

        // SurveyType is only assigned when the launching intent carries the extra.
        if (getIntent().getStringExtra("SurveyType") != null) {
            SurveyType = getIntent().getStringExtra("SurveyType");
        }

        // The comparison ignores case, so "ba" also selects BA surveys, and every other value is
        // treated as a counter survey.
        if (SurveyType.equalsIgnoreCase("BA")) {
            db.open();
            listDataHeader = db.getBASurveySavedData("BA", jcp_Object, date);
        } else {
            db.open();
            listDataHeader = db.getBASurveySavedData("Counter", jcp_Object, date);
        }
        // An empty saved list means nothing is stored yet for this plan and date, so the full
        // survey master list for the type is shown instead.
        if (listDataHeader.isEmpty()) {
            if (SurveyType.equalsIgnoreCase("BA")) {
                db.open();
                listDataHeader = db.getSurveyData("BA");
            } else {
                db.open();
                listDataHeader = db.getSurveyData("Counter");
            }
        }

        // The adapter keeps a reference to this same list rather than its own copy.
        adapter = new BASurveyListAdapter(_context, listDataHeader);
        BAListView.setLayoutManager(new LinearLayoutManager(_context));
        BAListView.setAdapter(adapter);
        // BA lists are titled with the username, and counter lists with the visit date.
        if (SurveyType.equalsIgnoreCase("BA")) {
            setTitle("BA Survey List - " + username);
        } else {
            setTitle("Counter Survey List - " + date);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Only the type is refreshed on resume; the list and its adapter are not rebuilt here.
        if (getIntent().getStringExtra("SurveyType") != null) {
            SurveyType = getIntent().getStringExtra("SurveyType");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The toolbar's up arrow closes the screen with the reverse transition, and the event is
        // still passed on to the superclass.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.activity_back_in,
                    R.anim.activity_back_out);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.activity_back_in,
                R.anim.activity_back_out);
    }

    /**
     * Binds each survey to a card showing its name and a completion icon, and routes taps either
     * to a toast or to the survey screen.
     */
    private class BASurveyListAdapter extends RecyclerView.Adapter<BASurveyListAdapter.ViewHolder> {
        Context context;
        ArrayList<MasterSurvey> listDataHeader;

        public BASurveyListAdapter(Context context, ArrayList<MasterSurvey> listDataHeader) {
            this.context = context;
            this.listDataHeader = listDataHeader;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_ba_survey_list_view, parent, false);

            return new ViewHolder(listItem);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {

            MasterSurvey object = listDataHeader.get(pos);
            holder.surveyName.setText(object.getSurveyName().trim());
            // The view id is overwritten with the adapter position, so row 2's name view gets id
            // 2.
            holder.surveyName.setId(pos);

            db.open();
            // An upload status of 1 on the loaded row marks the survey as done. Otherwise the
            // database is asked whether this survey was completed for the same type, user and
            // counter.
            if (object.getUploadStatus() == 1) {
                holder.complete_icon.setVisibility(View.VISIBLE);
                holder.complete_icon.setId(pos);
                db.open();
            } else {
                boolean res = db.getSurveyUploadStatus(SurveyType, object.getSurveyId().toString(), username, counter_id);
                if (res) {
                    holder.complete_icon.setVisibility(View.VISIBLE);
                    holder.complete_icon.setId(pos);
                } else {

                    holder.complete_icon.setVisibility(View.GONE);
                    holder.complete_icon.setId(pos);
                }
            }

            // The completion check is repeated at tap time, so a survey finished after the row was
            // bound still shows the toast instead of reopening.
            holder.cardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    db.open();
                    if (object.getUploadStatus() == 1) {
                        AlertandMessages.showToastMsg(context, "Survey Already Done");
                    } else {
                        boolean res = db.getSurveyUploadStatus(SurveyType, object.getSurveyId().toString(), username, counter_id);
                        if (res) {
                            AlertandMessages.showToastMsg(context, "Survey Already Done");
                        } else {
                            // The survey id and type are passed as strings; the list closes itself
                            // so it is built fresh from the database the next time it is opened.
                            startActivity(new Intent(context, BASurveyActivity.class).putExtra("SurveyId", listDataHeader.get(pos).getSurveyId().toString()).putExtra("SurveyType", SurveyType));
                            overridePendingTransition(R.anim.activity_back_in,
                                    R.anim.activity_back_out);
                            finish();
                        }
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            return listDataHeader.size();
        }

        /**
         * Caches the name text, the clickable card and the completion icon of one inflated row.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView surveyName;
            CardView cardView;
            ImageView complete_icon;

            public ViewHolder(View itemView) {
                super(itemView);
                surveyName = itemView.findViewById(R.id.survey_name);
                cardView = itemView.findViewById(R.id.survey_view);
                complete_icon = itemView.findViewById(R.id.complete_img);
            }
        }
    }
}
