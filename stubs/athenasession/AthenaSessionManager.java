/*
 * Stand-in for the Athena analytics SDK's AthenaSessionManager (not the real library), written
 * from the SDK's calls. It hands out a per-install id: a random UUID kept in SharedPreferences
 * after init, in memory before it.
 */
package athenasession;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Session state of the Athena back end.
 */
public final class AthenaSessionManager {

    private static final String FILE_NAME = "athena_session";
    private static final AthenaSessionManager INSTANCE = new AthenaSessionManager();

    private volatile SharedPreferences prefs;
    private final Map<Integer, String> memoryIds = new ConcurrentHashMap<>();

    private AthenaSessionManager() {
    }

    /** Opens the preferences that keep the ids. */
    public static void init(Context context, int appId) {
        INSTANCE.prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static AthenaSessionManager getInstance() {
        return INSTANCE;
    }

    /** Returns the install's id for this app id, creating it on first use. */
    public synchronized String getOneId(int appId) {
        String key = "one_id_" + appId;
        SharedPreferences p = prefs;
        String id = p == null ? null : p.getString(key, null);
        if (id == null) {
            id = memoryIds.computeIfAbsent(appId, k -> UUID.randomUUID().toString());
            if (p != null) {
                p.edit().putString(key, id).apply();
            }
        }
        memoryIds.put(appId, id);
        return id;
    }
}
