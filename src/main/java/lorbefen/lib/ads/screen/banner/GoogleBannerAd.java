/*
 * Shows a Google Mobile Ads banner in the given container. The constructor does all the work at
 * once: it builds the AdView, sets its size and takes the ad unit from the banner's second id. It
 * then attaches a listener, requests an ad and adds the view to the container.
 */
package lorbefen.lib.ads.screen.banner;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import lorbefen.lib.ads.common.model.UKScreenAdInfo;

public class GoogleBannerAd extends BannerAd {
    private static final String TAG = GoogleBannerAd.class.getSimpleName();

    private final AdView adView;

    public GoogleBannerAd(UKScreenAdInfo.Banner bannerInfo, Context context, ViewGroup container) {
        super(bannerInfo, context, container);

        adView = new AdView(context);
        adView.setAdSize(AdSize.g);
        adView.setAdUnitId(bannerInfo.getId2());

        adView.setAdListener(new AdListener() {
            @Override
            public void a() {
                // when an ad is loaded, adjust container's minimum height
                GoogleBannerAd.this.container.setMinimumHeight(adView.getHeight());
                // The superclass callback still runs, after the container height has been
                // adjusted.
                super.a();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        container.addView(adView);

        Log.d(TAG, "UKAdBannerGoogle() " + bannerInfo.getId2());
    }

    @Override
    public void pause() {
        adView.b();
    }

    /**
     * Resume does nothing for this banner; only pause reaches the AdView.
     */
    @Override
    public void resume() {
    }
}
