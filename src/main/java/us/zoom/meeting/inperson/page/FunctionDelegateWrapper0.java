/*
 * Adapts a stored FunctionDelegate to Function0. invoke casts it to Function1 for index 0, or to
 * Function0 otherwise, and hands it to the matching static ZmPersonalMeetingPage method.
 */
package us.zoom.meeting.inperson.page;

import delegate.FunctionDelegate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FunctionDelegateWrapper0 implements Function0 {
    public final int index;
    public final FunctionDelegate delegate;

    public FunctionDelegateWrapper0(FunctionDelegate reference, int id) {
        index = id;
        delegate = reference;
    }

    @Override
    public final Object invoke() {
        int i = index;
        FunctionDelegate reference = delegate;
        // The cast throws ClassCastException if the delegate does not also implement the interface
        // the index expects.
        switch (i) {
            case 0:
                return ZmPersonalMeetingPage.invokeCallback((Function1) reference);
            default:
                return ZmPersonalMeetingPage.invokeAction((Function0) reference);
        }
    }
}
