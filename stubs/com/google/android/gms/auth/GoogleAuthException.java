// Stand-in for Google Play services' GoogleAuthException. Needed because the served google-api-client-android
// GoogleAccountCredential (the Drive credential) refers to it; the stand-in GoogleAuthUtil throws it only when
// no account is selected.
package com.google.android.gms.auth;

public class GoogleAuthException extends Exception {
    public GoogleAuthException(String message) {
        super(message);
    }
}
