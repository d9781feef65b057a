/*
 * On each no-argument call, returns the result of one of thirty static no-argument functions,
 * chosen by the index fixed at construction. The index is the only state, so one class can stand
 * in for many different Function0 values spread over several classes. Repeated calls on the same
 * instance always reach the same function.
 */
package us.zoom.component.features.captions.ui;

import kotlin.jvm.functions.Function0;

import us.zoom.component.features.plist.controller.ZmPListPageController;
import us.zoom.component.features.plist.ui.ZmPListElementUIKt;
import us.zoom.feature.videoeffects.ui.avatar.Zm3DAvatarPage;
import us.zoom.feature.videoeffects.ui.avatar.create.ZmCreateAvatarPage;
import us.zoom.hybrid.compose.ComposableSingletons$ZmWebviewElementUIKt;
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController;
import us.zoom.meeting.inperson.page.ZmPersonalMeetingPage;

public final class DefaultValueProvider implements Function0 {
    public final int index;

    /**
     * No range check happens here; any int is accepted, and an out-of-range index is resolved only
     * by the default branch in invoke.
     */
    public DefaultValueProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            // Indexes 0 to 3 call ZmFullTranscriptionUIKt and index 4 calls ZmPListPageController.
            case 0:
                return ZmFullTranscriptionUIKt.noOpReset();
            case 1:
                return ZmFullTranscriptionUIKt.showResetEntry();
            case 2:
                return ZmFullTranscriptionUIKt.showCloseEntry();
            case 3:
                return ZmFullTranscriptionUIKt.hideEntry();
            case 4:
                return ZmPListPageController.noopAction();
            // Indexes 5 to 16 call ZmPListElementUIKt.
            case 5:
                return ZmPListElementUIKt.wrapNoOpHeader();
            case 6:
                return ZmPListElementUIKt.wrapNoOpDismiss();
            case 7:
                return ZmPListElementUIKt.wrapNoOpUnit();
            case 8:
                return ZmPListElementUIKt.wrapNoOpUnitEntry();
            case 9:
                return ZmPListElementUIKt.wrapNoOpHeaderEntry();
            case 10:
                return ZmPListElementUIKt.wrapNoOpUnitAgain();
            case 11:
                return ZmPListElementUIKt.wrapNoOpCallback();
            case 12:
                return ZmPListElementUIKt.wrapNoOpClick();
            case 13:
                return ZmPListElementUIKt.wrapNoOpSeparator();
            case 14:
                return ZmPListElementUIKt.wrapNoOpAction();
            case 15:
                return ZmPListElementUIKt.wrapNoOpIcon();
            case 16:
                return ZmPListElementUIKt.wrapNoOpDismissEntry();
            // Index 17 calls Zm3DAvatarPage, indexes 18 to 20 call ZmCreateAvatarPage, and index
            // 21 calls the webview singletons class.
            case 17:
                return Zm3DAvatarPage.noOpAvatar();
            case 18:
                return ZmCreateAvatarPage.noOpCreateAvatar();
            case 19:
                return ZmCreateAvatarPage.noOpCreateAvatarCallback();
            case 20:
                return ZmCreateAvatarPage.noOpCreateAvatarAction();
            case 21:
                return ComposableSingletons$ZmWebviewElementUIKt.noOpWebview();
            // Indexes 22 to 27 call ZmPersonalMeetingPageController.
            case 22:
                return ZmPersonalMeetingPageController.returnUnitAction();
            case 23:
                return ZmPersonalMeetingPageController.returnUnitCallback();
            case 24:
                return ZmPersonalMeetingPageController.returnUnitClick();
            case 25:
                return ZmPersonalMeetingPageController.returnUnitDismiss();
            case 26:
                return ZmPersonalMeetingPageController.returnUnit();
            case 27:
                return ZmPersonalMeetingPageController.returnUnitResult();
            case 28:
                return ZmPersonalMeetingPage.getPersonalMeetingView();
            // Covers index 29 and every value outside 0 to 28, so -1 and 40 both return
            // getMeetingInfoView's result, while index 28 alone returns getPersonalMeetingView's.
            default:
                return ZmPersonalMeetingPage.getMeetingInfoView();
        }
    }
}
