/*
 * Lets one MMThreadsFragment act as both a fragment transaction callback and an input focus
 * listener. The callback attaches the fragment's actions panel within the given transaction, and
 * the listener forwards each focus change to the fragment's thread-loading check.
 */
package us.zoom.component.features.chat.UI.fragment;

import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;

public final class ThreadsListenerAdapter implements FragmentTransactionRunner.FragmentTransactionCallback, MMChatInputFragment.FocusListener {
    public final MMThreadsFragment threadsFragment;

    @Override
    public void onTransaction(FragmentTransactionHelper fragmentTransactionHelper) {
        MMThreadsFragment.attachActionsPanelFor(this.threadsFragment, fragmentTransactionHelper);
    }

    @Override
    public void onFocusChanged(boolean z) {
        MMThreadsFragment.ensureLoadedThreadsFor(this.threadsFragment, z);
    }

    public ThreadsListenerAdapter(MMThreadsFragment mMThreadsFragment) {
        this.threadsFragment = mMThreadsFragment;
    }
}
