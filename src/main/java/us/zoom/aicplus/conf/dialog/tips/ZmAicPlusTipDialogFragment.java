/*
 * Builds a dismissible tip dialog whose only text is picked from the current AIC settings.
 * getTipMessage chooses the string, createDialog wraps it in an alert with a single OK button, and
 * getDialogType reports the fixed type constant.
 */
package us.zoom.aicplus.conf.dialog.tips;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.AppResources;

public class ZmAicPlusTipDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * Checks settings in priority order: voice recording summary wins over everything, then
     * summary with or without queries, then queries alone. For example, summary and queries both
     * on with voice recording off gives the combined summary-queries tip. With all three off the
     * result is an empty string, never null.
     */
    @NonNull
    private String getTipMessage() {
        if (AicSettings.isVoiceRecordingSummaryEnabled()) {
            return getResources().getString(AppResources.string.zm_meeting_voice_recording_summary_click_tips_893176);
        }
        if (AicSettings.isSummaryEnabled()) {
            if (AicSettings.isQueriesEnabled()) {
                return getResources().getString(AppResources.string.zm_summary_queries_tip_msg_576027);
            } else {
                return getResources().getString(AppResources.string.zm_summary_tip_warn_msg_576027);
            }
        } else if (AicSettings.isQueriesEnabled()) {
            return getResources().getString(AppResources.string.zm_queries_tip_warn_msg_576027);
        } else {
            return "";
        }
    }

    @NonNull
    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicPlusTipDialogFragment;
    }

    @Nullable
    @Override
    public Dialog createDialog(@Nullable Bundle savedInstanceState) {
        return new ZmAlertDialog.Builder(requireActivity())
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setMessage(getTipMessage())
                .setPositiveButton(AppResources.string.zm_btn_ok, null)
                .create();
    }
}
