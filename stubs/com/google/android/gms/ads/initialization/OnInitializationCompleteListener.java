// Stand-in for Google Mobile Ads' OnInitializationCompleteListener: called back by MobileAds.initialize.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
