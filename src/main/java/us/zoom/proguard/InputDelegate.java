package us.zoom.proguard;

import android.graphics.Canvas;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The input layer of an annotation instance, on top of the others. It is interactive while the
 * core reports a picked tool.
 */
public class InputDelegate extends AnnoTextureDelegate {
    public InputDelegate(@NonNull CompatAnnoInst annoInst) {
        super(annoInst);
    }

    public boolean isInteractive() {
        return annoInst.isToolPicked();
    }

    /**
     * The input layer has no drawing of its own beyond its frame; text being typed is drawn by
     * the text box above it.
     */
    public void drawContent(@NonNull Canvas canvas) {
    }

    /**
     * While a tool is picked the layer takes the touches, so the content below does not move
     * under the pen; otherwise they pass to the views underneath.
     */
    public boolean handleTouch(@Nullable MotionEvent event) {
        return event != null && isInteractive();
    }
}
