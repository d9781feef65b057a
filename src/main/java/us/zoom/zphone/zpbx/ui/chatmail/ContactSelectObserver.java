/*
 * LiveData observer that forwards each emitted value to one of six static forward methods on
 * PBXChatMailContactSelectFragment, chosen by kind, so one class serves every stream the fragment
 * observes. The fragment is a final field, so it stays reachable for as long as the observer is
 * registered.
 */
package us.zoom.zphone.zpbx.ui.chatmail;

import androidx.lifecycle.Observer;

import java.util.List;

import us.zoom.proguard.ConsumableEvent;

public final class ContactSelectObserver implements Observer {

    public final int kind;

    public final PBXChatMailContactSelectFragment fragment;

    public ContactSelectObserver(PBXChatMailContactSelectFragment pBXChatMailContactSelectFragment, int i) {
        this.kind = i;
        this.fragment = pBXChatMailContactSelectFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        PBXChatMailContactSelectFragment pBXChatMailContactSelectFragment = this.fragment;
        // Kinds 0 to 4 map in turn to draft members, done-enabled, warning visibility, dismiss and
        // contacts update. Any other kind, 5 included, forwards a List to forwardAddContacts.
        switch (i) {
            case 0:
                PBXChatMailContactSelectFragment.forwardDraftMembers(pBXChatMailContactSelectFragment, (List) obj);
                return;
            case 1:
                PBXChatMailContactSelectFragment.forwardDoneEnabled(pBXChatMailContactSelectFragment, (Boolean) obj);
                return;
            case 2:
                PBXChatMailContactSelectFragment.forwardWarningVisibility(pBXChatMailContactSelectFragment, (Boolean) obj);
                return;
            case 3:
                PBXChatMailContactSelectFragment.forwardDismiss(pBXChatMailContactSelectFragment, (ConsumableEvent) obj);
                return;
            case 4:
                PBXChatMailContactSelectFragment.forwardContactsUpdate(pBXChatMailContactSelectFragment, (ConsumableEvent) obj);
                return;
            default:
                PBXChatMailContactSelectFragment.forwardAddContacts(pBXChatMailContactSelectFragment, (List) obj);
                return;
        }
    }
}
