/*
 * Routes a click to one IMInviteLinkBottomSheetFragment link action, chosen by the type given at
 * construction, and passes the clicked view along.
 */
package us.zoom.zimmsg.chats.chatinfo;

import android.view.View;

public final class InviteLinkClickListener
        implements View.OnClickListener {
    public final int type;
    public final IMInviteLinkBottomSheetFragment fragment;

    public InviteLinkClickListener(IMInviteLinkBottomSheetFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 has no body, so it leaves the switch and copies the link. Type 1 shares the link,
        // and every other value resets it.
        switch (this.type) {
            default: {
                IMInviteLinkBottomSheetFragment.onResetLinkClick(this.fragment, view);
                return;
            }
            case 1: {
                IMInviteLinkBottomSheetFragment.onShareLinkClick(this.fragment, view);
                return;
            }
            case 0:
        }
        IMInviteLinkBottomSheetFragment.onCopyLinkClick(this.fragment, view);
    }
}
