/*
 * Wraps a Google Mobile Ads interstitial whose ad unit is the info's second id. Load and cache
 * both reset loaded, install a fresh listener and request an ad, and each call replaces the
 * previous listener. They differ only in the listener's a() callback. For load it also shows the
 * ad and runs the given Runnable, while for cache it only marks the ad loaded.
 */
package lorbefen.lib.ads.screen.interstitial;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import lorbefen.lib.ads.common.model.UKScreenAdInfo;

public class GoogleInterstitialAd extends InterstitialAd {
    public static final String TAG = GoogleInterstitialAd.class.getSimpleName();

    private com.google.android.gms.ads.InterstitialAd interstitial;

    public GoogleInterstitialAd(UKScreenAdInfo.Inters interstitialInfo, Context context) {
        super(interstitialInfo, context);

        interstitial = new com.google.android.gms.ads.InterstitialAd(context);
        interstitial.setAdUnitId(interstitialInfo.getId2());
    }

    public void showAd() {
        interstitial.a();
    }

    @Override
    public void show() {
        interstitial.a();
    }

    @Override
    public void load(final Runnable onInterstitialLoaded) {
        AdRequest adRequest = new AdRequest.Builder().build();
        loaded = false;
        interstitial.setAdListener(new AdListener() {
            @Override
            public void a() {
                // The superclass callback runs first. Then loaded is set before the ad is shown
                // and before the caller's Runnable runs, in that order.
                super.a();
                loaded = true;
                showAd();
                onInterstitialLoaded.run();
                Log.d(TAG, "onReceiveAd()");
            }
        });
        interstitial.loadAd(adRequest);
    }

    @Override
    public void cache() {
        AdRequest adRequest = new AdRequest.Builder().build();
        loaded = false;
        interstitial.setAdListener(new AdListener() {
            @Override
            public void a() {
                super.a();
                loaded = true;
                Log.d(TAG, "onReceiveAd()");
            }
        });
        interstitial.loadAd(adRequest);
    }
}
