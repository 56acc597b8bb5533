/*
 * Builds the start screen in code as a vertical column of buttons, one per screen, with no layout
 * file. Each button holds an Intent made once in onCreate and starts it on every tap. The survey
 * list and leave screens each appear twice with different extras, so one activity serves two
 * entries.
 */
package com.bratetix.lorealbaautomation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bratetix.lorealbaautomation.dailyactivity.BASurveyListActivity;
import com.bratetix.lorealbaautomation.dailyactivity.BaAssessmentActivity;
import com.bratetix.lorealbaautomation.dailyactivity.CounterProfileActivity;
import com.bratetix.lorealbaautomation.dailyactivity.DamagedCategoryActivity;
import com.bratetix.lorealbaautomation.leavemanagement.LeaveManagemntActivity;

/**
 * The app's start: a button per screen, opened with the extras it reads. The signed-in state
 * (USERNAME, RIGHTNAME, COUNTER_ID, COUNTER_CODE, DATE) is read from PrefHelper's preferences.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Created at the start of onCreate; addButton appends to it, so it must exist before the first
     * addButton call.
     */
    private LinearLayout buttons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.VERTICAL);
        addButton("Counter Profile", new Intent(this, CounterProfileActivity.class));
        addButton("BA Survey", new Intent(this, BASurveyListActivity.class).putExtra("SurveyType", "BA"));
        addButton("Counter Survey", new Intent(this, BASurveyListActivity.class).putExtra("SurveyType", "Counter"));
        addButton("BA Assessment", new Intent(this, BaAssessmentActivity.class));
        addButton("Damaged Stock", new Intent(this, DamagedCategoryActivity.class));
        addButton("Leave Management", new Intent(this, LeaveManagemntActivity.class));
        addButton("Leave Ledger", new Intent(this, LeaveManagemntActivity.class).putExtra("FROM", "Ledger"));
        setContentView(buttons);
    }

    private void addButton(String label, Intent intent) {
        Button button = new Button(this);
        button.setText(label);
        // The lambda keeps this same Intent object, so every tap starts the screen with the extras
        // given here.
        button.setOnClickListener(v -> startActivity(intent));
        buttons.addView(button);
    }
}
