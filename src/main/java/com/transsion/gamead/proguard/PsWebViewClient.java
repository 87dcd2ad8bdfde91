package com.transsion.gamead.proguard;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;

import com.transsion.gamead.impl.ps.PsInterstitialWebViewActivity;

public final class PsWebViewClient extends WebViewClient {
    public final PsInterstitialWebViewActivity activity;

    public PsWebViewClient(PsInterstitialWebViewActivity psInterstitialWebViewActivity) {
        this.activity = psInterstitialWebViewActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Returns true for any scheme other than http or https, so only web URLs load inside the
        // WebView.
        return !str.startsWith("http:") && !str.startsWith("https:");
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        ActionBar supportActionBar = this.activity.getSupportActionBar();
        if (supportActionBar != null) {
            // When a page finishes, its title is passed to the action bar's setTitle, but only when the
            // activity has an action bar.
            supportActionBar.setTitle(webView.getTitle());
        }
    }
}
