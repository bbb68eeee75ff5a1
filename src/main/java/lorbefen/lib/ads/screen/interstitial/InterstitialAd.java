package lorbefen.lib.ads.screen.interstitial;

import android.content.Context;

import lorbefen.lib.ads.common.model.UKScreenAdInfo;

/**
 * Manages an interstitial ad instance.
 */
public abstract class InterstitialAd {
    private final UKScreenAdInfo.Inters interstitialInfo;
    protected final Context context;
    /**
     * Subclasses set this false when a load or cache starts and true once the network reports an
     * ad; a failed load leaves it false.
     */
    protected boolean loaded;

    public InterstitialAd(UKScreenAdInfo.Inters interstitialInfo, Context context) {
        this.interstitialInfo = interstitialInfo;
        this.context = context;
    }

    /**
     * Display the interstitial.
     */
    public abstract void show();

    /**
     * Whether the ad is already loaded.
     * @return true if ready.
     */
    public boolean isLoaded() {
        // Reflects only the latest load or cache request; false before any request.
        return loaded;
    }

    /**
     * Loads the interstitial and tries to display it.
     * @param onInterstitialLoaded a runnable which will be executed when the interstitial is loaded.
     */
    public abstract void load(Runnable onInterstitialLoaded);

    /**
     * Caches the interstitial for display when it's loaded.
     */
    public abstract void cache();
}
