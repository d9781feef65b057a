/*
 * Adapts a stored Kotlin Function1 to java.util.function.Function by passing it and the applied
 * value to one of two ZmMeetingLifecycleMgr state functions, chosen by caseIndex (case 0 or any
 * other). The stored function must actually be a DispatchCallback, or apply throws
 * ClassCastException.
 */
package us.zoom.component.businessline.meeting.lifecycle;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui.DispatchCallback;

public final class MeetingLifecycleFunction implements Function {

    public final int caseIndex;
    public final Function1 function;

    public MeetingLifecycleFunction(Function1 function1, int i) {
        this.caseIndex = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return ZmMeetingLifecycleMgr.applyStateFunction((DispatchCallback) this.function, obj);
            default:
                return ZmMeetingLifecycleMgr.applyStateFunctionAlt((DispatchCallback) this.function, obj);
        }
    }
}
