/*
 * Shows a two-card menu for the damaged stock section of the current visit, headed by the counter
 * code and id from shared preferences. Both cards open DamagedActivity and tell it which branch to
 * show through the "OBJECT" string extra: "1" for the damaged_stock_img card and "0" for the
 * returnto_distributor_damaged card.
 */
package com.bratetix.lorealbaautomation.dailyactivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.bratetix.lorealbaautomation.Database.Lorealba_Database;
import com.bratetix.lorealbaautomation.R;
import com.bratetix.lorealbaautomation.constant.CommonFunctions;
import com.bratetix.lorealbaautomation.delegates.PrefHelper;

public class DamagedCategoryActivity extends AppCompatActivity implements View.OnClickListener {

    String _path;
    String _pathforcheck;
    Context context;
    String counter_id;
    String username;
    String visit_date;
    Lorealba_Database db;
    private SharedPreferences preferences;
    AlertDialog alert;

    CardView returnto_distributor_damaged, damaged_stock_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_damaged_category);
        context = this;
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Missing keys become empty strings, so the header still renders, just with blank code or
        // id.
        preferences = PrefHelper.getPrefs(this);
        counter_id = preferences.getString("COUNTER_ID", "");
        visit_date = preferences.getString("DATE", "");
        username = preferences.getString("USERNAME", "");

        returnto_distributor_damaged = findViewById(R.id.returnto_distributor_damaged);
        damaged_stock_img = findViewById(R.id.damaged_stock_img);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (!CommonFunctions.isTablet(this)) {
            toolbar.setTitleTextAppearance(this, R.style.changestext_sizefor_mobile);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Damaged Stock Category" + " - " + visit_date);

        String code = preferences.getString("COUNTER_CODE", "");

        TextView txt_counter_code = findViewById(R.id.txt_counter_code);
        txt_counter_code.setText("Counter Code - " + code + " / Id - " + counter_id);

        damaged_stock_img.setOnClickListener(this);
        returnto_distributor_damaged.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
       // The extra is put as a String, so DamagedActivity has to read it with getStringExtra
       // rather than as a number.
       if (v.getId() == R.id.damaged_stock_img) {

            Intent intent = new Intent(context, DamagedActivity.class);
            intent.putExtra("OBJECT", "1");
            startActivity(intent);


        } else if (v.getId() == R.id.returnto_distributor_damaged) {

            Intent intent = new Intent(context, DamagedActivity.class);
            intent.putExtra("OBJECT", "0");
            startActivity(intent);


        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {

            // The exit animation is set before finish, and super still runs afterwards with the
            // same item.
            this.overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
            finish();


        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed finishes the activity by default; the lines after it give back the
        // same exit animation the home button uses.
        super.onBackPressed();

        this.overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        finish();
    }


}
