package lorbefen.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the example app under Robolectric and prints what a user would see:
 * mvn -q test -Dtest=ExampleRun
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    private int logsSeen;

    @Test
    public void run() {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        idle();
        View banner = activity.bannerContainer.getChildAt(0);
        System.out.println("Activity started; banner in its container: " + banner.getClass().getSimpleName()
                + " " + banner.getWidth() + " x " + banner.getHeight() + " px");
        printShownAds();

        activity.onBackPressed();
        System.out.println("Back pressed; activity finished: " + activity.isFinishing());
        printShownAds();

        a.a.a.b.b window = Robolectric.buildService(ExampleWindow.class,
                new Intent().putExtra(a.a.a.a_2.EXTRA_ID, ExampleWindow.WINDOW_ID)).create().startCommand(0, 1)
                .get().v(ExampleWindow.WINDOW_ID);
        idle();
        printWindow("Window service started", window);

        drag(window, 100, 150);
        printWindow("Window dragged right and dropped", window);

        drag(window, 300, 150);
        printWindow("Icon dragged away from the edges and released", window);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void printShownAds() {
        boolean none = true;
        for (ShadowLog.LogItem log : ShadowLog.getLogs().subList(logsSeen, ShadowLog.getLogs().size())) {
            if (log.msg.contains("shown")) {
                System.out.println("  " + log.msg);
                none = false;
            }
        }
        if (none) {
            System.out.println("  no interstitial shown");
        }
        logsSeen = ShadowLog.getLogs().size();
    }

    private static void drag(a.a.a.b.b window, float fromX, float toX) {
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 200, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 200, 0));
        idle();
    }

    private static void printWindow(String step, a.a.a.b.b window) {
        a.a.a.a_2.b params = window.getLayoutParams();
        boolean content = window.findViewById(ExampleWindow.CONTENT_ID).getVisibility() == View.VISIBLE;
        System.out.println(step + ": at (" + params.x + ", " + params.y + "), " + params.width + " x " + params.height
                + " px, showing " + (content ? "its content" : "its icon") + " on a " + window.i + " px wide screen");
    }
}
