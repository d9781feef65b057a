/*
 * Shows the details screen of one SMS session, picked by the session id in the arguments: the own
 * number and the peer for a one-to-one session, or a member count for a group, plus rows for
 * search, shared images and files, delegates, notifications and blocking. refreshSessionInfo
 * rebuilds the contacts list, with the own entry first and then the peers, from the message
 * manager and fills the views from it. onResume calls it again, and so do the block-data,
 * number-update and presence callbacks. Listeners for feature options, presence, delegates, block
 * data and the event bus live from onCreateView to onDestroyView; the message, number, network and
 * contact-cache listeners live from onStart to onStop. Tapping the peer opens a context menu, and
 * handleMenuAction runs the action code of the chosen item, with permission requests resumed
 * through permissionHelper.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.AppHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.business.buddy.model.ZmContact;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.PTAppEventListener;
import us.zoom.proguard.SessionModel2;
import us.zoom.proguard.SmsSessionEvent;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.ContactsCacheListener;
import com.belrozo.videobox.util.NotificationMgr;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PBXContactsHelper;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.PermissionRequestHelper;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.ContactActions;
import us.zoom.proguard.AppModuleHolder;
import us.zoom.proguard.ChatAppInfo2;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.BlockNumberParams;
import us.zoom.proguard.CallPeerParam;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.BlockedNumberManager;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.ContactManager2;
import us.zoom.searchapp.TabSource;
import us.zoom.searchapp.fragment.ZmSearchAppFragment;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;
import us.zoom.zcontacts.ZmContactApp;
import us.zoom.zcontacts.ptapp.ContactsIntegrationServiceHelper;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.search.IMSearchTabFragment;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.ZoomLogEventTracking;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.PresenceStateView;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.CmmBlockSessionServiceSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXDelegateMessageService;
import us.zoom.zphone.zpbx.server.IPBXDelegateMessageServiceEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.server.IPBXModule;
import us.zoom.zphone.zpbx.ui.PBXBlockNumberDialogFragment;
import us.zoom.zphone.zpbx.ui.PBXBlockThreatCallDialogFragment;
import us.zoom.zphone.zpbx.ui.ParcelableListItem;
import org.greenrobot.eventbus.Subscribe;

/**
 * Opened full screen through SimpleActivity on phones or as a dialog on tablets by
 * showSessionInfo; dismiss must close it the same way it was opened.
 */
public class PBXMessageSessionInfoFragment extends ZMDialogFragment implements View.OnClickListener {
    public static final String TAG = "PBXMessageSessionInfoFragment";

    /**
     * Bundle key for the session id; showSessionInfo writes it, and onCreateView and
     * openSelfForwardDetail read it.
     */
    private static final String SESSION_ID_ARG = "ARG_SESSION_ID";

    /**
     * Request codes that let permissionHelper's callback tell a call permission result from a
     * contacts permission result.
     */
    private static final int CALL_PERMISSION_REQUEST_CODE = 11;
    private static final int CONTACTS_PERMISSION_REQUEST_CODE = 12;
    private View chatInfoPanel;
    @SuppressWarnings("NotNullFieldNotInitialized")
    @NonNull
    private View selfInfoLayout;
    private TextView selfNameText;
    private TextView selfNumberText;
    private AvatarView selfAvatar;
    @SuppressWarnings("NotNullFieldNotInitialized")
    @NonNull
    private View peerInfoLayout;
    @SuppressWarnings("NotNullFieldNotInitialized")
    @NonNull
    private AvatarView peerAvatar;
    @SuppressWarnings("NotNullFieldNotInitialized")
    @NonNull
    private PresenceStateView peerPresenceView;
    private TextView peerNameText;
    private TextView peerNumberText;
    private View membersPanel;
    @SuppressWarnings("NotNullFieldNotInitialized")
    @NonNull
    private View membersCountLayout;
    @SuppressWarnings("NotNullFieldNotInitialized")
    @NonNull
    private TextView membersCountText;
    /**
     * Jid of the one-to-one peer when it has directory data, otherwise the empty string;
     * messengerListener refreshes presence only for this jid.
     */
    @Nullable
    private String buddyJid;
    @Nullable
    private String sessionId;
    /**
     * Last model built by refreshSessionInfo; refreshDelegateOption reads its boss and does
     * nothing while it is null.
     */
    @Nullable
    private SessionModel2 sessionInfo;
    @SuppressWarnings("NotNullFieldNotInitialized")
    @NonNull
    private View searchInOption;
    @SuppressWarnings("NotNullFieldNotInitialized")
    @NonNull
    private View shareImagesOption;
    @SuppressWarnings("NotNullFieldNotInitialized")
    @NonNull
    private View shareFilesOption;
    /**
     * The layout may lack this row, so every use checks it for null first.
     */
    @Nullable
    private View smsDelegateOption;
    private ZMTipLayer tipLayer;
    private TextView notificationTitleText;
    @SuppressWarnings("NotNullFieldNotInitialized")
    @NonNull
    private View receiveNotificationLayout;
    @SuppressWarnings("NotNullFieldNotInitialized")
    @NonNull
    private ZMCheckedTextView notificationCheckBox;
    @SuppressWarnings("NotNullFieldNotInitialized")
    @NonNull
    private ImageView notificationErrorImage;
    private View blockLayout;
    @Nullable
    private TextView blockCallerText;
    /**
     * Number and name of a call that waits for call permissions; permissionHelper replays
     * startCall with them after a grant and then clears both.
     */
    @Nullable
    private String pendingCallNumber;
    @Nullable
    private String pendingCallName;
    /**
     * Bound to the main looper, so the delayed update reads the checkbox on the UI thread;
     * onDestroyView drops every post still waiting here.
     */
    @NonNull
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Sends the current checkbox state for this session and keeps the id returned by
     * updateSessionNotification in pendingSessionId, which messageEventListener matches against
     * finished requests.
     */
    @NonNull
    private Runnable updateRunnable = () -> pendingSessionId = CmmSIPMessageManager.getInstance().updateSessionNotification(sessionId, notificationCheckBox.isChecked());
    @Nullable
    private String pendingSessionId;

    /**
     * Enables or disables the notification checkbox as data connectivity changes; registered only
     * between onStart and onStop.
     */
    @NonNull
    private PTUIListener networkListener = new PTAppEventListener() {
        @Override
        public void onDataNetworkStatusChanged(boolean connected) {
            super.onDataNetworkStatusChanged(connected);
            setNotificationEnabled(connected);
        }
    };

    /**
     * Reacts to PBX feature option changes by closing the screen or hiding options; the checks run
     * in order, and the first one that closes the screen returns at once.
     */
    @NonNull
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.IDataServiceListenerAdapter() {
        @Override
        public void OnPBXFeatureOptionsChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            super.OnPBXFeatureOptionsChanged(list);

            // A missing or empty change list means there is nothing to react to.
            if (list == null || list.size() == 0) {
                return;
            }

            // Option 45 in the change list closes the screen whatever its current value.
            if (FeatureFlags2.hasFeatureOption(list, 45)) {
                dismiss();
                return;
            }

            // The SMS toggle is read on every non-empty change list, not just for one option, so
            // any option change closes the screen once SMS is off.
            if (!FeatureToggle.isSmsEnabled()) {
                dismiss();
                return;
            }

            // Option 10 closes the screen only when it is in the list and PBX SMS is off at that
            // moment.
            if (FeatureFlags2.hasFeatureOption(list, 10)
                    && !FeatureFlags2.isPBXSmsEnabled()) {
                dismiss();
                return;
            }

            // Option 230 in the list closes the screen unconditionally.
            if (FeatureFlags2.hasFeatureOption(list, 230)) {
                dismiss();
                return;
            }

            // Option 79 can only hide the search row here; only onCreateView sets it visible
            // again.
            if (FeatureFlags2.hasFeatureOption(list, 79)
                    && !FeatureFlags2.isSearchInSessionEnabled()) {
                searchInOption.setVisibility(View.GONE);
            }

            // Options 78 and 81 make the block reason menu redraw its rows in place when it is
            // showing, so there is no need to reopen it.
            if (FeatureFlags2.hasFeatureOption(list, 78)
                    || FeatureFlags2.hasFeatureOption(list, 81)) {
                SimpleContextMenuDialog menuDialog = blockDialogRef == null ? null : blockDialogRef.get();
                if (menuDialog != null && menuDialog.getDialog() != null && menuDialog.getDialog().isShowing()
                        && menuDialog.getAdapter() != null) {
                    menuDialog.getAdapter().notifyDataSetChanged();
                }
            }
        }

        // After an explicit feature option update, only a successful reply is checked, and only
        // for option 45 and the SMS toggle.
        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, List<PhoneProtos.CmmPBXFeatureOptionBit> list) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(success, list);

            if (success) {
                if (FeatureFlags2.hasFeatureOption(list, 45)) {
                    dismiss();
                    return;
                }

                if (!FeatureToggle.isSmsEnabled()) {
                    dismiss();
                    return;
                }
            }
        }

        // A successful user info query closes the screen when phone settings should close or SMS
        // is off; a failed query changes nothing.
        @Override
        public void onRequestDoneForQueryPBXUserInfo(boolean success, @Nullable PhoneProtos.CmmPBXWebResponseProto result) {
            super.onRequestDoneForQueryPBXUserInfo(success, result);

            if (success) {
                if (CmmSIPCallManager.getInstance().shouldClosePhoneSettings()) {
                    dismiss();
                    return;
                }

                if (!FeatureToggle.isSmsEnabled()) {
                    dismiss();
                    return;
                }
            }
        }
    };

    /**
     * Weak reference to the contact menu or VIP group picker shown last, so dismissMenus can close
     * it without holding a strong reference to the dialog.
     */
    @Nullable
    private WeakReference<SimpleContextMenuDialog> contextMenuRef;

    /**
     * Handles the reply to loadDelegateRequest; replies carrying another request id are ignored,
     * and a non-zero result is only logged.
     */
    @NonNull
    private final IPBXDelegateMessageServiceEventSinkUI.DelegateListener delegateListener = new IPBXDelegateMessageServiceEventSinkUI.EmptyDelegateListener() {
        @Override
        public void onDelegateMembersListed(int result, @Nullable String requestId, @Nullable String sessionId, @Nullable List<PhoneProtos.PBXDelegateInfo> delegates) {
            //区分是否本地请求
            if (!StringUtils.isSameString(delegateRequestId, requestId)) {
                return;
            }

            // A non-zero result leaves the delegate row as it was.
            if (result != 0) {
                Logger2.info(TAG, "onRequestDoneForDelegateSessionDelegates: sessionId:%s, result:%s", sessionId, result);
                return;
            }

            // Reads the delegate list for the session again to decide whether the delegate row
            // shows.
            refreshDelegateOption();
        }
    };

    /**
     * Updates the presence badge when the one-to-one peer's presence changes; events for other
     * jids, or any event while buddyJid is empty, are ignored, and a missing messenger or buddy
     * leaves the badge as it is.
     */
    @NonNull
    private SimpleZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {
        @Override
        public void Indicate_BuddyPresenceChanged(String jid) {
            super.Indicate_BuddyPresenceChanged(jid);
            // TextUtils.equals treats two nulls as equal, but buddyJid is set to a non-null value
            // by refreshSessionInfo before it is compared in practice.
            if (TextUtils.equals(jid, buddyJid)) {
                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }
                ZoomBuddy zoomBuddy = zoomMessenger.getBuddyWithJID(jid);
                if (zoomBuddy == null) {
                    return;
                }
                ZmBuddyMetaInfo metaInfo = ZmBuddyMetaInfo.fromZoomBuddy(zoomBuddy, ZoomMessengerHolder.getInstance());
                updatePresence(metaInfo);
            }
        }
    };

    /**
     * Rebuilt by refreshSessionInfo: index 0 is the own number and the rest are peers, so a size
     * of 2 means a one-to-one session; the members screen also receives it.
     */
    private ArrayList<PBXMessageContact> contacts;

    /**
     * Number that action 31 is adding to the phone contacts; contactsCacheListener looks it up
     * after the contacts reload.
     */
    @Nullable
    private String pendingContactNumber;
    /**
     * True from the start of action 31 until contactsCacheListener handles it or the contacts
     * permission is refused; onResume reloads contacts while it is set.
     */
    private boolean pendingContactAdd;
    /**
     * Receives results forwarded by onRequestPermissionsResult. A granted call permission replays
     * the pending call and clears it; a refused call permission matches neither branch, so the
     * pending call stays stored. A granted contacts permission reloads the contacts and adds the
     * pending number to the phone contacts, while a refused one ends the add-contact flow.
     */
    @NonNull
    private PermissionRequestHelper permissionHelper = new PermissionRequestHelper(this, (requestCode, isGranted) -> {
        if (requestCode == CALL_PERMISSION_REQUEST_CODE && isGranted) {
            if (pendingCallNumber != null) {
                startCall(pendingCallNumber, pendingCallName);
            }

            pendingCallNumber = null;
            pendingCallName = null;
        } else if (requestCode == CONTACTS_PERMISSION_REQUEST_CODE) {
            if (isGranted) {
                // 如果授权成功更新一下联系人列表
                ContactManager2.getInstance().reloadContacts();
                ContactActions.addToPhoneContacts(getActivity(), pendingContactNumber, false);
            } else {
                // 授权失败
                pendingContactAdd = false;
            }
        }

        return null;
    });

    /**
     * Id of the delegate query sent by loadDelegateRequest; delegateListener compares replies
     * against it.
     */
    @Nullable
    private String delegateRequestId;

    /**
     * Refreshes the notification row once the last notification update sent by updateRunnable
     * finishes; replies to other requests are ignored, and the error code is not checked.
     */
    @NonNull
    private IPBXMessageEventSinkUI.SimpleListener messageEventListener = new IPBXMessageEventSinkUI.SimpleListener() {
        @Override
        public void onMessageRequestDone(int errorCode, String requestId, String sessionId, int requestType) {
            if (!StringUtils.isSameString(requestId, pendingSessionId)) {
                return;
            }

            refreshNotificationState();

        }
    };

    /**
     * Opens the screen for a non-empty session id. On tablets, a caller that is a ZMDialogFragment
     * with a container fragment gets a new instance shown at once as its child; other tablet
     * callers get one wrapped in a ZmContainerDialogFragment. On phones it opens in a
     * SimpleActivity. A null fragment or empty id does nothing.
     */
    public static void showSessionInfo(@Nullable Fragment fragment, @Nullable String sessionId) {
        if (fragment == null || StringUtils.isEmpty(sessionId)) {
            return;
        }

        // Builds a Bundle with a single string entry for the session id.
        Bundle args = androidx.core.os.BundleKt.bundleOf(kotlin.TuplesKt.to(SESSION_ID_ARG, sessionId));

        if (ZmDeviceUtils.inTabletMode()) {
            if (fragment instanceof ZMDialogFragment) {
                Fragment dialogFragment = ((ZMDialogFragment) fragment).getContainerFragment();
                if (dialogFragment != null) {
                    PBXMessageSessionInfoFragment infoFragment = new PBXMessageSessionInfoFragment();
                    infoFragment.setContainer(dialogFragment);
                    infoFragment.setArguments(args);
                    // showNow commits synchronously, so the dialog is attached before this method
                    // returns.
                    infoFragment.showNow(fragment.getChildFragmentManager(), TAG);
                    return;
                }
            }

            ZmContainerDialogFragment.show(fragment.getChildFragmentManager(), PBXMessageSessionInfoFragment.class.getName(), args);
        } else {
            SimpleActivity.show(fragment, PBXMessageSessionInfoFragment.class.getName(), args, 0, false, 1);
        }
    }

    /**
     * Binds the views, wires the clicks, reads the session id and registers the view-lifetime
     * listeners, which onDestroyView removes again.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(AppResources.layout.zm_pbx_sms_conversation_info, container, false);
        ZMPrismDefaultTopBar topBar = view.findViewById(AppResources.id.topBar);
        if (topBar != null) {
            // On tablets the top bar gets navigation action 2; back and cancel both go through
            // dismiss, so a tablet container closes together with this screen.
            if (ZmDeviceUtils.inTabletMode()) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismiss();
                }

                @Override
                public void onCancel() {
                    dismiss();
                }
            });
        }
        // Several of these fields are declared non-null, so the layout must contain each of those
        // ids or later calls on them fail.
        chatInfoPanel = view.findViewById(AppResources.id.one_chat_info_panel);
        selfInfoLayout = view.findViewById(AppResources.id.self_info_layout);
        selfNameText = view.findViewById(AppResources.id.txtSelfScreenName);
        selfNumberText = view.findViewById(AppResources.id.txtSelfNumber);
        selfAvatar = view.findViewById(AppResources.id.selfAvatarView);
        peerInfoLayout = view.findViewById(AppResources.id.peer_info_layout);
        peerAvatar = view.findViewById(AppResources.id.peerAvatarView);
        peerPresenceView = view.findViewById(AppResources.id.peerPresenceStateView);
        peerNameText = view.findViewById(AppResources.id.txtPeerScreenName);
        peerNumberText = view.findViewById(AppResources.id.txtPeerNumber);
        membersPanel = view.findViewById(AppResources.id.panelMembers);
        membersCountLayout = view.findViewById(AppResources.id.members_count_layout);
        membersCountText = view.findViewById(AppResources.id.members_count_tv);
        searchInOption = view.findViewById(AppResources.id.optionSearchIn);
        smsDelegateOption = view.findViewById(AppResources.id.optionSMSDelegate);
        shareImagesOption = view.findViewById(AppResources.id.optionShareImages);
        shareFilesOption = view.findViewById(AppResources.id.optionShareFiles);
        notificationTitleText = view.findViewById(AppResources.id.notificationTitleText);
        receiveNotificationLayout = view.findViewById(AppResources.id.receiveNotificationLayout);
        notificationCheckBox = view.findViewById(AppResources.id.chkReceiveNotification);
        notificationErrorImage = view.findViewById(AppResources.id.notificationErrorImageView);
        blockLayout = view.findViewById(AppResources.id.block_layout);
        blockCallerText = view.findViewById(AppResources.id.block_caller_tv);
        tipLayer = view.findViewById(AppResources.id.tipLayer);

        // Must run after tipLayer is bound, since the listener setup skips a null layer.
        setupTipTouchListener();

        // The search row starts from the current flag; dataServiceListener may hide it later.
        searchInOption.setVisibility(FeatureFlags2.isSearchInSessionEnabled() ? View.VISIBLE : View.GONE);
        peerInfoLayout.setOnClickListener(this);
        membersCountLayout.setOnClickListener(this);
        searchInOption.setOnClickListener(this);
        shareImagesOption.setOnClickListener(this);
        shareFilesOption.setOnClickListener(this);
        // Otherwise the delegate row keeps the visibility the layout gives it until
        // refreshDelegateOption runs.
        if (smsDelegateOption != null) {
            smsDelegateOption.setOnClickListener(this);
        }
        blockLayout.setOnClickListener(this);
        receiveNotificationLayout.setOnClickListener(this);

        // The id has to be read here, before any refresh, because every refresh and request
        // returns early while it is empty.
        Bundle arguments = getArguments();
        if (arguments != null) {
            sessionId = arguments.getString(SESSION_ID_ARG);
        }

        // Hides the notification row for sessions the message manager marks this way; this is
        // decided once per view.
        if (!StringUtils.isEmpty(sessionId)
                && CmmSIPMessageManager.getInstance().shouldHideNotificationSetting(sessionId)) {
            receiveNotificationLayout.setVisibility(View.GONE);
        }

        // These stay registered while the view exists, including while it is stopped, so feature
        // changes and session events can still close it then.
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerListener);
        CmmSIPMessageManager.getInstance().addDelegateListener(delegateListener);
        CmmBlockSessionServiceSinkUI.getInstance().addListener(blockListener);
        // Registering with the event bus is what lets onSessionEvent receive events.
        ZmEventBus.getInstance().register(this);
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        // A policy can hide the block row for the whole life of the view.
        if (mainService != null && mainService.policyHideZoomPhoneBlockNumber()) {
            blockLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Removes the listeners added in onCreateView and drops any pending delayed notification
     * update, so a toggle made within the last 300 ms before closing is not sent.
     */
    @Override
    public void onDestroyView() {
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerListener);
        CmmSIPMessageManager.getInstance().removeDelegateListener(delegateListener);
        CmmBlockSessionServiceSinkUI.getInstance().removeListener(blockListener);
        ZmEventBus.getInstance().unregister(this);
        handler.removeCallbacksAndMessages(null);

        super.onDestroyView();
    }

    /**
     * Forwards the results so permissionHelper can run its callback for the two request codes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Reloads contacts when the cache is dirty or an add-contact flow is pending, then rebuilds
     * the session views and the notification row, which also rereads the system notification
     * setting after the screen was hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        ContactManager2 cm = ContactManager2.getInstance();
        if (cm.isCacheDirty() || pendingContactAdd) {
            cm.reloadContacts();
        }
        refreshSessionInfo();
        refreshNotificationState();
    }

    /**
     * Registers the listeners tied to visibility and asks for the session delegates; the reply
     * arrives through delegateListener.
     */
    @Override
    public void onStart() {
        super.onStart();

        CmmSIPMessageManager.getInstance().addMessageEventListener(messageEventListener);

        ZMPhoneSearchHelper.getInstance().addNumberListener(phoneNumberUpdateListener);

        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addPTUIListener(networkListener);
        }
        ContactManager2.getInstance().addListener(contactsCacheListener);
        loadDelegateRequest();
    }

    @Override
    public void onStop() {
        super.onStop();

        CmmSIPMessageManager.getInstance().removeMessageEventListener(messageEventListener);

        ZMPhoneSearchHelper.getInstance().removeNumberListener(phoneNumberUpdateListener);

        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removePTUIListener(networkListener);
        }
        ContactManager2.getInstance().removeListener(contactsCacheListener);
    }

    /**
     * On tablets, closes the ZmContainerDialogFragment parent when there is one, so the wrapper
     * added by showSessionInfo closes too; otherwise it dismisses this dialog. On phones it
     * finishes the hosting fragment screen.
     */
    @Override
    public void dismiss() {
        if (ZmDeviceUtils.inTabletMode()) {
            Fragment zmContainerDialogFragment = getParentFragment();
            if (zmContainerDialogFragment instanceof ZmContainerDialogFragment) {
                ((ZmContainerDialogFragment) zmContainerDialogFragment).dismiss();
            } else {
                super.dismiss();
            }
        } else {
            finishFragment(true);
        }
    }

    /**
     * Routes taps by comparing the tapped view with the bound views.
     */
    @Override
    public void onClick(View v) {
        // selfInfoLayout gets this listener only in refreshSessionInfo, and only for a session
        // with a valid forward extension.
        if (v == selfInfoLayout) {
            openSelfForwardDetail();
        } else if (v == peerInfoLayout) {
            openPeerContactMenu();
        } else if (v == membersCountLayout) {
            // The members screen receives the list with the own entry at index 0.
            PBXMessageSessionMembersFragment.show(this, sessionId, contacts);
        } else if (v == searchInOption) {
            openSearchInSession();
        } else if (v == shareImagesOption) {
            openSessionImages();
        } else if (v == shareFilesOption) {
            openSessionFiles();
        } else if (v == smsDelegateOption) {
            openSmsDelegate();
        } else if (v == blockLayout) {
            PBXMessageContact peerContact = getPeerContact();
            if (peerContact != null) {
                // A block status above 1 for the peer number counts as blocked and unblocks it,
                // and any other value opens the block reason menu; outside one-to-one sessions
                // there is no peer, so the tap does nothing.
                int count = BlockedNumberManager.INSTANCE.getBlockStatus(peerContact.getPhoneNumber());
                if (count > 1) {
                    unblockContact(peerContact);
                } else {
                    blockCaller(peerContact);
                }
            }
        } else if (v == receiveNotificationLayout) {
            toggleNotification();
        }
    }

    /**
     * Images and files differ only in the third argument: 1 for images and 0 for files.
     */
    private void openSessionImages() {
        PBXSessionContentsFragment.show(this, sessionId, 1, 0);
    }

    private void openSessionFiles() {
        PBXSessionContentsFragment.show(this, sessionId, 0, 0);
    }

    /**
     * Does nothing without a session id; the row is visible only when refreshDelegateOption found
     * delegates.
     */
    private void openSmsDelegate() {
        Logger2.info(TAG, "onClickOptionSMSDelegate");
        if (StringUtils.isEmpty(sessionId)) {
            return;
        }

        PBXMessageDelegateInfoFragment.showDelegateInfo(this, sessionId);
    }

    /**
     * On phones, prefers the search app when the messenger enables it and the host is a
     * ZMActivity, and leaves this screen open. Otherwise phones close this screen first and
     * tablets keep it, and an in-session search opens scoped by "pbx_session#" plus the session
     * id, attached to the tablet container when there is one.
     */
    private void openSearchInSession() {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null && !StringUtils.isEmpty(sessionId)) {
            Context probContext = getActivity();
            if (zoomMessenger.isEnableSearchAppOnMobile()
                    && !ZmDeviceUtils.inTabletMode()
                    && probContext instanceof ZMActivity) {
                ZmSearchAppFragment.showAsActivity((ZMActivity) probContext, TabSource.MainTab.SMS, TabSource.SubTab.SMS, sessionId, false);
                return;
            }
        }

        // Only the fallback path below closes the screen on phones and records the tracking event.
        if (!ZmDeviceUtils.inTabletMode()) {
            dismiss();
        }

        ZoomLogEventTracking.eventTrackSMSInSessionSearch();

        IMSearchTabFragment.show((getParentFragment() instanceof ZmContainerDialogFragment ? getParentFragment() : this), 0, "pbx_session#" + sessionId, 5, null);
    }

    /**
     * Only a one-to-one session has a peer contact, so group sessions show no menu here.
     */
    private void openPeerContactMenu() {
        PBXMessageContact contact = getPeerContact();
        if (contact == null) {
            return;
        }

        showContactMenu(contact);
    }

    /**
     * Reads the id from the arguments again instead of the field; both come from the same bundle
     * key.
     */
    private void openSelfForwardDetail() {
        if (getArguments() == null) {
            return;
        }

        String sessionId = getArguments().getString(SESSION_ID_ARG);
        PBXMessageSessionForwardDetailFragment.showForwardDetail(this, sessionId);
    }

    /**
     * Queries delegates only while attached, for a stored session whose boss FeatureToggle
     * accepts. Each query replaces delegateRequestId, so replies to an older query are ignored.
     */
    private void loadDelegateRequest() {
        if (!isAdded() || StringUtils.isEmpty(sessionId)) {
            return;
        }

        PhoneProtos.PBXMessageSession session = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
        if (session == null) {
            return;
        }

        if (!FeatureToggle.isValidBoss(session.getBoss())) {
            return;
        }

        IPBXDelegateMessageService delegateService = CmmSIPMessageManager.getInstance().getDelegateMessageService();
        if (delegateService != null) {
            delegateRequestId = delegateService.requestDelegateSessionDelegates(sessionId, true, 3000);
        }
    }

    private void toggleNotification() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // With system notifications off for the app, the tap opens the notification settings and
        // leaves the checkbox alone.
        if (!NotificationMgr.areNotificationsEnabled(activity)) {
            NotificationMgr.openNotificationSettings(activity);
            return;
        }

        // The checkbox is disabled without a data network, so offline taps change nothing;
        // otherwise the check flips at once and the server update is delayed and merged.
        if (notificationCheckBox.isEnabled()) {
            // 处于可以点击的状态，进行勾选状态的修改
            notificationCheckBox.setChecked(!notificationCheckBox.isChecked());
            scheduleNotificationUpdate();
        }
    }

    /**
     * Tries callNumber first. When it returns false and call permissions are missing, the call is
     * saved and the permissions are requested, and permissionHelper replays it later. With the
     * permissions present it falls back to callPeer with number and name and closes the screen on
     * tablets. An empty number or a detached fragment does nothing.
     */
    private void startCall(@Nullable String callNumber, String name) {
        if (StringUtils.isEmpty(callNumber)) {
            return;
        }

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        // When callNumber returns true, nothing else happens here and the screen stays open.
        if (!callManager.callNumber(activity, callNumber)) {
            String[] requiredPermissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
            if (requiredPermissions.length > 0) {
                pendingCallNumber = callNumber;
                pendingCallName = name;

                zm_requestPermissions(requiredPermissions, CALL_PERMISSION_REQUEST_CODE);
                return;
            }

            CallPeerParam peer = new CallPeerParam();
            peer.setPeerNumber(callNumber);
            peer.setPeerName(name);
            CmmSIPCallManager.getInstance().callPeer(peer);
            dismissIfTablet();
        }
    }

    /**
     * Any block data change, even an empty list, rebuilds the session views so the block labels
     * and status text follow it; only non-empty lists are logged.
     */
    @NonNull
    private CmmBlockSessionServiceSinkUI.EmptyBlockDataListener blockListener = new CmmBlockSessionServiceSinkUI.EmptyBlockDataListener() {

        @Override
        public void onBlockDataUpdate(@Nullable List<String> list) {
            super.onBlockDataUpdate(list);

            if (!CollectionUtils.isEmpty(list)) {
                Logger2.info(TAG, androidx.core.content.a.q(new StringBuilder("onBlockDataChange "), list));
            }
            refreshSessionInfo();
        }
    };

    /**
     * Runs the action code that showContactMenu gave the chosen item, for example 20 for the phone
     * call item and 5 for copying the number. Codes without a branch do nothing, and nothing at
     * all happens without a context.
     */
    private void handleMenuAction(@NonNull ChatAppInfo2 menuItem, @NonNull PBXMessageContact item) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Fetched once for the branches that need it; each of them checks it for null.
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        int action = menuItem.getAction();
        if (action == 8) {
            createContact(item.getPhoneNumber());
        } else if (action == 9) {
            addToContact(item.getPhoneNumber());
        } else if (action == 3) {
            blockCaller(item);
        } else if (action == 4) {
            unblockContact(item);
        } else if (action == 5) {
            // The copied text is getPhoneNumber, not the display form the menu title may show.
            ToastUtils.showToast(context.getString(AppResources.string.zm_sip_copy_number_toast_85339), 0);
            ZmMimeTypeUtils.copyText(context, item.getPhoneNumber());

            //track
            CmmSIPCallManager.getInstance().trackEvent(null, 199, 128, 42, 658, 1276, 280);
        } else if (action == 6) {
            if (mainService != null) {
                mainService.showAddrBookItemDetail(this, item.getItem());
            }
        } else if (action == 20) {
            startCall(item.getPhoneNumber(), item.getScreenName(false));
            //track
            CmmSIPCallManager.getInstance().trackEvent("", 187, 0, 42, 701, 1266, 281);
        } else if (action == 19) {
            // Chat and meeting actions need directory data on the contact; without it they do
            // nothing.
            if (item.getItem() != null) {
                ContactActions.openChat(getActivity(), item.getItem());
                dismissIfTablet();

                //track
                CmmSIPCallManager.getInstance().trackEvent(null, 197, 0, 42, 658, 1269, 280);
            }
        } else if (action == 18) {
            if (item.getItem() != null) {
                // startMeeting gets 0 here and 1 for action 17; the tracking type and the scenario
                // location differ to match.
                PhoneNumberFormatter.startMeeting(getActivity(), item.getItem().getJid(), 0);
                dismissIfTablet();

                //track
                trackMeetingJoin("without_video");

                if (mainService != null) {
                    mainService.setJoinMeetingScenarioLocation(24);
                }
            }
        } else if (action == 21) {
            if (item.getItem() != null) {
                String phoneNumber = item.getItem().getJid();
                ContactActions.startMeeting(getContext(), phoneNumber);
                dismissIfTablet();
            }
        } else if (action == 17) {
            if (item.getItem() != null) {
                PhoneNumberFormatter.startMeeting(getActivity(), item.getItem().getJid(), 1);
                dismissIfTablet();

                //track
                trackMeetingJoin("with_video");

                if (mainService != null) {
                    mainService.setJoinMeetingScenarioLocation(23);
                }
            }
        } else if (action == 22 || action == 23) {
            if (item.getItem() != null) {
                toggleStarContact(item.getItem());
            }
        } else if (action == 29) {
            // 更新vip联系人组
            if (item.getItem() != null) {
                // 29 adds the contact to a VIP group and 30 removes it from one; both open a group
                // picker first.
                updateVipGroup(item.getItem(), true);
            }
        } else if (action == 30) {
            // 更新vip联系人组
            if (item.getItem() != null) {
                updateVipGroup(item.getItem(), false);
            }
        } else if (action == 31) {
            // 添加联系人
            pendingContactNumber = item.getPhoneNumber();
            // Action 31 adds the number to the phone contacts and then to the own VIP group: the
            // flag and the listener registration let contactsCacheListener finish the second step
            // after the contacts reload.
            pendingContactAdd = true;
            ContactManager2.getInstance().addListener(contactsCacheListener);
            // 6.0以下直接添加，6.0以上要去做权限判断
            if (ZmOsUtils.isAtLeastM()) {
                // checkSelfPermission returns 0 when a permission is granted; if either contacts
                // permission is missing, both are requested and the add continues in
                // permissionHelper.
                if (checkSelfPermission("android.permission.WRITE_CONTACTS") != 0
                        || checkSelfPermission("android.permission.READ_CONTACTS") != 0) {
                    // 没有授权的话，发起授权申请
                    zm_requestPermissions(new String[]{"android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"}, CONTACTS_PERMISSION_REQUEST_CODE);
                    return;
                }
            }
            // 已经授权了
            ContactActions.addToPhoneContacts(getActivity(), item.getPhoneNumber(), false);
        }
    }

    /**
     * Flips the star state of the contact's session; AAD contacts with extend info also pass their
     * add-to-database parameters.
     */
    private void toggleStarContact(@NonNull ZmBuddyMetaInfo item) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        Bundle zoomPhoneBundle = null;
        if (item.isAADContact() && item.getBuddyExtendInfo() != null) {
            zoomPhoneBundle = item.getBuddyExtendInfo().getAddAADContactToDBParams();
        }

        // The tracking code depends on the state before the flip: 1273 when not yet starred, 1274
        // when starred.
        if (!zoomMessenger.isStarSession(item.getJid())) {
            CmmSIPCallManager.getInstance().trackEvent("", 235, 0, 42, 701, 1273, 281);
        } else {
            CmmSIPCallManager.getInstance().trackEvent("", 235, 0, 42, 701, 1274, 281);
        }

        zoomMessenger.starSessionSetStarV2(
                item.getJid(), !zoomMessenger.isStarSession(item.getJid()),
                zoomPhoneBundle);
    }

    /**
     * Closes any open menu, then lists as a picker the VIP groups the contact can join (isAdd) or
     * has joined (not isAdd). It shows nothing when there are no such groups, no fragment manager
     * or no context.
     */
    public void updateVipGroup(@Nullable ZmBuddyMetaInfo item, boolean isAdd) {
        // 弹出vip列表
        dismissMenus();
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        List<ZoomBuddyGroup> buddyGroups = isAdd
                ? callManager.getVipBuddyGroups(item)
                : callManager.getJoinedVipBuddyGroups(item);
        if (CollectionUtils.isEmpty(buddyGroups)) {
            return;
        }

        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        Context context = getContext();
        if (context == null) {
            return;
        }

        BaseListAdapter2<ChatAppInfo2> adapter = new BaseListAdapter2<ChatAppInfo2>(getContext()) {
            @NonNull
            @Override
            public String getItemText(@Nullable Object obj) {
                return AvatarUtils.getMenuText(ZoomMessengerHolder.getInstance(), obj);
            }
        };

        // Items are added in the order of buddyGroups, so the clicked position indexes that list
        // directly; every item carries code 29, which the click handler does not read.
        for (ZoomBuddyGroup buddyGroup : buddyGroups) {
            String displayName = ZMPhoneSearchHelper.getInstance().getDisplayName(buddyGroup.getName(), "");
            String title = getContext().getString(AppResources.string.zm_mi_operate_someones_vip_contact_362284, displayName != null ? displayName : "");
            adapter.add(new ChatAppInfo2(title, 29));
        }

        SimpleContextMenuDialog dialogFragment = SimpleContextMenuDialog.builder(context).setAdapter(adapter, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    return;
                }

                // A null contact gets the picker shown, but a click on it sends nothing.
                if (item == null) {
                    return;
                }

                // The item sent depends on the contact kind: a phone contact being added goes as
                // type 34 with its labelled numbers, a cloud contact being added as type 33 with
                // its jid and numbers, and every other case, removals included, with jid and name
                // only.
                IMProtos.VipGroupItem.Builder vipContactBuilder;
                if (item.isFromPhoneContacts() && isAdd) {
                    final Map<String, String> phones = item.getBuddyExtendInfo() != null
                            ? item.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface()
                            : new HashMap<>();
                    vipContactBuilder = IMProtos.VipGroupItem.newBuilder()
                            .setFirstName(item.getScreenName())
                            .putAllLabelPhones(phones)
                            .setType(34);
                } else if (item.isCloudContact() && isAdd) {
                    final Map<String, String> phones = item.getBuddyExtendInfo() != null
                            ? item.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface()
                            : new HashMap<>();
                    vipContactBuilder = IMProtos.VipGroupItem.newBuilder()
                            .setFirstName(item.getScreenName())
                            .setJid(item.getJid())
                            .putAllLabelPhones(phones)
                            .setType(33);
                } else {
                    vipContactBuilder = IMProtos.VipGroupItem.newBuilder()
                            .setJid(item.getJid())
                            .setFirstName(item.getScreenName());
                }

                // An addition sends one group; a removal wraps the same group in a group list.
                IMProtos.VipGroup.Builder builder = IMProtos.VipGroup.newBuilder()
                        .setGroupId(new ArrayList<>(buddyGroups).get(position).getXmppGroupID())
                        .addItems(vipContactBuilder.build());
                if (isAdd) {
                    zoomMessenger.requestVipGroupAddItems(builder.build());
                } else {
                    zoomMessenger.requestVipGroupRemoveItems(IMProtos.VipGroupList.newBuilder().addVipGroupList(builder.build()).build());
                }
            }
        }).build();

        dialogFragment.showDialog(fragmentManager);
        // Stored so dismissMenus can close this picker later.
        contextMenuRef = new WeakReference<>(dialogFragment);
    }

    /**
     * Does nothing once detached. A peer without directory data hides the badge.
     */
    private void updatePresence(@Nullable ZmBuddyMetaInfo buddyMetaInfo) {
        if (!isAdded()) {
            return;
        }
        if (buddyMetaInfo == null) {
            peerPresenceView.setVisibility(View.GONE);
            return;
        }
        // Personal, shared global directory and AAD contacts, and those for which
        // isVIPContactVCDisabled holds, also hide the badge; any other contact resets the view
        // before the new state is applied.
        if (buddyMetaInfo.isPersonalContact() || buddyMetaInfo.isSharedGlobalDirectory() || buddyMetaInfo.isAADContact() || buddyMetaInfo.isVIPContactVCDisabled()) {
            peerPresenceView.setVisibility(View.GONE);
        } else {
            peerPresenceView.setVisibility(View.VISIBLE);
            peerPresenceView.reset();
            peerPresenceView.setState(buddyMetaInfo);
        }
    }

    private void checkBlockReason(ParcelableListItem item) {
        String reason = item.getLabel();
        int reasonType = item.getType();

        String spamMessageTag = getContext().getString(AppResources.string.zm_sip_block_number_reason_spam_messages_136908);

        if (reasonType == 0) {
            spamMessageTag.equals(reason);
        }
    }

    //region Meetings actions
    private void trackMeetingJoin(@NonNull String joinMeetingType) {
        // Any type other than "without_video" selects the second event code.
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        callManager.trackEvent(callManager.getCurrentCallId(), 184, 0, 42, 701,
                "without_video".equals(joinMeetingType) ? 1419 : 1420, 281);
    }
    //endregion

    // Debounces the request that stores the notification setting of the session
    private void scheduleNotificationUpdate() {
        // Removing before posting keeps at most one update queued: taps at 0, 100 and 250 ms send
        // a single request at 550 ms with the final checkbox state.
        handler.removeCallbacks(updateRunnable);
        handler.postDelayed(updateRunnable, 300);
    }

    /**
     * Rebuilds contacts and the views from the stored session, or from the local session when none
     * is stored. It stops when neither gives a model or the model has no members.
     */
    private void refreshSessionInfo() {
        if (!isAdded() || StringUtils.isEmpty(sessionId)) {
            return;
        }

        PhoneProtos.PBXMessageSession store = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
        if (store == null) {
            sessionInfo = SessionModel2.fromLocalSession(sessionId);
        } else {
            sessionInfo = SessionModel2.fromProto(store);
        }

        if (sessionInfo == null) {
            return;
        }

        List<PhoneProtos.PBXMessageContact> peers = sessionInfo.getMemberContacts();
        if (CollectionUtils.isEmpty(peers)) {
            return;
        }

        PhoneProtos.PBXMessageContact self = sessionInfo.getOwnerContact();
        // The list is reused and cleared even when the owner contact is missing; it then stays
        // empty, and no view and no delegate row is refreshed.
        if (contacts == null) {
            contacts = new ArrayList<>();
        }
        contacts.clear();
        if (self != null) {
            PBXMessageContact item = new PBXMessageContact(self.getPhoneNumber(), getString(AppResources.string.zm_title_direct_number_31439), null);
            item.setSelf(true);

            // display name
            String displayName = self.getDisplayName();
            item.setDisplayName(displayName);
            //forward to
            PhoneProtos.PBXExtension forwardTo = sessionInfo.getExtension();
            // A valid forward extension hides the block row, records the forward name and the
            // engaged-by name, and makes the own row tappable.
            if (FeatureToggle.isValidExtension(forwardTo)) {
                blockLayout.setVisibility(View.GONE);
                item.setForwardName(forwardTo.getName());
                // engaged session by
                PhoneProtos.PBXSessionEngaged engaged = sessionInfo.getEngagedSession();
                if (engaged != null) {
                    PhoneProtos.PBXExtension engagedBy = engaged.getExtension();
                    if (engagedBy != null) {
                        // An engaging extension with the own jid shows the localized "you" text
                        // instead of its name.
                        if (StringUtils.isSameString(engagedBy.getJid(), self.getJid())) {
                            item.setEngagedName(getResources().getString(AppResources.string.zm_sip_history_you_82852));
                        } else {
                            item.setEngagedName(engagedBy.getName());
                        }

                    }
                }
                selfInfoLayout.setOnClickListener(this);
            }
            contacts.add(item);
            // collect peer
            for (int i = 0; i < peers.size(); i++) {
                PhoneProtos.PBXMessageContact peer = peers.get(i);
                if (peer == null) {
                    continue;
                }
                // A peer without directory data is looked up by number in the cloud contacts and
                // takes the first match, if there is one.
                PBXMessageContact peerContact = PBXMessageContact.fromProto(peer, FeatureToggle.getNumberTypeLabel(peer.getNumberType()));
                if (peerContact.getItem() == null) {
                    ContactsIntegrationServiceHelper contactsIntegrationService = ZmContactApp.getInstance().getContactsIntegrationServiceHelper();
                    if (contactsIntegrationService != null) {
                        IMProtos.CmmIntegrationContactFeedList cloudContacts = contactsIntegrationService.queryContactsByNumber(peer.getPhoneNumber());
                        if (cloudContacts != null && cloudContacts.getInfosList() != null && cloudContacts.getInfosCount() > 0) {
                            ZmBuddyMetaInfo item1 = ZmBuddyMetaInfo.fromCloudContactInfo(cloudContacts.getInfosList().get(0), ZoomMessengerHolder.getInstance());
                            if (item1 != null) {
                                peerContact.setItem(item1);
                            }
                        }
                    }
                }
                contacts.add(peerContact);
            }
            // Size 2 is the own entry plus one peer, a one-to-one session, and fills the own and
            // peer rows. A larger size is a group: own entry plus 3 peers shows a count of 4 and
            // hides the chat info panel and the block row. Size 1, when every peer was null,
            // changes no view.
            if (contacts.size() > 1) {
                // peer number
                if (contacts.size() == 2) {
                    // Without a block service the refresh stops here and also skips
                    // refreshDelegateOption.
                    IPBXModule pbxModule = AppModuleHolder.getInstance().getPbxModule();
                    if (pbxModule == null || pbxModule.getSIPBlockService() == null) {
                        return;
                    }
                    //1:1 self info
                    PBXMessageContact item2 = contacts.get(0);
                    //1:1 group member
                    PBXMessageContact item3 = contacts.get(1);
                    //判空
                    if (item2 != null && item3 != null) {
                        //刷新self头像
                        ZmBuddyMetaInfo zmBuddyMetaInfo2 = item2.getItem();
                        String subtitle2 = null;
                        // The own subtitle is set only for an entry with directory data or a
                        // display name, as the number type, ": " and the display number when a
                        // type exists, or the number alone otherwise.
                        if ((zmBuddyMetaInfo2 != null) || !StringUtils.isEmpty(item2.getDisplayName())) {
                            if (StringUtils.isEmpty(item2.getNumberType())) {
                                subtitle2 = item2.getDisplayPhoneNumber();
                            } else {
                                subtitle2 = item2.getNumberType() + ": " + item2.getDisplayPhoneNumber();
                            }
                        }
                        String roleDesc = item2.getForwardName();
                        // A forward name takes priority and shows the group avatar with the
                        // formatted "you" string around that name. Without directory data the row
                        // shows the default avatar and the screen name, and hides the subtitle
                        // when there is no display name. Otherwise it uses the directory avatar
                        // and name.
                        if (!StringUtils.isEmpty(roleDesc)) {
                            selfAvatar.setAvatar(new AvatarView.AvatarParams(0, true)
                                    .setResource(AppResources.drawable.zm_ic_avatar_group, null));
                            selfNameText.setText(getString(AppResources.string.zm_pbx_you_100064, roleDesc));
                            selfNumberText.setText(subtitle2);
                        } else if (zmBuddyMetaInfo2 == null) {
                            selfAvatar.setAvatarResource(0, true);
                            selfNameText.setText(item2.getScreenName());
                            selfNumberText.setVisibility(StringUtils.isEmpty(item2.getDisplayName()) ? View.GONE : View.VISIBLE);
                            selfNumberText.setText(subtitle2);
                        } else {
                            selfAvatar.setAvatar(AvatarUtils.getAvatarParams(zmBuddyMetaInfo2));
                            selfNameText.setText(getString(AppResources.string.zm_pbx_you_100064, zmBuddyMetaInfo2.getScreenName()));
                            selfNumberText.setText(subtitle2);

                        }
                        //刷新group member头像
                        ZmBuddyMetaInfo zmBuddyMetaInfo3 = item3.getItem();

                        //block number
                        int peerCallCount = pbxModule.getSIPBlockService().getBlockType(item3.getPhoneNumber());

                        // The block type from the SIP block service drives both the status text in
                        // the peer row and the block row label, with values above 1 counting as
                        // blocked; onClick reads BlockedNumberManager instead.
                        if (zmBuddyMetaInfo3 == null) {
                            peerAvatar.setAvatarResource(0, true);
                            String peerDisplayNumber = item3.getDisplayPhoneNumber();
                            if (peerCallCount > 1) {
                                // Without directory data the number serves as the name, followed
                                // by the block status text when blocked, and the second line is
                                // hidden.
                                peerDisplayNumber = androidx.appcompat.widget.a.x(peerDisplayNumber, "(")
                                        .append(BlockedNumberManager.INSTANCE.getBlockStatusText(peerCallCount, getContext()))
                                        .append(")").toString();
                            }
                            peerNameText.setText(peerDisplayNumber);
                            peerNumberText.setVisibility(View.GONE);
                            buddyJid = "";
                        } else {
                            peerAvatar.setAvatar(AvatarUtils.getAvatarParams(zmBuddyMetaInfo3));
                            peerNameText.setText(zmBuddyMetaInfo3.getScreenName());
                            // With directory data the second line is the number, prefixed by its
                            // type when there is one, plus the block status text when blocked.
                            String subtitle3 = StringUtils.isEmpty(item3.getNumberType()) ? item3.getDisplayPhoneNumber() : (item3.getNumberType() + ": " + item3.getDisplayPhoneNumber());
                            peerNumberText.setText(peerCallCount > 1 ? androidx.appcompat.widget.a.x(subtitle3, "(")
                                    .append(BlockedNumberManager.INSTANCE.getBlockStatusText(peerCallCount, getContext())).append(")").toString() : subtitle3);
                            peerNumberText.setVisibility(View.VISIBLE);
                            buddyJid = zmBuddyMetaInfo3.getJid();
                        }
                        updatePresence(zmBuddyMetaInfo3);
                        membersPanel.setVisibility(View.GONE);
                        //更改block按钮显示
                        if (blockCallerText != null) {
                            // The label follows the same "above 1" rule as the status text, so the
                            // row offers unblock exactly when blocked is shown.
                            if (peerCallCount > 1) {
                                blockCallerText.setText(AppResources.string.zm_sip_unblock_number_233217);
                            } else {
                                blockCallerText.setText(AppResources.string.zm_sip_block_number_233217);
                            }
                        }
                    }

                } else {// group members count
                    // The count includes the own entry, since it uses the full list size.
                    membersCountText.setText(getResources().getQuantityString(
                            AppResources.plurals.zm_mm_lbl_group_members_count_519218, contacts.size(),
                            contacts.size()));
                    chatInfoPanel.setVisibility(View.GONE);
                    membersPanel.setVisibility(View.VISIBLE);
                    blockLayout.setVisibility(View.GONE);
                }
            }
            // Runs after each rebuild that got this far, so the delegate row follows the latest
            // model.
            refreshDelegateOption();
        }
    }

    /**
     * Touches on the tip layer go to its handleTouch, whose result decides whether the touch is
     * consumed.
     */
    private void setupTipTouchListener() {
        if (tipLayer != null) {
            tipLayer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return tipLayer.handleTouch();
                }
            });
        }
    }

    /**
     * Shows the delegate row only while attached with a session id, when the session's boss is
     * valid and the delegate service lists delegates for it. Without the service the row keeps its
     * current visibility.
     */
    private void refreshDelegateOption() {
        if (!isAdded() || StringUtils.isEmpty(sessionId)) {
            return;
        }

        if (sessionInfo == null || smsDelegateOption == null) {
            return;
        }

        if (!FeatureToggle.isValidBoss(sessionInfo.getBoss())) {
            smsDelegateOption.setVisibility(View.GONE);
            return;
        }

        IPBXDelegateMessageService delegateService = CmmSIPMessageManager.getInstance().getDelegateMessageService();
        if (delegateService != null) {
            // An empty or missing delegate list hides the row.
            if (CollectionUtils.isEmpty(delegateService.getSessionDelegatesBySessionId(sessionId))) {
                smsDelegateOption.setVisibility(View.GONE);
            } else {
                smsDelegateOption.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * With system notifications off, the row swaps the checkbox for the error image, uses the
     * action text color and the description for the off state, and a tap then opens the settings.
     * With them on, the checkbox shows and is enabled only with a data network.
     */
    private void refreshNotificationState() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!NotificationMgr.areNotificationsEnabled(activity)) {
            receiveNotificationLayout.setContentDescription(getString(AppResources.string.zm_sip_sms_receive_notification_off_desc_287637));
            notificationTitleText.setTextColor(getResources().getColor(AppResources.color.zm_v2_txt_action));
            notificationCheckBox.setVisibility(View.GONE);
            notificationErrorImage.setVisibility(View.VISIBLE);
        } else {
            receiveNotificationLayout.setContentDescription(getString(AppResources.string.zm_sip_sms_receive_notification_224489));
            notificationTitleText.setTextColor(getResources().getColor(AppResources.color.zm_v2_txt_primary));
            notificationCheckBox.setVisibility(View.VISIBLE);
            notificationErrorImage.setVisibility(View.GONE);
            notificationCheckBox.setEnabled(NetworkUtil.hasDataNetwork(activity));

            if (StringUtils.isEmpty(sessionId)) {
                return;
            }

            IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(sessionId);
            if (session == null) {
                return;
            }
            // The box is checked only when the session's notify type is 0; a missing session id or
            // session leaves the previous check in place.
            notificationCheckBox.setChecked(session.getNotifyType() == 0);
        }
    }

    /**
     * On reconnect the full refresh also rereads the checked state; on disconnect only the
     * checkbox is disabled.
     */
    private void setNotificationEnabled(boolean enable) {
        notificationCheckBox.setEnabled(enable);

        if (enable) {
            refreshNotificationState();
        }
    }

    /**
     * Closes at most one contact or VIP menu and one block reason menu; a reference whose dialog
     * is already gone is left in place.
     */
    private void dismissMenus() {
        if (contextMenuRef != null && contextMenuRef.get() != null) {
            contextMenuRef.get().dismiss();
            contextMenuRef = null;
        }
        if (blockDialogRef != null && blockDialogRef.get() != null) {
            blockDialogRef.get().dismiss();
            blockDialogRef = null;
        }
    }

    /**
     * Returns the peer only for a one-to-one session, where it sits at index 1 after the own
     * entry; it is null before the first rebuild and for groups.
     */
    @Nullable
    private PBXMessageContact getPeerContact() {
        if (contacts == null || contacts.size() != 2) {
            return null;
        }

        return contacts.get(1);
    }


    /**
     * Closes only on tablets, after actions that open another screen; on phones this screen stays.
     */
    private void dismissIfTablet() {
        if (ZmDeviceUtils.inTabletMode()) {
            dismiss();
        }
    }

    /**
     * Rebuilds the views whenever a non-empty set of updated numbers arrives; the numbers are not
     * checked against this session.
     */
    private final ZMPhoneSearchHelper.NumberUpdateListener phoneNumberUpdateListener = new ZMPhoneSearchHelper.NumberUpdateListener() {
        @Override
        public void onNumbersUpdated(Set<String> pendingPhoneNumbers) {
            if (CollectionUtils.isEmpty(pendingPhoneNumbers)) {
                return;
            }

            refreshSessionInfo();
        }
    };

    /**
     * Weak reference to the block reason menu; dataServiceListener redraws it and dismissMenus
     * closes it.
     */
    @Nullable
    private WeakReference<SimpleContextMenuDialog> blockDialogRef;

    /**
     * Offers up to three reasons by flag: type 0 for spam messages when normal block is on, type 1
     * for threats when threat block and number block are both on, and type 2 for other reasons
     * when number block is on. With no flag on, the menu opens empty. The context must be a
     * ZMActivity.
     */
    private void showBlockReasonMenu(@NonNull BlockNumberParams params) {
        Context context = getContext();
        if (!(context instanceof ZMActivity)) {
            return;
        }

        BaseListAdapter2<ParcelableListItem> adapter = new BaseListAdapter2<ParcelableListItem>(context) {
            @NonNull
            @Override
            public String getItemText(@Nullable Object obj) {
                return AvatarUtils.getMenuText(ZoomMessengerHolder.getInstance(), obj);
            }
        };
        String spamContent = getContext().getString(AppResources.string.zm_sip_block_number_reason_spam_messages_136908);
        String otherReason = getContext().getString(AppResources.string.zm_sip_block_number_reason_other_125232);

        List<ParcelableListItem> ptIds = new ArrayList<>();
        if (FeatureFlags2.isNormalBlockEnabled()) {
            ParcelableListItem item = new ParcelableListItem();
            item.setLabel(spamContent);
            item.setType(0);
            ptIds.add(item);
        }
        if (FeatureFlags2.isThreatBlockEnabled() && FeatureFlags2.isBlockNumberEnabled()) {
            ParcelableListItem item = new ParcelableListItem();
            item.setLabel(getContext().getString(AppResources.string.zm_sip_block_number_reason_threat_msg_359118));
            item.setType(1);
            ptIds.add(item);
        }
        if (FeatureFlags2.isBlockNumberEnabled()) {
            ParcelableListItem item = new ParcelableListItem();
            item.setLabel(otherReason);
            item.setType(2);
            ptIds.add(item);
        }

        adapter.addAll(ptIds);

        // The threat dialog is shown on this activity manager, captured before the click.
        FragmentManager fragmentManager = ((ZMActivity) context).getSupportFragmentManager();
        SimpleContextMenuDialog dialogFragment = SimpleContextMenuDialog.builder(context)
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int pos) {
                        ParcelableListItem option = adapter.getItem(pos);
                        if (option != null) {
                            // Disabled options ignore the tap.
                            if (option.isDisabled()) {
                                return;
                            }
                            // Types 0 and 2 share the standard block dialog; type 1 opens the
                            // threat dialog.
                            int reasonType = option.getType();
                            switch (reasonType) {
                                case 0:
                                case 2:
                                    if (getActivity() instanceof ZMActivity) {
                                        PBXBlockNumberDialogFragment.show((ZMActivity) getActivity(), params, option);
                                    }
                                    break;
                                case 1:
                                    PBXBlockThreatCallDialogFragment.newInstance(params, option).show(
                                            fragmentManager, PBXBlockThreatCallDialogFragment.class.getName());
                                    break;
                            }
                            checkBlockReason(option);
                        }
                    }

                }).build();
        dialogFragment.showDialog(fragmentManager);
        blockDialogRef = new WeakReference<>(dialogFragment);
    }

    /**
     * Finishes action 31 after the contacts reload. It finds the new phone contact by the pending
     * number, adds it with type 34 and its numbers to the own VIP group, then clears the flag and
     * unregisters.
     */
    @NonNull
    private ContactsCacheListener contactsCacheListener = new ContactsCacheListener() {
        @Override
        public void onContactsCacheUpdated() {
            // Updates that arrive while no add is pending are ignored.
            if (pendingContactAdd) {
                Logger2.error(TAG, "onContactsCacheUpdated");
                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger == null) {
                    // A missing messenger or own VIP group returns before the flag is cleared, so
                    // a later cache update tries again.
                    return;
                }
                CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
                ZoomBuddyGroup buddyGroup = callManager.getVipGroupOfMyself(zoomMessenger);
                if (buddyGroup == null) {
                    return;
                }
                // A contact not found by number still clears the flag below, so nothing is added
                // and no retry follows.
                ZmContact contact = ContactManager2.getInstance().getContactByNumber(pendingContactNumber);
                if (contact != null) {
                    IMProtos.VipGroupItem.Builder vipContactBuilder = IMProtos.VipGroupItem.newBuilder()
                            .setFirstName(contact.displayName)
                            .putAllLabelPhones(CmmSIPCallManager.getInstance().getContactPhoneNumbers(contact))
                            .setType(34);
                    IMProtos.VipGroup.Builder builder = IMProtos.VipGroup.newBuilder()
                            .setGroupId(buddyGroup.getXmppGroupID())
                            .addItems(vipContactBuilder.build());
                    zoomMessenger.requestVipGroupAddItems(builder.build());
                }
                pendingContactAdd = false;

                ContactManager2.getInstance().removeListener(contactsCacheListener);
            }
        }
    };

    /**
     * Builds the block parameters from the peer number and, when the contact has directory data,
     * its screen name, then shows the reason menu. A host that is not a ZMActivity is reported and
     * nothing is shown.
     */
    private void blockCaller(@Nullable PBXMessageContact contact) {
        if (contact == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.report((new ClassCastException("PBXMessageSessionInfoFragment-> onBlockCaller: " + getActivity())));
            return;
        }

        ZmBuddyMetaInfo buddyMetaInfo = contact.getItem();
        BlockNumberParams params = new BlockNumberParams(
                contact.getPhoneNumber(),
                buddyMetaInfo == null ? null : buddyMetaInfo.getScreenName());

        showBlockReasonMenu(params);
    }

    /**
     * Unblocks the number at once with no confirmation step; it needs an attached activity.
     */
    private void unblockContact(@Nullable PBXMessageContact contact) {
        if (contact == null || getActivity() == null) {
            return;
        }
        BlockedNumberManager.INSTANCE.unblockNumber(contact.getPhoneNumber());
    }

    /**
     * Closes open menus, then builds the peer's action menu from network, messenger, directory
     * data, flags and block status, and shows it with the contact as title. It returns with
     * nothing shown when isMessengerStreamConflict holds or there is no context.
     */
    private void showContactMenu(@NonNull PBXMessageContact contact) {
        dismissMenus();
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        if (callManager.isMessengerStreamConflict()) {
            return;
        }

        boolean isNetworkConnected = NetworkUtil.hasDataNetwork(getContext());
        BaseListAdapter2<ChatAppInfo2> adapter = new BaseListAdapter2<ChatAppInfo2>(getContext()) {
            @NonNull
            @Override
            public String getItemText(@Nullable Object obj) {
                return AvatarUtils.getMenuText(ZoomMessengerHolder.getInstance(), obj);
            }
        };
        List<ChatAppInfo2> menuItems = new ArrayList<>();
        boolean isMessengerEnabled = ZoomMessengerHolder.getInstance().hasZoomMessenger();

        ZmBuddyMetaInfo buddyMetaInfo = contact.getItem();
        boolean isZMContact = buddyMetaInfo != null;
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Meeting, chat, call and star items need a data network; meeting and chat also need the
        // messenger, directory data and canMeet.
        if (isNetworkConnected) {
            if (isMessengerEnabled && isZMContact && PhoneNumberFormatter.canMeet(buddyMetaInfo)) {
                int zoomType = AppHelper.getConfStatus();
                IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
                boolean isNoMeetingLicenseUser = false;
                if (signService != null) {
                    LoginApp loginApp = signService.getLoginApp();
                    if (loginApp != null) {
                        isNoMeetingLicenseUser = loginApp.isNoMeetingLicenseUser();
                    }
                }

                IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
                // Conference status 0 for a user with a meeting license gives both meet items, 17
                // and 18. Status 2 while hasF2fMeetingNow is false, or with no main service, gives
                // the invite item 21.
                if (zoomType == 0 && !isNoMeetingLicenseUser) {
                    menuItems.add(new ChatAppInfo2(
                            getContext()
                                    .getString(AppResources.string.zm_sip_meet_with_video_284954),
                            17));
                    menuItems.add(new ChatAppInfo2(
                            getContext()
                                    .getString(AppResources.string.zm_sip_meet_without_video_284954),
                            18));
                } else if (zoomType == 2
                        && (mainService == null || !mainService.hasF2fMeetingNow())) {
                    menuItems.add(new ChatAppInfo2(
                            getContext().getString(
                                    AppResources.string.zm_sip_invite_to_meeting_284954),
                            21));
                }
                //add send message
                if (!ZoomMessengerHolder.getInstance().isChatDisabled()) {
                    menuItems.add(new ChatAppInfo2(
                            getContext().getString(AppResources.string.zm_sip_chat_284954),
                            19));
                }
            }
            //add call
            if (!PhoneNumberFormatter.isCallDisabled()) {
                menuItems.add(new ChatAppInfo2(context.getString(AppResources.string.zm_sip_phone_call_284954), 20));
            }
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger != null && isMessengerEnabled && isZMContact && PhoneNumberFormatter.canStar(buddyMetaInfo, zoomMessenger)) {
                // Star and unstar are exclusive: the current star state picks which one is
                // offered.
                if (zoomMessenger.isStarSession(buddyMetaInfo.getJid())) {
                    menuItems.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_lbl_unstar_contact_312668), 23));
                } else {
                    menuItems.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_lbl_star_contact_312668), 22));
                }
            }
        }

        // “添加联系人”选项相关
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        ZoomMessenger zoomMessenger1 = ZoomMessengerHolder.getInstance().getZoomMessenger();
        boolean addLocalContact = false;
        if (zoomMessenger1 != null && zoomMessenger1.personalContactsGetOption() == 1 && zoomMessenger1.enableCreatePersonalContacts()) {
            // 可以添加到本地联系人
            // 判断是否已经是本地联系人
            String number = contact.getPhoneNumber();
            // Personal-contact creation counts only when the option value is 1, creation is
            // enabled and the number is not a personal contact yet.
            if (!PBXContactsHelper.INSTANCE.isPersonalContact(number)) {
                addLocalContact = true;
            }
        }
        // 根据当前联系人是否存在，决定是否展示“添加到联系人”及“创建新联系人”
        boolean addContact = ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(contact.getPhoneNumber()) == null;
        // Create and add items appear together when personal contacts can take the number, or
        // getContactFromPabByNumber finds nothing, or cloud contacts are enabled.
        if (addLocalContact || addContact || (mainService != null && mainService.enableCloudContact())) {
            menuItems.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_mm_contact_menu_item_create_title_836058), 8));
            menuItems.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_mm_contact_menu_item_add_to_contact_859197), 9));
        }

        //add copy number
        menuItems.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_copy_number_85339), 5));

        // add view profile
        if (isNetworkConnected && isMessengerEnabled && isZMContact) {
            // Copy number is offered in every case; the profile item needs a network, the
            // messenger and directory data.
            menuItems.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_view_profile_94136), 6));
        }

        // VIP items need the messenger and VIP support: 29 when there is a group to join and 30
        // when one is joined.
        if (isMessengerEnabled && callManager.isVipContactEnabled()) {
            List<ZoomBuddyGroup> addVipGroups = callManager.getVipBuddyGroups(buddyMetaInfo);
            List<ZoomBuddyGroup> removeVipGroups = callManager.getJoinedVipBuddyGroups(buddyMetaInfo);

            if (!CollectionUtils.isEmpty(addVipGroups)) {
                menuItems.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_mi_add_vip_contact_362284), 29));
            }

            if (!CollectionUtils.isEmpty(removeVipGroups)) {
                menuItems.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_mi_remove_vip_contact_362284), 30));
            }

            ZoomBuddyGroup newLFContactBuddyGroup = callManager.getVipGroupOfMyself(ZoomMessengerHolder.getInstance().getZoomMessenger());
            // Item 31 appears for a number with no directory data and no PAB entry when an own VIP
            // group exists and SIP calls are possible, so it can sit next to item 29 with the same
            // label.
            if (buddyMetaInfo == null && newLFContactBuddyGroup != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(contact.getPhoneNumber()) == null && callManager.isSipCallCapable()) {
                menuItems.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_mi_add_vip_contact_362284), 31));
            }
        }

        //hide block caller when network disconnect
        int peerCallCount = BlockedNumberManager.INSTANCE.getBlockStatus(contact.getPhoneNumber());

        //更改block按钮显示
        if (peerCallCount > 1) {
            // Unblock is offered even offline; block needs a network and no hiding policy.
            menuItems.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_unblock_number_233217), 4));
        } else if (isNetworkConnected
                && (mainService == null || !mainService.policyHideZoomPhoneBlockNumber())) {
            menuItems.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_block_number_233217), 3));
        }

        adapter.addAll(menuItems);
        // The title is the directory name or the display number; an empty text gives no title
        // view.
        String desc = isZMContact
                ? contact.getItem().getScreenName()
                : contact.getDisplayPhoneNumber();
        View titleView = StringUtils.isEmpty(desc)
                ? null
                : DialogFactory.createTitleView(getContext(), null, desc);

        SimpleContextMenuDialog dialogFragment = SimpleContextMenuDialog.builder(getContext())
                .setAdapter(adapter, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int pos) {
                        // A null item at the tapped position is ignored.
                        ChatAppInfo2 option = adapter.getItem(pos);
                        if (option == null) {
                            return;
                        }
                        handleMenuAction(option, contact);
                    }
                })
                .setAnchorView(titleView)
                .build();
        // Stored so a later menu or the VIP picker can close it first through dismissMenus.
        dialogFragment.showDialog(getFragmentManager());
        contextMenuRef = new WeakReference<>(dialogFragment);
    }

    /**
     * Collects the contact target codes passed to ContactActions: 1001 when personal contacts can
     * take the number, 1000 when cloud contacts are enabled, and 1002 when the number is non-null
     * and not in the PAB. There is no dialog without a messenger, and the list may end up empty.
     */
    private void createContact(@Nullable String phoneNumber) {
        final ArrayList<Integer> supportTypeList = new ArrayList<>();
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        //check personal
        int result = zoomMessenger.personalContactsGetOption();
        if (result == 1 && zoomMessenger.enableCreatePersonalContacts()) {
            // 可以添加到本地联系人
            String number = phoneNumber;
            if (!PBXContactsHelper.INSTANCE.isPersonalContact(number)) {
                supportTypeList.add(1001);
            }
        }
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.enableCloudContact()) {
            supportTypeList.add(1000);
        }
        if (phoneNumber != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(phoneNumber) == null) {
            supportTypeList.add(1002);
        }
        ContactActions.showCreateContact(getContext(), supportTypeList, phoneNumber);
    }

    /**
     * Builds the same codes in the same order as createContact, but hands them to the
     * add-to-existing-contact flow.
     */
    private void addToContact(@Nullable String phoneNumber) {
        final ArrayList<Integer> supportTypeList = new ArrayList<>();
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        //check personal
        int result = zoomMessenger.personalContactsGetOption();
        if (result == 1 && zoomMessenger.enableCreatePersonalContacts()) {
            // 可以添加到本地联系人
            String number = phoneNumber;
            if (!PBXContactsHelper.INSTANCE.isPersonalContact(number)) {
                supportTypeList.add(1001);
            }
        }
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.enableCloudContact()) {
            supportTypeList.add(1000);
        }
        if (phoneNumber != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(phoneNumber) == null) {
            supportTypeList.add(1002);
        }

        ContactActions.showAddToContact(getContext(), supportTypeList, phoneNumber);
    }

    /**
     * Closes the screen on any session event from the event bus while attached with a session id;
     * the event's content is not checked.
     */
    @Subscribe
    public void onSessionEvent(SmsSessionEvent event) {
        if (!isAdded() || StringUtils.isEmpty(sessionId)) {
            return;
        }

        dismiss();
    }

}
