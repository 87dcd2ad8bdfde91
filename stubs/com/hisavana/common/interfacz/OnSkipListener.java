// Stand-in for the Hisavana SDK (not the real library), written from the SDK's calls.
// Callback interface for the end of a splash ad (skip click or countdown end).
package com.hisavana.common.interfacz;

/**
 * Told when a splash ad's skip button is clicked or its countdown ends.
 */
public interface OnSkipListener {

    void onClick();

    void onTimeReach();
}
