/*
 * Stores one untyped value and a selector. invoke casts the Composer and int arguments and passes
 * them, with the value cast to the type the chosen method expects, to one of three static
 * ZmPersonalMeetingPage methods.
 */
package us.zoom.meeting.inperson.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PageComposeWrapper2 implements Function2 {
    public final int index;
    public final Object value;

    public PageComposeWrapper2(Object param, int id) {
        index = id;
        value = param;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        int i = index;
        Composer composer1 = (Composer) composer;
        int intValue1 = (Integer) intValue;
        Object param = value;
        // Indices 0 and 1 need a page as the value, and any other index needs a Function0.
        switch (i) {
            case 0:
                return ZmPersonalMeetingPage.pageToolbarContent((ZmPersonalMeetingPage) param, composer1, intValue1);
            case 1:
                return ZmPersonalMeetingPage.pageEmptyContent((ZmPersonalMeetingPage) param, composer1, intValue1);
            default:
                return ZmPersonalMeetingPage.isMeetingRecordingInProgress((Function0) param, composer1, intValue1);
        }
    }
}
