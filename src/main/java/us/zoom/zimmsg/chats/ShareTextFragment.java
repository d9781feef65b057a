/*
 * Sends a URL as a chat message to one or more conversations the user picks. The three share
 * overloads reach shareImpl, which looks up any fragment tagged with this class name, then in one
 * transaction removes it and adds a new instance whose arguments carry the URL and a flag that
 * drops the prefix. After the activity exists, a deferred main-thread post opens the selector,
 * guarded by isSharing kept in saved state. onActivityResult reads the chosen session ids and an
 * optional note and checks service availability and send policy. sendMessage then builds one body
 * and sends it to each session, collecting failed ids to report together.
 */
package us.zoom.zimmsg.chats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.ChannelSessionUtils;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.CloudContactConfig;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.SendMessageParams;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

public class ShareTextFragment extends ZMFragment {

    private static final String PARAMS_SHARING = "params_sharing";

    /**
     * Argument keys read back in onActivityResult and removePrefix; the selector itself is opened
     * without arguments.
     */
    private static final String PARAMS_URL = "params_url";
    private static final String PARAMS_REMOVE_PREFIX = "remove_prefix";

    /**
     * Main-looper handler for the deferred selector launch; onDestroy clears it.
     */
    @NonNull
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Becomes true once the selector is scheduled; it is saved and restored so a recreated
     * fragment does not reopen it.
     */
    private boolean isSharing = false;

    public static void share(@NonNull FragmentActivity activity, @NonNull String url) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        shareImpl(fragmentManager, url, false);
    }

    public static void share(@NonNull Fragment srcFragment, @NonNull String url) {
        shareImpl(srcFragment.getParentFragmentManager(), url, false);
    }

    public static void share(@NonNull Fragment srcFragment, @NonNull String url, boolean removePrefix) {
        shareImpl(srcFragment.getParentFragmentManager(), url, removePrefix);
    }

    /**
     * Removes this fragment in a new transaction on the parent manager.
     */
    private void dismiss() {
        new FragmentTransactionRunner(getParentFragmentManager())
                .run(transaction -> removeSelf(this, transaction));
    }

    public static void addShareTextFragment(Fragment srcFragment, String url, boolean removePrefix,
                                    String tag,
                                    FragmentTransactionHelper fragmentTransactionHelper) {
        addShareTextFragmentImpl(srcFragment, url, removePrefix, tag, fragmentTransactionHelper);
    }

    public static void removeSelf(ShareTextFragment shareTextFragment,
                                  FragmentTransactionHelper fragmentTransactionHelper) {
        shareTextFragment.removeSelfFromTransaction(fragmentTransactionHelper);
    }

    public static void showSelectUIDeferred(ShareTextFragment shareTextFragment) {
        shareTextFragment.showSelectUI();
    }

    private void removeSelfFromTransaction(FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setReorderingAllowed(true);
        fragmentTransactionHelper.remove(this);
    }

    /**
     * Removing the old instance and adding the new one in one transaction replaces any share still
     * in progress instead of keeping both.
     */
    private static void addShareTextFragmentImpl(@Nullable Fragment srcFragment, String url, boolean removePrefix,
                                         String tag,
                                         @NonNull FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setReorderingAllowed(true);
        if (srcFragment != null) {
            fragmentTransactionHelper.remove(srcFragment);
        }

        ShareTextFragment fragment = new ShareTextFragment();

        Bundle args = new Bundle();
        args.putString(PARAMS_URL, url);
        args.putBoolean(PARAMS_REMOVE_PREFIX, removePrefix);
        fragment.setArguments(args);
        fragmentTransactionHelper.add(fragment, tag);
    }

    /**
     * Falls back to false when there are no arguments, so the localized prefix is included by
     * default.
     */
    private boolean removePrefix() {
        Bundle args = getArguments();
        if (args == null) {
            return false;
        }
        return args.getBoolean(PARAMS_REMOVE_PREFIX, false);
    }

    /**
     * Returns without sending anything if the context, the messenger, the own buddy or its
     * non-empty jid is missing. The own jid is needed to flag messages sent to oneself.
     */
    private void sendMessage(@NonNull List<String> sessionIds,
                             @NonNull String url, @Nullable CharSequence message) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }

        String myself_jid = myself.getJid();
        if (StringUtils.isEmpty(myself_jid)) {
            return;
        }

        // send messages
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Body layout: with removePrefix false, url "u" and note "hi", the text is the prefix
        // string, a blank line, "u", a blank line and "hi" in double quotes. With an empty note
        // the text ends at the url.
        if (!removePrefix()) {
            text.append(context.getString(AppResources.string.zm_im_docs_share_to_channel_prefix_723650));
            text.append("\n\n");
        }
        text.append(url);

        if (!StringUtils.isEmpty(message)) {
            text.append("\n\n");
            text.append('\"');
            text.append(message);
            text.append('\"');
        }

        List<String> errorSessionIds = new ArrayList<>();

        // Sessions that cannot be found, or whose options forbid sending, are skipped silently and
        // do not count as failures. Only sends that return an empty message id are recorded.
        for (String sessionId : sessionIds) {
            ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
            if (session == null) {
                continue;
            }
            if (!ChatOptionImpl.getInstance().getSessionOption(sessionId, session.isGroup()).canSendMessage()) {
                continue;
            }
            SendMessageParams sendMessageParams = new SendMessageParams();
            sendMessageParams.setMessageType(0);
            sendMessageParams.setMsgSubType(1);
            sendMessageParams.setE2E(ZoomMessengerHolder.getInstance().isE2EChat(sessionId));
            sendMessageParams.setSessionId(sessionId);
            sendMessageParams.setE2EFakeMessage(context.getString(AppResources.string.zm_msg_e2e_fake_message));
            // Marked as sent to self when the session id matches the user's own jid.
            sendMessageParams.setToSelf(StringUtils.isSameString(myself_jid, sessionId));
            sendMessageParams.setBody(text);
            sendMessageParams.setForwardSessionListEnabled(zoomMessenger.isEnableForwardSessionListFlag());

            String messageId = zoomMessenger.sendMessage(sendMessageParams, true);
            if (StringUtils.isEmpty(messageId)) {
                errorSessionIds.add(sessionId);
            }
        }

        // Shows all failures in one report after the loop rather than one per session.
        if (!errorSessionIds.isEmpty()) {
            ChannelSessionUtils.showFailedSessions(context, ZoomMessengerHolder.getInstance(), errorSessionIds);
        }
    }

    private static void shareImpl(@NonNull FragmentManager fragmentManager,
                                  @NonNull String url, boolean removePrefix) {
        String tag = ShareTextFragment.class.getName();
        // The existing instance is found before the transaction runs, and the lambda captures it,
        // or null when none is added.
        Fragment existingFragment = fragmentManager.findFragmentByTag(tag);
        new FragmentTransactionRunner(fragmentManager)
                .run(transaction -> addShareTextFragment(existingFragment, url, removePrefix, tag, transaction));
    }

    private void showSelectUI() {
        // The deferred post may run after the fragment is detached, so it checks first.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        // Passes null arguments; the URL stays in this fragment's arguments until the result
        // arrives.
        MMSelectSessionAndBuddyFragment.show(this, null, true, false, true, zoomMessenger.isForwardMessageEnabled(),
                0, false, REQUEST_CODE, false, false, null, null, null);
    }

    /**
     * Ties the selector's result to this fragment; onActivityResult ignores other codes.
     */
    private static final int REQUEST_CODE = 131;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (savedInstanceState != null) {
            isSharing = savedInstanceState.getBoolean(PARAMS_SHARING, false);
        }

        // A false flag on a first start schedules the launch. A true flag restored after
        // recreation skips it, so the fragment waits for the outstanding result instead.
        if (!isSharing) {
            isSharing = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showSelectUIDeferred(ShareTextFragment.this);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // A result other than OK, or a null intent, just dismisses. On the OK path, each early
            // return below skips dismiss, so the fragment stays added without sending.
            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }

                ServiceHub serviceHub = ServiceHub.INSTANCE;
                CloudContactConfig support = serviceHub.getServiceProvider().getCloudContactConfig();
                if (!support.hasService()) {
                    return;
                }
                // The key for the selected ids comes from the contact config, so a changed key
                // there changes what is read here.
                List<String> sessionIds = data.getStringArrayListExtra(support.getSelectedItemsResultArg());
                if (CollectionUtils.isEmpty(sessionIds)) {
                    return;
                }

                String url = null;
                Bundle args = getArguments();
                if (args != null) {
                    url = args.getString(PARAMS_URL);
                }
                // When the send policy blocks sending, the method returns before anything is sent.
                if (serviceHub.getServiceProvider().getSendPolicy().isBlocked()) {
                    return;
                }

                if (getActivity() == null || !isAdded()) {
                    return;
                }

                CharSequence message = BuddyMetaHelper.getShareMessage(data);

                // A missing URL argument becomes a safe string, presumably empty, so sendMessage
                // gets a non-null value.
                sendMessage(sessionIds, StringUtils.safeString(url), message);
                dismiss();
            } else {
                dismiss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a selector launch that is still pending if the fragment is destroyed first.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(PARAMS_SHARING, isSharing);
    }
}
