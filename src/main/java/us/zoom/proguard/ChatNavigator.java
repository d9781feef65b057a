package us.zoom.proguard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.SimpleActivity;

import us.zoom.bridge.core.BridgeRouter;
import us.zoom.component.features.chat.UI.thread.MMContentMessageAnchorInfo;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.searchapp.TabSource;
import us.zoom.searchapp.fragment.ZmSearchAppFragment;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.search.IMSearchTabFragment;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Opens a team chat session (a group, a channel or a one-to-one chat) and tells whether a session may be
 * opened at all. A session opens through the router under the page alias "imThreads", whose path replace
 * leads to the chat page; CheckSupportNavigationInterceptor checks the same alias with this class.
 */
public final class ChatNavigator {

    private static final String TAG = "ChatNavigator";

    /** Page alias of a chat session. */
    public static final String PATH_THREADS = "imThreads";
    public static final String ARG_SESSION_ID = "sessionID";
    public static final String ARG_IS_GROUP = "isGroup";
    public static final String ARG_GROUP_ID = "groupId";
    public static final String ARG_BUDDY_ID = "buddyId";
    public static final String ARG_SEND_INTENT = "sendIntent";
    public static final String ARG_FROM_PUSH = "isFromPushNotification";
    /** The message the chat page opens at (an MMContentMessageAnchorInfo). */
    public static final String ARG_ANCHOR = "anchorMsg";

    private ChatNavigator() {
    }

    /** Whether the session can be opened and written to; see {@link #getLimitReason(String)}. */
    public static boolean isSessionSupported(@Nullable String sessionId) {
        return limitReasonRes(sessionId) == 0;
    }

    /** Why the session cannot be opened, or "" when it can. */
    @NonNull
    public static String getLimitReason(@Nullable String sessionId) {
        int res = limitReasonRes(sessionId);
        Context context = ZmBaseApplication.getAppContext();
        return res == 0 || context == null ? "" : context.getString(res);
    }

    @StringRes
    private static int limitReasonRes(@Nullable String sessionId) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (StringUtils.isEmpty(sessionId) || messenger == null || messenger.isIMDisabled()) {
            return AppResources.string.zm_mm_unable_access_session_639251;
        }
        if (messenger.getGroupById(sessionId) != null) {
            return 0;
        }
        ZoomBuddy buddy = messenger.getBuddyWithJID(sessionId);
        if (buddy != null) {
            // A one-to-one chat: an information barrier or the contact's chat setting may close it.
            return buddy.isIMBlockedByIB() || !buddy.isContactCanChat()
                    ? AppResources.string.zm_mm_unable_access_session_639251 : 0;
        }
        return messenger.getSessionById(sessionId) != null ? 0 : AppResources.string.zm_mm_unable_access_session_639251;
    }

    /** Opens the group chat when groupId is set, else the one-to-one chat with buddy. */
    public static void openChat(@Nullable Fragment fragment, @Nullable String groupId, @Nullable ZoomBuddy buddy,
            boolean fromPush) {
        if (!StringUtils.isEmpty(groupId)) {
            open(fragment, groupId, true, null, fromPush);
        } else if (buddy != null) {
            open(fragment, buddy.getJid(), false, null, fromPush);
        }
    }

    /** Opens the session by id; sendIntent (a share from another app) is handed to the chat page. */
    public static void navigate(@Nullable Fragment fragment, @Nullable String sessionId, @Nullable Intent sendIntent,
            boolean fromPush) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        boolean isGroup = messenger != null && messenger.getGroupById(sessionId) != null;
        open(fragment, sessionId, isGroup, sendIntent, fromPush);
    }

    /** Opens the session at the message (with its thread's id and server time when it is a comment). */
    public static void openAtMessage(@Nullable String sessionId, @Nullable String messageId, long serverTime,
            @Nullable String threadId, long threadServerTime) {
        ZoomMessenger messenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        boolean isGroup = messenger != null && messenger.getGroupById(sessionId) != null;
        open(null, sessionId, isGroup, null, false,
                new MMContentMessageAnchorInfo(messageId, serverTime, threadId, threadServerTime));
    }

    /** Opens the search: the search app where the account has it on phones, else the chat's search page. */
    public static void openSearch(@Nullable FragmentActivity activity, @NonNull Fragment fragment,
            @Nullable ZoomMessenger messenger, @NonNull TabSource.MainTab mainTab) {
        if (messenger != null && messenger.isEnableSearchAppOnMobile() && activity instanceof ZMActivity) {
            ZmSearchAppFragment.showAsActivity((ZMActivity) activity, mainTab, TabSource.SubTab.DEFAULT);
        } else {
            IMSearchTabFragment.show(fragment, 0);
        }
    }

    /** Opens the session by id from the screen in front. */
    public static void openSession(@Nullable String sessionId) {
        navigate(null, sessionId, null, false);
    }

    private static void open(@Nullable Fragment fragment, @Nullable String sessionId, boolean isGroup,
            @Nullable Intent sendIntent, boolean fromPush) {
        open(fragment, sessionId, isGroup, sendIntent, fromPush, null);
    }

    private static void open(@Nullable Fragment fragment, @Nullable String sessionId, boolean isGroup,
            @Nullable Intent sendIntent, boolean fromPush, @Nullable MMContentMessageAnchorInfo anchor) {
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }
        if (!isSessionSupported(sessionId)) {
            String reason = getLimitReason(sessionId);
            if (!StringUtils.isEmpty(reason)) {
                ToastUtils.show(reason, 1);
            }
            Logger2.info(TAG, "open: session %s cannot be opened", sessionId);
            return;
        }
        Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID, sessionId);
        args.putBoolean(ARG_IS_GROUP, isGroup);
        args.putString(isGroup ? ARG_GROUP_ID : ARG_BUDDY_ID, sessionId);
        args.putBoolean(ARG_FROM_PUSH, fromPush);
        if (sendIntent != null) {
            args.putParcelable(ARG_SEND_INTENT, sendIntent);
        }
        if (anchor != null) {
            args.putSerializable(ARG_ANCHOR, anchor);
        }
        Context context = fragment != null ? fragment.getActivity() : ZMActivity.getFrontActivity();
        Object page = BridgeRouter.build(PATH_THREADS).with(args).navigate(context);
        // A fragment route comes back as the page itself; it is shown in a simple activity.
        if (page instanceof Fragment) {
            String pageClass = page.getClass().getName();
            Bundle pageArgs = ((Fragment) page).getArguments();
            if (fragment != null) {
                SimpleActivity.show(fragment, pageClass, pageArgs, 0);
            } else {
                SimpleActivity.show(ZMActivity.getFrontActivity(), pageClass, pageArgs, 0);
            }
        }
    }
}
