// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// Base class of ad event listeners: every event has an empty body so subclasses override
// only what they need and may call super.
package com.hisavana.common.interfacz;

import com.hisavana.common.bean.AdditionalInfo;
import com.hisavana.common.bean.TAdErrorCode;
import com.hisavana.common.bean.TAdNativeInfo;

/**
 * Receives load, show, click, close and reward events of a Hisavana ad.
 */
public class TAdditionalListener {

    public void onLoadSuccess(AdditionalInfo info) {
    }

    public void onLoadFailure(TAdErrorCode errorCode, AdditionalInfo info) {
    }

    /**
     * A load was requested.
     */
    public void onTrigger(AdditionalInfo info) {
    }

    /**
     * A show was requested.
     */
    public void onTriggerShow(AdditionalInfo info) {
    }

    public void onShow(TAdNativeInfo nativeInfo, AdditionalInfo info) {
    }

    /**
     * Sent after the show with the ad's price information.
     */
    public void onShowed(AdditionalInfo info) {
    }

    public void onShowError(TAdErrorCode errorCode, AdditionalInfo info) {
    }

    public void onClick(TAdNativeInfo nativeInfo, AdditionalInfo info) {
    }

    public void onClosed(int closeType) {
    }

    /**
     * The user earned the reward of a rewarded ad.
     */
    public void onRewarded() {
    }
}
