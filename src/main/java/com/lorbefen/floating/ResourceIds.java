/*
 * Hard-coded integer resource ids, kept as compile-time constants in nested classes by kind. Java
 * inlines such constants, so callers must be rebuilt after a value changes.
 */
package com.lorbefen.floating;

// Resource ids used by the floating window
public final class ResourceIds
{

	public static final class Drawable
	{
		public static final int close = 0x7F02006B;
		public static final int maximize = 0x7F0200AA;
        public static final int hide = 0x7F02008B;
		public static final int border = 0x7F020053;
		public static final int border_focused = 0x7F020054;
		public static final int corner = 0x7F02007F;
	}
	
	public static final class Layout
	{
		public static final int system_window_decorators = 0x7F040036;
		public static final int drop_down_list_item = 0x7F04001F;
	}
	
	/**
	 * Names like close, hide, maximize and corner also appear in Drawable with other values.
	 */
	public static final class Id
	{
		public static final int content = 0x7F0B00AF;
		public static final int title = 0x7F0B0036;
		public static final int icon = 0x7F0B0035;
		public static final int window_icon = 0x7F0B0084;
		public static final int description = 0x7F0B007D;
		public static final int corner = 0x7F0B0097;
        public static final int close = 0x7F0B00B3;
        public static final int maximize = 0x7F0B00B2;
        public static final int hide = 0x7F0B00B1;
        public static final int body = 0x7F0B00B4;
        public static final int titlebar = 0x7F0B00B0;
	}
}
