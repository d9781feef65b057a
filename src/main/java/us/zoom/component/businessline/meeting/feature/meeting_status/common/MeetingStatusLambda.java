/*
 * Defers creation of a status observer or updater for a MeetingStatusControllerImpl until the
 * Function0 is invoked. Each invoke calls the static factory again, and this class keeps no result
 * between calls.
 */
package us.zoom.component.businessline.meeting.feature.meeting_status.common;

import kotlin.jvm.functions.Function0;

public final class MeetingStatusLambda implements Function0 {
    /**
     * Only 0 yields createStatusObserver; every other value yields createStatusUpdater.
     */
    public final int kind;
    public final MeetingStatusControllerImpl impl;

    public MeetingStatusLambda(MeetingStatusControllerImpl meetingStatusControllerImpl, int i) {
        this.kind = i;
        this.impl = meetingStatusControllerImpl;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MeetingStatusControllerImpl meetingStatusControllerImpl = this.impl;
        switch (kind) {
            case 0:
                return MeetingStatusControllerImpl.createStatusObserver(meetingStatusControllerImpl);
            default:
                return MeetingStatusControllerImpl.createStatusUpdater(meetingStatusControllerImpl);
        }
    }
}
