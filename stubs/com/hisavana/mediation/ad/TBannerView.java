// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// A FrameLayout banner: loadAd posts load success then show for a non-empty unit id, or a
// load failure for an empty one, to the request body's listener.
package com.hisavana.mediation.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.hisavana.common.bean.AdditionalInfo;
import com.hisavana.common.bean.TAdErrorCode;
import com.hisavana.common.bean.TAdRequestBody;
import com.hisavana.common.interfacz.TAdditionalListener;

/**
 * Banner view for one ad unit; the banner is shown in this view as soon as it loads.
 */
public class TBannerView extends FrameLayout {

    private final AdditionalInfo info = new AdditionalInfo(HsAd.SOURCE);
    private String unitId;
    private int adSize;
    private int bannerType;
    private TAdRequestBody requestBody;
    private boolean destroyed;

    public TBannerView(Context context) {
        super(context);
    }

    public void setAdSize(int adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    /**
     * Sets the request settings, including the event listener.
     */
    public void setRequestBody(TAdRequestBody body) {
        this.requestBody = body;
    }

    /**
     * Requests a banner; the result arrives on the main looper.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            TAdditionalListener l = listener();
            if (destroyed || l == null) {
                return;
            }
            if (TextUtils.isEmpty(unitId)) {
                l.onLoadFailure(new TAdErrorCode(1, "The ad unit id is empty."), info);
                return;
            }
            l.onLoadSuccess(info);
            // The banner shows in this view once loaded, unless the load callback tore it down.
            if (!destroyed && listener() == l) {
                l.onShow(null, info);
            }
        });
    }

    /**
     * Frees the banner; pending results are not delivered.
     */
    public void destroy() {
        destroyed = true;
    }

    private TAdditionalListener listener() {
        return requestBody == null ? null : requestBody.getAdditionalListener();
    }
}
