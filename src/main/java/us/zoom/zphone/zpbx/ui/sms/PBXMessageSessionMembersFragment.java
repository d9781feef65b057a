/*
 * Shows the members of one message session as a list, with the first member from the arguments
 * pinned on top and the rest sorted below it. A tap on a member opens an action menu, and the
 * chosen entry goes through handleMenuAction to calls, meetings, chat, starring, contact creation,
 * blocking or VIP-group edits. Three listeners are registered in onCreateView and removed in
 * onDestroyView; they close the screen or redraw the list when feature options, user info or block
 * data change. Calls and the add-number-as-VIP flow may need runtime permissions, so their pending
 * state waits in fields that the permission callback and the contacts-cache listener read back.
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
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import us.zoom.business.buddy.model.ZmContact;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.PBXMessageMembersAdapter;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.ContactsCacheListener;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.LocaleUtils;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.PBXContactsHelper;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.PermissionRequestHelper;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.CallPeerParam;
import us.zoom.proguard.ContactActions;
import us.zoom.proguard.ContactManager2;
import us.zoom.proguard.ChatAppInfo2;
import us.zoom.proguard.BlockNumberParams;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.BlockedNumberManager;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.NetworkUtil;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmContainerDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zphone.ZMPhoneSearchHelper;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CmmSIPMessageManager;
import us.zoom.zphone.zpbx.server.CmmBlockSessionServiceSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXMessageSession;
import us.zoom.zphone.zpbx.ui.ParcelableListItem;
import us.zoom.zphone.zpbx.ui.PBXBlockNumberDialogFragment;
import us.zoom.zphone.zpbx.ui.PBXBlockThreatCallDialogFragment;

/**
 * Views and listeners are created in onCreateView, and the listeners are dropped in onDestroyView.
 * Menu dialogs are built on demand for each tap, and only the latest contact or VIP menu is
 * tracked, through menuDialogRef.
 */
public class PBXMessageSessionMembersFragment extends ZMDialogFragment {
    private static final String TAG = "PBXMessageSessionMembersFragment";
    private static final String ARG_SESSION_ID = "ARG_SESSION_ID";
    private static final String ARG_LIST = "ARG_LIST";
    /**
     * The permission callback compares against the literals 11 and 12, so these two values must
     * stay in step with it.
     */
    private static final int REQUEST_CODE_CALL = 11;
    private static final int REQUEST_CODE_CONTACTS = 12;

    /**
     * Number whose device-contact creation was started by menu action 31. The contacts-cache
     * listener reads it to find the new contact, and the permission callback reads it to reopen
     * the add-contact screen.
     */
    @Nullable
    private String pendingContactNumber;
    private RecyclerView recyclerView;
    private ZMTipLayer tipLayer;
    private PBXMessageMembersAdapter membersAdapter;
    /**
     * Read from the arguments in onCreateView. It is used to look up the session when deciding
     * whether to offer blocking, and it is passed on when a forwarded entry is tapped.
     */
    @Nullable
    private String sessionId;
    @Nullable
    private WeakReference<SimpleContextMenuDialog> menuDialogRef;
    /**
     * Cached by hasNoMeetingLicense on the first successful lookup. It stays null while the sign
     * service is unavailable.
     */
    private LoginApp loginApp = null;
    @NonNull
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener = new IDataServiceListenerUI.IDataServiceListenerAdapter() {
        @Override
        public void OnPBXFeatureOptionsChanged(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> cmmPBXFeatureOptionBit) {
            super.OnPBXFeatureOptionsChanged(cmmPBXFeatureOptionBit);
            // A null or empty option list leaves the screen as it is, even if FeatureToggle.isSmsEnabled() is
            // off.
            if (cmmPBXFeatureOptionBit == null || cmmPBXFeatureOptionBit.size() == 0) {
                return;
            }
            // Any of three cases closes the screen at once: option 45 present while
            // shouldClosePhoneSettings() holds, option 10 present while isPBXSmsEnabled() is
            // false, or option 230 present. For example, a list that holds only option 230
            // dismisses whatever the other flags say.
            if ((FeatureFlags2.hasFeatureOption(cmmPBXFeatureOptionBit, 45) && CmmSIPCallManager.getInstance().shouldClosePhoneSettings()) || ((FeatureFlags2.hasFeatureOption(cmmPBXFeatureOptionBit, 10) && !FeatureFlags2.isPBXSmsEnabled()) || FeatureFlags2.hasFeatureOption(cmmPBXFeatureOptionBit, 230))) {
                PBXMessageSessionMembersFragment.this.dismiss();
                return;
            }
            // The SMS toggle is checked only after the three option cases, so it is read again on
            // every non-empty change.
            if (!FeatureToggle.isSmsEnabled()) {
                PBXMessageSessionMembersFragment.this.dismiss();
                return;
            }
            // Options 78 and 81 do not close the screen but redraw every row. The adapter is null
            // until onCreateView has built it from a non-empty list, hence the null check.
            if (FeatureFlags2.hasFeatureOption(cmmPBXFeatureOptionBit, 78) || FeatureFlags2.hasFeatureOption(cmmPBXFeatureOptionBit, 81)) {
                RecyclerView.Adapter adapter = PBXMessageSessionMembersFragment.getMembersAdapter(PBXMessageSessionMembersFragment.this);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void OnRequestDoneForUpdatePBXFeatureOptions(boolean success, List<PhoneProtos.CmmPBXFeatureOptionBit> cmmPBXFeatureOptionBit) {
            super.OnRequestDoneForUpdatePBXFeatureOptions(success, cmmPBXFeatureOptionBit);
            // A failed update changes nothing. On success only option 45 is tested here, not 10 or
            // 230 as in the change callback.
            if (success) {
                if (FeatureFlags2.hasFeatureOption(cmmPBXFeatureOptionBit, 45) && CmmSIPCallManager.getInstance().shouldClosePhoneSettings()) {
                    PBXMessageSessionMembersFragment.this.dismiss();
                } else if (!FeatureToggle.isSmsEnabled()) {
                    PBXMessageSessionMembersFragment.this.dismiss();
                }
            }
        }

        @Override
        public void onRequestDoneForQueryPBXUserInfo(boolean success, @Nullable PhoneProtos.CmmPBXWebResponseProto response) {
            // A successful user-info query closes the screen when the phone UI is to close or FeatureToggle.isSmsEnabled()
            // is off.
            super.onRequestDoneForQueryPBXUserInfo(success, response);
            if (success) {
                if (CmmSIPCallManager.getInstance().shouldClosePhoneSettings()) {
                    PBXMessageSessionMembersFragment.this.dismiss();
                } else if (!FeatureToggle.isSmsEnabled()) {
                    PBXMessageSessionMembersFragment.this.dismiss();
                }
            }
        }
    };
    @NonNull
    private ContactsCacheListener contactsCacheListener = new ContactsCacheListener() {
        @Override
        public void onContactsCacheUpdated() {
            ZoomBuddyGroup vipGroup;
            // Every cache update arrives here, but only one that comes while an action-31 add is
            // pending does any work.
            if (PBXMessageSessionMembersFragment.isWaitingForContacts(PBXMessageSessionMembersFragment.this)) {
                Logger2.e(PBXMessageSessionMembersFragment.TAG, "onContactsCacheUpdated");
                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                // Without a messenger or an own VIP group the waiting flag stays set, so a later
                // cache update tries again.
                if (zoomMessenger == null || (vipGroup = CmmSIPCallManager.getInstance().getVipGroupOfMyself(zoomMessenger)) == null) {
                    return;
                }
                ZmContact contact = ContactManager2.getInstance().getContactByNumber(PBXMessageSessionMembersFragment.getPendingContactNumber(PBXMessageSessionMembersFragment.this));
                // Type 34 is the same type updateVipGroups uses for phone contacts. If the number
                // still matches no contact, nothing is sent, yet the wait still ends below.
                if (contact != null) {
                    zoomMessenger.requestVipGroupAddItems(IMProtos.VipGroup.newBuilder().setGroupId(vipGroup.getXmppGroupID()).addItems(IMProtos.VipGroupItem.newBuilder().setFirstName(contact.displayName).putAllLabelPhones(CmmSIPCallManager.getInstance().getContactPhoneNumbers(contact)).setType(34)).build());
                }
                // Clearing the flag and removing the listener make the add a single attempt.
                PBXMessageSessionMembersFragment.clearWaitingForContacts(PBXMessageSessionMembersFragment.this);
                ContactManager2.getInstance().removeListener(PBXMessageSessionMembersFragment.getContactsCacheListener(PBXMessageSessionMembersFragment.this));
            }
        }
    };
    @NonNull
    private PermissionRequestHelper permissionHelper = new PermissionRequestHelper(this, new Function2<Integer, Boolean, Unit>() {
        @Override
        @Nullable
        public Unit invoke(Integer requestCode, Boolean isGranted) {
            // A granted code 11 takes the else branch and places the parked call, while a denied
            // code 11 matches neither branch and does nothing. A granted code 12 reloads contacts
            // and reopens the add-contact screen; a denied code 12 abandons the pending VIP add.
            if (requestCode.intValue() != 11 || !isGranted.booleanValue()) {
                if (requestCode.intValue() == 12) {
                    if (isGranted.booleanValue()) {
                        ContactManager2.getInstance().reloadContacts();
                        ContactActions.addToPhoneContacts(PBXMessageSessionMembersFragment.this.getActivity(), PBXMessageSessionMembersFragment.getPendingContactNumber(PBXMessageSessionMembersFragment.this), false);
                    } else {
                        PBXMessageSessionMembersFragment.clearWaitingForContacts(PBXMessageSessionMembersFragment.this);
                    }
                }
            } else {
                // Number and name were parked by callNumber. Both are cleared afterwards, so a
                // later grant cannot place the same call again.
                String callNumber = PBXMessageSessionMembersFragment.getPendingCallNumber(PBXMessageSessionMembersFragment.this);
                if (callNumber != null) {
                    PBXMessageSessionMembersFragment.startCall(PBXMessageSessionMembersFragment.this, callNumber, PBXMessageSessionMembersFragment.getPendingCallName(PBXMessageSessionMembersFragment.this));
                }
                PBXMessageSessionMembersFragment.clearPendingCallNumber(PBXMessageSessionMembersFragment.this);
                PBXMessageSessionMembersFragment.clearPendingCallName(PBXMessageSessionMembersFragment.this);
            }
            return null;
        }
    });
    /**
     * Redraws the whole list on any block-data update, including a null or empty one, so each row
     * can reflect the new block state. The list is logged only when it is non-empty.
     */
    private CmmBlockSessionServiceSinkUI.EmptyBlockDataListener blockDataListener = new CmmBlockSessionServiceSinkUI.EmptyBlockDataListener() {
        @Override
        public void onBlockDataUpdate(@Nullable List<String> list) {
            super.onBlockDataUpdate(list);
            if (!CollectionUtils.isEmpty(list)) {
                Logger2.a(PBXMessageSessionMembersFragment.TAG, androidx.core.content.a.q(new StringBuilder("onBlockDataChange "), list));
            }
            RecyclerView view = PBXMessageSessionMembersFragment.getRecyclerView(PBXMessageSessionMembersFragment.this);
            // The recycler view is null before onCreateView has run, so updates that come earlier
            // are dropped.
            if (view != null) {
                view.getAdapter().notifyDataSetChanged();
            }
        }
    };

    /**
     * Does nothing without a caller fragment or with a null or empty list. On a tablet, when
     * shouldShow approves and the caller's parent is a ZmContainerDialogFragment, the screen opens
     * inside that container. In every other case it opens through SimpleActivity with the same
     * bundle. For example, a tablet caller whose parent is a plain Fragment still ends in
     * SimpleActivity.show.
     */
    public static void show(@Nullable Fragment fragment, @Nullable String sessionId, @Nullable ArrayList<PBXMessageContact> contacts) {
        if (fragment == null || CollectionUtils.isEmpty(contacts)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_LIST, contacts);
        bundle.putString(ARG_SESSION_ID, sessionId);
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance()) && ZMDialogFragment.shouldShow(fragment.getParentFragmentManager(), TAG, bundle)) {
            PBXMessageSessionMembersFragment pBXMessageSessionMembersFragment = new PBXMessageSessionMembersFragment();
            pBXMessageSessionMembersFragment.setArguments(bundle);
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment instanceof ZmContainerDialogFragment) {
                ((ZmContainerDialogFragment) parentFragment).showFragment(pBXMessageSessionMembersFragment);
                return;
            }
        }
        SimpleActivity.show(fragment, PBXMessageSessionMembersFragment.class.getName(), bundle, 0, false, 1);
    }

    /**
     * Unblocking needs only the number; the activity check just stops it once the fragment is
     * detached.
     */
    private void unblockContact(@Nullable PBXMessageContact pBXMessageContact) {
        if (pBXMessageContact == null || getActivity() == null) {
            return;
        }
        BlockedNumberManager.INSTANCE.unblockNumber(pBXMessageContact.getPhoneNumber());
    }

    /**
     * Builds a menu with one entry per VIP group: groups the member can still join when isAdd is
     * true, groups already joined when it is false. Choosing an entry sends a single add or remove
     * request for that group. An empty group list, a missing fragment manager or a missing context
     * ends without a menu, after the old menu has already been closed.
     */
    public void updateVipGroups(@Nullable final ZmBuddyMetaInfo zmBuddyMetaInfo, final boolean isAdd) {
        dismissMenu();
        final List<ZoomBuddyGroup> groups = isAdd ? CmmSIPCallManager.getInstance().getVipBuddyGroups(zmBuddyMetaInfo) : CmmSIPCallManager.getInstance().getJoinedVipBuddyGroups(zmBuddyMetaInfo);
        if (CollectionUtils.isEmpty((Collection) groups)) {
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
        BaseListAdapter2 baseListAdapter2 = new BaseListAdapter2(getContext()) {
            @Override
            @NonNull
            public String getItemText(@Nullable Object item) {
                return AvatarUtils.getMenuText(ZoomMessengerHolder.getInstance(), item);
            }
        };
        // Menu order follows the group list order, which is what lets the click handler pick the
        // group by position. A missing group name shows as an empty string.
        for (ZoomBuddyGroup group : groups) {
            String groupName = ZMPhoneSearchHelper.getInstance().getDisplayName(group.getName(), "");
            int resId = AppResources.string.zm_mi_operate_someones_vip_contact_362284;
            baseListAdapter2.add(new ChatAppInfo2(getContext().getString(resId, groupName != null ? groupName : ""), 29));
        }
        SimpleContextMenuDialog dialog = SimpleContextMenuDialog.builder(context).setAdapter(baseListAdapter2, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IMProtos.VipGroupItem.Builder builder;
                ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
                if (zoomMessenger != null) {
                    ZmBuddyMetaInfo buddyInfo = zmBuddyMetaInfo;
                    if (buddyInfo != null) {
                        // Three item shapes are built. A phone contact being added carries name,
                        // labelled phones and type 34. Any removal, or an add of a contact that is
                        // not a cloud contact, carries jid and name only. A cloud contact being
                        // added carries name, jid, phones and type 33. Missing extend info gives
                        // an empty phone map.
                        if (buddyInfo.isFromPhoneContacts() && isAdd) {
                            Map<String, String> hashMap = zmBuddyMetaInfo.getBuddyExtendInfo() != null ? zmBuddyMetaInfo.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface() : new HashMap<>();
                            builder = (IMProtos.VipGroupItem.Builder) IMProtos.VipGroupItem.newBuilder().setFirstName(zmBuddyMetaInfo.getScreenName()).putAllLabelPhones(hashMap).setType(34);
                        } else if (!zmBuddyMetaInfo.isCloudContact() || !isAdd) {
                            builder = (IMProtos.VipGroupItem.Builder) IMProtos.VipGroupItem.newBuilder().setJid(zmBuddyMetaInfo.getJid()).setFirstName(zmBuddyMetaInfo.getScreenName());
                        } else {
                            Map<String, String> hashMap2 = zmBuddyMetaInfo.getBuddyExtendInfo() != null ? zmBuddyMetaInfo.getBuddyExtendInfo().getLabelledPhoneNumbersForInterface() : new HashMap<>();
                            builder = (IMProtos.VipGroupItem.Builder) IMProtos.VipGroupItem.newBuilder().setFirstName(zmBuddyMetaInfo.getScreenName()).setJid(zmBuddyMetaInfo.getJid()).putAllLabelPhones(hashMap2).setType(33);
                        }
                        IMProtos.VipGroupItem build = builder.build();
                        // The group is picked by click position from a copy of the list. An add
                        // sends the group directly, while a removal wraps the single group in a
                        // VipGroupList.
                        IMProtos.VipGroup.Builder addItems = IMProtos.VipGroup.newBuilder().setGroupId(new ArrayList<>(groups).get(position).getXmppGroupID()).addItems(build);
                        if (isAdd) {
                            zoomMessenger.requestVipGroupAddItems(addItems.build());
                        } else {
                            IMProtos.VipGroupList.Builder addVipGroupList = IMProtos.VipGroupList.newBuilder().addVipGroupList(addItems.build());
                            zoomMessenger.requestVipGroupRemoveItems(addVipGroupList.build());
                        }
                    }
                }
            }
        }).build();
        dialog.showDialog(fragmentManager);
        this.menuDialogRef = new WeakReference<>(dialog);
    }

    /**
     * Dispatches on the action codes attached by showContactMenu. Unknown codes fall through to
     * the inner default and do nothing. Actions that need a buddy item return without effect when
     * the contact has none.
     */
    private void handleMenuAction(@NonNull ChatAppInfo2 chatMenuItem, @NonNull PBXMessageContact pBXMessageContact) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        IMainService iMainService2 = ServiceLocator2.getInstance().getService(IMainService.class);
        int action = chatMenuItem.getAction();
        if (action == 8) {
            createContact(pBXMessageContact.getPhoneNumber());
        } else if (action == 9) {
            addToContacts(pBXMessageContact.getPhoneNumber());
        } else if (action == 3) {
            blockCaller(pBXMessageContact);
        } else if (action == 4) {
            unblockContact(pBXMessageContact);
        } else if (action == 5) {
            // The toast is shown before the number is copied to the clipboard.
            ToastUtils.showToast(context.getString(AppResources.string.zm_sip_copy_number_toast_85339), 0);
            ZmMimeTypeUtils.copyText(context, (CharSequence) pBXMessageContact.getPhoneNumber());
        } else {
            if (action == 6) {
                if (iMainService2 != null) {
                    iMainService2.showAddrBookItemDetail(this, pBXMessageContact.getItem());
                    return;
                }
                return;
            }
            switch (action) {
                // Cases 17 and 18 both start a meeting with the member's jid. They differ only in
                // the flag passed (1 or 0) and the scenario location recorded (23 or 24).
                case 17:
                    if (pBXMessageContact.getItem() != null) {
                        PhoneNumberFormatter.startMeeting(getActivity(), pBXMessageContact.getItem().getJid(), 1);
                        if (iMainService2 != null) {
                            iMainService2.setJoinMeetingScenarioLocation(23);
                            return;
                        }
                        return;
                    }
                    return;
                case 18:
                    if (pBXMessageContact.getItem() != null) {
                        PhoneNumberFormatter.startMeeting(getActivity(), pBXMessageContact.getItem().getJid(), 0);
                        if (iMainService2 != null) {
                            iMainService2.setJoinMeetingScenarioLocation(24);
                            return;
                        }
                        return;
                    }
                    return;
                case 19:
                    if (pBXMessageContact.getItem() != null) {
                        ContactActions.openChat(getActivity(), pBXMessageContact.getItem());
                        return;
                    }
                    return;
                case 20:
                    callNumber(pBXMessageContact.getPhoneNumber(), pBXMessageContact.getDisplayName());
                    return;
                case 21:
                    if (pBXMessageContact.getItem() != null) {
                        ContactActions.startMeeting(getContext(), pBXMessageContact.getItem().getJid());
                        return;
                    }
                    return;
                // Cases 22 and 23 share one handler because toggleStarContact reads the current
                // star state itself.
                case 22:
                case 23:
                    if (pBXMessageContact.getItem() != null) {
                        toggleStarContact(pBXMessageContact.getItem());
                        return;
                    }
                    return;
                default:
                    switch (action) {
                        case 29:
                            if (pBXMessageContact.getItem() != null) {
                                updateVipGroups(pBXMessageContact.getItem(), true);
                                return;
                            }
                            return;
                        case 30:
                            if (pBXMessageContact.getItem() != null) {
                                updateVipGroups(pBXMessageContact.getItem(), false);
                                return;
                            }
                            return;
                        case 31:
                            // The contact is added to the VIP group once the contacts cache reports it
                            this.pendingContactNumber = pBXMessageContact.getPhoneNumber();
                            this.waitingForContacts = true;
                            ContactManager2.getInstance().addListener(this.contactsCacheListener);
                            // Before Android M, or with both contact permissions already held, the
                            // add-contact screen opens at once. Otherwise code 12 is requested,
                            // and the permission callback either opens the screen or clears the
                            // wait when permission is refused.
                            if (!ZmOsUtils.isAtLeastM() || (checkSelfPermission("android.permission.WRITE_CONTACTS") == 0 && checkSelfPermission("android.permission.READ_CONTACTS") == 0)) {
                                ContactActions.addToPhoneContacts(getActivity(), pBXMessageContact.getPhoneNumber(), false);
                                return;
                            } else {
                                zm_requestPermissions(new String[]{"android.permission.WRITE_CONTACTS", "android.permission.READ_CONTACTS"}, REQUEST_CODE_CONTACTS);
                                return;
                            }
                        default:
                            return;
                    }
            }
        }
    }

    /**
     * Flips the star state, so a starred session is unstarred and the reverse. Extra AAD
     * parameters go along only for an AAD contact that has extend info; every other contact passes
     * null.
     */
    private void toggleStarContact(@NonNull ZmBuddyMetaInfo zmBuddyMetaInfo) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            zoomMessenger.starSessionSetStarV2(zmBuddyMetaInfo.getJid(), !zoomMessenger.isStarSession(zmBuddyMetaInfo.getJid()), (zmBuddyMetaInfo.isAADContact() && zmBuddyMetaInfo.getBuddyExtendInfo() != null) ? zmBuddyMetaInfo.getBuddyExtendInfo().getAddAADContactToDBParams() : null);
        }
    }

    /**
     * Needs a ZMActivity host. Any other host is reported as a ClassCastException and no menu
     * opens. The screen name is null for a member without a buddy item.
     */
    private void blockCaller(@Nullable PBXMessageContact pBXMessageContact) {
        if (pBXMessageContact == null || getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException("PBXMessageSessionMembersFragment-> onBlockCaller: " + getActivity()));
            return;
        }
        ZmBuddyMetaInfo item = pBXMessageContact.getItem();
        showBlockNumberMenu(new BlockNumberParams(pBXMessageContact.getPhoneNumber(), item == null ? null : item.getScreenName()));
    }

    /**
     * Offers the block reasons allowed by the flags: spam when isNormalBlockEnabled() holds, threat when both
     * isThreatBlockEnabled() and isBlockNumberEnabled() hold, and other when isBlockNumberEnabled() holds. When none hold, the menu is empty.
     */
    private void showBlockNumberMenu(@NonNull BlockNumberParams blockNumberParams) {
        if (!(getContext() instanceof ZMActivity)) {
            return;
        }
        final BaseListAdapter2 baseListAdapter2 = new BaseListAdapter2(getContext()) {
            @Override
            @NonNull
            public String getItemText(@Nullable Object item) {
                return AvatarUtils.getMenuText(ZoomMessengerHolder.getInstance(), item);
            }
        };
        final String spamLabel = getContext().getString(AppResources.string.zm_sip_block_number_reason_spam_messages_136908);
        final String otherLabel = getContext().getString(AppResources.string.zm_sip_block_number_reason_other_125232);
        ArrayList arrayList = new ArrayList();
        if (FeatureFlags2.isNormalBlockEnabled()) {
            ParcelableListItem parcelableListItem = new ParcelableListItem();
            parcelableListItem.setLabel(spamLabel);
            parcelableListItem.setType(0);
            arrayList.add(parcelableListItem);
        }
        if (FeatureFlags2.isThreatBlockEnabled() && FeatureFlags2.isBlockNumberEnabled()) {
            ParcelableListItem parcelableListItem2 = new ParcelableListItem();
            parcelableListItem2.setLabel(getContext().getString(AppResources.string.zm_sip_block_number_reason_threat_msg_359118));
            parcelableListItem2.setType(1);
            arrayList.add(parcelableListItem2);
        }
        if (FeatureFlags2.isBlockNumberEnabled()) {
            ParcelableListItem parcelableListItem3 = new ParcelableListItem();
            parcelableListItem3.setLabel(otherLabel);
            parcelableListItem3.setType(2);
            arrayList.add(parcelableListItem3);
        }
        baseListAdapter2.addAll(arrayList);
        final FragmentManager supportFragmentManager = ((ZMActivity) getContext()).getSupportFragmentManager();
        SimpleContextMenuDialog.builder(getContext()).setAdapter(baseListAdapter2, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ParcelableListItem selectedItem = (ParcelableListItem) baseListAdapter2.getItem(position);
                // Entries for which isDisabled() is true cannot be chosen.
                if (selectedItem == null || selectedItem.isDisabled()) {
                    return;
                }
                // Type 1 opens the threat dialog. Types 0 and 2 both fall out of the nested checks
                // to the common block dialog below, and any other type returns.
                int reasonType = selectedItem.getType();
                if (reasonType != 0) {
                    if (reasonType != 1) {
                        if (reasonType != 2) {
                            return;
                        }
                    } else {
                        PBXBlockThreatCallDialogFragment.newInstance(blockNumberParams, selectedItem).show(supportFragmentManager, PBXBlockThreatCallDialogFragment.class.getName());
                        return;
                    }
                }
                // The activity is read again at click time, when it may already be gone.
                if (!(PBXMessageSessionMembersFragment.this.getActivity() instanceof ZMActivity)) {
                    return;
                }
                PBXBlockNumberDialogFragment.show((ZMActivity) PBXMessageSessionMembersFragment.this.getActivity(), blockNumberParams, selectedItem);
            }
        }).show(supportFragmentManager);
    }

    /**
     * Clears the reference only when a live dialog was found. A cleared weak reference is left in
     * place and is simply overwritten by the next menu.
     */
    private void dismissMenu() {
        if (this.menuDialogRef != null && this.menuDialogRef.get() != null) {
            this.menuDialogRef.get().dismiss();
            this.menuDialogRef = null;
        }
    }

    private void setupTouchListener() {
        if (this.tipLayer != null) {
            // Touches on the tip layer are consumed only when its handleTouch() says so; otherwise they pass
            // through to the list.
            this.tipLayer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return PBXMessageSessionMembersFragment.getTipLayer(PBXMessageSessionMembersFragment.this).handleTouch();
                }
            });
        }
    }

    /**
     * Looks up LoginApp once and caches it. Without the sign service it returns false and retries
     * on the next call. For example, a cached app whose isNoMeetingLicenseUser() is true returns
     * true, and that removes the two meet entries from the contact menu.
     */
    private boolean hasNoMeetingLicense() {
        IZmSignService iZmSignService;
        if (this.loginApp == null && (iZmSignService = ServiceLocator2.getInstance().getService(IZmSignService.class)) != null) {
            this.loginApp = iZmSignService.getLoginApp();
        }
        LoginApp currentLoginApp = this.loginApp;
        return currentLoginApp != null && currentLoginApp.isNoMeetingLicenseUser();
    }

    /**
     * Builds the member's menu. When isMessengerStreamConflict() holds, no menu is shown at all. Most entries need a
     * network connection; copy number, create and add contact, and the VIP entries do not.
     */
    private void showContactMenu(@NonNull final PBXMessageContact pBXMessageContact) {
        dismissMenu();
        if (CmmSIPCallManager.getInstance().isMessengerStreamConflict()) {
            return;
        }
        // A session with an extension counts as detailed, and that keeps the block entry out of
        // the menu further down.
        IPBXMessageSession session = CmmSIPMessageManager.getInstance().getSession(this.sessionId);
        boolean hasSessionDetail = (session == null || session.getExtension() == null) ? false : true;
        boolean isConnected = NetworkUtil.hasDataNetwork(getContext());
        final BaseListAdapter2 baseListAdapter2 = new BaseListAdapter2(getContext()) {
            @Override
            @NonNull
            public String getItemText(@Nullable Object item) {
                return AvatarUtils.getMenuText(ZoomMessengerHolder.getInstance(), item);
            }
        };
        ArrayList arrayList = new ArrayList();
        boolean hasZoomMessenger = ZoomMessengerHolder.getInstance().hasZoomMessenger();
        ZmBuddyMetaInfo item = pBXMessageContact.getItem();
        boolean hasItem = item != null;
        Context context = getContext();
        if (context == null) {
            return;
        }
        IMainService iMainService2 = ServiceLocator2.getInstance().getService(IMainService.class);
        // Every entry in this block needs a data network.
        if (isConnected) {
            if (hasZoomMessenger && hasItem && PhoneNumberFormatter.canMeet(item)) {
                // Conference status 0 offers the two meet entries unless the user has no meeting
                // license. Status 2 offers an invite instead, unless hasF2fMeetingNow() holds. Any
                // other status offers neither.
                int meetingState = AppHelper.getConfStatus();
                boolean hasNoMeetingLicense = hasNoMeetingLicense();
                if (meetingState == 0 && !hasNoMeetingLicense) {
                    arrayList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_meet_with_video_284954), 17));
                    arrayList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_meet_without_video_284954), 18));
                } else if (meetingState == 2 && (iMainService2 == null || !iMainService2.hasF2fMeetingNow())) {
                    arrayList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_invite_to_meeting_284954), 21));
                }
                if (!ZoomMessengerHolder.getInstance().isChatDisabled()) {
                    arrayList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_chat_284954), 19));
                }
            }
            if (!PhoneNumberFormatter.isCallDisabled()) {
                arrayList.add(new ChatAppInfo2(context.getString(AppResources.string.zm_sip_phone_call_284954), 20));
            }
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            // Star and unstar never appear together; the current star state of the member's
            // session decides which one is offered.
            if (zoomMessenger != null && hasZoomMessenger && hasItem && PhoneNumberFormatter.canStar(item, zoomMessenger)) {
                if (zoomMessenger.isStarSession(item.getJid())) {
                    arrayList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_lbl_unstar_contact_312668), 23));
                } else {
                    arrayList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_lbl_star_contact_312668), 22));
                }
            }
        }
        ZoomMessenger zoomMessenger2 = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // Create and add-to-contact appear together when any one of these holds: a personal
        // contact could be made, the number is absent from phone contacts, or cloud contacts are
        // enabled.
        boolean canCreatePersonalContact = zoomMessenger2 != null && zoomMessenger2.personalContactsGetOption() == 1 && zoomMessenger2.enableCreatePersonalContacts() && !PBXContactsHelper.INSTANCE.isPersonalContact(pBXMessageContact.getPhoneNumber());
        boolean notInPhoneContacts = ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(pBXMessageContact.getPhoneNumber()) == null;
        if (canCreatePersonalContact || notInPhoneContacts || (iMainService2 != null && iMainService2.enableCloudContact())) {
            arrayList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_mm_contact_menu_item_create_title_836058), 8));
            arrayList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_mm_contact_menu_item_add_to_contact_859197), 9));
        }
        arrayList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_copy_number_85339), 5));
        if (isConnected && hasZoomMessenger && hasItem) {
            arrayList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_view_profile_94136), 6));
        }
        // VIP entries need the messenger and the VIP feature. The item may be null here and is
        // passed to both lookups as it is.
        if (hasZoomMessenger && CmmSIPCallManager.getInstance().isVipContactEnabled()) {
            List<ZoomBuddyGroup> addableGroups = CmmSIPCallManager.getInstance().getVipBuddyGroups(item);
            List<ZoomBuddyGroup> removableGroups = CmmSIPCallManager.getInstance().getJoinedVipBuddyGroups(item);
            if (!CollectionUtils.isEmpty(addableGroups)) {
                arrayList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_mi_add_vip_contact_362284), 29));
            }
            if (!CollectionUtils.isEmpty(removableGroups)) {
                arrayList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_mi_remove_vip_contact_362284), 30));
            }
            // Action 31 is for a bare number only: no buddy item, not in phone contacts, a VIP
            // group present, and isSipCallCapable() holding. It first creates a device contact and adds it to
            // the VIP group later.
            ZoomBuddyGroup vipGroup = CmmSIPCallManager.getInstance().getVipGroupOfMyself(ZoomMessengerHolder.getInstance().getZoomMessenger());
            if (item == null && vipGroup != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(pBXMessageContact.getPhoneNumber()) == null && CmmSIPCallManager.getInstance().isSipCallCapable()) {
                arrayList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_mi_add_vip_contact_362284), 31));
            }
        }
        // A status above 1 offers unblock whatever the network. Otherwise block is offered only
        // when online, for a session without an extension, and when policy does not hide it. For
        // example, status 0 while connected, with no extension and no policy hide, gives the block
        // entry.
        if (BlockedNumberManager.INSTANCE.getBlockStatus(pBXMessageContact.getPhoneNumber()) > 1) {
            arrayList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_unblock_number_233217), 4));
        } else if (isConnected && !hasSessionDetail && (iMainService2 == null || !iMainService2.policyHideZoomPhoneBlockNumber())) {
            arrayList.add(new ChatAppInfo2(getContext().getString(AppResources.string.zm_sip_block_number_233217), 3));
        }
        baseListAdapter2.addAll(arrayList);
        // Header text is the screen name for a buddy, else the display number. Empty text leaves
        // the menu without a header.
        String displayPhoneNumber = hasItem ? pBXMessageContact.getItem().getScreenName() : pBXMessageContact.getDisplayPhoneNumber();
        View headerView = !StringUtils.isEmpty(displayPhoneNumber) ? DialogFactory.createTitleView(getContext(), null, displayPhoneNumber) : null;
        // A click goes through onMenuItemSelected to handleMenuAction with the tapped member.
        SimpleContextMenuDialog dialog = SimpleContextMenuDialog.builder(getContext()).setAdapter(baseListAdapter2, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ChatAppInfo2 chatMenuItem = (ChatAppInfo2) baseListAdapter2.getItem(position);
                if (chatMenuItem != null) {
                    PBXMessageSessionMembersFragment.onMenuItemSelected(PBXMessageSessionMembersFragment.this, chatMenuItem, pBXMessageContact);
                }
            }
        }).setAnchorView(headerView).build();
        dialog.showDialog(getFragmentManager());
        this.menuDialogRef = new WeakReference<>(dialog);
    }

    /**
     * These static accessors and mutators let the anonymous listeners reach private fields through
     * the outer instance.
     */
    public static RecyclerView getRecyclerView(PBXMessageSessionMembersFragment pBXMessageSessionMembersFragment) {
        return pBXMessageSessionMembersFragment.recyclerView;
    }

    public static ZMTipLayer getTipLayer(PBXMessageSessionMembersFragment pBXMessageSessionMembersFragment) {
        return pBXMessageSessionMembersFragment.tipLayer;
    }

    public static PBXMessageMembersAdapter getMembersAdapter(PBXMessageSessionMembersFragment pBXMessageSessionMembersFragment) {
        return pBXMessageSessionMembersFragment.membersAdapter;
    }

    public static String getSessionId(PBXMessageSessionMembersFragment pBXMessageSessionMembersFragment) {
        return pBXMessageSessionMembersFragment.sessionId;
    }

    public static String getPendingCallNumber(PBXMessageSessionMembersFragment pBXMessageSessionMembersFragment) {
        return pBXMessageSessionMembersFragment.pendingCallNumber;
    }

    public static String getPendingCallName(PBXMessageSessionMembersFragment pBXMessageSessionMembersFragment) {
        return pBXMessageSessionMembersFragment.pendingCallName;
    }

    public static String getPendingContactNumber(PBXMessageSessionMembersFragment pBXMessageSessionMembersFragment) {
        return pBXMessageSessionMembersFragment.pendingContactNumber;
    }

    public static boolean isWaitingForContacts(PBXMessageSessionMembersFragment pBXMessageSessionMembersFragment) {
        return pBXMessageSessionMembersFragment.waitingForContacts;
    }

    public static ContactsCacheListener getContactsCacheListener(PBXMessageSessionMembersFragment pBXMessageSessionMembersFragment) {
        return pBXMessageSessionMembersFragment.contactsCacheListener;
    }

    public static void clearPendingCallNumber(PBXMessageSessionMembersFragment pBXMessageSessionMembersFragment) {
        pBXMessageSessionMembersFragment.pendingCallNumber = null;
    }

    public static void clearPendingCallName(PBXMessageSessionMembersFragment pBXMessageSessionMembersFragment) {
        pBXMessageSessionMembersFragment.pendingCallName = null;
    }

    /**
     * Collects the contact targets that apply to this number and hands them to ContactActions.showAddToContact. A
     * personal contact needs option 1 and creation enabled, and the number must not be rejected by
     * PBXContactsHelper. Cloud contacts need the main service flag. The phone-book target is used
     * only for a non-null number not already in phone contacts. The list can be empty.
     */
    private void addToContacts(@Nullable String phoneNumber) {
        ArrayList<Integer> options = new ArrayList<>();
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // Without a messenger no dialog opens at all, even if the cloud or phone-book target would
        // apply.
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts() && !PBXContactsHelper.INSTANCE.isPersonalContact(phoneNumber)) {
            options.add(1001);
        }
        IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (iMainService != null && iMainService.enableCloudContact()) {
            options.add(1000);
        }
        if (phoneNumber != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(phoneNumber) == null) {
            options.add(1002);
        }
        // Options are passed in the order 1001, 1000, 1002, each only when its condition holds.
        ContactActions.showAddToContact(getContext(), options, phoneNumber);
    }

    public static void clearWaitingForContacts(PBXMessageSessionMembersFragment pBXMessageSessionMembersFragment) {
        pBXMessageSessionMembersFragment.waitingForContacts = false;
    }

    /**
     * Same option rules as addToContacts, but the result goes to ContactActions.showCreateContact.
     */
    private void createContact(@Nullable String phoneNumber) {
        ArrayList<Integer> options = new ArrayList<>();
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // As in addToContacts, a missing messenger means no dialog.
        if (zoomMessenger == null) {
            return;
        }
        if (zoomMessenger.personalContactsGetOption() == 1 && zoomMessenger.enableCreatePersonalContacts() && !PBXContactsHelper.INSTANCE.isPersonalContact(phoneNumber)) {
            options.add(1001);
        }
        IMainService iMainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (iMainService != null && iMainService.enableCloudContact()) {
            options.add(1000);
        }
        if (phoneNumber != null && ZMPhoneSearchHelper.getInstance().getContactFromPabByNumber(phoneNumber) == null) {
            options.add(1002);
        }
        ContactActions.showCreateContact(getContext(), options, phoneNumber);
    }

    /**
     * Entry point for the contact menu's click handler.
     */
    public static void onMenuItemSelected(PBXMessageSessionMembersFragment pBXMessageSessionMembersFragment, ChatAppInfo2 chatMenuItem, PBXMessageContact pBXMessageContact) {
        pBXMessageSessionMembersFragment.handleMenuAction(chatMenuItem, pBXMessageContact);
    }

    /**
     * Entry point for the list's row click handler.
     */
    public static void onMemberClicked(PBXMessageSessionMembersFragment pBXMessageSessionMembersFragment, PBXMessageContact pBXMessageContact) {
        pBXMessageSessionMembersFragment.showContactMenu(pBXMessageContact);
    }

    /**
     * Entry point for the permission callback to place a parked call.
     */
    public static void startCall(PBXMessageSessionMembersFragment pBXMessageSessionMembersFragment, String number, String name) {
        pBXMessageSessionMembersFragment.callNumber(number, name);
    }

    /**
     * Parked by callNumber while call permissions are requested; the permission callback reads and
     * clears it.
     */
    @Nullable
    private String pendingCallNumber;
    /**
     * A null or empty number is ignored, as is a missing activity. When CmmSIPCallManager.callNumber()
     * returns true for the number, no call is made here. Missing call permissions park the number
     * and name and request code 11; the permission callback then calls this method again.
     */
    private void callNumber(@Nullable String number, String name) {
        if (StringUtils.isEmpty(number)) {
            return;
        }
        FragmentActivity activity = getActivity();
        // A missing activity skips everything, including the permission request.
        if (activity != null && !CmmSIPCallManager.getInstance().callNumber(activity, number)) {
            String[] permissions = ZmPermissionUIUtils.getMissingCallPermissions(this);
            if (permissions.length > 0) {
                this.pendingCallNumber = number;
                this.pendingCallName = name;
                zm_requestPermissions(permissions, REQUEST_CODE_CALL);
                return;
            }
            // Reached only when no permission is missing, so the call goes out directly as a peer
            // with number and name.
            CallPeerParam peer = new CallPeerParam();
            peer.setPeerNumber(number);
            peer.setPeerName(name);
            CmmSIPCallManager.getInstance().callPeer(peer);
        }
    }
    @Nullable
    private String pendingCallName;
    /**
     * True from action 31 until the cache listener finishes or contact permission is refused.
     * onStart uses it to decide whether to trigger a contacts sync.
     */
    private boolean waitingForContacts;

    /**
     * Every close path in this class goes through this override: the top bar and the
     * feature-option and user-info listeners.
     */
    @Override
    public void dismiss() {
        finishFragment(true);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Views are bound first, so the touch listener and top bar exist before the list is
        // filled.
        View rootView = layoutInflater.inflate(AppResources.layout.zm_pbx_sms_conversation_members, viewGroup, false);
        this.recyclerView = (RecyclerView) rootView.findViewById(AppResources.ViewIds.rv_members);
        this.tipLayer = (ZMTipLayer) rootView.findViewById(AppResources.ViewIds.tipLayer);
        setupTouchListener();
        ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) rootView.findViewById(AppResources.ViewIds.topBar);
        if (topBar != null) {
            // On tablets the top bar uses navigation action 2. Back and cancel both close the
            // screen.
            if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
                topBar.setNavigationAction(2);
            }
            topBar.setActionListener(new ZMPrismDefaultTopBar.TopBarActionListener() {
                @Override
                public void onBack() {
                    PBXMessageSessionMembersFragment.this.dismiss();
                }

                @Override
                public void onCancel() {
                    PBXMessageSessionMembersFragment.this.dismiss();
                }
            });
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.sessionId = arguments.getString(ARG_SESSION_ID);
            // The list read from the arguments is reordered in place.
            ArrayList<PBXMessageContact> contacts = (ArrayList) arguments.getSerializable(ARG_LIST);
            if (!CollectionUtils.isEmpty(contacts)) {
                this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                // The first entry stays on top; the others are sorted below it
                PBXMessageContact firstContact = contacts.get(0);
                contacts.remove(0);
                // Members with a buddy item come before those without. Within each group, names
                // are compared with a primary-strength Collator for the current locale, which
                // ignores case and accent differences. Equal names fall back to display-number
                // order. For example, eve and Ève tie, so their numbers 555-0101 and 555-0199
                // decide the order.
                Collections.sort(contacts, new Comparator<PBXMessageContact>() {
                    @Override
                    public int compare(PBXMessageContact first, PBXMessageContact second) {
                        if (first.getItem() != null && second.getItem() == null) {
                            return -1;
                        }
                        if (first.getItem() == null && second.getItem() != null) {
                            return 1;
                        }
                        Collator collator = Collator.getInstance(LocaleUtils.getLocale());
                        collator.setStrength(0);
                        int result = collator.compare(first.getScreenName(), second.getScreenName());
                        if (result == 0) {
                            return first.getDisplayPhoneNumber().compareTo(second.getDisplayPhoneNumber());
                        }
                        return result;
                    }
                });
                contacts.add(0, firstContact);
                PBXMessageMembersAdapter adapter = new PBXMessageMembersAdapter(getContext(), contacts, new ListDataAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Row 0 is the pinned first entry and ignores taps. A row with a forward
                        // name opens the forward detail for the whole session instead of a menu.
                        if (position == 0) {
                            return;
                        }
                        PBXMessageContact item = PBXMessageSessionMembersFragment.getMembersAdapter(PBXMessageSessionMembersFragment.this).getItem(position);
                        if (item != null) {
                            if (!StringUtils.isEmpty(item.getForwardName())) {
                                PBXMessageSessionForwardDetailFragment.showForwardDetail(PBXMessageSessionMembersFragment.this, PBXMessageSessionMembersFragment.getSessionId(PBXMessageSessionMembersFragment.this));
                            } else {
                                PBXMessageSessionMembersFragment.onMemberClicked(PBXMessageSessionMembersFragment.this, item);
                            }
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, int position) {
                        return false;
                    }
                });
                this.membersAdapter = adapter;
                this.recyclerView.setAdapter(adapter);
                // The count includes the pinned first entry, since it is put back before size() is
                // read.
                if (topBar != null) {
                    topBar.setTitle(getResources().getQuantityString(AppResources.plurals.zm_mm_lbl_group_members_count_519218, contacts.size(), Integer.valueOf(contacts.size())));
                }
            }
        }
        // All three listeners are registered on every view creation, even when there are no
        // arguments; onDestroyView removes them.
        IDataServiceListenerUI.getInstance().addListener(this.dataServiceListener);
        ContactManager2.getInstance().addListener(this.contactsCacheListener);
        CmmBlockSessionServiceSinkUI.getInstance().addListener(this.blockDataListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removal mirrors the three registrations in onCreateView, so no callback reaches a
        // destroyed view.
        IDataServiceListenerUI.getInstance().removeListener(this.dataServiceListener);
        ContactManager2.getInstance().removeListener(this.contactsCacheListener);
        CmmBlockSessionServiceSinkUI.getInstance().removeListener(this.blockDataListener);
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper runs after super and invokes the callback held in permissionHelper.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A VIP add started by action 31 is still open when the user comes back from the contacts
        // app. ContactManager2.sync() is called only in that case, so the cache listener can still
        // finish the add.
        if (this.waitingForContacts) {
            ContactManager2.getInstance().sync();
        }
    }

    @Override
    public void onStop() {
        // Nothing is done beyond the base class; the listeners stay registered until
        // onDestroyView.
        super.onStop();
    }
}
