/*
 * Asks the user to confirm turning off AI features and, on confirm, sends an off request for the
 * features currently flagged in AicSettings, then logs a meeting interaction event. The whole
 * action is static and needs no fragment state or arguments. If the client version is not
 * supported, only an unavailable tip is shown, and neither the request nor the event is sent.
 */
package us.zoom.aicplus.conf.dialog.request;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.ConfAppProtos;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AccessRequestManager;
import us.zoom.proguard.AicFeatureRequester;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.DialogRegistry;
import us.zoom.videomeetings.AppResources;

public class ZmAicRequestTurnOffAIFeatureDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * Turns off AI features after the user confirms.
     */
    public static void confirmTurnOff() {
        turnOffAiFeatures();
    }

    private static void turnOffAiFeatures() {
        AicSettings aicSettings = AicSettings.INSTANCE;
        if (!aicSettings.isClientVersionSupported()) {
            AccessRequestManager.getInstance().showUnavailableTip(1);
            return;
        }
        // The current feature flags are passed as the first value, so the request covers whatever
        // AicSettings reports at confirm time, not when the dialog opened.
        AicFeatureRequester.INSTANCE.request((int)aicSettings.getFeatureFlags(), 1);
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        // The event is tracked against the current conference from the SDK config, looked up after
        // the request has been sent.
        ConfInstInfo confInstInfo = sdkMgr.getConfig().getConfContext().getCurrentConfInstInfo();
        // The event is built with fixed field values and passed on as serialized protobuf bytes.
        sdkMgr.getNativeBridge().getConfMeetingOptions().trackingMeetingInteract(confInstInfo,
                ConfAppProtos.MeetingInteractInfo.newBuilder().setEventSource(86).setFeatureName(62).setEventType(2)
                .setEventName(421).setEventLocation(206).build().toByteArray());
    }

    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        ZmAicRequestTurnOffAIFeatureDialogFragment fragment = new ZmAicRequestTurnOffAIFeatureDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, ZmAicRequestTurnOffAIFeatureDialogFragment.class.getName());
    }

    @Override
    @NonNull
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestTurnOffAIFeatureDialogFragment;
    }

    @Override
    @Nullable
    public Dialog createDialog(@Nullable Bundle bundle) {
        return new DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder()
                .setTitle(AppResources.string.zm_aic_plus_ask_turn_off_features_1121770)
                .setNegativeButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, AppResources.string.zm_btn_cancel, null))
                .setPositiveButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, AppResources.string.zm_ask_host_turn_off_ai_ask_647125, () -> confirmTurnOff()))
                .build()
                .create(getActivity());
    }
}
