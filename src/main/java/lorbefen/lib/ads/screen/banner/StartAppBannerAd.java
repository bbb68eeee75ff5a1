/*
 * Shows a StartApp banner. The constructor initialises the StartApp SDK with the banner's two ids,
 * turns off its splash and adds a new Banner to the container. Construction alone places the
 * banner.
 */
package lorbefen.lib.ads.screen.banner;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import lorbefen.lib.ads.common.model.UKScreenAdInfo;

public class StartAppBannerAd extends BannerAd {
    private static final String TAG = StartAppBannerAd.class.getSimpleName();

    private final Banner banner;

    public StartAppBannerAd(UKScreenAdInfo.Banner bannerInfo, Context context, ViewGroup container) {
        super(bannerInfo, context, container);

        StartAppSDK.init(context, bannerInfo.getId1(), bannerInfo.getId2(), true);
        StartAppAd.disableSplash();

        banner = new Banner(context);

        // The banner is full width, wraps its height and has weight 1, so in a LinearLayout
        // container it takes up the remaining free space.
        LinearLayout.LayoutParams bannerParameters = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        container.addView(banner, bannerParameters);

        Log.d(TAG, "UKAdBannerStartapp() " + bannerInfo.getId2());
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
