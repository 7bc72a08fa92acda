// Stand-in for Google Mobile Ads' AdManagerAdRequest: an empty request (used for app-open ads); never sent.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest() {
    }

    public static final class Builder {
        public Builder() {
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
