/*
 * Stand-in for the Athena analytics SDK's AthenaSdk (not the real library), written from the
 * SDK's calls. It records the init settings and channels it is given, and the common params that
 * every event sent afterwards carries.
 */
package athena;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry point of the Athena back end.
 */
public final class AthenaSdk {

    /**
     * Version of the back end. Not a compile-time constant (set from a method), so callers that
     * read it really load this class, which is how the SDK probes for Athena.
     */
    public static int version = currentVersion();

    /** Application context given to init; null before init. */
    public static volatile Context context;

    /** Channel given to init. */
    public static volatile String channel;

    /** App id given to init. */
    public static volatile int appId;

    /** Channels set with setChannel, by slot. */
    public static final Map<Short, String> channels = new ConcurrentHashMap<>();

    /** Params added to every event sent (an event's own value for a key wins). */
    public static final Map<String, String> commonParams = new ConcurrentHashMap<>();

    private AthenaSdk() {
    }

    private static int currentVersion() {
        return Integer.parseInt("1");
    }

    /**
     * Records the init settings. The meaning of the two flags is not known from the SDK's calls;
     * the stand-in ignores them.
     */
    public static void init(Context ctx, String channelName, int id, boolean flag1, boolean flag2) {
        context = ctx.getApplicationContext();
        channel = channelName;
        appId = id;
    }

    /** Records a channel name for a slot (a null name removes the slot). */
    public static void setChannel(short slot, String channelName) {
        if (channelName == null) {
            channels.remove(slot);
        } else {
            channels.put(slot, channelName);
        }
    }

    /** Sets a param that every event sent afterwards carries (a null value removes it). */
    public static void putCommonParam(String key, String value) {
        if (value == null) {
            commonParams.remove(key);
        } else {
            commonParams.put(key, value);
        }
    }
}
