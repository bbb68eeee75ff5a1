package lorbefen.lib.android;

import android.app.Application;
import android.content.Context;

/**
 * The application, keeping its context for code that has none of its own.
 */
public class AppContext extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
