/*
 * One click-listener class serves seven text-menu group actions, chosen by kind at construction.
 * Kind 0 cancels formatting, 1 is voice, 2 is send, 3 and 4 cancel and confirm an edit, 5 cancels
 * scheduling, and any other value confirms scheduling. Each branch passes the group view and the
 * clicked view to a static forwarder on TextMenusGroupView.
 */
package us.zoom.zmsg.fragment.textmenu;

import android.view.View;

public final class TextMenusGroupClickListener implements View.OnClickListener {
    public final int kind;
    public final TextMenusGroupView groupView;

    public TextMenusGroupClickListener(TextMenusGroupView textMenusGroupView, int i) {
        this.kind = i;
        this.groupView = textMenusGroupView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any value outside 0 to 5, negatives included, falls to the confirm-schedule forwarder;
        // for example kind 9 calls forwardConfirmScheduleClick instead of throwing.
        switch (this.kind) {
            case 0:
                TextMenusGroupView.forwardCancelFormatClick(this.groupView, view);
                return;
            case 1:
                TextMenusGroupView.forwardVoiceClick(this.groupView, view);
                return;
            case 2:
                TextMenusGroupView.forwardSendClick(this.groupView, view);
                return;
            case 3:
                TextMenusGroupView.forwardCancelEditClick(this.groupView, view);
                return;
            case 4:
                TextMenusGroupView.forwardConfirmEditClick(this.groupView, view);
                return;
            case 5:
                TextMenusGroupView.forwardCancelScheduleClick(this.groupView, view);
                return;
            default:
                TextMenusGroupView.forwardConfirmScheduleClick(this.groupView, view);
                return;
        }
    }
}
