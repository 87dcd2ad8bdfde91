package com.google.android.gms.ads;

import android.app.Activity;

/**
 * Test stand-in for the activity in which the ad network shows its full-screen ads (the AdMob
 * stand-in draws an overlay instead and starts none). Only its name matters: the SDK watches it.
 */
public class AdActivity extends Activity {
}
