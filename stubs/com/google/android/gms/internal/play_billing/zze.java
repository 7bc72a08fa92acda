// Stand-in for Play Billing's internal helper zze as called by the app's merged DelegateAdapter: zzf reads a
// result into a BillingResult, zzl logs. There is no billing service, so every result is unpaid: ERROR (6).
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.util.Log;
import com.android.billingclient.api.BillingResult;

public final class zze {
    /** Play Billing's BillingResponseCode.ERROR. */
    private static final int ERROR = 6;

    private zze() {
    }

    public static BillingResult zzf(Intent data, String tag) {
        return new BillingResult(ERROR);
    }

    public static void zzl(String tag, String message) {
        Log.w(tag, message);
    }
}
