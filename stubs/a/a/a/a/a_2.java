// Stand-in for the floating-window framework (no registry here serves it): window flag bits.
package a.a.a.a;

public class a_2 {
    /** The window's body drags the window. */
    public static final int f = 1;
    /** The window takes no key focus. */
    public static final int n = 1 << 1;
}
