/*
 * Adapts the shared reaction emoji detail list for use inside a meeting. It supplies the chat
 * option, navigation context and meeting messenger to the base class. It also replaces the
 * member-detail action so that tapping a member opens a profile only for robot buddies.
 */
package us.zoom.zmeetingmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.BuddyActivityLauncher;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionProvider;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.NavContextProvider;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;

public class MeetReactionEmojiDetailListFragment extends ReactionEmojiDetailListFragment {

    @Override
    @NonNull
    public String getLogTag() {
        return "MeetReactionEmojiDetailListFragment";
    }

    @Override
    public void showMemberDetail(@NonNull ZMActivity zMActivity, @NonNull ZmBuddyMetaInfo zmBuddyMetaInfo, @NonNull ZoomMessenger zoomMessenger) {
        // Only robot buddies are opened from the meeting reaction list
        if (zmBuddyMetaInfo.getIsRobot()) {
            // The buddy is looked up by JID on the messenger passed in. If no buddy is found,
            // nothing opens, and members who are not robots get no action at all.
            ZoomBuddy buddyWithJID = zoomMessenger.getBuddyWithJID(zmBuddyMetaInfo.getJid());
            if (buddyWithJID != null) {
                BuddyActivityLauncher.launch(zMActivity, buddyWithJID, null, false);
            }
        }
    }

    @Override
    @NonNull
    public ChatOption getChatOption() {
        return ChatOptionProvider.getChatOption();
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        // Returns MeetingMessengerHolder.getInstance() rather than a general messenger, tying this
        // list to the meeting's messenger.
        return MeetingMessengerHolder.getInstance();
    }

    @Override
    @NonNull
    public NavContext getNavContext() {
        return NavContextProvider.getNavContext();
    }
}
