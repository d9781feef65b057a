/*
 * Shows a non-cancelable privacy disclaimer dialog and records the user's answer. show puts the
 * CustomizeInfo into the arguments and displays the fragment, using its class name as the tag.
 * updateCustomizeInfo looks up that same tag to swap new info into a dialog already on screen. On
 * a button click, the answer is applied according to the info's type, and then the host activity
 * is finished.
 */
package us.zoom.internal.helper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CustomizeInfo;
import com.belrozo.videobox.fragment.PrivacyDisclaimerFragment;
import com.belrozo.videobox.ptapp.PTUI;

import us.zoom.internal.impl.CatchHelper;
import us.zoom.internal.jni.helper.PTMSdkService;
import us.zoom.proguard.ConfContext2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class SDKPrivacyDisclaimerFragment extends PrivacyDisclaimerFragment {

    private void agreeDisclaimer() {
        // With no info, or a type other than 1 or 2, agreeing records nothing.
        if (mCustomizeInfo != null) {
            switch (mCustomizeInfo.type) {
                case 1: // login disclaimer
                    PTMSdkService.setDisclaimerAgreed(true);
                    PTUI.getInstance().ClearLoginDisclaimerConfirmFlag();
                    break;
                case 2: // join meeting disclaimer
                    ConfContext2.getInstance().getDefaultConfInst().agreeJoinMeetingDisclaimer(true);
                    break;
            }
        }
    }

    private void declineDisclaimer() {
        if (mCustomizeInfo != null) {
            switch (mCustomizeInfo.type) {
                case 1: // login disclaimer
                    PTMSdkService.setDisclaimerAgreed(false);
                    // Declining the login disclaimer also sends event 11 through CatchHelper. The
                    // join meeting branch instead records the refusal and then leaves the
                    // conference.
                    CatchHelper.getInstance().sendEvent(11L);
                    break;
                case 2: // join meeting disclaimer
                    ConfContext2.getInstance().getDefaultConfInst().agreeJoinMeetingDisclaimer(false);
                    ConfContext2.getInstance().getDefaultConfInst().leaveConference();
                    break;
            }
        }
    }

    public static void show(@NonNull ZMActivity activity, @NonNull CustomizeInfo info) {
        Bundle args = new Bundle();
        // The info travels in the arguments under the key "Listener".
        args.putSerializable("Listener", info);

        FragmentManager fm = activity.getSupportFragmentManager();
        // shouldShow receives the tag and the new arguments and can stop this call from creating
        // another dialog.
        if (!ZMDialogFragment.shouldShow(fm, SDKPrivacyDisclaimerFragment.class.getName(), args)) {
            return;
        }

        SDKPrivacyDisclaimerFragment fragment = new SDKPrivacyDisclaimerFragment();
        fragment.setArguments(args);
        // With cancelable off, a back press or an outside tap does not dismiss the dialog, so the
        // buttons remain the way to answer.
        fragment.setCancelable(false);
        // showNow commits at once, so after show returns, updateCustomizeInfo can find the
        // fragment by this tag.
        fragment.showNow(fm, SDKPrivacyDisclaimerFragment.class.getName());
    }

    public static boolean updateCustomizeInfo(@NonNull ZMActivity activity, @NonNull CustomizeInfo info) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(SDKPrivacyDisclaimerFragment.class.getName());
        if (fragment instanceof SDKPrivacyDisclaimerFragment) {
            SDKPrivacyDisclaimerFragment sdkFragment = (SDKPrivacyDisclaimerFragment) fragment;
            // mHandled is reset so the new info counts as not yet handled. When no such dialog is
            // found, false is returned so the caller can call show instead.
            sdkFragment.mHandled = false;
            sdkFragment.mCustomizeInfo = info;
            return true;
        }
        return false;
    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        Activity activity = getActivity();
        // Each button applies the answer before finishing the activity. If the fragment is
        // detached, only the finish is skipped. Other view ids are ignored.
        if (id == AppResources.ViewIds.btnCancel) {
            declineDisclaimer();
            if (activity != null) {
                activity.finish();
            }
        } else if (id == AppResources.ViewIds.btnAgree) {
            agreeDisclaimer();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
