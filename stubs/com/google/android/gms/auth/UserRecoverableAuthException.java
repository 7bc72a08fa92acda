// Stand-in for Google Play services' UserRecoverableAuthException (an auth error the user can fix through an
// intent). Only referenced by the served GoogleAccountCredential; the stand-ins never throw it.
package com.google.android.gms.auth;

import android.content.Intent;

public class UserRecoverableAuthException extends GoogleAuthException {
    private final Intent intent;

    public UserRecoverableAuthException(String message, Intent intent) {
        super(message);
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent == null ? null : new Intent(intent);
    }
}
