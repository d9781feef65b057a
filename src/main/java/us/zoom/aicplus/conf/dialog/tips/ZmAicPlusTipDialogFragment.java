package us.zoom.aicplus.conf.dialog.tips;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.mlkit_common.a;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.DialogRegistry;
import us.zoom.videomeetings.AppResources;

/**
 * OK-only tip dialog with no title. Back or a touch outside also closes it.
 */
public class ZmAicPlusTipDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * Voice recording summary is checked first, so its tip wins even when summary or queries are
     * also on. With none of the three enabled the message is empty.
     */
    @NonNull
    private String getTipMessage() {
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        ConfInstInfo currentConfInfo = a.s(sdkMgr);
        if (sdkMgr.getConfig().getNativeBridge().getMeetingServices().isVoiceRecordingSummaryEnabled(currentConfInfo)) {
            return getResources().getString(AppResources.string.zm_meeting_voice_recording_summary_click_tips_893176);
        }
        AicSettings aicSettings = AicSettings.INSTANCE;
        if (aicSettings.isSummaryEnabled()) {
            if (aicSettings.isQueriesEnabled()) {
                return getResources().getString(AppResources.string.zm_summary_queries_tip_msg_576027);
            } else {
                return getResources().getString(AppResources.string.zm_summary_tip_warn_msg_576027);
            }
        } else if (aicSettings.isQueriesEnabled()) {
            return getResources().getString(AppResources.string.zm_queries_tip_warn_msg_576027);
        } else {
            // The dialog is still built in this case, just with a blank message.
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
        return new DialogRegistry.Builders.ZmConfirmDialogBuilder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setShowTitle(false)
                .setPositiveButton(new DialogRegistry.Builders.ButtonConfig(true, AppResources.string.zm_btn_ok))
                .setMessage(getTipMessage())
                .build()
                .create(getActivity());
    }
}
