/*
 * Sets up a vertical LinearLayout that draws a divider between its children. The divider is a flat
 * drawable tinted from the theme's foreground colour, unless the layout attributes already
 * supplied one.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * A group of setting rows: a vertical list with a thin divider between visible rows (rows that
 * are gone take no divider), in the theme's divider colour.
 */
public class ZMSettingsCategory extends LinearLayout {
    public ZMSettingsCategory(Context context) {
        this(context, null);
    }

    public ZMSettingsCategory(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMSettingsCategory(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // The superclass constructor has already read any android:divider attribute. A divider set
        // that way is kept, and the built one is only a fallback.
        if (getDividerDrawable() == null) {
            setDividerDrawable(createDivider(context));
        }
        setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    private static Drawable createDivider(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorForeground});
        // Opaque black is used when the theme does not define colorForeground.
        int color = a.getColor(0, 0xFF000000);
        a.recycle();
        GradientDrawable divider = new GradientDrawable();
        // The foreground colour's RGB is kept and its alpha is replaced with 0x1F (31 of 255,
        // about 12% opacity).
        divider.setColor((color & 0x00FFFFFF) | 0x1F000000);
        // The height is half a dp, rounded and never below 1 px. At density 3 this gives
        // round(1.5) = 2 px, and at density 1 it gives round(0.5) = 1 px.
        divider.setSize(0, Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2)));
        return divider;
    }
}
