/*
 * Shows the delegates of one PBX message session in a list and gives each delegate other than the
 * user a context menu of contact actions. showDelegateInfo packs the session id into the
 * arguments. It then opens the page inside a container dialog on tablets, or through
 * SimpleActivity otherwise. onCreateView reads that id, builds the list adapter and registers a
 * data-service listener. onActivityCreated then calls loadDelegateData, which relies on both the
 * id and the adapter already being set. A click goes from onDelegateItemClick to showDelegateMenu,
 * and the chosen entry goes to handleMenuAction. The listener closes the page when feature-option
 * updates turn the feature off.
 */
package us.zoom.zphone.zpbx.ui.sms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.CallPeerParam;
import us.zoom.proguard.ChatAppInfo2;
import us.zoom.proguard.ContactActions;
import us.zoom.proguard.SessionModel2;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.NetworkUtil;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXDelegateMessageService;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;

/**
 * Delegate Info Fragment
 * <p>
 * Displays the delegates of a PBX message session: myself first, then the others sorted by name.
 * Clicking another delegate opens a context menu; top bar: back on phone, close on tablet.
 */
public class PBXMessageDelegateInfoFragment extends ZMDialogFragment {

    /**
     * Serves as the log tag and also as the tag that showDelegateInfo passes to shouldShow when
     * deciding whether to open the page inside the tablet container.
     */
    private static final String TAG = "PBXMessageDelegateInfoFragment";

    /**
     * Bundle key under which showDelegateInfo stores the session id and onCreateView reads it
     * back.
     */
    private static final String ARG_SESSION_ID_KEY = "ARG_SESSION_ID";

    /**
     * Stays null until onCreateView copies it from the arguments; loadDelegateData and the
     * copy-number action both read it afterwards.
     */
    @Nullable
    private String sessionId;

    private RecyclerView recyclerView;
    /**
     * Created in onCreateView only when the layout contains the recycler view; loadDelegateData
     * and onDelegateItemClick both read from it.
     */
    private DelegateListAdapter adapter;
    @Nullable
    private ZMTipLayer tipLayer;
    /**
     * Holds the menu opened by showDelegateMenu so that closeContainerDefault can close it before
     * a new menu opens and when the view is destroyed.
     */
    @Nullable
    private WeakReference<SimpleContextMenuDialog> contextMenuRef;

    @NonNull
    private final IDataServiceListenerUI.IDataServiceListener listener = new IDataServiceListenerUI.IDataServiceListenerAdapter() {
        @Override
        public void OnPBXFeatureOptionsChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            super.OnPBXFeatureOptionsChanged(options);
            // A null or empty option list returns before any check, so such an update does not
            // even reach the SMS-enabled test at the end.
            if (options == null || options.size() == 0) {
                return;
            }
            // The checks run in order, and the first one that matches dismisses the page and
            // stops; the SMS test runs only when neither option check matched.
            if (FeatureFlags2.hasFeatureOption(options, 45) && CmmSIPCallManager.getInstance().shouldClosePhoneSettings()) {
                dismiss();
                return;
            }
            // Dismisses when option 10 is in the list while FeatureFlags2.isFeatureEnabled() is
            // false, or when option 230 is in the list at all.
            if ((FeatureFlags2.hasFeatureOption(options, 10) && !FeatureFlags2.isFeatureEnabled()) || FeatureFlags2.hasFeatureOption(options, 230)) {
                dismiss();
                return;
            }
            if (!FeatureToggle.isSmsEnabled()) {
                dismiss();
            }
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(success, options);
            // A failed request leaves the page open; on success it runs the same option-45 check
            // and SMS check as OnPBXFeatureOptionsChanged, but not the option-10 or option-230
            // checks.
            if (success) {
                if (FeatureFlags2.hasFeatureOption(options, 45) && CmmSIPCallManager.getInstance().shouldClosePhoneSettings()) {
                    dismiss();
                    return;
                }
                if (!FeatureToggle.isSmsEnabled()) {
                    dismiss();
                }
            }
        }

        @Override
        public void onRequestDoneForQueryPBXUserInfo(boolean success, @Nullable PhoneProtos.CmmPBXWebResponseProto response) {
            super.onRequestDoneForQueryPBXUserInfo(success, response);
            // On a successful query the page closes if phone settings should close, and otherwise
            // only if SMS is disabled; a failed query changes nothing.
            if (success) {
                if (CmmSIPCallManager.getInstance().shouldClosePhoneSettings()) {
                    dismiss();
                } else {
                    if (!FeatureToggle.isSmsEnabled()) {
                        dismiss();
                    }
                }
            }
        }
    };

    /**
     * Show delegate info page
     */
    public static void showDelegateInfo(@Nullable Fragment fragment, @Nullable String sessionId) {
        // Without a host fragment or a non-empty session id, nothing is opened.
        if (fragment == null || StringUtils.isEmpty(sessionId)) {
            return;
        }

        final Bundle args = new Bundle();
        args.putString(ARG_SESSION_ID_KEY, sessionId);

        // The container path is taken only on tablets, only when shouldShow allows it and only
        // when the caller's parent is a ZmContainerDialogFragment; in every other case control
        // falls through to SimpleActivity below.
        if (ZmDeviceUtils.inTabletMode() && shouldShow(fragment.getParentFragmentManager(), TAG, args)) {
            final Fragment infoFragment = new PBXMessageDelegateInfoFragment();
            infoFragment.setArguments(args);
            final Fragment parent = fragment.getParentFragment();
            if (parent instanceof ZmContainerDialogFragment) {
                ((ZmContainerDialogFragment) parent).showFragment(infoFragment);
                return;
            }
        }
        // Starts this fragment by class name with the same session-id arguments; it is the phone
        // path and the tablet fallback.
        SimpleActivity.show(fragment, PBXMessageDelegateInfoFragment.class.getName(), args, 0, false, 1);
    }

    /**
     * Toggle star contact status
     */
    private void toggleStarContact(@NonNull ZmBuddyMetaInfo buddyInfo) {
        // Without a ZoomMessenger there is nothing to toggle, and the contact's star state stays
        // unchanged.
        final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        final Bundle aadBundle;
        // AAD contacts with extend info pass their add-to-DB parameters to the star call; every
        // other contact passes null.
        if (buddyInfo.isAADContact() && buddyInfo.getBuddyExtendInfo() != null) {
            aadBundle = buddyInfo.getBuddyExtendInfo().getAddAADContactToDBParams();
        } else {
            aadBundle = null;
        }
        // Reads the current star state and writes its opposite. The result therefore depends on
        // the state at click time, not on whether the menu showed Star or Unstar.
        boolean isStarred = zoomMessenger.isStarSession(buddyInfo.getJid());
        zoomMessenger.starSessionSetStarV2(buddyInfo.getJid(), !isStarred, aadBundle);
    }

    /**
     * Show delegate context menu
     */
    private void showDelegateMenu(@Nullable PhoneProtos.PBXExtension extension,
            @Nullable PhoneProtos.PBXDelegateInfo delegateInfo) {
        // Closes any menu this fragment opened earlier, so that at most one of its menus is
        // showing at a time; this happens even if the method then returns early.
        closeContainerDefault();
        if (CmmSIPCallManager.getInstance().isMessengerStreamConflict()) {
            return;
        }

        final Context context = getContext();
        if (context == null) {
            return;
        }

        // Resolve JID to build meta info (chat, video call, etc.)
        String jid = null;
        // The extension's JID wins when both are given; the delegate JID is used only when there
        // is no extension. An empty result means there is no contact to act on, so no menu opens.
        if (extension != null && extension.hasJid()) {
            jid = extension.getJid();
        } else if (delegateInfo != null) {
            jid = FeatureToggle.getDelegateJid(delegateInfo);
        }
        if (StringUtils.isEmpty(jid)) {
            return;
        }

        // buddyInfo may be null for an unknown JID. In that case the meeting, chat, star and
        // profile entries are left out, but phone call and copy number can still appear.
        final ZmBuddyMetaInfo buddyInfo = AppHelper.getBuddyMetaInfo(jid);
        final boolean isNetworkAvailable = NetworkUtil.hasDataNetwork(getContext());
        final BaseListAdapter2 menuAdapter = new BaseListAdapter2(context) {
            @Override
            @NonNull
            public String getItemText(@Nullable Object item) {
                return AvatarUtils.getMenuText(ZoomMessengerHolder.getInstance(), item);
            }
        };
        List<ChatAppInfo2> appList = new ArrayList<>();

        // The JID is the last fallback for the menu title if no screen name, extension name or
        // delegate name is found below.
        String screenName = jid;
        boolean hasBuddy = false;
        boolean hasZoomMessenger = ZoomMessengerHolder.getInstance().hasZoomMessenger();

        if (buddyInfo != null) {
            hasBuddy = true;
        }

        // Without a data network only Copy Number is added. With a network, meeting and chat
        // entries need a messenger, a resolved buddy and canMeet.
        if (isNetworkAvailable) {
            if (hasZoomMessenger && hasBuddy && buddyInfo != null && PhoneNumberFormatter.canMeet(buddyInfo)) {
                // video call / voice call
                final int callMode = AppHelper.getConfStatus();
                final IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
                boolean isNoMeetingUser = false;
                if (signService != null) {
                    final LoginApp loginApp = signService.getLoginApp();
                    if (loginApp != null) {
                        isNoMeetingUser = loginApp.isNoMeetingLicenseUser();
                    }
                }
                final IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
                // Each ChatAppInfo2 pairs a label with an action code that handleMenuAction
                // switches on. Conference status 0 for a user with a meeting license adds both
                // meet entries (17 and 18). Status 2 adds Invite (21) only when no face-to-face
                // meeting is running or the main service is missing.
                if (callMode == 0 && !isNoMeetingUser) {
                    appList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_meet_with_video_284954), 17));
                    appList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_meet_without_video_284954), 18));
                } else if (callMode == 2 && (mainService == null || !mainService.hasF2fMeetingNow())) {
                    appList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_invite_to_meeting_284954), 21));
                }

                if (!ZoomMessengerHolder.getInstance().isChatDisabled()) {
                    appList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_chat_284954), 19));
                }
            }

            // Make Call = Phone Call (SIP)
            if (!PhoneNumberFormatter.isCallDisabled()) {
                // The phone-call entry (20) depends only on the network and call-disabled checks,
                // not on the buddy. Its handler still does nothing if the buddy or its extension
                // number is missing.
                appList.add(new ChatAppInfo2(context.getString(AppResources.string.zm_sip_phone_call_284954), 20));
            }

            final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            // Only one of Star (22) or Unstar (23) is added, picked by the session's current star
            // state.
            if (zoomMessenger != null && hasZoomMessenger && hasBuddy && buddyInfo != null && PhoneNumberFormatter.canStar(buddyInfo, zoomMessenger)) {
                final boolean isStarred = zoomMessenger.isStarSession(buddyInfo.getJid());
                if (isStarred) {
                    appList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_lbl_unstar_contact_312668), 23));
                } else {
                    appList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_lbl_star_contact_312668), 22));
                }
            }
        }

        // Copy Number
        final IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        final ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // Copy Number (5) is added whatever the network state, so the list reaching the emptiness
        // check below holds at least this entry.
        appList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_copy_number_85339), 5));

        if (isNetworkAvailable) {
            if (hasZoomMessenger) {
                if (hasBuddy) {
                    appList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_view_profile_94136), 6));
                }
            }
        }

        if (!CollectionUtils.isEmpty(appList)) {
            // Title name order is buddy screen name, then extension name, then delegate name, then
            // the JID. For example, a buddy with an empty screen name and an extension named
            // "Front Desk" gets the title "Front Desk".
            menuAdapter.addAll(appList);

            // Resolve display name for anchor view, falling back to the JID
            if (buddyInfo != null && !StringUtils.isEmpty(buddyInfo.getScreenName())) {
                screenName = buddyInfo.getScreenName();
            } else if (extension != null && extension.hasName()) {
                screenName = extension.getName();
            } else if (delegateInfo != null) {
                // Try to get name from delegate info
                final String delegateName = FeatureToggle.getDelegateName(delegateInfo);
                if (!StringUtils.isEmpty(delegateName)) {
                    screenName = delegateName;
                }
            }

            View dialogView = null;
            if (!StringUtils.isEmpty(screenName)) {
                dialogView = DialogFactory.createTitleView(context, null, screenName);
            }

            // Item clicks look up the tapped ChatAppInfo2 and pass it to handleMenuAction,
            // together with the buddy, extension and delegate info captured when the menu was
            // built.
            final SimpleContextMenuDialog menuDialog = SimpleContextMenuDialog.builder(context)
                    .setAdapter(menuAdapter, new OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            final ChatAppInfo2 item = (ChatAppInfo2) menuAdapter.getItem(position);
                            if (item != null) {
                                handleMenuAction(item, buddyInfo, extension, delegateInfo);
                            }
                        }
                    })
                    .setAnchorView(dialogView)
                    .build();

            // The weak reference is stored only when the dialog was actually shown through a
            // fragment manager.
            final FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                menuDialog.showDialog(fragmentManager);
                contextMenuRef = new WeakReference<>(menuDialog);
            }
        }
    }

    /**
     * Handle menu action
     */
    private void handleMenuAction(@NonNull ChatAppInfo2 item, @Nullable ZmBuddyMetaInfo buddyInfo,
            @Nullable PhoneProtos.PBXExtension extension, @Nullable PhoneProtos.PBXDelegateInfo delegateInfo) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        final IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        // The action codes are the ones attached to the entries in showDelegateMenu. Each case
        // needs the values that its entry was built from, and returns quietly if they are missing.
        int action = item.getAction();
        switch (action) {
            case 18: // meet without video
                // The last argument to startMeeting is 0 here and 1 for the with-video case. The
                // scenario location is recorded after the meeting starts and the tablet page is
                // dismissed.
                if (buddyInfo != null) {
                    PhoneNumberFormatter.startMeeting(getActivity(), buddyInfo.getJid(), 0);
                    dismissIfTablet();
                    if (mainService != null) {
                        mainService.setJoinMeetingScenarioLocation(24);
                    }
                }
                break;

            case 17: // meet with video
                if (buddyInfo != null) {
                    PhoneNumberFormatter.startMeeting(getActivity(), buddyInfo.getJid(), 1);
                    dismissIfTablet();
                    if (mainService != null) {
                        mainService.setJoinMeetingScenarioLocation(23);
                    }
                }
                break;

            case 19: // chat
                if (buddyInfo != null) {
                    ContactActions.openChat(getActivity(), buddyInfo);
                    dismissIfTablet();
                }
                break;

            case 20: // phone call
                if (buddyInfo != null) {
                    // A call is placed only when the buddy has a non-empty extension number. The
                    // peer name is the buddy's screen name.
                    if (buddyInfo.getBuddyExtendInfo() != null) {
                        String extensionNumber = buddyInfo.getBuddyExtendInfo().getExtensionNumber();
                        if (!StringUtils.isEmpty(extensionNumber)) {
                            CallPeerParam peer = new CallPeerParam();
                            peer.setPeerNumber(extensionNumber);
                            peer.setPeerName(buddyInfo.getScreenName());
                            CmmSIPCallManager.getInstance().callPeer(peer);
                            dismissIfTablet();
                        }
                    }
                }
                break;

            case 21: // invite to meeting
                if (buddyInfo != null) {
                    ContactActions.startMeeting(getContext(), buddyInfo.getJid());
                    dismissIfTablet();
                }
                break;

            case 6: // view profile
                if (buddyInfo != null && mainService != null) {
                    mainService.showAddrBookItemDetail(this, buddyInfo);
                }
                break;

            case 22: // star
            // Star and unstar share one handler, because toggleStarContact flips whatever state
            // the session has at that moment.
            case 23: // unstar
                if (buddyInfo != null) {
                    toggleStarContact(buddyInfo);
                }
                break;

            case 5: // copy number
                String number = "";

                // For a valid extension, the extension's number is taken first and then replaced
                // by the user's own display number in this session, if that is non-empty.
                // Otherwise the buddy's extension number is used.
                boolean isPhoneCall = FeatureToggle.isValidExtension(extension);
                if (isPhoneCall) {
                    // Phone number/Extension
                    number = extension.getNumber();

                    // Prefer my own display phone number in this session
                    if (!StringUtils.isEmpty(sessionId)) {
                        // Needs a session id and a session proto with a "me" contact; if either is
                        // missing, the extension's number stays the value to copy.
                        PhoneProtos.PBXMessageSession pbxSession = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
                        if (pbxSession != null && pbxSession.getMe() != null) {
                            final PBXMessageContact me = PBXMessageContact.fromProto(pbxSession.getMe());
                            if (!StringUtils.isEmpty(me.getDisplayPhoneNumber())) {
                                number = me.getDisplayPhoneNumber();
                            }
                        }
                    }
                } else {
                    if (buddyInfo != null && buddyInfo.getBuddyExtendInfo() != null) {
                        number = buddyInfo.getBuddyExtendInfo().getExtensionNumber();
                    }
                }

                // An empty number skips both the toast and the clipboard write, so the user sees
                // no feedback.
                if (!StringUtils.isEmpty(number)) {
                    ToastUtils.show(context.getString(AppResources.string.zm_sip_copy_number_toast_85339), 0);
                    ZmMimeTypeUtils.copyText(context, (CharSequence) number);
                }
                break;
        }
    }

    private void closeContainerDefault() {
        // get() returns null once the dialog has been collected. In that case nothing is dismissed
        // and the reference is left in place.
        if (contextMenuRef != null && contextMenuRef.get() != null) {
            contextMenuRef.get().dismiss();
            contextMenuRef = null;
        }
    }

    private void dismissIfTablet() {
        // On phones the page stays open after a meeting, chat or call action; only tablets close
        // it.
        if (ZmDeviceUtils.inTabletMode()) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // On a tablet inside a container, the whole container is dismissed rather than just this
        // fragment. On a tablet without one it closes as a dialog, and on a phone it finishes its
        // host through finishFragment.
        if (ZmDeviceUtils.inTabletMode()) {
            final Fragment parent = getParentFragment();
            if (parent instanceof ZmContainerDialogFragment) {
                ((ZmContainerDialogFragment) parent).dismiss();
            } else {
                super.dismiss();
            }
        } else {
            finishFragment(true);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so sessionId and adapter are already set when the data loads.
        loadDelegateData();
    }

    private void setupTipLayerTouch() {
        if (tipLayer != null) {
            tipLayer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The field is checked again at touch time, because the listener outlives the
                    // moment it was attached.
                    return tipLayer != null && tipLayer.handleTouch();
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The session id is read further down in this method, after the view setup.
        final View root = inflater.inflate(AppResources.layout.zm_pbx_sms_delegate_info, container, false);

        recyclerView = root.findViewById(AppResources.ViewIds.rv_delegates);
        tipLayer = root.findViewById(AppResources.ViewIds.tipLayer);
        setupTipLayerTouch();

        final ZMPrismDefaultTopBar topBar = root.findViewById(AppResources.ViewIds.topBar);
        if (topBar != null) {
            topBar.setTitle(getString(AppResources.string.zm_pbx_show_sms_session_info_delegate_info_1042920));
            // On tablets the top bar gets navigation action 2; phones keep the bar's default
            // action.
            if (ZmDeviceUtils.inTabletMode()) {
                topBar.setNavigationAction(2);
            }
            // Both back and cancel call finishFragment directly rather than the overridden
            // dismiss.
            topBar.setActionListener(new ZMPrismDefaultTopBar.TopBarActionListener() {
                @Override
                public void onBack() {
                    finishFragment(true);
                }

                @Override
                public void onCancel() {
                    finishFragment(true);
                }
            });
        }

        final Bundle arguments = getArguments();
        if (arguments != null) {
            sessionId = arguments.getString(ARG_SESSION_ID_KEY);
        }

        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Taps go to onDelegateItemClick. Long presses return false, so they are not consumed.
            adapter = new DelegateListAdapter(getContext(), new ListDataAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    onDelegateItemClick(position);
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    return false;
                }
            });
            recyclerView.setAdapter(adapter);
        }

        // Matched by removeListener in onDestroyView.
        IDataServiceListenerUI.getInstance().addListener(listener);

        return root;
    }

    @Override
    public void onDestroyView() {
        // Closes any open context menu and unregisters the listener before the view goes away, so
        // later callbacks cannot dismiss a page whose view no longer exists.
        closeContainerDefault();
        IDataServiceListenerUI.getInstance().removeListener(listener);
        super.onDestroyView();
    }

    /**
     * Load and display delegate data
     * Delegates are sorted: myself first, then the others by name
     */
    private void loadDelegateData() {
        // Each early return leaves the adapter without data, and only a warning is logged.
        if (StringUtils.isEmpty(sessionId)) {
            Logger2.warn(TAG, "loadDelegateData: sessionId is empty");
            return;
        }

        final IPBXDelegateMessageService delegateService = CmmSIPMessageManager.getInstance().getDelegateMessageService();
        if (delegateService == null) {
            Logger2.warn(TAG, "loadDelegateData: delegateMessageService is null");
            return;
        }

        // The other party's extension comes from the session proto when one exists. Otherwise it
        // comes from the session object, and it stays null if neither is found.
        PhoneProtos.PBXMessageSession sessionProto = CmmSIPMessageManager.getInstance().getSessionProto(sessionId);
        PhoneProtos.PBXExtension otherPartyExtension = null;
        if (sessionProto == null) {
            IPBXMessageSession defaultSession = CmmSIPMessageManager.getInstance().getSession(sessionId);
            if (defaultSession != null) {
                otherPartyExtension = defaultSession.getExtension();
            }
        } else {
            otherPartyExtension = SessionModel2.fromProto(sessionProto).getExtension();
        }

        // Get delegate list
        List<PhoneProtos.PBXDelegateInfo> delegateList = delegateService.getSessionDelegatesBySessionId(sessionId);

        // Myself (if exists) is first, then all others sorted by display name.
        if (delegateList != null && !delegateList.isEmpty()) {
            // A delegate whose JID matches the user's own JID is set aside as myself. If several
            // match, the last one wins and the earlier ones are dropped.
            String myself = CmmSIPMessageManager.getInstance().getMyJid();
            PhoneProtos.PBXDelegateInfo myselfInfo = null;
            List<PhoneProtos.PBXDelegateInfo> others = new ArrayList<>();

            for (PhoneProtos.PBXDelegateInfo delegate : delegateList) {
                String delegateMyself = FeatureToggle.getDelegateJid(delegate);
                if (StringUtils.isSameString(delegateMyself, myself)) {
                    myselfInfo = delegate;
                } else {
                    others.add(delegate);
                }
            }

            // Sort others by name, falling back to the JID
            if (!others.isEmpty()) {
                // Compares by delegate name, falling back to the JID and then to an empty string
                // when both are empty.
                Collections.sort(others, new Comparator<PhoneProtos.PBXDelegateInfo>() {
                    @Override
                    public int compare(PhoneProtos.PBXDelegateInfo d1, PhoneProtos.PBXDelegateInfo d2) {
                        String name1 = FeatureToggle.getDelegateName(d1);
                        if (StringUtils.isEmpty(name1)) {
                            name1 = FeatureToggle.getDelegateJid(d1);
                        }
                        if (StringUtils.isEmpty(name1)) {
                            name1 = "";
                        }
                        String name2 = FeatureToggle.getDelegateName(d2);
                        if (StringUtils.isEmpty(name2)) {
                            name2 = FeatureToggle.getDelegateJid(d2);
                        }
                        if (StringUtils.isEmpty(name2)) {
                            name2 = "";
                        }
                        // Prefer name order; fall back to the JID for equal names
                        Collator collator = Collator.getInstance(LocaleUtils.getLocale());
                        // PRIMARY strength ignores case and accent differences, so "alice" and
                        // "Alice" compare equal and the tie is settled by the JIDs below.
                        collator.setStrength(Collator.PRIMARY);
                        int c = collator.compare(name1, name2);
                        // The tie-break uses String.compareTo on the JIDs, which compares char
                        // values and is case-sensitive, unlike the name comparison.
                        if (c == 0) {
                            String phone1 = FeatureToggle.getDelegateJid(d1);
                            String phone2 = FeatureToggle.getDelegateJid(d2);
                            if (phone1 == null) {
                                phone1 = "";
                            }
                            if (phone2 == null) {
                                phone2 = "";
                            }
                            c = phone1.compareTo(phone2);
                        }
                        return c;
                    }
                });
            }

            // For example, with own JID "me" and delegates Bob, me and alice, the list becomes me,
            // alice, Bob. A null or empty list skips all of this and reaches the adapter
            // unchanged.
            List<PhoneProtos.PBXDelegateInfo> ordered = new ArrayList<>();
            // myself always first
            if (myselfInfo != null) {
                ordered.add(myselfInfo);
            }
            ordered.addAll(others);
            delegateList = ordered;
        }

        // A null list is logged with a count of 0. Afterwards the session id, the other party's
        // extension and the ordered list all go to the adapter.
        Logger2.info(TAG, "loadDelegateData: sessionId=" + sessionId 
                + ", delegateCount=" + (delegateList != null ? delegateList.size() : 0));

        // Update UI
        adapter.setSessionData(sessionId, otherPartyExtension, delegateList);
    }

    /**
     * Handle delegate item click. Others only: show context menu.
     */
    private void onDelegateItemClick(int position) {
        if (adapter == null) {
            return;
        }
        final DelegateListAdapter.ListItem item = (DelegateListAdapter.ListItem) adapter.getItem(position);
        // Header rows and positions with no item are ignored.
        if (item == null || item.isHeader()) {
            return;
        }
        final String myself = CmmSIPMessageManager.getInstance().getMyJid();
        // Tapping the user's own delegate row does nothing, matching its special place at the top
        // of the list.
        if (item.delegateInfo != null && StringUtils.isSameString(FeatureToggle.getDelegateJid(item.delegateInfo), myself)) {
            Logger2.info(TAG, "onDelegateItemClick: skip myself");
            return;
        }
        Logger2.info(TAG, "onDelegateItemClick: position=" + position + ", type=" + item.type);
        // Type 1 rows open the menu from their extension and type 2 rows from their delegate info.
        // Rows of any other type, or without that field, open nothing.
        if (item.type == 1 && item.extension != null) {
            showDelegateMenu(item.extension, null);
        } else if (item.type == 2 && item.delegateInfo != null) {
            showDelegateMenu(null, item.delegateInfo);
        }
    }
}
