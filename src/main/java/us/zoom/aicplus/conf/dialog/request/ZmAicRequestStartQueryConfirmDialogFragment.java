/*
 * Shows a confirmation that asks the host to start the AI questions feature and, on confirm, sends
 * a fixed request through AicFeatureRequester. No conference is carried: showDialog attaches an
 * empty Bundle, and nothing is read from it. Title and message switch between webinar and meeting
 * wording.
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

public class ZmAicRequestStartQueryConfirmDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * Starts the AI questions query after the user confirms.
     */
    public static void confirmStartQuery() {
        startQuery();
    }

    /**
     * Passes the fixed values 64 and 2 on every call; the summary confirm dialog uses the same
     * requester and differs only in the first value.
     */
    private static void startQuery() {
        AicFeatureRequester.INSTANCE.request(64, 2);
    }

    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        Bundle bundle = new Bundle();
        ZmAicRequestStartQueryConfirmDialogFragment fragment = new ZmAicRequestStartQueryConfirmDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, ZmAicRequestStartQueryConfirmDialogFragment.class.getName());
    }

    @Override
    @NonNull
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestStartQueryConfirmDialogFragment;
    }

    @Override
    @Nullable
    public Dialog createDialog(@Nullable Bundle bundle) {
        AicSettings aicSettings = AicSettings.INSTANCE;
        boolean isWebinar = aicSettings.isWebinar();
        // The text matches the access-query dialog exactly; only the confirm action differs,
        // running confirmStartQuery, which needs no fragment state.
        return new DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder()
                .setTitle(isWebinar ? AppResources.string.zm_aic_plus_webinar_request_access_qustions_793510
                        : AppResources.string.zm_aic_plus_ask_host_to_start_806694)
                .setMessage(isWebinar ? AppResources.string.zm_aic_plus_webinar_request_access_qustions_content_793510
                        : AppResources.string.zm_aic_plus_request_access_806694)
                .setNegativeButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, AppResources.string.zm_btn_not_now_87408, null))
                .setPositiveButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, AppResources.string.zm_ask_host_turn_off_ai_ask_647125, () -> confirmStartQuery()))
                .build()
                .create(getActivity());
    }
}
