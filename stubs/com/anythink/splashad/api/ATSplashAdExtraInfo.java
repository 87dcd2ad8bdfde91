// Stand-in for the AnyThink/TopOn SDK (not the real library), written from the SDK's calls.
// Extra data handed to the splash dismiss callback; the SDK only passes it through.
package com.anythink.splashad.api;

/**
 * Extra information about how a splash ad was dismissed.
 */
public class ATSplashAdExtraInfo {
}
