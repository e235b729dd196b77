package com.google.firebase.remoteconfig;

/**
 * Stand-in for the Firebase remote config settings, which no registry here serves. The app builds
 * them with the defaults, so they hold nothing.
 */
public final class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    /**
     * Unlike Firebase's, this Builder has no setters.
     */
    public static final class Builder {

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
