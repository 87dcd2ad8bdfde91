/*
 * Stand-in for the Pine vendor add-on (not the real library), written from the SDK's calls.
 * A hook that the add-on calls with the ad unit id of each observed AdMob load.
 */
package top.canyie.pine.hook;

/** Receives the ad unit id of one observed ad load. */
public interface MethodCall {

    /** Called with the unit id that a load was asked for (may be null or empty). */
    void onReceive(String adUnitId);
}
