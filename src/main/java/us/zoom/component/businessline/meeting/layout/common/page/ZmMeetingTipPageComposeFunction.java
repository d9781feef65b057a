package us.zoom.component.businessline.meeting.layout.common.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import us.zoom.proguard.MeetingTipInfo;

/**
 * Compose adapter over one MeetingTipInfo. obj must be a Composer and obj2 a non-null Integer.
 * Index 0 renders the tip, and any other index renders its actions.
 */
public final class ZmMeetingTipPageComposeFunction implements Function2 {
    public final int index;
    public final MeetingTipInfo tipInfo;

    public ZmMeetingTipPageComposeFunction(MeetingTipInfo meetingTipInfo, int i) {
        this.index = i;
        this.tipInfo = meetingTipInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        switch (this.index) {
            case 0:
                result = ZmMeetingTipPage.renderTip(this.tipInfo, (Composer) obj, ((Integer) obj2).intValue());
                return result;
            default:
                result = ZmMeetingTipPage.renderTipActions(this.tipInfo, (Composer) obj, ((Integer) obj2).intValue());
                return result;
        }
    }
}
