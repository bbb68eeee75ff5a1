// Stand-in for the floating-window framework (no registry here serves it): a shown window.
package a.a.a.b;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

public class b extends FrameLayout {
    /** The display's width and height. */
    public int i;
    public int j;

    public b(Context context) {
        super(context);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        i = metrics.widthPixels;
        j = metrics.heightPixels;
    }

    @Override
    public a.a.a.a_2.b getLayoutParams() {
        return (a.a.a.a_2.b) super.getLayoutParams();
    }
}
