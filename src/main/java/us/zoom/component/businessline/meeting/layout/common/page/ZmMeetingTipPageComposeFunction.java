package us.zoom.component.businessline.meeting.layout.common.page;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import us.zoom.proguard.MeetingTipInfo;

/**
 * Compose adapter over one MeetingTipInfo. composer must be a Composer and changed a non-null Integer.
 * Index 0 renders the tip, and any other index renders its actions.
 */
public final class ZmMeetingTipPageComposeFunction implements Function2 {
    public final int index;
    public final MeetingTipInfo tipInfo;

    public ZmMeetingTipPageComposeFunction(MeetingTipInfo tipInfo, int index) {
        this.index = index;
        this.tipInfo = tipInfo;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Object result;
        switch (this.index) {
            case 0:
                result = ZmMeetingTipPage.renderTip(this.tipInfo, (Composer) composer, ((Integer) changed).intValue());
                return result;
            default:
                result = ZmMeetingTipPage.renderTipActions(this.tipInfo, (Composer) composer, ((Integer) changed).intValue());
                return result;
        }
    }
}
