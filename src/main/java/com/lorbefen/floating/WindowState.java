/*
 * Mutable holder for one window's dock, saved-size and icon state.
 */
package com.lorbefen.floating;

public class WindowState
{
	public boolean minimized;
	public int savedWidth;
	public int savedHeight;
	public int dockSide;

	public int iconWidth;
	public int iconHeight;
}
