/*
 * Binds one MeetingAiInfo to a no-argument callback that forwards it to a static method of
 * ZmPreMeetingListElementUI chosen by $r8$classId.
 */
package us.zoom.premeeting.ui;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.MeetingAiInfo;

public final class MeetingAiInfoFunction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MeetingAiInfo f$0;

    public /* synthetic */ MeetingAiInfoFunction(MeetingAiInfo meetingAiInfo, int i) {
        this.$r8$classId = i;
        this.f$0 = meetingAiInfo;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        MeetingAiInfo meetingAiInfo = this.f$0;
        // Id 0 goes to invoke$lambda$54 and id 1 to invoke$lambda$52. Any other id, including a
        // negative one, falls to invoke$lambda$56, so no id value is rejected.
        switch (i) {
            case 0:
                return ZmPreMeetingListElementUI.invoke$lambda$54(meetingAiInfo);
            case 1:
                return ZmPreMeetingListElementUI.invoke$lambda$52(meetingAiInfo);
            default:
                return ZmPreMeetingListElementUI.invoke$lambda$56(meetingAiInfo);
        }
    }
}
