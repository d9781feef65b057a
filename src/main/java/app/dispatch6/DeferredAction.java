/*
 * Defers one of two calls until run: kind 0 passes an index, a string and a flag to
 * ZMSpacesZRMgr.notifyOpenWBResult, and kind 1 passes a chip layout, an action index and a
 * relayout flag to ZMPrismChipLayout.handleChipAction. Each constructor fixes the kind and fills
 * the shared fields.
 */
package app.dispatch6;

import us.zoom.prism.chip.ZMPrismChipLayout;
import us.zoom.zspaces.jni.ZMSpacesZRMgr;

public final class DeferredAction implements Runnable {
    public final int kind;
    public final int index;
    public final Object payload;
    public final boolean flag;


    /**
     * The string becomes the payload and the int the index.
     */
    public DeferredAction(boolean flag, String str, int i) {
        this.kind = 0;
        this.flag = flag;
        this.payload = str;
        this.index = i;
    }

    public DeferredAction(ZMPrismChipLayout prismChip, int actionIndex, boolean alsoRelayout) {
        this.kind = 1;
        this.payload = prismChip;
        this.index = actionIndex;
        this.flag = alsoRelayout;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ZMSpacesZRMgr.notifyOpenWBResult(this.index, (String) this.payload, this.flag);
                return;
            default:
                ZMPrismChipLayout.handleChipAction((ZMPrismChipLayout) this.payload, this.index, this.flag);
                return;
        }
    }
}
