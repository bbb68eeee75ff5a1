// Stand-in for the floating-window framework (no registry here serves it): a service that shows
// windows over other apps, drags them by their body and closes them from its notification.
package a.a.a;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

public abstract class a_2 extends Service {
    /** The int extra that names the window to show. */
    public static final String EXTRA_ID = "id";
    /** The action that closes every window, sent by a tap on the notification. */
    public static final String ACTION_CLOSE = "a.a.a.CLOSE";
    private static final String CHANNEL = "windows";

    private final SparseArray<a.a.a.b.b> windows = new SparseArray<>();
    private float lastX, lastY;
    private boolean dragging;

    /** Window params: x or y Integer.MIN_VALUE centres the window on that axis. */
    public static class b extends WindowManager.LayoutParams {
        public b(int id, int width, int height, int x, int y, int minWidth, int minHeight) {
            super(width, height, TYPE_APPLICATION_OVERLAY, 0, PixelFormat.TRANSLUCENT);
            this.x = x;
            this.y = y;
            gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
        }
    }

    /** Fills the window. */
    public abstract void a(int id, FrameLayout window);

    /** The window's params. */
    public abstract b a(int id, a.a.a.b.b window);

    /** The notification's text. */
    public abstract String b(int id);

    /** The window's flags, from a.a.a.a.a_2. */
    public int a(int id) {
        return 0;
    }

    /** A drag step (true) or the release that ends it (false). */
    public boolean a(int id, a.a.a.b.b window, boolean isMoving) {
        return false;
    }

    /** Every touch event on the window. */
    public boolean a(int id, a.a.a.b.b window, View view, MotionEvent event) {
        return false;
    }

    /** The shown window, or null. */
    public a.a.a.b.b v(int id) {
        return windows.get(id);
    }

    /** Updates the window's layout. */
    public void a(int id, b params) {
        getWindowManager().updateViewLayout(windows.get(id), params);
    }

    /** Refreshes each shown window's display size. */
    public void n() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        for (int k = 0; k < windows.size(); k++) {
            windows.valueAt(k).i = metrics.widthPixels;
            windows.valueAt(k).j = metrics.heightPixels;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (ACTION_CLOSE.equals(intent.getAction())) {
            for (int k = 0; k < windows.size(); k++) {
                getWindowManager().removeView(windows.valueAt(k));
            }
            windows.clear();
            stopForeground(true);
            stopSelf();
        } else if (v(intent.getIntExtra(EXTRA_ID, 0)) == null) {
            show(intent.getIntExtra(EXTRA_ID, 0));
        }
        return START_NOT_STICKY;
    }

    private void show(final int id) {
        final a.a.a.b.b window = new a.a.a.b.b(this);
        a(id, (FrameLayout) window);
        b params = a(id, window);
        if (params.x == Integer.MIN_VALUE) {
            params.x = (window.i - params.width) / 2;
        }
        if (params.y == Integer.MIN_VALUE) {
            params.y = (window.j - params.height) / 2;
        }
        final boolean draggable = (a(id) & a.a.a.a.a_2.f) != 0;
        if ((a(id) & a.a.a.a.a_2.n) != 0) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        window.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                b p = window.getLayoutParams();
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    dragging = false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE && draggable) {
                    p.x += (int) (event.getRawX() - lastX);
                    p.y += (int) (event.getRawY() - lastY);
                    dragging = true;
                    a(id, p);
                    a(id, window, true);
                } else if (event.getAction() == MotionEvent.ACTION_UP && dragging) {
                    dragging = false;
                    a(id, window, false);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                a(id, window, view, event);
                return true;
            }
        });
        getWindowManager().addView(window, params);
        windows.put(id, window);

        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
        Intent close = new Intent(this, getClass()).setAction(ACTION_CLOSE);
        Notification notification = new Notification.Builder(this, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_menu_close_clear_cancel)
                .setContentText(b(id))
                .setContentIntent(PendingIntent.getService(this, 0, close, PendingIntent.FLAG_IMMUTABLE))
                .build();
        startForeground(1, notification);
    }

    private WindowManager getWindowManager() {
        return (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
