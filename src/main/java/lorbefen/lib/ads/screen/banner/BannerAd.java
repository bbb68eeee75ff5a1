/*
 * Base type for banner ads. It keeps the banner configuration, the context and the container the
 * banner sits in, and leaves pause and resume to each network subclass.
 */
package lorbefen.lib.ads.screen.banner;

import android.content.Context;
import android.view.ViewGroup;

import lorbefen.lib.ads.common.model.UKScreenAdInfo;

/**
 * Manages a banner ad instance.
 */
public abstract class BannerAd {
    private final UKScreenAdInfo.Banner bannerInfo;

    protected final Context context;
    protected final ViewGroup container;

    public BannerAd(UKScreenAdInfo.Banner bannerInfo, Context context, ViewGroup container) {
        this.bannerInfo = bannerInfo;
        this.context = context;
        this.container = container;
    }

    public abstract void pause();
    public abstract void resume();
}
