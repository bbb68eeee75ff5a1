package lorbefen.lib.ads.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import lorbefen.example.ExampleActivity;
import lorbefen.lib.android.AppContext;
import lorbefen.lib.net.FileUtils;

@RunWith(RobolectricTestRunner.class)
public class ScreenAdControllerTest {

    /** Saves ad info, as a download would have. */
    private static void save(String json) {
        FileUtils.writeFile(new File(AppContext.context.getFilesDir(), "UKADINFOMANAGER/android.lorbefen.lib.json").getPath(), json);
    }

    /** Saves ad info for the example's screen. */
    private static void saveScreen(String banners, String inters) {
        save("{\"screens\":[{\"name\":\"main\",\"intersDistanceSeconds\":60,\"banners\":[" + banners
                + "],\"inters\":[" + inters + "]}]}");
    }

    private static ExampleActivity startActivity() {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int shown(String tag) {
        return (int) ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains("shown")).count();
    }

    @Test
    public void screenShowsBannerAndOnStartInterstitialAndCachesTheOthers() {
        ExampleActivity activity = startActivity();
        AdView banner = (AdView) activity.bannerContainer.getChildAt(0);
        assertEquals(50, banner.getHeight());
        assertEquals(50, activity.bannerContainer.getMinimumHeight());
        assertEquals(1, shown("InterstitialAd"));
        assertEquals(0, shown("StartAppAd") + shown("Chartboost"));
    }

    @Test
    public void startAppBannerFillsTheWidth() {
        saveScreen("{\"position\":\"bottom\",\"enable\":true,\"network\":\"startapp\",\"id1\":\"d\",\"id2\":\"a\"}", "");
        ExampleActivity activity = startActivity();
        Banner banner = (Banner) activity.bannerContainer.getChildAt(0);
        assertEquals(activity.bannerContainer.getWidth(), banner.getWidth());
    }

    @Test
    public void aScreenWithoutAdInfoStartsNothing() {
        save("{\"screens\":[]}");
        ExampleActivity activity = startActivity();
        activity.onBackPressed();
        assertEquals(0, activity.bannerContainer.getChildCount());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitShowsTheLoadedExitInterstitialOfEachNetwork() {
        String[][] networks = {{"google", "InterstitialAd"}, {"startapp", "StartAppAd"}, {"chartboost", "Chartboost"}};
        for (String[] network : networks) {
            saveScreen("", "{\"type\":\"onExit\",\"enable\":true,\"network\":\"" + network[0] + "\",\"id1\":\"a\",\"id2\":\"b\"}");
            ExampleActivity activity = startActivity();
            assertEquals(network[0], 0, shown(network[1]));
            activity.onBackPressed();
            assertEquals(network[0], 1, shown(network[1]));
            assertTrue(activity.isFinishing());
        }
    }

    /** The onStart interstitial was shown just now, so the exit one waits unless forced. */
    @Test
    public void exitWaitsForTheIntervalUnlessForced() {
        ExampleActivity activity = startActivity();
        activity.onBackPressed();
        assertEquals(0, shown("Chartboost"));
        assertTrue(activity.isFinishing());

        activity.adController.exit(true);
        assertEquals(1, shown("Chartboost"));
    }
}
