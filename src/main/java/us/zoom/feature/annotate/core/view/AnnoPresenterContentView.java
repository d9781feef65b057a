/*
 * Bottom annotation layer for the presenter's content: it draws the shared bitmap, then lets the
 * delegate draw over it. Before each annotation starts it asks the delegate whether the layer is
 * shown at all and whether its surface is opaque.
 */
package us.zoom.feature.annotate.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.AnnoInstConfig;
import us.zoom.proguard.CompatAnnoInst;
import us.zoom.proguard.CompatAnnoManager;
import us.zoom.proguard.PresenterDelegate;

public class AnnoPresenterContentView extends AnnoAbsRenderView {
    private static final String TAG = "AnnoPresenterContentView";

    @Override
    public void drawContent(@NonNull Canvas canvas) {
        super.drawContent(canvas);
        PresenterDelegate delegate = getAnnoTextureViewDelegate();
        if (delegate != null) {
            delegate.drawContent(canvas);
        }
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Nullable
    @Override
    public PresenterDelegate getAnnoTextureViewDelegate() {
        CompatAnnoInst instance = CompatAnnoManager.getInstance().getCompatAnnoInst();
        return instance != null ? instance.getViews().getPresenterDelegate() : null;
    }

    public AnnoPresenterContentView(@NonNull Context context) {
        this(context, null);
    }

    public AnnoPresenterContentView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void prepareAnno(@NonNull AnnoInstConfig config) {
        //设置透明度
        PresenterDelegate delegate = getAnnoTextureViewDelegate();
        // A missing delegate counts as not presenting, which hides this layer even though
        // onAnnoStart has just made it visible.
        boolean presenting = delegate != null && delegate.isPresenting();
        if (!presenting) {
            setVisibility(GONE);
            return;
        }
        // The delegate cannot be null here, because presenting is true only when a delegate
        // exists.
        setOpaque(delegate.isOpaque());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The delegate hears only the layout changes that happen while this layer is visible;
        // layouts of a hidden layer are ignored.
        if (changed && getVisibility() == VISIBLE) {
            PresenterDelegate delegate = getAnnoTextureViewDelegate();
            if (delegate != null) {
                delegate.onLayoutChanged();
            }
        }
    }
}
