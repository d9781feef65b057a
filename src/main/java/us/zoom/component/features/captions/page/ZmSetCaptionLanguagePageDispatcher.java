/*
 * Wraps a ZmSetCaptionLanguagePage and an int selector as a kotlin Function0 that runs one of two
 * static page methods on each call.
 */
package us.zoom.component.features.captions.page;

import kotlin.jvm.functions.Function0;

public final class ZmSetCaptionLanguagePageDispatcher implements Function0 {
    public final int index;
    public final ZmSetCaptionLanguagePage page;

    public ZmSetCaptionLanguagePageDispatcher(ZmSetCaptionLanguagePage zmSetCaptionLanguagePage, int i) {
        this.index = i;
        this.page = zmSetCaptionLanguagePage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        ZmSetCaptionLanguagePage zmSetCaptionLanguagePage = this.page;
        switch (i) {
            case 0:
                return ZmSetCaptionLanguagePage.invokeBackClick(zmSetCaptionLanguagePage);
            // Only index 0 goes to invokeBackClick; any other value, such as 1, goes to
            // invokeSaveClick.
            default:
                return ZmSetCaptionLanguagePage.invokeSaveClick(zmSetCaptionLanguagePage);
        }
    }
}
