/*
 * Captures a page and an int so eight Compose content calls of the shape (page, int, Composer,
 * int) can share one Function2 class. invoke casts the Composer and unboxes the second argument,
 * then forwards everything to the method the index picks.
 */
package us.zoom.meeting.inperson.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PageComposeFunction2 implements Function2 {
    public final int index;
    public final ZmPersonalMeetingPage page;
    public final int value;

    /**
     * The captured int x goes to every branch as the value argument, ahead of the Composer; the
     * selector id is the last constructor parameter.
     */
    public PageComposeFunction2(ZmPersonalMeetingPage page1, int x, int id) {
        index = id;
        page = page1;
        value = x;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        int i = index;
        Composer composer1 = (Composer) composer;
        // Unboxing happens before the switch, so a null second argument fails for every index.
        int intValue1 = (Integer) intValue;
        switch (i) {
            case 0:
                return ZmPersonalMeetingPage.meetingItemContent(page, value, composer1, intValue1);
            case 1:
                return ZmPersonalMeetingPage.meetingHeaderContent(page, value, composer1, intValue1);
            case 2:
                return ZmPersonalMeetingPage.meetingFooterContent(page, value, composer1, intValue1);
            case 3:
                return ZmPersonalMeetingPage.isTablet(page, value, composer1, intValue1);
            case 4:
                return ZmPersonalMeetingPage.meetingDividerContent(page, value, composer1, intValue1);
            case 5:
                return ZmPersonalMeetingPage.meetingActionsContent(page, value, composer1, intValue1);
            case 6:
                return ZmPersonalMeetingPage.meetingTimeContent(page, value, composer1, intValue1);
            // Indices other than 0 to 6 reach initialMeetingPageRoot.
            default:
                return ZmPersonalMeetingPage.initialMeetingPageRoot(page, value, composer1, intValue1);
        }
    }
}
