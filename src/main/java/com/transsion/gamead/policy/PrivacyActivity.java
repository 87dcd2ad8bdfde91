/*
 * Shows the SDK privacy policy in a WebView under a toolbar titled "Game SDK Privacy Policy", and
 * records a "privacy"/"read" analytics event each time onCreate runs. The window draws edge to
 * edge, and the insets listener pads the content clear of both the system bars and any display
 * cutout. onDestroy blanks, detaches and destroys the WebView, and the toolbar's up arrow finishes
 * the page.
 */
package com.transsion.gamead.policy;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.transsion.gamead.R;
import com.transsion.gamead.proguard.AdAnalytics;
import com.transsion.gamead.proguard.GameAdLog;

public class PrivacyActivity extends AppCompatActivity {

    private WebView webView;

    /**
     * Takes the larger of the system-bar inset and the cutout safe inset on each side. For
     * example, a 24px status bar with an 80px safe top inset pads the top by 80; with no cutout,
     * the bar insets are used alone.
     */
    private static WindowInsetsCompat applyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        DisplayCutoutCompat cutout = insets.getDisplayCutout();
        int left = systemBars.left;
        int top = systemBars.top;
        int right = systemBars.right;
        int bottom = systemBars.bottom;

        if (null != cutout) {
            left = Math.max(left, cutout.getSafeInsetLeft());
            top = Math.max(top, cutout.getSafeInsetTop());
            right = Math.max(right, cutout.getSafeInsetRight());
            bottom = Math.max(bottom, cutout.getSafeInsetBottom());
        }

        v.setPadding(left, top, right, bottom);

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
        GameAdLog.info("GAD_Privacy", "Create Privacy Activity.");
        setContentView(R.layout.activity_privacy_web);

        // The WebView is looked up before the toolbar, so the page still loads if toolbar setup
        // throws.
        webView = findViewById(R.id.webview);

        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (null != actionBar) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle("Game SDK Privacy Policy");
            }
        } catch (Exception e) {
            // Toolbar failures are printed only; the page is shown without a title bar.
            e.printStackTrace();
        }

        // No WebViewClient or settings are changed here, so the WebView's defaults apply,
        // including JavaScript being off.
        webView.loadUrl("https://policy.example/static/h5sdk_policy/en.html");

        AdAnalytics.trackEvent("privacy", "read", "", "");
    }


    @Override
    protected final void onDestroy() {
        // Here super.onDestroy runs before the WebView teardown, the reverse of
        // PsInterstitialWebViewActivity; the teardown steps themselves are the same.
        super.onDestroy();

        GameAdLog.info("GAD_Privacy", "Close privacy page.");
        if (null != webView) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes the page, and the item is still handed to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
