/*
 * Wraps a StartApp interstitial. The constructor initialises the SDK with the two ids, turns off
 * the splash and creates the StartAppAd. Load and cache both clear loaded and ask StartAppAd to
 * load with their own listener. When an ad arrives, load shows it at once and runs the caller's
 * Runnable, while cache only sets loaded. A failed receipt is just logged and leaves loaded false.
 */
package lorbefen.lib.ads.screen.interstitial;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import lorbefen.lib.ads.common.model.UKScreenAdInfo;

public class StartAppInterstitialAd extends InterstitialAd {
    public static final String TAG = StartAppInterstitialAd.class.getSimpleName();
    private final StartAppAd startAppAd;

    public StartAppInterstitialAd(UKScreenAdInfo.Inters interstitialInfo, Context context) {
        super(interstitialInfo, context);

        StartAppSDK.init(context, interstitialInfo.getId1(), interstitialInfo.getId2(), true);
        StartAppAd.disableSplash();
        startAppAd = new StartAppAd(context);
    }

    public void showAd() {
        startAppAd.showAd();
    }

    @Override
    public void show() {
        // Show calls the back-press entry point of StartAppAd, not showAd as the listener in load
        // does.
        startAppAd.onBackPressed();
    }

    @Override
    public void load(final Runnable onInterstitialLoaded) {
        loaded = false;
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Loaded is set before showAd, so it is already true while the ad is shown and
                // when the Runnable runs.
                loaded = true;
                showAd();
                onInterstitialLoaded.run();
                Log.d(TAG, "onReceiveAd()");
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.w(TAG, "onFailedToReceiveAd()");
            }
        });
    }

    @Override
    public void cache() {
        loaded = false;
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                loaded = true;
                Log.d(TAG, "onReceiveAd()");
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Log.w(TAG, "onFailedToReceiveAd()");
            }
        });
    }
}
