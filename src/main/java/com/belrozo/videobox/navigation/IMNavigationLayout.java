/*
 * A keyboard-ignoring layout that tells the ImNavigationManager singleton when a pass begins and
 * ends: onLayoutStarted before the children are laid out and onDrawFinished after they are drawn.
 */
package com.belrozo.videobox.navigation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.ImNavigationManager;
import us.zoom.uicommon.widget.view.ZMIgnoreKeyboardLayout;

public class IMNavigationLayout extends ZMIgnoreKeyboardLayout {

    public IMNavigationLayout(@Nullable Context context) {
        super(context);
    }

    public IMNavigationLayout(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void dispatchDraw(@NonNull Canvas canvas) {
        super.dispatchDraw(canvas);
        ImNavigationManager.getInstance().onDrawFinished();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        ImNavigationManager.getInstance().onLayoutStarted();
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The flag is set again before every measure pass so the superclass measure always sees it
        // on.
        setIgnoreKeyboardOpen(true);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
