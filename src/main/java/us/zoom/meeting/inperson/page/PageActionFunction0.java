/*
 * Binds a ZmPersonalMeetingPage to one of nine zero-argument actions chosen by index, so each
 * action can be passed around as a Function0. invoke forwards the page to the selected static
 * method or nested collector and returns its result.
 */
package us.zoom.meeting.inperson.page;

import kotlin.jvm.functions.Function0;

public final class PageActionFunction0 implements Function0 {
    public final int index;
    public final ZmPersonalMeetingPage page;

    public PageActionFunction0(ZmPersonalMeetingPage page1, int id) {
        index = id;
        page = page1;
    }

    @Override
    public final Object invoke() {
        // The first four indices go through nested collect methods rather than calling page
        // methods directly.
        switch (index) {
            case 0:
                return ZmPersonalMeetingPage.AiTurnOnToastCollector.collect(page);
            case 1:
                return ZmPersonalMeetingPage.CloseOtherMeetingCollector.collect(page);
            case 2:
                return ZmPersonalMeetingPage.FinishOnFlagCollector.collect(page);
            case 3:
                return ZmPersonalMeetingPage.FinishActivityCollector.collect(page);
            case 4:
                return ZmPersonalMeetingPage.handleNavigateBack(page);
            case 5:
                return ZmPersonalMeetingPage.handleRetryLoad(page);
            case 6:
                return ZmPersonalMeetingPage.deleteRecurringMeetingWithConfirmation(page);
            case 7:
                return ZmPersonalMeetingPage.processPendingMeetingsOnce(page);
            // Any index outside 0 to 7 runs handleDismissPage.
            default:
                return ZmPersonalMeetingPage.handleDismissPage(page);
        }
    }
}
