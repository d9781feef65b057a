/*
 * Adapts two ZmVideoPreviewPage actions to a single one-argument Kotlin function, choosing between
 * them by the kind fixed at construction.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import kotlin.jvm.functions.Function1;

public final class VideoPreviewPageHandler implements Function1 {
    public final int kind;
    public final ZmVideoPreviewPage page;

    public VideoPreviewPageHandler(ZmVideoPreviewPage zmVideoPreviewPage, int i) {
        this.kind = i;
        this.page = zmVideoPreviewPage;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 needs a non-null Boolean for setPreviewEnabledAction. Every other kind casts the
        // argument to String for setDisplayNameAction.
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return ZmVideoPreviewPage.setPreviewEnabledAction(this.page, booleanValue);
            default:
                return ZmVideoPreviewPage.setDisplayNameAction(this.page, (String) obj);
        }
    }
}
