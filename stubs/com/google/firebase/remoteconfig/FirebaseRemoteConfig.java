package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Firebase remote config client, which no registry here serves, with the members
 * RemoteConfigManager calls under the names it calls them. Its server is a map inside this class
 * that only a test fills through setServerValue; nothing reaches a network. Values pass from the
 * server to the fetched set (fetch), from there to the active set (activate), and getString reads
 * the active value, else the default. Every Task completes through the real Tasks API.
 */
public final class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> server = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized void setServerValue(String key, String value) {
        server.put(key, value);
    }

    /**
     * Keeps the settings.
     */
    public synchronized void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // Firebase's setConfigSettingsAsync and setDefaultsAsync return a Task<Void>; here both
        // return nothing.
        this.settings = settings;
    }

    /**
     * Sets the defaults, each kept as its string form.
     */
    public synchronized void setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /**
     * Copies the server's values into the fetched set. The minimum interval is not needed, as
     * every fetch reads the server map.
     */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        fetched.clear();
        fetched.putAll(server);
        return Tasks.forResult(null);
    }

    /**
     * Completes once the client is ready, which this one always is.
     */
    public Task<Void> c() {
        return Tasks.forResult(null);
    }

    /**
     * Makes the fetched values active; the result tells whether they changed.
     */
    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public synchronized String getString(String key) {
        String value = active.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value != null ? value : "";
    }

    /**
     * The value of getString as a long, 0 where it is absent or not a number.
     */
    public long getLong(String key) {
        try {
            // An active value that is not a number gives 0 here even when its default is, say,
            // "5"; Firebase's getLong would fall back to the default and give 5.
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
