// Stand-in for Google Mobile Ads' LoadAdError: the error every load gets here ("No fill.", code
// AdRequest.ERROR_CODE_NO_FILL), since no ad service is rebuilt.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
