package com.lorbefen.floating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import lorbefen.example.ExampleWindow;

/** The screen is Robolectric's default: 320 x 470 px at 1 px a dp. */
@RunWith(RobolectricTestRunner.class)
public class DockableFloatingWindowTest {
    private ServiceController<ExampleWindow> controller;
    private ExampleWindow service;
    private a.a.a.b.b window;

    @Before
    public void setUp() {
        controller = Robolectric.buildService(ExampleWindow.class,
                new Intent().putExtra(a.a.a.a_2.EXTRA_ID, ExampleWindow.WINDOW_ID)).create().startCommand(0, 1);
        service = controller.get();
        window = service.v(ExampleWindow.WINDOW_ID);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void touch(int action, float x) {
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100, 0));
    }

    /** Drags the window dx px sideways and releases it. */
    private void drag(int dx) {
        touch(MotionEvent.ACTION_DOWN, 100);
        touch(MotionEvent.ACTION_MOVE, 100 + dx);
        touch(MotionEvent.ACTION_UP, 100 + dx);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void rotate(String orientation) {
        RuntimeEnvironment.setQualifiers("+" + orientation);
        service.onConfigurationChanged(service.getResources().getConfiguration());
    }

    private boolean docked() {
        return window.findViewById(ExampleWindow.CONTENT_ID).getVisibility() == View.GONE
                && window.findViewById(ExampleWindow.ICON_ID).getVisibility() == View.VISIBLE;
    }

    @Test
    public void startShowsTheWindowAndItsNotificationClosesIt() {
        a.a.a.a_2.b params = window.getLayoutParams();
        assertTrue(window.isAttachedToWindow());
        assertEquals(View.VISIBLE, window.findViewById(ExampleWindow.CONTENT_ID).getVisibility());
        assertEquals(200, params.width);
        assertEquals(150, params.height);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type);
        assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("Tap to close", notification.extras.getString(Notification.EXTRA_TEXT));
        controller.withIntent(shadowOf(notification.contentIntent).getSavedIntent()).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(service.v(ExampleWindow.WINDOW_ID));
        assertFalse(window.isAttachedToWindow());
    }

    @Test
    public void aDroppedWindowDocksOnTheNearerEdge() {
        // from x 60 to 110: the left edge is left of the middle, the centre right of it
        drag(50);
        a.a.a.a_2.b params = window.getLayoutParams();
        assertTrue(docked());
        assertEquals(320 - 40 + 10, params.x);
        assertEquals(40, params.width);
        assertEquals(40, params.height);
        assertEquals(40, window.findViewById(ExampleWindow.ICON_ID).getLayoutParams().width);
    }

    @Test
    public void theIconReleasedAwayFromTheEdgesExpandsToItsSavedSize() {
        drag(50);
        drag(-150);
        a.a.a.a_2.b params = window.getLayoutParams();
        assertFalse(docked());
        assertEquals(200, params.width);
        assertEquals(150, params.height);
        assertEquals(320 - 200, params.x);
    }

    @Test
    public void rotationCentresTheWindowAndKeepsTheIconDockedOnScreen() {
        rotate("land");
        a.a.a.a_2.b params = window.getLayoutParams();
        assertEquals((470 - 200) / 2, params.x);
        assertEquals((320 - 25 - 150) / 2, params.y);

        drag(50);
        assertEquals(470 - 40 + 10, params.x);
        rotate("port");
        assertTrue(docked());
        assertEquals(320 - 40 + 10, params.x);
    }

    @Test
    public void dockingRules() {
        // the centre left of the middle docks left
        drag(-50);
        assertEquals(-10, window.getLayoutParams().x);
        // the icon released within 20 dp of an edge docks again
        drag(25);
        assertTrue(docked());
        assertEquals(-10, window.getLayoutParams().x);
    }

    @Test
    public void rotationShrinksAWindowTooBigForTheScreen() {
        a.a.a.a_2.b params = window.getLayoutParams();
        params.width = 500;
        params.height = 400;
        service.a(ExampleWindow.WINDOW_ID, params);
        rotate("land");
        assertEquals(470 - 50, params.width);
        assertEquals(320 - 25 - 50, params.height);
        assertEquals(25, params.x);
        assertEquals(25, params.y);
    }
}
