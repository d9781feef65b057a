/*
 * Captures a page, its controller, a Function0 and an int, so a Compose content slot taking
 * (Composer, Integer) can later call one of four static ZmPersonalMeetingPage methods with all of
 * them. The index fixed at construction picks the method, and invoke casts its two arguments and
 * forwards them after the captured values.
 */
package us.zoom.meeting.inperson.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController;

public final class BottomBarFunction2 implements Function2 {
    public final int index;
    public final ZmPersonalMeetingPage page;
    public final ZmPersonalMeetingPageController controller;
    public final Function0 function;
    public final int flags;

    /**
     * Mind the argument order: the captured int flags comes before the selector id, which is the
     * last parameter.
     */
    public BottomBarFunction2(ZmPersonalMeetingPage page1, ZmPersonalMeetingPageController reference1, Function0 function1, int i, int id) {
        index = id;
        page = page1;
        controller = reference1;
        function = function1;
        flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        switch (index) {
            case 0:
                Composer composer1 = (Composer) composer;
                // Unboxing throws NullPointerException if the second argument is null, and the
                // casts throw ClassCastException on other types.
                int intValue1 = (Integer) intValue;
                return ZmPersonalMeetingPage.bottomBarContent(page, controller, function, flags, composer1, intValue1);
            case 1:
                Composer composer2 = (Composer) composer;
                int intValue2 = (Integer) intValue;
                return ZmPersonalMeetingPage.topBarContent(page, controller, function, flags, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) composer;
                int intValue3 = (Integer) intValue;
                return ZmPersonalMeetingPage.meetingListContent(page, controller, function, flags, composer3, intValue3);
            // Indices outside 0 to 2 reach onBlankSurfaceTap.
            default:
                Composer composer4 = (Composer) composer;
                int intValue4 = (Integer) intValue;
                return ZmPersonalMeetingPage.onBlankSurfaceTap(page, controller, function, flags, composer4, intValue4);
        }
    }
}
