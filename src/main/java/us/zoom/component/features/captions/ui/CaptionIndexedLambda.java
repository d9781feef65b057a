/*
 * Maps a selector number to one of thirty functions that each take a single int, so one Function2
 * class can stand in for all of them. The constructor stores the int argument and the selector.
 * invoke casts its first argument to a Composer and unboxes the second, then calls the chosen
 * function with the stored int, the Composer and the unboxed int and returns that result.
 */
package us.zoom.component.features.captions.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import us.zoom.component.features.plist.ui.ZmPListElementUIKt;
import us.zoom.meeting.inperson.ui.CircleBorderTextKt;

public final class CaptionIndexedLambda implements Function2 {
    /**
     * Decides only which function receives the call; it never changes which int is forwarded.
     */
    public final int selector;
    public final int value;

    /**
     * Mind the argument order: the forwarded int comes first and the selector second. For example,
     * new CaptionIndexedLambda(7, 3) calls captionLanguageMenu with 7.
     */
    public CaptionIndexedLambda(int value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // The casts run before the switch, so a wrong argument type fails for every selector
        // alike.
        final int mode = selector;
        final Composer composer = (Composer) o1;
        final int intValue = ((Integer) o2).intValue();
        final int value = this.value;
        switch (mode) {
            // Selectors 0 to 15 go to ZmCaptionComponentsKt functions.
            case 0:
                return ZmCaptionComponentsKt.captionDivider(value, composer, intValue);
            case 1:
                return ZmCaptionComponentsKt.captionSummary(value, composer, intValue);
            case 2:
                return ZmCaptionComponentsKt.captionHelp(value, composer, intValue);
            case 3:
                return ZmCaptionComponentsKt.captionLanguageMenu(value, composer, intValue);
            case 4:
                return ZmCaptionComponentsKt.captionStatus(value, composer, intValue);
            case 5:
                return ZmCaptionComponentsKt.captionPlaceholder(value, composer, intValue);
            case 6:
                return ZmCaptionComponentsKt.captionScrollBar(value, composer, intValue);
            case 7:
                return ZmCaptionComponentsKt.captionLegend(value, composer, intValue);
            case 8:
                return ZmCaptionComponentsKt.captionSubtitle(value, composer, intValue);
            case 9:
                return ZmCaptionComponentsKt.captionOverlay(value, composer, intValue);
            case 10:
                return ZmCaptionComponentsKt.captionTooltip(value, composer, intValue);
            case 11:
                return ZmCaptionComponentsKt.captionNotice(value, composer, intValue);
            case 12:
                return ZmCaptionComponentsKt.captionBadge(value, composer, intValue);
            case 13:
                return ZmCaptionComponentsKt.captionAvatar(value, composer, intValue);
            case 14:
                return ZmCaptionComponentsKt.captionIcon(value, composer, intValue);
            case 15:
                return ZmCaptionComponentsKt.captionHeading(value, composer, intValue);
            // Selectors 16 to 19 go to ZmFullTranscriptionUIKt.
            case 16:
                return ZmFullTranscriptionUIKt.previewLoading(value, composer, intValue);
            case 17:
                return ZmFullTranscriptionUIKt.previewTranslation(value, composer, intValue);
            case 18:
                return ZmFullTranscriptionUIKt.previewEmpty(value, composer, intValue);
            case 19:
                return ZmFullTranscriptionUIKt.previewTranscript(value, composer, intValue);
            // Selectors 20 to 28 go to ZmPListElementUIKt.
            case 20:
                return ZmPListElementUIKt.wrapPreviewPureItem2(value, composer, intValue);
            case 21:
                return ZmPListElementUIKt.wrapMenuIconThird(value, composer, intValue);
            case 22:
                return ZmPListElementUIKt.wrapPanelPreview(value, composer, intValue);
            case 23:
                return ZmPListElementUIKt.wrapPreviewSearchBar(value, composer, intValue);
            case 24:
                return ZmPListElementUIKt.previewHeaderEntry(value, composer, intValue);
            case 25:
                return ZmPListElementUIKt.wrapMenuItemIcon(value, composer, intValue);
            case 26:
                return ZmPListElementUIKt.wrapMenuIcon(value, composer, intValue);
            case 27:
                return ZmPListElementUIKt.wrapMenuIconEntry(value, composer, intValue);
            case 28:
                return ZmPListElementUIKt.previewSearchBarEntry(value, composer, intValue);
            // Handles selector 29 and also any value outside 0 to 28, negative ones included, so
            // an out-of-range selector renders this function rather than throwing.
            default:
                return CircleBorderTextKt.smallCircleBorderTextBlinkingPreviewEntry(value, composer, intValue);
        }
    }
}
