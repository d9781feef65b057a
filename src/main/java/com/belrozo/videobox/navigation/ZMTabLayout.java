/*
 * Gives the tab strip its own class for use in layouts. Each constructor only passes its arguments
 * to TabLayout, so tabs, indicator and style come from the material component and the layout XML.
 */
package com.belrozo.videobox.navigation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

/** The tab strip of the home and join screens: material's {@link TabLayout}. */
public class ZMTabLayout extends TabLayout {

    public ZMTabLayout(@NonNull Context context) {
        super(context);
    }

    public ZMTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
