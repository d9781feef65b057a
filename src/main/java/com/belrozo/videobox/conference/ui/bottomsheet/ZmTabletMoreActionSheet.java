/*
 * Supplies the items, click handling and live refresh for a bottom sheet of in-meeting actions
 * built on ZmBaseMoreActionSheet. The base sheet calls the create*Item factories and hook
 * overrides to fill mMenuAdapter, and each item carries an integer action id that onActionClick
 * later switches on. Observers added in the observe* overrides watch conference commands and live
 * data. They respond with updateIfExists, refreshEmojiStatus, refreshEmojiPanel or
 * refreshRecordActions, so labels follow meeting state while the sheet is open. An emoji reaction
 * panel and a Q&A listener are both set up in onViewCreated and released in onDestroyView, and
 * getExtraHeight adds the panel's measured height to the sheet.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.confapp.new_arc_api.ZmToolbarAPIImpl;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ZmBaseEmojiReactionSendingPanel;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionMgr;
import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionSendingPanel;
import us.zoom.feature.qa.ZmAbsQAUIApi;
import us.zoom.feature.qa.QAUIApi;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;
import com.belrozo.videobox.conference.ui.dialog.ZmNewBOEndAllBORoomsDialog;
import com.belrozo.videobox.conference.ui.dialog.ZmNewEndAllBORoomsDialog;
import com.belrozo.videobox.conference.ui.record.ZmScrollRecordActionSheet;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.dialog.conf.ZMHostDeclineRequestLiveTrascriptDialog;
import com.belrozo.videobox.dialog.conf.ZMRequestLiveTrascriptDialog;
import com.belrozo.videobox.fragment.SimpleMessageDialog;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

import us.zoom.clinical.notes.metadata.viewmodel.CNoteConfEventMgr;
import us.zoom.meeting.toolbar.controller.ToolbarClickHandler;
import us.zoom.module.api.zapp.IZmZappConfService;
import us.zoom.proguard.ActivityNavigator;
import us.zoom.proguard.FeatureFlags2;
import us.zoom.aicplus.conf.newflow.AICompanionBottomSheet;
import us.zoom.aicplus.conf.newflow.AICompanionState;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.CaptionHelper;
import us.zoom.proguard.ChatMessagesEvent;
import us.zoom.proguard.ChatUiRefresher;
import us.zoom.proguard.ClinicalNotesHelper;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.ConfTextUtil;
import us.zoom.proguard.EmailOrLimitHelper;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.LanguageHelper;
import us.zoom.proguard.LiveTranscriptHelper;
import us.zoom.proguard.MeetingControllerProvider;
import us.zoom.ai.interpreter.confui.ZmAIInterpreterPanelBottomSheet;
import us.zoom.proguard.MeetingConfigHelper;
import us.zoom.proguard.MeetingRoleHelper;
import us.zoom.proguard.ModuleServiceProvider;
import us.zoom.proguard.PollingStatusEvent;
import us.zoom.component.features.webwhiteboard.ui.dashboard.ZMWbDashboardFragment;
import us.zoom.module.api.zoomdocs.IConfZoomDocsService;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.RecordingManager;
import us.zoom.proguard.SmartRecordRequestStatus;
import us.zoom.proguard.ScreenUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.proguard.ZmIncomingMenuItem;
import us.zoom.proguard.DisplayUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.videomeetings.R;

import kotlin.Unit;

/**
 * Items carry integer action ids that onActionClick switches on. updateAction takes its own id
 * naming the adapter slot to write, and that slot is usually, but not always, the item's own
 * action id.
 */
public class ZmTabletMoreActionSheet extends ZmBaseMoreActionSheet {
    /**
     * Used both as the fragment tag for showSheet and dismissSheet and as the log tag returned by
     * getLogTag, so the static helpers find the sheet by this value.
     */
    private static final String TAG = "ZmTabletMoreActionSheet";
    /**
     * Assigned in onViewCreated from the inflated layout and stays null before that or when the
     * view is not found, so every method that touches it checks for null first.
     */
    @Nullable
    private ZmEmojiReactionSendingPanel reactionSendingPanel;
    /**
     * Created by registerQaListener during onViewCreated and removed from QAUIApi in
     * onDestroyView; null until the view is created for the first time.
     */
    @Nullable
    private ZmAbsQAUIApi.QAUIListener qaListener;

    /**
     * Returns whatever the base dismiss reports for the sheet found under TAG; a null manager is
     * passed straight through.
     */
    public static boolean dismissSheet(@Nullable FragmentManager fragmentManager) {
        return ZmBaseActionSheet.dismiss(fragmentManager, TAG);
    }

    /**
     * shouldShow is asked with no extra arguments, and showNow commits the fragment transaction
     * synchronously, so the sheet is attached by the time this returns.
     */
    public static void showSheet(@NonNull FragmentManager fragmentManager) {
        if (ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
            new ZmTabletMoreActionSheet().showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void endAllBreakoutRooms() {
        // Chooses one of two end-all dialogs by isNewBOUIEnabled; the early return keeps the
        // second dialog from also being shown.
        if (MeetingRoleHelper.isNewBOUIEnabled()) {
            ZmNewBOEndAllBORoomsDialog.showIfNeeded(getParentFragmentManager());
            return;
        }
        ZmNewEndAllBORoomsDialog.showIfNeeded(getParentFragmentManager());
    }

    @Override
    @NonNull
    public String getLogTag() {
        return TAG;
    }

    @Override
    @Nullable
    public ZmIncomingMenuItem createExtraItem(@NonNull Context context, int color) {
        // Returns null, so the base sheet gets no extra item from this subclass.
        return null;
    }

    @Override
    public void observeCompanionStatus() {
        // The base observers are registered first, and then two UI command observers are added on
        // top of them.
        super.observeCompanionStatus();
        HashMap hashMap = new HashMap();
        hashMap.put(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, new Observer<Integer>() {
            public void onChanged(@Nullable Integer num) {
                // The payload is ignored. Any change re-runs the recording item logic through
                // refreshRecordActions, which can also dismiss the sheet.
                ZmTabletMoreActionSheet.onRecordStateChanged(ZmTabletMoreActionSheet.this);
            }
        });
        hashMap.put(ZmConfUICmdType.CHAT_MESSAGE_DELETED, new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean bool) {
                ZmTabletMoreActionSheet.this.updateIfExists();
            }
        });
        // The observers are handed over together with the activity and the lifecycle owner that
        // DisplayUtils gives for this fragment.
        confLiveDataHelper.addConfUICmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), hashMap);
    }

    /**
     * Rewrites the recording-related menu slots for the given user. Nothing happens unless there
     * is a context, an adapter, canShowRecordingBtn is true and a RecordMgr exists. Hosts and
     * co-hosts take the first branch, and other users take the participant branch, which covers
     * requesting a recording from the host, claiming host and recording to the host account.
     */
    @Override
    public void onUserChanged(@NonNull CmmUser cmmUser) {
        Context context = getContext();
        if (context != null && mMenuAdapter != null && ZmToolbarAPIImpl.INSTANCE.canShowRecordingBtn()) {
            boolean isHostCoHost = cmmUser.isHostCoHost();
            boolean isBOModerator = cmmUser.isBOModerator();
            // Default text color for every item written here. Only the request-host-record item
            // can switch it to the disabled color.
            int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
            RecordMgr confRecordMgr = ConfContext2.getInstance().getRecordMgr();
            if (confRecordMgr != null) {
                // A BO moderator enters this branch but fails the inner isBOModerator check, so
                // only a host or co-host who is not a BO moderator, and whose host recording is
                // not disabled, gets an item here.
                if (isHostCoHost || isBOModerator) {
                    if (!MeetingConfigHelper.getInstance().isHostRecordDisabled() && !cmmUser.isBOModerator()) {
                        if (confRecordMgr.canStartCMR()) {
                            boolean isRecordingInProgress = confRecordMgr.isRecordingInProgress();
                            boolean isCMRPaused = confRecordMgr.isCMRPaused();
                            // Not recording: a Start label with action 35 goes into slot 35 if the
                            // adapter has that slot (getActionPosition is not -1), otherwise into
                            // slot 1125.
                            if (!isRecordingInProgress) {
                                if (mMenuAdapter.getActionPosition(35) != -1) {
                                    mMenuAdapter.updateAction(35, new ZmIncomingMenuItem(context.getString(R.string.zm_record_btn_start_record), 35, color));
                                } else {
                                    mMenuAdapter.updateAction(1125, new ZmIncomingMenuItem(context.getString(R.string.zm_record_btn_start_record), 35, color));
                                }
                            } else if (confRecordMgr.isMyRecordIndicatorAvailable()) {
                                if (isCMRPaused) {
                                    mMenuAdapter.updateAction(1125, new ZmIncomingMenuItem(context.getString(R.string.zm_record_btn_start_record), 1125, color));
                                } else if (mMenuAdapter.getActionPosition(35) != -1) {
                                    mMenuAdapter.updateAction(35, new ZmIncomingMenuItem(context.getString(R.string.zm_record_status_recording), 1125, color));
                                } else {
                                    mMenuAdapter.updateAction(1125, new ZmIncomingMenuItem(context.getString(R.string.zm_record_status_recording), 1125, color));
                                }
                            }
                        }
                    }
                } else {
                    // A missing conference status closes the whole sheet rather than leaving stale
                    // recording items.
                    IDefaultConfStatus confStatus = ConfContext2.getInstance().getDefaultConfStatus();
                    if (confStatus == null) {
                        dismiss();
                        return;
                    }
                    // When a host is present and a request is possible, only the request item is
                    // written and the method returns, so claim-host and record-to-host items are
                    // not touched.
                    if (confStatus.hasHostinMeeting() && RecordingManager.INSTANCE.canRequestHostToRecord()) {
                        int state = RecordingManager.INSTANCE.getRequestRecordUnavailableReason();
                        // STATUS_HIDDEN returns without writing any item. STATUS_ENABLED keeps the
                        // primary color. Any other reason still shows the item, but in the
                        // disabled color.
                        if (state != SmartRecordRequestStatus.STATUS_HIDDEN) {
                            if (state != SmartRecordRequestStatus.STATUS_ENABLED) {
                                color = context.getResources().getColor(R.color.zm_text_disable);
                            }
                        } else {
                            return;
                        }
                        mMenuAdapter.updateAction(138, new ZmIncomingMenuItem(context.getString(R.string.zm_menu_request_host_record_608902), 138, color));
                        return;
                    }
                    // Runs before the allow-participant check, so the claim-host item is refreshed
                    // even when participants may not start recording.
                    updateClaimHostItem(context, cmmUser, confStatus);
                    IDefaultConfContext confContext = ZmChatMultiInstHelper.getInstance().getConfInst().getConfContext();
                    if (confContext == null || !confContext.isAllowParticipantStartCMR()) {
                        return;
                    }
                    // Can start and not already recording gives action 161. Otherwise, with
                    // control rights, the same paused and recording labelling as the host branch
                    // is applied.
                    if (confRecordMgr.canStartCMR() && !confRecordMgr.isRecordingInProgress()) {
                        mMenuAdapter.updateAction(161, new ZmIncomingMenuItem(context.getString(R.string.zm_msg__record_to_host_account_769647), 161, color));
                    } else if (confRecordMgr.canControlCMR()) {
                        if (confRecordMgr.isCMRPaused()) {
                            mMenuAdapter.updateAction(1125, new ZmIncomingMenuItem(context.getString(R.string.zm_record_btn_start_record), 1125, color));
                        } else if (mMenuAdapter.getActionPosition(35) != -1) {
                            mMenuAdapter.updateAction(35, new ZmIncomingMenuItem(context.getString(R.string.zm_record_status_recording), 1125, color));
                        } else {
                            mMenuAdapter.updateAction(1125, new ZmIncomingMenuItem(context.getString(R.string.zm_record_status_recording), 1125, color));
                        }
                    }
                }
            }
        }
    }

    @Override
    @Nullable
    public ZmIncomingMenuItem createDashboardItem(@NonNull Context context, int color) {
        if (ZmToolbarAPIImpl.INSTANCE.canShowWbBtn()) {
            return new ZmIncomingMenuItem(context.getString(R.string.zm_dashboard_title_new_296308), 93, color);
        }
        return null;
    }

    @Override
    public void observeAnnotationLiveData() {
        super.observeAnnotationLiveData();
        HashMap hashMap = new HashMap();
        // A null payload is reported to ErrorReporter and does not trigger a refresh; any non-null
        // value refreshes the sheet.
        hashMap.put(ZmAnnotationLiveDataType.ANNOTATE_STATUS_CHANGED, new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("ANNOTATE_STATUS_CHANGED");
                } else {
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        annotationLiveDataHelper.addObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), hashMap);
    }

    @Override
    public void onBeforeItemsLoaded() {
        Context context = getContext();
        if (context != null && mMenuAdapter != null && ZmToolbarAPIImpl.INSTANCE.canShowAICBtn()) {
            int color = context.getResources().getColor(R.color.zm_v2_txt_primary);
            if (FeatureFlags2.isAiCompanionEnabled()) {
                mMenuAdapter.updateAction(114, new ZmIncomingMenuItem(context.getString(R.string.zm_ai_companion_576027), 114, color));
            } else {
                mMenuAdapter.updateAction(115, new ZmIncomingMenuItem(context.getString(R.string.zm_ai_companion_576027), 115, color));
            }
        }
    }

    @Override
    @Nullable
    public ZmIncomingMenuItem createNotesItem(@NonNull Context context, @ColorInt int color) {
        if (ZmToolbarAPIImpl.INSTANCE.canShowNotesBtn()) {
            return new ZmIncomingMenuItem(context.getString(R.string.zm_notes_title_522966), 137, true, R.drawable.zm_icon_zoomnotes, color);
        }
        return null;
    }

    /**
     * Records the chat-open event before showing chat and a second tracker event after it.
     */
    private void openChat(@NonNull ZMActivity zMActivity) {
        ZmEventTracker.trackChatOpen();
        ConfMeetingUtil.showChat(zMActivity);
        ZmEventTracker.trackEvent(46, 6);
    }

    @Override
    @Nullable
    public ZmIncomingMenuItem createChatItem(@NonNull Context context, int color) {
        String chatText;
        if (!ZmToolbarAPIImpl.INSTANCE.canShowChatBtn()) {
            return null;
        }
        int unreadCount = ZmChatMultiInstHelper.getInstance().getUnreadCount();
        String plainText = context.getString(R.string.zm_btn_chat_109011);
        // Any non-zero count uses the formatted label, for example 3 unread fills the
        // unread-message string with 3; a count of 0 keeps the plain chat label.
        if (unreadCount != 0) {
            chatText = String.format(context.getString(R.string.zm_lbl_unread_message_147675), new Object[]{Integer.valueOf(unreadCount)});
        } else {
            chatText = plainText;
        }
        return new ZmIncomingMenuItem(chatText, 40, color);
    }

    /**
     * Shows the dashboard on the activity's support fragment manager rather than on this sheet's
     * own manager.
     */
    private void openDashboard(FragmentActivity fragmentActivity) {
        ZMWbDashboardFragment.showDashboard(fragmentActivity.getSupportFragmentManager());
    }

    @Override
    public void onMeetingStatusChanged(@NonNull Context context, @NonNull IDefaultConfContext iDefaultConfContext, @NonNull IDefaultConfStatus iDefaultConfStatus, @NonNull CmmUser cmmUser, int color) {
        if (mMenuAdapter != null) {
            boolean isInGR = GRMgr.getInstance().isInGR();
            boolean transcriptRestricted = BOConfigHelper.isLiveTranscriptRestricted();
            BaseMenuItem menuItem;
            // Caption mode always uses action 1126. Transcription enabled gives Hide when
            // shouldUpdateSubtitleToggle is true, else Show. Transcription off but requestable
            // gives Request, and otherwise the label stays Show.
            if (ZmToolbarAPIImpl.INSTANCE.canShowCCBtn()) {
                String captionsText = context.getString(R.string.zm_btn_show_captions_877437);
                if (CaptionHelper.INSTANCE.isLiveTranscriptionEnabled()) {
                    if (CaptionHelper.INSTANCE.shouldUpdateSubtitleToggle()) {
                        captionsText = context.getString(R.string.zm_btn_hide_captions_877437);
                    } else {
                        captionsText = context.getString(R.string.zm_btn_show_captions_877437);
                    }
                } else if (CaptionHelper.INSTANCE.canRequestCaptions()) {
                    captionsText = context.getString(R.string.zm_btn_request_captions_940554);
                }
                menuItem = new ZmIncomingMenuItem(captionsText, 1126, color);
            } else {
                // Host only, outside breakout, unrestricted and with the feature on: a status of 1
                // gives Disable (action 47), and any other status gives Enable (action 46). Every
                // other user gets null here.
                menuItem = (isInGR || transcriptRestricted || !iDefaultConfContext.isLiveTranscriptionFeatureOn() || !cmmUser.isHost()) ? null : iDefaultConfStatus.getLiveTranscriptionStatus() == 1 ? new ZmIncomingMenuItem(context.getString(R.string.zm_btn_disable_live_transcript_82883), 47, color) : new ZmIncomingMenuItem(context.getString(R.string.zm_btn_enable_live_transcript_82883), 46, color);
                // Only non-hosts pass this test, so it never overrides a host's item. A supporting
                // user who has not already requested and is not blocked gets the request item
                // (action 59) while the status is not 1.
                if (!isInGR && !transcriptRestricted && iDefaultConfContext.isLiveTranscriptionFeatureOn() && !cmmUser.isHost() && cmmUser.isSupportRequestLiveTranscript() && !LanguageHelper.isLiveTranscriptRequested() && !BOConfigHelper.isRequestLiveTranscriptDisabled() && iDefaultConfStatus.getLiveTranscriptionStatus() != 1) {
                    menuItem = new ZmIncomingMenuItem(context.getString(R.string.zm_btn_request_live_transcription_254512), 59, color);
                }
            }
            if (menuItem != null) {
                // The item is written into the slot of its own action id, and a null item leaves
                // the adapter untouched.
                mMenuAdapter.updateAction(menuItem.getAction(), menuItem);
            }
        }
    }

    @Override
    @Nullable
    public ZmIncomingMenuItem createClinicalNotesItem(@NonNull Context context, int color) {
        // Returns a clinical notes item with action 178 only when ClinicalNotesHelper reports the
        // feature enabled, otherwise null.
        if (ClinicalNotesHelper.INSTANCE.isClinicalNotesEnabled()) {
            return new ZmIncomingMenuItem(context.getString(R.string.zm_clinical_notes_tab_title_771655), 178, color);
        }
        return null;
    }

    /**
     * Does nothing for a null activity. If notes are already open, it brings them forward through
     * the navigator callback, which then dispatches a show; otherwise it opens the notes page.
     */
    private void handleClinicalNotes(@Nullable FragmentActivity fragmentActivity) {
        if (fragmentActivity != null) {
            ClinicalNotesHelper clinicalNotesHelper = ClinicalNotesHelper.INSTANCE;
            if (clinicalNotesHelper.isNotesOpen()) {
                ActivityNavigator.INSTANCE.showWithCallback(fragmentActivity, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        CNoteConfEventMgr.INSTANCE.dispatchShowOrHide(true);
                        return Unit.INSTANCE;
                    }
                });
            } else {
                clinicalNotesHelper.openNotesPage();
            }
        }
    }

    /**
     * Dismisses the sheet when the meeting is over or the local user cannot be found; otherwise it
     * recomputes the recording items for the local user through onUserChanged.
     */
    private void refreshRecordActions() {
        if (!ConfMeetingUtil.isInMeeting()) {
            dismiss();
            return;
        }
        CmmUser myselfInScene = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (myselfInScene == null) {
            dismiss();
        } else {
            onUserChanged(myselfInScene);
        }
    }

    /**
     * An information barrier blocks recording with a message dialog. If the status is missing or
     * either smart recording flag is off, recording starts directly. Only with both flags on is
     * the record choice sheet shown instead.
     */
    private void startRecordingFromMenu(@NonNull ZMActivity zMActivity) {
        if (RecordingManager.INSTANCE.isRecordDisabledByInfoBarrier()) {
            ZMDialogFragment simpleMessageDialog = SimpleMessageDialog.newInstance(R.string.zm_msg_record_disabled_by_infobarrier_240274, R.string.zm_title_record_disabled_by_infobarrier_240274);
            simpleMessageDialog.show(getFragmentManager(), simpleMessageDialog.getClass().getName());
            return;
        }
        IDefaultConfStatus confStatus = ConfContext2.getInstance().getDefaultConfStatus();
        if (confStatus == null || !confStatus.isSmartRecordingEnabled() || !confStatus.isSmartRecordingEntranceEnabled()) {
            RecordingManager.INSTANCE.startRecording();
        } else {
            ZmScrollRecordActionSheet.show(zMActivity.getSupportFragmentManager());
        }
    }

    /**
     * Static bridge that the anonymous observers call; it forwards to the private
     * refreshRecordActions of the given sheet.
     */
    public static void onRecordStateChanged(ZmTabletMoreActionSheet zmTabletMoreActionSheet) {
        zmTabletMoreActionSheet.refreshRecordActions();
    }

    private void registerQaListener() {
        // Raise-hand and lower-hand events refresh the whole emoji panel, covering button
        // visibility as well as status. Each call replaces the stored listener.
        this.qaListener = new ZmAbsQAUIApi.SimpleQAUIListener() {
            @Override
            public void onWebinarAttendeeLowerHand(long userId) {
                ZmTabletMoreActionSheet.this.refreshEmojiPanel();
            }

            @Override
            public void onWebinarAttendeeRaisedHand(long userId) {
                ZmTabletMoreActionSheet.this.refreshEmojiPanel();
            }
        };
        QAUIApi.getInstance().addListener(this.qaListener);
    }

    private boolean isBulletEmojiAllowed() {
        // Returns false when reactions are disabled. In multi-instance mode the bullet emoji
        // controller decides; otherwise it returns true.
        if (MeetingConfigHelper.getInstance().isReactionDisabled()) {
            return false;
        }
        if (ZmVideoMultiInstHelper.isMultiInstanceMode()) {
            return ZmEmojiReactionMgr.getInstance().getBulletEmojiCtrl().isBulletEmojiAllowdNow();
        }
        return true;
    }

    private void showZappInConf() {
        // Opens the app launcher only when the service is registered and
        // EmailOrLimitHelper.canOpenZapp(true) allows it; otherwise the click does nothing.
        IZmZappConfService iZmZappConfService = (IZmZappConfService) ModuleServiceProvider.getInstance().getService(IZmZappConfService.class);
        if (iZmZappConfService != null && EmailOrLimitHelper.canOpenZapp(true)) {
            iZmZappConfService.showZappInConf(iZmZappConfService.getZappOpenLauncherArguments());
        }
    }

    private void unregisterQaListener() {
        // The listener is removed but the field is kept; a null field means registerQaListener
        // never ran.
        if (this.qaListener != null) {
            QAUIApi.getInstance().removeListener(this.qaListener);
        }
    }

    /**
     * Updates only the panel's current status and leaves button visibility as it is; this is a
     * no-op when there is no panel.
     */
    public void refreshEmojiStatus() {
        ZmBaseEmojiReactionSendingPanel zmBaseEmojiReactionSendingPanel = this.reactionSendingPanel;
        if (zmBaseEmojiReactionSendingPanel != null) {
            zmBaseEmojiReactionSendingPanel.updateCurrentStatus();
        }
    }

    /**
     * Recomputes button visibility before status, so the status is applied to the updated set of
     * buttons.
     */
    public void refreshEmojiPanel() {
        ZmBaseEmojiReactionSendingPanel zmBaseEmojiReactionSendingPanel = this.reactionSendingPanel;
        if (zmBaseEmojiReactionSendingPanel != null) {
            zmBaseEmojiReactionSendingPanel.refreshBtnVisibility();
            this.reactionSendingPanel.updateCurrentStatus();
        }
    }

    @Override
    @Nullable
    public ZmIncomingMenuItem createDocsItem(@NonNull Context context, @ColorInt int color) {
        if (ZmToolbarAPIImpl.INSTANCE.canShowDocsBtn()) {
            return new ZmIncomingMenuItem(context.getString(R.string.zm_docs_title_625304), 140, true, R.drawable.zm_icon_zoomdocs, color);
        }
        return null;
    }

    @Override
    public void observeLobbyAndResourceStatus() {
        // Each observer is keyed by an integer conference command code. A null payload is only
        // reported to ErrorReporter with a label, and non-null payloads trigger the refresh shown
        // in that observer.
        super.observeLobbyAndResourceStatus();
        SparseArray sparseArray = new SparseArray();
        sparseArray.put(123, new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                } else {
                    ZmTabletMoreActionSheet.this.refreshEmojiStatus();
                }
            }
        });
        sparseArray.put(180, new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("CMD_CONF_LIVE_TRANSCRIPTION_STATUS_CHANGED");
                } else if (ConfMeetingUtil.isLiveTranscriptionEnabled()) {
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        sparseArray.put(98, new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("CMD_ROSTER_ATTRIBUTE_CHANGED_FORALL");
                } else {
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        sparseArray.put(35, new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                } else {
                    // This command refreshes the whole emoji panel, while command 123 above only
                    // refreshes emoji status.
                    ZmTabletMoreActionSheet.this.refreshEmojiPanel();
                }
            }
        });
        sparseArray.put(267, new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("CMD_CONF_MEETING_QA_STATUS_CHANGED");
                } else {
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        // The raw SparseArray is cast so it can be passed as observers keyed by command code.
        confLiveDataHelper.addConfCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), (SparseArray<Observer>) sparseArray);
    }

    @Override
    public int getContainerHeight(@NonNull ZMActivity zMActivity) {
        if (ConfTextUtil.useCustomContainerHeight(zMActivity)) {
            return ScreenUtils.getTabletHeight(zMActivity);
        }
        return super.getContainerHeight(zMActivity);
    }

    @Override
    public int getExtraHeight() {
        ZmEmojiReactionSendingPanel zmEmojiReactionSendingPanel = this.reactionSendingPanel;
        if (zmEmojiReactionSendingPanel == null) {
            return 0;
        }
        // Requires the panel's layout params to be MarginLayoutParams, because the cast throws
        // otherwise.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) zmEmojiReactionSendingPanel.getLayoutParams();
        // Integer.MIN_VALUE matches the AT_MOST mode bits, and makeMeasureSpec masks the size to
        // its low 30 bits, so the panel is measured with an effectively unbounded at-most limit.
        this.reactionSendingPanel.measure(View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE, Integer.MIN_VALUE));
        return this.reactionSendingPanel.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
    }

    @Override
    public void observeInterpretationStatus() {
        super.observeInterpretationStatus();
        HashMap hashMap = new HashMap();
        // A null polling or chat payload is reported; a non-null one refreshes the whole sheet.
        hashMap.put(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED, new Observer<PollingStatusEvent>() {
            public void onChanged(@Nullable PollingStatusEvent pollingStatusEvent) {
                if (pollingStatusEvent == null) {
                    ErrorReporter.report("ON_POLLING_STATUS_CHANGED");
                } else {
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED, new Observer<ChatMessagesEvent>() {
            public void onChanged(@Nullable ChatMessagesEvent chatMessagesEvent) {
                if (chatMessagesEvent == null) {
                    ErrorReporter.report("CHAT_MESSAGES_RECEIVED");
                } else {
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.ON_CAPTION_STATUS_UPDATE, new Observer<Boolean>() {
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("ON_CAPTION_STATUS_UPDATE");
                    return;
                }
                // The host-disabled notice toast is shown at most as often as LanguageHelper
                // allows, because onHostDisabledNoticeShown is recorded right after it; the sheet
                // refreshes either way.
                if (LanguageHelper.shouldShowHostDisabledNotice()) {
                    ToastUtils.showToast(ZmTabletMoreActionSheet.this.getString(R.string.zm_legal_notice_tip_host_disabled_captions_439476), 1);
                    LanguageHelper.onHostDisabledNoticeShown();
                }
                ZmTabletMoreActionSheet.this.updateIfExists();
            }
        });
        hashMap.put(ZmConfLiveDataType.CENTER_HIDE_RECORD_STATUS_VIEW, new Observer<Boolean>() {
            // No null check: any value, including null, re-runs the recording refresh, which may
            // dismiss the sheet.
            public void onChanged(Boolean bool) {
                ZmTabletMoreActionSheet.onRecordStateChanged(ZmTabletMoreActionSheet.this);
            }
        });
        confLiveDataHelper.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), hashMap);
    }

    @Override
    public void observeSecondaryLiveData() {
        super.observeSecondaryLiveData();
        SparseArray sparseArray = new SparseArray();
        // User command observers: codes 1, 30 and 54 refresh the whole sheet, while 44, 45 and 49
        // refresh only emoji status.
        sparseArray.put(1, new Observer<ConfCmdEvent>() {
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.report("CMD_HOST_CHANGED");
                } else {
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        sparseArray.put(30, new Observer<ConfCmdEvent>() {
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.report("CMD_BO_MODERATOR_CHANGED");
                } else {
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        sparseArray.put(54, new Observer<ConfCmdEvent>() {
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.report("CMD_USER_ASSIGNCOHOST");
                } else {
                    ZmTabletMoreActionSheet.this.updateIfExists();
                }
            }
        });
        sparseArray.put(44, new Observer<ConfCmdEvent>() {
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.report("CMD_USER_RAISE_HAND");
                } else {
                    ZmTabletMoreActionSheet.this.refreshEmojiStatus();
                }
            }
        });
        sparseArray.put(45, new Observer<ConfCmdEvent>() {
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.report("CMD_USER_LOWER_HAND");
                } else {
                    ZmTabletMoreActionSheet.this.refreshEmojiStatus();
                }
            }
        });
        sparseArray.put(49, new Observer<ConfCmdEvent>() {
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.report("CMD_USER_FEEDBACK_CHANGED");
                } else {
                    ZmTabletMoreActionSheet.this.refreshEmojiStatus();
                }
            }
        });
        confLiveDataHelper.addUserCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), (SparseArray<Observer>) sparseArray);
    }

    @Override
    public boolean shouldShowSection() {
        return false;
    }

    @Override
    public boolean onActionClick(@NonNull Object item) {
        FragmentActivity activity = getActivity();
        // Without an adapter, a ZmIncomingMenuItem or a ZMActivity, the click is consumed with
        // true and the base handler is not called.
        if (mMenuAdapter == null || !(item instanceof ZmIncomingMenuItem) || !(activity instanceof ZMActivity)) {
            return true;
        }
        BaseMenuItem menuItem = (ZmIncomingMenuItem) item;
        switch (menuItem.getAction()) {
            // Start (35) and record-to-host (161) share one path. Ids not listed here, such as
            // 1125, are handled only by the base class.
            case 35:
            case 161:
                startRecordingFromMenu((ZMActivity) activity);
                ZmEventTracker.trackEvent(246, 144, 27);
                break;
            case 40:
                openChat((ZMActivity) activity);
                ZmEventTracker.trackEvent(46, 144, 6);
                break;
            case 46:
                // Ids 46 and 47 refresh the chat UI and then send two different command codes to
                // conference instance 1.
                ChatUiRefresher.refresh();
                ConfContext2.getInstance().getConfInst(1).handleConfCmd(178);
                break;
            case 47:
                ChatUiRefresher.refresh();
                ConfContext2.getInstance().getConfInst(1).handleConfCmd(179);
                break;
            case 59:
                if (getActivity() instanceof ZMActivity) {
                    // The dialog is chosen by ConfMeetingUtil.isLiveTranscriptHost; the break
                    // after the first dialog keeps the second from also opening.
                    if (!ConfMeetingUtil.isLiveTranscriptHost()) {
                        ZMHostDeclineRequestLiveTrascriptDialog.show((ZMActivity) getActivity());
                        break;
                    }
                    ZMRequestLiveTrascriptDialog.show((ZMActivity) getActivity());
                }
                break;
            case 93:
                openDashboard(activity);
                break;
            case 95:
                showZappInConf();
                break;
            case 114:
            case 115:
                // The sheet opens in the Stop state when AicSettings reports the companion on, and
                // in the Start state otherwise.
                AICompanionBottomSheet.Companion.show(AicSettings.INSTANCE.isAICON() ? AICompanionState.Stop.INSTANCE : AICompanionState.Start.INSTANCE);
                break;
            case 137:
                LiveTranscriptHelper.openNotes();
                break;
            case 140:
                IConfZoomDocsService docsService = ServiceLocator2.getInstance().getService(IConfZoomDocsService.class);
                // A missing docs service leaves the click without effect.
                if (docsService != null) {
                    docsService.showZoomDocsHomePage();
                }
                break;
            case 170:
            case 1126:
                // For 1126, the captions toolbar click is sent only when live transcription is
                // enabled, and caption settings open in both cases.
                if (menuItem.getAction() == 1126) {
                    if (CaptionHelper.INSTANCE.isLiveTranscriptionEnabled()) {
                        ToolbarClickHandler.handleClick(getActivity(), ToolbarTarget.Captions.INSTANCE);
                    }
                    MeetingControllerProvider.INSTANCE.getCaptionApi().openSettings();
                }
                break;
            case 178:
                handleClinicalNotes(getActivity());
                break;
            case 180:
                ZmAIInterpreterPanelBottomSheet.show(((ZMActivity) activity).getSupportFragmentManager());
                break;
            default:
                break;
        }
        return super.onActionClick(item);
    }

    @Override
    public void onDestroyView() {
        ZmBaseEmojiReactionSendingPanel zmBaseEmojiReactionSendingPanel = this.reactionSendingPanel;
        if (zmBaseEmojiReactionSendingPanel != null) {
            zmBaseEmojiReactionSendingPanel.setListener(null);
        }
        unregisterQaListener();
        super.onDestroyView();
    }

    @Override
    public int onGetlayout() {
        // onViewCreated looks up the reaction panel in this layout and copes with its absence.
        return R.layout.zm_more_action_sheet;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.reactionSendingPanel = (ZmEmojiReactionSendingPanel) view.findViewById(R.id.reaction_emoji_sample_view);
        ZmEmojiReactionSendingPanel zmEmojiReactionSendingPanel = this.reactionSendingPanel;
        if (zmEmojiReactionSendingPanel != null) {
            if (isBulletEmojiAllowed()) {
                // 0 and 8 are View.VISIBLE and View.GONE.
                this.reactionSendingPanel.setVisibility(0);
                this.reactionSendingPanel.setListener(this);
            } else {
                zmEmojiReactionSendingPanel.setVisibility(8);
            }
        }
        registerQaListener();
    }

    @Override
    public void updateIfExists() {
        super.updateIfExists();
        ZmBaseEmojiReactionSendingPanel zmBaseEmojiReactionSendingPanel = this.reactionSendingPanel;
        if (zmBaseEmojiReactionSendingPanel != null) {
            zmBaseEmojiReactionSendingPanel.refreshBtnVisibility();
        }
    }
}
