/*
 * Binds a ZmCaptionPage and an int selector as a kotlin Function0, so a no-argument callback can
 * run one of eight static ZmCaptionPage methods on that page.
 */
package us.zoom.component.features.captions.page;

import kotlin.jvm.functions.Function0;

public final class ZmCaptionPageDispatcher implements Function0 {
    /**
     * Chosen at construction and never changed, so each instance always runs the same page method.
     */
    public final int index;
    public final ZmCaptionPage page;

    public ZmCaptionPageDispatcher(ZmCaptionPage zmCaptionPage, int i) {
        this.index = i;
        this.page = zmCaptionPage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        ZmCaptionPage zmCaptionPage = this.page;
        switch (i) {
            case 0:
                return ZmCaptionPage.forwardDismissDialog(zmCaptionPage);
            case 1:
                return ZmCaptionPage.forwardLanguageSelectorDismissed(zmCaptionPage);
            case 2:
                return ZmCaptionPage.forwardSaveSettings(zmCaptionPage);
            case 3:
                return ZmCaptionPage.forwardSettingsOpened(zmCaptionPage);
            case 4:
                return ZmCaptionPage.forwardNavigateBack(zmCaptionPage);
            case 5:
                return ZmCaptionPage.forwardCloseCaption(zmCaptionPage);
            case 6:
                return ZmCaptionPage.forwardSettingsExit(zmCaptionPage);
            // Index 7 and every other value outside 0 to 6 call forwardResetSettings; for example,
            // index -1 resets rather than failing.
            default:
                return ZmCaptionPage.forwardResetSettings(zmCaptionPage);
        }
    }
}
