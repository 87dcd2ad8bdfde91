/*
 * Stand-in for the Athena analytics SDK's AthenaEvent (not the real library), written from the
 * SDK's calls. send() adds the common params and keeps the event in a public list that tests
 * can read.
 */
package athenaevent;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import athena.AthenaSdk;

/**
 * One Athena event: a name, a tracking id and a parameter bundle.
 */
public final class AthenaEvent {

    /** Every event sent, oldest first. */
    public static final List<AthenaEvent> SENT = Collections.synchronizedList(new ArrayList<>());

    public final String name;
    public final int tid;
    public final Bundle params = new Bundle();

    public AthenaEvent(String name, int tid) {
        this.name = name;
        this.tid = tid;
    }

    /**
     * Copies the bundle's entries into the event's parameters.
     *
     * @param bundle the parameters, may be null
     * @param extra  only ever null in the SDK; ignored
     */
    public AthenaEvent addParams(Bundle bundle, String extra) {
        if (bundle != null) {
            params.putAll(bundle);
        }
        return this;
    }

    /** Adds the common params the event lacks and records it in SENT. */
    public void send() {
        for (Map.Entry<String, String> param : AthenaSdk.commonParams.entrySet()) {
            if (!params.containsKey(param.getKey())) {
                params.putString(param.getKey(), param.getValue());
            }
        }
        SENT.add(this);
    }

    /** Empties SENT (for tests). */
    public static void clear() {
        SENT.clear();
    }
}
