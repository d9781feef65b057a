/*
 * Gives the navigation rail its own class for use in layouts. Each constructor only hands its
 * arguments to NavigationRailView, so all behaviour and styling come from the material component
 * and the layout attributes.
 */
package com.belrozo.videobox.navigation;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.navigationrail.NavigationRailView;

/** The tablet home's navigation rail (beside the page pager): material's {@link NavigationRailView}. */
public class ZMNavigationView extends NavigationRailView {

    public ZMNavigationView(@NonNull Context context) {
        super(context);
    }

    public ZMNavigationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZMNavigationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
