/*
 * Adds no behaviour of its own: it is an AppCompatEditText under the app's class name. Each of its
 * three constructors passes its arguments unchanged to the superclass.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

/** The app's text field in layouts. */
public class ZMEditText extends AppCompatEditText {
    public ZMEditText(@NonNull Context context) {
        super(context);
    }

    public ZMEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
