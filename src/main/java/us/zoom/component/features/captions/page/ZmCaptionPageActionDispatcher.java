/*
 * Adapts a ZmCaptionPage and an int selector into a kotlin Function1 that forwards its one
 * argument to one of seven static page methods. Index 0 and indices from 6 up take a CaptionEvent,
 * index 1 takes a LanguageType, and indices 2 to 5 take a Boolean flag.
 */
package us.zoom.component.features.captions.page;

import kotlin.jvm.functions.Function1;

import us.zoom.component.features.captions.data.LanguageType;
import us.zoom.proguard.CaptionEvent;

public final class ZmCaptionPageActionDispatcher implements Function1 {
    public final int index;
    public final ZmCaptionPage page;

    public ZmCaptionPageActionDispatcher(ZmCaptionPage zmCaptionPage, int i) {
        this.index = i;
        this.page = zmCaptionPage;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        ZmCaptionPage zmCaptionPage = this.page;
        switch (i) {
            case 0:
                return ZmCaptionPage.forwardSpeakingLanguageSelected(zmCaptionPage, (CaptionEvent) obj);
            case 1:
                return ZmCaptionPage.forwardLanguageTypeChanged(zmCaptionPage, (LanguageType) obj);
            case 2:
                // Indices 2 to 5 unbox the argument, so a null Boolean throws NullPointerException
                // before anything reaches the page.
                return ZmCaptionPage.forwardSetCaptionsEnabled(zmCaptionPage, ((Boolean) obj).booleanValue());
            case 3:
                return ZmCaptionPage.forwardSetAutoScrollEnabled(zmCaptionPage, ((Boolean) obj).booleanValue());
            case 4:
                return ZmCaptionPage.forwardSetUiVisible(zmCaptionPage, ((Boolean) obj).booleanValue());
            case 5:
                return ZmCaptionPage.forwardSetTranslationEnabled(zmCaptionPage, ((Boolean) obj).booleanValue());
            // Index 6, and any index above it or below 0, treats the argument as a CaptionEvent
            // for forwardTranslationLanguageSelected.
            default:
                return ZmCaptionPage.forwardTranslationLanguageSelected(zmCaptionPage, (CaptionEvent) obj);
        }
    }
}
