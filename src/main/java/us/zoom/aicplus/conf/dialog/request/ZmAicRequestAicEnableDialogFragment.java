/*
 * Shows a dialog asking an admin to enable an AI feature and, on confirm, sends that feature to
 * the native layer as an enable request. showDialog stores the conference and the feature number
 * in the arguments, and onCreate reads them back. createDialog picks the title and message from
 * the feature, and the positive button runs runEnableRequest, applyEnableRequest and
 * sendEnableRequest in turn. A result tip is shown only when the request call returns 2.
 */
package us.zoom.aicplus.conf.dialog.request;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AccessRequestManager;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.DialogRegistry;
import us.zoom.videomeetings.AppResources;

public class ZmAicRequestAicEnableDialogFragment extends ZmAicBaseDialogFragment {
    /**
     * Read from the aic_feature argument; only 1, 2 and 3 get a dialog with buttons.
     */
    private int featureType;

    /**
     * Sends the enable request after the user confirms.
     */
    public static void runEnableRequest(ZmAicRequestAicEnableDialogFragment dialogFragment) {
        dialogFragment.applyEnableRequest();
    }

    public static void showDialog(@NonNull FragmentManager fragmentManager, @NonNull ConfInstInfo confInst, int feature) {
        Bundle bundle = new Bundle();
        BundleUtils.putConfInfo(bundle, "conf_info", confInst);
        bundle.putInt("aic_feature", feature);
        ZmAicRequestAicEnableDialogFragment fragment = new ZmAicRequestAicEnableDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(fragmentManager, ZmAicRequestAicEnableDialogFragment.class.getName());
    }

    @Override
    @NonNull
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicRequestAicEnableDialogFragment;
    }

    /**
     * Sends the enable request for the stored conference.
     */
    private void applyEnableRequest() {
        // confInfo is passed to a @NonNull parameter; this path is reached only from the button
        // that createDialog builds after checking confInfo for null.
        sendEnableRequest(this.confInfo);
    }

    @Override
    @Nullable
    public Dialog createDialog(@Nullable Bundle bundle) {
        int titleRes;
        int contentRes;
        // 3 selects the whole-AI text, 1 the summary text and 2 the questions text; any other
        // value leaves both at 0.
        if (this.featureType == 3) {
            titleRes = AppResources.string.zm_aic_plus_ask_admin_enable_aic_title_806694;
            contentRes = AppResources.string.zm_aic_plus_ask_admin_enable_aic_info_806694;
        } else if (this.featureType == 1) {
            titleRes = AppResources.string.zm_aic_plus_ask_admin_enable_summary_title_806694;
            contentRes = AppResources.string.zm_aic_plus_ask_admin_enable_summary_info_806694;
        } else if (this.featureType == 2) {
            titleRes = AppResources.string.zm_aic_plus_ask_admin_enable_questions_title_806694;
            contentRes = AppResources.string.zm_aic_plus_ask_admin_enable_questions_info_806694;
        } else {
            titleRes = 0;
            contentRes = 0;
        }
        // Either an unknown feature or a missing conference ends in the empty dialog, so the send
        // button never appears without something to send.
        if (titleRes == 0 || contentRes == 0 || this.confInfo == null) {
            return createEmptyDialog();
        }
        return new DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder()
                .setTitle(titleRes)
                .setMessage(contentRes)
                .setNegativeButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, AppResources.string.zm_btn_cancel, null))
                .setPositiveButton(new DialogRegistry.ConfirmDialog.ButtonItem(true, AppResources.string.zm_qr_connect_btn_send_request_580145, () -> runEnableRequest(this)))
                .build()
                .create(getActivity());
    }

    private void sendEnableRequest(@NonNull ConfInstInfo confInst) {
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        // The current conference from the SDK config is looked up separately from the confInst
        // argument and used only for the self check.
        ConfInstInfo currentConfInst = sdkMgr.getConfig().getConfContext().getCurrentConfInstInfo();
        // If the local user cannot be found, the request is dropped with no message.
        if (sdkMgr.getNativeBridge().getUserListApi().getMyself(currentConfInst) == null) {
            return;
        }
        // The native call takes a list, but here it holds just the one feature, for example [1]
        // for the summary case.
        ArrayList<Integer> featureList = new ArrayList<>();
        featureList.add(Integer.valueOf(this.featureType));
        int result = sdkMgr.getNativeBridge().getAicUniversalUi().requestEnableAicFeature(confInst, featureList);
        if (result == 2) {
            AccessRequestManager.getInstance().showRequestResultTip();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.confInfo = BundleUtils.getConfInfo(arguments, "conf_info");
            this.featureType = arguments.getInt("aic_feature");
        }
    }
}
