/*
 * Wraps ten static ZmVideoPreviewPage actions as one no-argument Kotlin function, so a page plus a
 * kind number can serve as a callback. invoke passes the page to the action its kind selects and
 * returns that action's result. Kind and page are final, so one instance always runs the same
 * action on the same page.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import kotlin.jvm.functions.Function0;

public final class VideoPreviewPageThunk implements Function0 {
    public final int kind;
    public final ZmVideoPreviewPage page;

    public VideoPreviewPageThunk(ZmVideoPreviewPage zmVideoPreviewPage, int i) {
        this.kind = i;
        this.page = zmVideoPreviewPage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        ZmVideoPreviewPage page = this.page;
        switch (kind) {
            case 0:
                return ZmVideoPreviewPage.joinAction(page);
            case 1:
                return ZmVideoPreviewPage.endMeetingAction(page);
            case 2:
                return ZmVideoPreviewPage.enableLeaveDialogAction(page);
            case 3:
                return ZmVideoPreviewPage.showUserNameAction(page);
            case 4:
                return ZmVideoPreviewPage.stopPreviewAction(page);
            case 5:
                return ZmVideoPreviewPage.clearNameAction(page);
            case 6:
                return ZmVideoPreviewPage.confirmLeaveAction(page);
            case 7:
                return ZmVideoPreviewPage.leaveAction(page);
            case 8:
                return ZmVideoPreviewPage.cancelLeaveAction(page);
            // Any kind outside 0 to 8, negatives included, runs hideLeaveDialogAction, so an
            // unexpected number still runs an action instead of failing.
            default:
                return ZmVideoPreviewPage.hideLeaveDialogAction(page);
        }
    }
}
