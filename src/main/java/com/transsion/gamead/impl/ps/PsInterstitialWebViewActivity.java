/*
 * Opens an ad link inside an in-app WebView for PsAdActivity's openType 3 branch. onCreate draws
 * edge to edge, sets up a toolbar with an up button, configures the WebView and loads the "link"
 * extra. With no intent or an empty link it finishes at once. onDestroy blanks, detaches and
 * destroys the WebView before the activity is torn down.
 */
package com.transsion.gamead.impl.ps;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.transsion.gamead.R;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.PsWebViewClient;

public class PsInterstitialWebViewActivity extends AppCompatActivity {

    private WebView webView;

    /**
     * Unlike PsAdActivity's landscape case, all four sides are padded by the system-bar insets.
     */
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        return insets;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (v, insets) -> {
            return applyWindowInsets(v, insets);
        });
        setContentView(R.layout.activity_ps_interstitial_web);

        // Toolbar setup is wrapped so that a missing toolbar, or setSupportActionBar rejecting a
        // window that already has an action bar, is only logged.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            GameAdLog.debug("GAD_Interstitial", "Can not find toolr bar.");
        }

        webView = findViewById(R.id.webview);
        // PsWebViewClient receives this activity, so page navigation is handled there rather than
        // by an external browser.
        webView.setWebViewClient(new PsWebViewClient(this));
        WebSettings settings = webView.getSettings();
        // File access is switched off while JavaScript is switched on for the ad page.
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        Intent intent = getIntent();
        // Both a missing intent and an empty link close the page, so an empty WebView is never
        // left on screen.
        if (null != intent) {
            String link = intent.getStringExtra("link");
            if (!TextUtils.isEmpty(link)) {
                webView.loadUrl(link);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected final void onDestroy() {
        // Loads a blank page and clears history to stop the current content, then removes the view
        // from its parent before destroy() and drops the reference.
        if (null != webView) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the page, and the item is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
