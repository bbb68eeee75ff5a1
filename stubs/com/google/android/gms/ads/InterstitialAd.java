// Stand-in for the Google Mobile Ads SDK (no registry here serves it): every load succeeds with a
// blank ad, reported later on the main thread; a show only logs which ad was shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * No ad unit ID check here, unlike the Mobile Ads SDK, whose loadAd throws when none was set.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (adListener != null) {
                    adListener.a();
                }
            }
        });
    }

    /** Shows the loaded ad. */
    public void a() {
        if (loaded) {
            loaded = false;
            Log.i("InterstitialAd", "Google interstitial shown: " + adUnitId);
        }
    }
}
