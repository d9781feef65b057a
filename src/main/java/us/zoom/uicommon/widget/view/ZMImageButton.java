/*
 * Every constructor hands its arguments unchanged to AppCompatImageButton. Tinting, theming and
 * styling therefore come entirely from that base class and the layout attributes.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

/** The app's image button in layouts. */
public class ZMImageButton extends AppCompatImageButton {
    public ZMImageButton(@NonNull Context context) {
        super(context);
    }

    public ZMImageButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMImageButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
