/*
 * Routes layout-change events from a dialog's view to one of twelve static handlers, each owned by
 * a different dialog fragment type. The constructor captures the fragment, its AlertDialog and an
 * integer that picks the handler. On each call, onLayoutChange reads those three fields and
 * forwards the view and all eight new and old bounds unchanged. The index and the fragment's
 * concrete type must agree, because each branch casts the ZMDialogFragment to the class whose
 * handler it calls.
 */
package com.belrozo.videobox.fragment.profile;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.belrozo.videobox.fragment.tablet.chats.IMChannelMeetingDetailsDialogFragment;
import com.belrozo.videobox.fragment.tablet.settings.ActivationCodeLoginDialogFragment;

import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.chats.tablet.ContentFileChatListDialogFragment;
import us.zoom.zimmsg.chats.tablet.MMBookmarkDialogFragment;
import us.zoom.zimmsg.view.mm.TranslationLanguagesSheetFragment;
import us.zoom.zmsg.fragment.MeetingChatCardParticipantsDialogFragment;
import us.zoom.zmsg.fragment.MeetingChatMessageListDialogFragment;
import us.zoom.zphone.zpbx.ui.chatmail.CmmChatMailEditTopicDialogFragment;
import us.zoom.zphone.zpbx.ui.chatmail.CmmChatMailThreadInfoDialogFragment;
import us.zoom.zphone.zpbx.ui.chatmail.PBXChatMailGroupMemberDialogFragment;

public final class DialogLayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * Selects the target handler: 0 to 10 pick a specific fragment class, and any other value,
     * such as 11 or -1, falls to the PBXChatMailGroupMemberDialogFragment branch.
     */
    public final int index;
    /**
     * Held as the common base type and downcast only inside the branch chosen by index, so a
     * mismatched pairing passes construction and fails with ClassCastException at the first layout
     * change.
     */
    public final ZMDialogFragment fragment;
    /**
     * Passed to every handler together with the fragment, so the handler can act on the dialog
     * when the view's bounds change.
     */
    public final AlertDialog dialog;

    /**
     * Stores all three values once and nothing reassigns them, so an instance always targets the
     * same handler, fragment and dialog.
     */
    public DialogLayoutChangeListener(ZMDialogFragment zMDialogFragment, AlertDialog alertDialog, int index) {
        this.index = index;
        this.fragment = zMDialogFragment;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Copies the fields into locals before the switch; each branch then makes exactly one
        // static call and returns, so no two handlers run for one event.
        int index = this.index;
        AlertDialog alertDialog = this.dialog;
        ZMDialogFragment zMDialogFragment = this.fragment;
        switch (index) {
            case 0:
                MainProfileDialogFragment.onLayoutChanged((MainProfileDialogFragment) zMDialogFragment, alertDialog, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 1:
                MyProfileV2DialogFragment.onLayoutChanged((MyProfileV2DialogFragment) zMDialogFragment, alertDialog, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 2:
                IMChannelMeetingDetailsDialogFragment.onLayoutChange((IMChannelMeetingDetailsDialogFragment) zMDialogFragment, alertDialog, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 3:
                ActivationCodeLoginDialogFragment.onLayoutChange((ActivationCodeLoginDialogFragment) zMDialogFragment, alertDialog, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 4:
                ContentFileChatListDialogFragment.onLayoutChange((ContentFileChatListDialogFragment) zMDialogFragment, alertDialog, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 5:
                MMBookmarkDialogFragment.onLayoutChange((MMBookmarkDialogFragment) zMDialogFragment, alertDialog, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 6:
                TranslationLanguagesSheetFragment.resizeAlertDialog((TranslationLanguagesSheetFragment) zMDialogFragment, alertDialog, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 7:
                MeetingChatCardParticipantsDialogFragment.resizeDialogFor((MeetingChatCardParticipantsDialogFragment) zMDialogFragment, alertDialog, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 8:
                MeetingChatMessageListDialogFragment.forwardLayoutChange((MeetingChatMessageListDialogFragment) zMDialogFragment, alertDialog, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 9:
                CmmChatMailEditTopicDialogFragment.onLayoutChanged((CmmChatMailEditTopicDialogFragment) zMDialogFragment, alertDialog, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            case 10:
                CmmChatMailThreadInfoDialogFragment.onLayoutChanged((CmmChatMailThreadInfoDialogFragment) zMDialogFragment, alertDialog, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            // Catch-all branch: every index not listed above lands here, not only 11, so a new
            // handler needs its own case added before this line.
            default:
                PBXChatMailGroupMemberDialogFragment.dispatchLayoutChange((PBXChatMailGroupMemberDialogFragment) zMDialogFragment, alertDialog, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
        }
    }
}
