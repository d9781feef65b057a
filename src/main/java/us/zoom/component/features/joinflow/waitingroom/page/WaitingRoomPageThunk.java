/*
 * Wraps fifteen static ZmWaitingRoomPage handlers as one no-argument Kotlin function, so a page
 * plus a kind number can serve as a tap or event callback. invoke passes the stored page to the
 * handler its kind selects and returns that handler's result. Both fields are final, so an
 * instance is bound for life to one handler and one page.
 */
package us.zoom.component.features.joinflow.waitingroom.page;

import kotlin.jvm.functions.Function0;

public final class WaitingRoomPageThunk implements Function0 {
    public final int kind;
    public final ZmWaitingRoomPage page;

    public WaitingRoomPageThunk(ZmWaitingRoomPage zmWaitingRoomPage, int i) {
        this.kind = i;
        this.page = zmWaitingRoomPage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        ZmWaitingRoomPage page = this.page;
        switch (kind) {
            case 0:
                return ZmWaitingRoomPage.onSettingsTapped(page);
            case 1:
                return ZmWaitingRoomPage.onLeaveTapped(page);
            case 2:
                return ZmWaitingRoomPage.onNameChangeTapped(page);
            case 3:
                return ZmWaitingRoomPage.onDisconnectTapped(page);
            case 4:
                return ZmWaitingRoomPage.onRetryTapped(page);
            case 5:
                return ZmWaitingRoomPage.onOpenActivity(page);
            case 6:
                return ZmWaitingRoomPage.onOkTapped(page);
            case 7:
                return ZmWaitingRoomPage.onChatTapped(page);
            case 8:
                return ZmWaitingRoomPage.onCancelTapped(page);
            case 9:
                return ZmWaitingRoomPage.onExitTapped(page);
            case 10:
                return ZmWaitingRoomPage.onVideoTapped(page);
            case 11:
                return ZmWaitingRoomPage.onMuteTapped(page);
            case 12:
                return ZmWaitingRoomPage.onReadyTapped(page);
            case 13:
                return ZmWaitingRoomPage.onAudioTapped(page);
            // Any kind outside 0 to 13, negatives included, runs onHostTapped, so an unexpected
            // number still runs a handler rather than throwing.
            default:
                return ZmWaitingRoomPage.onHostTapped(page);
        }
    }
}
