package lorbefen.lib.ads.screen;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import lorbefen.lib.ads.common.AdInfoManager;
import lorbefen.lib.ads.common.model.UKScreenAdInfo;
import lorbefen.lib.ads.screen.banner.BannerAd;
import lorbefen.lib.ads.screen.banner.GoogleBannerAd;
import lorbefen.lib.ads.screen.banner.StartAppBannerAd;
import lorbefen.lib.ads.screen.interstitial.ChartboostInterstitialAd;
import lorbefen.lib.ads.screen.interstitial.GoogleInterstitialAd;
import lorbefen.lib.ads.screen.interstitial.InterstitialAd;
import lorbefen.lib.ads.screen.interstitial.StartAppInterstitialAd;

/**
 * Manages all screen integration of screen ads.
 */
public class ScreenAdController {
    private static final String TAG = ScreenAdController.class.getSimpleName();

    // context references
    private final Activity activity;
    private ViewGroup container;

    // ad instances
    private Map<UKScreenAdInfo.Inters.Type, InterstitialAd> interstitialAds = new HashMap<>();
    private BannerAd bannerAd;

    // ad configuration
    private final UKScreenAdInfo.Banner bannerInfo;
    private final Map<UKScreenAdInfo.Inters.Type, UKScreenAdInfo.Inters> intersInfos;

    /**
     * Minimum gap between interstitials in milliseconds; -1 when the screen has no ad info, which
     * makes every interval check pass.
     */
    private final long intersIntervalMillis;
    /**
     * Starts at 0, so the first exit interstitial is not held back unless the onStart one was
     * shown first.
     */
    private long lastInterstitialTime;

    public ScreenAdController(Activity activity, String screenName) {
        this.activity = activity;

        UKScreenAdInfo info = AdInfoManager.getInstance().getScreenAdInfo(screenName);
        if (info != null) {
            bannerInfo = info.getActiveBannerInfo();
            // Seconds to milliseconds, e.g. 30 becomes 30000.
            intersIntervalMillis = info.getIntersDistanceSeconds()*1000;
            intersInfos = new HashMap<>();
            // Keyed by type, so if two active entries share a type, the later one wins.
            for (UKScreenAdInfo.Inters inters: info.getActiveIntersInfo()) {
                intersInfos.put(inters.getType(), inters);
            }
        } else {
            bannerInfo = null;
            intersIntervalMillis = -1;
            intersInfos = null;
        }
    }

    /**
     * Set the banner container.
     * @param bannerContainerView a ViewGroup for the banner ad.
     */
    public void setContainer(ViewGroup bannerContainerView) {
        this.container = bannerContainerView;
    }

    /**
     * Start the ad integrations.
     */
    public void start() {
        // setContainer must be called before start, or no banner is created.
        createBanner();
        createInterstitial(UKScreenAdInfo.Inters.Type.onStart);
        createInterstitial(UKScreenAdInfo.Inters.Type.onDemand);
        createInterstitial(UKScreenAdInfo.Inters.Type.onExit);
    }

    /**
     * Loads and shows the onStart interstitial, and caches the other interstitials.
     */
    public void preloadInterstitials() {
        // Only the onStart interstitial is shown on load; its callback records the time so the
        // exit interstitial respects the interval. start must run first to create the instances.
        if (interstitialAds.get(UKScreenAdInfo.Inters.Type.onStart) != null) {
            interstitialAds.get(UKScreenAdInfo.Inters.Type.onStart).load(new Runnable() {
                @Override
                public void run() {
                    lastInterstitialTime = System.currentTimeMillis();
                }
            });
        }

        if (interstitialAds.get(UKScreenAdInfo.Inters.Type.onDemand) != null) {
            // The onDemand and onExit interstitials are only fetched here, not shown.
            interstitialAds.get(UKScreenAdInfo.Inters.Type.onDemand).cache();
        }

        if (interstitialAds.get(UKScreenAdInfo.Inters.Type.onExit) != null) {
            interstitialAds.get(UKScreenAdInfo.Inters.Type.onExit).cache();
        }
    }

    /**
     * To be called during the host activity's onStop() method.
     */
    public void onStop() {
    }

    /**
     * To be called during the host activity's onResume() method.
     */
    public void onResume() {
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    /**
     * To be called during the host activity's onPause() method.
     */
    public void onPause() {
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    /**
     * To be called during the host activity's onDestroy() method.
     */
    public void onDestroy() {
    }


    // Banner
    // ============================================================================================

    private void createBanner() {
        // can't create banner if we don't have a container yet
        if (bannerInfo == null || container == null) return;

        // A network without a case here leaves bannerAd null, so onPause and onResume do nothing.
        switch (bannerInfo.getNetwork()) {
            case google:
                bannerAd = new GoogleBannerAd(bannerInfo, activity, container);
                break;
            case startapp:
                bannerAd = new StartAppBannerAd(bannerInfo, activity, container);
                break;
        }
    }


    // Interstitial
    // ============================================================================================

    /**
     * Returns whether the minimum interval since the last interstitial has elapsed.
     * @return true if enough time has elapsed.
     */
    private boolean isIntersIntervalElapsed() {
        // With lastInterstitialTime at 0 this holds for any realistic interval; with -1 it always
        // holds.
        return (System.currentTimeMillis() - lastInterstitialTime) >= intersIntervalMillis;
    }

    /**
     * Displays the close/exit interstitial, and finishes the activity.
     * @param force whether to ignore the interval between interstitials.
     */
    public void exit(boolean force) {
        InterstitialAd exitInterstitial = interstitialAds.get(UKScreenAdInfo.Inters.Type.onExit);
        // Shown only if loaded, and either forced or past the interval; the activity is finished
        // either way.
        if (exitInterstitial != null && exitInterstitial.isLoaded() && (force || isIntersIntervalElapsed())) {
            exitInterstitial.show();
            // Later interval checks measure from this show.
            lastInterstitialTime = System.currentTimeMillis();
        }

        activity.finish();
    }

    /**
     * Creates an instance of the interstitial ad for the given type.
     * @param type the interstitial type.
     */
    private void createInterstitial(UKScreenAdInfo.Inters.Type type) {
        // No ad info, or no active interstitials, leaves this type out of the map.
        if (intersInfos == null || intersInfos.size() == 0) return;

        UKScreenAdInfo.Inters interstitialInfo = intersInfos.get(type);
        if (interstitialInfo == null) return;

        InterstitialAd ad = null;
        // A network without a case here stores null for the type, which callers treat as absent.
        switch (interstitialInfo.getNetwork()) {
            case google:
                ad = new GoogleInterstitialAd(interstitialInfo, activity);
                break;
            case startapp:
                ad = new StartAppInterstitialAd(interstitialInfo, activity);
                break;
            case chartboost:
                ad = new ChartboostInterstitialAd(interstitialInfo, activity);
                break;
        }
        interstitialAds.put(type, ad);
    }
}
