/*
 * Lets a floating window collapse into an icon docked at the left or right screen edge, and open
 * back up. Subclasses supply the ids, the sizes and the content view. Setup resets the shared
 * WindowState. Touch and drop callbacks then choose between dockToSide and expand, and both flip
 * state.minimized. The saved content size lives in WindowState across a dock and expand cycle.
 * Each layout change reads the window's params, edits them and passes them back through
 * a(getWindowId(), params).
 */
package com.lorbefen.floating;

import android.app.Service;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class DockableFloatingWindow extends a.a.a.a_2
{
	protected static final String LOG_TAG = DockableFloatingWindow.class.getSimpleName();

	/**
	 * Stays portrait until setup reads the real orientation.
	 */
	protected int lastOrientation = Configuration.ORIENTATION_PORTRAIT;
	protected Handler handler = new Handler();
	/**
	 * One state object per instance, shared by the callbacks, dockToSide and expand.
	 */
	private WindowState state = new WindowState();

	public static float dpToPx(float dp)
	{
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		// Scales by densityDpi over 160; at 480 dpi, 10 dp gives 30 px.
		return dp * (displayMetrics.densityDpi / (float)DisplayMetrics.DENSITY_DEFAULT);
	}

	public abstract int getWindowId();
	public abstract View createContentView(FrameLayout parentView);

	public abstract int getContentWidth();
	public abstract int getContentHeight();

	/**
	 * Icon sizes are in dp and are converted once during setup, while content sizes are used
	 * unconverted.
	 */
	public abstract int getIconWidth();
	public abstract int getIconHeight();

	public abstract int getContentViewId();
	public abstract int getIconViewId();

	@Override
	public void a(int windowId, FrameLayout content)
	{
		// Resets state, so a reused instance starts expanded with no saved size.
		state.minimized = false;
		state.savedWidth = 0;
		state.savedHeight = 0;

		// Recorded here so the first configuration change compares against the real orientation.
		lastOrientation = getResources().getConfiguration().orientation;

		state.iconWidth = (int)dpToPx(getIconWidth());
		state.iconHeight = (int)dpToPx(getIconHeight());

		createContentView(content);
	}

	@Override
	public void onConfigurationChanged(Configuration conf)
	{
		Log.d(LOG_TAG, "onConfigurationChanged");

		super.onConfigurationChanged(conf);
		n();

		// When this lookup gives null, the change is only passed to super.
		a.a.a.b.b window = v(getWindowId());

		if(window != null)
		{
			// Only an orientation change moves the window; other configuration changes stop here.
			if(conf.orientation != lastOrientation)
			{
				lastOrientation = conf.orientation;

				// get new screen resolution
	            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

	            int width = displayMetrics.widthPixels;
	            // At density 3 and 1920 px tall, this gives 1920 - 75 = 1845.
	            int height = (int)(displayMetrics.heightPixels - displayMetrics.density * 25); // 25 is the height of the status bar

				window.i = width;
				window.j = height;

	            a.a.a.a_2.b params = window.getLayoutParams();

				if(state.minimized)
				{
					// verify we are not going off the screen
					if((params.y + params.height) > height)
					{
						// A minimized icon is pulled up so its bottom stays on screen.
						params.y = height - params.height;
						a(getWindowId(), params);
					}
					// and docked again on its side of the new width
					dockToSide();
				}
				else
				{
					// center the window, shrinking it to fit the screen

					if (params.width > width)
		            {
		            	// For a width of 1080 and a window of 1200, the width becomes 1030 and x
		            	// becomes (1080 - 1030) / 2 = 25.
		            	params.width = width - 50;
		            }

		            if (params.height > height)
		            {
		            	params.height = height - 50;
		            }

		            params.x = (width - params.width) / 2;
		            params.y = (height - params.height) / 2;

		            a(getWindowId(), params);
				}
			}
		}
	}

	private void dockToSide()
	{
		a.a.a.b.b floatingWindow = v(getWindowId());
		a.a.a.a_2.b params = floatingWindow.getLayoutParams();

		// dock on the side we are closest to
		WindowManager wm = (WindowManager)getSystemService(Service.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// The side is picked by the window's centre.
		int screenMid = display.getWidth() / 2;

		// On a 1080 px screen the middle is 540, so a window at x 300 and 400 wide has its centre
		// at 500 and docks left (2).
		if(params.x + params.width / 2 < screenMid)
		{
			state.dockSide = 2;
		}
		else
		{
			state.dockSide = 3;
		}

		// save width and height
		if(!state.minimized)
		{
			// Saved only while expanded; re-docking an icon would otherwise overwrite the content
			// size with the icon size.
			state.savedWidth = params.width;
			state.savedHeight = params.height;
		}

		// get views
		View content = floatingWindow.findViewById(getContentViewId());

		// window icon view
		ImageView icon = floatingWindow.findViewById(getIconViewId());

		// adjust icon size
		ViewGroup.LayoutParams iconParams = icon.getLayoutParams();
		// The icon view is forced to the dp-converted size from setup.
		iconParams.width = state.iconWidth;
		iconParams.height = state.iconHeight;
		icon.setLayoutParams(iconParams);

		// hide content, show icon
		content.setVisibility(View.GONE);
		icon.setVisibility(View.VISIBLE);

		// set coordinate
		if(state.dockSide == 2)
		{
			// left
			params.x = -(int)dpToPx(10);
		}
		else if(state.dockSide == 3)
		{
			// right
			params.x = (int)(display.getWidth() - iconParams.width + dpToPx(10));
		}

		// set correct size
		if(!state.minimized)
		{
			// An already minimized window is icon-sized already, so only the first dock shrinks
			// it.
			params.width = state.iconWidth;
			params.height = state.iconHeight;
		}

		// update layout
		a(getWindowId(), params);

		// Set last, so the minimized checks above still see the previous state.
		state.minimized = true;
	}

	private void expand()
	{
		a.a.a.b.b floatingWindow = v(getWindowId());
		a.a.a.a_2.b params = floatingWindow.getLayoutParams();

		// get views
		View content = floatingWindow.findViewById(getContentViewId());

		// window icon view
		ImageView icon = floatingWindow.findViewById(getIconViewId());

		// hide icon, show content
		content.setVisibility(View.VISIBLE);
		icon.setVisibility(View.GONE);

		// A saved size larger than the window's i or j is cut to that value minus 25, so 1200
		// against 1080 becomes 1055.
		if(state.savedWidth > floatingWindow.i)
		{
			state.savedWidth = floatingWindow.i - 25;
		}

		if(state.savedHeight > floatingWindow.j)
		{
			state.savedHeight = floatingWindow.j - 25;
		}

		params.width = state.savedWidth;
		params.height = state.savedHeight;

		// keep the window within the screen width

		WindowManager wm = (WindowManager)getSystemService(Service.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		int screenWidth = display.getWidth();

		// The left clamp runs first, so the right-edge clamp decides x when both apply.
		if(params.x < 0)
		{
			params.x = 0;
		}

		if((params.x + params.width) > screenWidth)
		{
			params.x = screenWidth - params.width;
		}

		// update layout
		a(getWindowId(), params);

		// Cleared after the layout update, so the next dock saves this restored size.
		state.minimized = false;
	}

	@Override
	public boolean a(int windowId, a.a.a.b.b window, boolean isMoving)
	{
		// A minimized icon is ignored here and is handled by the tap callback instead; super's
		// result is returned unchanged.
		if(!isMoving && !state.minimized)
		{
			// if dropped, dock to the nearest side
			dockToSide();
		}

		return super.a(windowId, window, isMoving);
	}

	@Override
	public boolean a(int windowId, a.a.a.b.b window, View view, MotionEvent event)
	{
		// detect taps

		if(event.getAction() == MotionEvent.ACTION_UP)
		{
			// tap
			a.a.a.a_2.b params = window.getLayoutParams();

			WindowManager wm = (WindowManager)getSystemService(Service.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			int screenWidth = display.getWidth();

			if(!state.minimized)
			{
				// An expanded window at or past either screen edge docks.
				if(params.x <= 0 || (params.x + params.width) >= screenWidth)
				{
					dockToSide();
				}
			}
			else
			{
				// At density 3, an icon dragged more than 60 px clear of both edges expands;
				// otherwise it snaps back to a side.
				if(params.x > dpToPx(20) && (params.x + params.width) < (screenWidth - dpToPx(20)))
				{
					expand();
				}
				else
				{
					dockToSide();
				}
			}
		}

		// Returns false for every event, tap or not.
		return false;
	}

	@Override
	public a.a.a.a_2.b a(int windowId, a.a.a.b.b window)
	{
		// Uses the content size, Integer.MIN_VALUE for the fourth and fifth arguments, and half
		// the content size last, so 400 by 300 gives 200 and 150.
		return new a.a.a.a_2.b(
			windowId,
			getContentWidth(),
			getContentHeight(),
			Integer.MIN_VALUE,
			Integer.MIN_VALUE,
			getContentWidth() / 2,
			getContentHeight() / 2);
	}

	// add the extra window flags to the default ones
	@Override
	public int a(int windowId)
	{
		// OR-ing keeps every bit from super and adds the two extra flags.
		return super.a(windowId) |
			a.a.a.a.a_2.f |
			a.a.a.a.a_2.n;
	}

	/**
	 * Returns the same text for every window id.
	 */
	@Override
	public String b(int windowId) { return "Tap to close"; }
}
