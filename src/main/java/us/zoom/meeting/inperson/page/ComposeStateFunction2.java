/*
 * Stores a selector and two untyped captured values. On invoke it casts them, together with the
 * Composer and int arguments, and calls one of two static ZmPersonalMeetingPage methods.
 */
package us.zoom.meeting.inperson.page;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeStateFunction2 implements Function2 {
    public final int index;
    public final Object first;
    public final Object second;

    /**
     * The selector comes first here, unlike in the sibling classes, where it is the last
     * parameter.
     */
    public ComposeStateFunction2(int id, Object param1, Object param2) {
        index = id;
        first = param1;
        second = param2;
    }

    @Override
    public final Object invoke(Object composer, Object intValue) {
        int i = index;
        Composer composer1 = (Composer) composer;
        int intValue1 = (Integer) intValue;
        // Index 0 expects a page and a State, and any other index expects a Function1 and a
        // String.
        switch (i) {
            case 0:
                return ZmPersonalMeetingPage.meetingStateContent((ZmPersonalMeetingPage) first, (State) second, composer1, intValue1);
            default:
                return ZmPersonalMeetingPage.fireToastForRecordingStart((Function1) first, (String) second, composer1, intValue1);
        }
    }
}
