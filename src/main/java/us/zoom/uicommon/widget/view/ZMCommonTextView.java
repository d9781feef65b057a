/*
 * Adds no behaviour of its own: it is an AppCompatTextView under the app's class name. Each of its
 * three constructors passes its arguments unchanged to the superclass.
 */
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Plain text view used across the app's layouts.
 */
public class ZMCommonTextView extends AppCompatTextView {
    public ZMCommonTextView(Context context) {
        super(context);
    }

    public ZMCommonTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMCommonTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
