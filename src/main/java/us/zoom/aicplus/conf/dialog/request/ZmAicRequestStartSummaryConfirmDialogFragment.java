/*
 * Shows a confirmation that asks the host to start the AI summary and, on confirm, sends a fixed
 * request through AicFeatureRequester. It carries no conference; only the title switches between
 * webinar and meeting wording, and there is no message.
 */
package us.zoom.aicplus.conf.dialog.request;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.proguard.AicFeatureRequester;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.DialogRegistry;
import us.zoom.videomeetings.AppResources;

public class ZmAicRequestStartSummaryConfirmDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * Starts the AI summary query after the user confirms.
     */
    public static void confirmStartSummary() {
        startSummary();
    }

    private static void startSummary() {
        // Same requester and second value as the questions dialog; only the first value, 32 here,
        // differs.
        AicFeatureRequester.INSTANCE.request(32, 2);
    }

    /**
     * The Bundle is empty, and no onCreate override reads it back.
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        ZmAicRequestStartSummaryConfirmDialogFragment fragment = new ZmAicRequestStartSummaryConfirmDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, ZmAicRequestStartSummaryConfirmDialogFragment.class.getName());
    }

    @Override
    @NonNull
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestStartSummaryConfirmDialogFragment;
    }

    @Override
    @Nullable
    public Dialog createDialog(@Nullable Bundle bundle) {
        boolean isWebinar = AicSettings.INSTANCE.isWebinar();
        // Cancel uses the plain zm_btn_cancel label, not the not-now label of the questions
        // dialog.
        return new DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder()
                .setTitle(isWebinar ? AppResources.string.zm_aic_plus_webinar_request_start_summary_title_793510
                        : AppResources.string.zm_aic_plus_ask_host_start_summary_806694)
                .setNegativeButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, AppResources.string.zm_btn_cancel, null))
                .setPositiveButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, AppResources.string.zm_ask_host_turn_off_ai_ask_647125, () -> confirmStartSummary()))
                .build()
                .create(getActivity());
    }
}
