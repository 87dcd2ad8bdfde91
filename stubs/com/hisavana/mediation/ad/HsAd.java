// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// Package-private base of the stand-in ad objects: keeps the request body, loads by posting
// a result to the main looper and runs the show callbacks in order.
package com.hisavana.mediation.ad;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hisavana.common.bean.AdditionalInfo;
import com.hisavana.common.bean.TAdErrorCode;
import com.hisavana.common.bean.TAdRequestBody;
import com.hisavana.common.interfacz.TAdditionalListener;

import java.util.function.Consumer;

/**
 * Shared load/show logic; events go to the request body's listener.
 */
abstract class HsAd {

    /** Source id the stand-in reports for the ads it serves. */
    static final int SOURCE = 0;

    final String unitId;
    final AdditionalInfo info = new AdditionalInfo(SOURCE);
    TAdRequestBody requestBody;
    boolean loaded;
    boolean destroyed;

    HsAd(String unitId) {
        this.unitId = unitId;
    }

    /**
     * Sets the request settings, including the event listener.
     */
    public void setRequestBody(TAdRequestBody body) {
        this.requestBody = body;
    }

    /**
     * Requests an ad; the result arrives on the main looper.
     */
    public void loadAd() {
        post(() -> {
            if (destroyed) {
                return;
            }
            TAdditionalListener l = listener();
            if (TextUtils.isEmpty(unitId)) {
                if (l != null) {
                    l.onLoadFailure(new TAdErrorCode(1, "The ad unit id is empty."), info);
                }
                return;
            }
            loaded = true;
            onLoaded();
            if (l != null) {
                l.onLoadSuccess(info);
            }
        });
    }

    /**
     * True while a loaded ad is held and not yet shown or destroyed.
     */
    public boolean hasAd() {
        return loaded && !destroyed;
    }

    /**
     * Frees the ad; pending results are not delivered.
     */
    public void destroy() {
        destroyed = true;
        loaded = false;
    }

    /** Called on the main looper when a load succeeds, before the listener hears of it. */
    void onLoaded() {
    }

    /**
     * Consumes the held ad and posts show, price and then {@code finish}; without an ad a show
     * error is posted instead.
     */
    final void postShow(Consumer<TAdditionalListener> finish) {
        final boolean hadAd = hasAd();
        loaded = false;
        post(() -> {
            TAdditionalListener l = listener();
            if (destroyed || l == null) {
                return;
            }
            if (!hadAd) {
                l.onShowError(new TAdErrorCode(2, "No ad is loaded."), info);
                return;
            }
            l.onShow(null, info);
            l.onShowed(info);
            finish.accept(l);
        });
    }

    final TAdditionalListener listener() {
        return requestBody == null ? null : requestBody.getAdditionalListener();
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
