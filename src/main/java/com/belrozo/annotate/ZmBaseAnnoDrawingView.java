package com.belrozo.annotate;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.feature.annotate.containerview.AnnoContainerView;

/**
 * The drawing view over shared content: the annotation container (drawing, saving, legal notice); a subclass says
 * whether the shared content is a whiteboard.
 */
public abstract class ZmBaseAnnoDrawingView extends AnnoContainerView {

    public ZmBaseAnnoDrawingView(@NonNull Context context) {
        super(context);
    }

    public ZmBaseAnnoDrawingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** The container takes no default style: defStyleAttr is not used. */
    public ZmBaseAnnoDrawingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    public abstract boolean isSharingWhiteboard();
}
