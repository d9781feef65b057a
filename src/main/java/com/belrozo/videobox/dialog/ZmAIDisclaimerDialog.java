/*
 * Shows a non-cancelable disclaimer that the user must agree to or leave the meeting from. When
 * the user is host or co-host and stop is supported, the second choice stops the feature instead
 * of leaving. onCreateDialog fills the title and text from the conference's query disclaimer info
 * when present, and from three bundled strings otherwise. It picks the negative button from the
 * current host status. onCreateView registers observers for two conference command events; each
 * calls refreshStopButton, which rereads the host status and rewires the negative button when it
 * has changed. Every button path reports the agree choice to the native meeting options.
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
import us.zoom.proguard.Logger2;
import us.zoom.proguard.DisclaimerTracker;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.CallFeatureChecker;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class ZmAIDisclaimerDialog extends ZMDialogFragment {
    private static final String TAG = "ZmAIDisclaimerDialog";
    /**
     * Text passed to the tracker; it holds the raw HTML when the server description is used, and
     * plain text otherwise.
     */
    private String disclaimerText = null;

    @NonNull
    protected ConfLiveDataRegistry observerHelper = new ConfLiveDataRegistry();
    /**
     * 当前用户是否是 coHost 或 Host
     */
    private boolean hostCoHost = false;

    /**
     * Kept so refreshStopButton can reach the live negative button; it is null before creation and
     * after onDestroyView.
     */
    @Nullable
    private ZmAlertDialog dialog;

    public ZmAIDisclaimerDialog() {
        // Not cancelable; since the back key is also swallowed, only a button can close it.
        setCancelable(false);
    }

    private void registerObservers() {
        // Keys are conference command event ids, and both handled ids trigger the same host
        // refresh.
        SparseArray<Observer> events = new SparseArray();
        FragmentActivity activity = getActivity();
        // Observers are only registered when the host activity is a ZMActivity; otherwise the
        // button never updates after creation.
        if (!(activity instanceof ZMActivity)) {
            return;
        }
        events.put(1, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@NonNull ConfCmdEvent event) {
                handleHostChange(ZmAIDisclaimerDialog.this);
            }
        });
        events.put(54, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@NonNull ConfCmdEvent event) {
                handleHostChange(ZmAIDisclaimerDialog.this);
            }
        });
        observerHelper.addUserCmdObservers(activity, activity, events);
    }


    private boolean isAiCompanionEnabled() {
        // Both conditions are needed; a host for whom stop is not supported still sees Leave.
        return hostCoHost && AicSettings.INSTANCE.isStopFeaturesSupported();
    }

    @NonNull
    public static ZmAIDisclaimerDialog newInstance() {
        return new ZmAIDisclaimerDialog();
    }

    private void leaveConference() {
        // Reports false to the native meeting options before leaving.
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().agreeQueryDisclaimer(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo(), false);
        final FragmentActivity activity = this.getActivity();
        // Leaving needs a ConfActivityHost; with any other activity only the refusal is sent and
        // the fragment is dismissed.
        if (activity instanceof ConfActivityHost) {
            CallFeatureChecker.leaveMeeting((ConfActivityHost) activity);
        }
        dismiss();
    }

    private void stopAiCompanion() {
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().agreeQueryDisclaimer(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo(), false);
        // Declines, then stops the feature for the main conference instance, without calling
        // leave.
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAicUniversalUi().stopAiCompanion(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo());
        dismiss();
    }

    private void refreshStopButton() {
        if (dialog == null) {
            return;
        }
        ZmCmmUserMultiHelper mgr = ZmCmmUserMultiHelper.getInstance();
        boolean isHostCoHost = mgr.getDefaultInstUserSetting().isHostCoHost();
        // Compares with the cached status, so events with no change leave the button alone; for
        // example, cached true and new true returns here.
        if (this.hostCoHost == isHostCoHost) {
            return;
        }
        // The cache is updated before the button lookup, so isAiCompanionEnabled below sees the
        // new status.
        this.hostCoHost = isHostCoHost;


        // If the button cannot be found, the change is cached without a UI update.
        Button btn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (btn == null) {
            return;
        }
        if (isAiCompanionEnabled()) {
            btn.setText(AppResources.string.zm_ai_companion_stop_647125);
            // The click handlers set here dismiss the fragment themselves through stopAiCompanion
            // or leaveConference.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleStop(ZmAIDisclaimerDialog.this);
                }
            });
        } else {
            btn.setText(AppResources.string.zm_btn_leave_conference);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleLeave(ZmAIDisclaimerDialog.this);
                }
            });

        }
    }

    private void fillDisclaimerContent(@NonNull FragmentActivity fragmentActivity, @NonNull IDefaultConfContext dispatcher, @NonNull ZmAlertDialog.AlertDialogBuilder builder) {
        CharSequence title = getResources().getString(AppResources.string.zm_ai_companion_disclaimer_title_647125);
        SpannableStringBuilder contentMsg = new SpannableStringBuilder();
        ConfAppProtos.RecordingReminderInfo queryDisclaimerInfo = dispatcher.getQueryDisclaimerInfo();
        // Server info wins field by field: a non-empty title replaces the default title, and a
        // non-empty description sets an HTML message and title and returns early.
        if (queryDisclaimerInfo != null) {
            Logger2.logDetail(TAG, " refreshTitleAndStrContent queryDisclaimerInfo==" + queryDisclaimerInfo.toString());
            String c_title = queryDisclaimerInfo.getTitle();
            if (!StringUtils.isEmpty(c_title)) {
                title = c_title;
            }
            String c_desc = queryDisclaimerInfo.getDescription();
            if (!StringUtils.isEmpty(c_desc)) {
                builder.setMessage(Html.fromHtml(c_desc));
                disclaimerText = c_desc;
                builder.setTitle(title);
                return;
            }
        }
        // Fallback when there is no info or its description is empty; for example, an info with a
        // title but an empty description keeps that title with the bundled text.
        contentMsg.append(getResources().getString(AppResources.string.zm_query_disclaimer_desc1_576027)).append("\n\n");
        contentMsg.append(getResources().getString(AppResources.string.zm_query_disclaimer_desc2_576027)).append("\n\n");
        contentMsg.append(getResources().getString(AppResources.string.zm_ai_summary_msg3_576027));
        // The same three strings joined with blank lines as plain text for tracking, matching the
        // spannable that is shown.
        disclaimerText = getResources().getString(AppResources.string.zm_query_disclaimer_desc1_576027) + "\n"
                + "\n" + getResources().getString(AppResources.string.zm_query_disclaimer_desc2_576027) + "\n"
                + "\n" + getResources().getString(AppResources.string.zm_ai_summary_msg3_576027);
        builder.setMessage(contentMsg);
        builder.setTitle(title);
    }

    public static void handleLeave(ZmAIDisclaimerDialog me) {
        me.leaveConference();
    }

    public static void handleStop(ZmAIDisclaimerDialog me) {
        me.stopAiCompanion();
    }

    public static void handleHostChange(ZmAIDisclaimerDialog me) {
        me.refreshStopButton();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return createEmptyDialog();
        }
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(fragmentActivity);
        Logger2.logDetail(TAG, "onCreateDialog, customizeInfo.isEmpty() ");
        // Without a default conference context there is no disclaimer to read, so a placeholder is
        // returned.
        IDefaultConfContext dispatcher = ConfContext2.getInstance().getDefaultConfContext();
        if (dispatcher == null) {
            return createEmptyDialog();
        }
        fillDisclaimerContent(fragmentActivity, dispatcher, builder);

        ZmCmmUserMultiHelper mgr = ZmCmmUserMultiHelper.getInstance();
        // Initial host status; refreshStopButton compares later events against it.
        this.hostCoHost = mgr.getDefaultInstUserSetting().isHostCoHost();
        builder.setVerticalButtons(true);
        builder.setMessageScrollable(true);

        builder.setCancelable(false)
                .setPositiveButton(AppResources.string.zm_btn_got_it, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@Nullable DialogInterface dialog, int which) {
                        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().agreeQueryDisclaimer(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getMainConfInstInfo(), true);
                    }
                });
        if (isAiCompanionEnabled()) {
            builder.setNegativeButton(AppResources.string.zm_ai_companion_stop_647125, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handleStop(ZmAIDisclaimerDialog.this);
                }
            });
        } else {
            builder.setNegativeButton(AppResources.string.zm_btn_leave_conference, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    handleLeave(ZmAIDisclaimerDialog.this);
                }
            });
        }

        this.dialog = builder.create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {//屏蔽back键
                // Returns true for the back key, consuming it; other keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // Content is tracked at creation and the display is tracked on show, both under the same
        // category value.
        DisclaimerTracker.getInstance().trackContent(disclaimerText, 9);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                DisclaimerTracker.getInstance().trackShown(ZmAIDisclaimerDialog.this, 9);
            }
        });
        dialog.show();
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered on each view creation and paired with removal in onDestroyView, so recreated
        // views do not stack observers.
        registerObservers();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        observerHelper.removeObservers();
        super.onDestroyView();
        // Cleared after super, so later events find null and refreshStopButton returns early.
        dialog = null;
    }
}
