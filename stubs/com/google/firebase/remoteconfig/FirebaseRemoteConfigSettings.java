// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings: holds the minimum fetch interval the
// splash screen sets. Nothing is ever fetched, so the setting has no effect.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalInSeconds;

    private FirebaseRemoteConfigSettings(Builder builder) {
        this.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
    }

    public static final class Builder {
        private long minimumFetchIntervalInSeconds;

        public Builder() {
        }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            if (seconds < 0L) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number.");
            }
            this.minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
