// Stand-in for Google Play services' GoogleAuthUtil, as called by the served google-api-client-android
// GoogleAccountCredential (getToken before each Drive request, clearToken after a 401). There is no Google
// token service: the token is a fixed local string naming the account, for the local Drive server.
package com.google.android.gms.auth;

import android.content.Context;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, String accountName, String scope) throws GoogleAuthException {
        if (accountName == null) {
            throw new GoogleAuthException("No account selected");
        }
        return "local-token:" + accountName;
    }

    public static void clearToken(Context context, String token) {
    }
}
