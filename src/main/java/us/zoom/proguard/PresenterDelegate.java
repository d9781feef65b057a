package us.zoom.proguard;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.annotatedef.def.AnnoDrawType;

/**
 * The presenter layer of an annotation instance: the content being annotated. Only the old
 * whiteboard draws its own page there; other content is already on screen below the layers.
 */
public class PresenterDelegate extends AnnoTextureDelegate {
    private static final int WHITEBOARD_PAGE_COLOR = 0xFFFFFFFF;

    public PresenterDelegate(@NonNull CompatAnnoInst annoInst) {
        super(annoInst);
    }

    public boolean isPresenting() {
        return annoInst.getInfo().getDrawConfig().getDrawType() == AnnoDrawType.OLD_WB;
    }

    /**
     * The whiteboard page hides whatever is behind it.
     */
    public boolean isOpaque() {
        return isPresenting();
    }

    /**
     * A snapshot of a whiteboard gets the page colour under the drawings.
     */
    public void drawContent(@NonNull Canvas canvas) {
        if (isPresenting()) {
            canvas.drawColor(WHITEBOARD_PAGE_COLOR, android.graphics.PorterDuff.Mode.DST_OVER);
        }
    }

    /**
     * A moved or resized page asks the layers to follow.
     */
    public void onLayoutChanged() {
        annoInst.getRenderHelper().refresh();
    }
}
