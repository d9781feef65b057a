/*
 * Adds no behaviour of its own: it is an AppCompatButton under the app's class name. Each of its
 * three constructors passes its arguments unchanged to the superclass.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/** The app's button in layouts. */
public class ZMButton extends AppCompatButton {
    public ZMButton(@NonNull Context context) {
        super(context);
    }

    public ZMButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
