/*
 * Adapts four click handlers of a ZmMainInvitePage to Function0 callbacks; the captured page is
 * passed to the static handler chosen by kind whenever the callback fires.
 */
package us.zoom.component.businessline.meeting.feature.invite.page;

import kotlin.jvm.functions.Function0;

public final class MainInvitePageLambda implements Function0 {
    /**
     * 0 cancel, 1 invite, 2 copy invite link, and any other value onCopyInvitation.
     */
    public final int kind;
    public final ZmMainInvitePage page;

    public MainInvitePageLambda(ZmMainInvitePage zmMainInvitePage, int i) {
        this.kind = i;
        this.page = zmMainInvitePage;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ZmMainInvitePage zmMainInvitePage = this.page;
        switch (kind) {
            case 0:
                return ZmMainInvitePage.onCancelClick(zmMainInvitePage);
            case 1:
                return ZmMainInvitePage.onInviteClick(zmMainInvitePage);
            case 2:
                return ZmMainInvitePage.onCopyInviteLink(zmMainInvitePage);
            default:
                return ZmMainInvitePage.onCopyInvitation(zmMainInvitePage);
        }
    }
}
