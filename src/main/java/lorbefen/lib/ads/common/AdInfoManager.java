package lorbefen.lib.ads.common;

import java.io.File;
import java.io.IOException;

import lorbefen.lib.ads.common.model.UKAppAdInfo;
import lorbefen.lib.ads.common.model.UKScreenAdInfo;
import lorbefen.lib.net.FileUtils;
import lorbefen.lib.net.Source;

/**
 * 1. Load ad from saved information or from default information of app.
 * 2. Download on request & cache
 */
public abstract class AdInfoManager implements AdInfoDownloader.AdInfoListener {
    public static final String[] BASE_URLS = {
            "https://cdn.adhost.example/adinfo/",
    };
    protected static final String TAG = AdInfoManager.class.getSimpleName();
    private static AdInfoManager instance;
    protected Source storage;
    private UKAppAdInfo adInfo;
    private boolean initialized = false;
    private AdInfoDownloader downloader;
    private long lastRequestTime;

    /**
     * Both classes need public no-argument constructors. The singleton is replaced only when the
     * storage reports ready; otherwise false is returned and any earlier instance stays.
     */
    public static boolean init(Class adInfoManager, Class source) {
        boolean success = false;
        try {
            AdInfoManager instance = (AdInfoManager) adInfoManager.newInstance();
            if (instance != null) {
                instance.storage = (Source) source.newInstance();
                if (instance.storage != null && instance.storage.isReady()) {
                    AdInfoManager.instance = instance;
                    success = true;
                }
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * init must have succeeded first. If loading fails, every later call tries loading again.
     */
    public static AdInfoManager getInstance() {
        if (!AdInfoManager.instance.initialized) {
            AdInfoManager.instance.initialized = AdInfoManager.instance.loadAdInfo();
        }
        return AdInfoManager.instance;
    }


    /**
     * Load adInfo from the saved file or from the app's default.
     *
     * @return true if ad info is available.
     */
    private boolean loadAdInfo() {
        if (!initialized) {
            boolean getFromBackup = true;
            // Must match the path in saveAdInfo; for storage "/data" and identifier "app1" it is
            // "/data/UKADINFOMANAGER/app1".
            String pathToFile = storage.getName() + "/" + "UKADINFOMANAGER" + "/" + getAppIdentifier();
            File file = new File(pathToFile);
            try {
                if (file.exists()) {
                    adInfo = UKAppAdInfo.fromJSONString(FileUtils.readFile(pathToFile));
                    // A missing, unreadable or unparsable file falls back to the app default,
                    // which is then saved so the next load reads the file.
                    getFromBackup = adInfo == null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (getFromBackup) {
                adInfo = fetchDefaultAdInfo();
                if (adInfo != null) {
                    saveAdInfo(adInfo);
                }
            }
        }
        return adInfo != null;
    }

    /**
     * Request adInfo from the base urls in a background thread.
     * Skipped while a request is running or within the download period.
     */
    public synchronized void requestAdInfoAsync() {
        if (downloader != null && downloader.isAlive()) {
            System.out.println("W/" + TAG + ": requestAdInfoFromServerAsync() currently requesting. Skipped.");
            return;
        }
        // at most one download every 12 hours
        if (System.currentTimeMillis() - lastRequestTime < 1000 * 60 * 60 * 12) {
            System.out.println("W/" + TAG + ": Only download 1 each DOWNLOAD_PERIOD_MS. Skipped.");
            return;
        }
        // A fresh thread each time, since a Thread can be started only once.
        downloader = new AdInfoDownloader(this);
        for (String baseUrl : BASE_URLS) {
            downloader.addUrls(baseUrl + getAppIdentifier());
        }
        downloader.start();
    }

    /**
     * Callback from downloader thread.
     *
     * @param adInfo ad info
     */
    @Override
    public synchronized void onAdInfoReceived(UKAppAdInfo adInfo) {
        if (adInfo == null) {
            System.out.println("E/" + TAG + ": ThreadDownloadAdInfo can not parse ad info");
        } else {
            System.out.println("D/" + TAG + ": ThreadDownloadAdInfo new ad info: " + adInfo.getScreens().size() + " screens");
            this.adInfo = adInfo;
            lastRequestTime = System.currentTimeMillis();
            saveAdInfo(this.adInfo);
        }
        downloader = null;
    }

    /**
     * Save to file for backup
     */
    private synchronized void saveAdInfo(UKAppAdInfo adInfo) {
        FileUtils.writeFile(storage.getName() + "/" + "UKADINFOMANAGER" + "/" + getAppIdentifier(), adInfo.toString());
    }

    /**
     * Retrieve AdInfo of a screen. This need to be synchronized because the background downloader is running.
     * They may be influence to this method.
     *
     * @param screenName a name of screen spot. Null or empty gives null.
     * @return AdInfo of that screen. null if not found.
     */
    public synchronized UKScreenAdInfo getScreenAdInfo(String screenName) {
        UKScreenAdInfo result = null;
        // Null or empty names, or no ad info at all, return null.
        if (screenName != null && !screenName.isEmpty() && adInfo != null) {
            result = adInfo.getScreen(screenName);
        }
        return result;
    }

    public abstract UKAppAdInfo fetchDefaultAdInfo();

    protected abstract String getAppIdentifier();

}
