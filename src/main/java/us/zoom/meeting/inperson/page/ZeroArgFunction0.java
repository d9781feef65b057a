/*
 * Selects, by an index fixed at construction, one of thirty zero-argument static methods in
 * ZmPersonalMeetingPage, ZmDefaultBottomControlbarElementUIKt and ZmTopBarElementUIKt. Each can
 * then be passed as a Function0 without capturing any state. invoke calls the chosen method and
 * returns its result.
 */
package us.zoom.meeting.inperson.page;

import kotlin.jvm.functions.Function0;

import us.zoom.meeting.inperson.ui.ZmDefaultBottomControlbarElementUIKt;
import us.zoom.meeting.inperson.ui.ZmTopBarElementUIKt;

public final class ZeroArgFunction0 implements Function0 {
    public final int index;

    /**
     * Holds no reference, so instances with the same index behave identically and can be shared.
     */
    public ZeroArgFunction0(int id) {
        index = id;
    }

    @Override
    public final Object invoke() {
        int i = index;

        // Indices 0 and 1 go to ZmPersonalMeetingPage, 2 through 8 go to
        // ZmDefaultBottomControlbarElementUIKt, and 9 upward go to ZmTopBarElementUIKt.
        switch (i) {
            case 0:
                return ZmPersonalMeetingPage.mobileMotionBottomBarSystemBar();
            case 1:
                return ZmPersonalMeetingPage.mobileMotionBottomBarContent();
            case 2:
                return ZmDefaultBottomControlbarElementUIKt.onAudioButtonClick();
            case 3:
                return ZmDefaultBottomControlbarElementUIKt.onVideoButtonClick();
            case 4:
                return ZmDefaultBottomControlbarElementUIKt.onShareButtonClick();
            case 5:
                return ZmDefaultBottomControlbarElementUIKt.onParticipantsButtonClick();
            case 6:
                return ZmDefaultBottomControlbarElementUIKt.onChatButtonClick();
            case 7:
                return ZmDefaultBottomControlbarElementUIKt.onReactionsButtonClick();
            case 8:
                return ZmDefaultBottomControlbarElementUIKt.onMoreButtonClick();
            case 9:
                return ZmTopBarElementUIKt.onBackButtonClick();
            case 10:
                return ZmTopBarElementUIKt.onTitleClick();
            case 11:
                return ZmTopBarElementUIKt.onInfoButtonClick();
            case 12:
                return ZmTopBarElementUIKt.onSwitchCameraClick();
            case 13:
                // Not every target is a click handler: sanitizeMeetingNumber,
                // getDynamicRectangleName25 and getSquareTerms27 are also reached here, and
                // whatever they return becomes invoke's result.
                return ZmTopBarElementUIKt.sanitizeMeetingNumber();
            case 14:
                return ZmTopBarElementUIKt.onSpeakerClick();
            case 15:
                return ZmTopBarElementUIKt.onLeaveButtonClick();
            case 16:
                return ZmTopBarElementUIKt.onEndButtonClick();
            case 17:
                return ZmTopBarElementUIKt.onMinimizeClick();
            case 18:
                return ZmTopBarElementUIKt.onSecurityClick();
            case 19:
                return ZmTopBarElementUIKt.onRecordingClick();
            case 20:
                return ZmTopBarElementUIKt.onCaptionsClick();
            case 21:
                return ZmTopBarElementUIKt.getDynamicRectangleName25();
            case 22:
                return ZmTopBarElementUIKt.onLockClick();
            case 23:
                return ZmTopBarElementUIKt.onMeetingInfoClick();
            case 24:
                return ZmTopBarElementUIKt.onEncryptionClick();
            case 25:
                return ZmTopBarElementUIKt.onNetworkClick();
            case 26:
                return ZmTopBarElementUIKt.onLayoutClick();
            case 27:
                return ZmTopBarElementUIKt.getSquareTerms27();
            case 28:
                return ZmTopBarElementUIKt.onSettingsClick();
            // Any index above 28 or below 0 runs onHelpClick, so a mistyped index maps there
            // without any error.
            default:
                return ZmTopBarElementUIKt.onHelpClick();
        }
    }
}
