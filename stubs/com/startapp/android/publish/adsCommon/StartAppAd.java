// Stand-in for the StartApp SDK (no registry here serves it): every load succeeds with a blank ad,
// reported later on the main thread; a show only logs that the ad was shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd {
    private Ad ad;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ad = new Ad();
                listener.onReceiveAd(ad);
            }
        });
    }

    public void showAd() {
        if (ad != null) {
            ad = null;
            Log.i("StartAppAd", "StartApp interstitial shown");
        }
    }

    /** Shows a loaded ad, as on leaving the app. */
    public void onBackPressed() {
        showAd();
    }
}
