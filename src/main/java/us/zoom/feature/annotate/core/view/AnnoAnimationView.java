/*
 * Animation layer of the annotation stack, between the presenter content and the input layer. Its
 * delegate is looked up from the current annotation instance on every call, so it is null whenever
 * no instance is active.
 */
package us.zoom.feature.annotate.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.AnimationDelegate;
import us.zoom.proguard.CompatAnnoInst;
import us.zoom.proguard.CompatAnnoManager;

public class AnnoAnimationView extends AnnoAbsRenderView {
    private static final String TAG = "AnnoAnimationView";


    @Override
    public void drawContent(@NonNull Canvas canvas) {
        AnimationDelegate delegate = getAnnoTextureViewDelegate();
        // The shared bitmap is drawn only once the delegate reports ready; before that this layer
        // adds nothing to the canvas.
        if (delegate != null && delegate.isReady()) {
            super.drawContent(canvas);
        }
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Nullable
    @Override
    public AnimationDelegate getAnnoTextureViewDelegate() {
        CompatAnnoInst instance = CompatAnnoManager.getInstance().getCompatAnnoInst();
        return instance != null ? instance.getViews().getAnimationDelegate() : null;
    }

    public AnnoAnimationView(@NonNull Context context) {
        this(context, null);
    }

    public AnnoAnimationView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
