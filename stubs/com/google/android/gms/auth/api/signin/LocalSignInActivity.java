// Stand-in for the Google Sign-In screen that getSignInIntent() opens: with no Google account service here,
// it signs in the one local account at once, records it, and finishes with RESULT_OK and the account in the
// result intent (read by GoogleSignIn.getSignedInAccountFromIntent). Needs a manifest entry:
// <activity android:name="com.google.android.gms.auth.api.signin.LocalSignInActivity" android:exported="false"/>
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LocalSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignIn.setSignedIn(this, true);
        Intent result = new Intent();
        result.putExtra(GoogleSignIn.EXTRA_EMAIL, GoogleSignInAccount.LOCAL_EMAIL);
        result.putExtra(GoogleSignIn.EXTRA_NAME, GoogleSignInAccount.LOCAL_NAME);
        setResult(RESULT_OK, result);
        finish();
    }
}
