// Stand-in for the Google Mobile Ads SDK (no registry here serves it): ad events, empty by default.
package com.google.android.gms.ads;

public abstract class AdListener {
    /** An ad was loaded. */
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
