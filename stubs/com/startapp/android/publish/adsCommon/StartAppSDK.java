// Stand-in for the StartApp SDK (no registry here serves it): nothing to set up.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    /**
     * Does nothing, unlike StartApp's init, which sets up the SDK.
     */
    public static void init(Context context, String developerId, String appId, boolean returnAds) {
    }
}
