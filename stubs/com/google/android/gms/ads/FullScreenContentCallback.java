// Stand-in for Google Mobile Ads' FullScreenContentCallback: events of a full-screen ad. No full-screen ad
// is ever loaded here, so these run only if an ad object is shown anyway (show failure).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
