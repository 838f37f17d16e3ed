// Stand-in for the TFGAdNet SDK: a plain in-memory replacement, no network or real UI.
package com.eldatec.libs.adspot;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

/**
 * Once initialized, a placement's ad loads the first time the placement is asked about and is
 * reported ready; a show plays it whole and the placement loads again on the next ask.
 */
public class TFGAdNet {

    public enum FinishState {
        COMPLETED,
        SKIPPED
    }

    /** No error is raised by this stand-in. */
    public enum TFGAdNetError {
    }

    private static final Set<String> loaded = new HashSet<>();
    private static ITFGAdNetListener listener;
    private static boolean initialized;

    public static void initialize(Activity activity, String appId, ITFGAdNetListener adNetListener) {
        loaded.clear();
        listener = adNetListener;
        initialized = appId != null && !appId.isEmpty();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        if (!initialized || placementId == null) {
            return false;
        }
        if (loaded.add(placementId)) {
            listener.onTFGAdNetReady(placementId);
        }
        return true;
    }

    public static void show(Activity activity, String placementId) {
        if (!isReady(placementId)) {
            return;
        }
        loaded.remove(placementId);
        listener.onTFGAdNetStart(placementId);
        listener.onTFGAdNetFinish(placementId, FinishState.COMPLETED);
    }
}
