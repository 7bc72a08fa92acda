// Stand-in for Google Mobile Ads' MediaContent: the media of a native ad (none here; no ad ever loads).
package com.google.android.gms.ads;

public interface MediaContent {
}
