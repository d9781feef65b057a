/*
 * Bottom sheet offering to suspend meeting activity, optionally with a report, or to cancel.
 * onViewCreated binds the description text and three button views. setupButtons then wires the
 * listeners and decides whether the report button is visible, and loadDescription fills the
 * description. onClick sends report to suspendAndReport and suspend to a confirmation dialog, and
 * dismisses the sheet after any click.
 */
package com.belrozo.videobox.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.report.ZmInMeetingReportMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.dialog.SuspendConfirmDialog;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.DeviceUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.AppResources;

public class SuspendActivityBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {
    private static final String TAG = "SuspendActivityBottomSheet";

    @Nullable
    private TextView descriptionText;

    @Nullable
    private View reportView;

    @Nullable
    private View suspendView;

    @Nullable
    private View cancelView;

    /**
     * Static helper that removes a sheet by this class's tag and returns the base dismiss result.
     */
    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    private void setupButtons() {
        if (reportView != null) {
            IDefaultConfContext confCtx = ConfContext2.getInstance().getDefaultConfContext();
            // The report button is visible and clickable only with a conference context that has
            // reporting enabled while isInGR is false. Otherwise it is GONE with no listener, so
            // onClick never receives it.
            if (confCtx != null && confCtx.isReportIssueEnabled() && !GRMgr.getInstance().isInGR()) {
                reportView.setVisibility(View.VISIBLE);
                reportView.setOnClickListener(this);
            } else {
                reportView.setVisibility(View.GONE);
            }
        }

        if (suspendView != null) {
            suspendView.setOnClickListener(this);
        }

        if (cancelView != null) {
            cancelView.setOnClickListener(this);
        }
    }

    private void loadDescription() {
        // Without a ZMActivity host the description keeps its layout text.
        if (!(getActivity() instanceof ZMActivity)) {
            return;
        }

        DeviceUtils.getTermsOfServiceUrl();
        String text = getString(AppResources.string.zm_lbl_suspend_activity_description_200528);
        if (!StringUtils.isEmpty(text)) {
            // The text is cut at its first link tag, so "Text <a href=...>" becomes "Text ". Only
            // idxUrl > 0 truncates, so a tag at index 0 or no tag leaves the text whole.
            int idxUrl = text.indexOf("<a href=");
            if (idxUrl > 0) {
                // keep only the text before the link
                text = text.substring(0, idxUrl);
            }
        }
        if (descriptionText != null) {
            descriptionText.setText(text);
        }
    }

    private void suspendAndReport() {
        FragmentActivity activity = getActivity();
        // Without an activity neither the suspend nor the report happens.
        if (activity == null) {
            return;
        }

        // Suspends the current conference instance through the native bridge before the report
        // flow starts with the activity.
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().suspendMeeting(
                    ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), 0L);
        ZmInMeetingReportMgr.getInstance().startReport(activity);
    }

    public static void show(@Nullable FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            new SuspendActivityBottomSheet().showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void onClick(View view) {
        // Report suspends at once without confirmation, while suspend alone goes through
        // SuspendConfirmDialog. Any other view, including cancel, only reaches the dismiss below.
        if (view == reportView) {
            // Report & Suspend
            suspendAndReport();
        } else if (view == suspendView) {
            // Suspend
            SuspendConfirmDialog.showSuspendConfirm(getFragmentManager());
        }

        // Cancel, just dismiss
        dismiss();
    }

    @Nullable
    @Override
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(AppResources.layout.zm_suspend_activity_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        descriptionText = view.findViewById(AppResources.ViewIds.txtSuspendDescription);
        reportView = view.findViewById(AppResources.ViewIds.btnSuspendAndReport);
        suspendView = view.findViewById(AppResources.ViewIds.btnSuspend);
        cancelView = view.findViewById(AppResources.ViewIds.btnCancel);

        // Both helpers read the bound fields, so they run only after all four views are looked up.
        setupButtons();
        loadDescription();
    }
}
