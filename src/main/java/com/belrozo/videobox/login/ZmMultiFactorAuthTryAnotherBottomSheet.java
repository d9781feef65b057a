/*
 * Offers the other multi-factor methods as a bottom sheet inside ZmMultiFactorAuthActivity and
 * takes all its state from that host. Panel visibility is recomputed on every onResume, and also
 * whenever the host calls refreshFromActivity. Tapping a panel calls the matching switch method on
 * the host and then dismisses the sheet. Under any other host the panels keep their layout
 * visibility and every tap only dismisses.
 */
package com.belrozo.videobox.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.AppResources;

public class ZmMultiFactorAuthTryAnotherBottomSheet extends ZMBaseBottomSheetFragment implements View.OnClickListener {

    /**
     * Public, so the host can use the same tag to find, show or dismiss the sheet.
     */
    public static final String TAG = "ZmMultiFactorAuthTryAnotherBottomSheet";

    private RelativeLayout panelAuthApp;
    private RelativeLayout panelRecovery;
    private RelativeLayout panelSms;
    private RelativeLayout panelEmail;

    private TextView btnCancel;

    /**
     * Lets the host re-apply panel visibility after its state changes; it does nothing when the
     * manager is null or no sheet with this tag is attached.
     */
    public static void refreshFromActivity(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager != null) {
            ZmMultiFactorAuthTryAnotherBottomSheet bottomSheet = (ZmMultiFactorAuthTryAnotherBottomSheet) fragmentManager.findFragmentByTag(TAG);
            if (bottomSheet != null) {
                bottomSheet.updateOptionVisibility();
            }
        }
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    // type codes: 1 auth app, 2 sms, 4 recovery code, 5 email
    private void updateOptionVisibility() {
        // Each panel is visible only when the host reports that method enabled and it is not the
        // current type. For example, with type 4 and both recovery and email enabled, only the
        // email panel shows, unless the auth app or SMS is also enabled.
        if (getActivity() instanceof ZmMultiFactorAuthActivity) {
            ZmMultiFactorAuthActivity activity = (ZmMultiFactorAuthActivity) getActivity();
            panelAuthApp.setVisibility(activity.isAuthAppEnabled()
                    && activity.getCurrentType() != 1
                    ? View.VISIBLE : View.GONE);
            panelRecovery.setVisibility(activity.isRecoveryEnabled()
                    && activity.getCurrentType() != 4
                    ? View.VISIBLE : View.GONE);
            panelSms.setVisibility(activity.isSmsEnabled()
                    && activity.getCurrentType() != 2
                    ? View.VISIBLE : View.GONE);
            panelEmail.setVisibility(activity.isEmailEnabled()
                    && activity.getCurrentType() != 5
                    ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The instance carries no arguments, since everything it shows is read from the host activity.
     */
    public static void show(@Nullable FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            ZmMultiFactorAuthTryAnotherBottomSheet fragment = new ZmMultiFactorAuthTryAnotherBottomSheet();
            fragment.showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void onClick(View view) {
        FragmentActivity fragmentActivity = getActivity();
        // With no activity the click is ignored and the sheet stays open.
        if (fragmentActivity == null) {
            return;
        }
        if (view == panelAuthApp) {
            if (fragmentActivity instanceof ZmMultiFactorAuthActivity) {
                // switch auth view
                ((ZmMultiFactorAuthActivity) fragmentActivity).switchToAuthAppView();
            }
        } else if (view == panelRecovery) {
            if (fragmentActivity instanceof ZmMultiFactorAuthActivity) {
                // switch recovery
                ((ZmMultiFactorAuthActivity) fragmentActivity).switchToRecoveryView();
            }
        } else if (view == panelSms) {
            if (fragmentActivity instanceof ZmMultiFactorAuthActivity) {
                // switch to sms
                ((ZmMultiFactorAuthActivity) fragmentActivity).switchToSmsMFAView();
            }
        } else if (view == panelEmail) {
            if (fragmentActivity instanceof ZmMultiFactorAuthActivity) {
                // switch to email
                ((ZmMultiFactorAuthActivity) fragmentActivity).switchToEmailMFAView();
            }
        }
        // Runs after every click that gets here, including cancel and clicks under a host of
        // another type.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @Nullable
    public View onGetContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Views and listeners are bound here, so the panels exist before onResume reads them.
        View view = inflater.inflate(AppResources.layout.zm_layout_mfa_try_another_bottom_sheet, parent, false);

        panelAuthApp = view.findViewById(AppResources.ViewIds.panelAuthApp);
        panelRecovery = view.findViewById(AppResources.ViewIds.panelRecovry);
        panelSms = view.findViewById(AppResources.ViewIds.panelSMS);
        panelEmail = view.findViewById(AppResources.ViewIds.panelEmail);

        btnCancel = view.findViewById(AppResources.ViewIds.btnCancel);

        panelAuthApp.setOnClickListener(this);
        panelRecovery.setOnClickListener(this);
        panelSms.setOnClickListener(this);
        panelEmail.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateOptionVisibility();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
