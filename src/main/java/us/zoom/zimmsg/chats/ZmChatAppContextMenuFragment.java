/*
 * Shows a context menu for one chat-app message, with share, copy link and reload entries picked
 * by the caller's flags. openAndShowContextMenu stores the session id, message id, template index
 * and flags in the fragment arguments. onActivityCreated reads them back into fields and posts
 * showContextMenu to the main thread. handleItemClick routes a tapped entry by its action code:
 * share opens the session and buddy picker with request code 131, copy link copies one unfurled
 * link's URL, and reload posts a ChatAppReloadEvent. When the picker returns, onActivityResult
 * forwards the message to the selected targets and then removes the fragment through dismiss.
 */
package us.zoom.zimmsg.chats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.ChatAppReloadEvent;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.CloudContactConfig;
import us.zoom.proguard.BuddyMetaHelper;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ContextMenuItem;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.MessageForwardHelper;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMFragment;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyFragment;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.proguard.ChatMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.SimpleContextMenuDialog;

/**
 * Implements ChatContext2 so the picker and forward helpers can get the shared option, messenger
 * and navigation objects from this fragment.
 */
public class ZmChatAppContextMenuFragment extends ZMFragment implements ChatContext2 {

    private static final String PARAMS_SESSION_ID = "params_sessionId";
    private static final String PARAMS_MESSAGE_ID = "params_messageId";
    private static final String PARAMS_NEED_RELOAD = "params_need_reload";
    private static final String PARAMS_NEED_COPYLINK = "params_need_copylink";
    private static final String PARAMS_NEED_FORWARD = "params_need_forward";
    private static final String PARAMS_TEMPLATE_INDEX = "params_template_index";

    /**
     * Bound to the main looper so the deferred showContextMenu runs on the UI thread; onDestroy
     * clears its queue.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Nullable
    private String mSessionId;
    @Nullable
    private String mMessageId;
    /**
     * The flags decide which entries showContextMenu adds, and all four fields are filled only in
     * onActivityCreated.
     */
    private boolean isNeedReload;
    private boolean isNeedCopyLink;
    private boolean isNeedForwardMsg;
    /**
     * Used by copyText as an index into the message's link unfurlings list.
     */
    private int templateIndex;

    /**
     * Walks session, then message, then linkUnfurlings[linkIndex], which is itself a message id,
     * then copies that message's link URL to the clipboard. Every missing step returns quietly.
     * Example: with two unfurlings and linkIndex 1, the second id is looked up; with one unfurling
     * and linkIndex 1, the size check returns before any lookup.
     */
    private void copyText(@Nullable String sessionId, @Nullable String messageId, int linkIndex) {
        if (StringUtils.isEmpty(sessionId) || StringUtils.isEmpty(messageId)) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return;
        }
        ChatMessage message = session.getMessageById(messageId);
        if (message == null) {
            return;
        }
        List<String> linkUnfurlings = message.getLinkUnfurlings();
        if (CollectionUtils.isEmpty((Collection<?>) linkUnfurlings) || linkIndex >= linkUnfurlings.size()) {
            return;
        }
        String msgId = linkUnfurlings.get(linkIndex);
        if (StringUtils.isEmpty(msgId)) {
            return;
        }
        ChatMessage linkZoomMessage = session.getMessageById(msgId);
        if (linkZoomMessage != null) {
            ZmMimeTypeUtils.copyText(getContext(), (CharSequence) linkZoomMessage.getLinkUrl());
        }
    }

    private void dismiss() {
        // Removes this fragment from its parent manager in its own transaction, after the picker
        // result is handled.
        new FragmentTransactionRunner(getParentFragmentManager()).run(this::applyDismiss);
    }

    private void applyDismiss(@NonNull final FragmentTransactionHelper fragmentTransactionHelper) {
        fragmentTransactionHelper.setReorderingAllowed(true);
        fragmentTransactionHelper.remove(this);
    }

    private void handleItemClick(BaseListAdapter2 adapter, View view, int position) {
        // Items come from the adapter built in showContextMenu, so each carries one of the three
        // action codes set there.
        final BaseMenuItem item = (ContextMenuItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        // 18 is the share entry, 21 is copy link and 621 is reload, matching the codes given to
        // ContextMenuItem in showContextMenu; any other code does nothing.
        switch (item.getAction()) {
            case 18:
                showSelectUI();
                break;
            case 21:
                copyText(mSessionId, mMessageId, templateIndex);
                break;
            case 621:
                ZmEventBus.getInstance().post(new ChatAppReloadEvent());
                break;
        }
    }

    /**
     * 打开此菜单对话框
     *
     * @param fragment   父fragment
     * @param sessionId  会话id
     * @param messageId  消息id
     * @param index      模板下标
     */
    public static void openAndShowContextMenu(@NonNull Fragment fragment, @NonNull String sessionId, @NonNull String messageId, int index, boolean needReload, boolean needForward, boolean needCopy) {
        // The class name is the tag, so a later call finds the instance added here.
        String tag = ZmChatAppContextMenuFragment.class.getName();
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        Fragment dialog = fragmentManager.findFragmentByTag(tag);

        new FragmentTransactionRunner(fragmentManager).run(fragmentTransactionHelper -> {
            fragmentTransactionHelper.setReorderingAllowed(true);
            // Removing the earlier instance in the same transaction means a second open replaces
            // the menu rather than adding another fragment.
            if (dialog != null) {
                fragmentTransactionHelper.remove(dialog);
            }
            Fragment actionFragment = new ZmChatAppContextMenuFragment();
            final Bundle arguments = com.google.android.gms.internal.mlkit_common.a.e(PARAMS_SESSION_ID, sessionId, PARAMS_MESSAGE_ID, messageId);
            // The flags and index are stored under the keys that onActivityCreated reads back.
            arguments.putBoolean(PARAMS_NEED_RELOAD, needReload);
            arguments.putBoolean(PARAMS_NEED_COPYLINK, needCopy);
            arguments.putBoolean(PARAMS_NEED_FORWARD, needForward);
            arguments.putInt(PARAMS_TEMPLATE_INDEX, index);
            actionFragment.setArguments(arguments);
            fragmentTransactionHelper.add(actionFragment, tag);
        });
    }

    private void showContextMenu() {
        final Context context = this.getContext();
        if (context == null) {
            return;
        }
        // getIconPath returns null for every item, so menu entries have no icon path.
        BaseListAdapter2<ContextMenuItem> menuAdapter = new BaseListAdapter2<ContextMenuItem>(context) {
            @Nullable
            @Override
            public String getIconPath(@Nullable Object obj) {
                return null;
            }
        };
        ArrayList<ContextMenuItem> menuItems = new ArrayList<>();
        // Entries are added in a fixed order (share, copy link, reload), and only those whose flag
        // is set. With all three flags false the dialog is still built and shown with an empty
        // list.
        if (isNeedForwardMsg) {
            menuItems.add(new ContextMenuItem(context.getString(AppResources.string.zm_btn_share), 18));
        }
        if (isNeedCopyLink) {
            menuItems.add(new ContextMenuItem(context.getString(AppResources.string.zm_mm_copy_link_68764), 21));
        }
        if (isNeedReload) {
            menuItems.add(new ContextMenuItem(context.getString(AppResources.string.zm_mm_lbl_reload_848090), 621));
        }
        menuAdapter.addAll(menuItems);
        // The click listener resolves the tapped position through this same adapter, so list order
        // and action codes stay in step.
        SimpleContextMenuDialog.builder(context).setAdapter(menuAdapter, (view, position) -> handleItemClick(menuAdapter, view, position)).build().showDialog(getFragmentManager());
    }

    private void showSelectUI() {
        // The picker is shown from this fragment, so it must be attached to an activity.
        if (getActivity() == null || !isAdded()) {
            return;
        }
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // Passes the session and message ids along with the messenger's forward-enabled setting.
        // Request code 131 is the value onActivityResult checks.
        MMSelectSessionAndBuddyFragment.show(this, null, true, false, true, zoomMessenger
                .isForwardMessageEnabled(), 0, false, 131, false, false, mSessionId, mMessageId, null);
    }

    @Override
    @NonNull
    public ChatOption getChatOption() {
        return ChatOptionImpl.getInstance();
    }

    @Override
    @NonNull
    public MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }

    @Override
    @NonNull
    public NavContext getNavContext() {
        return ChatInputFactory.getInstance();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields an empty string, which copyText and onActivityResult treat as
            // absent through StringUtils.isEmpty.
            mSessionId = arguments.getString(PARAMS_SESSION_ID, "");
            mMessageId = arguments.getString(PARAMS_MESSAGE_ID, "");

            isNeedReload = arguments.getBoolean(PARAMS_NEED_RELOAD);
            isNeedCopyLink = arguments.getBoolean(PARAMS_NEED_COPYLINK);
            isNeedForwardMsg = arguments.getBoolean(PARAMS_NEED_FORWARD);
            templateIndex = arguments.getInt(PARAMS_TEMPLATE_INDEX);
            // Defers building the dialog until after this lifecycle callback returns; onDestroy
            // cancels it if the fragment goes first.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showContextMenu();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 131) {
            // A cancelled picker or a missing result removes the menu fragment at once.
            if (resultCode != Activity.RESULT_OK || data == null) {
                dismiss();
                return;
            }
            // This return and the later ones leave the fragment in place without dismissing it.
            if (data.getExtras() == null) {
                return;
            }
            ServiceHub serviceHub = ServiceHub.INSTANCE;
            CloudContactConfig cloudContactConfig = serviceHub.getServiceProvider().getCloudContactConfig();
            if (!cloudContactConfig.hasService()) {
                return;
            }
            // The result key comes from the cloud contact config, so its service must be present
            // before the selection can be read.
            ArrayList<String> selectedItems = data.getStringArrayListExtra(cloudContactConfig.getSelectedItemsResultArg());
            if (CollectionUtils.isEmpty(selectedItems) || serviceHub.getServiceProvider().getSendPolicy().isBlocked() || getActivity() == null) {
                return;
            }

            // Takes the comment the user typed in the picker, which is sent along with the
            // forwarded message.
            CharSequence attachmentLeaveComment = BuddyMetaHelper.getShareMessage(data);
            if (!StringUtils.isEmpty(mSessionId) && !StringUtils.isEmpty(mMessageId)) {
                // Forwards only this one message, as a single-element list, to every selected
                // target.
                MessageForwardHelper.forwardMessages(getActivity(), this, mSessionId, Collections.singletonList(mMessageId), attachmentLeaveComment, selectedItems);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for fragment results under this fragment's target id when it is created.
        FragmentResultHelper.register(this, getFragmentResultTargetId());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending showContextMenu post so it cannot run after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
}
