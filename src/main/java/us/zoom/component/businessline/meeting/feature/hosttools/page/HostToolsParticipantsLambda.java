/*
 * Wraps three no-argument callbacks of a ZmHostToolsParticipantsPage in one Function0 class;
 * invoke calls the static page entry chosen by kind and returns its result.
 */
package us.zoom.component.businessline.meeting.feature.hosttools.page;

import kotlin.jvm.functions.Function0;

public final class HostToolsParticipantsLambda implements Function0 {
    /**
     * 0 routes to onDisableRtmsConfirmedEntry, 1 to onDisableRtmsDismissedEntry, and any other
     * value to onRefreshRequestedEntry.
     */
    public final int kind;
    public final ZmHostToolsParticipantsPage page;

    public HostToolsParticipantsLambda(ZmHostToolsParticipantsPage zmHostToolsParticipantsPage, int i) {
        this.kind = i;
        this.page = zmHostToolsParticipantsPage;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ZmHostToolsParticipantsPage zmHostToolsParticipantsPage = this.page;
        switch (kind) {
            case 0:
                return ZmHostToolsParticipantsPage.onDisableRtmsConfirmedEntry(zmHostToolsParticipantsPage);
            case 1:
                return ZmHostToolsParticipantsPage.onDisableRtmsDismissedEntry(zmHostToolsParticipantsPage);
            default:
                return ZmHostToolsParticipantsPage.onRefreshRequestedEntry(zmHostToolsParticipantsPage);
        }
    }
}
