/*
 * Wraps a ZmPersonalMeetingPageController and a selector so one Function0 class can stand for four
 * different zero-argument calls. invoke passes the stored controller to the static method chosen
 * by index and returns its result.
 */
package us.zoom.meeting.inperson.controller;

import kotlin.jvm.functions.Function0;

public final class PageControllerFunction0 implements Function0 {
    public final int index;
    public final ZmPersonalMeetingPageController controller;

    public PageControllerFunction0(ZmPersonalMeetingPageController reference, int id) {
        index = id;
        controller = reference;
    }

    @Override
    public final Object invoke() {
        int i = index;
        ZmPersonalMeetingPageController reference = controller;
        switch (i) {
            case 0:
                return ZmPersonalMeetingPageController.createMeetingRepository(reference);
            case 1:
                return ZmPersonalMeetingPageController.createMeetingUseCase(reference);
            case 2:
                return ZmPersonalMeetingPageController.createMeetingDataSource(reference);
            // Any index other than 0 to 2, including negatives, falls through to createPageState.
            default:
                return ZmPersonalMeetingPageController.createPageState(reference);
        }
    }
}
