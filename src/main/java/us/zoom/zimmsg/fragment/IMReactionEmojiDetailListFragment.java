/*
 * Opens a member's profile from the reaction detail list in IM mode and supplies the IM chat
 * option, messenger and navigation bindings. Members flagged as robots are resolved to a ZoomBuddy
 * through the messenger and opened with BuddyActivityLauncher. Other members go to the
 * address-book detail through the account's channel convert helper.
 */
package us.zoom.zimmsg.fragment;

import androidx.annotation.NonNull;

import us.zoom.proguard.BuddyActivityLauncher;
import us.zoom.proguard.ChannelConvertHelper;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.ServiceHub;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.ReactionEmojiDetailListFragment;

/**
 * IMReactionEmojiDetailListFragment is the implementation of ReactionEmojiDetailListFragment
 * for IM mode.
 */
public class IMReactionEmojiDetailListFragment extends ReactionEmojiDetailListFragment {

    @NonNull
    @Override
    public String getLogTag() {
        return "IMReactionEmojiDetailListFragment";
    }


    /**
     * Nothing opens when a robot's JID has no matching buddy, or when the channel convert helper
     * is not ready, so a tap can end silently.
     */
    @Override
    public void showMemberDetail(@NonNull ZMActivity activity, @NonNull ZmBuddyMetaInfo emoji, @NonNull ZoomMessenger zoomMessenger) {
        if (emoji.getIsRobot()) {
            // Robots are looked up as buddies by their JID
            ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(emoji.getJid());
            if (zoomBuddy != null) {
                BuddyActivityLauncher.launch(activity, zoomBuddy, null, false);
            }
        } else {
            // The helper is fetched from the account helper on each call rather than cached, so
            // its readiness is checked at tap time.
            ChannelConvertHelper channelConvertHelper = ServiceHub.AccountHelper.getInstance().getChannelConvertHelper();
            if (channelConvertHelper.isReady()) {
                channelConvertHelper.showAddrBookItemDetail(activity, emoji);
            }
        }
    }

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
