/*
 * Consumer of ChatMessageData bound to one MMThreadsFragment. The action code selects
 * message-action handling for 0, sending for 1, and setting the input draft for any other value.
 */
package us.zoom.component.features.chat.UI.fragment;

import androidx.core.util.Consumer;

import us.zoom.proguard.ChatMessageData;

public final class ThreadsConsumer implements Consumer {
    public final int action;


    public final MMThreadsFragment threadsFragment;

    public ThreadsConsumer(MMThreadsFragment mMThreadsFragment, int i) {
        this.action = i;
        this.threadsFragment = mMThreadsFragment;
    }

    @Override
    public final void accept(Object obj) {
        // In every branch, passing anything other than ChatMessageData fails at the cast.
        switch (this.action) {
            case 0:
                MMThreadsFragment.handleMessageActionFor(this.threadsFragment, (ChatMessageData) obj);
                return;
            case 1:
                MMThreadsFragment.sendMessageFor(this.threadsFragment, (ChatMessageData) obj);
                return;
            default:
                MMThreadsFragment.setInputDraftFor(this.threadsFragment, (ChatMessageData) obj);
                return;
        }
    }
}
