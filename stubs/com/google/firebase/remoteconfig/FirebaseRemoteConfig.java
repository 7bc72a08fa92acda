// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: nothing is fetched; fetchAndActivate completes
// successfully (false: no new values activated) and every value comes from the defaults the code gives with
// setDefaultsAsync, else the library's empty defaults ("", false, 0).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, Object> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** Keeps the settings; with nothing to fetch they change nothing. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (defaults) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            defaults.clear();
            if (values != null) {
                defaults.putAll(values);
            }
        }
        return Tasks.forResult(null);
    }

    public String getString(String key) {
        Object v = lookup(key);
        return v == null ? "" : String.valueOf(v);
    }

    public boolean getBoolean(String key) {
        Object v = lookup(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v == null) {
            return false;
        }
        String s = String.valueOf(v).trim().toLowerCase(java.util.Locale.ROOT);
        return s.equals("true") || s.equals("1") || s.equals("yes") || s.equals("on");
    }

    private Object lookup(String key) {
        synchronized (defaults) {
            return defaults.get(key);
        }
    }
}
