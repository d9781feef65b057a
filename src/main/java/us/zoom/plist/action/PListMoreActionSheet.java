/*
 * Builds and runs the participant-list "more" action sheet. showSheet stores a from-label in the
 * fragment arguments; initDataSet creates the adapter, and setData reads that label to pick which
 * menu items to list, each gated by a canShow check against the current meeting state. A tap
 * reaches onActionClick, which dispatches on the item's integer action to a handler that calls
 * into meeting singletons, opens a dialog or sends a user command, and reports telemetry. While
 * the view exists, certain user command events from the activity-scoped MeetingViewModel call
 * sinkUpdateActionSheet.
 */
package us.zoom.plist.action;


import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import us.zoom.proguard.ActionSheetAdapter;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ZoomRaiseHandInWebinar;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.audio.ZmAudioMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.reaction.ReactionHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.fragment.ZmBaseClientActionSheet;

import java.util.ArrayList;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.plist.view.ZmMoveAllPanelistDialog;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.GRPanelistHelper;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ChatUiRefresher;
import us.zoom.proguard.PListTelemetry;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ConfUtilHelper;
import us.zoom.proguard.ConfUserInfo;
import us.zoom.proguard.MeetingViewModel;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.MeetingInfoProvider;
import us.zoom.proguard.ZmIncomingMenuItem;
import us.zoom.proguard.UserCmdEvent;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ConfContext2;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.videomeetings.AppResources;

public class PListMoreActionSheet extends ZmBaseClientActionSheet {

    private static final String TAG = "PListMoreActionSheet";
    /**
     * Bundle key for the from-label. setData reads it and falls back to FROM_LABEL_NORMAL when it
     * is missing.
     */
    private static final String ARG_FROM_LABEL = "fromLabel";

    /**
     * Values for the from-label argument. NORMAL selects the host and feedback items. The other
     * two select the GR move-all pairs, and they only take effect when GR is enabled and the user
     * can control it.
     */
    public static final int FROM_LABEL_NORMAL = 0;
    public static final int FROM_LABEL_MOVE_TO_BACKSTAGE = 1;
    public static final int FROM_LABEL_MOVE_TO_MAINSTAGE = 2;

    /**
     * Set only once initViewModel runs with an attached activity; stays null before that or when
     * there is no activity.
     */
    @Nullable
    private MeetingViewModel viewModel;

    /**
     * show more action button sheet
     * @param fm fragment manager to show the sheet in
     * @param fromLabel one of FROM_LABEL_NORMAL, FROM_LABEL_MOVE_TO_BACKSTAGE or FROM_LABEL_MOVE_TO_MAINSTAGE
     */
    public static void showSheet(@NonNull FragmentManager fm, int fromLabel) {
        // Nothing is created when shouldShow, checked against TAG with null params, returns false.
        // showNow commits synchronously, so the sheet is attached when showSheet returns.
        if (ZmBaseActionSheet.shouldShow(fm, TAG, null)) {
            PListMoreActionSheet fragment = new PListMoreActionSheet();
            Bundle args = new Bundle();
            args.putInt(ARG_FROM_LABEL, fromLabel);
            fragment.setArguments(args);
            fragment.showNow(fm, TAG);
        }
    }

    /**
     * dismiss moreaction button sheet
     * @param fm fragment manager the sheet was shown in
     * @return the result of ZmBaseActionSheet.dismiss
     */
    public static boolean dismissSheet(@Nullable FragmentManager fm) {
        return ZmBaseActionSheet.dismiss(fm, TAG);
    }


    private static boolean canShowClaimHostPanel() {
        return ZmMoreActionMultiInstHelper.getInstance().getDefaultSetting().isCanShowClaimHostPanel();
    }

    private void setPanelPermission(boolean enable) {
        // Opens the select-panelist dialog on the current activity. enable is true for action 25,
        // which comes from the backstage label, and false for action 26, which comes from the
        // mainstage label.
        GRPanelistHelper.showSelectPanelistDialog(this.getActivity(), enable);
    }

    private static boolean canShowClearFeedback() {

        if (GRMgr.getInstance().isInGR()) {
            //disable this button in GR
            return false;
        }

        // The checks run in this order, so GR and restricted mode hide the item even when hands
        // are raised.
        if (ConfUtilHelper.isInRestrictedMode()) {
            return false;
        }
        // Raised hands are enough for a host or co-host, whether or not feedback is enabled or any
        // exists. The click handler both clears feedback and lowers hands.
        if (canShowLowerAllHands()) {
            return true;
        }
        IDefaultConfContext defaultConf = ConfContext2.getInstance().getDefaultConfContext();
        // Otherwise feedback must be enabled, at least one feedback must exist, and myself must be
        // host, co-host or BO moderator. Example: with feedback enabled, a count of 3 and myself a
        // co-host, the result is true; a count of 0 returns false before the role is checked.
        if (null == defaultConf || !defaultConf.isFeedbackEnable()) {
            return false;
        }
        int count = new ReactionHelper().getAllFeedbackCount();
        if (count <= 0) {
            return false;
        }
        CmmUser me = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getMyself();
        if (null == me) {
            return false;
        }
        return me.isHost() || me.isCoHost() || me.isBOModerator();
    }

    private static boolean canShowLowerAllHands() {
        // Reads the user list from conf instance 1, while canShowClearFeedback uses the default
        // conf context. Returns true only with at least one raised hand and myself being host or
        // co-host.
        CmmUserList mUserList = ConfContext2.getInstance().getConfInst(1).getUserList();
        CmmUser me = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getMyself();
        return mUserList != null && mUserList.getRaiseHandCount() > 0 && me != null
                && me.isHostCoHost();
    }

    private static boolean canShowClaimHostRole() {
        return ZmMoreActionMultiInstHelper.getInstance().getDefaultSetting().canShowClaimHostRoleBtn();
    }

    /**
     * Returns true only when myself exists, is an attendee, panelist or view-only user, and the
     * conference repository reports separate audio allowed for the same ConfInstInfo; every other
     * case returns false.
     */
    private boolean canShowSeparateAudio() {
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        ConfInstInfo confInstInfo = com.google.android.gms.internal.mlkit_common.a.s(sdkMgr);
        ConfUserInfo user = sdkMgr.getConfig().getUserModule().getUserRepository().getMyself(confInstInfo);
        if (user != null) {
            MeetingInfoProvider infoProvider = MeetingInfoProvider.INSTANCE;
            if ((infoProvider.isAttendee(user) || infoProvider.isPanelist(user) || infoProvider.isViewOnly(user))
                    && sdkMgr.getConfig().getConfModule().getConfRepository().isSeparateAudioAllowed(confInstInfo)) {
                return true;
            }
        }
        return false;
    }

    private static boolean canShowLoginAsHost() {
        return ZmMoreActionMultiInstHelper.getInstance().getDefaultSetting().canShowLoginAsHostBtn();
    }

    private static boolean canShowAskUnmuteAll() {
        return false;
    }

    /**
     * Needs a ZMActivity, because the meeting service gets a tablet flag and the activity. A
     * non-null activity of any other type is reported as a ClassCastException instead of being
     * cast, and a detached sheet does nothing.
     */
    private void onClaimHostRoleClick() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            if (fragmentActivity instanceof ZMActivity) {
                IZmMeetingService service = ServiceLocator2.getInstance().getService(IZmMeetingService.class);
                if (service != null) {
                    service.onClickPListClaimHostRoleBtn(ZmDeviceUtils.isTabletNew(fragmentActivity), fragmentActivity);
                }
            } else {
                ErrorReporter.report(
                        new ClassCastException("PListMoreActionSheet-> moveAlltoGR: " + getActivity()));
            }
        }
    }

    private void onClearFeedbackClick() {
        // Feedback is cleared and the chat UI refreshed before lowerAllHands, which then lowers
        // hands and dismisses the sheet. If the context is gone by then, feedback stays cleared
        // but hands are not lowered.
        PListTelemetry.trackEvent(60, 88);
        new ReactionHelper().clearAllFeedback();
        ChatUiRefresher.refresh();

        lowerAllHands();
    }

    /**
     * check if there is any action on action sheet
     * @return true if at least one action of the normal sheet can be shown
     */
    public static boolean canShowMoreActions() {
        // Short-circuits in this order and covers exactly the five checks setData uses for
        // FROM_LABEL_NORMAL. A caller can use it to decide whether opening the normal sheet would
        // list anything.
        return canShowAskUnmuteAll()
                || canShowClearFeedback()
                || canShowClaimHostPanel()
                || canShowClaimHostRole()
                || canShowLoginAsHost();
    }


    /**
     * The view model is scoped to the activity, and the observer is bound to this sheet's view
     * lifecycle.
     */
    private void initViewModel() {
        FragmentActivity activity = getActivity();
        // Without an activity there is no owner for the view model, so the error is reported and
        // viewModel stays null.
        if (activity == null) {
            ErrorReporter.report("initViewMode");
            return;
        }
        ViewModelProvider provider = new ViewModelProvider(activity,
                new ViewModelProvider.NewInstanceFactory());
        viewModel = provider.get(MeetingViewModel.class);
        // getViewLifecycleOwner is only valid once the view exists, which is why this runs from
        // onViewCreated. The observer stops when the view is destroyed.
        viewModel.getUserCmdEvents().observe(getViewLifecycleOwner(), new Observer<UserCmdEvent>() {
            @Override
            public void onChanged(UserCmdEvent event) {
                int actionId = event.getCmdType();
                // Command types 44, 45, 54, 55 and 1 call sinkUpdateActionSheet; every other type
                // is ignored.
                switch (actionId) {
                    case 44:
                    case 45:
                    case 54:
                    case 55:
                    case 1:
                        sinkUpdateActionSheet();
                    default:
                        break;
                }
            }
        });
    }

    private static boolean isAudioModeratedUnmute() {
        // Returns false when there is no current audio object.
        AudioSessionMgr audioSessionMgr = ZmAudioMultiInstHelper.getInstance().getCurrentAudioObj();
        if (audioSessionMgr != null) {
            return audioSessionMgr.isModeratedUnmuteEnabled();
        }
        return false;
    }

    /**
     * Uses the same activity check as onClaimHostRoleClick, but calls the login-as-host handler
     * instead.
     */
    private void onLoginAsHostClick() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            if (fragmentActivity instanceof ZMActivity) {
                IZmMeetingService service = ServiceLocator2.getInstance().getService(IZmMeetingService.class);
                if (service != null) {
                    service.onClickPListLoginAsHostBtn(ZmDeviceUtils.isTabletNew(fragmentActivity), fragmentActivity);
                }
            } else {
                ErrorReporter.report(
                        new ClassCastException("PListMoreActionSheet-> moveAlltoGR: " + getActivity()));
            }
        }
    }

    private void lowerAllHands() {
        // Returns before touching the meeting when the sheet is detached, so no command is sent
        // and the sheet is not dismissed.
        if (getContext() == null) {
            return;
        }
        ZoomRaiseHandInWebinar handAPI = ConfContext2.getInstance().getDefaultConfStatus().getRaiseHandAPIObj();
        if (null != handAPI) {
            // A failed lowerAllHand is only logged. User command 46 is still sent to conf instance
            // 1 afterwards, and the UI is refreshed and the sheet dismissed either way.
            boolean ret = handAPI.lowerAllHand();
            if (!ret) {
                Logger2.error(TAG, "lower item hand  is failed");
            }
        }
        ConfContext2.getInstance().getConfInst(1).handleUserCmd(46, 0L);

        ChatUiRefresher.refresh();
        dismiss();
    }

    /**
     * moveAllToBackstage and moveAllToMainStage differ only in the flag passed to showMoveAll:
     * true for backstage, false for mainstage.
     */
    private void moveAllToBackstage() {
        if (getActivity() == null) {
            return;
        }
        // The ZMActivity check guards the cast. Any other activity type is reported rather than
        // thrown.
        if (getActivity() instanceof ZMActivity) {
            ZmMoveAllPanelistDialog.showMoveAll((ZMActivity) getActivity(), true);
        } else {
            ErrorReporter.report(
                    new ClassCastException("PListMoreActionSheet-> moveAlltoGR: " + getActivity()));
        }
    }

    private void moveAllToMainStage() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity() instanceof ZMActivity) {
            ZmMoveAllPanelistDialog.showMoveAll((ZMActivity) getActivity(), false);
        } else {
            ErrorReporter.report(
                    new ClassCastException("PListMoreActionSheet-> moveAlltoMain: " + getActivity()));
        }
    }

    private void askUnmuteAll() {
        Context ctx = getContext();
        if (ctx == null) {
            return;
        }
        // The accessibility announcement is made only when user command 60 returns true and touch
        // exploration is on. Dismissal and both telemetry calls happen regardless of the result.
        if (ConfContext2.getInstance().getDefaultConfInst().handleUserCmd(60, 0L)) {
            if (AccessibilityUtils.isTouchExplorationEnabled(ctx)) {
                AccessibilityUtils.announceForAccessibility(getView(), AppResources.string.zm_accessibility_unmuted_all_23049);
            }
        }
        dismiss();
        PListTelemetry.trackMuteAll(false);
        PListTelemetry.trackEvent(20, 90);
    }


    @Override
    public void initDataSet() {
        Context ctx = getContext();
        // With no context neither the adapter nor the items are built, so mMenuAdapter keeps its
        // previous value.
        if (ctx == null) {
            return;
        }
        // The adapter must exist before setData runs; otherwise setData builds the list and then
        // discards it.
        mMenuAdapter = new ActionSheetAdapter<>(ctx);
        setData(ctx);
    }

    @Override
    public boolean onActionClick(@NonNull Object item) {
        // Anything other than a ZmIncomingMenuItem is ignored, yet still reported as handled by
        // returning true.
        if (!(item instanceof ZmIncomingMenuItem)) {
            return true;
        }
        ZmIncomingMenuItem actionItem = (ZmIncomingMenuItem) item;
        int action = actionItem.getAction();
        // Each number matches the one setData gave its item. 25 and 26 open the panelist picker
        // with enable true or false, 24 and 23 move all to backstage or mainstage, and 21 asks all
        // to unmute. 22 clears feedback, 27 reclaims host, 28 claims the host role and 29 logs in
        // as host. Unknown numbers do nothing.
        if (action == 25) {
            setPanelPermission(true);
            TelemetryHelper.getInstance().sendMeetingInteractEvent(561, 76, 120, 251, 2);
        } else if (action == 26) {
            setPanelPermission(false);
            TelemetryHelper.getInstance().sendMeetingInteractEvent(630, 76, 120, 252, 2);
        } else if (action == 24) {
            moveAllToBackstage();
            TelemetryHelper.getInstance().sendMeetingInteractEvent(562, 76, 120, 251, 2);
        } else if (action == 23) {
            moveAllToMainStage();
            TelemetryHelper.getInstance().sendMeetingInteractEvent(631, 76, 120, 252, 2);
        } else if (action == 21) {
            askUnmuteAll();
        } else if (action == 22) {
            onClearFeedbackClick();
        } else if (action == 27) {
            // Reclaim host calls the helper directly. Unlike 21 and 22, it does not dismiss the
            // sheet here.
            ZmPListMultiInstHelper.getInstance().claimHost();
        } else if (action == 28) {
            onClaimHostRoleClick();
        } else if (action == 29) {
            onLoginAsHostClick();
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public int onGetlayout() {
        return AppResources.layout.zm_action_sheet;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }

    @Override
    public void setData(@NonNull Context ctx) {

        // A new list is built on each call, so items never pile up across refreshes.
        List<ZmIncomingMenuItem> items = new ArrayList<>();
        Resources res = ctx.getResources();

        // item text color
        int textColor = res.getColor(AppResources.color.zm_v2_txt_primary);

        // The label from
        int fromLabel = 0;
        Bundle args = getArguments();
        if (args != null) {
            // Missing arguments or a missing key fall back to FROM_LABEL_NORMAL.
            fromLabel = args.getInt(ARG_FROM_LABEL, 0);
        }
        // For the normal label, items are appended in a fixed order and each appears only if its
        // check passes, so the list can end up empty.
        if (fromLabel == FROM_LABEL_NORMAL) {
            if (canShowAskUnmuteAll()) {
                items.add(new ZmIncomingMenuItem(
                        ctx.getString(AppResources.string.zm_button_ask_unmute_all_163690),
                        21, textColor));
            }

            if (canShowClearFeedback()) {
                items.add(new ZmIncomingMenuItem(
                        ctx.getString(AppResources.string.zm_button_clear_all_feedback_163690),
                        22, textColor));
            }

            if (canShowClaimHostPanel()) {
                items.add(new ZmIncomingMenuItem(
                        ctx.getString(AppResources.string.zm_btn_reclaim_host),
                        27, textColor));
            }

            if (canShowClaimHostRole()) {
                items.add(new ZmIncomingMenuItem(
                        ctx.getString(AppResources.string.zm_btn_claim_as_host),
                        28, textColor));
            }
            if (canShowLoginAsHost()) {
                items.add(new ZmIncomingMenuItem(ctx.getString(AppResources.string.zm_btn_login_as_host),
                        29, textColor));
            }
        } else if (GRMgr.getInstance().isGREnable() && BOConfigHelper.canControlGR()) {
            //In GR debrief, the moreaction button is forbidden. it is a error
            if (GRMgr.getInstance().isInDebrief()) {
                // The list stays empty in debrief, so the adapter is given no items.
                Logger2.error(TAG, "plist title more was clicked in debrief. it is a error");
            } else {
                // Label 1 gives move-all-backstage (24) then select-panelist (25); label 2 gives
                // move-all-mainstage (23) then select-panelist (26). Both select items share one
                // string and differ only in the action number. Any other label adds nothing.
                if (fromLabel == FROM_LABEL_MOVE_TO_BACKSTAGE) {
                    items.add(new ZmIncomingMenuItem(ctx.getString(
                            AppResources.string.zm_gr_plist_bottom_move_all_backstage_1030475),
                            24, textColor));
                    items.add(new ZmIncomingMenuItem(ctx.getString(
                            AppResources.string.zm_gr_plist_bottom_select_panelist_267913),
                            25, textColor));
                } else if (fromLabel == FROM_LABEL_MOVE_TO_MAINSTAGE) {
                    items.add(new ZmIncomingMenuItem(ctx.getString(
                            AppResources.string.zm_gr_plist_bottom_move_all_mainstage_267913),
                            23, textColor));
                    items.add(new ZmIncomingMenuItem(ctx.getString(
                            AppResources.string.zm_gr_plist_bottom_select_panelist_267913),
                            26, textColor));
                }
            }
        }

        // The adapter receives the list even when it is empty, which replaces any earlier items.
        if (mMenuAdapter != null) {
            mMenuAdapter.setData(items);
        }
    }
}
