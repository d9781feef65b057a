/*
 * A LinearLayout that is vertical by default: an android:orientation attribute given in the layout
 * is honoured, and vertical is set only when none is given.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Root of the alert dialogs' layouts: their icon, titles, message and buttons stacked top to bottom. */
public class ZMDialogRootLayout extends LinearLayout {
    public ZMDialogRootLayout(@NonNull Context context) {
        this(context, null);
    }

    public ZMDialogRootLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZMDialogRootLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Checks the raw attribute in the Android namespace, so a horizontal orientation written
        // in XML is not overwritten; without it, every instance would become vertical.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }
}
