// Stand-in for Play Billing's ProxyBillingActivityV2, referenced only by the app's merged DelegateAdapter
// (library residue): an Activity holding the result receiver field m. No billing flow exists here.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver m;
}
