// Stand-in for Google Sign-In's GoogleSignInClient: getSignInIntent opens LocalSignInActivity (declare it in
// the manifest), which signs in the one local account and returns it as the activity result; signOut forgets
// it. No Google account service is rebuilt.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, LocalSignInActivity.class);
    }

    public Task<Void> signOut() {
        GoogleSignIn.setSignedIn(context, false);
        return Tasks.forResult(null);
    }
}
