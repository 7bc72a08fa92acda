// Stand-in for Play Billing's BillingResult: a billing response code. In this stand-in nothing can be bought,
// so results are never OK (see zze.zzf).
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    public BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
