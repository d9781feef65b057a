/*
 * Serves as a single dialog click listener that sends a ZMPrismDialog button press to one of seven
 * static handlers in web view, phone settings, chat mail, summary, live transcript and Mitel
 * voicemail code. The $r8$classId given at construction picks the handler, and f$0 is the object
 * that handler acts on. Each handler receives that object, the dialog and the clicked button index
 * unchanged.
 */
package us.zoom.unite.delegate;

import java.util.ArrayList;

import us.zoom.prism.dialog.DialogListeners;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallForwardFragment;
import us.zoom.zphone.zpbx.ui.chatmail.thread.CmmChatMailSessionThreadViewModel;
import us.zoom.zphone.zpbx.ui.coverview.summary.SummaryPresenter;
import us.zoom.zphone.zpbx.ui.livetranscript.PBXLiveTranscriptFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelVoicemailDetailFragment;
import us.zoom.zphone.zpsi.ui.mitel.MitelVoicemailFragment;

public final class UniteDialogActionDispatcher implements DialogListeners.OnDialogClickListener {
    public final /* synthetic */ int $r8$classId;
    /**
     * The object's expected type depends on $r8$classId and is only checked by the cast in
     * onClick. A mismatched pair therefore fails there with ClassCastException, not at
     * construction.
     */
    public final /* synthetic */ Object f$0;

    /**
     * The argument order is object then id, the reverse of the field order.
     */
    public /* synthetic */ UniteDialogActionDispatcher(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override
    public final void onClick(ZMPrismDialog zMPrismDialog, int i) {
        int i2 = this.$r8$classId;
        Object obj = this.f$0;
        // Ids 0 to 5 each select one handler. Any other value, whether 6 and up or negative,
        // reaches the Mitel voicemail filter handler.
        switch (i2) {
            case 0:
                UnifyWebViewDelegate.showShareFailLog$lambda$0((ArrayList) obj, zMPrismDialog, i);
                return;
            case 1:
                // For id 1 the object must be a UniteFragmentLifecycleFunction, not the fragment
                // itself.
                PhoneSettingCallForwardFragment.bindViewModel$lambda$1((UniteFragmentLifecycleFunction) obj, zMPrismDialog, i);
                return;
            case 2:
                CmmChatMailSessionThreadViewModel.VoiceRecordListener.onDialogClick$lambda$3((CmmChatMailSessionThreadViewModel) obj, zMPrismDialog, i);
                return;
            case 3:
                SummaryPresenter.showDeleteConfirmation$lambda$0((SummaryPresenter) obj, zMPrismDialog, i);
                return;
            case 4:
                PBXLiveTranscriptFragment.onViewCreated$lambda$1((PBXLiveTranscriptFragment) obj, zMPrismDialog, i);
                return;
            case 5:
                MitelVoicemailDetailFragment.setDialogListeners$lambda$5((MitelVoicemailDetailFragment) obj, zMPrismDialog, i);
                return;
            default:
                MitelVoicemailFragment.onFilterDialogDismissedWrapper$lambda$8((MitelVoicemailFragment) obj, zMPrismDialog, i);
                return;
        }
    }
}
