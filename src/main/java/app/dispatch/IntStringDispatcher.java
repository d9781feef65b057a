/*
 * Holds an int, a long and a string for handlers that take all three plus a receiver supplied at
 * invoke time. Three constructors fill the same four fields from different parameter orders.
 * invoke then reorders the values again to fit each handler's signature.
 */
package app.dispatch;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ActionHelper;
import us.zoom.proguard.AanAppListener;
import us.zoom.proguard.ClickParams;
import us.zoom.proguard.MeetingHelper;
import us.zoom.proguard.RtmsObserver;
import us.zoom.proguard.SessionHelper;
import us.zoom.proguard.SessionParams;
import us.zoom.rtms.sdk.jni.RTMSCallUi;

// Passes the stored int, long and string to the handler selected by classId.
public final class IntStringDispatcher implements Function1 {
    public final int classId;
    public final int arg0;
    public final long arg1;
    public final String arg2;

    /**
     * Fixes classId at 4 without taking a selector, so instances built this way always run
     * SessionHelper.handleSessionEvent.
     */
    public IntStringDispatcher(int i, String str, long j) {
        this.classId = 4;
        this.arg0 = i;
        this.arg2 = str;
        this.arg1 = j;
    }

    /**
     * Takes long, string, int, then the selector. The result matches the string-first constructor
     * below with its first two arguments swapped.
     */
    public IntStringDispatcher(long j, String str, int i, int i2) {
        this.classId = i2;
        this.arg1 = j;
        this.arg2 = str;
        this.arg0 = i;
    }

    public IntStringDispatcher(String str, long j, int i, int i2) {
        this.classId = i2;
        this.arg2 = str;
        this.arg1 = j;
        this.arg0 = i;
    }

    /**
     * Argument order varies by case. Cases 0 to 2, 5 and the default pass (long, string, int),
     * case 3 passes (string, long, int), and case 4 passes (int, string, long).
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.arg0;
        switch (this.classId) {
            case 0:
                return RTMSCallUi.dispatchAANAppStatusChanged(this.arg1, this.arg2, i, (RtmsObserver) obj);
            case 1:
                return RTMSCallUi.dispatchRtmsAppStatusChange(this.arg1, this.arg2, i, (RtmsObserver) obj);
            case 2:
                return RTMSCallUi.dispatchRtmsAppInstanceOwnerIndexUpdated(this.arg1, this.arg2, i, (RtmsObserver) obj);
            case 3:
                return ActionHelper.handleIndexedActionClick(this.arg2, this.arg1, i, (ClickParams) obj);
            case 4:
                return SessionHelper.handleSessionEvent(i, this.arg2, this.arg1, (SessionParams) obj);
            case 5:
                return MeetingHelper.handleMeetingAppStatus(this.arg1, this.arg2, i, (AanAppListener) obj);
            // Any classId other than 0 to 5 lands here and needs an AanAppListener argument.
            default:
                return MeetingHelper.handleMeetingAppProgress(this.arg1, this.arg2, i, (AanAppListener) obj);
        }
    }
}
