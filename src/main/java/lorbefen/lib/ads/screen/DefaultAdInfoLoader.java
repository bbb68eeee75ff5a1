/*
 * Supplies the ad configuration bundled with the app. It reads the asset defaultAdInfo.json
 * through the shared AppContext and parses it into a UKAppAdInfo. It also names the per-app
 * configuration file after the package.
 */
package lorbefen.lib.ads.screen;

import android.util.Log;

import lorbefen.lib.ads.common.AdInfoManager;
import lorbefen.lib.ads.common.model.UKAppAdInfo;
import lorbefen.lib.android.AppContext;
import lorbefen.lib.android.AssetReader;

/**
 * Fetches the default AppAdInfo screen data.
 */
public class DefaultAdInfoLoader extends AdInfoManager {
    @Override
    public UKAppAdInfo fetchDefaultAdInfo() {
        String defaultInfoString = AssetReader.readAsset("defaultAdInfo.json", AppContext.context);
        // A missing or empty asset gives null, so nothing is parsed.
        if (defaultInfoString == null || defaultInfoString.length() == 0) {
            Log.e(TAG, "loadDefaultAppAdInfo() can not read file defaultAdInfo.json");
            return null;
        } else {
            return UKAppAdInfo.fromJSONString(defaultInfoString);
        }
    }

    @Override
    protected String getAppIdentifier() {
        // For a package com.example.app this yields android.com.example.app.json.
        return "android." + AppContext.context.getPackageName() + ".json";
    }
}
