// Stand-in for Google's User Messaging Platform ConsentInformation: the consent info update succeeds at once,
// consent is NOT_REQUIRED, ads may be requested, no form is available, privacy options are not required.
// No consent service is rebuilt.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
    static final ConsentInformation INSTANCE = new ConsentInformation();

    private ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        if (onSuccess != null) {
            onSuccess.onConsentInfoUpdateSuccess();
        }
    }

    public boolean canRequestAds() {
        return true;
    }

    public int getConsentStatus() {
        return ConsentStatus.NOT_REQUIRED;
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public enum PrivacyOptionsRequirementStatus {
        NOT_REQUIRED, REQUIRED, UNKNOWN
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
