// Stand-in for Google Mobile Ads' AdListener: banner / native load events. Here only onAdFailedToLoad is
// ever called (no fill); the other methods exist for the app's overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
