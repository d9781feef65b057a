/*
 * Supplies the IM-side dependencies for the mention-group-members dialog, whose behaviour lives in
 * the inherited base class. Each of the three overridden hooks only returns the result of a static
 * getInstance call: chat options, the messenger instance and the navigation context.
 */
package us.zoom.zimmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.fragment.tablet.settings.MentionGroupMembersDialogFragment;

public class IMMentionGroupMembersdDialogFragment extends MentionGroupMembersDialogFragment {

    @NonNull
    @Override
    public ChatOption getChatOption() {
        return ChatOptionImpl.getInstance();
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }

    @NonNull
    @Override
    public NavContext getNavContext() {
        return ChatInputFactory.getInstance();
    }
}
