/*
 * Shows a confirmation asking the host for access to AI questions and, on confirm, asks the native
 * AI companion layer for that access. A tip is shown only when that call reports success. The
 * conference comes in through the arguments written by showDialog and read in onCreate, and the
 * positive button reaches showAccessTipsIfAllowed through runAccessTips. Title and message switch
 * between webinar and meeting wording.
 */
package us.zoom.aicplus.conf.dialog.request;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ActivityHolder;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.DialogRegistry;
import us.zoom.videomeetings.AppResources;

public class ZmAicRequestAccessQueryConfirmDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * Requests access after the user confirms and shows a tip when the request goes through.
     */
    public static void runAccessTips(ZmAicRequestAccessQueryConfirmDialogFragment dialogFragment) {
        dialogFragment.showAccessTipsIfAllowed();
    }

    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull ConfInstInfo confInst) {
        Bundle bundle = new Bundle();
        // Stored under the same conf_info key that onCreate reads.
        BundleUtils.putConfInfo(bundle, "conf_info", confInst);
        ZmAicRequestAccessQueryConfirmDialogFragment fragment = new ZmAicRequestAccessQueryConfirmDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, ZmAicRequestAccessQueryConfirmDialogFragment.class.getName());
    }

    @Override
    @NonNull
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestAccessQueryConfirmDialogFragment;
    }

    @Override
    @Nullable
    public Dialog createDialog(@Nullable Bundle bundle) {
        AicSettings aicSettings = AicSettings.INSTANCE;
        boolean isWebinar = aicSettings.isWebinar();
        // This dialog is built even when confInfo is null; the null is handled later, when the
        // button is pressed.
        return new DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder()
                .setTitle(isWebinar ? AppResources.string.zm_aic_plus_webinar_request_access_qustions_793510
                        : AppResources.string.zm_aic_plus_ask_host_to_start_806694)
                .setMessage(isWebinar ? AppResources.string.zm_aic_plus_webinar_request_access_qustions_content_793510
                        : AppResources.string.zm_aic_plus_request_access_806694)
                .setNegativeButton(new DialogRegistry.ConfirmDialog.ButtonItem(true,
                        AppResources.string.zm_btn_not_now_87408, null))
                .setPositiveButton(new DialogRegistry.ConfirmDialog.ButtonItem(true,
                        AppResources.string.zm_ask_host_turn_off_ai_ask_647125, () -> runAccessTips(this)))
                .build()
                .create(getActivity());
    }

    private void showAccessTipsIfAllowed() {
        // The && short-circuits, so with no conference the native call is skipped and no tip is
        // shown; when askToAccessQuestions returns false the tip is also skipped.
        if (this.confInfo != null
                && ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAiCompanionNative().askToAccessQuestions(this.confInfo)) {
            ActivityHolder.showMessage(AppResources.string.zm_aic_plus_request_access_tips_806694);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments onCreate leaves confInfo unset, and the confirm button then shows
            // nothing.
            this.confInfo = BundleUtils.getConfInfo(arguments, "conf_info");
        }
    }
}
