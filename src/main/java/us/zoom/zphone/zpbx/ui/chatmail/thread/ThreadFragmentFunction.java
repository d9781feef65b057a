/*
 * Kotlin one-argument callback that forwards state updates into CmmChatMailSessionThreadFragment.
 * The updates cover recording progress and state, the message list, thread config, the record
 * listener, send results, finish requests and toast text. The kind picks the static handler, the
 * value is cast to that handler's parameter type, and the handler's return value goes back to the
 * caller unchanged.
 */
package us.zoom.zphone.zpbx.ui.chatmail.thread;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.ChatMailRecordProgress;
import us.zoom.proguard.ChatMailRecordState;
import us.zoom.proguard.ChatMailThreadConfig;
import us.zoom.zphone.zpbx.ui.chatmail.ChatMailSendResult;
import us.zoom.zphone.zpbx.ui.chatmail.PBXChatMailVoiceRecordView;

public final class ThreadFragmentFunction implements Function1 {

    public final int kind;

    public final CmmChatMailSessionThreadFragment fragment;

    public ThreadFragmentFunction(CmmChatMailSessionThreadFragment cmmChatMailSessionThreadFragment, int i) {
        this.kind = i;
        this.fragment = cmmChatMailSessionThreadFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        CmmChatMailSessionThreadFragment cmmChatMailSessionThreadFragment = this.fragment;
        // Kinds 0 to 6 are matched one by one. Any other value, 7 included, treats the input as a
        // String for toastChanged. A value whose type doesn't match its kind throws
        // ClassCastException before the fragment is touched.
        switch (i) {
            case 0:
                return CmmChatMailSessionThreadFragment.recordProgressChanged(cmmChatMailSessionThreadFragment, (ChatMailRecordProgress) obj);
            case 1:
                return CmmChatMailSessionThreadFragment.recordStateChanged(cmmChatMailSessionThreadFragment, (ChatMailRecordState) obj);
            case 2:
                return CmmChatMailSessionThreadFragment.itemsChanged(cmmChatMailSessionThreadFragment, (List) obj);
            case 3:
                return CmmChatMailSessionThreadFragment.configChanged(cmmChatMailSessionThreadFragment, (ChatMailThreadConfig) obj);
            case 4:
                return CmmChatMailSessionThreadFragment.recordListenerChanged(cmmChatMailSessionThreadFragment, (PBXChatMailVoiceRecordView.RecordListener) obj);
            case 5:
                return CmmChatMailSessionThreadFragment.sendResultChanged(cmmChatMailSessionThreadFragment, (ChatMailSendResult) obj);
            case 6:
                return CmmChatMailSessionThreadFragment.onFinishRequested(cmmChatMailSessionThreadFragment, (Boolean) obj);
            default:
                return CmmChatMailSessionThreadFragment.toastChanged(cmmChatMailSessionThreadFragment, (String) obj);
        }
    }
}
