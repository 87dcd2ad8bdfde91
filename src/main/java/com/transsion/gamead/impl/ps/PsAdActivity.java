/*
 * Shows a cached offline interstitial ad and reports outcomes through the shared
 * AdManagerHolder.callbackHandler, whose cacheManager.adInfo is read both in onCreate and on the
 * install click. onCreate draws edge to edge, binds views, posts AppNameLinesRunnable, then checks
 * the ad info and its image files. It fills the page only when all of them are present, and
 * otherwise reports a negative code and finishes. onCreate overwrites the stored "adInfo"
 * preference on every path, failures included, because finish() does not return early. Install
 * clicks branch on openType, while close and back both report 20.
 */
package com.transsion.gamead.impl.ps;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.transsion.gamead.R;
import com.transsion.gamead.UtSupport;
import com.transsion.gamead.bean.AdInfoBean;
import com.transsion.gamead.proguard.AdCacheManager;
import com.transsion.gamead.proguard.AdExecutor;
import com.transsion.gamead.proguard.GameAdLog;
import com.transsion.gamead.proguard.AdManagerHolder;
import com.transsion.gamead.proguard.ClickNotifyTask;
import com.transsion.gamead.proguard.InterstitialCallbackHandler;
import com.transsion.gamecore.util.EncryptSP;

import java.io.File;

/**
 * Offline ad page. It reads ad info from AdManagerHolder.callbackHandler.cacheManager.adInfo and
 * loads images from files under getFilesDir()/ad/<planId>. Results go to handleResult: 10 when the ad is
 * shown, -10 when ad info is null, -20 when the directory or an image is missing, and 20 on close
 * or back.
 */
public class PsAdActivity extends Activity {

    private TextView btnClose;
    private TextView btnInstall;
    private ImageView ivAppDesc;
    private ImageView ivAppIcon;
    /**
     * These four views are package-private because AppNameLinesRunnable reads them directly.
     */
    TextView tvAppName;
    private TextView tvAppDesc;
    LinearLayout llFromView;
    ConstraintLayout rootView;
    private TextView tvSourceName;
    private ImageView ivStore;

    /**
     * Set only in onCreate and read by applyInsets to decide the bottom padding.
     */
    private int orientation;

    /**
     * Pads the decor view by the system-bar insets because the window draws behind them. In
     * landscape the bottom is left at 0: with bars (0, 48, 0, 96) portrait pads the bottom by 96
     * and landscape by 0.
     */
    private WindowInsetsCompat applyInsets(View v, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, 0);
        } else {
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
        }
        return insets;
    }

    private void bindClicks() {
        btnClose.setOnClickListener(view -> {
            onCloseClick(view);
        });
        btnInstall.setOnClickListener(view -> {
            onInstallClick(view);
        });
    }

    /**
     * Reports 20 before finishing, so the callback fires even though the page closes right after.
     */
    private void onCloseClick(View view) {
        AdManagerHolder.callbackHandler.handleResult(20, null);
        finish();
    }

    /**
     * Loads through the application context, so the request follows the application lifecycle
     * rather than this activity's. Only the app icon is loaded with isRound, which applies 16dp
     * RoundedCorners.
     */
    private void loadImage(File file, ImageView imageView, boolean isRound) {
        RequestManager requestManager = Glide.with(getApplicationContext());

        // Round only this request; the application-wide request manager keeps its defaults
        RequestBuilder<Drawable> requestBuilder = requestManager.load(file);
        if (isRound) {
            requestBuilder = requestBuilder.apply(new RequestOptions().transform(new RoundedCorners(UtSupport.dpToPx(this, 16.0F))));
        }
        requestBuilder.into(imageView);
    }

    /**
     * Dispatches on adInfo.openType. Every handled branch queues a ClickNotifyTask and calls
     * reportResult, whose first argument is 1 on success paths and 0 on failure paths, and whose
     * third argument echoes the branch type. Failure codes are -10 for an empty link, -20 for an
     * exception and -30 when nothing resolves the deep link. Any openType other than null, 1, 2 or
     * 3 does nothing.
     */
    private void onInstallClick(View view) {
        AdCacheManager adCacheManager = AdManagerHolder.callbackHandler.cacheManager;
        Integer openType = adCacheManager.adInfo.openType;

        // A missing openType is handled the same as 1, which only notifies and reports without
        // opening anything.
        if (openType == null || 1 == openType) {
            ClickNotifyTask clickNotifyTask = new ClickNotifyTask(adCacheManager);
            AdExecutor.executor.execute(clickNotifyTask);

            adCacheManager.reportResult(1, null, 1);
        } else if (2 == openType) {
            String deepLink = adCacheManager.adInfo.link;
            if (!TextUtils.isEmpty(deepLink)) {
                try {
                    Uri uri = Uri.parse(deepLink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    PackageManager packageManager = adCacheManager.context.getPackageManager();
                    // Checking resolveActivity first avoids the exception startActivity throws
                    // when no app handles the URI, reporting -30 instead.
                    if (intent.resolveActivity(packageManager) != null) {
                        // NEW_TASK is needed because the activity is started from
                        // adCacheManager.context rather than from this activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        adCacheManager.context.startActivity(intent);

                        adCacheManager.reportResult(1, null, 2);
                    } else {
                        adCacheManager.reportResult(0, -30, 2);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    GameAdLog.error("GAD_Interstitial", "Can not open this link.");
                    adCacheManager.reportResult(0, -20, 2);
                }
            } else {
                GameAdLog.error("GAD_Interstitial", "Can not find deep link path.");
                adCacheManager.reportResult(0, -10, 2);
            }

            // The click notification is queued whatever the deep-link outcome, after the result is
            // reported.
            ClickNotifyTask clickNotifyTask = new ClickNotifyTask(adCacheManager);
            AdExecutor.executor.execute(clickNotifyTask);
        } else if (3 == openType) {
            String webUrl = adCacheManager.adInfo.link;
            if (!TextUtils.isEmpty(webUrl)) {
                try {
                    Intent intent = new Intent(adCacheManager.context, PsInterstitialWebViewActivity.class);
                    // The URL travels in the "link" extra, which PsInterstitialWebViewActivity
                    // reads and finishes without.
                    intent.putExtra("link", webUrl);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    adCacheManager.context.startActivity(intent);

                    adCacheManager.reportResult(1, null, 3);
                } catch (Exception e) {
                    e.printStackTrace();
                    adCacheManager.reportResult(0, -20, 3);
                    GameAdLog.error("GAD_Interstitial", "Can not open web view activity!");
                }
            } else {
                adCacheManager.reportResult(0, -10, 3);
                GameAdLog.error("GAD_Interstitial", "Can not find web url.");
            }

            ClickNotifyTask clickNotifyTask = new ClickNotifyTask(adCacheManager);
            AdExecutor.executor.execute(clickNotifyTask);
        }
    }

    @Override
    public final void onBackPressed() {
        // Reports 20 before the default back handling finishes the activity.
        AdManagerHolder.callbackHandler.handleResult(20, null);
        super.onBackPressed();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration config = getResources().getConfiguration();
        // Captured once here for applyInsets; this code does not update it after a configuration
        // change.
        orientation = config.orientation;
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // With the decor no longer fitting system windows, content draws under the bars; the
        // insets listener below restores padding.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_ps_ad);
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (v, insets) -> {
            return applyInsets(v, insets);
        });
        GameAdLog.debug("GAD_Interstitial", "Open offline ad show page.");

        btnClose = findViewById(R.id.btn_close);
        btnInstall = findViewById(R.id.btn_install);
        ivAppDesc = findViewById(R.id.iv_app_desc);
        ivAppIcon = findViewById(R.id.iv_app_icon);
        tvAppName = findViewById(R.id.tv_app_name);
        tvAppDesc = findViewById(R.id.tv_app_desc);
        llFromView = findViewById(R.id.ll_from_view);
        rootView = findViewById(R.id.root_view);
        tvSourceName = findViewById(R.id.tv_source_name);
        ivStore = findViewById(R.id.iv_store);

        // Posting defers the line-count check until after the current main-thread work, when
        // layout has had a chance to run.
        tvAppName.post(new AppNameLinesRunnable(this));

        bindClicks();

        InterstitialCallbackHandler interstitialCallbackHandler = AdManagerHolder.callbackHandler;
        AdInfoBean adInfo = interstitialCallbackHandler.cacheManager.adInfo;
        // Without ad info nothing can be shown, so -10 is reported and the page closes.
        if (null == adInfo) {
            GameAdLog.error("GAD_Interstitial", "Can not parse ad info in ad activity. Close page.");
            interstitialCallbackHandler.handleResult(-10, "Can not parse ad info in ad activity.");
            finish();
        } else {
            String planId = adInfo.planId;
            GameAdLog.secretDebug("GAD_Interstitial", "Offline ad plan id = " + planId);

            // Images live under files/ad/<planId>; a null planId concatenates to the literal
            // segment "null".
            File adFileDir = new File(getFilesDir(), "ad/" + planId);
            if (adFileDir.exists()) {
                GameAdLog.secretDebug("GAD_Interstitial", "Load offline ad file while show.");
                File iconFile = new File(adFileDir, adInfo.iconName);
                File appDescFile = new File(adFileDir, adInfo.imageName);
                // Starts true so an ad without a source icon is not blocked; the file is required
                // only when a name is given.
                boolean sourceIconReady = true;
                File sourceIconFile = null;
                if (!TextUtils.isEmpty(adInfo.sourceIcon)) {
                    sourceIconFile = new File(adFileDir, adInfo.sourceIcon);
                    sourceIconReady = sourceIconFile.exists();
                }

                // The icon, description image and any named source icon must all exist, or the ad
                // is reported as -20 instead of being partly shown.
                if (iconFile.exists() && appDescFile.exists() && sourceIconReady) {
                    loadImage(appDescFile, ivAppDesc, false);
                    if (null != sourceIconFile) {
                        loadImage(sourceIconFile, ivStore, false);
                    }
                    loadImage(iconFile, ivAppIcon, true);

                    tvAppName.setText(adInfo.appName);
                    tvAppDesc.setText(adInfo.appDesc);
                    String btn = adInfo.button;
                    // An empty button label or source name keeps the text from the layout.
                    if (!TextUtils.isEmpty(btn))
                        btnInstall.setText(btn);
                    if (!TextUtils.isEmpty(adInfo.sourceName))
                        tvSourceName.setText(adInfo.sourceName);

                    // 10 is reported only after every view has been filled.
                    interstitialCallbackHandler.handleResult(10, null);
                } else {
                    GameAdLog.error("GAD_Interstitial", "Can not find image file while show offline ad.");
                    interstitialCallbackHandler.handleResult(-20, "Can not find image file while show offline ad.");
                    finish();
                }
            } else {
                GameAdLog.error("GAD_Interstitial", "Can not find ad file directory while show offline ad.");
                interstitialCallbackHandler.handleResult(-20, "Can not find ad file directory while show offline ad.");
                finish();
            }
        }

        // Clear the cached ad info
        EncryptSP.putString("adInfo", "");
    }

    @Override
    protected final void onDestroy() {
        GameAdLog.debug("GAD_Interstitial", "Offline ad activity on destroy.");
        super.onDestroy();
    }
}
