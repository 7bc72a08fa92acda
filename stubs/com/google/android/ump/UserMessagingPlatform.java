// Stand-in for Google's User Messaging Platform entry point: consent information that never requires consent;
// "load and show if required" finishes at once with no form; the privacy options form is not required, so
// asking to show it reports that as a FormError. No consent service is rebuilt.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.INSTANCE;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener != null) {
            listener.onConsentFormDismissed(null);
        }
    }

    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        if (listener != null) {
            listener.onConsentFormDismissed(new FormError(3, "Privacy options form is not required."));
        }
    }
}
