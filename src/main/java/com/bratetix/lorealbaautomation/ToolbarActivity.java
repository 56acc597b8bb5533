/*
 * Base for screens made only of a toolbar. Subclasses supply the title through screenTitle, and
 * this class sets up the toolbar, its up arrow and the back animation.
 */
package com.bratetix.lorealbaautomation;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bratetix.lorealbaautomation.constant.CommonFunctions;

/**
 * A screen that is only its toolbar, with up and a title, closed by back: the screens that the app
 * opens whose content this code does not hold.
 */
public abstract class ToolbarActivity extends AppCompatActivity {

    protected abstract String screenTitle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // On screens below the large size class, the title uses the changestext_sizefor_mobile
        // text appearance.
        if (!CommonFunctions.isTablet(this)) {
            toolbar.setTitleTextAppearance(this, R.style.changestext_sizefor_mobile);
        }
        // getSupportActionBar is non-null here because setSupportActionBar has already run.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(screenTitle());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it closes the screen with the same
            // animation as the system back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }
}
