/*
 * Builds the phone settings page: it inflates one layout, binds its option rows, and shows or
 * hides each section from feature flags, SIP state and device state. Clicks either open a
 * sub-screen (many as a dialog on tablets and as a page otherwise) or toggle a switch. Server and
 * manager callbacks arrive through listeners that are registered in onCreateView and removed in
 * onDestroyView; most of them update one row directly or ask for a debounced full refreshUi. A
 * FragmentHandler carries two kinds of delayed message: a coalesced 500 ms UI refresh, and 300 ms
 * switch operations that push the latest switch state to the backend. Routing for busy and
 * unanswered calls is cached in a shared view model and rendered for whichever business-hours or
 * close-hours tab is selected.
 */
package us.zoom.zphone.zpbx;

import org.greenrobot.eventbus.Subscribe;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a;
import androidx.core.app.ActivityCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PhoneProtos;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import us.zoom.business.buddy.IBuddyExtendInfo;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.segmentedcontrol.ZMPrismSegmentedControl;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ActionSheetItem;
import us.zoom.proguard.AppContextHolder;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.proguard.CallForwardingInfo;
import us.zoom.proguard.CallForwardingManager;
import us.zoom.proguard.CallHandlingViewModel;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ConsumableEvent;
import us.zoom.proguard.CoverRepository;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ZmEventBus;
import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.proguard.EventTaskManager;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.FragmentResultHelper;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.ListDialog;
import us.zoom.proguard.LocationPermissionRequester;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.NetworkUtil;
import us.zoom.proguard.PTAppEventListener;
import us.zoom.proguard.PTUIListener;
import us.zoom.proguard.PhoneNumberFormatter;
import us.zoom.proguard.SaveStateEvent;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.SharedCallsAdapter;
import us.zoom.proguard.SharedCallsInfo;
import us.zoom.proguard.ShortcutHelper;
import us.zoom.proguard.SipLineManager;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.VideoGreetingManager;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ZMMenuAdapter;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.videomeetings.R;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.model.pbx.AdditionalNumber;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.server.IModuleBaseListenerUI;
import us.zoom.zphone.server.SipApi;
import us.zoom.zphone.zpbx.fragment.PhoneSettingCallControlFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingBusinessHoursDialogFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingBusinessHoursFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingBusyCallFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallControlDialogFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallForwardFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallOutDialogFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingCallOutFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingEmergencyCallingDialogFragment;
import us.zoom.zphone.zpbx.fragment.tablet.PhoneSettingEmergencyCallingFragment;
import us.zoom.zphone.zpbx.fragment.tablet.RoutingAction;
import us.zoom.zphone.zpbx.fragment.tablet.RoutingType;
import us.zoom.zphone.zpbx.fragment.tablet.SettingTranslationLanguageDialogFragment;
import us.zoom.zphone.zpbx.fragment.tablet.SettingTranslationLanguageFragment;
import us.zoom.zphone.zpbx.fragment.tablet.SettingVoicemailTranscriptionDialogFragment;
import us.zoom.zphone.zpbx.fragment.tablet.SettingVoicemailTranscriptionFragment;
import us.zoom.zphone.zpbx.server.CloudPBX;
import us.zoom.zphone.zpbx.server.CmmPBXCallForwardingEventSinkUI;
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI;
import us.zoom.zphone.zpbx.server.IPBXCallHandlingSettingsAPI;
import us.zoom.zphone.zpbx.server.IPBXDelegateMessageService;
import us.zoom.zphone.zpbx.server.IPBXDelegateMessageServiceEventSinkUI;
import us.zoom.zphone.zpbx.server.IPBXVideomailEventSinkUI;
import us.zoom.zphone.zpbx.server.ISIPCallControlAPI;
import us.zoom.zphone.zpbx.server.PbxCallHandlingSettingListener;
import us.zoom.zphone.zpbx.translation.TranslationManager;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageDialogFragment;
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailPrioritizationManageFragment;
import us.zoom.zphone.zpbx.viewmodel.PhoneSettingReceiveSharedCallsViewModel;

/**
 * Acts as its own click listener: onClick dispatches each bound option row, by view id or by
 * identity against the fields set in onCreateView. Views are bound only in onCreateView, so the
 * refresh methods run against a created view and must not be called before it.
 */
public class IntergreatedPhoneFragment extends ZMDialogFragment implements View.OnClickListener {

    private static final String TAG = "IntergreatedPhoneFragment";
    /**
     * Request codes passed to the voicemail transcription and translation language pickers;
     * onActivityResult matches them to decide which label to update from the returned language
     * extra.
     */
    private static final int REQUEST_CODE_VOICEMAIL_TRANSCRIPTION = 100;
    private static final int REQUEST_CODE_TRANSLATION_LANGUAGE = 101;
    /**
     * Delay used by scheduleRefreshUi. A refresh request that arrives while one is already queued
     * is dropped, so a burst of callbacks within 500 ms leads to a single refreshUi.
     */
    private static final long DELAY_REFRESH_MS = 500L;
    /**
     * Message code for the UI refresh. It is kept apart from the OperationType values 3, 4 and 5
     * because FragmentHandler treats every code other than this one as an operation for
     * applyOperation.
     */
    private static final int MSG_REFRESH_UI = 123;
    /**
     * Item types for the shortcut sheet built in onClickShortcuts; createPinnedShortcut maps 11 to
     * the pinned call shortcut and 22 to the pinned SMS shortcut, and ignores any other type.
     */
    private static final int SHORTCUT_TYPE_CALL = 11;
    private static final int SHORTCUT_TYPE_SMS = 22;

    /**
     * Holds one inflated text row per direct number. refreshUi removes and re-adds all rows on
     * each run, so child positions always match list indexes.
     */
    private ZMPrismLinearLayout directContainer;
    private ZMPrismLinearLayout directNumberOption;
    private ZMPrismLinearLayout localDialingOption;
    private ZMPrismLinearLayout areaCodeOption;
    private View companyNumberOption;
    private ZMPrismTextView companyNumberText;
    private ZMPrismTextView companyNumberTitleText;
    private ZMPrismTextView pbxTipsText;
    private ZMPrismTextView localDialingText;
    private ZMPrismTextView localDialingTitleText;
    private ZMPrismTextView areaCodeText;
    private ZMPrismTextView areaCodeTitleText;
    @Nullable
    private ZMPrismTextView regionAndAreaText;
    private View locationOption;
    @Nullable
    private View locationCategory;
    private ZMPrismTextView locationStateText;
    @Nullable
    private ZMPrismTextView locationDescriptionText;

    private View autoLiveTranscriptCategory;
    private View autoLiveTranscriptOption;
    private ZMPrismSwitch autoLiveTranscriptSwitch;
    private ZMPrismTextView autoLiveTranscriptTipsText;
    private ZMPrismLinearLayout videoGreetingPanel;
    private View videoGreetingOption;
    private ZMDynTextSizeTextView videoGreetingText;
    private View deleteVideoGreetingOption;
    private ZMPrismLinearLayout diagnosticOption;
    private View callControlsCategory;
    private ZMPrismLinearLayout callControlOption;
    private View callForwardCategory;
    private ZMPrismTextView callForwardTitleText;
    private ZMPrismTextView callForwardDescriptionText;
    private ZMPrismLinearLayout callForwardOption;
    private ZMPrismTextView callForwardStateText;
    private View callForwardTurnOnStateOption;
    /**
     * Written by the call forwarding listener and by the messenger listener; whichever callback
     * runs last decides the banner text, and a finished countdown empties it.
     */
    private ZMPrismTextView bannerInfoText;
    @Nullable
    private View emergencyCallingCategory;
    @Nullable
    private ZMPrismLinearLayout emergencyCallingOption;
    @Nullable
    private View callOutCategory;
    @Nullable
    private View callOutOption;
    @Nullable
    private View shortcutsOption;
    @Nullable
    private ZMPrismTextView callOutStateText;
    @Nullable
    private ZMPrismTextView callOutDescriptionText;
    @Nullable
    private View hideZraCallLogCategory;
    @Nullable
    private View hideZraCallLogOption;
    @Nullable
    private ZMPrismSwitch hideZraCallLogSwitch;
    @Nullable
    private View ringtoneOption;
    @Nullable
    private View voicemailPrioritizationCategory;
    @Nullable
    private View voicemailPrioritizationOption;
    @Nullable
    private ZMPrismTextView voicemailPrioritizationStateText;
    @Nullable
    private ZMPrismTextView voicemailPrioritizationDescriptionText;
    @Nullable
    private View voicemailTranscriptionCategory;
    @Nullable
    private View voicemailTranscriptionOption;
    @Nullable
    private ZMPrismTextView voicemailTranscriptionText;
    @Nullable
    private View translationLanguageCategory;
    @Nullable
    private View translationLanguageOption;
    @Nullable
    private TextView translationLanguageText;
    @Nullable
    private ZMPrismTextView receiveSharedCallsText;
    @Nullable
    private ZMPrismRecyclerView receiveSharedCallsList;
    /**
     * Created in onCreateView with this fragment passed in, and fed by showReceiveSharedCalls and
     * updateSharedCallsInfo from the view model's LiveData.
     */
    @Nullable
    private SharedCallsAdapter receiveSharedCallsAdapter;
    @Nullable
    private View businessHoursCategory;
    @Nullable
    private View businessHoursOption;
    @Nullable
    private ZMPrismTextView businessHoursSubTitleText;
    @Nullable
    private ZMPrismSegmentedControl businessHoursTab;
    @Nullable
    private View businessHoursItem;
    @Nullable
    private TextView businessDescriptionText;
    @Nullable
    private View busyCallOption;
    @Nullable
    private ZMPrismTextView busyCallSubTitleText;
    @Nullable
    private View unansweredCallOption;
    @Nullable
    private ZMPrismTextView unansweredSubTitleText;
    private ZMPrismLinearLayout tabManagerLayout;
    private View faxShowOption;
    /**
     * Bound only on phones where fax is enabled; otherwise it stays null, and the fax click branch
     * is never wired.
     */
    private ZMPrismSwitch faxShowSwitch;
    @Nullable
    private LinearLayout delegateLayout;
    @Nullable
    private View smsDelegateOption;
    @Nullable
    private ZMPrismSwitch smsDelegateSwitch;
    @Nullable
    private ZMPrismButton setUpSmsDelegateButton;
    @Nullable
    private TextView delegateSettingLinkText;

    /**
     * Request id of the last SMS delegate privilege update sent from onClickSmsDelegate.
     * handleDelegationUpdateDone ignores results whose id differs and clears this field once its
     * own result arrives.
     */
    @Nullable
    private String pendingRequestId;

    /**
     * Activity-scoped view model assigned in initViewModels; it is null until the view has been
     * created, which onReceiveSharedCallsCheckedChanged checks for.
     */
    @Nullable
    private PhoneSettingReceiveSharedCallsViewModel receiveSharedCallsViewModel;

    /**
     * Segment ids for the business-hours and close-hours tabs created in initBusinessHoursTab. The
     * business tab is selected at start, which matches useBusinessHours starting as true.
     */
    private final int businessTabIndex = 1;
    private final int closeTabIndex = 2;

    /**
     * Cached location on/off state: restored from the saved key mIsLocationOn or computed from
     * location service plus fine-location permission in onActivityCreated, updated by
     * updateLocationState and written back in onSaveInstanceState.
     */
    private boolean locationOn = false;

    /**
     * True while the business hours tab is selected.
     */
    private boolean useBusinessHours = true;

    /**
     * Handler that holds only a weak reference to this fragment; onDestroyView removes all of its
     * messages so no delayed refresh or switch operation reaches the views of a destroyed layout.
     */
    @NonNull
    private Handler handler = new FragmentHandler(this);

    /**
     * Obtained from the application-level ViewModelStoreOwner rather than from this fragment, so
     * it is shared beyond this screen; onDestroyView calls clear on it at teardown.
     */
    private final CallHandlingViewModel callHandlingViewModel = new ViewModelProvider(
            AppContextHolder.getViewModelStoreOwner())
            .get(CallHandlingViewModel.class);

    /**
     * Reacts to server-side feature option and user info changes. Option lists go through
     * handleFeatureOptions, user settings updates only queue a debounced refresh, and the delegate
     * and transcript callbacks update their single section.
     */
    private IDataServiceListenerUI.IDataServiceListener dataServiceListener =
            new IDataServiceListenerUI.IDataServiceListenerAdapter() {

                @Override
                public void OnPBXFeatureOptionsChanged(
                        List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
                    super.OnPBXFeatureOptionsChanged(options);
                    handleFeatureOptions(options, true);
                }

                // The update-done callback hands the request's success flag to
                // handleFeatureOptions together with the returned options, so both option paths
                // share one handler.
                @Override
                public void OnRequestDoneForUpdatePBXFeatureOptions(boolean successful,
                        List<PhoneProtos.CmmPBXFeatureOptionBit> options) {
                    super.OnRequestDoneForUpdatePBXFeatureOptions(successful, options);
                    handleFeatureOptions(options, successful);
                }

                @Override
                public void onRequestDoneForQueryPBXUserInfo(boolean successful,
                        @Nullable PhoneProtos.CmmPBXWebResponseProto response) {
                    super.onRequestDoneForQueryPBXUserInfo(successful, response);
                    // A successful user info query can close the page: when the call manager
                    // reports that phone settings should close, the fragment finishes.
                    if (successful && CmmSIPCallManager.getInstance().shouldClosePhoneSettings()) {
                        finishFragment(true);
                    }
                }

                @Override
                public void onMyDelegateSMSReplyPrivilegeUpdated(boolean isDelegateSmsPrivilegeEnabled) {
                    updateDelegateUi();
                }

                @Override
                public void onTranscriptLanguageChange() {
                    refreshVoicemailTranscription();
                }

                @Override
                public void onUserSettingsUpdated() {
                    super.onUserSettingsUpdated();
                    scheduleRefreshUi();
                }
            };

    /**
     * Closes the page whenever the SIP call service stops, for either value of canceled.
     */
    private IModuleBaseListenerUI.ModuleBaseListener moduleBaseListener =
            new IModuleBaseListenerUI.ModuleBaseListenerAdapter() {
                @Override
                public void onSIPCallServiceStopped(boolean canceled) {
                    super.onSIPCallServiceStopped(canceled);
                    finishFragment(true);
                }
            };

    /**
     * Sends the result of an SMS delegation privilege update to handleDelegationUpdateDone, which
     * matches it against pendingRequestId before touching the UI.
     */
    private final IPBXDelegateMessageServiceEventSinkUI.DelegateListener delegateMessageListener =
            new IPBXDelegateMessageServiceEventSinkUI.EmptyDelegateListener() {
                @Override
                public void onSmsDelegationPrivilegeUpdateDone(int result, @Nullable String requestId) {
                    handleDelegationUpdateDone(result, requestId);
                }
            };

    /**
     * Fills the call forwarding banner with a contact's screen name once that contact's profile
     * arrives. The request must succeed, the contact must be an AAD contact and not deleted, a
     * forwarding must be current, and one of the contact's additional numbers must equal the
     * forwarding target number.
     */
    @NonNull
    private SimpleZoomMessengerUIListener messengerUiListener = new SimpleZoomMessengerUIListener() {

        @Override
        public void Notify_RequestAADContactProfileDone(
                @Nullable String reqId, boolean success, @Nullable
                ZmBuddyMetaInfo zmBuddyMetaInfo,
                boolean isDeletedContact) {

            super.Notify_RequestAADContactProfileDone(reqId, success, zmBuddyMetaInfo, isDeletedContact);
            Logger2.info(TAG, "[Notify_RequestAADContactProfileDone ");
            // Without a messenger the contact type cannot be checked, so the callback ends here
            // and the banner keeps its text.
            ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            if (success && zmBuddyMetaInfo != null && zoomMessenger.isAADContact(zmBuddyMetaInfo.getJid())
                    && !isDeletedContact) {

                CallForwardingInfo callForwardingInfo = CallForwardingManager.getInstance().getCurrentForwarding();
                if (callForwardingInfo == null) {
                    return;
                }

                IBuddyExtendInfo iBuddyExtendInfo = zmBuddyMetaInfo.getBuddyExtendInfo();
                if (iBuddyExtendInfo == null) {
                    return;
                }

                // The additional numbers arrive as an untyped object: a null or non-List value
                // ends the callback, and entries that are not AdditionalNumber are skipped.
                Object addrParam = iBuddyExtendInfo.getProfileAdditionalNumbersObj();
                if (addrParam == null) {
                    return;
                }

                if (!(addrParam instanceof List)) {
                    return;
                }
                for (Object o : (List) addrParam) {
                    if (!(o instanceof AdditionalNumber)) {
                        continue;
                    }
                    AdditionalNumber additionalNumber = (AdditionalNumber) o;
                    // Only the number equal to the current forwarding target matters; other
                    // additional numbers of the contact are passed over.
                    if (!StringUtils.isSameString(callForwardingInfo.getForwardNumber(), additionalNumber.getPhoneNumber())) {
                        continue;
                    }
                    // The first matching number decides: the banner shows the screen name when it
                    // is non-empty and the generic forwarding title otherwise, then the callback
                    // returns without checking further entries.
                    String abListName = zmBuddyMetaInfo.getScreenName();
                    if (!StringUtils.isEmpty(abListName)) {
                        bannerInfoText.setText(getString(
                                R.string.zm_pbx_call_forward_setting_state_356266,
                                abListName));
                    }
                    else {
                        bannerInfoText.setText(
                                getString(R.string.zm_pbx_call_forward_title_356266));
                    }
                    return;
                }
            }
        }
    };

    /**
     * Refreshes the video greeting rows after a greeting delete, a greeting id update, or an
     * upload flagged as the user's own greeting; other uploads are ignored.
     */
    @NonNull
    IPBXVideomailEventSinkUI.NoOpVideomailListener videomailListener =
            new IPBXVideomailEventSinkUI.NoOpVideomailListener() {
                @Override
                public void onMyGreetingDeleted(String requestId, int errCode, int totalTime) {
                    super.onMyGreetingDeleted(requestId, errCode, totalTime);
                    refreshVideoGreeting();
                }

                @Override
                public void onFileUploaded(
                        @Nullable PhoneProtos.IPBXUploadableProto sinkUploadableFile,
                        int errCode, int progress) {
                    super.onFileUploaded(sinkUploadableFile, errCode, progress);
                    if (sinkUploadableFile == null) {
                        return;
                    }

                    // The flag is read only when it is present, so an upload that does not carry
                    // it is treated as not being the user's greeting.
                    if (sinkUploadableFile.hasIsMyGreeting() &&
                            sinkUploadableFile.getIsMyGreeting()) {
                        refreshVideoGreeting();
                    }
                }

                @Override
                public void onMyGreetingIdUpdated(long newTime, int errCode, int cmdID) {
                    super.onMyGreetingIdUpdated(newTime, errCode, cmdID);
                    refreshVideoGreeting();
                }
            };

    @NonNull
    private final PTUIListener ptUiListener = new PTAppEventListener() {
        @Override
        public void onDataNetworkStatusChanged(boolean dataBlocked) {
            super.onDataNetworkStatusChanged(dataBlocked);
            refreshNetworkDependentOptions();
        }
    };

    /**
     * Keeps the call forwarding row, its turn-on state row and the banner in step with the
     * forwarding manager's events.
     */
    @NonNull
    private final CmmPBXCallForwardingEventSinkUI.EmptyListener callForwardingListener =
            new CmmPBXCallForwardingEventSinkUI.EmptyListener() {
                @Override
                public void onUpdateConfigDone(int result,
                        @Nullable CallForwardingInfo info) {
                    // Only result 0 shows a toast; the text differs for users who are call queue
                    // or shared line members. The activity check runs after the text is built, and
                    // a detached fragment shows nothing.
                    if (result == 0) {
                        String toastText = !CallForwardingManager.getInstance().isCallQueueMember()
                                && !CallForwardingManager.getInstance().isSharedLineMember()
                                ? IntergreatedPhoneFragment.this.getString(
                                R.string.zm_pbx_call_forward_turn_on_toast_866419)
                                : IntergreatedPhoneFragment.this.getString(
                                        R.string.zm_pbx_call_forward_turn_on_toast_in_membership_866419);
                        if (getActivity() == null) {
                            return;
                        }
                        if (!StringUtils.isEmpty(toastText)) {
                            ToastUtils.show(toastText, 1, Integer.valueOf(17));
                        }
                    }
                }

                // Marks the forwarding row with the switch-on text, reveals the turn-on state row
                // and writes the forwarding target name into the banner, falling back to the
                // generic title when the manager returns no name.
                @Override
                public void onCurrentForwardingInactive(@NonNull CallForwardingInfo info) {
                    callForwardStateText.setText(R.string.zm_switch_on_186458);
                    // The content description is rebuilt from the title and the new state text so
                    // that screen readers announce the current state rather than the one set at
                    // inflation.
                    callForwardOption.setContentDescription(getString(R.string.zm_accessibility_button_99142,
                            getString(R.string.zm_pbx_call_forward_setting_title_356266)
                                    + ", " + callForwardStateText.getText()));
                    callForwardTurnOnStateOption.setVisibility(View.VISIBLE);
                    String forwardNumber = CallForwardingManager.getInstance().getForwardingTargetName(info);
                    if (!StringUtils.isEmpty(forwardNumber)) {
                        bannerInfoText.setText(
                                getString(
                                        R.string.zm_pbx_call_forward_setting_state_356266,
                                        forwardNumber));
                    }
                    else {
                        bannerInfoText.setText(
                                getString(R.string.zm_pbx_call_forward_title_356266));
                    }
                }

                // When the forwarding countdown ends, the row returns to the switch-off text, the
                // turn-on state row is hidden and the banner is emptied.
                @Override
                public void onCountDownFinish() {
                    Logger2.debug(TAG, "OnCurrentForwardingCountDownFinish");
                    callForwardStateText.setText(R.string.zm_switch_off_186458);
                    callForwardOption.setContentDescription(getString(R.string.zm_accessibility_button_99142,
                            getString(R.string.zm_pbx_call_forward_setting_title_356266)
                                    + ", " + callForwardStateText.getText()));

                    callForwardTurnOnStateOption.setVisibility(View.GONE);
                    bannerInfoText.setText("");
                }
            };

    /**
     * Receives routing and business hour replies from the call handling settings API; only request
     * type 0 is acted on in each callback.
     */
    private final PbxCallHandlingSettingListener.PbxCallHandlingSettingCallback callHandlingListener =
            new PbxCallHandlingSettingListener.PbxCallHandlingSettingCallback() {

                @Override
                public void onRequestRoutingEx(String requestId, int requestType, String usage,
                        PhoneProtos.CmmCallHandlingRoutingExList routingEx) {
                    PbxCallHandlingSettingListener.PbxCallHandlingSettingCallback.super.onRequestRoutingEx(
                            requestId, requestType, usage, routingEx);
                    // The received list is merged into a fresh builder before it is stored, so the
                    // view model holds its own mutable copy; its LiveData then drives
                    // updateRoutingList through the observer set in initViewModels.
                    if (requestType == 0) {
                        Logger2.debug(TAG, "onRequestRoutingExDone --- " +
                                routingEx.getCallHandlingRoutingListCount());
                        PhoneProtos.CmmCallHandlingRoutingExList.Builder builder = PhoneProtos.CmmCallHandlingRoutingExList.newBuilder();
                        builder.mergeFrom(routingEx);
                        callHandlingViewModel.setRoutingExList(builder);
                    }
                }

                @Override
                public void onRequestBusinessHourEx(String rid, int requestType, String usage,
                        PhoneProtos.CmmBusinessHourExProto businessHourEx) {
                    // Business hours from both a query and an update go through
                    // updateBusinessHours; replies with any other request type are dropped.
                    if (requestType == 0) {
                        updateBusinessHours(businessHourEx);
                    }
                }

                @Override
                public void onUpdateBusinessHourEx(String rid, int requestType, String usage,
                        PhoneProtos.CmmBusinessHourExProto businessHourEx) {
                    if (requestType == 0) {
                        updateBusinessHours(businessHourEx);
                    }
                }

            };

    /**
     * Launches this fragment through SimpleActivity with an empty argument bundle; a null fragment
     * launches nothing.
     */
    public static void show(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        SimpleActivity.show(fragment, IntergreatedPhoneFragment.class.getName(), args, 0, 3, false, 0);
    }

    public static void show(@NonNull ZMActivity activity) {
        Bundle args = new Bundle();
        SimpleActivity.show(activity, IntergreatedPhoneFragment.class.getName(), args, 0, 3, false, 0);
    }

    /**
     * Inflates one direct number row, attaches it to directContainer and reads it back by index.
     * This relies on the container holding exactly index rows beforehand, which refreshUi ensures
     * by removing all views first and adding numbers in list order.
     */
    private void addDirectNumberView(String number, int index) {
        getLayoutInflater().inflate(
                R.layout.zm_sip_intergrated_phone_direct_item,
                directContainer, true);
        TextView txtDirectNumber = (TextView) directContainer.getChildAt(index);
        txtDirectNumber.setText(number);
    }

    /**
     * Null or empty lists add no rows; refreshUi substitutes a not-set placeholder before calling,
     * so at least one row appears there.
     */
    private void addDirectNumbers(@Nullable List<String> numbers) {
        if (numbers != null && !numbers.isEmpty()) {
            final int count = numbers.size();
            for (int i = 0; i < count; ++i) {
                addDirectNumberView(numbers.get(i), i);
            }
        }
    }

    /**
     * Shows the shared calls header and list only for a non-empty summary; on null or empty both
     * are hidden and the adapter keeps its previous data. Nothing changes until all three views
     * exist.
     */
    private void showReceiveSharedCalls(List sharedCallsList) {
        if (receiveSharedCallsText != null && receiveSharedCallsList != null && receiveSharedCallsAdapter != null) {
            if (sharedCallsList != null && !sharedCallsList.isEmpty()) {
                receiveSharedCallsText.setVisibility(View.VISIBLE);
                receiveSharedCallsList.setVisibility(View.VISIBLE);
                receiveSharedCallsAdapter.setData(sharedCallsList);
            }
            else {
                receiveSharedCallsText.setVisibility(View.GONE);
                receiveSharedCallsList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forwards a checked change for the entry rid to the view model; calls made before
     * initViewModels has run are ignored because the view model is still null.
     */
    public void onReceiveSharedCallsCheckedChanged(@NonNull String rid, boolean result) {
        PhoneSettingReceiveSharedCallsViewModel viewModel = receiveSharedCallsViewModel;
        if (viewModel != null) {
            viewModel.selectOptOutReason(rid, result);
        }
    }

    /**
     * Shows the receive shared calls failure dialog for an event not yet consumed; an event whose
     * content is null shows nothing.
     */
    private void onReceiveSharedCallsChangeFailed(
            ConsumableEvent<PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType> operationStateEvent) {
        if (!operationStateEvent.isConsumed()) {
            PhoneSettingReceiveSharedCallsViewModel.ReceiveSharedCallsType type = operationStateEvent.getContent();
            if (type == null) {
                return;
            }
            onUpdateFeatureOptionFailed(OperationType.OPT_RECEIVE_SHARED_CALLS, false);
        }
    }

    /**
     * Handles only the result of the request this page sent; results for any other request id
     * leave the UI untouched.
     */
    private void handleDelegationUpdateDone(int result, @Nullable String requestId) {
        if (!StringUtils.isSameString(requestId, pendingRequestId)) {
            return;
        }
        pendingRequestId = null;
        // A non-zero result shows an error toast. The delegate rows are re-rendered in both cases,
        // so the switch is set back from the CloudPBX reply-enabled state.
        if (result != 0) {
            ToastUtils.showToast(R.string.zm_qr_connect_error_580145, 1);
        }
        updateDelegateUi();
    }

    /**
     * Reacts only to the option bits present in the changed list; a null or empty list does
     * nothing.
     */
    private void handleFeatureOptions(@Nullable List<PhoneProtos.CmmPBXFeatureOptionBit> options, boolean success) {
        if (options == null || options.size() == 0) {
            return;
        }

        // Two bits can close the page before anything else runs: 45 when the call manager says
        // settings should close, and 204 when its entry carries action 0. If 45 is present but
        // closing is not required, the method continues and 45 also counts toward the refresh
        // below.
        if (FeatureFlags2.hasFeatureOption(options, 45)) {
            if (CmmSIPCallManager.getInstance().shouldClosePhoneSettings()) {
                finishFragment(true);
                return;
            }
        }

        if (FeatureFlags2.hasFeatureOption(options, 204)) {
            PhoneProtos.CmmPBXFeatureOptionBit featureOption = FeatureFlags2.getFeatureOption(options, 204);
            if (featureOption != null && featureOption.getAction() == 0) {
                finishFragment(true);
                return;
            }
        }

        boolean needRefresh = false;
        // Any of these bits queues one debounced refreshUi, which re-evaluates every section it
        // covers; the checks after it update single sections directly.
        if (FeatureFlags2.hasFeatureOption(options, 1)
                || FeatureFlags2.hasFeatureOption(options, 0)
                || FeatureFlags2.hasFeatureOption(options, 8)
                || FeatureFlags2.hasFeatureOption(options, 7)
                || FeatureFlags2.hasFeatureOption(options, 6)
                || FeatureFlags2.hasFeatureOption(options, 25)
                || FeatureFlags2.hasFeatureOption(options, 26)
                || FeatureFlags2.hasFeatureOption(options, 45)
                || FeatureFlags2.hasFeatureOption(options, 36)
                || FeatureFlags2.hasFeatureOption(options, 80)
                || FeatureFlags2.hasFeatureOption(options, 75)
                || FeatureFlags2.hasFeatureOption(options, 3)
                || FeatureFlags2.hasFeatureOption(options, 17)
                || FeatureFlags2.hasFeatureOption(options, 129)
                || FeatureFlags2.hasFeatureOption(options, 130)
                || FeatureFlags2.hasFeatureOption(options, 18)
                || FeatureFlags2.hasFeatureOption(options, 156)
                || FeatureFlags2.hasFeatureOption(options, 46)
                || FeatureFlags2.hasFeatureOption(options, 199)
                || FeatureFlags2.hasFeatureOption(options, 200)
                || FeatureFlags2.hasFeatureOption(options, 10)
                || FeatureFlags2.hasFeatureOption(options, 126)
                || FeatureFlags2.hasFeatureOption(options, 182)
                || FeatureFlags2.hasFeatureOption(options, 170)) {
            needRefresh = true;
        }
        if (needRefresh) {
            scheduleRefreshUi();
        }

        // Location visibility and state are not part of refreshUi, so these bits update the
        // location section here instead.
        if (FeatureFlags2.hasFeatureOption(options, 11) || FeatureFlags2.hasFeatureOption(options, 12) ||
                FeatureFlags2.hasFeatureOption(options, 20)) {
            updateLocationVisibility();
        }

        // This bit only changes the location description text, so only that text is rebuilt.
        if (FeatureFlags2.hasFeatureOption(options, 154)) {
            updateLocationDescription();
        }

        if (FeatureFlags2.hasFeatureOption(options, 251) ||
                FeatureFlags2.hasFeatureOption(options, 252)) {
            updateDelegateUi();
        }
    }

    /**
     * Renders the business hours summary. With mode 0 and at least one entry, each entry is turned
     * into a time range and entries sharing a range are grouped; any other mode, or an empty list,
     * shows the default-hours text and hides the tab.
     */
    private void updateBusinessHours(PhoneProtos.CmmBusinessHourExProto proto) {
        int twoFourHourMode = proto.getTwoFourHourMode();
        if (twoFourHourMode == 0 && !proto.getBusinessHoursList().isEmpty()) {
            // LinkedHashMap keeps time ranges in first-seen order, so summary lines follow the
            // order of the entries in the reply.
            LinkedHashMap<String, String> hoursDays = new LinkedHashMap<>();
            DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("H:mm:ss");
            DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("h:mm a");
            List<String> weekdays = Arrays.asList("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat");
            for (PhoneProtos.CmmBusinessHourProto item : proto.getBusinessHoursList()) {
                // Times must match H:mm:ss, such as 9:00:00 or 17:30:00; any other form makes
                // LocalTime.parse throw, and nothing here catches it.
                LocalTime openTime = LocalTime.parse(item.getOpenHour(), inputFormatter);
                LocalTime closeTime = LocalTime.parse(item.getCloseHour(), inputFormatter);
                String formattedOpenTime = openTime.format(outputFormatter);
                String formattedCloseTime = closeTime.format(outputFormatter);
                // For example open 9:00:00 and close 17:00:00 format, in an English default
                // locale, as 9:00 AM to 5:00 PM, which becomes the map key.
                String timeRange = formattedOpenTime + " to " + formattedCloseTime;
                // Weekday is 1-based: 1 maps to Sun and 7 to Sat. Weekday 0, negatives, values
                // above 7 and entries with mode 0 are left out of the summary, though their times
                // are still parsed first.
                if (item.getMode() != 0 && item.getWeekday() > 0
                        && item.getWeekday() <= weekdays.size()) {
                    // A repeated time range extends the existing weekday text for that key instead
                    // of adding a new line, so days sharing the same hours render on one line.
                    if (hoursDays.containsKey(timeRange)) {
                        hoursDays.put(timeRange, a.x(hoursDays.get(timeRange),
                                        " , ")
                                .append(weekdays.get(item.getWeekday() - 1)).toString());
                    }
                    else {
                        hoursDays.put(timeRange, weekdays.get(item.getWeekday() - 1));
                    }
                }
            }
            // Each time range becomes one line of range, a space and its days, with lines joined
            // by newlines.
            StringBuilder openHours = new StringBuilder();
            for (String key : hoursDays.keySet()) {
                if (openHours.length() != 0) {
                    openHours.append("\n");
                }
                openHours.append(key).append(" ").append(hoursDays.get(key));
            }
            if (businessHoursSubTitleText != null) {
                // If every entry was filtered out the summary is empty, so the paused-service text
                // and the description replace the tab.
                if (openHours.length() > 0) {
                    businessHoursSubTitleText.setText(openHours.toString());
                    if (businessHoursTab != null) {
                        businessHoursTab.setVisibility(View.VISIBLE);
                    }
                    if (businessDescriptionText != null) {
                        businessDescriptionText.setVisibility(View.GONE);
                    }
                }
                else {
                    businessHoursSubTitleText.setText(R.string.zm_phone_setting_business_service_pause_961192);
                    if (businessDescriptionText != null) {
                        businessDescriptionText.setVisibility(View.VISIBLE);
                    }
                    if (businessHoursTab != null) {
                        businessHoursTab.setVisibility(View.GONE);
                    }
                }
            }
        }
        else {
            if (businessHoursSubTitleText != null) {
                businessHoursSubTitleText.setText(R.string.zm_phone_sms_setting_business_hour_default_hour_961192);
            }
            if (businessHoursTab != null) {
                businessHoursTab.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a one-button error dialog for a failed switch operation. Only the live transcript
     * message depends on optionValue, choosing between the turn-on and turn-off texts; other
     * operation types show nothing.
     */
    private void onUpdateFeatureOptionFailed(int operationType, boolean optionValue) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The dialog helper needs a ZMActivity; any other host is reported as a ClassCastException
        // and no dialog is shown.
        if (!(activity instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException(
                    "IntergreatedPhoneFragment-> onUpdateFeatureOptionFailed: "
                            + getActivity()));
            return;
        }
        if (operationType == OperationType.OPT_AUTO_LIVE_TRANSCRIPT) {
            int errorMsg =
                    optionValue
                            ? R.string.zm_pbx_error_turn_on_live_transcript_288876
                            : R.string.zm_pbx_error_turn_off_live_transcript_288876;
            DialogUtils.showSimpleMessageDialog(
                    (ZMActivity) activity,
                    activity.getString(errorMsg),
                    R.string.zm_btn_ok_88102);
        }
        else if (operationType == OperationType.OPT_RECEIVE_SHARED_CALLS) {
            int errorMsg =
                    R.string.zm_intergeated_phone_receive_shared_calls_change_fail_tip_507595;
            DialogUtils.showSimpleMessageDialog(
                    (ZMActivity) activity,
                    activity.getString(errorMsg),
                    R.string.zm_btn_ok_88102);
        }
    }

    /**
     * Switches between business and close hours by comparing segment identity; a segment that is
     * neither leaves useBusinessHours unchanged. It re-renders from the cached routing list
     * without a new request, and does nothing until that list has arrived.
     */
    private void onBusinessTabSelected(
            ZMPrismSegmentedControl.Segment businessHours,
            ZMPrismSegmentedControl.Segment closeHours,
            ZMPrismSegmentedControl.Segment segment, ZMPrismSegmentedControl control) {
        if (segment == businessHours) {
            useBusinessHours = true;
        }
        else if (segment == closeHours) {
            useBusinessHours = false;
        }

        PhoneProtos.CmmCallHandlingRoutingExList.Builder routingExList =
                callHandlingViewModel.getRoutingExList().getValue();
        if (routingExList == null) {
            return;
        }
        updateRoutingList(routingExList);
    }

    /**
     * Passes one shared calls item update to the adapter; consumed events, empty content and a
     * missing adapter are skipped.
     */
    private void updateSharedCallsInfo(ConsumableEvent<SharedCallsInfo> event) {
        if (receiveSharedCallsAdapter == null || event.isConsumed()) {
            return;
        }
        SharedCallsInfo info = event.getContent();
        if (info == null) {
            return;
        }
        receiveSharedCallsAdapter.update(info);
    }

    /**
     * Applies a single routing entry from the view model's routing LiveData. Only the
     * business-hour busy and not-answered types change a subtitle, whatever tab is selected, and a
     * missing context skips the update.
     */
    private void updateBusyCallSubtitle(PhoneProtos.CmmCallHandlingRoutingEx.Builder value) {
        if (value == null) {
            return;
        }
        Context cxt = getContext();
        if (cxt == null) {
            return;
        }
        if (value.getRoutingType() == RoutingType.kRoutingType_BusinessHourBusy
                .ordinal()) {
            if (busyCallSubTitleText != null) {
                busyCallSubTitleText.setText(
                        PhoneSettingBusyCallFragment.COMPANION.getActionTitle(cxt,
                                value.getAction()));
            }
        }
        if (value.getRoutingType() == RoutingType.kRoutingType_BusinessHourNotAnswered
                .ordinal()) {
            if (unansweredSubTitleText != null) {
                unansweredSubTitleText.setText(
                        PhoneSettingBusyCallFragment.COMPANION.getActionTitle(cxt,
                                value.getAction()));
            }
        }
    }

    /**
     * Writes the action titles of the selected tab's busy and not-answered routings into the two
     * subtitles. Types are matched by enum ordinal; if several entries share a type the last one
     * wins, and a type absent from the list leaves its subtitle unchanged.
     */
    private void updateRoutingList(PhoneProtos.CmmCallHandlingRoutingExList.Builder routingExList) {
        if (routingExList == null) {
            return;
        }
        Context cxt = getContext();
        if (cxt == null) {
            return;
        }
        if (useBusinessHours) {
            for (PhoneProtos.CmmCallHandlingRoutingEx item : routingExList.getCallHandlingRoutingListList()) {
                // refresh business hours routing
                if (item.getRoutingType() == RoutingType.kRoutingType_BusinessHourBusy
                        .ordinal()) {
                    if (busyCallSubTitleText != null) {
                        busyCallSubTitleText.setText(
                                PhoneSettingBusyCallFragment.COMPANION.getActionTitle(cxt,
                                        item.getAction()));
                    }
                }
                if (item.getRoutingType() == RoutingType.kRoutingType_BusinessHourNotAnswered
                        .ordinal()) {
                    if (unansweredSubTitleText != null) {
                        unansweredSubTitleText.setText(
                                PhoneSettingBusyCallFragment.COMPANION.getActionTitle(cxt,
                                        item.getAction()));
                    }
                }
            }
        }
        else {
            for (PhoneProtos.CmmCallHandlingRoutingEx item : routingExList.getCallHandlingRoutingListList()) {
                // refresh close hours routing
                if (item.getRoutingType() == RoutingType.kRoutingType_CloseHourBusy
                        .ordinal()) {
                    if (busyCallSubTitleText != null) {
                        busyCallSubTitleText.setText(
                                PhoneSettingBusyCallFragment.COMPANION.getActionTitle(cxt,
                                        item.getAction()));
                    }
                }
                if (item.getRoutingType() == RoutingType.kRoutingType_CloseHourNotAnswered
                        .ordinal()) {
                    if (unansweredSubTitleText != null) {
                        unansweredSubTitleText.setText(
                                PhoneSettingBusyCallFragment.COMPANION.getActionTitle(cxt,
                                        item.getAction()));
                    }
                }
            }
        }
    }

    /**
     * Pins a call or SMS shortcut through the main service according to the item type; without the
     * service, or with another type, nothing is pinned.
     */
    private static void createPinnedShortcut(ActionSheetItem item) {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            if (item.getType() == SHORTCUT_TYPE_CALL) {
                mainService.createPinnedShortCutForPhoneCall();
            }
            else if (item.getType() == SHORTCUT_TYPE_SMS) {
                mainService.createPinnedShortCutForPhoneSMS();
            }
        }
    }

    /**
     * Marks the feature claimed before opening the manager, so later clicks go straight to it;
     * tablets get the dialog version and phones the page.
     */
    private void onClaimVoicemailPrioritization(ZMActivity activity, DialogInterface dialog, int which) {
        SipApi.setVoicemailPrioritizationClaimed(true);
        if (ZmDeviceUtils.isTabletNew(activity)) {
            PBXVoicemailPrioritizationManageDialogFragment.showIfNeeded(activity.getSupportFragmentManager());
            return;
        }
        PBXVoicemailPrioritizationManageFragment.show(this);
    }

    /**
     * Handles permission results queued by onRequestPermissionsResult; a null permissions or
     * results array ends it at once.
     */
    public void handlePermissionResult(int requestCode, @Nullable String[] permissions, @Nullable int[] grantResults) {
        if (permissions == null || grantResults == null)
            return;

        // The arrays are walked in parallel, so permissions and grantResults must have the same
        // length.
        for (int j = 0; j < permissions.length; j++) {
            // Every fine-location result is reported to SipApi, granted or not, before the denial
            // handling below.
            if (permissions[j].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                SipApi.updateLocationPermission(grantResults[j] == PackageManager.PERMISSION_GRANTED);
            }

            if (grantResults[j] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }

            // Request code 13 is the location request made in onClickLocation; a denial there ends
            // the handling without any dialog.
            if (requestCode == 13) {
                return;
            }

            FragmentActivity activity = getActivity();
            // For other denied permissions, when the system will no longer show its rationale, a
            // dialog says access is unavailable. Only the first denied permission is handled,
            // because the loop breaks after it.
            if (activity != null && !permissions[j].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                // if the system doesn't require to show the permission rationale
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        permissions[j])) {
                    PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(),
                            permissions[j]);
                }
            }
            break;
        }
    }

    /**
     * EventBus subscriber registered in onCreateView and unregistered in onDestroyView: a
     * SaveStateEvent sets the call-out state text to on or off.
     */
    @Subscribe
    public void onSwitchStateEvent(SaveStateEvent event) {
        if (event.isOn()) {
            if (callOutStateText != null) {
                callOutStateText.setText(getString(R.string.zm_switch_on_186458));
            }
        }
        else {
            if (callOutStateText != null) {
                callOutStateText.setText(getString(R.string.zm_switch_off_186458));
            }
        }
    }

    /**
     * Re-renders the SMS delegate section; it returns at once when the fragment is not added, so
     * late callbacks do not touch a detached page.
     */
    private void updateDelegateUi() {
        if (!isAdded()) {
            return;
        }

        // With the SMS delegate toggle off the whole section is hidden and nothing else is
        // evaluated.
        if (!FeatureToggle.isSmsDelegateEnabled()) {
            if (delegateLayout != null) {
                delegateLayout.setVisibility(View.GONE);
            }
            return;
        }

        if (delegateLayout != null) {
            delegateLayout.setVisibility(View.VISIBLE);
        }

        CloudPBX localUser = SipApi.getCloudPbx();

        // Without a CloudPBX, the switch or the set-up button, the section stays visible but its
        // contents are left as they were.
        if (localUser == null || smsDelegateSwitch == null || setUpSmsDelegateButton == null) {
            Logger2.info(TAG, "[updateDelegateUI] CloudPBX is null ");
            return;
        }

        IPBXDelegateMessageService delegateMessageService = CmmSIPMessageManager.getInstance().getDelegateMessageService();

        if (delegateMessageService == null) {
            return;
        }

        List<PhoneProtos.PBXDelegateInfo> delegateInfoList = delegateMessageService.getMyDelegationMembers();

        boolean existingDelegation = localUser.isSmsDelegateReplyEnabled();

        // No delegation members shows the set-up button; otherwise the switch shows the stored
        // reply state and is enabled only while a data network is available.
        if (CollectionUtils.isEmpty(delegateInfoList)) {
            setUpSmsDelegateButton.setVisibility(View.VISIBLE);
            smsDelegateSwitch.setVisibility(View.GONE);
        }
        else {
            setUpSmsDelegateButton.setVisibility(View.GONE);
            smsDelegateSwitch.setVisibility(View.VISIBLE);
            smsDelegateSwitch.setChecked(existingDelegation);
            boolean isConnected = NetworkUtil.hasDataNetwork(requireContext());
            smsDelegateSwitch.setEnabled(isConnected);
        }
    }

    /**
     * Shows the location section only when the call manager enables the feature. The state text
     * reads off when the location service is closed or fine-location permission is missing, and on
     * only when both hold; each path then syncs the cached locationOn flag.
     */
    private void updateLocationVisibility() {
        CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
        if (!sipCallManager.isLocationFeatureEnabled()) {
            if (locationCategory != null) {
                locationCategory.setVisibility(View.GONE);
            }
            if (locationDescriptionText != null) {
                locationDescriptionText.setVisibility(View.GONE);
            }
        }
        else {
            if (locationCategory != null) {
                locationCategory.setVisibility(View.VISIBLE);
            }
            if (locationDescriptionText != null) {
                locationDescriptionText.setVisibility(View.VISIBLE);
                updateLocationDescription();
            }
            // requireContext throws when the fragment is detached, so this path must only run
            // while the page is attached.
            final Context ctx = requireContext();
            if (!ZmDeviceUtils.isLocationServiceOpened(ctx)) {
                if (locationStateText != null) {
                    locationStateText.setText(getString(R.string.zm_switch_off_186458));
                }
                updateLocationState();
                return;
            }
            int result =
                    checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            if (result != PackageManager.PERMISSION_GRANTED) {
                // no permission
                if (locationStateText != null) {
                    locationStateText.setText(getString(R.string.zm_switch_off_186458));
                }
                updateLocationState();
                return;
            }

            if (locationStateText != null) {
                locationStateText.setText(getString(R.string.zm_switch_on_186458));
            }
            updateLocationState();
        }
    }

    /**
     * Builds the base location description, followed by a space and the emergency dashboard prompt
     * when that flag is on; without the text view nothing is built.
     */
    private void updateLocationDescription() {
        if (locationDescriptionText == null) {
            return;
        }
        String description = getString(R.string.zm_des_pbx_location_setting_332597);
        String text = FeatureFlags2.isEmergencyDashboardEnabled()
                ? a.x(description, " ").append(getString(R.string.zm_sip_msg_emergency_dashboard_prompt_715699))
                .toString() : description;
        locationDescriptionText.setText(text);
    }

    /**
     * Returns true when the sign service is missing or does not disable problem reporting;
     * onCreateView uses it to show or hide the diagnostic row.
     */
    private boolean isReportProblemEnabled() {
        IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        return !(signService != null ? signService.isDisableReportProblem() : false);
    }

    /**
     * Shows every business hours row and then asks for the current hours. A restricted login menu
     * or a disabled flag returns early and leaves the rows with whatever visibility they already
     * had.
     */
    private void updateBusinessHoursVisibility() {
        IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);
        if (signService != null && signService.getLoginApp().isMenuRestricted()) {
            return;
        }
        if (!FeatureFlags2.isBusinessHoursSettingEnabled()) {
            return;
        }
        if (businessHoursCategory != null) {
            businessHoursCategory.setVisibility(View.VISIBLE);
        }
        if (businessHoursOption != null) {
            businessHoursOption.setVisibility(View.VISIBLE);
        }
        if (businessHoursSubTitleText != null) {
            businessHoursSubTitleText.setVisibility(View.VISIBLE);
        }
        if (businessHoursTab != null) {
            businessHoursTab.setVisibility(View.VISIBLE);
        }
        if (busyCallOption != null) {
            busyCallOption.setVisibility(View.VISIBLE);
        }
        if (unansweredCallOption != null) {
            unansweredCallOption.setVisibility(View.VISIBLE);
        }
        if (businessHoursItem != null) {
            businessHoursItem.setVisibility(View.VISIBLE);
        }
        // The reply comes back through callHandlingListener, which renders it with
        // updateBusinessHours.
        IPBXCallHandlingSettingsAPI api = SipApi.getCallHandlingSettingsApi();
        if (api != null) {
            api.checkBusinessHourEx();
        }
    }

    /**
     * Recomputes on as location service opened plus fine-location permission granted, and stores
     * it in locationOn only when it changed and the location feature is enabled; with the feature
     * off the cached value stays as it was.
     */
    private void updateLocationState() {
        final Context ctx = requireContext();
        boolean isOn = false;
        if (ZmDeviceUtils.isLocationServiceOpened(ctx)) {
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED) {
                isOn = true;
            }
        }
        if (locationOn != isOn) {
            CmmSIPCallManager sipCallManager = CmmSIPCallManager.getInstance();
            if (sipCallManager.isLocationFeatureEnabled()) {
                locationOn = isOn;
            }
        }
    }

    /**
     * Returns null when the main service is missing; onCreateView wraps the result with
     * StringUtils.safeString before using it.
     */
    @Nullable
    private String getPhoneSettingUrl() {
        IMainService mainService = ServiceLocator2.getInstance()
                .getService(IMainService.class);
        String url = null;
        if (mainService != null) {
            url = mainService.getPhoneSettingUrl();
        }
        return url;
    }

    /**
     * Makes composite rows read as one item: each row's delegate speaks its title and value joined
     * by a comma, and the inner text views are marked not important so they are not announced
     * separately.
     */
    private void initAccessibility() {
        localDialingOption.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText(localDialingTitleText.getText().toString() + ", "
                        + localDialingText.getText().toString());
            }
        });
        ViewCompat.setImportantForAccessibility(localDialingOption, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ViewCompat.setImportantForAccessibility(localDialingTitleText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(localDialingText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        areaCodeOption.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText(areaCodeTitleText.getText().toString() + ", "
                        + areaCodeText.getText().toString());
            }
        });
        ViewCompat.setImportantForAccessibility(areaCodeOption, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ViewCompat.setImportantForAccessibility(areaCodeTitleText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        ViewCompat.setImportantForAccessibility(areaCodeText, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // The call forwarding category is read as its title, its description, the switch-off text
        // and a button label, while the inner option row is hidden from accessibility.
        callForwardCategory.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText(callForwardTitleText.getText().toString() + ", "
                        + callForwardDescriptionText.getText().toString() + ", "
                        + getString(R.string.zm_switch_off_186458) + ", "
                        + getString(R.string.zm_msg_button_292937));
            }
        });
        ViewCompat.setImportantForAccessibility(callForwardCategory, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ViewCompat.setImportantForAccessibility(callForwardOption, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO);
        shortcutsOption.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfo info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setText(getString(R.string.zm_zoom_phone_short_cuts_setting_title_939704)
                        + ", " + getString(R.string.zm_msg_button_292937));
            }
        });
    }

    /**
     * Attaches a copy menu to each direct number row. Each child is cast to ZMPrismTextView, so
     * rows must come from the direct item layout; empty text and the not-set label open nothing.
     */
    private void setDirectNumberClickListeners() {
        final int childCount = directContainer.getChildCount();

        for (int i = 0; i < childCount; i++) {
            directContainer.getChildAt(i)
                    .setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    ZMPrismTextView txtDirectNumber = (ZMPrismTextView) view;
                                    String toCopyStr = txtDirectNumber.getText().toString();
                                    if (!TextUtils.isEmpty(toCopyStr) &&
                                            !toCopyStr.equals(
                                                    getString(R.string.zm_mm_lbl_not_set))) {
                                        showCopyMenu(toCopyStr);
                                    }
                                }
                            });
        }
    }

    /**
     * Builds the two tab segments and wires them, then requests routing and sets whether the busy
     * and unanswered rows can be edited; without the tab view none of this runs.
     */
    private void initBusinessHoursTab() {
        if (businessHoursTab != null) {
            ZMPrismSegmentedControl.Segment businessHours = new ZMPrismSegmentedControl.Segment();
            businessHours.setSegmentId(businessTabIndex);
            Resources res = getResources();
            businessHours.setText(
                    res.getString(R.string.zm_phone_sms_setting_business_hour_title_961192));
            ZMPrismSegmentedControl.Segment closeHours = new ZMPrismSegmentedControl.Segment();
            closeHours.setSegmentId(closeTabIndex);
            closeHours.setText(
                    res.getString(R.string.zm_phone_sms_setting_close_hour_title_961192));
            businessHoursTab.addSegment(businessHours);
            businessHoursTab.addSegment(closeHours);
            // The business segment is selected before the listener is attached; the lambda passes
            // both segments so onBusinessTabSelected can compare by identity.
            businessHoursTab.selectSegmentById(businessTabIndex);
            businessHoursTab.setOnSegmentSelectListener(
                    (segment, control) -> onBusinessTabSelected(businessHours, closeHours, segment, control));
            // Routing for both tabs is requested at once, so later tab switches only re-render
            // cached data.
            requestRoutingSettings();

            // The rows get click listeners only when business hours are editable; otherwise they
            // are disabled and clicks never reach onClick.
            if (busyCallOption != null && unansweredCallOption != null) {
                if (FeatureFlags2.isBusinessHoursEditable()) {
                    // enabled
                    busyCallOption.setEnabled(true);
                    unansweredCallOption.setEnabled(true);
                    busyCallOption.setOnClickListener(this);
                    unansweredCallOption.setOnClickListener(this);
                }
                else {
                    // disabled
                    busyCallOption.setEnabled(false);
                    unansweredCallOption.setEnabled(false);
                }
            }
        }
    }

    /**
     * Must run after the views are bound, because observers use getViewLifecycleOwner and update
     * those views. The shared calls view model is activity-scoped and also observes this
     * fragment's lifecycle; the call handling list drives updateRoutingList and its single entry
     * drives updateBusyCallSubtitle.
     */
    private void initViewModels() {
        receiveSharedCallsViewModel = new ViewModelProvider(
                requireActivity()).get(
                PhoneSettingReceiveSharedCallsViewModel.class);
        receiveSharedCallsViewModel.getSummaryLiveData().observe(getViewLifecycleOwner(),
                list -> showReceiveSharedCalls(list));
        receiveSharedCallsViewModel.getSummaryItemLiveData().observe(
                getViewLifecycleOwner(),
                event -> updateSharedCallsInfo(event));
        receiveSharedCallsViewModel.getRevertTypeLiveData().observe(
                getViewLifecycleOwner(),
                event -> onReceiveSharedCallsChangeFailed(event));
        getLifecycle().addObserver(receiveSharedCallsViewModel);

        callHandlingViewModel.getRoutingExList()
                .observe(getViewLifecycleOwner(),
                        builder -> updateRoutingList(builder));

        callHandlingViewModel.getRoutingEx().observe(
                getViewLifecycleOwner(),
                builder -> updateBusyCallSubtitle(builder)
        );
    }

    /**
     * Returns true only when the selected tab's busy and not-answered routings both forward to
     * voicemail or videomail. Missing entries count as the null action, so with no list or only
     * one entry the result is false; for example busy to voicemail and unanswered null gives
     * false.
     */
    private boolean isBusyAndUnansweredToVoicemail() {
        PhoneProtos.CmmCallHandlingRoutingExList.Builder routingExList =
                callHandlingViewModel.getRoutingExList().getValue();
        RoutingAction nullAction = RoutingAction.kRoutingAction_Null;
        int busyAction = nullAction.getValue();
        int unansweredAction = nullAction.getValue();
        if (routingExList != null) {
            if (useBusinessHours) {
                for (PhoneProtos.CmmCallHandlingRoutingEx item : routingExList.getCallHandlingRoutingListList()) {
                    if (item.getRoutingType() == RoutingType.kRoutingType_BusinessHourBusy.ordinal()) {
                        busyAction = item.getAction();
                    }
                    if (item.getRoutingType() == RoutingType.kRoutingType_BusinessHourNotAnswered.ordinal()) {
                        unansweredAction = item.getAction();
                    }
                }
            }
            else {
                for (PhoneProtos.CmmCallHandlingRoutingEx item : routingExList.getCallHandlingRoutingListList()) {
                    if (item.getRoutingType() == RoutingType.kRoutingType_CloseHourBusy.ordinal()) {
                        busyAction = item.getAction();
                    }
                    if (item.getRoutingType() == RoutingType.kRoutingType_CloseHourNotAnswered.ordinal()) {
                        unansweredAction = item.getAction();
                    }
                }
            }
        }
        return busyAction == unansweredAction
                && busyAction == RoutingAction.kRoutingAction_ForwardToVoicemailOrVideomail.getValue();
    }

    /**
     * Closes the page the way it was shown: dismisses it as a dialog, or finishes the hosting
     * activity when shown as a page.
     */
    private void dismissOrFinish() {
        if (getShowsDialog()) {
            dismiss();
        }
        else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Toggles the switch locally and schedules the backend update, so rapid taps send only the
     * final state. A disabled switch is not toggled, but its current state is still announced.
     */
    private void onClickAutoLiveTranscript() {
        if (autoLiveTranscriptSwitch.isEnabled()) {
            boolean isChecked = autoLiveTranscriptSwitch.isChecked();
            autoLiveTranscriptSwitch.setChecked(!isChecked);
            scheduleOperation(OperationType.OPT_AUTO_LIVE_TRANSCRIPT);
        }
        //Update the accessibility text for better accessibility.
        AccessibilityUtils.announceForAccessibility(autoLiveTranscriptSwitch, autoLiveTranscriptSwitch.isChecked() ?
                getString(R.string.zm_accessibility_checked_switch_49169) :
                getString(R.string.zm_accessibility_not_checked_switch_49169));
    }

    /**
     * Opens diagnostics through the main service; without that service the click does nothing.
     */
    private void onClickDiagnostic() {
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.showDiagnosticsFragment(getFragmentManagerByType(1), this);
        }
    }

    /**
     * Tablets open business hours as a dialog in the fragment manager, phones as a page.
     */
    private void onClickBusinessHours() {
        if (ZmDeviceUtils
                .isTabletNew(ZmBaseApplication.getInstance())) {
            PhoneSettingBusinessHoursDialogFragment.show(getFragmentManagerByType(1));
        }
        else {
            PhoneSettingBusinessHoursFragment.showBusinessHours(this);
        }
    }

    private void onClickCallControl() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            PhoneSettingCallControlDialogFragment.showInManager(getFragmentManagerByType(1));
        }
        else {
            PhoneSettingCallControlFragment.show(this);
        }
    }

    /**
     * Same pattern as the live transcript switch: toggle locally, then apply after the 300 ms
     * debounce in applyOperation.
     */
    private void onClickFaxShow() {
        if (faxShowSwitch.isEnabled()) {
            boolean isChecked = faxShowSwitch.isChecked();
            faxShowSwitch.setChecked(!isChecked);
            scheduleOperation(OperationType.OPT_FAX_SHOW_IN_NAVIGATION_BAR);
        }
        //Update the accessibility text for better accessibility.
        AccessibilityUtils.announceForAccessibility(faxShowSwitch, faxShowSwitch.isChecked() ? getString(R.string.zm_accessibility_checked_switch_49169) : getString(R.string.zm_accessibility_not_checked_switch_49169));
    }

    /**
     * Reports success only when SipApi returns 0 for the live transcript update.
     */
    private boolean updateAutoLiveTranscript(boolean enable) {
        return SipApi.updateAutoTurnLiveTranscript(enable) == 0;
    }

    /**
     * Does nothing unless the location feature is enabled. When location service and permission
     * are both on it opens this app's settings page; otherwise it asks for location permission
     * with request code 13.
     */
    private void onClickLocation() {
        CmmSIPCallManager mgr = CmmSIPCallManager.getInstance();
        if (!mgr.isLocationFeatureEnabled()) {
            return;
        }
        final Context ctx = requireContext();
        if (ZmDeviceUtils.isLocationServiceOpened(ctx)
                && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            AppSettingsOpener.openAppSettings(ctx, ctx.getPackageName());
            return;
        }
        LocationPermissionRequester instance = LocationPermissionRequester.getInstance();
        instance.checkLocationPermission(this, 13, true);
    }

    private boolean setFaxHidden(boolean hidden) {
        // Hidden = fax not moved into the phone tab (the fax service's own switch, which
        // CoverRepository.isFaxTabEnabled reads).
        us.zoom.zphone.zpbx.server.IPBXModule pbxModule = us.zoom.proguard.AppModuleHolder.getInstance().getPbxModule();
        us.zoom.zphone.zpbx.efax.PBXFaxService faxService = pbxModule == null ? null : pbxModule.getPBXFaxServiceAPI();
        return faxService != null && faxService.setMoveFaxInPhone(!hidden);
    }

    /**
     * Opens the busy call routing editor for the selected tab's routing type, passing whether busy
     * and not-answered both already go to voicemail.
     */
    private void onClickBusyCall() {
        PhoneSettingBusyCallFragment
                .show(this, useBusinessHours
                        ? RoutingType.kRoutingType_BusinessHourBusy
                        : RoutingType.kRoutingType_CloseHourBusy,
                        isBusyAndUnansweredToVoicemail());
    }

    private void onClickCallForward() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            PhoneSettingCallForwardFragment.showInDialog(getFragmentManagerByType(1));
        }
        else {
            PhoneSettingCallForwardFragment.showInActivity(this);
        }
    }

    /**
     * Runs a debounced switch operation once its delay has passed; a stream conflict from the
     * messenger makes the live transcript change fail without calling the backend.
     */
    private void applyOperation(int msgType) {
        ZoomMessenger zoomMessenger = ZoomMessengerHolder.getInstance().getZoomMessenger();
        boolean streamConflict = false;
        if (zoomMessenger != null) {
            if (zoomMessenger.isStreamConflict()) {
                streamConflict = true;
            }
        }
        // The backend is called only when the switch differs from the stored flag; a stream
        // conflict or a non-zero result shows the error dialog and puts the switch back to the
        // stored value.
        if (msgType == OperationType.OPT_AUTO_LIVE_TRANSCRIPT) {
            final boolean oldIsOn = FeatureFlags2.isAutoLiveTranscriptOn();
            final boolean toBeSetOn = autoLiveTranscriptSwitch.isChecked();
            if (oldIsOn != toBeSetOn
                    && (streamConflict || !updateAutoLiveTranscript(toBeSetOn))) {
                // revert the switch
                onUpdateFeatureOptionFailed(msgType, toBeSetOn);
                autoLiveTranscriptSwitch.setChecked(oldIsOn);
            }
        }
        else if (msgType == OperationType.OPT_FAX_SHOW_IN_NAVIGATION_BAR) {
            // The switch means shown while the stored flag means hidden, so equal values mean they
            // disagree: tab enabled (hidden false) with the switch turned off (false) calls
            // setFaxHidden(true). Matching states send nothing, and the result of setFaxHidden is
            // not checked.
            final boolean faxHidden = !CoverRepository.INSTANCE.isFaxTabEnabled();
            final boolean toBeSetOn = faxShowSwitch.isChecked();
            if (faxHidden == toBeSetOn) {
                setFaxHidden(!toBeSetOn);
            }
        }
    }

    /**
     * Hands clicks on the turn-on state row to the forwarding manager, which owns that state.
     */
    private void onClickCallForwardTurnOnState() {
        CallForwardingManager.getInstance().handleForwardingStateClick();
    }

    /**
     * Unlike scheduleRefreshUi, each call restarts the 300 ms wait: two taps 200 ms apart apply
     * once, 300 ms after the second tap.
     */
    private void scheduleOperation(int msgType) {
        // Drop a pending message of the same type so only the latest change is applied.
        handler.removeMessages(msgType);
        handler.sendEmptyMessageDelayed(msgType, 300L);
    }

    /**
     * Tablets open call out settings as a dialog, phones as a page.
     */
    private void onClickCallOut() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            PhoneSettingCallOutDialogFragment.showDialog(getFragmentManagerByType(1));
        }
        else {
            PhoneSettingCallOutFragment.show(this);
        }
    }

    private void onClickDeleteVideoGreeting() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!(activity instanceof ZMActivity)) {
            ErrorReporter.report(new ClassCastException(
                    "IntergreatedPhoneFragment-> onClickOptionDeleteVideoGreeting: "
                            + getActivity()));
            return;
        }
        DialogUtils.showConfirmDialog(
                (ZMActivity) activity,
                getString(R.string.zm_sip_title_delete_mygreeting_290287),
                getString(R.string.zm_sip_msg_delete_mygreeting_290287),
                R.string.zm_btn_delete_upcase,
                R.string.zm_sip_btn_cancel_upcase_285599,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty request id means no delete was started and nothing is
                        // refreshed; otherwise a refresh is queued, and onMyGreetingDeleted
                        // refreshes the greeting rows again when the result arrives.
                        String requestId = VideoGreetingManager.getInstance().deleteMyGreeting();
                        if (StringUtils.isEmpty(requestId)) {
                            return;
                        }
                        scheduleRefreshUi();
                    }
                });
    }

    /**
     * Tablets open emergency calling as a dialog, phones as a page.
     */
    private void onClickEmergencyCalling() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            PhoneSettingEmergencyCallingDialogFragment.show(getFragmentManagerByType(1));
        }
        else {
            PhoneSettingEmergencyCallingFragment.launch(this);
        }
    }

    /**
     * Ignores taps unless the switch exists, the feature flag is on and a ZRA is paired; otherwise
     * it flips the switch at once and sends the new value without waiting for a result.
     */
    private void onClickHideZraCallLog() {
        if (hideZraCallLogSwitch == null) {
            return;
        }
        if (!FeatureFlags2.isHideZraCallLogEnabled()) {
            return;
        }
        if (!SipApi.isZraPaired()) {
            return;
        }

        boolean isChecked = !hideZraCallLogSwitch.isChecked();
        hideZraCallLogSwitch.setChecked(isChecked);
        SipApi.requestUpdateHideZraOption(isChecked);
    }

    /**
     * Opens ringtone settings through the main service; without that service the click does
     * nothing.
     */
    private void onClickRingtone() {
        IMainService mainService = ServiceLocator2.getInstance()
                .getService(IMainService.class);
        if (mainService != null) {
            mainService.showRingtoneConfigFragment(getFragmentManagerByType(1), this);
        }
    }

    /**
     * Sends the switch's current checked state as the new SMS delegate privilege; a missing or
     * disabled switch, or a missing delegate message service, stops the click.
     */
    private void onClickSmsDelegate() {
        if (smsDelegateSwitch == null) {
            return;
        }

        if (!smsDelegateSwitch.isEnabled()) {
            return;
        }

        boolean isChecked = smsDelegateSwitch.isChecked();

        IPBXDelegateMessageService delegateMessageService = CmmSIPMessageManager.getInstance().getDelegateMessageService();

        if (null == delegateMessageService) {
            Logger2.warn(TAG, "onClickOptionSMSDelegate: delegateMessageService is null");
            return;
        }
        // The request id is kept in pendingRequestId so the result callback can be matched. With a
        // request id the switch keeps the sent state; without one it is set to the opposite of
        // that state.
        pendingRequestId = delegateMessageService.updateSMSDelegatePrivilege(isChecked);
        if (!StringUtils.isEmpty(pendingRequestId)) {
            Logger2.debug(TAG, "onClickOptionSMSDelegate: request Id:" + pendingRequestId);
            smsDelegateSwitch.setChecked(isChecked);
        }
        else {
            Logger2.warn(TAG, "onClickOptionSMSDelegate: request failed");
            smsDelegateSwitch.setChecked(!isChecked);
        }
    }

    /**
     * Offers a call shortcut when SIP calls or cloud PBX are enabled and an SMS shortcut when SMS
     * is enabled; an item whose shortcut is already pinned is shown disabled. The dialog is shown
     * even when neither item was added.
     */
    private void onClickShortcuts() {
        List<ActionSheetItem> actions = new ArrayList<>();
        if (CmmSIPCallManager.getInstance().isSipCallEnabled() || CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
            ActionSheetItem.Builder itemBuilder = new ActionSheetItem.Builder(
                    getString(R.string.zm_zoom_phone_short_cuts_setting_call_title_939704))
                    .setType(SHORTCUT_TYPE_CALL);

            if (ShortcutHelper.isShortcutPinned(requireContext(), "FEATURE_NEW_CALL")) {
                itemBuilder.setEnabled(false);
            }
            else {
                itemBuilder.setEnabled(true);
            }
            actions.add(itemBuilder.build());
        }

        if (FeatureToggle.isSmsEnabled()) {
            ActionSheetItem.Builder item = new ActionSheetItem.Builder(
                    getString(R.string.zm_zoom_phone_short_cuts_setting_sms_title_939704))
                    .setType(SHORTCUT_TYPE_SMS);

            if (ShortcutHelper.isShortcutPinned(requireContext(), "FEATURE_NEW_SMS")) {
                item.setEnabled(false);
            }
            else {
                item.setEnabled(true);
            }
            actions.add(item.build());
        }

        ListDialog dialog = new ListDialog.ListDialogBuilder(requireContext())
                .setItems(actions)
                .setOnItemClickListener(item -> createPinnedShortcut(item))
                .build();

        dialog.show();
    }

    /**
     * Tablets get the picker as a dialog that reports to this fragment's result target id; phones
     * get the page with the request code that onActivityResult checks.
     */
    private void onClickTranslationLanguage() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            SettingTranslationLanguageDialogFragment.show(getFragmentManagerByType(1),
                    REQUEST_CODE_TRANSLATION_LANGUAGE, getFragmentResultTargetId());
        }
        else {
            SettingTranslationLanguageFragment.show(this, REQUEST_CODE_TRANSLATION_LANGUAGE);
        }
    }

    /**
     * Opens the same routing editor as onClickBusyCall, for the selected tab's not-answered
     * routing type.
     */
    private void onClickUnansweredCall() {
        PhoneSettingBusyCallFragment
                .show(this, useBusinessHours
                                ? RoutingType.kRoutingType_BusinessHourNotAnswered
                                : RoutingType.kRoutingType_CloseHourNotAnswered,
                        isBusyAndUnansweredToVoicemail());
    }

    /**
     * Recording is refused with an error message while a SIP call, a meeting or a native phone
     * call is active.
     */
    private void onClickVideoGreeting() {
        if (CmmSIPCallManager.getInstance().hasActiveCall() || CmmSIPCallManager.getInstance().isMeetingRunning() ||
                CmmSIPCallManager.isInNativePhoneCall()) {
            CmmSIPCallManager.getInstance().showErrorMessage(null,
                    getString(R.string.zm_pbx_msg_mygreeting_block_400025));
            return;
        }
        IMainService mainService = ServiceLocator2.getInstance()
                .getService(IMainService.class);
        if (mainService != null) {
            mainService.showMyGreetingActivity(requireActivity());
        }
    }

    /**
     * Does nothing when the feature is off; an unclaimed feature shows the claim dialog first, and
     * only a claimed one opens the manager.
     */
    private void onClickVoicemailPrioritization() {
        if (!FeatureFlags2.isVoicemailPrioritizationEnabled()) {
            return;
        }

        if (!FeatureFlags2.isVoicemailPrioritizationClaimed()) {
            showVoicemailPrioritizationClaimDialog();
            return;
        }

        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            PBXVoicemailPrioritizationManageDialogFragment.showIfNeeded(
                    getFragmentManagerByType(1));
        }
        else {
            PBXVoicemailPrioritizationManageFragment.show(this);
        }
    }

    /**
     * Tablets get the transcription picker as a dialog that reports to this fragment's result
     * target id; phones get the page with the request code that onActivityResult checks.
     */
    private void onClickVoicemailTranscription() {
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getInstance())) {
            SettingVoicemailTranscriptionDialogFragment.show(getFragmentManagerByType(1),
                    REQUEST_CODE_VOICEMAIL_TRANSCRIPTION, getFragmentResultTargetId());
        }
        else {
            SettingVoicemailTranscriptionFragment.show(this, REQUEST_CODE_VOICEMAIL_TRANSCRIPTION);
        }
    }

    /**
     * Coalesces requests: if a refresh is already queued the call returns, so the first request
     * fixes the time. Requests at 0, 100 and 400 ms yield one refreshUi at 500 ms.
     */
    private void scheduleRefreshUi() {
        if (handler.hasMessages(MSG_REFRESH_UI)) {
            return;
        }
        handler.sendEmptyMessageDelayed(MSG_REFRESH_UI, DELAY_REFRESH_MS);
    }

    /**
     * Shows the live transcript section with the switch set from the stored flag when the feature
     * is enabled, and hides it otherwise.
     */
    private void refreshAutoLiveTranscript() {
        if (FeatureFlags2.isAutoLiveTranscriptEnabled()) {
            autoLiveTranscriptCategory.setVisibility(View.VISIBLE);
            autoLiveTranscriptTipsText.setVisibility(View.VISIBLE);
            autoLiveTranscriptSwitch.setChecked(FeatureFlags2.isAutoLiveTranscriptOn());
            return;
        }
        autoLiveTranscriptCategory.setVisibility(View.GONE);
        autoLiveTranscriptTipsText.setVisibility(View.GONE);
    }

    /**
     * Shows call controls only when the API returns a non-empty preference list; a missing API or
     * category view leaves visibility as it was.
     */
    private void refreshCallControls() {
        ISIPCallControlAPI api = SipApi.getCallControlApi();
        if (api == null) {
            return;
        }

        if (callControlsCategory == null) {
            return;
        }

        List<us.zoom.proguard.PbxCallControlPreferenceData> callControlItems = api.queryAppCallControlPreference();

        int visibility
                = CollectionUtils.isEmpty(callControlItems)
                ? View.GONE
                : View.VISIBLE;

        callControlsCategory.setVisibility(visibility);
    }

    /**
     * Shows the forwarding section only when call forwarding is enabled, and requests current
     * forwarding info from the manager in both cases.
     */
    private void refreshCallForward() {
        // Call Forwarding
        boolean isForwardingOn = CallForwardingManager.getInstance().isCallForwardingEnabled();

        if (callForwardCategory != null) {
            callForwardCategory.setVisibility(isForwardingOn ? View.VISIBLE : View.GONE);
        }
        if (callForwardDescriptionText != null) {
            callForwardDescriptionText.setVisibility(isForwardingOn ? View.VISIBLE : View.GONE);
        }

        CallForwardingManager.getInstance().requestForwardingInfo();
    }

    /**
     * Shows call out and its state when the flag is on; a null status or one that is not on reads
     * as off. With the flag off the section and description are hidden.
     */
    private void refreshCallOut() {
        if (FeatureFlags2.isCallOutEnabled()) {
            if (callOutCategory != null) {
                callOutCategory.setVisibility(View.VISIBLE);
            }
            if (callOutDescriptionText != null) {
                callOutDescriptionText.setVisibility(View.VISIBLE);
            }
            if (SipApi.getCallOutStatus() != null && SipApi.getCallOutStatus().isOn()) {
                if (callOutStateText != null) {
                    callOutStateText.setText(getString(R.string.zm_switch_on_186458));
                }
            }
            else {
                if (callOutStateText != null) {
                    callOutStateText.setText(getString(R.string.zm_switch_off_186458));
                }
            }
        }
        else {
            if (callOutCategory != null) {
                callOutCategory.setVisibility(View.GONE);
            }
            if (callOutDescriptionText != null) {
                callOutDescriptionText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows a one-item menu titled with the text; choosing copy puts the text on the clipboard.
     * Empty text or a detached fragment shows nothing, and the dialog closes when touched outside.
     */
    private void showCopyMenu(String toCopyStr) {
        if (!StringUtils.isEmpty(toCopyStr)) {
            Context context = getActivity();
            if (context != null) {
                final ZMMenuAdapter<CopyMenuItem> menuAdapter =
                        new ZMMenuAdapter<>(getActivity(), false);
                menuAdapter.addItem(new CopyMenuItem(CopyMenuItem.ACTION_COPY,
                        context.getString(R.string.zm_mm_msg_copy_82273)));

                ZmAlertDialog dlg = new ZmAlertDialog.AlertDialogBuilder(
                        context).setTheme(
                        R.style.ZMDialog_Material_RoundRect_NormalCorners)
                        .setTitle((CharSequence) toCopyStr).setAdapter(menuAdapter,
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CopyMenuItem item = (CopyMenuItem) menuAdapter.getItem(
                                                which);
                                        if (item == null)
                                            return;

                                        switch (item.getAction()) {
                                            case CopyMenuItem.ACTION_COPY:
                                                ZmMimeTypeUtils.copyText(getActivity(), toCopyStr);
                                                break;
                                        }
                                    }
                                })
                        .create();
                dlg.setCanceledOnTouchOutside(true);
                dlg.show();
            }
        }
    }

    /**
     * The live transcript row needs a data network and no restricted mode, while the SMS delegate
     * switch needs only a data network.
     */
    private void refreshNetworkDependentOptions() {
        boolean enabled = NetworkUtil.hasDataNetwork(requireContext()) &&
                !PhoneNumberFormatter.isRestrictedMode();
        autoLiveTranscriptOption.setEnabled(enabled);
        boolean isConnected = NetworkUtil.hasDataNetwork(requireContext());
        if (smsDelegateSwitch != null) {
            smsDelegateSwitch.setEnabled(isConnected);
        }
    }

    /**
     * Restricted mode hides emergency calling; otherwise the emergency calling flag, the emergency
     * address setting and the settings permission must all hold.
     */
    private void refreshEmergencyCalling() {
        // Emergency Calling
        boolean emergencyCallingVisible = false;

        if (!PhoneNumberFormatter.isRestrictedMode()) {
            emergencyCallingVisible = FeatureFlags2.isEmergencyCallingEnabled()
                    && CmmSIPCallManager.getInstance().isEmergencyAddressEnabled()
                    && FeatureFlags2.isEmergencyCallingSettingAllowed();
        }

        if (emergencyCallingCategory != null) {
            emergencyCallingCategory.setVisibility(emergencyCallingVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows the hide-call-log switch, set from its stored flag, only when the feature is enabled
     * and a ZRA is paired; a missing view skips the refresh.
     */
    private void refreshHideZraCallLog() {
        if (hideZraCallLogCategory == null || hideZraCallLogSwitch == null) {
            return;
        }

        Logger2.info(TAG, "refreshHideZRACallLog");
        if (FeatureFlags2.isHideZraCallLogEnabled() && SipApi.isZraPaired()) {
            hideZraCallLogCategory.setVisibility(View.VISIBLE);
            hideZraCallLogSwitch.setChecked(FeatureFlags2.isHideZraCallLogOn());
        }
        else {
            hideZraCallLogCategory.setVisibility(View.GONE);
        }
    }

    private void refreshReservedOptions() {

    }

    /**
     * A connected ZRA hides the local dialing, area code and region rows; without one they are
     * shown.
     */
    private void refreshZraDependentOptions() {
        boolean isConnectedZRA = FeatureFlags2.isZraConnected();
        localDialingOption.setVisibility(isConnectedZRA ? View.GONE : View.VISIBLE);
        areaCodeOption.setVisibility(isConnectedZRA ? View.GONE : View.VISIBLE);

        if (regionAndAreaText != null) {
            regionAndAreaText.setVisibility(isConnectedZRA ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Hides the whole panel when video greeting is off. Otherwise the delete row appears only when
     * a greeting exists, and the main row's label switches between record and greeting.
     */
    private void refreshVideoGreeting() {
        if (!FeatureFlags2.isVideoGreetingEnabled()) {
            videoGreetingPanel.setVisibility(View.GONE);
            return;
        }
        boolean startRecord = VideoGreetingManager.getInstance().isRecording();

        // Both rows are disabled while a recording is in progress so neither action starts during
        // it.
        videoGreetingOption.setEnabled(!startRecord);
        deleteVideoGreetingOption.setEnabled(!startRecord);

        videoGreetingPanel.setVisibility(View.VISIBLE);
        if (!VideoGreetingManager.getInstance().hasMyGreeting()) {
            deleteVideoGreetingOption.setVisibility(View.GONE);
            videoGreetingText.setText(R.string.zm_sip_record_290287);
            videoGreetingOption.setContentDescription(getString(R.string.zm_accessibility_button_99142, videoGreetingText.getText()));
        }
        else {
            deleteVideoGreetingOption.setVisibility(View.VISIBLE);
            deleteVideoGreetingOption.setContentDescription(getString(R.string.zm_accessibility_button_99142, getString(R.string.zm_lbl_delete)));
            videoGreetingText.setText(R.string.zm_pbx_setting_video_greeting_290287);
            videoGreetingOption.setContentDescription(getString(R.string.zm_accessibility_button_99142, videoGreetingText.getText()));
        }
    }

    /**
     * Shows the section when any language is supported and labels it with the name whose code
     * matches the current language; with no match or a null current language the label keeps its
     * previous text. The loop does not stop at a match, so a later duplicate code wins.
     */
    private void refreshTranslationLanguage() {
        if (translationLanguageCategory != null) {
            List<PhoneProtos.PhoneTranscriptionLanguageDetailProto> languageDetails = TranslationManager.getInstance().getSupportedLanguages();
            if (CollectionUtils.isEmpty(languageDetails)) {
                translationLanguageCategory.setVisibility(View.GONE);
            }
            else {
                translationLanguageCategory.setVisibility(View.VISIBLE);
                if (translationLanguageText != null) {
                    String currentLanguage = TranslationManager.getInstance().getCurrentLanguage();
                    if (currentLanguage != null) {
                        for (PhoneProtos.PhoneTranscriptionLanguageDetailProto languageDetail : languageDetails) {
                            if (StringUtils.isSameString(currentLanguage, languageDetail.getCode())) {
                                translationLanguageText.setText(languageDetail.getName());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same pattern as refreshTranslationLanguage, with the supported languages and the current
     * code taken from SipApi.
     */
    private void refreshVoicemailTranscription() {
        if (voicemailTranscriptionCategory != null) {
            List<PhoneProtos.PhoneTranscriptionLanguageDetailProto> languageDetails = SipApi.getTranscriptionLanguages();
            if (CollectionUtils.isEmpty(languageDetails)) {
                voicemailTranscriptionCategory.setVisibility(View.GONE);
            }
            else {
                voicemailTranscriptionCategory.setVisibility(View.VISIBLE);
                if (voicemailTranscriptionText != null) {
                    String currentLanguage = SipApi.getDefaultTranscriptLanguage();
                    if (currentLanguage != null) {
                        for (PhoneProtos.PhoneTranscriptionLanguageDetailProto languageDetail : languageDetails) {
                            if (StringUtils.isSameString(currentLanguage, languageDetail.getCode())) {
                                voicemailTranscriptionText.setText(languageDetail.getName());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs all three views; the section shows only when the feature is enabled and its setting is
     * visible, with the state text on when claimed and off otherwise.
     */
    private void refreshVoicemailPrioritization() {
        if (voicemailPrioritizationCategory != null && voicemailPrioritizationStateText != null
                && voicemailPrioritizationDescriptionText != null) {
            if (FeatureFlags2.isVoicemailPrioritizationEnabled()
                    && FeatureFlags2.isVoicemailPrioritizationSettingVisible()) {
                voicemailPrioritizationCategory.setVisibility(View.VISIBLE);
                voicemailPrioritizationDescriptionText.setVisibility(View.VISIBLE);
                voicemailPrioritizationStateText.setText(getString(FeatureFlags2.isVoicemailPrioritizationClaimed()
                        ? R.string.zm_switch_on_186458 : R.string.zm_switch_off_186458));
                return;
            }
            voicemailPrioritizationCategory.setVisibility(View.GONE);
            voicemailPrioritizationDescriptionText.setVisibility(View.GONE);
        }
    }

    /**
     * Requests all four routing types in one call by their enum ordinals; the reply arrives in
     * onRequestRoutingEx and is cached in the view model.
     */
    private void requestRoutingSettings() {
        IPBXCallHandlingSettingsAPI api = SipApi.getCallHandlingSettingsApi();
        if (api != null) {
            api.getRoutingEx(new int[] {
                    RoutingType.kRoutingType_BusinessHourBusy.ordinal(),
                    RoutingType.kRoutingType_BusinessHourNotAnswered.ordinal(),
                    RoutingType.kRoutingType_CloseHourBusy.ordinal(),
                    RoutingType.kRoutingType_CloseHourNotAnswered.ordinal()});
        }
    }

    /**
     * Builds the claim dialog from the shared dialog layout; it is shown only when the host is a
     * ZMActivity, and confirming it calls onClaimVoicemailPrioritization.
     */
    private void showVoicemailPrioritizationClaimDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity) {
            ZMActivity zmActivity = (ZMActivity) activity;
            View contentView = View.inflate(activity, R.layout.zm_pbx_ai_companion_dialog_view, null);
            TextView contentText = (TextView) contentView.findViewById(R.id.tvContent);
            if (contentText != null) {
                contentText.setText(R.string.zm_pbx_voicemail_prioritization_dialog_claim_first_612094);
            }
            TextView subContentText = (TextView) contentView.findViewById(R.id.tvSubContent);
            if (subContentText != null) {
                subContentText.setVisibility(View.VISIBLE);
                subContentText.setText(R.string.zm_pbx_voicemail_prioritization_dialog_claim_second_612094);
            }
            ZmAlertDialog dialog = new ZmAlertDialog.AlertDialogBuilder(zmActivity).setView(contentView)
                    .setPositiveButton(R.string.zm_pbx_voicemail_prioritization_dialog_claim_ok_612094,
                            (dlg, which) -> onClaimVoicemailPrioritization(zmActivity, dlg, which))
                    .setNegativeButton(R.string.zm_btn_cancel, null).create();
            // Errors thrown while showing the dialog are swallowed, so a failed show leaves the
            // feature unclaimed without any message.
            try {
                dialog.show();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Re-renders the whole page. The number section is rebuilt only when a CloudPBX exists; the
     * section refreshers after it run in every case.
     */
    public void refreshUi() {
        CloudPBX localUser = SipApi.getCloudPbx();
        if (localUser != null) {
            List<String> numbers = CmmSIPCallManager.getInstance().getDirectNumbers();
            // Clearing first keeps child positions equal to list indexes, which
            // addDirectNumberView relies on; an empty list becomes a single not-set row.
            directContainer.removeAllViews();
            if (CollectionUtils.isEmpty(numbers)) {
                numbers = new ArrayList<>();
                numbers.add(getString(R.string.zm_intergeated_phone_not_set_31439));
            }
            addDirectNumbers(numbers);
            setDirectNumberClickListeners();
            // With company number +1 555 0100 and extension 123 the text is +1 555 0100 #123 under
            // the company number title; with no company number it is 123 under the extension
            // title, and with neither it is the not-set label.
            String companyNumber = SipLineManager.getInstance().getCompanyNumber();
            String extension = localUser.getExtension();
            if (TextUtils.isEmpty(companyNumber)) {
                companyNumberTitleText.setText(R.string.zm_title_extension_35373);
            }
            else {
                companyNumberTitleText.setText(R.string.zm_title_company_number_184616);
            }
            String displayNumber = companyNumber;
            if (!StringUtils.isEmpty(extension)) {
                if (!TextUtils.isEmpty(companyNumber)) {
                    displayNumber = companyNumber + " #" + extension;
                }
                else {
                    displayNumber = extension;
                }
            }
            if (TextUtils.isEmpty(displayNumber)) {
                companyNumberText.setText(getString(R.string.zm_intergeated_phone_not_set_31439));
            }
            else {
                companyNumberText.setText(displayNumber);
            }

            // Local dialing and area code are written only when non-empty, so an empty value
            // leaves the previous text in place.
            String localDialing = localUser.getLocalDialing();
            if (!StringUtils.isEmpty(localDialing)) {
                localDialingText.setText(localDialing);
            }

            String areaCode = localUser.getAreaCode();
            if (!StringUtils.isEmpty(areaCode)) {
                areaCodeText.setText(areaCode);
            }

            // With a web portal url, the delegate link text and the set-up button are both given
            // that url; they are configured again on every refresh.
            String webPortalUrl = StringUtils.safeString(localUser.getWebPortalUrl());

            if (!StringUtils.isEmpty(webPortalUrl)) {
                if (delegateSettingLinkText != null && getActivity() instanceof ZMActivity) {
                    IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
                    if (mainService != null) {
                        mainService.configUrl((ZMActivity) getActivity(), delegateSettingLinkText, R.string.zm_pbx_show_sms_delegate_setting_more_link_1042920,
                                getString(R.string.zm_pbx_show_sms_delegate_my_phone_settings_1042920),
                                webPortalUrl,
                                R.color.zm_v2_txt_link);
                    }
                }

                if (setUpSmsDelegateButton != null) {
                    setUpSmsDelegateButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            AppSettingsOpener.openUrl(getContext(), webPortalUrl);
                        }
                    });

                    ViewCompat.setAccessibilityDelegate(setUpSmsDelegateButton, new AccessibilityDelegateCompat() {

                        @Override
                        public void onInitializeAccessibilityNodeInfo(@NonNull View host, @NonNull AccessibilityNodeInfoCompat info) {
                            super.onInitializeAccessibilityNodeInfo(host, info);

                            if (setUpSmsDelegateButton != null) {
                                info.setContentDescription(getString(R.string.zm_pbx_sms_delegate_phone_settings_switch_accessibility_1042920));
                                info.setRoleDescription(getString(R.string.zm_pbx_sms_delegate_phone_settings_set_up_accessibility_1042920));
                            }
                        }
                    });
                }
            }
        }

        refreshAutoLiveTranscript();
        refreshReservedOptions();
        refreshZraDependentOptions();
        refreshCallControls();
        refreshNetworkDependentOptions();
        refreshVideoGreeting();
        refreshCallForward();
        refreshEmergencyCalling();
        refreshVoicemailTranscription();
        refreshTranslationLanguage();
        refreshVoicemailPrioritization();
        refreshHideZraCallLog();
        updateBusinessHoursVisibility();
        updateDelegateUi();
    }

    /**
     * Restores the cached location state from saved state, or computes it from the location
     * service and permission on first creation, then runs the first full refresh.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            locationOn = savedInstanceState.getBoolean("mIsLocationOn", false);
        }
        else {
            locationOn = ZmDeviceUtils.isLocationServiceOpened(requireContext())
                    && checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        }
        refreshUi();
    }

    /**
     * Copies the language name returned by either picker straight into its label; other codes, a
     * cancelled result or missing data change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_VOICEMAIL_TRANSCRIPTION && resultCode == Activity.RESULT_OK && data != null) {
            String selectedLanguage = data.getStringExtra("arg_selected_language");
            if (voicemailTranscriptionText != null && selectedLanguage != null) {
                voicemailTranscriptionText.setText(selectedLanguage);
            }
        }
        else if (requestCode == REQUEST_CODE_TRANSLATION_LANGUAGE && resultCode == Activity.RESULT_OK && data != null) {
            String selectedLanguage = data.getStringExtra("arg_selected_language");
            if (translationLanguageText != null && selectedLanguage != null) {
                translationLanguageText.setText(selectedLanguage);
            }
        }
    }

    /**
     * Rows are matched by view id or by identity with the bound fields; the first match wins, and
     * a view matching no branch is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnDiagnoistic) {
            onClickDiagnostic();
        }
        else if (v.getId() == R.id.optionCompanyNumber) {
            showCopyMenu(companyNumberText.getText().toString());
        }
        else if (v == locationOption) {
            onClickLocation();
        }
        else if (v == businessHoursOption) {
            onClickBusinessHours();
        }
        else if (v == callControlOption) {
            onClickCallControl();
        }
        else if (v.getId() == R.id.optionAutoLiveTranscript) {
            onClickAutoLiveTranscript();
        }
        else if (v == videoGreetingOption) {
            onClickVideoGreeting();
        }
        else if (v == deleteVideoGreetingOption) {
            onClickDeleteVideoGreeting();
        }
        else if (v == callForwardOption) {
            onClickCallForward();
        }
        else if (v == callForwardTurnOnStateOption) {
            onClickCallForwardTurnOnState();
        }
        else if (v == emergencyCallingOption) {
            onClickEmergencyCalling();
        }
        else if (v == voicemailTranscriptionOption) {
            onClickVoicemailTranscription();
        }
        else if (v == translationLanguageOption) {
            onClickTranslationLanguage();
        }
        else if (v == callOutOption) {
            onClickCallOut();
        }
        else if (v == voicemailPrioritizationOption) {
            onClickVoicemailPrioritization();
        }
        else if (v == hideZraCallLogOption) {
            onClickHideZraCallLog();
        }
        else if (v == ringtoneOption) {
            onClickRingtone();
        }
        else if (v == shortcutsOption) {
            onClickShortcuts();
        }
        else if (v.getId() == R.id.optionFaxShow) {
            onClickFaxShow();
        }
        else if (v == smsDelegateSwitch) {
            onClickSmsDelegate();
        }
        else if (v == busyCallOption) {
            onClickBusyCall();
        }
        else if (v == unansweredCallOption) {
            onClickUnansweredCall();
        }
    }

    /**
     * Continues only when the main service reports the main board initialized, then registers this
     * fragment for fragment results under its target id; otherwise the hosting activity is
     * finished.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null && mainService.isMainBoardInitialized()) {
            FragmentResultHelper.register(this, getFragmentResultTargetId());
            return;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Binds every row, sets the visibility that depends only on flags known now, wires click
     * listeners, then registers all event listeners and view models. Each registration here must
     * stay mirrored by a removal in onDestroyView.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the returned view is attached by the fragment framework
        // rather than by this call.
        View view = inflater.inflate(R.layout.zm_intergreated_phone, null);
        ZMPrismDefaultTopBar topBar = (ZMPrismDefaultTopBar) view.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    dismissOrFinish();
                }
            });
        }
        directContainer = (ZMPrismLinearLayout) view.findViewById(R.id.directContainer);
        companyNumberText = (ZMPrismTextView) view.findViewById(R.id.txtCompanyNumber);
        companyNumberTitleText = (ZMPrismTextView) view.findViewById(R.id.txtCompanyNumberTitle);
        localDialingText = (ZMPrismTextView) view.findViewById(R.id.txtLocalDialing);
        areaCodeText = (ZMPrismTextView) view.findViewById(R.id.txtAreaCode);
        areaCodeTitleText = (ZMPrismTextView) view.findViewById(R.id.txtAreaCodeTitle);
        localDialingTitleText = (ZMPrismTextView) view.findViewById(R.id.txtLocalDialingTitle);
        regionAndAreaText = (ZMPrismTextView) view.findViewById(R.id.txtRegionAndArea);
        companyNumberOption = view.findViewById(R.id.optionCompanyNumber);
        pbxTipsText = (ZMPrismTextView) view.findViewById(R.id.txtPBXTips);
        directNumberOption = (ZMPrismLinearLayout) view.findViewById(R.id.optionDirectNumber);
        localDialingOption = (ZMPrismLinearLayout) view.findViewById(R.id.optionLocalDialing);
        areaCodeOption = (ZMPrismLinearLayout) view.findViewById(R.id.optionAreaCode);
        locationOption = view.findViewById(R.id.optionLocation);
        locationStateText = (ZMPrismTextView) view.findViewById(R.id.txtLocationState);
        locationCategory = view.findViewById(R.id.catLocation);
        locationDescriptionText = (ZMPrismTextView) view.findViewById(R.id.txtLocationDescription);
        autoLiveTranscriptCategory = view.findViewById(R.id.catAutoLiveTranscript);
        autoLiveTranscriptOption = view.findViewById(R.id.optionAutoLiveTranscript);
        autoLiveTranscriptSwitch = (ZMPrismSwitch) view.findViewById(R.id.chkAutoLiveTranscript);
        autoLiveTranscriptTipsText = (ZMPrismTextView) view.findViewById(R.id.txtAutoLiveTranscriptTips);
        videoGreetingPanel = (ZMPrismLinearLayout) view.findViewById(R.id.panelVideoGreeting);
        videoGreetingOption = view.findViewById(R.id.optionVideoGreeting);
        videoGreetingText = (ZMDynTextSizeTextView) view.findViewById(R.id.txtVideoGreeting);
        deleteVideoGreetingOption = view.findViewById(R.id.optionDeleteVideoGreeting);
        if (getActivity() instanceof ZMActivity) {
            IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
            if (mainService != null) {
                mainService.configUrl((ZMActivity) getActivity(), pbxTipsText, R.string.zm_intergeated_phone_tips_115402,
                        getString(R.string.zm_title_linked_account), StringUtils.safeString(getPhoneSettingUrl()),
                        R.color.zm_v2_txt_link);
            }
        }
        callOutCategory = view.findViewById(R.id.catCallOut);
        callOutOption = view.findViewById(R.id.optionCallOut);
        shortcutsOption = view.findViewById(R.id.shortcuts);
        // The shortcuts row is hidden whenever the call manager says phone settings should close.
        if (CmmSIPCallManager.getInstance().shouldClosePhoneSettings()) {
            if (shortcutsOption != null) {
                shortcutsOption.setVisibility(View.GONE);
            }
        }
        else {
            if (shortcutsOption != null) {
                shortcutsOption.setVisibility(View.VISIBLE);
            }
        }
        callOutStateText = (ZMPrismTextView) view.findViewById(R.id.txtCallOutState);
        callOutDescriptionText = (ZMPrismTextView) view.findViewById(R.id.txtCallOutDescription);
        // This only makes call out visible; refreshCallOut in onResume also hides it when the flag
        // is off.
        if (FeatureFlags2.isCallOutEnabled()) {
            if (callOutCategory != null) {
                callOutCategory.setVisibility(View.VISIBLE);
            }
            if (callOutDescriptionText != null) {
                callOutDescriptionText.setVisibility(View.VISIBLE);
            }
        }
        diagnosticOption = (ZMPrismLinearLayout) view.findViewById(R.id.btnDiagnoistic);
        // The diagnostic row follows isReportProblemEnabled once at creation.
        diagnosticOption.setVisibility(isReportProblemEnabled() ? View.VISIBLE : View.GONE);
        callControlsCategory = view.findViewById(R.id.catCallControls);
        callControlOption = (ZMPrismLinearLayout) view.findViewById(R.id.tvCallControl);
        callForwardCategory = view.findViewById(R.id.catCallForward);
        callForwardTitleText = (ZMPrismTextView) view.findViewById(R.id.txtCallForwardTitle);
        callForwardDescriptionText = (ZMPrismTextView) view.findViewById(R.id.txtCallForwardDescription);
        callForwardOption = (ZMPrismLinearLayout) view.findViewById(R.id.optionCallForward);
        callForwardStateText = (ZMPrismTextView) view.findViewById(R.id.txtCallForwardState);
        callForwardTurnOnStateOption = view.findViewById(R.id.optionCallForwardTurnOnState);
        bannerInfoText = (ZMPrismTextView) view.findViewById(R.id.txtBannerInfo);
        emergencyCallingCategory = view.findViewById(R.id.catEmergencyCalling);
        emergencyCallingOption = (ZMPrismLinearLayout) view.findViewById(R.id.optionEmergencyCalling);
        voicemailPrioritizationCategory = view.findViewById(R.id.catVoicemailPrioritization);
        voicemailPrioritizationOption = view.findViewById(R.id.optionVoicemailPrioritization);
        voicemailPrioritizationStateText = (ZMPrismTextView) view.findViewById(R.id.txtVoicemailPrioritizationState);
        voicemailPrioritizationDescriptionText = (ZMPrismTextView) view.findViewById(R.id.txtVoicemailPrioritizationDescription);
        voicemailTranscriptionCategory = view.findViewById(R.id.catVoicemailTranscription);
        voicemailTranscriptionOption = view.findViewById(R.id.optionVoicemailTranscription);
        voicemailTranscriptionText = (ZMPrismTextView) view.findViewById(R.id.txtVoicemailTranscription);
        translationLanguageCategory = view.findViewById(R.id.catTranslationLanguage);
        translationLanguageOption = view.findViewById(R.id.optionTranslationLanguage);
        translationLanguageText = (TextView) view.findViewById(R.id.txtTranslationLanguage);
        receiveSharedCallsText = (ZMPrismTextView) view.findViewById(R.id.txtReceiveSharedCalls);
        receiveSharedCallsList = (ZMPrismRecyclerView) view.findViewById(R.id.listReceiveSharedCalls);
        // The list uses a vertical linear layout and an adapter constructed with this fragment.
        receiveSharedCallsList.setLayoutManager(new LinearLayoutManager(getContext()));
        receiveSharedCallsAdapter = new SharedCallsAdapter(this);
        receiveSharedCallsList.setAdapter(receiveSharedCallsAdapter);
        hideZraCallLogCategory = view.findViewById(R.id.catHideZRACallLog);
        hideZraCallLogOption = view.findViewById(R.id.optionHideZRACallLog);
        hideZraCallLogSwitch = (ZMPrismSwitch) view.findViewById(R.id.chkHideZRACallLog);
        ringtoneOption = view.findViewById(R.id.optionRingtone);
        businessHoursCategory = view.findViewById(R.id.catBusinessHours);
        businessHoursOption = view.findViewById(R.id.optionBusinessHours);
        businessHoursSubTitleText = (ZMPrismTextView) view.findViewById(R.id.txtBusinessHoursSubTitle);
        businessHoursTab = (ZMPrismSegmentedControl) view.findViewById(R.id.catBusinessHoursTab);
        businessHoursItem = view.findViewById(R.id.catBusinessHoursItem);
        businessDescriptionText = (TextView) view.findViewById(R.id.txtBusinessDescription);
        busyCallOption = view.findViewById(R.id.optionBusyCall);
        busyCallSubTitleText = (ZMPrismTextView) view.findViewById(R.id.txtBusyCallSubTitle);
        unansweredCallOption = view.findViewById(R.id.optionUnansweredCall);
        unansweredSubTitleText = (ZMPrismTextView) view.findViewById(R.id.txtUnansweredSubTitle);
        // Visibility comes first, then the tab build requests routing; the reply is cached in the
        // view model, so the observer added later in initViewModels still receives it.
        updateBusinessHoursVisibility();
        initBusinessHoursTab();
        callControlOption.setOnClickListener(this);
        diagnosticOption.setOnClickListener(this);
        companyNumberOption.setOnClickListener(this);
        locationOption.setOnClickListener(this);
        autoLiveTranscriptOption.setOnClickListener(this);
        // Company and direct number rows are hidden here, whatever data refreshUi later writes
        // into them.
        companyNumberOption.setVisibility(View.GONE);
        directNumberOption.setVisibility(View.GONE);
        videoGreetingOption.setOnClickListener(this);
        deleteVideoGreetingOption.setOnClickListener(this);
        callForwardOption.setOnClickListener(this);
        callForwardTurnOnStateOption.setOnClickListener(this);
        if (emergencyCallingOption != null) {
            emergencyCallingOption.setOnClickListener(this);
        }
        if (voicemailTranscriptionOption != null) {
            voicemailTranscriptionOption.setOnClickListener(this);
        }
        if (translationLanguageOption != null) {
            translationLanguageOption.setOnClickListener(this);
        }
        if (callOutOption != null) {
            callOutOption.setOnClickListener(this);
        }
        if (voicemailPrioritizationOption != null) {
            voicemailPrioritizationOption.setOnClickListener(this);
        }
        if (hideZraCallLogOption != null) {
            hideZraCallLogOption.setOnClickListener(this);
        }
        if (ringtoneOption != null) {
            ringtoneOption.setOnClickListener(this);
        }
        if (shortcutsOption != null) {
            shortcutsOption.setOnClickListener(this);
        }
        tabManagerLayout = (ZMPrismLinearLayout) view.findViewById(R.id.layoutTabManager);
        // The fax show switch exists only on phones with fax enabled; tablets and fax-disabled
        // accounts get the whole tab manager hidden.
        if (!ZmDeviceUtils.isTabletNew() && CmmSIPCallManager.getInstance().isFaxEnabled()) {
            tabManagerLayout.setVisibility(View.VISIBLE);
            faxShowOption = view.findViewById(R.id.optionFaxShow);
            faxShowOption.setOnClickListener(this);
            faxShowSwitch = (ZMPrismSwitch) view.findViewById(R.id.chkFaxShow);
            faxShowSwitch.setChecked(CoverRepository.INSTANCE.isFaxTabEnabled());
        }
        else {
            tabManagerLayout.setVisibility(View.GONE);
        }
        // Delegate views may be absent from the layout, so every later use null-checks them.
        delegateLayout = (LinearLayout) view.findViewById(R.id.layoutDelegate);
        smsDelegateOption = view.findViewById(R.id.optionSMSDelegate);
        smsDelegateSwitch = (ZMPrismSwitch) view.findViewById(R.id.chkSMSDelegate);
        setUpSmsDelegateButton = (ZMPrismButton) view.findViewById(R.id.txtSetUpSMSDelegate);
        delegateSettingLinkText = (TextView) view.findViewById(R.id.txtDelegateSettingLinkDescription);
        if (smsDelegateSwitch != null) {
            smsDelegateSwitch.setOnClickListener(this);
            // Screen readers hear the switch label followed by the switch's own content
            // description when it has one.
            ViewCompat.setAccessibilityDelegate(smsDelegateSwitch, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(@NonNull View host,
                        @NonNull AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    if (smsDelegateSwitch != null) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(getString(R.string.zm_pbx_sms_delegate_phone_settings_switch_accessibility_1042920));
                        CharSequence contentDescription = smsDelegateSwitch.getContentDescription();
                        if (!StringUtils.isEmpty(contentDescription)) {
                            builder.append(contentDescription);
                        }
                        info.setContentDescription(builder.toString());
                    }
                }
            });
        }
        // Business hours can only be opened when editable; otherwise the row is disabled and never
        // gets a listener.
        if (businessHoursOption != null) {
            if (FeatureFlags2.isBusinessHoursEditable()) {
                businessHoursOption.setEnabled(true);
                businessHoursOption.setOnClickListener(this);
            }
            else {
                businessHoursOption.setEnabled(false);
            }
        }
        if (businessHoursTab != null) {
            businessHoursTab.setOnClickListener(this);
        }
        // All event sources register here, after the views are bound, because their callbacks
        // write to those views.
        IDataServiceListenerUI.getInstance().addListener(dataServiceListener);
        IModuleBaseListenerUI.getInstance().addListener(moduleBaseListener);
        CmmSIPMessageManager.getInstance().addDelegateListener(delegateMessageListener);
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.addPTUIListener(ptUiListener);
        }
        VideoGreetingManager.getInstance().addListener(videomailListener);
        CallForwardingManager.getInstance().addListener(callForwardingListener);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().addListener(messengerUiListener);
        PbxCallHandlingSettingListener.getInstance().addListener(callHandlingListener);
        ZmEventBus.getInstance().register(this);
        initViewModels();
        initAccessibility();
        return view;
    }

    /**
     * Removes queued handler messages first so no delayed refresh or switch operation runs against
     * views being torn down, then unregisters every listener added in onCreateView and clears the
     * shared call handling view model.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        IDataServiceListenerUI.getInstance().removeListener(dataServiceListener);
        IModuleBaseListenerUI.getInstance().removeListener(moduleBaseListener);
        CmmSIPMessageManager.getInstance().removeDelegateListener(delegateMessageListener);
        IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
        if (mainService != null) {
            mainService.removePTUIListener(ptUiListener);
        }
        VideoGreetingManager.getInstance().removeListener(videomailListener);
        CallForwardingManager.getInstance().removeListener(callForwardingListener);
        ZoomMessengerHolder.getInstance().getMessengerUIListenerMgr().removeListener(messengerUiListener);
        PbxCallHandlingSettingListener.getInstance().removeListener(callHandlingListener);
        ZmEventBus.getInstance().unregister(this);
        callHandlingViewModel.clear();
        super.onDestroyView();
    }

    /**
     * Does not handle the result inline: it queues a named task on the event task manager, and the
     * task forwards to handlePermissionResult when its target is this fragment type. Without a
     * task manager the result is dropped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        EventTaskManager tm = getEventTaskManager();
        if (tm != null) {
            tm.pushLater("IntergreatedPhoneFragmentPermissionResult",
                    new EventTask("IntergreatedPhoneFragmentPermissionResult") {
                        @Override
                        public void run(@NonNull EventTarget target) {
                            if (target instanceof IntergreatedPhoneFragment) {
                                IntergreatedPhoneFragment fragment = (IntergreatedPhoneFragment) target;
                                fragment.handlePermissionResult(requestCode, permissions, grantResults);
                            }
                        }
                    });
        }
    }

    /**
     * Re-checks the sections that can change while the page is in the background, such as location
     * permission, an ongoing greeting recording and call out status.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateLocationVisibility();
        refreshVideoGreeting();
        refreshCallControls();
        refreshCallOut();
    }

    /**
     * Saves the cached location state under the key onActivityCreated reads back.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("mIsLocationOn", locationOn);
    }

    /**
     * Dispatches this fragment's delayed messages; the weak reference lets a destroyed fragment be
     * collected while messages are queued, after which they are dropped.
     */
    public static class FragmentHandler extends Handler {
        private WeakReference<Fragment> fragmentRef;

        public FragmentHandler(Fragment f) {
            fragmentRef = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            Fragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            if (!(fragment instanceof IntergreatedPhoneFragment)) {
                return;
            }
            // Code 123 refreshes the UI; every other code is taken as an OperationType for
            // applyOperation.
            switch (msg.what) {
                case MSG_REFRESH_UI:
                    ((IntergreatedPhoneFragment) fragment).refreshUi();
                    break;
                default:
                    ((IntergreatedPhoneFragment) fragment).applyOperation(msg.what);
                    break;
            }
        }
    }

    /**
     * Menu entry for the copy dialog; ACTION_COPY is the only action showCopyMenu adds or handles.
     */
    public static class CopyMenuItem extends BaseMenuItem {
        public static final int ACTION_COPY = 0;

        public CopyMenuItem(int action, String label) {
            super(action, label);
        }
    }

    /**
     * Source-only marker grouping the codes used both as handler message codes and as error types.
     * applyOperation handles 3 and 5, while 4 is only passed to onUpdateFeatureOptionFailed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OperationType {
        int OPT_AUTO_LIVE_TRANSCRIPT = 3;
        int OPT_FAX_SHOW_IN_NAVIGATION_BAR = 5;
        int OPT_RECEIVE_SHARED_CALLS = 4;
    }
}
