/*
 * Holds an index and two untyped references, and on invoke casts them to the types the selected
 * handler needs. Indexes 0 to 8 treat the pair as a MeetingTipInfo and its ZmMeetingTipPage and
 * call one of nine tip event handlers. Any other index treats both references as Lists and hands
 * them to the tips announcer's change routine.
 */
package us.zoom.component.businessline.meeting.layout.common.page;

import java.util.List;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.MeetingTipInfo;

public final class ZmMeetingTipPageDispatcher implements Function0 {
    public final int index;
    public final Object first;
    public final Object second;

    /**
     * Nothing here checks the references against the index. A mismatch, such as index 0 with two
     * Lists, only shows up as ClassCastException when invoke runs.
     */
    public ZmMeetingTipPageDispatcher(int i, Object obj, Object obj2) {
        this.index = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.index) {
            case 0:
                // Every tip branch passes the tip info first and the page second, in the same
                // order they were stored.
                result = ZmMeetingTipPage.onTipClicked((MeetingTipInfo) this.first, (ZmMeetingTipPage) this.second);
                return result;
            case 1:
                result = ZmMeetingTipPage.onTipDismissed((MeetingTipInfo) this.first, (ZmMeetingTipPage) this.second);
                return result;
            case 2:
                result = ZmMeetingTipPage.onTipShown((MeetingTipInfo) this.first, (ZmMeetingTipPage) this.second);
                return result;
            case 3:
                result = ZmMeetingTipPage.onTipHidden((MeetingTipInfo) this.first, (ZmMeetingTipPage) this.second);
                return result;
            case 4:
                result = ZmMeetingTipPage.onTipExpanded((MeetingTipInfo) this.first, (ZmMeetingTipPage) this.second);
                return result;
            case 5:
                result = ZmMeetingTipPage.onTipCollapsed((MeetingTipInfo) this.first, (ZmMeetingTipPage) this.second);
                return result;
            case 6:
                result = ZmMeetingTipPage.onTipActionClicked((MeetingTipInfo) this.first, (ZmMeetingTipPage) this.second);
                return result;
            case 7:
                result = ZmMeetingTipPage.onTipClosed((MeetingTipInfo) this.first, (ZmMeetingTipPage) this.second);
                return result;
            case 8:
                result = ZmMeetingTipPage.onTipTimeout((MeetingTipInfo) this.first, (ZmMeetingTipPage) this.second);
                return result;
            default:
                // In this default branch, first and second must both be List instances or null to
                // pass the casts. They reach announceChanges in stored order.
                result = ZmMeetingTipPage$TipsAnnouncer$1$1.announceChanges((List) this.first, (List) this.second);
                return result;
        }
    }
}
