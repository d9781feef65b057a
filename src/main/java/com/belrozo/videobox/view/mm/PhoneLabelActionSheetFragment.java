/*
 * Shows a bottom sheet that lists the phone numbers of one contact and acts on the number the user
 * taps. The static show methods pack the contact and options into fragment arguments.
 * onViewCreated reads them back, and setupMenuItems refreshes the contact from the messenger and
 * fills MenuAdapter with MenuItem2 rows. Each row's listener goes to dialNumber, routeCall or
 * onPhoneNumberSelected, and routeCall branches on the request code: it opens search screens,
 * hands the number to a parent fragment, forwards it for SMS or fax, or starts a call. When call
 * permissions are missing, the number waits in pendingSipNumber until handlePermissionResult
 * routes it again.
 */
package com.belrozo.videobox.view.mm;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.contacts.IContactsService;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.model.ZmBuddyExtendInfo;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.ScreenUtils;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ContactSelectionListener;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.TabletResultHost;
import us.zoom.proguard.DialogFactory;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.BottomSheetDialog;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ChatAppInfo2;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.AvatarUtils;
import us.zoom.proguard.AccessibilityUtils2;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.NetworkUtil;
import us.zoom.uicommon.activity.PermissionRequester;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZMSendMessageFragment;
import us.zoom.uicommon.model.ZMBaseBottomSheetBehavior;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.model.pbx.AdditionalNumber;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mm.ContactCloudSIP;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.ui.PBXDirectorySearchFragment;
import us.zoom.zphone.zpbx.ui.PBXSMSActivity;
import us.zoom.zphone.zpbx.ui.PhoneSearchFragment;
import us.zoom.zphone.zpbx.ui.SipDialKeyboardFragment;
import us.zoom.zphone.zpbx.ui.sms.PBXMessageContact;

/**
 * Handles clicks on its own background and cancel button, and receives deferred permission results
 * as an EventTarget. The sheet content is rebuilt from the arguments each time the view is
 * created.
 */
public class PhoneLabelActionSheetFragment extends BottomSheetDialogFragment
        implements View.OnClickListener, EventTarget {

    private static final String TAG = "PhoneLabelActionSheetFragment";
    /**
     * The request code picks the title text, which rows appear, whether rows show an icon, and
     * which branch routeCall takes.
     */
    public static final String ARG_REQUEST_CODE = "request_code";

    protected static final String ARG_ADDR_BOOK_ITEM = "addrBookItem";
    protected static final String ARG_SHOW_VIEW_PROFILE = "showViewProfile";
    protected static final String ARG_NEED_TO_JUMP_SMS = "ARG_NEED_TO_JUMP_SMS";

    /**
     * For these two codes the extension row is left out, rows have no icon, and a tapped number
     * goes to forwardToContact instead of starting a call.
     */
    public static final int REQUEST_SMS = 1001;
    public static final int REQUEST_FAX = 1002;

    /**
     * Only this code makes handlePermissionResult route pendingSipNumber again after every
     * permission is granted.
     */
    private static final int REQUEST_CALL_PERMISSION = 11;

    private View dialogView;
    private BaseListAdapter2<ChatAppInfo2> subMenuAdapter;
    private View cancelButton;

    /**
     * Built by setupMenuItems as a title view. onViewCreated places it in extraInfoSlot only if it
     * is non-null by then, which is why setupMenuItems runs first.
     */
    @Nullable
    protected View extraInfoView;
    private FrameLayout extraInfoSlot;

    // phone list
    private ConstraintLayout contentLayout;
    private ZMRecyclerView menuList;
    private ZMRecyclerView subMenuList;
    protected MenuAdapter menuAdapter;
    @Nullable
    protected ZmBuddyMetaInfo buddyInfo = null;

    /**
     * When true, tapping a labelled phone number opens messaging for it instead of dialing.
     */
    private boolean needToJumpSms = false;

    @Nullable
    private String pendingSipNumber = null;

    /**
     * Same as showWithOptions with needToJumpSms false, so labelled numbers are dialed.
     */
    public static void show20(@Nullable FragmentManager fragmentManager, @Nullable ZmBuddyMetaInfo zmBuddyMetaInfo, int requestCode,
                              boolean showViewProfile) {
        showWithOptions(fragmentManager, zmBuddyMetaInfo, requestCode, showViewProfile, false);
    }

    /**
     * Request code 0 matches none of routeCall's special codes, so a tapped number takes the
     * default branch and starts a call.
     */
    public static void show21(@Nullable FragmentManager fragmentManager, @Nullable ZmBuddyMetaInfo zmBuddyMetaInfo) {
        show20(fragmentManager, zmBuddyMetaInfo, 0, false);
    }

    public static void showWithOptions(@Nullable FragmentManager fragmentManager, @Nullable ZmBuddyMetaInfo zmBuddyMetaInfo, int requestCode,
                                       boolean showViewProfile,
                                       boolean needToJumpSms) {
        // A null manager or contact, or blocked SIP calling, returns silently and no sheet is
        // shown.
        if (zmBuddyMetaInfo == null ||
                fragmentManager == null ||
                CmmSIPCallManager.getInstance().isSipCallBlocked()) return;
        Bundle data = new Bundle();
        data.putSerializable(ARG_ADDR_BOOK_ITEM, zmBuddyMetaInfo);
        data.putInt(ARG_REQUEST_CODE, requestCode);
        data.putBoolean(ARG_SHOW_VIEW_PROFILE, showViewProfile);
        data.putBoolean(ARG_NEED_TO_JUMP_SMS, needToJumpSms);
        PhoneLabelActionSheetFragment actionSheetFragment = new PhoneLabelActionSheetFragment();
        actionSheetFragment.setArguments(data);
        // The tag matters: onRequestPermissionsResult finds the live instance again by this tag.
        actionSheetFragment.show(fragmentManager, TAG);
    }

    @Override
    public void onClick(View v) {
        // The outer dialog_view acts as the dimmed background, so a tap outside the content
        // dismisses just like the cancel button.
        if (v.getId() == R.id.dialog_view || v.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new BottomSheetDialog(requireContext(), R.style.ZMDialog_Material_Transparent);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The cast and the behavior setup sit in a try block, so a failure is only logged
                // and the sheet keeps its default behavior.
                try {
                    BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
                    ZMBaseBottomSheetBehavior<FrameLayout> zmBehavior = bottomSheetDialog.getBehavior();
                    // 3: expanded
                    zmBehavior.setState(3);
                    // Skipping the collapsed state and turning off dragging leaves the sheet
                    // either fully expanded or hidden.
                    zmBehavior.setSkipCollapsed(true);
                    zmBehavior.setDraggable(false);
                    zmBehavior.addBottomSheetCallback(new ZMBaseBottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // 5: hidden
                            if (newState == 5) {
                                // The dialog is dismissed when the sheet reaches the hidden state,
                                // so no invisible dialog stays attached.
                                bottomSheetDialog.dismiss();
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float v) {
                        }
                    });
                } catch (Exception e) {
                    Logger2.error(TAG, "onShow exception : %s", e.toString());
                }
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.zm_phone_label_action_sheet, viewGroup, false);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        FragmentActivity activity = getActivity();
        // Under a ZMActivity the result is not handled now. An EventTask is queued on the
        // activity's task manager, and when it runs the fragment is looked up by TAG, so the
        // result reaches whatever instance is attached at that time.
        if (activity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) activity;
            zmActivity.getNonNullEventTaskManagerOrThrowException().pushLater("PhoneLabelFragmentPermissionResult", new EventTask("PhoneLabelFragmentPermissionResult") {
                @Override
                public void run(@NonNull EventTarget target) {
                    if (target instanceof ZMActivity) {
                        Fragment fragment = ((ZMActivity) target).getSupportFragmentManager().findFragmentByTag(TAG);
                        if (fragment instanceof PhoneLabelActionSheetFragment) {
                            ((PhoneLabelActionSheetFragment) fragment).handlePermissionResult(requestCode, permissions, grantResults);
                        }
                        return;
                    }
                    // Reached only when the task runs against a target that is not a ZMActivity;
                    // the result is then reported and dropped.
                    ErrorReporter.report(TAG + ": onRequestPermissionsResult");
                }
            });
        } else {
            // Other hosts handle the result at once on this instance.
            handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These defaults apply when the fragment has no arguments: no profile row and request code
        // 0.
        boolean showViewProfile = false;
        int requestCode = 0;
        // parse arg
        Bundle bundle = getArguments();
        if (bundle != null) {
            buddyInfo = (ZmBuddyMetaInfo) bundle.getSerializable(ARG_ADDR_BOOK_ITEM);
            requestCode = bundle.getInt(ARG_REQUEST_CODE);
            showViewProfile = bundle.getBoolean(ARG_SHOW_VIEW_PROFILE);
            needToJumpSms = bundle.getBoolean(ARG_NEED_TO_JUMP_SMS);
        }

        // The adapter must exist before setupMenuItems, which fills it, and before it is attached
        // to menuList below.
        menuAdapter = new MenuAdapter(getActivity(), requestCode);

        menuList = view.findViewById(R.id.menu_list);
        subMenuList = view.findViewById(R.id.sub_menu_list);

        contentLayout = view.findViewById(R.id.content_layout);
        // In landscape the content is capped at half the display width, e.g. a 2400 px wide
        // display gives a 1200 px maximum.
        if (getContext() != null && DisplayUtils.isLandscape(getContext())) {
            contentLayout.setMaxWidth(DisplayUtils.getDisplayWidth(getContext()) / 2);
        }
        // Besides filling the rows, this may replace buddyInfo and sets extraInfoView, which is
        // read further down.
        setupMenuItems();

        menuList.setLayoutManager(new LinearLayoutManager(getContext()));
        menuList.setAdapter(menuAdapter);

        // The secondary list needs both a messenger and a contact; otherwise it is hidden and its
        // height counts as zero in the layout pass below.
        if (ZmPTApp.getInstance().getCommonApp().hasMessenger() && buddyInfo != null) {
            subMenuList.setLayoutManager(new LinearLayoutManager(getContext()));
            subMenuAdapter = new BaseListAdapter2<ChatAppInfo2>(getContext()) {
                @NonNull
                @Override
                public String getItemText(@Nullable Object itemData) {
                    return AvatarUtils.getMenuText(ZoomMessengerHolder.getInstance(), itemData);
                }
            };
            subMenuAdapter.setOnRecyclerViewListener(new ListDataAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    // The sheet is dismissed before the action runs, so the profile screen opens
                    // with the sheet already gone.
                    dismiss();

                    ChatAppInfo2 info = subMenuAdapter.getItem(position);
                    // 6: view profile
                    if (info != null && info.getAction() == 6) {
                        if (buddyInfo != null) {
                            Fragment parentFragment = getParentFragment();
                            IContactsService contactsService = ServiceLocator2.getInstance().getService(IContactsService.class);
                            if (contactsService != null) {
                                // The profile is shown from the parent fragment when there is one,
                                // so results go to that fragment rather than to this sheet.
                                contactsService.showAddrBookItemDetails(parentFragment == null ? PhoneLabelActionSheetFragment.this : parentFragment,
                                        buddyInfo.getJid(), buddyInfo, false, 106, null);
                            }
                        }
                    }
                }

                @Override
                public boolean onItemLongClick(View view, int position) {
                    return false;
                }
            });

            if (showViewProfile) {
                subMenuAdapter.add(new ChatAppInfo2(getContext().getString(R.string.zm_sip_view_profile_94136), 6));
            }

            // Only the View Profile entry is ever added here, so the secondary list is visible
            // only when showViewProfile was set.
            if (subMenuAdapter.getItemCount() > 0) {
                subMenuList.setAdapter(subMenuAdapter);
            } else {
                subMenuList.setVisibility(View.GONE);
            }
        } else {
            subMenuList.setVisibility(View.GONE);
        }

        dialogView = view.findViewById(R.id.dialog_view);
        dialogView.setOnClickListener(this);

        cancelButton = view.findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);

        extraInfoSlot = view.findViewById(R.id.extra_info_slot);

        // Both lists get rounded corners of 16 dp converted to pixels for the current density.
        DisplayUtils.setCornerRadius(menuList, DisplayUtils.dip2px(getContext(), 16.0f));
        DisplayUtils.setCornerRadius(subMenuList, DisplayUtils.dip2px(getContext(), 16.0f));

        if (getContext() != null) {
            // Only the phone list gets dividers; the secondary list has none.
            DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            decoration.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
            menuList.addItemDecoration(decoration);
        }

        // The title view fills the slot's width and wraps its height. Without one, the slot is
        // GONE and adds no height below.
        if (extraInfoView != null) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            extraInfoSlot.setVisibility(View.VISIBLE);
            extraInfoSlot.addView(extraInfoView, layoutParams);
        } else {
            extraInfoSlot.setVisibility(View.GONE);
        }

        // The listener removes itself first, so the height check runs once, after the first
        // layout, when measured sizes are available.
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // A null context means the fragment has been detached, so nothing is measured.
                if (getContext() == null) {
                    return;
                }
                ViewGroup.MarginLayoutParams menuListLayoutParams = (ViewGroup.MarginLayoutParams) menuList.getLayoutParams();
                ViewGroup.MarginLayoutParams subMenuListLayoutParams = (ViewGroup.MarginLayoutParams) subMenuList.getLayoutParams();
                ViewGroup.MarginLayoutParams cancelButtonLayoutParams = (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
                ViewGroup.MarginLayoutParams extraInfoSlotLayoutParams = (ViewGroup.MarginLayoutParams) extraInfoSlot.getLayoutParams();

                int screenHeight = DisplayUtils.getDisplayHeight(getContext());
                int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
                // Each block's height is its measured height plus its top and bottom margins, or 0
                // when it is GONE.
                int extraInfoHeight = extraInfoSlot.getVisibility() != View.GONE ?
                        extraInfoSlot.getMeasuredHeight() + extraInfoSlotLayoutParams.topMargin + extraInfoSlotLayoutParams.bottomMargin : 0;
                int cancelButtonHeight = cancelButton.getVisibility() != View.GONE ?
                        cancelButton.getMeasuredHeight() + cancelButtonLayoutParams.topMargin + cancelButtonLayoutParams.bottomMargin : 0;
                int menuListHeight = menuList.getVisibility() != View.GONE ?
                        menuList.getMeasuredHeight() + menuListLayoutParams.topMargin + menuListLayoutParams.bottomMargin : 0;
                int subMenuListHeight = subMenuList.getVisibility() != View.GONE ?
                        subMenuList.getMeasuredHeight() + subMenuListLayoutParams.topMargin + subMenuListLayoutParams.bottomMargin : 0;

                if (menuList != null) {
                    // The room left for the phone list is the display height minus the status bar,
                    // title, cancel button, secondary list and a 24 dp gap.
                    int maxListHeight =
                            screenHeight -
                                    statusBarHeight -
                                    extraInfoHeight -
                                    cancelButtonHeight -
                                    subMenuListHeight -
                                    DisplayUtils.dip2px(getContext(), 24.0f);
                    // Only an overflowing list is limited. E.g. with 1000 px of room, a list
                    // needing 1200 px is limited, while one needing 900 px is left alone.
                    if (maxListHeight < menuListHeight) {
                        float minHeight = getResources().getDimension(R.dimen.zm_action_sheet_menu_min_height);
                        // The row count is the room divided by the minimum row height, rounded
                        // down to a value ending in .5. With 1000 px and 150 px rows, 6.67 - 0.5 =
                        // 6.17, which floors to 6, giving 6.5. A result under 1, e.g. 1.2 rows
                        // giving 0.5, or negative room, becomes 1.
                        float maxCount = (float) Math.max(Math.floor(maxListHeight / minHeight - 0.5) + 0.5, 1);
                        menuList.setMenuCount(maxCount);
                    }
                }
            }
        });
    }

    @Override
    public void updateUIElement() {
    }

    /**
     * Rebuilds the rows in a fixed order: the internal SIP number; then the cloud PBX extension
     * and direct numbers, or else a fallback internal number; then labelled phone numbers. It also
     * builds the title view. It returns early, leaving the adapter empty, when the contact is
     * missing or its extended info is not a ZmBuddyExtendInfo.
     */
    public void setupMenuItems() {
        if (buddyInfo == null) return;
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        // When the messenger knows the JID, buddyInfo becomes a fresh copy built from that buddy.
        // The web-search flag and the contact from the passed-in info are carried over, since the
        // rebuilt copy is made only from the buddy.
        if (zoomMessenger != null) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(buddyInfo.getJid());
            if (buddy != null) {
                ZmBuddyMetaInfo originInfo = buddyInfo;
                buddyInfo = ZmBuddyMetaInfo.fromZoomBuddy(buddy, ZoomMessengerHolder.getInstance());
                // If the rebuild fails, the method stops with no title and no rows.
                if (buddyInfo == null) return;
                if (originInfo.isFromWebSearch()) {
                    buddyInfo.setIsFromWebSearch(true);
                }
                if (buddyInfo != null) {
                    buddyInfo.setContact(originInfo.getContact());
                }
            }
        }

        Bundle args = getArguments();
        int requestCode = 0;
        if (args != null) {
            requestCode = args.getInt(ARG_REQUEST_CODE, 0);
        }
        ZmBuddyMetaInfo finalBuddyInfo = buddyInfo;
        if (finalBuddyInfo != null) {
            String name = finalBuddyInfo.getScreenName();
            Context context = getContext();
            if (context != null) {
                // The title string depends on the request code: SMS, fax, 110, or else the default
                // text. The contact's screen name is formatted into it.
                int res = requestCode == REQUEST_SMS ? R.string.zm_sip_send_message_to_117773 :
                        requestCode == REQUEST_FAX ? R.string.zm_pbx_fax_new_fax_send_to_644913 :
                                requestCode == 110 ? R.string.zm_pbx_call_forward_to_contacts_pick_dialog_title_356266 :
                                        R.string.zm_lbl_auto_connect_audio_call_me_with_number_92027;
                String contentMessage = getString(res, name);
                extraInfoView = DialogFactory.createTitleView(context, null, contentMessage);
            }
        }

        // setup our dataList
        List<MenuItem2> data = new ArrayList<>();
        IBuddyExtendInfo extendInfo = finalBuddyInfo.getBuddyExtendInfo();
        // Without the extended info type no rows are set, though the title view may already have
        // been built.
        if (!(extendInfo instanceof ZmBuddyExtendInfo))
            return;
        ZmBuddyExtendInfo info = (ZmBuddyExtendInfo) extendInfo;
        // Callability gates the internal number, extension and fallback rows; labelled phone
        // numbers are added whether or not the contact is callable.
        boolean flag = isContactCallable();
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        // The internal SIP row needs the main service present, SIP phone enabled, a callable
        // contact and a non-empty SIP number.
        if (mainService != null && mainService.isSipPhoneEnabled() && flag) {
            String number = info.getSipPhoneNumber();
            if (!StringUtils.isEmpty(number)) {
                MenuItem2 item = new MenuItem2();
                item.title = getString(R.string.zm_lbl_internal_number_14480);
                item.number = number;
                item.clickListener = new MenuItem2.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick2(MenuItem2 item) {
                        if (!StringUtils.isEmpty(item.number)) {
                            dialNumber(item.number);
                        }
                    }
                };
                data.add(item);
            }
        }

        ContactCloudSIP cloudSIP = info.getICloudSIPCallNumber();
        // The direct number rows below do not depend on callability or on the request code. The
        // else branch is tried only when cloud PBX is off or the contact has no cloud SIP number.
        if (CmmSIPCallManager.getInstance().isCloudPbxEnabled() && cloudSIP != null) {
            String number = info.getExtensionNumber();
            // The extension is left out for SMS and fax requests, since those forward a number
            // rather than call it.
            if (!StringUtils.isEmpty(number) && (requestCode != REQUEST_SMS && requestCode != REQUEST_FAX) && flag) {
                MenuItem2 item = new MenuItem2();
                item.title = getString(R.string.zm_title_extension_35373);
                item.number = number;
                item.clickListener = new MenuItem2.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick2(MenuItem2 item) {
                        callNumber(item.number);
                    }
                };
                data.add(item);
            }
            List<String> dids = cloudSIP.getFormattedDirectNumber();
            if (!CollectionUtils.isEmpty(dids)) {
                // Each direct number gets its own row with the same title. On tap the number is
                // formatted again before dialing.
                for (final String did : dids) {
                    MenuItem2 item = new MenuItem2();
                    item.title = getString(R.string.zm_title_direct_number_31439);
                    item.number = did;
                    item.clickListener = new MenuItem2.OnMenuItemClickListener() {
                        @Override
                        public void onItemClick2(MenuItem2 item) {
                            if (!StringUtils.isEmpty(item.number)) {
                                dialNumber(PhoneNumberFormatter.formatNumber(item.number));
                            }
                        }
                    };
                    data.add(item);
                }
            }
        } else if (CmmSIPCallManager.getInstance().isSipCallEnabled() && !CmmSIPCallManager.getInstance().isSipReady()
                && flag && info.isSIPAccount()) {
            MenuItem2 item = new MenuItem2();
            item.title = getString(R.string.zm_lbl_internal_number_14480);
            item.number = info.getSipPhoneNumber();
            item.clickListener = new MenuItem2.OnMenuItemClickListener() {
                @Override
                public void onItemClick2(MenuItem2 item) {
                    callBuddySip();
                }
            };
            data.add(item);
        }

        List<AdditionalNumber> numbers = info.getLabelledPhoneNumbers(false);
        if (!CollectionUtils.isEmpty(numbers)) {
            // The title for unlabelled numbers depends on the first entry. If the first label is
            // empty, every unlabelled row gets the web phone string; otherwise unlabelled rows get
            // the others string. Rows with a label show that label.
            boolean labelEmpty = StringUtils.isEmpty(numbers.get(0).getLabel());
            for (final AdditionalNumber number : numbers) {
                // Entries with an empty number get no row.
                if (StringUtils.isEmpty(number.getPhoneNumber())) continue;
                MenuItem2 item = new MenuItem2();
                item.title = StringUtils.isEmpty(number.getLabel()) ? getString(labelEmpty ? R.string.zm_lbl_web_phone_number_124795 : R.string.zm_lbl_others_phone_number_124795) : number.getLabel();
                item.number = number.getPhoneNumber();
                item.clickListener = new MenuItem2.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick2(MenuItem2 item) {
                        // Labelled numbers go through onPhoneNumberSelected, which may dial in the
                        // app, open the system dialer, or open messaging.
                        onPhoneNumberSelected(item.number);
                    }
                };
                data.add(item);
            }
        }
        Logger2.info(TAG, "data.size", data.size() + "");

        // setItems replaces the list without notifying the adapter. The rows show because this
        // runs before onViewCreated attaches the adapter to menuList.
        menuAdapter.setItems(data);

    }

    /**
     * Dials the contact's SIP number, read when tapped; nothing happens without a contact or the
     * expected extended info type.
     */
    public void callBuddySip() {
        if (buddyInfo != null) {
            IBuddyExtendInfo extendInfo = buddyInfo.getBuddyExtendInfo();
            if (extendInfo instanceof ZmBuddyExtendInfo) {
                ZmBuddyExtendInfo info = (ZmBuddyExtendInfo) extendInfo;
                dialNumber(info.getSipPhoneNumber());
            }
        }
    }

    /**
     * Same path as dialNumber: the network check first, then routeCall.
     */
    public void callNumber(@Nullable String number) {
        dialNumber(number);
    }

    private void showNetworkError() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return;
        }
        SimpleMessageDialog.newInstance(getString(R.string.zm_sip_error_network_unavailable_99728), false)
                .show(fragmentActivity.getSupportFragmentManager(), SimpleMessageDialog.class.getName());
    }

    /**
     * An empty number is ignored. With no data network, an error dialog is shown and nothing is
     * routed.
     */
    public void dialNumber(@Nullable String number) {
        if (!StringUtils.isEmpty(number)) {
            if (!NetworkUtil.hasDataNetwork(getContext())) {
                showNetworkError();
                return;
            }

            if (!StringUtils.isEmpty(number)) {
                routeCall(number);
            }
        }
    }

    /**
     * True when the contact is in the user's contacts, or when it has a cloud SIP number and is in
     * the same account or a linked organization. False without a contact, a messenger or the
     * expected extended info type.
     */
    public boolean isContactCallable() {
        if (buddyInfo == null) return false;
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        if (zoomMessenger == null) return false;
        IBuddyExtendInfo extendInfo = buddyInfo.getBuddyExtendInfo();
        if (!(extendInfo instanceof ZmBuddyExtendInfo)) return false;
        ZmBuddyExtendInfo info = (ZmBuddyExtendInfo) extendInfo;

        return zoomMessenger.isMyContact(buddyInfo.getJid())
                || (info.getICloudSIPCallNumber() != null && (info.isReallySameAccountContact() || info.isInLinkedOrg()));
    }

    /**
     * Does nothing unless the call manager allows starting a call and the call conditions are
     * confirmed, so a number kept during a permission request is checked again when it is
     * re-routed.
     */
    private void routeCall(@Nullable String number) {
        CmmSIPCallManager callManager = CmmSIPCallManager.getInstance();
        if (!callManager.canStartCall(getContext())) return;
        if (callManager.confirmCallConditions(getContext())) {
            if (!StringUtils.isEmpty(number)) {
                Bundle args = getArguments();
                int requestCode = 0;
                if (args != null) {
                    requestCode = args.getInt(ARG_REQUEST_CODE, 0);
                }
                // Request code 1090 opens phone search with the number and name. It opens inside
                // the parent when on a tablet whose parent is a TabletResultHost, otherwise from
                // the activity.
                if (requestCode == 1090) {
                    Fragment parentFragment = getParentFragment();
                    if (ZmDeviceUtils.isTabletNew(getContext()) && parentFragment instanceof TabletResultHost) {
                        if (buddyInfo != null) {
                            PhoneSearchFragment.showInTablet((TabletResultHost) parentFragment, number, buddyInfo.getScreenName());
                        }
                    } else if (buddyInfo != null) {
                        PhoneSearchFragment.show(getActivity(), number, buddyInfo.getScreenName());
                    }
                } else if (requestCode == 109 || requestCode == 121) {
                    Fragment parentFragment = getParentFragment();
                    if (ZmDeviceUtils.isTabletNew(getContext()) && parentFragment instanceof TabletResultHost) {
                        if (buddyInfo != null) {
                            PBXDirectorySearchFragment.showInTablet((TabletResultHost) parentFragment, number, buddyInfo.getScreenName());
                        }
                    } else if (buddyInfo != null) {
                        PBXDirectorySearchFragment.show(getActivity(), number, buddyInfo.getScreenName());
                    }
                } else if (requestCode == 77) {
                    if (TextUtils.isEmpty(number)) {
                        return;
                    }

                    Fragment parentFragment = getParentFragment();
                    if (parentFragment instanceof SipDialKeyboardFragment) {
                        if (buddyInfo != null) {
                            ((SipDialKeyboardFragment) parentFragment).onPickNumber(number, buddyInfo.getScreenName());
                        }
                    }
                    dismissAllowingStateLoss();
                } else if (requestCode == 110) {
                    if (buddyInfo == null) return;
                    Fragment parentFragment = getParentFragment();
                    if (ZmDeviceUtils.isTabletNew(getContext()) && parentFragment instanceof TabletResultHost) {
                        PBXDirectorySearchFragment.showForwardInTablet((TabletResultHost) parentFragment, number, buddyInfo);
                    } else {
                        PBXDirectorySearchFragment.showForward(getActivity(), number, buddyInfo);
                    }
                } else if (requestCode == REQUEST_SMS || requestCode == REQUEST_FAX) {
                    forwardToContact(number);
                } else {
                    if (getActivity() == null) {
                        return;
                    }

                    // request call permission
                    if (!(getActivity() instanceof ZMActivity)) {
                        ErrorReporter.report(new ClassCastException(TAG + "-> callSip: " + getActivity()));
                        return;
                    }
                    String[] permissions = ZmPermissionUIUtils.getCallPermissionsToRequest((ZMActivity) getActivity());
                    if (permissions.length > 0) {
                        pendingSipNumber = number;
                        requestPermissionsCompat(permissions, REQUEST_CALL_PERMISSION);
                    } else {
                        if (buddyInfo != null) {
                            callManager.startCallWithNumber(number, buddyInfo.getScreenName());
                        }
                        // The sheet is dismissed only after a call starts; while permissions are
                        // being requested it stays open.
                        dismiss();
                    }
                }
            }
        }
    }

    /**
     * Skipped when detached; the result arrives later through onRequestPermissionsResult.
     */
    public void requestPermissionsCompat(String[] permissions, int requestCode) {
        if (getActivity() == null) {
            return;
        }
        PermissionRequester.requestPermissions(this, permissions, requestCode);
    }

    /**
     * The first denied permission ends handling. A dialog about the missing access is shown only
     * when the system offers no rationale for that permission. Only when all are granted and the
     * code is the call permission code is the pending number routed again and then cleared.
     */
    public void handlePermissionResult(int requestCode, @Nullable String[] permissions, @Nullable int[] grantResults) {
        if (permissions == null || grantResults == null) return;
        // Permissions and results are read in pairs at the same index.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                String permission = permissions[i];
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // shouldShowRequestPermissionRationale 可以检测是否勾选了不再询问
                boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
                if (!showRationale) {
                    PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permission);
                }
                return;
            }
        }
        if (requestCode == REQUEST_CALL_PERMISSION) {
            if (pendingSipNumber != null) {
                routeCall(pendingSipNumber);
            }
            pendingSipNumber = null;
        }
    }

    public void onPhoneNumberSelected(@Nullable String number) {
        // pick a phone number
        if (buddyInfo != null && getActivity() != null) {
            // nFormat is 1 when the system dialer or a native call is preferred, otherwise 0. E.g.
            // SIP ready but native calls preferred gives 1, so the system dialer opens.
            int nFormat = PhoneNumberFormatter.prefersSystemDialer() || CmmSIPCallManager.getInstance().isNativeCallPreferred() ? 1 : 0;
            if (!needToJumpSms) {
                // In-app dialing needs SIP ready and no preference for native calls; every other
                // case hands the formatted number to the system dialer.
                if (CmmSIPCallManager.getInstance().isSipReady() && nFormat == 0) {
                    dialNumber(number);
                } else {
                    ZmMimeTypeUtils.startDialer(getContext(), PhoneNumberFormatter.formatNumber(number));
                }
            } else {
                // In messaging mode, the SMS feature opens the SMS screen for the number;
                // otherwise the generic send-message screen opens with the number as its only
                // recipient.
                if (FeatureToggle.isSmsEnabled()) {
                    openSmsActivity(number);
                } else {
                    FragmentActivity fragmentActivity = getActivity();
                    if (fragmentActivity != null) {
                        ZMSendMessageFragment.show(fragmentActivity,
                                getFragmentManager(),
                                null, new String[]{number},
                                null, null,
                                null, null, null, 2);
                    }
                }
            }
        }
    }

    /**
     * An empty number returns without dismissing. Otherwise a parent that is a
     * ContactSelectionListener gets the number and contact, and the sheet is dismissed either way.
     */
    private void forwardToContact(String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        Fragment parent = getParentFragment();
        if (parent instanceof ContactSelectionListener) {
            PBXMessageContact pbxMessageContact = new PBXMessageContact(number, buddyInfo);
            ((ContactSelectionListener) parent).onContactSelected(pbxMessageContact, true);
        }
        dismissAllowingStateLoss();
    }

    private void openSmsActivity(String phoneNumber) {
        if (getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException(TAG + "-> showSMSActivity: " + getActivity()));
            return;
        }

        // The single number is wrapped in a mutable ArrayList for the SMS screen.
        ArrayList<String> phoneNumbers = new ArrayList<>(Collections.singletonList(phoneNumber));
        PBXSMSActivity.showAsToNumbers((ZMActivity) getActivity(), phoneNumbers);
    }

    /**
     * One row: its title, the number shown under it, and the action to run. The listener receives
     * the row itself, so actions read item.number instead of capturing it.
     */
    public static class MenuItem2 {

        public interface OnMenuItemClickListener {
            void onItemClick2(MenuItem2 item);
        }

        String title;
        String number;
        OnMenuItemClickListener clickListener;

        @NonNull
        @Override
        public String toString() {
            return title + " " + number;
        }
    }

    /**
     * Looks up the text, icon and description views once per row view. Any of them may be null,
     * and the adapter checks each before use.
     */
    public static class MenuViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private final ImageView iconView;
        private final TextView descView;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.menu_text);
            iconView = itemView.findViewById(R.id.menu_icon);
            descView = itemView.findViewById(R.id.menu_desc);
        }
    }

    /**
     * Keeps its own copy of the rows. Its request code only decides whether rows show the default
     * icon.
     */
    public static class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {
        @NonNull
        List<MenuItem2> items = new ArrayList<>();
        private Context context;
        private int requestCode;

        public MenuAdapter(Context context, int requestCode) {
            this.context = context;
            this.requestCode = requestCode;
        }

        @NonNull
        @Override
        public MenuViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Rows are inflated with the context given at construction, which onViewCreated passes
            // as the activity.
            return new MenuViewHolder(LayoutInflater.from(context).inflate(R.layout.zm_context_menu_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MenuViewHolder viewHolder, int i) {
            MenuItem2 item = items.get(i);
            if (viewHolder.textView != null) {
                viewHolder.textView.setText(item.title);
            }
            if (viewHolder.iconView != null) {
                // SMS, fax and code 110 rows show no icon; every other request code shows the
                // default icon.
                if (requestCode == REQUEST_SMS || requestCode == REQUEST_FAX || requestCode == 110) {
                    viewHolder.iconView.setImageDrawable(null);
                } else {
                    viewHolder.iconView.setImageResource(BaseMenuItem.DEFAULT_ICON);
                }
            }
            if (viewHolder.descView != null) {
                // A non-empty number is shown under the title, with a spoken form for
                // accessibility; an empty one hides the description.
                if (!StringUtils.isEmpty(item.number)) {
                    viewHolder.descView.setVisibility(View.VISIBLE);
                    viewHolder.descView.setText(item.number);
                    viewHolder.descView.setContentDescription(AccessibilityUtils2.toSpokenNumber(item.number));
                } else {
                    viewHolder.descView.setVisibility(View.GONE);
                }
            }
            // A new click listener is set on each bind, bound to that position's row, so recycled
            // views never run an old row's action.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.clickListener != null) {
                        item.clickListener.onItemClick2(item);
                    }
                }
            });
        }

        /**
         * Clears before copying, so null leaves the adapter empty.
         */
        public void setItems(@Nullable List<MenuItem2> data) {
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // IDs are just positions, so a row's ID changes when rows before it change.
            return position;
        }
    }
}
