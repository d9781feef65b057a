/*
 * A frame layout that hosts a view supplied at runtime. Each constructor chains to the
 * four-argument super constructor, filling in null attributes and zero style defaults.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.prism.layout.ZMPrismFrameLayout;

public class PhonePBXTopBarViewInNavView extends ZMPrismFrameLayout {

    public PhonePBXTopBarViewInNavView(@NonNull Context context) {
        this(context, null);
    }

    public PhonePBXTopBarViewInNavView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhonePBXTopBarViewInNavView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PhonePBXTopBarViewInNavView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Null is ignored; each non-null call appends another child without removing earlier ones, and
     * addView throws IllegalStateException if v already has a parent.
     */
    public void setShowView(@Nullable View v) {
        if (v == null) {
            return;
        }
        addView(v);
    }
}
