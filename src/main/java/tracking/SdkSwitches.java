/*
 * Holds one static switch, athenaEnabled, which starts true and can be changed.
 */
package tracking;

/**
 * Build switches of the analytics module. With athenaEnabled on, the class probe decides whether
 * Athena is used.
 */
public final class SdkSwitches {

    public static boolean athenaEnabled = true;

    private SdkSwitches() {
    }
}
