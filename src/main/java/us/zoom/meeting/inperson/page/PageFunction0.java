/*
 * Turns a controller plus a selector into a Function0, so each of six controller-driven handlers
 * can be handed out as a callback. invoke passes the stored controller to the static
 * ZmPersonalMeetingPage method matching the index and returns that result.
 */
package us.zoom.meeting.inperson.page;

import kotlin.jvm.functions.Function0;

import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController;

public final class PageFunction0 implements Function0 {
    public final int index;
    public final ZmPersonalMeetingPageController controller;

    public PageFunction0(ZmPersonalMeetingPageController reference, int id) {
        index = id;
        controller = reference;
    }

    @Override
    public final Object invoke() {
        int i = index;
        ZmPersonalMeetingPageController reference = controller;
        switch (i) {
            case 0:
                return ZmPersonalMeetingPage.onStartMeetingClick(reference);
            case 1:
                return ZmPersonalMeetingPage.onJoinMeetingClick(reference);
            case 2:
                return ZmPersonalMeetingPage.onCopyInvitationClick(reference);
            case 3:
                return ZmPersonalMeetingPage.onEditMeetingClick(reference);
            case 4:
                return ZmPersonalMeetingPage.onRefreshMeetings(reference);
            // Every index outside 0 to 4, including negatives, runs onDismissDialog.
            default:
                return ZmPersonalMeetingPage.onDismissDialog(reference);
        }
    }
}
