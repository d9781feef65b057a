/*
 * Shows a bottom sheet confirming removal of a participant described by a parcelable passed in the
 * fragment arguments, with remove, remove-and-report and cancel actions. onViewCreated binds the
 * views, wires the buttons and reads the arguments. Each onResume either dismisses the sheet if
 * the conference is no longer active or refreshes the confirmation text. Any click dismisses the
 * sheet. Remove and report both expel the user, and a successful expel posts a meeting tip on the
 * event bus.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.report.ExpelAndReportUserInfo;
import com.belrozo.videobox.confapp.meeting.report.ZmInMeetingReportMgr;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashSet;

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.CmdData;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.EventBusHolder;
import us.zoom.proguard.MeetingTipMessage;
import us.zoom.proguard.ShareUtils;
import us.zoom.proguard.UICommand;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseExpelUserBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {
    private static final String TAG = "ExpelUserBottomSheet";
    /**
     * Stays null when no arguments were supplied; the text update, expel and report paths then do
     * nothing.
     */
    @Nullable
    ExpelAndReportUserInfo userInfo;
    @Nullable
    private TextView titleView;
    @Nullable
    private TextView descriptionView;
    @Nullable
    private View reportButton;
    @Nullable
    private View removeButton;
    @Nullable
    private View cancelButton;

    /**
     * The report button is shown only while issue reporting is enabled; remove and cancel always
     * get this fragment as their listener.
     */
    private void setupButtons() {
        if (reportButton != null) {
            if (ZmPListMultiInstHelper.getInstance().getDefaultSettings().isReportIssueEnabled()) {
                reportButton.setVisibility(View.VISIBLE);
                reportButton.setOnClickListener(this);
            } else {
                reportButton.setVisibility(View.GONE);
            }
        }
        if (removeButton != null) {
            removeButton.setOnClickListener(this);
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.txtExpelTitle);
        descriptionView = view.findViewById(R.id.txtExpelDescription);

        reportButton = view.findViewById(R.id.btnRemoveAndReport);
        removeButton = view.findViewById(R.id.btnRemove);
        cancelButton = view.findViewById(R.id.btnCancel);

        setupButtons();

        // retrieve user information from the bundle
        Bundle bundle = getArguments();
        // The key must match the one the caller uses when building the arguments, otherwise
        // userInfo stays null.
        if (bundle != null) {
            userInfo = (ExpelAndReportUserInfo) bundle.getParcelable(
                    "bottom_sheet_fragment_parameters");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the text follows the current rejoin setting and conference
        // state.
        refreshOrDismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void refreshOrDismiss() {
        if (!ShareUtils.isConfActive()) {
            dismiss();
        } else {
            updateConfirmText();
        }
    }

    /**
     * allowRejoin depends on the type: type 1 reads the rejoin setting, type 2 is always false,
     * and any other type keeps true. The description is shown only when rejoin is not allowed, so
     * type 2 always shows it, while type 1 with rejoin allowed hides it.
     */
    private void updateConfirmText() {
        if (userInfo == null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(getString(R.string.zm_alert_expel_user_confirm_title_200528, userInfo.name));
        }
        if (descriptionView != null) {
            boolean allowRejoin = true;
            switch (userInfo.type) {
                case 1:
                    allowRejoin = ZmPListMultiInstHelper.getInstance().getDefaultSettings().isAllowUserRejoinAfterRemove();
                    break;
                case 2:
                    allowRejoin = false;
                    break;
            }
            String description;
            if (BOConfigHelper.isWebinar()){
                description = getString(R.string.zm_alert_expel_user_confirm_webinar_200528,
                        userInfo.name);
            } else {
                description = getString(R.string.zm_alert_expel_user_confirm_meeting_200528,
                        userInfo.name);
            }
            if (allowRejoin) {
                descriptionView.setVisibility(View.GONE);
            } else {
                descriptionView.setText(description);
                descriptionView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Nullable
    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.zm_remove_user_bottom_sheet, container, false);
    }

    @Override
    public void onClick(View v) {
        // Cancel, or any other view, falls through to the dismiss below.
        if (v == reportButton) {
            reportUser();
        } else if (v == removeButton) {
            expelUser();
            // Sent with fixed codes after the expel attempt, whether or not it succeeded.
            TelemetryHelper.getInstance().sendMeetingInteractEvent(252, 23, 121, 254, 2);
        }
        dismiss();
    }

    /**
     * Type 1 is expelled by node ID and type 2 by JID. Other types attempt nothing and post no
     * tip.
     */
    private void expelUser() {
        if (userInfo != null) {
            boolean isExpelSucceedForUser = false;
            if (userInfo.type == 1) {
                isExpelSucceedForUser = ZmPListMultiInstHelper.getInstance().sendUserExpelCmd(userInfo.nodeId);
            } else if (userInfo.type == 2) {
                isExpelSucceedForUser = ZmPListMultiInstHelper.getInstance().getDefaultSettings().expelAttendee(
                        userInfo.jid);
            }
            if (isExpelSucceedForUser) {
                // The activity check keeps getString from running on a detached fragment.
                if (getActivity() != null) {
                    String expelTips = getString(R.string.zm_lbl_remove_success_toast_200528, userInfo.name);
                    // The tip is addressed to the current conference instance type and carries the
                    // formatted success text.
                    final CmdData cmdData = new CmdData(ConfContext2.getInstance().getCurrentConfInstType(), ZmConfUICmdType.ON_SHOW_MEETING_TIP);
                    MeetingTipMessage.TipInfo tipInfo = new MeetingTipMessage.TipInfo(MeetingTipsID.TIP_REMOVE_REPORT_USER_SUCCESS, expelTips);
                    EventBusHolder.getInstance().getBus().post(new UICommand(cmdData, tipInfo));
                }
            }
        }
    }

    private void reportUser() {
        if (userInfo == null) {
            return;
        }
        // Reporting expels first, then starts the report with a single-element array holding this
        // user.
        expelUser();
        ZmInMeetingReportMgr.getInstance().startReport(getActivity(),new ExpelAndReportUserInfo[]{userInfo});
    }

    private static final HashSet<ZmConfUICmdType> pendingCmdTypes = new HashSet<>();
}
