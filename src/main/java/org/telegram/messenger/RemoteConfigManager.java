/*
 * Wraps the Firebase Remote Config singleton in one lazily created instance that registers a
 * static map of defaults at construction and offers typed getters. refresh chooses between a
 * network fetch and an activation based on a flag that markUpdated stores in shared preferences.
 * Both paths chain asynchronous Task callbacks that activate the values and, on success, post
 * applyUpdate to Utilities.stageQueue. getDecodedString turns Base64 values, such as most of the
 * text defaults, into strings through TextDecoder.
 */
package org.telegram.messenger;

import common.util.text.TextDecoder;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigManager {
    
    private static RemoteConfigManager instance;
    /**
     * Filled by the static initializer, which runs when the class loads, so it is set before any
     * constructor passes it to setDefaultsAsync.
     */
    private static Map<String, Object> defaults;
    
    private FirebaseRemoteConfig firebaseConfig = FirebaseRemoteConfig.getInstance();
    
    private void applyUpdate() {
    
    }
    
    private void fetchConfig() {
        try {
            // The argument 0 is the minimum cache age in seconds, so Firebase is asked to fetch
            // from the server rather than serve cached values; only exceptions thrown while
            // starting the call land in the catch.
            firebaseConfig.fetch(0L).addOnCompleteListener((task) -> onFetchResult(task));
        } catch (Exception e) {
            FileLog.e(e);
        }
    }
    
    private void activateConfig() {
        try {
            // The completed task is passed to onActivateResult, which proceeds only if that task
            // succeeded.
            firebaseConfig.c().addOnCompleteListener((task) -> onActivateResult(task));
        } catch (Exception e) {
            FileLog.e(e);
        }
    }
    
    /**
     * Applies settings from an unchanged builder and registers the defaults map; both calls return
     * tasks that are not awaited.
     */
    RemoteConfigManager() {
        FirebaseRemoteConfigSettings.Builder b = new FirebaseRemoteConfigSettings.Builder();
        firebaseConfig.setConfigSettingsAsync(b.build());
        firebaseConfig.setDefaultsAsync(defaults);
    }
    
    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static RemoteConfigManager getInstance() {
        if (instance == null) {
            instance = new RemoteConfigManager();
        }
        
        return instance;
    }
    
    /**
     * After a successful fetch, activates the fetched values and routes the activation result to
     * onActivateFinished; a failed fetch ends the chain without logging.
     */
    private void onFetchResult(Task task) {
        if (task.isSuccessful()) {
            firebaseConfig.activate().addOnCompleteListener((activation) -> onActivateFinished(activation));
        }
    }
    
    /**
     * On success, runs activate again and hands that result to onFetchFinished.
     */
    private void onActivateResult(Task task) {
        if (task.isSuccessful()) {
            firebaseConfig.activate().addOnCompleteListener((activation) -> onFetchFinished(activation));
        }
    }
    
    private void onFetchFinished(Task task) {
        if (task.isSuccessful()) {
            Utilities.stageQueue.postRunnable(() -> applyUpdate());
        }
    }
    
    private void onActivateFinished(Task task) {
        if (task.isSuccessful()) {
            Utilities.stageQueue.postRunnable(() -> applyUpdate());
        }
    }
    
    /**
     * When the flag is set, starts a fetch and removes the flag at once, before the fetch result
     * is known, so the next refresh only activates; otherwise the activation chain runs on the
     * shared instance.
     */
    public void refresh() {
        SharedPreferences prefs = ApplicationLoader.applicationContext.getSharedPreferences("telegraph", 0);
        if (prefs.getBoolean("rc_updated", false)) {
            fetchConfig();
            prefs.edit().remove("rc_updated").commit();
        } else {
            getInstance().activateConfig();
        }
    }
    
    /**
     * Sets the flag that makes the next refresh fetch instead of only activating; commit writes it
     * synchronously.
     */
    public void markUpdated() {
        ApplicationLoader.applicationContext.getSharedPreferences("telegraph", 0).edit().putBoolean("rc_updated", true).commit();
    }
    
    public String getString(String key) {
        return firebaseConfig.getString(key);
    }
    
    /**
     * Returns an empty string when the stored value is empty, decodes to zero bytes or fails to
     * decode, logging the exception in that last case; otherwise Base64 DEFAULT decoding feeds the
     * bytes to TextDecoder.
     */
    public String getDecodedString(String key) {
        String cfg = firebaseConfig.getString(key);
        String result = "";
        
        if (!TextUtils.isEmpty(cfg)) {
            try {
                byte[] dec = Base64.decode(cfg, Base64.DEFAULT);
                if (dec.length > 0) {
                    result = TextDecoder.decode(dec);
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
        }
        
        return result;
    }
    
    public int getInt(String key) {
        // The long is narrowed by a cast, so values outside the int range wrap around instead of
        // failing.
        return (int) firebaseConfig.getLong(key);
    }
    
    static {
        // Double-brace initialization builds an anonymous HashMap subclass. Integer entries suit
        // getInt, and the non-empty text entries are Base64 that getDecodedString can read back.
        defaults = new HashMap<String,Object>() {
            {
                put("tph_advertisement_gap", 30);
                put("tph_last_version_min_api", 16);
                put("tph_last_version_code", 0);
                put("tph_last_version_description", "");
                put("tph_last_version_intent_uri", "");
                put("tph_force_update_version", 0);
                put("tph_invite_link", "aHR0cHM6Ly90Lm1lL2FwcF90ZWxlZ3JhcGg=");
                put("tph_support_email", "dGVsZWdyYXBoLmFwcC5pbmZvQGdtYWlsLmNvbQ==");
                put("tph_live_bot", "YXBwX3RlbGVncmFwaF9saXZlX2JvdA==");
                put("tph_app_bot", "YXBwX3RlbGVncmFwaF9ib3Q=");
                put("tph_app_ch", "YXBwX3RlbGVncmFwaA==");
                put("tph_tut_ch", "YXBwX3RlbGVncmFwaF90dXRvcmlhbA==");
                
                put("devfa",        "2q/YsdmI2Ycg2KrZiNiz2LnZhyDYqtmE2q/Ysdin2YE=");
                put("deven",        "VGVsZWdyYXBoIE1lc3NlbmdlciBUZWFt");
                
                // The pieces are joined into one Base64 value before the map stores it.
                put("translators",
                        "8J+Hp/Cfh7cgUG9ydHVndWVzZTogQGxpcGV0c3QK" +
                                "8J+HqvCfh7ggU3BhbmlzaDogQEFudHJhbml4CvCfh67wn4e5IEl0YWxpYW46IEBMdWNlbnRXCvCfh7rwn4e/IFV6YmVrOiBATXJfS2FzaW1vdgrwn4eu8J+HtiBBcmFiaWM6IEBYeF9YNArwn4eo8J+HsyBDaGluZXNlOiBAczUyMHoK" +
                                "8J+HufCfh7cgVHVya2lzaDogQHN1YXRzYXJpb2dsdQrwn4e18J+HsCBVcmR1OiBAVXJkdVRyYW5zbGF0b3IK" +
                                "8J+Ht/Cfh7ogUnVzc2lhbjogQEdyYXBoUnVz"
                );
                
                put("tph_adgap_1",          60);
                put("tph_adgap_2",          60);
                put("tph_adgap_3",          60);
                put("tph_adgap_4",          60);
                put("tph_adgap_5",          60);
                put("tph_adgap_6",          720);
                put("tph_adgap_7",          720);
                put("tph_adgap_8",          720);
                put("tph_addur",            15);
                put("tph_adgap_std",        30000000);
                put("tph_addur_std",        15);
                put("tph_adgap_inter",      180);
                put("tph_addur_inter",      5);
                put("tph_admob",            "");
                put("tph_ad_minter",        "");
                put("tph_ad_mvideo",        "");
                put("tph_ad_msettings",     "");
                put("tph_ad_profile",       "");
                put("tph_ad_tsettings",     "");
                put("tph_ad_gift",          "");
                put("tph_ad_all",           "");
                put("tph_ad_usr",           "");
                put("tph_ad_chl",           "");
                put("tph_ad_grp",           "");
                put("tph_ad_other",         "");
            }
        };
    }
    
}
