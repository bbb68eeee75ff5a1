package lorbefen.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import lorbefen.lib.ads.common.AdInfoManager;
import lorbefen.lib.ads.screen.DefaultAdInfoLoader;
import lorbefen.lib.ads.screen.ScreenAdController;
import lorbefen.lib.android.AppContext;
import lorbefen.lib.net.Source;

/**
 * An app's screen with ads: the banner at its bottom, the screen's interstitials, and the exit
 * interstitial on back.
 */
public class ExampleActivity extends Activity {
    /** The screen in defaultAdInfo.json. */
    public static final String SCREEN = "main";

    public LinearLayout bannerContainer;
    public ScreenAdController adController;

    /** The ad info is kept in the app's files dir. */
    public static class FilesSource extends Source {
        @Override
        public boolean isReady() {
            return true;
        }

        @Override
        public String getName() {
            return AppContext.context.getFilesDir().getPath();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdInfoManager.init(DefaultAdInfoLoader.class, FilesSource.class);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout content = new LinearLayout(this);
        layout.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        bannerContainer = new LinearLayout(this);
        layout.addView(bannerContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);

        adController = new ScreenAdController(this, SCREEN);
        adController.setContainer(bannerContainer);
        adController.start();
        adController.preloadInterstitials();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adController.onResume();
    }

    @Override
    protected void onPause() {
        adController.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        adController.exit(false);
    }
}
