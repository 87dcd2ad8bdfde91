/*
 * Lifecycle callbacks of a shown ad, from show through to close or failure.
 */
package com.transsion.gamead;

/**
 * Receives the events of a shown ad.
 */
public interface GameAdShowListener {

    void onShow();

    void onAdImpression();

    void onClick();

    void onClose();

    void onShowFailed(int code, String message);
}
