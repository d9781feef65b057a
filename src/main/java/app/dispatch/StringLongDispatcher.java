/*
 * Binds a string and a long to a selector, so that a receiver supplied later completes the call.
 * Every branch forwards the same (string, long) pair first, then the cast receiver, and returns
 * the handler's result.
 */
package app.dispatch;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.meetingsdk.sink.bo.ZmBOControlSink;
import us.zoom.proguard.ActionHelper;
import us.zoom.proguard.AanAppListener;
import us.zoom.proguard.ActionParams;
import us.zoom.proguard.BOControlObserver;
import us.zoom.proguard.ClickParams;
import us.zoom.proguard.MeetingHelper;
import us.zoom.proguard.RtmsObserver;
import us.zoom.rtms.sdk.jni.RTMSCallUi;

// Passes the stored string and long to the handler selected by classId.
public final class StringLongDispatcher implements Function1 {
    /**
     * Cases 0 to 3 are listed. Any other value, negatives included, runs
     * MeetingHelper.handleMeetingAppRemoved.
     */
    public final int classId;
    public final long arg1;
    public final String arg2;

    public StringLongDispatcher(String str, long j, int i) {
        this.classId = i;
        this.arg2 = str;
        this.arg1 = j;
    }

    /**
     * Cases 2 and 3 both use ActionHelper but need different receivers, an ActionParams and a
     * ClickParams. A selector paired with the wrong argument fails at the cast.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = this.arg2;
        long j = this.arg1;
        switch (this.classId) {
            case 0:
                return RTMSCallUi.dispatchRtmsAppDataDeleted(str, j, (RtmsObserver) obj);
            case 1:
                return ZmBOControlSink.boMessageAction(str, j, (BOControlObserver) obj);
            case 2:
                return ActionHelper.handleActionItem(str, j, (ActionParams) obj);
            case 3:
                return ActionHelper.handleActionClick(str, j, (ClickParams) obj);
            default:
                return MeetingHelper.handleMeetingAppRemoved(str, j, (AanAppListener) obj);
        }
    }
}
