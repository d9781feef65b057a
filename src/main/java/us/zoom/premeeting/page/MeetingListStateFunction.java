/*
 * Wraps one stored object as a no-argument callback. On invoke, it forwards that object to one of
 * four static methods, picked by the stored $r8$classId. Ids 0 to 2 treat the object as a
 * LazyListState, and every other id treats it as a Function0 and hands it to
 * ZmPreMeetingPage.invokeCallback.
 */
package us.zoom.premeeting.page;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class MeetingListStateFunction implements Function0 {
    /**
     * Set once in the constructor and read on every invoke, so an instance always takes the same
     * branch.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ MeetingListStateFunction(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        Object obj = this.f$0;
        // The cast happens here, at call time, not at construction. An id paired with an object of
        // the wrong type only fails with ClassCastException when the callback runs.
        switch (i) {
            case 0:
                return ZmPreMeetingPage$meetingListView$1$1.invoke$lambda$1((LazyListState) obj);
            case 1:
                return ZmPreMeetingPage$meetingListView$3$1.invoke$lambda$3((LazyListState) obj);
            case 2:
                return ZmPreMeetingPage$meetingListView$4$1.invoke$lambda$6((LazyListState) obj);
            default:
                return ZmPreMeetingPage.invokeCallback((Function0) obj);
        }
    }
}
