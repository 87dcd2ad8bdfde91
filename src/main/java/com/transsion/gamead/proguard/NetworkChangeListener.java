/*
 * Callback that receives the NetworkType reported after a network change.
 */
package com.transsion.gamead.proguard;

public interface NetworkChangeListener {
    void onNetworkChanged(NetworkType networkType);
}
