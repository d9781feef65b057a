/*
 * Routes dialog clicks to seven static handlers across test, contact, chat-mail, PBX and voicemail
 * screens. Each instance holds an int and two untyped objects. onClick casts those objects to the
 * types the chosen handler expects and forwards the dialog and the clicked button index. Creators
 * must pass objects of matching types, or the cast fails with ClassCastException only when the
 * click happens.
 */
package us.zoom.unite.test;

import java.util.ArrayList;
import java.util.List;

import us.zoom.prism.dialog.DialogListeners;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.videomeetings.databinding.UnifyWebviewTestSetupInitUrlDialogBinding;
import us.zoom.zimmsg.contacts.MMNewCloudContactFragment;
import us.zoom.zphone.zpbx.chatmail.ChatMailGroup;
import us.zoom.zphone.zpbx.chatmail.CmmChatMailGroupMemberBean;
import us.zoom.zphone.zpbx.ui.chatmail.CmmChatMailThreadInfoFragment;
import us.zoom.zphone.zpbx.ui.chatmail.PBXChatMailGroupMemberFragment;
import us.zoom.zphone.zpbx.ui.settingCaller.PBXSelectToFilePresenter;
import us.zoom.zphone.zpbx.ui.settingCaller.RecordToVoicePresenter;
import us.zoom.zphone.zpsi.ui.mitel.MitelVoicemailFilterMenuItem;
import us.zoom.zphone.zpsi.ui.mitel.MitelVoicemailFragment;

// Shared listener; kind selects which handler receives the click.
public final class DialogActionListener implements DialogListeners.OnDialogClickListener {
    /**
     * Values 0 to 5 pick a specific handler; any other value, negatives included, falls to the
     * voicemail filter handler.
     */
    public final int kind;
    /**
     * The role of each object depends on the case: for kind 0 the payload is the dialog binding
     * and the extra is the fragment, while for kinds 1 to 6 the payload is the fragment or
     * presenter.
     */
    public final Object payload;
    /**
     * Holds a List for kind 1, an ArrayList of choices for kinds 4 and 5, and a single item for
     * kinds 2, 3 and the default.
     */
    public final Object extra;

    public DialogActionListener(int kind, Object payload, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(ZMPrismDialog dialog, int which) {
        switch (this.kind) {
            case 0:
                UnifyWebViewTestFragment.onInitUrlDialogClick((UnifyWebviewTestSetupInitUrlDialogBinding) this.payload,
                        (UnifyWebViewTestFragment) this.extra, dialog, which);
                return;
            case 1:
                MMNewCloudContactFragment.onContactListDialogClick((MMNewCloudContactFragment) this.payload, (List) this.extra, dialog, which);
                return;
            case 2:
                CmmChatMailThreadInfoFragment.onThreadGroupDialogClick((ChatMailGroup) this.payload,
                        (CmmChatMailThreadInfoFragment) this.extra, dialog, which);
                return;
            case 3:
                PBXChatMailGroupMemberFragment.onGroupMemberDialogClick((PBXChatMailGroupMemberFragment) this.payload,
                        (CmmChatMailGroupMemberBean) this.extra, dialog, which);
                return;
            case 4: {
                ArrayList choices = (ArrayList) this.extra;
                PBXSelectToFilePresenter.onSelectFileDialogClick((PBXSelectToFilePresenter) this.payload, choices, dialog, which);
                return;
            }
            case 5: {
                ArrayList choices = (ArrayList) this.extra;
                RecordToVoicePresenter.onRecordDialogClick((RecordToVoicePresenter) this.payload, choices, dialog, which);
                return;
            }
            // Catches every kind not listed above, so an unexpected value still casts its objects
            // to the voicemail types.
            default:
                MitelVoicemailFragment.onFilterDialogClick((MitelVoicemailFragment) this.payload, (MitelVoicemailFilterMenuItem) this.extra, dialog, which);
                return;
        }
    }
}
