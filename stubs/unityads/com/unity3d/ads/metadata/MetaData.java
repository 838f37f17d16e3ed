// Stand-in for the Unity Ads SDK: a plain in-memory replacement, no network or real UI.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Values set on a MetaData take effect on commit.
 */
public class MetaData {

    private static final Map<String, Object> committed = new HashMap<>();

    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public void commit() {
        committed.putAll(values);
    }

    public static Object getCommitted(String key) {
        return committed.get(key);
    }
}
