package lorbefen.lib.android;

import android.content.Context;

import java.io.IOException;

import lorbefen.lib.net.FileUtils;

/**
 * Reads the app's assets as text.
 */
public class AssetReader {
    /**
     * @return the asset's text, or null when it can't be read.
     */
    public static String readAsset(String name, Context context) {
        try {
            return FileUtils.readStream(context.getAssets().open(name));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
