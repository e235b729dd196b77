/*
 * Wraps the Firebase Analytics client in a lazily created shared instance so callers can log named
 * events with an optional parameter bundle.
 */
package org.telegram.messenger;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsLogger {

    private static AnalyticsLogger instance;

    private FirebaseAnalytics firebaseAnalytics;

    public AnalyticsLogger() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(ApplicationLoader.applicationContext);
    }

    public static AnalyticsLogger getInstance() {
        if (instance == null) {
            instance = new AnalyticsLogger();
        }
        return instance;
    }

    /**
     * Event names are annotated as non-null and 1 to 40 characters long, and are passed straight
     * to the analytics client.
     */
    public void logEvent(@NonNull @Size(min = 1L, max = 40L) String event, Bundle bundle) {
        firebaseAnalytics.logEvent(event, bundle);
    }
}
