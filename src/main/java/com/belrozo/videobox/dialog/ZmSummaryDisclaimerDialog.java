/*
 * Shows a non-cancelable disclaimer for the AI meeting summary and reports the user's answer to
 * the native meeting layer. onCreateDialog builds the title and message from the conference's
 * summary disclaimer info, or from built-in strings when that info has no description. The
 * negative button depends on the cached host/co-host flag and the summary setting: it either stops
 * the summary or leaves the meeting. Conference command observers registered in onCreateView call
 * refreshButtons, which rewires that button when the user's role changes, until onDestroyView
 * removes them.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfActivityHost;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.CallFeatureChecker;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.DisclaimerTracker;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmSummaryDisclaimerDialog extends ZMDialogFragment {
    private static final String TAG = "ZmSummaryDisclaimerDialog";
    @Nullable
    private ZmAlertDialog confirmDialog;
    /**
     * Plain-text copy of the message set on the dialog, handed to DisclaimerTracker so the tracked
     * content matches what is shown.
     */
    private String summaryText = null;
    @NonNull
    protected ConfLiveDataRegistry eventHelper = new ConfLiveDataRegistry();
    /**
     * Cached host/co-host flag that picks the negative button; updateButtonState compares it with
     * the live value so the button is rebuilt only when the role changes.
     */
    private boolean hostCoHost = false;

    public ZmSummaryDisclaimerDialog() {
        // With cancelable off, back presses and outside touches cannot close the fragment, so the
        // buttons are the only way out.
        setCancelable(false);
    }

    @NonNull
    public static ZmSummaryDisclaimerDialog newInstance() {
        return new ZmSummaryDisclaimerDialog();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        observeMeetingEvents();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before the view is torn down so no command event reaches
        // refreshButtons afterwards, and clearing confirmDialog turns any later updateButtonState
        // call into a no-op.
        eventHelper.removeObservers();
        super.onDestroyView();
        confirmDialog = null;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(activity);
        Logger2.e(TAG, "onCreateDialog, customizeInfo.isEmpty() ");
        IDefaultConfContext confContext = ConfContext2.getInstance().getDefaultConfContext();
        if (confContext == null) {
            // Without a conference context there is no disclaimer to show, so a placeholder dialog
            // is returned with no buttons and nothing tracked.
            return createEmptyDialog();
        }
        refreshSummaryContent(activity, confContext, builder);
        // hostCoHost must be read here, before isSummaryActive below, because that check uses the
        // cached field rather than the live setting.
        hostCoHost = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost();
        builder.setMessageLinkClickable(true);
        builder.setMessageScrollable(true);
        builder.setCancelable(false).setPositiveButton(AppResources.string.zm_btn_got_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onAgreeClicked(dialog, which);
            }
        });
        // For example, a host with summary enabled gets a Stop button wired to disagreeDisclaimer,
        // while an attendee, or a host with summary disabled, gets Leave.
        if (isSummaryActive()) {
            builder.setNegativeButton(AppResources.string.zm_iq_summary_stop_647125, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onDisagreeDialogClick(dialog, which);
                }
            });
        } else {
            builder.setNegativeButton(AppResources.string.zm_btn_leave_conference, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onLeaveDialogClick(dialog, which);
                }
            });
        }
        confirmDialog = builder.create();
        confirmDialog.setCanceledOnTouchOutside(false);
        // Returning true for every back key event consumes it, so back never closes the dialog.
        confirmDialog.setOnKeyListener((dialog, keyCode, event) -> isBackKey(dialog, keyCode, event));
        // summaryText was filled by refreshSummaryContent above; the same code 8 is passed to
        // trackShown once the dialog appears.
        DisclaimerTracker.getInstance().trackContent(summaryText, 8);
        confirmDialog.setOnShowListener(dialog -> onDialogShown(dialog));
        confirmDialog.show();
        return confirmDialog;
    }

    /**
     * The title defaults to a resource string and is replaced by the server title when that is
     * non-empty. A non-empty server description is rendered as HTML and ends the method early.
     * Otherwise three built-in messages joined by blank lines are used. For example, info with a
     * title but an empty description gives the server title over the built-in text.
     */
    private void refreshSummaryContent(@NonNull FragmentActivity activity,
            @NonNull IDefaultConfContext confContext, @NonNull ZmAlertDialog.AlertDialogBuilder builder) {
        String strContent = getResources().getString(AppResources.string.zm_summary_disclaimer_title_576027);
        SpannableStringBuilder textContent = new SpannableStringBuilder();
        ConfAppProtos.RecordingReminderInfo summaryDisclaimerInfo = confContext.getSmartSummaryDisclaimerInfo();

        if (summaryDisclaimerInfo != null) {
            Logger2.e(TAG, " refreshSummaryTitleAndStrContent summaryDisclaimerInfo==" + summaryDisclaimerInfo.toString());
            String summaryTitle = summaryDisclaimerInfo.getTitle();
            if (!StringUtils.isEmpty(summaryTitle)) {
                strContent = summaryTitle;
            }
            String summaryDescription = summaryDisclaimerInfo.getDescription();
            if (!StringUtils.isEmpty(summaryDescription)) {
                builder.setMessage(Html.fromHtml(summaryDescription));
                summaryText = summaryDescription;
                builder.setTitle((CharSequence) strContent);
                return;
            }
        }
        textContent.append(getResources().getString(AppResources.string.zm_ai_summary_msg1_576027))
                .append("\n\n").append(getResources().getString(AppResources.string.zm_ai_summary_msg2_576027))
                .append("\n\n").append(getResources().getString(AppResources.string.zm_ai_summary_msg3_576027));
        // Same three strings rebuilt as a plain String, because the tracker takes text rather than
        // the spannable used for display.
        summaryText = getResources().getString(AppResources.string.zm_ai_summary_msg1_576027)
                + "\n\n" + getResources().getString(AppResources.string.zm_ai_summary_msg2_576027)
                + "\n\n" + getResources().getString(AppResources.string.zm_ai_summary_msg3_576027);
        builder.setMessage(textContent);
        builder.setTitle((CharSequence) strContent);
    }

    private void onDialogShown(DialogInterface dialog) {
        DisclaimerTracker.getInstance().trackShown(this, 8);
    }

    private void observeMeetingEvents() {
        SparseArray<Observer> vcConfEvents = new SparseArray<>();
        FragmentActivity activity = getActivity();
        // Only ZMActivity hosts get observers; under any other activity the negative button is
        // never refreshed after creation.
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        // Both conference UI commands refresh the negative button
        vcConfEvents.put(1,
                new Observer<ConfCmdEvent>() {
                    @Override
                    public void onChanged(@NonNull ConfCmdEvent cmd) {
                        refreshButtons(ZmSummaryDisclaimerDialog.this);
                    }
                });
        vcConfEvents.put(54,
                new Observer<ConfCmdEvent>() {
                    @Override
                    public void onChanged(@NonNull ConfCmdEvent cmd) {
                        refreshButtons(ZmSummaryDisclaimerDialog.this);
                    }
                });
        // Both observers route events into refreshButtons, which delegates to updateButtonState.
        eventHelper.addUserCmdObservers(activity, activity, vcConfEvents);
    }

    private void leaveConference() {
        ConfMeetingUtil.leaveMeeting();
        dismiss();
    }

    private boolean isSummaryActive() {
        return hostCoHost && AicSettings.isSummaryEnabled();
    }

    private void disagreeDisclaimer() {
        // Reports the refusal to the native meeting options, stops the summary when the activity
        // is a ConfActivityHost, and then closes the fragment.
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().agreeSmartSummaryDisclaimer(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo(), false);
        FragmentActivity activity = getActivity();
        if (activity instanceof ConfActivityHost) {
            CallFeatureChecker.stopSummary((ConfActivityHost) activity);
        }
        dismiss();
    }

    /**
     * Acts only when the live host/co-host flag differs from the cached one. For example, an
     * attendee promoted to co-host while summary is enabled sees Leave turn into Stop. The
     * listener is set on the Button view directly, so the replacement handlers call dismiss
     * themselves through leaveConference and disagreeDisclaimer.
     */
    private void updateButtonState() {
        if (confirmDialog != null) {
            boolean currentHostCoHost = ZmCmmUserMultiHelper.getInstance().getDefaultInstUserSetting().isHostCoHost();
            if (hostCoHost != currentHostCoHost) {
                hostCoHost = currentHostCoHost;
                Button btn = confirmDialog.getButton(Dialog.BUTTON_NEGATIVE);
                if (btn != null) {
                    if (isSummaryActive()) {
                        btn.setText(AppResources.string.zm_iq_summary_stop_647125);
                        btn.setOnClickListener(v -> onDisagreeButtonClick(v));
                    } else {
                        btn.setText(AppResources.string.zm_btn_leave_conference);
                        btn.setOnClickListener(v -> onLeaveButtonClick(v));
                    }
                }
            }
        }
    }

    private static boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private void onAgreeClicked(DialogInterface dialog, int which) {
        agreeDisclaimer();
    }

    private void agreeDisclaimer() {
        // Sends agreement (true) to the native meeting options for the main conference instance.
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().agreeSmartSummaryDisclaimer(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo(), true);
    }

    private void onLeaveDialogClick(DialogInterface dialog, int which) {
        leaveConference();
    }

    private void onDisagreeDialogClick(DialogInterface dialog, int which) {
        disagreeDisclaimer();
    }

    private void onLeaveButtonClick(View v) {
        leaveConference();
    }

    private void onDisagreeButtonClick(View v) {
        disagreeDisclaimer();
    }

    /**
     * Static wrappers forward to the private handlers; a null fragment argument throws
     * NullPointerException.
     */
    public static boolean handleBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return isBackKey(dialogInterface, keyCode, keyEvent);
    }

    public static void handleAgreeClick(ZmSummaryDisclaimerDialog fragment, DialogInterface dialog, int which) {
        fragment.onAgreeClicked(dialog, which);
    }

    public static void handleLeaveClick(ZmSummaryDisclaimerDialog fragment, DialogInterface dialog, int which) {
        fragment.onLeaveDialogClick(dialog, which);
    }

    public static void handleDisagreeClick(ZmSummaryDisclaimerDialog fragment, DialogInterface dialog, int which) {
        fragment.onDisagreeDialogClick(dialog, which);
    }

    public static void handleLeaveButton(ZmSummaryDisclaimerDialog fragment, View v) {
        fragment.onLeaveButtonClick(v);
    }

    public static void handleDisagreeButton(ZmSummaryDisclaimerDialog fragment, View v) {
        fragment.onDisagreeButtonClick(v);
    }

    public static void refreshButtons(ZmSummaryDisclaimerDialog fragment) {
        fragment.updateButtonState();
    }
}
