/*
 * Builds the in-meeting info bottom sheet. It fills rows for topic, meeting ID, host, passcode,
 * invite link, event page and participant ID, plus encryption, identity-sharing, data-center and
 * older-client rows. onViewCreated binds the views into fields, fills the static rows, wires the
 * listeners and ends by calling refreshEncryptionInfo and refreshAuthInfo. onResume and the
 * meeting-event callbacks rerun the refresh methods; each refresh method first checks its view
 * fields for null, so it does nothing before the views are bound. Subclasses supply the tap and
 * copy actions through the abstract hooks.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;


import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.view.SecuritySettingsOverviewSheet;

import java.util.ArrayList;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.bo.IZmBOService;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfContext2;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfMeetingOptions;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.FlagProvider;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingConfigHelper;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.TextLinkUtil;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

/**
 * Abstract sheet whose long-click listener role serves the invite-link text; subclasses decide
 * what the action, exceptions, verify and copy-URL taps do.
 */
public abstract class ZmBaseInMeetingInfoBottomSheet extends ZMBaseBottomSheetFragment implements View.OnLongClickListener {
    /**
     * Log tag used by refreshEncExceptionInfo; refreshLowVersionClientInfo logs under the same
     * text written out as a literal.
     */
    private static final String TAG = "ZmBaseInMeetingInfoBottomSheet";

    /**
     * Encryption row: shown for end-to-end meetings and for algorithm value 2, hidden otherwise by
     * refreshEncryptionInfo.
     */
    @Nullable
    private View e2eContainer;
    /**
     * Label set to the post-quantum E2E, plain E2E or normal encryption string by
     * refreshEncryptionInfo.
     */
    @Nullable
    private TextView encryptionTypeText;
    /**
     * Shows the plural count of unencrypted exceptions; hidden and cleared when the count is zero.
     */
    @Nullable
    private TextView encryptionExceptionsText;
    /**
     * Link to the security settings overview sheet, visible only while canManageSecurity returns
     * true.
     */
    @Nullable
    private TextView securitySettingOverviewText;
    /**
     * Shows the plural count of mesh participants without signatures; tapping it ends in
     * onActionClick.
     */
    @Nullable
    private TextView lowVersionClientsText;

    /**
     * Hidden in onViewCreated and shown again only for end-to-end meetings; tapping it calls
     * onVerifyClick.
     */
    @Nullable
    private View e2eVerifyBtn;
    /**
     * Visible only for post-quantum protected E2E meetings; opens the context's learn-more link.
     */
    @Nullable 
    private View e2eLearnMoreBtn;

    /**
     * Identity-sharing row; it and its two children are hidden together whenever the account
     * feature is off or no context exists.
     */
    @Nullable
    private View authContainer;
    @Nullable
    private TextView authTypeText;
    /**
     * Its label, content description and click action are swapped by refreshAuthInfo between an
     * enable link and an authenticate button.
     */
    @Nullable
    private TextView authVerifyBtn;
    /**
     * Data-center line; refreshDataCenterInfo either sets its text or hides it.
     */
    @Nullable
    private TextView dataCenterText;

    /**
     * The view argument is ignored; every tap routed here ends in onActionClick.
     */
    private void handleClick(View view) {
        onActionClick();
    }

    /** The meeting core's options of the main meeting (IdP, encryption, data center). */
    @NonNull
    private static ConfMeetingOptions meetingOptions() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions();
    }

    /**
     * Main conference instance passed as the target of every meetingOptions() query and action in
     * this class.
     */
    @NonNull
    private static ConfInstInfo mainConfInst() {
        return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo();
    }

    /**
     * Checks run in this order: no conference status gives false; a webinar gives false even for a
     * host; host or co-host gives true; otherwise breakout-room moderator status decides, and
     * false when that service is not registered.
     */
    private boolean canManageSecurity() {
        IDefaultConfStatus confStatusObj = ConfContext2.getInstance().getDefaultConfStatus();
        if (null == confStatusObj) {
            return false;
        }
        if (BOConfigHelper.isWebinar()) {
            return false;
        }
        if (confStatusObj.isHostCoHost()) {
            return true;
        }
        IZmBOService zmBOService = ServiceLocator2.getInstance().getService(IZmBOService.class);
        if (zmBOService != null) {
            return zmBOService.isBOModerator();
        }
        return false;
    }

    /**
     * Static bridge used by the low-version-clients lambda to reach the private handleClick.
     */
    public static void handleClickStatic(ZmBaseInMeetingInfoBottomSheet infoSheet, View v) {
        infoSheet.handleClick(v);
    }

    /**
     * Called for taps on the low-version-clients row, via handleClickStatic and handleClick.
     */
    public abstract void onActionClick();

    /**
     * Called when the unencrypted-exceptions row is tapped.
     */
    public abstract void onExceptionsClick();

    /**
     * Called when the end-to-end verify button is tapped.
     */
    public abstract void onVerifyClick();

    /**
     * Called from onLongClick with true; its result becomes the long-click return value, so true
     * marks the long press as consumed.
     */
    public abstract boolean copyMeetingUrl(boolean fromLongClick);

    /** The meeting status changed, and with it who may manage the meeting's security. */
    public void onMeetingStatusChange() {
        updateSecurityOverview();
    }

    /** The meeting's info changed: the data center and encryption rows are read again. */
    public void onMeetingInfoUpdate() {
        refreshDataCenterInfo();
        refreshEncryptionInfo();
    }

    /**
     * Role changes go through updateSecurityOverview, which also closes an open overview sheet
     * when the rights are lost.
     */
    public void onHostChange() {
        updateSecurityOverview();
    }

    public void onCoHostChange() {
        updateSecurityOverview();
    }

    /** A user's status changed; unlike a role change it leaves an open overview sheet open. */
    public void onUserStatusChange() {
        updateSecurityOverviewIfShown();
    }

    /**
     * Re-evaluates canManageSecurity; 8 and 0 are the View.GONE and View.VISIBLE constants. On
     * losing rights it both hides the link and dismisses the overview sheet, so the user is not
     * left inside settings they may no longer manage.
     */
    public void updateSecurityOverview() {
        if (!canManageSecurity()) {
            TextView textView = securitySettingOverviewText;
            if (textView != null) {
                textView.setVisibility(8);
            }

            ZMActivity activity = (ZMActivity) getActivity();
            if (activity != null) {
                // Asks the activity's fragment manager to dismiss the sheet tagged
                // "SecuritySettingsOverview"; skipped when the fragment is detached and
                // getActivity returns null.
                dismiss(activity.getSupportFragmentManager(), "SecuritySettingsOverview");
            }
        } else {
            TextView textView = securitySettingOverviewText;
            if (textView != null) {
                textView.setVisibility(0);
            }
        }
    }

    /**
     * Same hiding and dismissal as the no-rights branch of updateSecurityOverview, but without
     * checking rights first.
     */
    public void hideSecurityOverview() {
        TextView textView = securitySettingOverviewText;
        if (textView != null) {
            textView.setVisibility(8);
        }

        ZMActivity activity = (ZMActivity) getActivity();
        if (activity != null) {
            dismiss(activity.getSupportFragmentManager(), "SecuritySettingsOverview");
        }
    }

    /**
     * Only toggles the link's visibility and never dismisses an open sheet. It returns early,
     * leaving the link as it was, while the own user is not yet in the user list.
     */
    public void updateSecurityOverviewIfShown() {
        if (ConfContext2.getInstance().getUserList().getMyself() == null) {
            return;
        }
        if (canManageSecurity()) {
            TextView textView = securitySettingOverviewText;
            if (textView != null) {
                textView.setVisibility(0);
            }
        } else {
            TextView textView = securitySettingOverviewText;
            if (textView != null) {
                textView.setVisibility(8);
            }
        }
    }

    /**
     * Shows one of three states. The account feature off hides the whole row. Sharing off, or no
     * own user, shows the "off" label with an enable link to the user settings page. When IdP
     * authentication is not required or the user already shares identity, it shows "on" with the
     * button hidden; otherwise it shows "off" with an authenticate button.
     */
    public void refreshAuthInfo() {
        if (this.authContainer == null || authTypeText == null || authVerifyBtn == null) {
            return;
        }
        final IDefaultConfContext context =
                ConfContext2.getInstance().getDefaultConfContext();
        if (context == null) {
            this.authContainer.setVisibility(View.GONE);
            authTypeText.setVisibility(View.GONE);
            authVerifyBtn.setVisibility(View.GONE);
            return;
        }
        if (!context.isMyAccountShareIdpEnabled()) {
            this.authContainer.setVisibility(View.GONE);
            authTypeText.setVisibility(View.GONE);
            authVerifyBtn.setVisibility(View.GONE);
            return;
        }

        // All three views are made visible first; the branches below only change texts, listeners,
        // or hide the button again.
        this.authContainer.setVisibility(View.VISIBLE);
        authTypeText.setVisibility(View.VISIBLE);
        authVerifyBtn.setVisibility(View.VISIBLE);

        CmmUser cmmUser =
                ConfContext2.getInstance().getUserList().getMyself();
        // A null own user also lands here, so cmmUser is non-null in the code after this branch.
        if (!context.isShareMyIdpEnabled() || cmmUser == null) {
            authTypeText.setText(R.string.zm_switch_off_186458);
            authVerifyBtn.setText(R.string.zm_idp_info_enable_460172);
            authVerifyBtn.setContentDescription(
                    getString(R.string.zm_accessibility_link_99842,
                            getString(R.string.zm_idp_info_enable_460172)));
            // The listener is replaced on every refresh, so the button's action always matches the
            // state last computed.
            authVerifyBtn.setOnClickListener((v) -> {
                AppSettingsOpener.openUrl(
                        getActivity(), context.getUserSettingLink());
            });
            return;
        }

        // Either IdP authentication is not required or this user already shares identity; both
        // count as "on".
        if (!BOConfigHelper.isIdpAuthenticationEnabled() || cmmUser.isIdpIdentitySharing()) {
            authTypeText.setText(R.string.zm_switch_on_186458);
            // The text is cleared as well as hidden, so a later refresh starts from an empty
            // label.
            authVerifyBtn.setText("");
            authVerifyBtn.setVisibility(View.GONE);
            return;
        }

        authTypeText.setText(R.string.zm_switch_off_186458);
        authVerifyBtn.setText(R.string.zm_btn_authenticate_291884);
        authVerifyBtn.setContentDescription(
                getString(R.string.zm_accessibility_link_99842,
                        getString(R.string.zm_btn_authenticate_291884)));
        authVerifyBtn.setOnClickListener((v) -> {
            meetingOptions().authenticateMyIdp(mainConfInst());
        });
    }

    /**
     * The E2E check comes before the algorithm check, so an E2E meeting never gets the normal
     * label. Algorithm value 2 shows the normal label, hides verify and refreshes the exception
     * count. Any other value hides the whole row. It returns without change until all four views
     * are bound and a context exists.
     */
    public void refreshEncryptionInfo() {
        IDefaultConfContext contextObj = ConfContext2.getInstance().getDefaultConfContext();
        if (contextObj == null
                || encryptionTypeText == null
                || e2eVerifyBtn == null
                || e2eContainer == null
                || e2eLearnMoreBtn == null) {
            return;
        }
        int algorithm = contextObj.getConfEncryptionAlg();
        if (contextObj.isE2EEncMeeting()) {
            e2eContainer.setVisibility(View.VISIBLE);
            e2eVerifyBtn.setVisibility(View.VISIBLE);
            // Post-quantum protection picks the label and is the only case that shows the
            // learn-more button.
            boolean isPqcEnable = meetingOptions().isE2EMeetingPQCProtected(mainConfInst());
            if (isPqcEnable) {
                this.encryptionTypeText.setText(R.string.zm_encryption_enabled_pqe2e_label_700545);
                e2eLearnMoreBtn.setVisibility(View.VISIBLE);
            } else {
                this.encryptionTypeText.setText(R.string.zm_encryption_enabled_e2e_label_700545);
                e2eLearnMoreBtn.setVisibility(View.GONE);
            }
        } else if (algorithm == 2) {
            e2eContainer.setVisibility(View.VISIBLE);
            encryptionTypeText.setText(R.string.zm_encryption_enabled_normal_label_700545);
            e2eVerifyBtn.setVisibility(View.GONE);
            // The exception count is refreshed only in this branch; E2E meetings never call it
            // from here.
            refreshEncExceptionInfo();
        } else {
            e2eContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless the context exists, the unencrypted-data prompt is enabled and the view
     * is bound; in those cases the row keeps its earlier state, GONE after onViewCreated.
     */
    public void refreshEncExceptionInfo() {
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        if (context != null) {
            if (context.isUnencryptedDataPromptEnabled() && encryptionExceptionsText != null) {
                // The count is narrowed with an int cast because getQuantityString takes an int
                // quantity.
                int mOlderVersionClientNum = (int) meetingOptions().getUnencryptedExceptionCount(mainConfInst());
                Logger2.info(TAG, "refreshEncInfo() called, exceptionCount = " + mOlderVersionClientNum);
                if (mOlderVersionClientNum > 0) {
                    encryptionExceptionsText.setVisibility(View.VISIBLE);
                    // The count is passed twice: once to choose the plural form and once as the
                    // format argument, so 3 selects the plural form and shows "3".
                    encryptionExceptionsText.setText(getResources().getQuantityString(R.plurals.zm_encryption_exceptions_211920, mOlderVersionClientNum,
                            mOlderVersionClientNum));
                    // The listener is attached only while the count is positive, so hidden rows
                    // never get a new one.
                    encryptionExceptionsText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            onExceptionsClick();
                        }
                    });
                } else {
                    encryptionExceptionsText.setVisibility(View.GONE);
                    encryptionExceptionsText.setText("");
                }
            }
        }
    }

    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false because the sheet's base class places the returned view itself.
        return inflater.inflate(R.layout.zm_in_meeting_info_bottom_sheet, container, false);
    }

    @Override
    public boolean onLongClick(View view) {
        // When the stored flag is true, short-circuit evaluation skips copyMeetingUrl and returns
        // false, leaving the long press unconsumed.
        boolean disbaleCopyUrl = PreferenceUtil.readBooleanValue("disable_copy_url", false);
        return !disbaleCopyUrl && copyMeetingUrl(true);
    }

    /**
     * Rereads every dynamic row each time the sheet returns to the foreground.
     * refreshEncExceptionInfo runs on its own here because refreshEncryptionInfo calls it only for
     * algorithm value 2.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshDataCenterInfo();
        refreshEncExceptionInfo();
        refreshLowVersionClientInfo();
        refreshAuthInfo();
        refreshEncryptionInfo();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binds the views, fills the rows that need no conference context, then applies the
        // context-driven rules. The later visibility steps override the earlier ones, so their
        // order matters.
        super.onViewCreated(view, savedInstanceState);

        // Get views
        TextView txtMeetingTtitle = view.findViewById(R.id.txtMeetingTtitle);

        TextView txtMeetingIdTitle = view.findViewById(R.id.txtMeetingIdTitle);
        TextView txtMeetingIdContent = view.findViewById(R.id.txtMeetingIdContent);

        TextView txtHostTitle = view.findViewById(R.id.txtHostTitle);
        TextView txtHostContent = view.findViewById(R.id.txtHostContent);

        TextView txtPasswordContent = view.findViewById(R.id.txtPasswordContent);
        TextView txtInviteLinkContent = view.findViewById(R.id.txtInviteLinkContent);
        TextView txtEventPageContent = view.findViewById(R.id.txtEventPageContent);
        TextView txtParticipantIdContent = view.findViewById(R.id.txtParticipantIdContent);

        View meetingIdContainer = view.findViewById(R.id.meetingIdContainer);
        View passwordContainer = view.findViewById(R.id.passwordContainer);
        View inviteLinkContainer = view.findViewById(R.id.inviteLinkContainer);
        View eventPageContainer = view.findViewById(R.id.eventPageContainer);
        View participantIdContainer = view.findViewById(R.id.participantIdContainer);
        // The fields are assigned here; before this point every refresh method returns without
        // effect.
        e2eContainer = view.findViewById(R.id.e2eContainer);
        encryptionTypeText = view.findViewById(R.id.encryptionType);
        securitySettingOverviewText = view.findViewById(R.id.txtSecuritySettingOverview);
        encryptionExceptionsText = view.findViewById(R.id.encryptionExceptions);
        lowVersionClientsText = view.findViewById(R.id.lowVersionClients);
        e2eVerifyBtn = view.findViewById(R.id.e2eVerifyBtn);
        e2eLearnMoreBtn = view.findViewById(R.id.e2eLearnMoreBtn);
        authContainer = view.findViewById(R.id.authContainer);
        authTypeText = view.findViewById(R.id.authType);
        authVerifyBtn = view.findViewById(R.id.authVerifyBtn);
        dataCenterText = view.findViewById(R.id.txtDataCenter);

        // Long-pressing the invite link goes to onLongClick, which may copy the meeting URL.
        txtInviteLinkContent.setOnLongClickListener(this);
        txtMeetingTtitle.setText(ConfMeetingUtil.getMeetingTopic());
        txtMeetingIdTitle.setText(BOConfigHelper.isWebinar() ? R.string.zm_lbl_webinar_id2_150183 :
                R.string.zm_lbl_meeting_id2);
        txtMeetingIdContent.setText(ConfMeetingUtil.getMeetingId());
        // The spelled-out form is stored as the content description for accessibility.
        txtMeetingIdContent.setContentDescription(AccessibilityUtils.spellOut(txtMeetingIdContent.getText()));
        txtHostTitle.setText(R.string.zm_lbl_waiting_room_chat_title_host);
        txtHostContent.setText(ConfMeetingUtil.getHostName());
        // Runs after the number was set, so both the text and the spelled-out content description
        // are cleared.
        if (MeetingConfigHelper.getInstance().isMeetingIdHidden()) {
            txtMeetingIdContent.setText("");
            txtMeetingIdContent.setContentDescription(null);
        }

        // Later steps can change this again: breakout-room rules may show or hide the link, and
        // the hidden-invite-link config check runs last, so it always wins.
        if (FlagProvider.INSTANCE.isViewOnlyMeeting()) {
            inviteLinkContainer.setVisibility(View.GONE);
        } else {
            inviteLinkContainer.setVisibility(View.VISIBLE);
            txtInviteLinkContent.setText(ConfMeetingUtil.getInviteLink());
        }

        // An empty passcode hides the row; the passcode-hidden config and the context rule further
        // down can hide it even when a passcode exists.
        String password = ConfMeetingUtil.getMeetingPassword();
        if (StringUtils.isEmpty(password)) {
            passwordContainer.setVisibility(View.GONE);
        } else {
            passwordContainer.setVisibility(View.VISIBLE);
            txtPasswordContent.setText(password);
            txtPasswordContent.setContentDescription(AccessibilityUtils.spellOut(txtPasswordContent.getText()));
        }
        if (MeetingConfigHelper.getInstance().isPasscodeHidden()) {
            passwordContainer.setVisibility(View.GONE);
        }

        // These rows are reset to GONE before the context check, so they stay hidden if the method
        // returns early below.
        if (e2eContainer != null) {
            e2eContainer.setVisibility(View.GONE);
        }
        participantIdContainer.setVisibility(View.GONE);

        if (encryptionExceptionsText != null) {
            encryptionExceptionsText.setVisibility(View.GONE);
        }

        if (lowVersionClientsText != null) {
            lowVersionClientsText.setVisibility(View.GONE);
        }

        // Without a context the method stops here, leaving the security link, the breakout-room
        // and invite rules, the event page, both E2E buttons and the final refresh calls undone
        // until a refresh runs.
        IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
        if (context == null) {
            return;
        }

        // Each tap opens a new overview sheet through the activity's fragment manager and records
        // a tracking event.
        if (securitySettingOverviewText != null) {
            securitySettingOverviewText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZMActivity activity = (ZMActivity) getActivity();
                    if (activity != null) {
                        SecuritySettingsOverviewSheet.show(activity.getSupportFragmentManager());
                        ZmEventTracker.trackEvent(268, 37);
                    }
                }
            });
        }

        if (canManageSecurity()) {
            securitySettingOverviewText.setVisibility(View.VISIBLE);
        } else {
            securitySettingOverviewText.setVisibility(View.GONE);
        }

        // The context is fetched again and re-checked for null, although the early return above
        // already required a non-null one.
        final IDefaultConfContext contextObj = ConfContext2.getInstance().getDefaultConfContext();
        if (contextObj != null && contextObj.notSupportTelephony()) {
            participantIdContainer.setVisibility(View.GONE);
        } else {
            participantIdContainer.setVisibility(View.VISIBLE);
            txtParticipantIdContent.setText(ConfMeetingUtil.getParticipantId(1));
            txtParticipantIdContent.setContentDescription(AccessibilityUtils.spellOut(txtParticipantIdContent.getText()));
        }

        // Inside a breakout room, the breakout invite setting alone decides whether the invite
        // link shows and is refilled.
        if (BOConfigHelper.isInBOMeeting()) {
            if (BOConfigHelper.isBOInviteEnabled()) {
                inviteLinkContainer.setVisibility(View.VISIBLE);
                txtInviteLinkContent.setText(ConfMeetingUtil.getInviteLink());
            } else {
                inviteLinkContainer.setVisibility(View.GONE);
            }
        } else {
            // Outside breakout rooms, the link is only hidden when invites are unsupported;
            // otherwise the earlier view-only result stands.
            if (!context.isMeetingSupportInvite()) {
                inviteLinkContainer.setVisibility(View.GONE);
            }
        }

        if (MeetingConfigHelper.getInstance().isInviteLinkHidden()) {
            inviteLinkContainer.setVisibility(View.GONE);
        }

        // Context rules applied last, so they hide the meeting ID and passcode whatever was set
        // above.
        if (context.isNeedHideMeetingNumber()) {
            meetingIdContainer.setVisibility(View.GONE);
        }
        if (context.isNeedHideMeetingPasscode()) {
            passwordContainer.setVisibility(View.GONE);
        }

        // An empty event link hides the row. Otherwise a long press copies the link, shows a toast
        // only when copying succeeds, and always returns true, so the press is consumed even when
        // nothing was copied.
        String eventPageContent = context.getEventDetailLink();
        if (StringUtils.isEmpty(eventPageContent)) {
            eventPageContainer.setVisibility(View.GONE);
        } else {
            txtEventPageContent.setText(eventPageContent);
            txtEventPageContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    FragmentActivity activity = getActivity();
                    // Copying runs only when the host activity is a ZMActivity.
                    if (activity instanceof ZMActivity) {
                        if (ZmMimeTypeUtils.copyText(activity, eventPageContent)) {
                            ToastUtils.show(R.string.zm_meeting_info_event_page_toast_167537, 1);
                        }
                    }
                    return true;
                }
            });
            eventPageContainer.setVisibility(View.VISIBLE);
        }

        // Verify starts hidden; refreshEncryptionInfo, called at the end of this method, shows it
        // for E2E meetings.
        if (e2eVerifyBtn != null) {
            e2eVerifyBtn.setVisibility(View.GONE);

            e2eVerifyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onVerifyClick();
                }
            });
        }

        if (e2eLearnMoreBtn != null) {
            e2eLearnMoreBtn.setVisibility(View.GONE);
            e2eLearnMoreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The context is read at tap time, so a tap made while no context exists does
                    // nothing.
                    IDefaultConfContext context = ConfContext2.getInstance().getDefaultConfContext();
                    if (context != null) {
                        AppSettingsOpener.openUrl(
                                getActivity(), context.getE2EELearnMoreLink());
                    }
                }
            });
        }
        // Runs after all listeners and default visibilities are set, so the encryption and auth
        // rows reach their final state.
        refreshEncryptionInfo();
        refreshAuthInfo();
    }


    /**
     * Shows or hides the older-client row from the default conference instance. The plural
     * resource depends on whether this is a webinar; for a count of 2 it formats the plural form
     * with 2. The content description wraps the row text in the accessibility button string.
     */
    public void refreshLowVersionClientInfo() {
        if (lowVersionClientsText == null) {
            return;
        }
        boolean isOlderVersion = ConfContext2.getInstance().getDefaultConfInst().hasMeshUnSignedParticipants();
        Logger2.info("ZmBaseInMeetingInfoBottomSheet", "refreshLowVersionClientInfo() called, hasMeshUnSignedParticipants = " + isOlderVersion);
        if (isOlderVersion) {
            lowVersionClientsText.setVisibility(View.VISIBLE);
            int mOlderVersionClientNum = (int) ConfContext2.getInstance().getDefaultConfInst().getMeshUnSignedCount();
            Logger2.info("ZmBaseInMeetingInfoBottomSheet", "refreshLowVersionClientInfo() called, mOlderVersionClientNum = " + mOlderVersionClientNum);
            int textId = BOConfigHelper.isWebinar() ? R.plurals.zm_mesh_badge_client_421788
                    : R.plurals.zm_mesh_badge_client_meeting_765940;
            lowVersionClientsText.setText(getResources().getQuantityString(textId, mOlderVersionClientNum, mOlderVersionClientNum));
            // The lambda goes through handleClickStatic, so the tap ends in the subclass's
            // onActionClick.
            lowVersionClientsText.setOnClickListener(v -> handleClickStatic(this, v));
            lowVersionClientsText.setContentDescription(getResources().getString(R.string.zm_accessibility_button_99142, lowVersionClientsText.getText()));
        } else {
            lowVersionClientsText.setVisibility(View.GONE);
        }
    }

    /**
     * Stays silent until the view and context exist. It then makes the row visible, and each
     * branch below either sets its text or hides it again. The geo-region network, when enabled,
     * takes precedence over the region-type switch.
     */
    public void refreshDataCenterInfo() {
        if (dataCenterText == null) {
            return;
        }
        IDefaultConfContext confContext =
                ConfContext2.getInstance().getDefaultConfContext();
        if (confContext == null) {
            return;
        }
        dataCenterText.setVisibility(View.VISIBLE);
        if (BOConfigHelper.isGeoRegionNetworkEnabled()) {
            dataCenterText.setText(confContext.getGeoRegionNetwork());
            return;
        }
        int type = confContext.getDcRegionInfoType();

        // 0: no info, 1: zoom network, 2: hybrid network, 3: customer network
        switch(type) {
            case 1:
                // A detached fragment hides the row because the getString calls below need an
                // attached context.
                if (getActivity() == null) {
                    dataCenterText.setVisibility(View.GONE);
                    return;
                }
                String zoomNetworkType = confContext.getDcNetRegion();
                if (StringUtils.isEmpty(zoomNetworkType)) {
                    dataCenterText.setVisibility(View.GONE);
                    return;
                }
                ArrayList<String> dcRegions = confContext.getDcRegions();
                if (dcRegions.size() == 0) {
                    dataCenterText.setVisibility(View.GONE);
                    return;
                }
                // Plain formatting: one region gives the "one" string with that region and an
                // empty landmark URL. Several regions join all but the last with ", " and use the
                // last one as the landmark URL, so ["A","B","U"] gives "A, B" and "U".
                if (!confContext.isDcHybridMeeting()) {
                    String regionString = "";
                    String dcRegionsFormat = "";
                    String landMarkURL = "";
                    if (dcRegions.size() == 1) {
                        dcRegionsFormat = getString(R.string.zm_lbl_in_meeting_info_data_center_zoom_network_one_160920);
                        regionString = dcRegions.get(0);
                    } else {
                        dcRegionsFormat = getString(R.string.zm_lbl_in_meeting_info_data_center_zoom_network_other_160920);
                        StringBuilder dcRegionBuilder = new StringBuilder();
                        for (int i = 0; i < dcRegions.size() - 1; i++) {
                            if (i >= 1) {
                                dcRegionBuilder.append(", ");
                            }
                            dcRegionBuilder.append(dcRegions.get(i));
                        }
                        regionString = dcRegionBuilder.toString();
                        landMarkURL = dcRegions.get(dcRegions.size() - 1);
                    }
                    // Both format strings get the same three arguments; if a format uses fewer,
                    // String.format ignores the unused ones.
                    String regionText = String.format(dcRegionsFormat, zoomNetworkType, regionString, landMarkURL);
                    dataCenterText.setText(regionText);
                } else {
                    // Hybrid meetings show only the first region. A non-empty hybrid domain
                    // selects the format with four arguments, which inserts that domain before the
                    // privacy URL.
                    if (dcRegions.size() >= 1) {
                        String region = dcRegions.get(0);
                        String privacyUrl = confContext.getDcHybridMeetingPrivacyURL();
                        String showname = meetingOptions().getHybridSFUMeetingDomain(mainConfInst());
                        String dataCenterString;
                        if (StringUtils.isEmpty(showname)) {
                            dataCenterString = String.format(getString(R.string.zm_lbl_in_meeting_info_data_center_zoom_network_one_437612), zoomNetworkType, region, privacyUrl);
                        } else {
                            dataCenterString = String.format(getString(R.string.zm_lbl_in_meeting_info_data_center_zoom_network_one_729592), zoomNetworkType, region, showname, privacyUrl);
                        }
                        // LinkMovementMethod is needed for the clickable spans built below to
                        // respond to taps.
                        dataCenterText.setMovementMethod(LinkMovementMethod.getInstance());
                        dataCenterText.setText(
                                TextLinkUtil.buildLinkText(getContext(), dataCenterString, new TextLinkUtil.OnLinkClickListener() {
                                    @Override
                                    public void onLinkClick(View widget, String openUrl, String encodeParam) {
                                        // An empty URL from a link tap is ignored instead of being
                                        // opened.
                                        if (!StringUtils.isEmpty(openUrl))  {
                                            DisplayUtils.openUrl(getContext(), openUrl);
                                        }
                                    }
                                }, R.color.zm_v2_txt_action));
                    }
                }
                break;
            // Fixed label; no region or link data is read.
            case 3:
                dataCenterText.setText(R.string.zm_lbl_in_meeting_info_data_center_customer_network_151960);
                break;
            // A hybrid meeting gets a clickable privacy link. Private mode swaps in a string that
            // also names the sub-domain, and safeString guards that value before it is formatted.
            case 2:
                if (confContext.isDcHybridMeeting()) {
                    String privacyUrl = confContext.getDcHybridMeetingPrivacyURL();
                    String dataCenterString = getString(R.string.zm_lbl_in_meeting_info_data_center_hybrid_network_437612, privacyUrl);
                    boolean isPrivateMode = confContext.isPrivateModeMeeting();
                    if (isPrivateMode) {
                        dataCenterString =
                                getString(R.string.zm_lbl_in_meeting_info_data_center_private_mode_network_959486,
                                        StringUtils.safeString(meetingOptions().getSubMMrDomain(mainConfInst())), privacyUrl);
                    }
                    dataCenterText.setMovementMethod(LinkMovementMethod.getInstance());
                    dataCenterText.setText(TextLinkUtil.buildLinkText(getContext(), dataCenterString, new TextLinkUtil.OnLinkClickListener() {
                        @Override
                        public void onLinkClick(View widget, String openUrl, String encodeParam) {
                            if (!StringUtils.isEmpty(openUrl)) {
                                DisplayUtils.openUrl(getContext(), openUrl);
                            }
                        }
                    }, R.color.zm_v2_txt_action));
                } else {
                    dataCenterText.setText(R.string.zm_lbl_in_meeting_info_data_center_hybrid_network_151960);
                }
                break;
            // Type 0 hides the row. Any value with no case here leaves the row visible with
            // whatever text it held before.
            case 0:
                dataCenterText.setVisibility(View.GONE);
                break;
        }
    }
}
