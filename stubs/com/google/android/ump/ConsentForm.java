// Stand-in for Google's User Messaging Platform ConsentForm: only its dismissed-listener type is used; no
// consent form exists in this stand-in (consent is never required).
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
