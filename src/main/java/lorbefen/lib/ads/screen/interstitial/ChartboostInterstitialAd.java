/*
 * Wraps the Chartboost interstitial at the "Default" location. The constructor starts the SDK with
 * the two ids and forwards the create and start lifecycle calls. These casts need the context to
 * be an Activity, or they throw. Chartboost holds one global delegate, so cache and load each
 * replace it, and the loaded flag follows whichever delegate is current.
 */
package lorbefen.lib.ads.screen.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;

import lorbefen.lib.ads.common.model.UKScreenAdInfo;

public class ChartboostInterstitialAd extends InterstitialAd {
    public static final String TAG = ChartboostInterstitialAd.class.getSimpleName();

    public ChartboostInterstitialAd(UKScreenAdInfo.Inters interstitialInfo, Context context) {
        super(interstitialInfo, context);
        Chartboost.startWithAppId((Activity) context, interstitialInfo.getId1(), interstitialInfo.getId2());
        Chartboost.onCreate((Activity)context);
        Chartboost.setAutoCacheAds(true);
        Chartboost.onStart((Activity)context);
        Log.d(TAG, "UKAdIntersChartboost() created");
    }

    /**
     * Shows only when Chartboost reports an interstitial cached at "Default"; otherwise nothing
     * happens.
     */
    public void showInterstitial() {
        if(Chartboost.hasInterstitial("Default")) {
            Chartboost.showInterstitial("Default");
        }
    }

    @Override
    public void show() {
        showInterstitial();
    }

    @Override
    public void load(final Runnable onInterstitialLoaded) {
        // cache sets its own delegate, so the delegate below must be set after it.
        cache();

        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public void didCacheInterstitial(String location) {
                loaded = true;
                showInterstitial();
                onInterstitialLoaded.run();
                Log.d(TAG, "onReceiveAd()");
                super.didCacheInterstitial(location);
                // Clearing the delegate stops later cache events from showing the ad again or
                // rerunning the callback.
                Chartboost.setDelegate(null);
            }

            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                Log.e(TAG, "onReceiveAd() failed: " + error.toString());
            }
        });

        // Loaded is reset here after both delegates are set; the delegate above sets it back to
        // true once an interstitial is cached.
        loaded = false;
    }

    @Override
    public void cache() {
        loaded = false;
        Chartboost.setDelegate(new ChartboostDelegate() {
            @Override
            public void didCacheInterstitial(String location) {
                loaded = true;
            }
        });
        Chartboost.cacheInterstitial("Default");
    }
}
