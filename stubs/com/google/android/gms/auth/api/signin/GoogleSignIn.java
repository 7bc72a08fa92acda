// Stand-in for Google Sign-In's GoogleSignIn: one local account, signed in through the same intent/result path
// the app uses (client.getSignInIntent() -> LocalSignInActivity -> result -> getSignedInAccountFromIntent).
// The signed-in state is kept in SharedPreferences "google_sign_in_standin"; getLastSignedInAccount gives the
// account after sign-in and null after signOut. No Google account service is rebuilt; nothing goes online.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    static final String PREFS = "google_sign_in_standin";
    static final String KEY_SIGNED_IN = "signed_in";
    static final String EXTRA_EMAIL = "standin.signin.email";
    static final String EXTRA_NAME = "standin.signin.name";
    /** Status code of a cancelled sign-in (no account in the result). */
    static final int SIGN_IN_CANCELLED = 12501;

    private static Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        remember(context);
        return new GoogleSignInClient(context.getApplicationContext());
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        remember(context);
        return prefs(context).getBoolean(KEY_SIGNED_IN, false) ? GoogleSignInAccount.local() : null;
    }

    /** Reads the account from the sign-in result; a result without one fails as a cancelled sign-in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(EXTRA_EMAIL);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign-in cancelled")));
        }
        Context context;
        synchronized (GoogleSignIn.class) {
            context = appContext;
        }
        if (context != null) {
            setSignedIn(context, true);
        }
        return Tasks.forResult(new GoogleSignInAccount(email, data.getStringExtra(EXTRA_NAME)));
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static void setSignedIn(Context context, boolean signedIn) {
        prefs(context).edit().putBoolean(KEY_SIGNED_IN, signedIn).apply();
    }

    private static synchronized void remember(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
