/*
 * Shows a web-hosted BA assessment inside an in-app WebView for the current counter and user.
 * onCreate reads the visit date, username, counter id and counter code from preferences, sets up
 * the toolbar, and opens the database to fetch the journey plan entry. The page is loaded only
 * when a network is available; otherwise a toast is shown. loadWeb builds the address from the
 * counter code and username and shows a progress bar only when a page takes longer than four
 * seconds. Back navigation steps through the WebView's history before it closes the screen.
 */
package com.bratetix.lorealbaautomation.dailyactivity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bratetix.lorealbaautomation.Database.Lorealba_Database;
import com.bratetix.lorealbaautomation.R;
import com.bratetix.lorealbaautomation.constant.AlertandMessages;
import com.bratetix.lorealbaautomation.constant.CommonFunctions;
import com.bratetix.lorealbaautomation.constant.CommonString;
import com.bratetix.lorealbaautomation.delegates.PrefHelper;
import com.bratetix.lorealbaautomation.gsonGetterSetter.JourneyPlan;

import im.delight.android.webview.AdvancedWebView;

import java.util.Objects;

public class BaAssessmentActivity extends AppCompatActivity {

    ProgressBar progressBar;
    AdvancedWebView webView;
    /**
     * The handler is bound to the main looper, so the delayed runnable may touch the progress bar
     * on the UI thread.
     */
    private final Handler loaderHandler = new Handler(Looper.getMainLooper());
    private Runnable showLoaderRunnable;
    private String username;
    private String counter_code;
    private Lorealba_Database db;
    JourneyPlan jcp_Object = new JourneyPlan();
    /**
     * Shared between the page callbacks and the delayed runnable, so a load that finishes first
     * keeps the loader hidden.
     */
    private boolean pageLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ba_assessment);

        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webviewbaAssessment);
        SharedPreferences preferences = PrefHelper.getPrefs(this);
        // These values default to an empty string rather than null, so the title and URL show an
        // empty value instead of "null".
        String visit_date = preferences.getString("DATE", "");
        username = preferences.getString("USERNAME", "");
        String counter_id = preferences.getString("COUNTER_ID", "");
        counter_code = preferences.getString("COUNTER_CODE", "");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (!CommonFunctions.isTablet(this)) {
            toolbar.setTitleTextAppearance(this, R.style.changestext_sizefor_mobile);
        }
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        db = new Lorealba_Database(this);
        db.open();
        jcp_Object = db.getBIDfromJCP(username, counter_id);
        setTitle("BA Assessment - " + visit_date);
        if (CommonFunctions.checkNetIsAvailable(this)) {
            loadWeb();
        } else {
            AlertandMessages.showToastMsg(this, getString(R.string.nonetwork));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the database each time the screen returns to the foreground.
        db.open();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow is routed through the back logic, so it also moves back within the web
            // history first.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            finish();
            overridePendingTransition(R.anim.activity_back_in,
                    R.anim.activity_back_out);
        }
    }

    private void loadWeb() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Compatibility mode lets a secure page load some insecure subresources that a strict mode
        // would block.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Both values are percent-encoded, so a counter code of "A 1" is sent as c=A%201, and u
        // carries the encoded username.
        webView.loadUrl(CommonString.BA_ASSESSMENT_URL + "c=" + Uri.encode(counter_code) + "&u=" + Uri.encode(username));
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The flag is reset on every navigation, so each new page gets its own delayed
                // loader check.
                pageLoaded = false;

                // Show the loader only if the page is still loading after the delay
                showLoaderRunnable = () -> {
                    if (!pageLoaded) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                };
                // The loader appears only if the page is still unfinished after 4000 ms, so fast
                // loads never show it.
                loaderHandler.postDelayed(showLoaderRunnable, 4000);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                // Cancels the pending runnable so it cannot show the bar after the page has
                // already finished.
                loaderHandler.removeCallbacks(showLoaderRunnable);
                progressBar.setVisibility(View.GONE);
            }
        });
    }
}
