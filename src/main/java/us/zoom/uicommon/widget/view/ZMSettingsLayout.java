package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/** Vertical container of a settings screen, holding its ZMSettingsCategory groups. */
public class ZMSettingsLayout extends LinearLayout {
    public ZMSettingsLayout(Context context) {
        this(context, null);
    }

    public ZMSettingsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
