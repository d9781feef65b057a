/*
 * Builds a chat's info page in two steps. The static show picks the form: a tablet dialog through
 * MMChatInfoDialogFragment, or else this fragment hosted by SimpleActivity with the id under
 * "groupId" or "buddyId". onCreateView reads those arguments back, looks up the group or contact
 * through the messenger, and toggles each section by isGroup. The session id kept in sessionId is
 * the state the click handlers share; each handler opens another page with it. Pin history and
 * bookmarks check the device type again to pick a dialog or a full page.
 */
package us.zoom.zimmsg.chats.chatinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.databinding.ZmMmChatInfoBinding;
import us.zoom.zimmsg.chats.MMBookmarkFragment;
import us.zoom.zimmsg.chats.tablet.MMChatInfoDialogFragment;
import us.zoom.zimmsg.chats.tablet.MMBookmarkDialogFragment;
import us.zoom.zimmsg.chats.tablet.PinHistoryDialogFragment;
import us.zoom.zimmsg.fragment.IMPinHistoryFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.MMSessionEmailFragment;
import us.zoom.zimmsg.view.mm.MMSessionMembersListFragment;
import us.zoom.zimmsg.view.mm.MMSessionMoreOptionsFragment;
import us.zoom.zimmsg.view.mm.MMSessionNotificationsFragment;
import us.zoom.zimmsg.view.mm.MMSessionQueueMembersFragment;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * A chat's info page: a group's name and member count, or the contact's name, with the chat's pinned messages
 * history and its bookmarks (each a dialog over it on tablets); a group's members (a contact center channel's
 * queue members), mention groups, notification settings, email address and more options, a contact's block.
 * Arguments: "isGroup" with "groupId", or "buddyId" with the "contact" picked.
 */
public class MMChatInfoFragment extends ZMDialogFragment {

    /** The onboarding tip shown over the page; back closes it first in the dialog form. */
    @Nullable
    protected View overlayView;
    /**
     * Set from the arguments in onCreateView and read later by the click handlers; it stays null
     * when there are no arguments or the key is absent.
     */
    @Nullable
    private String sessionId;

    /** Opens the info page of the chat sessionId (a group's id or the contact's jid); a dialog on tablets. */
    public static void show(@Nullable Fragment from, @Nullable String sessionId, boolean isGroup) {
        // A null from skips the tablet branch and is handed to SimpleActivity.show as it is; the
        // tablet check needs the fragment's context.
        if (from != null && ZmDeviceUtils.isTabletNew(from.getContext())) {
            // The opener's fragment-result id goes to the dialog as its result target.
            String target = FragmentResultHelper.getFragmentResultId(from);
            if (isGroup) {
                MMChatInfoDialogFragment.showGroupChatInfo(from.getParentFragmentManager(), sessionId, 0, target);
            } else {
                MMChatInfoDialogFragment.showBuddyChatInfo(from.getParentFragmentManager(), null, sessionId, 0, target);
            }
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean("isGroup", isGroup);
        // The key follows isGroup, so onCreateView must read it with the same flag: a group id
        // under "groupId", a jid under "buddyId".
        args.putString(isGroup ? "groupId" : "buddyId", sessionId);
        SimpleActivity.show(from, MMChatInfoFragment.class.getName(), args, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        ZmMmChatInfoBinding binding = ZmMmChatInfoBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        // Without arguments the page is built as a contact page with a null sessionId.
        boolean isGroup = args != null && args.getBoolean("isGroup");
        sessionId = args == null ? null : args.getString(isGroup ? "groupId" : "buddyId");
        // The messenger may be null; every lookup below checks for it, and then the title stays
        // null and the member count is not set.
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        CharSequence title = null;
        boolean isZccChannel = false;
        if (isGroup) {
            ZoomGroup group = messenger == null ? null : messenger.getGroupById(sessionId);
            if (group != null) {
                // isZccChannel stays false for contacts and for groups the messenger cannot find,
                // so the queue members row shows only for a found contact center channel.
                isZccChannel = group.isZccChannel();
                title = group.getGroupDisplayName(getContext());
                binding.membersCountTv.setText(String.valueOf(group.getBuddyCount()));
            }
        } else {
            ZoomBuddy buddy = messenger == null ? null : messenger.getBuddyWithJID(sessionId);
            ZmBuddyMetaInfo picked = args == null ? null : (ZmBuddyMetaInfo) args.getSerializable("contact");
            // A contact the messenger finds by jid takes precedence; the one passed as "contact"
            // is used only when the lookup gives nothing or the messenger is null.
            ZmBuddyMetaInfo contact = buddy != null
                    ? ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance()) : picked;
            title = contact != null ? contact.getScreenName() : null;
            binding.txtScreenName.setText(title);
            // The handler captures contact as it is now, which is null when neither source had
            // one.
            binding.optionBlockUser.setOnClickListener(
                    v -> BlockFragment.showBlockDialog(getParentFragmentManager(), contact));
        }
        // A null title leaves the header and the top bar empty.
        binding.groupTitleTextView.setText(title);
        binding.topBar.setTitle(title);
        // The group-only sections and the contact-only panel and block option are switched as
        // opposites from the same flag.
        binding.groupInfoLayout.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        binding.panelMembers.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        binding.oneChatInfoPanel.setVisibility(isGroup ? View.GONE : View.VISIBLE);
        binding.membersCountLayout.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        binding.mentionGroupsLayout.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        binding.optionBlockUser.setVisibility(isGroup ? View.GONE : View.VISIBLE);
        // isGroup is passed along in the pin history page's arguments.
        binding.optionPinHistory.setOnClickListener(v -> openPinHistory(isGroup));
        binding.optionStarredMessage.setOnClickListener(v -> openBookmarks());
        binding.membersCountLayout.setOnClickListener(
                v -> MMSessionMembersListFragment.show(this, sessionId, 0, false));
        binding.mentionGroupsLayout.setOnClickListener(v -> MentionGroupListFragment.show(this, sessionId));
        binding.optionNotification.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        // The settings page reads only the channel (its notification type argument: 0); no result is awaited.
        binding.optionNotification.setOnClickListener(v -> MMSessionNotificationsFragment.show(this, sessionId, 0, 0));
        // A channel's email address, where the account lets email be sent to chats.
        binding.channelEmailLayout.setVisibility(
                isGroup && messenger != null && messenger.isSendEmailsToSessionEnabled() ? View.VISIBLE : View.GONE);
        // The listener is set even while the row is hidden, which is harmless because a hidden
        // view takes no taps.
        binding.channelEmailLayout.setOnClickListener(v -> MMSessionEmailFragment.openEmailDialog(this, sessionId, 0));
        // A contact center channel lists its queues' members.
        binding.queueMembersLayout.setVisibility(isZccChannel ? View.VISIBLE : View.GONE);
        binding.queueMembersLayout.setOnClickListener(v -> MMSessionQueueMembersFragment.show(this, sessionId, 0));
        binding.panelMoreOptions.setVisibility(isGroup ? View.VISIBLE : View.GONE);
        binding.optionMoreOptions.setOnClickListener(v -> MMSessionMoreOptionsFragment.show(this, sessionId));
        // Kept in the field so that the public hideOverlayView can hide it again later; the page
        // opens with it hidden.
        overlayView = binding.inviteLinkOnboardingWindow;
        hideOverlayView();
        return binding.getRoot();
    }

    /**
     * Both forms get the same arguments, and the id goes under "sessionID" with this exact
     * capitalisation.
     */
    private void openPinHistory(boolean isGroup) {
        Bundle args = new Bundle();
        args.putString("sessionID", sessionId);
        args.putBoolean("isGroup", isGroup);
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            PinHistoryDialogFragment dialog = new PinHistoryDialogFragment();
            dialog.setArguments(args);
            // The dialog is added to the parent fragment manager, over this page, under the tag
            // "PinHistoryDialogFragment".
            dialog.show(getParentFragmentManager(), "PinHistoryDialogFragment");
        } else {
            // Request code 0, the same as the other pages opened from here.
            SimpleActivity.show(this, IMPinHistoryFragment.class.getName(), args, 0);
        }
    }

    private void openBookmarks() {
        if (ZmDeviceUtils.isTabletNew(getContext())) {
            // Tablets show the bookmarks as a dialog over this page; phones open the full page
            // from this fragment.
            MMBookmarkDialogFragment.Companion.show(getParentFragmentManager(), sessionId);
        } else {
            MMBookmarkFragment.open(this, sessionId);
        }
    }

    /**
     * Does nothing until onCreateView has set overlayView.
     */
    public void hideOverlayView() {
        if (overlayView != null) {
            overlayView.setVisibility(View.GONE);
        }
    }
}
