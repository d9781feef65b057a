package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.tablet.chats.AddrBookItemDetailsDialogFragment;
import com.belrozo.videobox.fragment.tablet.chats.MMSelectContactsDialogFragment;

import us.zoom.business.model.SelectContactsParamter;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.zimmsg.contacts.MMSelectContactsActivity;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.BuddyItemView;

/** Chat helpers the pages share around contacts. */
public final class BuddyMetaHelper {

    /** The note the share page sends back with the chats picked (MMSelectSessionAndBuddyFragment). */
    public static final String KEY_SHARE_MESSAGE = "shareMessage";

    private BuddyMetaHelper() {
    }

    /** The user deleted the message (messageId) of the item: recorded for the item's messenger. */
    public static void onMessageDeleted(@NonNull ChatMessageItem item, @Nullable String messageId) {
        ZmTrackingHelper.trackAction(item.getMessengerInst(), "delete_message");
    }

    /** The note typed on the share page, from its result; null without one. */
    @Nullable
    public static CharSequence getShareMessage(@Nullable Intent data) {
        return data == null ? null : data.getCharSequenceExtra(KEY_SHARE_MESSAGE);
    }

    /**
     * Opens the contact picker for fragment: on a tablet as a dialog answering the fragment registered
     * under resultTargetId, on a phone as a page answering fragment's onActivityResult; either way under
     * requestCode, with extra handed back as "resultData".
     */
    public static void openSelectContacts(@NonNull Fragment fragment, @Nullable SelectContactsParamter parameter,
            @Nullable Bundle extra, @Nullable String resultTargetId, int requestCode) {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            FragmentManager fm = fragment instanceof ZMDialogFragment
                    ? ((ZMDialogFragment) fragment).getFragmentManagerByType(1) : fragment.getParentFragmentManager();
            MMSelectContactsDialogFragment.show(fm, parameter, extra, resultTargetId, requestCode);
        } else {
            MMSelectContactsActivity.show(fragment, parameter, requestCode, extra);
        }
    }

    /**
     * The contact row of a list: convertView again when it is one, else a new row; it shows buddy
     * (isMyNotesMode, isShowMyGroup, isRenderingForTablet as BuddyItemView.setBuddyInfo takes them).
     * Null without a context.
     */
    @Nullable
    public static BuddyItemView createBuddyItemView(@Nullable Context context, @Nullable View convertView,
            @NonNull ZmBuddyMetaInfo buddy, boolean isMyNotesMode, boolean isShowMyGroup, boolean isRenderingForTablet,
            @NonNull NavContext navContext, @NonNull MessengerInstance inst) {
        BuddyItemView view;
        if (convertView instanceof BuddyItemView) {
            view = (BuddyItemView) convertView;
        } else if (context != null) {
            view = new BuddyItemView(context, navContext, inst);
        } else {
            return null;
        }
        view.setBuddyInfo(buddy, isMyNotesMode, isShowMyGroup, isRenderingForTablet);
        return view;
    }

    /**
     * Opens the contact page of contact (the buddy with this jid) over fragment, as the app's contact pages open
     * (ZmMainServiceImpl.showAddrBookItemDetail): from a one-to-one chat or not, from a mention group's member list
     * (with that chat's sessionId) or not. The page answers fragment's result target under requestCode.
     */
    public static void showContactDetails(@Nullable Fragment fragment, @Nullable ZmBuddyMetaInfo contact,
            boolean isFromOneToOneChat, boolean isFromMentionGroup, int requestCode, @Nullable String jid,
            @Nullable String sessionId) {
        if (fragment == null) {
            return;
        }
        Logger2.i("BuddyMetaHelper", "showContactDetails, jid:%s, session:%s", jid, sessionId);
        String requestKey = fragment instanceof ZMDialogFragment
                ? ((ZMDialogFragment) fragment).getFragmentResultTargetId() : null;
        AddrBookItemDetailsDialogFragment.showFromMentionGroup(fragment, contact, isFromOneToOneChat,
                isFromMentionGroup, false, requestKey, requestCode, sessionId);
    }

    /**
     * The text the core keeps with a reaction added to or taken off a message (its notification quotes it): the
     * message's text, whatever the emoji and message type.
     */
    @NonNull
    public static String buildReactionNote(boolean adding, @NonNull String body, @Nullable String emojiKey, int messageType) {
        return body;
    }

    /** Whether the message's display text may stand for it (the item has display text). */
    /** The contact who sent the message, as the messenger knows it; null when it knows no such contact. */
    @Nullable
    public static ZmBuddyMetaInfo getBuddyMetaInfo(@Nullable ChatMessageItem item, @Nullable MessengerInstance inst) {
        ZoomMessenger messenger = inst == null ? null : inst.getZoomMessenger();
        if (item == null || messenger == null) {
            return null;
        }
        ZoomBuddy buddy = messenger.getBuddyWithJID(item.senderJid);
        return buddy == null ? null : ZmBuddyMetaInfo.fromZoomBuddy(buddy, inst);
    }

    public static boolean hasDisplayBody(@NonNull ChatMessageItem item) {
        return item.hasDisplayText;
    }

    /** Placeholder: the thread menu's option for a page; no line says more than the threads-page flag it carries. */
    public static boolean getMenuOption(boolean isThreadsPage) {
        return isThreadsPage;
    }
}
