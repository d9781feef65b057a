/*
 * Topmost annotation layer, which takes touch input and draws the delegate's own content, with its
 * delegate looked up from the current annotation instance on every call.
 */
package us.zoom.feature.annotate.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.CompatAnnoInst;
import us.zoom.proguard.CompatAnnoManager;
import us.zoom.proguard.InputDelegate;

public class AnnoInputView extends AnnoAbsRenderView {
    private static final String TAG = "AnnoInputView";


    @Override
    public void drawContent(@NonNull Canvas canvas) {
        InputDelegate delegate = getAnnoTextureViewDelegate();
        if (delegate != null) {
            // The shared bitmap is drawn only while the delegate is interactive, but the
            // delegate's own drawContent runs whenever a delegate exists.
            if (delegate.isInteractive()) {
                super.drawContent(canvas);
            }
            delegate.drawContent(canvas);
        }
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Nullable
    @Override
    public InputDelegate getAnnoTextureViewDelegate() {
        CompatAnnoInst instance = CompatAnnoManager.getInstance().getCompatAnnoInst();
        return instance != null ? instance.getViews().getInputDelegate() : null;
    }

    public AnnoInputView(@NonNull Context context) {
        this(context, null);
    }

    @Override
    public boolean onTouchEvent(@Nullable MotionEvent event) {
        InputDelegate delegate = getAnnoTextureViewDelegate();
        // Returning false when there is no delegate or it declines the event lets the touch go on
        // to the views beneath this one.
        return delegate != null && delegate.handleTouch(event);
    }

    public AnnoInputView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
