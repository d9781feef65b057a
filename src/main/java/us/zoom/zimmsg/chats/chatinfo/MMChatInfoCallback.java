/*
 * Adapts MMChatInfoFragment to two callback interfaces. Activity actions always go to
 * handleActivityAction whatever the type is. Fragment transactions are routed by the type given at
 * construction.
 */
package us.zoom.zimmsg.chats.chatinfo;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.zimmsg.MMChatInfoActivity;

public final class MMChatInfoCallback
        implements MMChatInfoActivity.Callback,
        FragmentTransactionRunner.FragmentTransactionCallback {
    public final int type;
    public final MMChatInfoFragment fragment;

    public MMChatInfoCallback(MMChatInfoFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        this.fragment.handleActivityAction();
    }

    @Override
    public void onTransaction(FragmentTransactionHelper fragmentTransactionHelper) {
        // Type 1 leaves the empty case and runs handleTransaction; any other value, including 0,
        // runs handleDefaultTransaction.
        switch (this.type) {
            default: {
                MMChatInfoFragment.handleDefaultTransaction(this.fragment, fragmentTransactionHelper);
                return;
            }
            case 1: 
        }
        MMChatInfoFragment.handleTransaction(this.fragment, fragmentTransactionHelper);
    }
}
