/*
 * Serves two callback interfaces by forwarding each to a static handler, casting the stored owner
 * and extra to the types that handler expects. The carrier callback works only with a
 * CallToCarrierFragment owner and a String extra. The voicemail callback works only with a
 * PhonePBXVoiceMailListView owner and a ChatMailGroup extra. Any other pairing throws
 * ClassCastException when the callback fires.
 */
package us.zoom.zphone.zpbx.ui;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.ActionSheetItem;
import us.zoom.proguard.ListDialog;
import us.zoom.zphone.zpbx.chatmail.ChatMailGroup;

public final class CallbackBinder implements FragmentTransactionRunner.FragmentTransactionCallback, ListDialog.Listener {
    public final Object owner;
    public final Object extra;

    public CallbackBinder(
            final Object owner,
            final Object extra
    ) {
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onCarrierResult(FragmentTransactionHelper fragmentRunner) {
        CallToCarrierFragment.performAddFragment((CallToCarrierFragment) this.owner, (String) this.extra, fragmentRunner);
    }

    @Override
    public void onVoiceMailResult(ActionSheetItem menuActionItem) {
        PhonePBXVoiceMailListView.handleChatMailMenuActionOf((PhonePBXVoiceMailListView) this.owner, (ChatMailGroup) this.extra, menuActionItem);
    }
}
