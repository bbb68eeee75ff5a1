package lorbefen.example;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbefen.floating.DockableFloatingWindow;

/**
 * A floating note: a text panel that docks as a plain square icon.
 */
public class ExampleWindow extends DockableFloatingWindow {
    public static final int WINDOW_ID = 1;
    public static final int CONTENT_ID = 1001;
    public static final int ICON_ID = 1002;

    @Override
    public int getWindowId() {
        return WINDOW_ID;
    }

    @Override
    public View createContentView(FrameLayout parentView) {
        TextView content = new TextView(this);
        content.setId(CONTENT_ID);
        content.setText("A floating note");
        content.setTextColor(Color.BLACK);
        content.setBackgroundColor(Color.rgb(255, 244, 170));
        parentView.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        ImageView icon = new ImageView(this);
        icon.setId(ICON_ID);
        icon.setImageDrawable(new ColorDrawable(Color.rgb(30, 100, 200)));
        icon.setVisibility(View.GONE);
        parentView.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return content;
    }

    @Override
    public int getContentWidth() {
        return 200;
    }

    @Override
    public int getContentHeight() {
        return 150;
    }

    @Override
    public int getIconWidth() {
        return 40;
    }

    @Override
    public int getIconHeight() {
        return 40;
    }

    @Override
    public int getContentViewId() {
        return CONTENT_ID;
    }

    @Override
    public int getIconViewId() {
        return ICON_ID;
    }
}
