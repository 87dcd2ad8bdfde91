/*
 * App-open show events; failures arrive through the inherited onAdError.
 */
package com.transsion.gamead;

public interface OnOpenAppShowListener extends OnOpenAppErrorListener {

    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
