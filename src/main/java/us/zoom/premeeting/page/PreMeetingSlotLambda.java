/*
 * Compose restart block that re-invokes one of the page's composables with the captured page and
 * slot. invoke gets the Composer and a boxed int of change flags, unboxes the flags and passes
 * them on. kind picks the composable, from 0 for the top bar through 15 for the footer, and any
 * other value recomposes the whole page. The chosen helper's result is returned unchanged.
 */
package us.zoom.premeeting.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Restart block of one of the page's composables, picked by {@code kind}. */
public final class PreMeetingSlotLambda implements Function2 {
    public final int kind;
    public final ZmPreMeetingPage page;
    /**
     * Extra int captured at creation and passed unchanged to whichever helper kind selects.
     */
    public final int slot;

    /**
     * kind is the last parameter, after page and slot.
     */
    public PreMeetingSlotLambda(ZmPreMeetingPage page, int slot, int kind) {
        this.kind = kind;
        this.page = page;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Kinds 0 to 15 each map to one named section; any kind outside that range, negative
        // included, recomposes the whole page instead of failing.
        switch (this.kind) {
            case 0:
                // Unboxing with intValue throws if flags is null or not an Integer; this holds for
                // every case below.
                return ZmPreMeetingPage.recomposeTopBar(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return ZmPreMeetingPage.recomposeMeetingList(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                return ZmPreMeetingPage.recomposeEmptyView(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
            case 3:
                return ZmPreMeetingPage.recomposeBannerArea(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
            case 4:
                return ZmPreMeetingPage.recomposeUpcomingHeader(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
            case 5:
                return ZmPreMeetingPage.recomposeActionButtons(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
            case 6:
                return ZmPreMeetingPage.recomposeCalendarStrip(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
            case 7:
                return ZmPreMeetingPage.recomposeDatePicker(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
            case 8:
                return ZmPreMeetingPage.recomposeLoadingView(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
            case 9:
                return ZmPreMeetingPage.recomposeSearchBar(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
            case 10:
                return ZmPreMeetingPage.recomposeTabBar(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
            case 11:
                return ZmPreMeetingPage.recomposeContent(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
            case 12:
                return ZmPreMeetingPage.recomposeErrorView(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
            case 13:
                return ZmPreMeetingPage.recomposeToolbarMenu(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
            case 14:
                return ZmPreMeetingPage.recomposeMeetingItem(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
            case 15:
                return ZmPreMeetingPage.recomposeFooter(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
            default:
                // An out-of-range kind therefore shows up as a full-page recomposition, not as an
                // exception.
                return ZmPreMeetingPage.recomposePage(this.page, this.slot, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
