/*
 * The one- and two-argument constructors apply the AppCompat borderless button style attribute.
 * The three-argument form uses whatever style attribute the caller gives.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/** Borderless text-only button (links and actions in banners and lists). */
public class ZMTextButton extends AppCompatButton {
    public ZMTextButton(@NonNull Context context) {
        // No attribute set is supplied, so the look comes only from the borderless style attribute
        // and the theme.
        super(context, null, androidx.appcompat.R.attr.borderlessButtonStyle);
    }

    public ZMTextButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, androidx.appcompat.R.attr.borderlessButtonStyle);
    }

    /**
     * The caller's defStyleAttr replaces the borderless default.
     */
    public ZMTextButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
