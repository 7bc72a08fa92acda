// Stand-in for Google Sign-In's GoogleSignInAccount: the one local account of the sign-in stand-in
// (LOCAL_EMAIL / LOCAL_NAME), as an email, a display name and an android.accounts.Account of type com.google.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public final class GoogleSignInAccount {
    public static final String LOCAL_EMAIL = "local.user@localhost";
    public static final String LOCAL_NAME = "Local User";

    private final String email;
    private final String displayName;

    public GoogleSignInAccount(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    static GoogleSignInAccount local() {
        return new GoogleSignInAccount(LOCAL_EMAIL, LOCAL_NAME);
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Account getAccount() {
        return email == null ? null : new Account(email, "com.google");
    }
}
