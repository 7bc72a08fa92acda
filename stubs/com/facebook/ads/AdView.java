// Stand-in for a library internal that ActionDispatcher.kt's leftover onConfigurationChanged references; nothing in the app reaches it.
package com.facebook.ads;

import android.content.res.Configuration;

public class AdView {
    public static void access$001(AdView adView, Configuration configuration) {
        throw new UnsupportedOperationException();
    }
}
