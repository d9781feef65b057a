/*
 * Captures a string so it can be applied to a SemanticsPropertyReceiver later. invoke passes the
 * string and the receiver to setHintSemantics for index 0, or to cancelEditing for any other
 * index.
 */
package us.zoom.meeting.inperson.page;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

public final class SemanticsFunction1 implements Function1 {
    public final int index;
    public final String text;

    public SemanticsFunction1(String str, int id) {
        index = id;
        text = str;
    }

    @Override
    public final Object invoke(Object semanticsPropertyReceiver) {
        int idx = index;
        String str = text;

        switch (idx) {
            case 0:
                return ZmPersonalMeetingPage.setHintSemantics(str, (SemanticsPropertyReceiver) semanticsPropertyReceiver);
            default:
                return ZmPersonalMeetingPage.cancelEditing(str, (SemanticsPropertyReceiver) semanticsPropertyReceiver);
        }
    }
}
