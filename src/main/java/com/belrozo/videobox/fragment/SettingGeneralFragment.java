/*
 * Builds a settings screen with rows for blur snapshot, an Android Auto switch, the IntuneSignOut
 * option tied to policy 12, diagnostics and manage storage. onCreateView binds every row and
 * routes row clicks to onClick, which dispatches by view id to a toggle or an opener. It also sets
 * initial states from MeetingOptionBinder, policies and preferences. onResume refreshes the
 * blur-snapshot and sign-out row visibility. The static androidAutoEnabled is shared with the
 * nested AndroidAutoSwitchDialog, which flips it, persists it, logs out, shows the welcome screen
 * and finishes the activity stack.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.WelcomeActivity;
import com.belrozo.videobox.common.user.PTSettingHelper;
import com.belrozo.videobox.util.ZMPolicyDataHelper;
import com.belrozo.videobox.utils.ZmUtils;
import com.belrozo.videobox.zdiagnostics.data.ZmDiagnosticsFragment;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.proguard.BlurSnapshotHelper;
import us.zoom.proguard.ForcePstnPrefs;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.MeetingOptionBinder;
import us.zoom.proguard.NotificationBlockHelper;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;

public class SettingGeneralFragment extends ZMDialogFragment implements View.OnClickListener {

    @Nullable
    private ZMPrismDefaultTopBar topBar;

    public static final String SHOW_AS_DIALOG_KEY = "show_as_dialog";

    /**
     * Used without a null check in updateBlurSnapshotVisibility, which runs on every onResume.
     */
    private View blurSnapshotView;
    @Nullable
    private View chkBlurSnapshotStatus;
    @Nullable
    private View optionBlurSnapshot;
    @Nullable
    private View optionAndroidAuto;
    @Nullable
    private View optionDiagnostics;
    @Nullable
    private View optionDiagnosticsDetails;
    @Nullable
    private View optionManageStorage;
    @Nullable
    private View diagnosticsPanel;
    @Nullable
    private View catManageStorage;
    @Nullable
    private CheckedTextView chkBlurSnapshot;

    @Nullable
    private CheckedTextView chkAndroidAuto;

    @Nullable
    private CheckedTextView chkDiagnostics;

    @Nullable
    private View optionIntuneSignOut;

    @Nullable
    private CheckedTextView chkIntuneSignOut;

    @Nullable
    private View intuneSignOutLayout;

    @Nullable
    private View androidAutoView;

    /**
     * Static, so every instance and AndroidAutoSwitchDialog share one value. It is loaded from
     * preferences only in onCreateView, when the option is supported and chkAndroidAuto exists;
     * otherwise it keeps its last value.
     */
    private static boolean androidAutoEnabled;

    /**
     * Set from ZmUtils.isAndroidAutoSupported in onCreateView; it gates both the row's visibility
     * and the preference read.
     */
    private boolean isAndroidAutoVisible = false;

    /**
     * Tablets open the storage settings as a dialog on the manager from
     * getFragmentManagerByType(1); other devices open the full SettingManageStorageFragment.
     */
    private void openManageStorage() {
        if (optionManageStorage == null ) {
            return;
        }

        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingManageStorageDialogFragment.showStorageDialog(getFragmentManagerByType(1));
        } else {
            SettingManageStorageFragment.showStorageSettings(this);
        }
    }

    private void updateDiagnosticsPanel() {
        // All four diagnostics views are needed; if any is missing, the panel is left as inflated.
        if (diagnosticsPanel == null || optionDiagnostics == null || optionDiagnosticsDetails == null || chkDiagnostics == null) {
            return;
        }

        final boolean visible = MeetingOptionBinder.isDiagnosticsAvailable();

        // Unavailable diagnostics hide the whole panel; otherwise MeetingOptionBinder fills in the
        // check and the option rows.
        if (!visible) {
            diagnosticsPanel.setVisibility(View.GONE);
            return;
        }

        diagnosticsPanel.setVisibility(View.VISIBLE);
        MeetingOptionBinder.bindDiagnostics(chkDiagnostics, optionDiagnostics, optionDiagnosticsDetails);
    }

    private void toggleBlurSnapshot() {
        if (chkBlurSnapshot == null) {
            return;
        }

        // The checkbox and PTSettingHelper both receive the new value; for example, an unchecked
        // box becomes true in both.
        boolean checked = chkBlurSnapshot.isChecked();
        chkBlurSnapshot.setChecked(!checked);
        PTSettingHelper.setBlurSnapshotEnabled(!checked);
    }

    private void toggleDiagnostics() {
        if (chkDiagnostics == null) {
            return;
        }

        // The flip happens first, so policy 98 and the details row follow the new state: checked
        // shows the details, and unchecked hides them.
        chkDiagnostics.setChecked(!chkDiagnostics.isChecked());
        ZMPolicyDataHelper.getInstance().setBooleanPolicy(98, chkDiagnostics.isChecked());
        if (optionDiagnosticsDetails != null) {
            optionDiagnosticsDetails.setVisibility(chkDiagnostics.isChecked() ? View.VISIBLE : View.GONE);
        }
    }

    private void toggleIntuneSignOut() {
        if (chkIntuneSignOut == null) {
            return;
        }

        // The checkbox shows the opposite of policy 12 (see onCreateView), so the value from
        // before the flip is stored: an unchecked box means the policy is true, and a click checks
        // the box and writes false.
        boolean checked = chkIntuneSignOut.isChecked();
        chkIntuneSignOut.setChecked(!checked);
        ZMPolicyDataHelper.getInstance().setBooleanPolicy(12, checked);
    }

    private void updateIntuneSignOut() {
        if (intuneSignOutLayout == null) {
            return;
        }

        // The row shows only when policy 12 is true and the "intune" flag is enabled; this runs on
        // every onResume.
        intuneSignOutLayout.setVisibility(
                ZMPolicyDataHelper.getInstance().getBooleanPolicy(12)
                        && NotificationBlockHelper.isEnabled("intune")
                        ? View.VISIBLE : View.GONE);
    }

    private void showAndroidAutoDialog() {
        // Switching is refused with a toast while a SIP call is active or the conference process
        // is running.
        if (CmmSIPCallManager.getInstance().hasActiveSipCall2()
                || VideoBoxApplication.getNonNullSelfInstance().isConfProcessRunning()) {
            ToastUtils.showToast(R.string.zm_prompt_not_to_change_connection_service_option_516165);
            return;
        }

        // No dialog is shown without a fragment manager; even with one, the switch only happens if
        // the user confirms in the dialog.
        FragmentManager manager = getFragmentManagerByType(1);
        if (manager == null) {
            return;
        }

        AndroidAutoSwitchDialog dialog = new AndroidAutoSwitchDialog();
        dialog.show(manager, AndroidAutoSwitchDialog.class.getName());
    }

    private void updateBlurSnapshotVisibility() {
        // Checked on every resume, so the row follows the current availability from
        // BlurSnapshotHelper.
        if (!BlurSnapshotHelper.isBlurSnapshotAvailable()) {
            blurSnapshotView.setVisibility(View.GONE);
        } else {
            blurSnapshotView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Top-bar back path: dismisses when shown as a dialog, else finishes the host activity.
     */
    private void closeScreen() {
        if (getShowsDialog()) {
            dismiss();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    /**
     * Top-bar cancel path, which closes through finishFragment instead of closeScreen.
     */
    private void exitPage() {
        finishFragment(true);
    }

    private void openDiagnostics() {
        FragmentActivity activity = getActivity();
        // Only a ZMActivity host can open diagnostics; any other host, or a detached fragment,
        // opens nothing.
        if (!(activity instanceof ZMActivity)) {
            return;
        }

        Bundle arguments = new Bundle();
        SimpleActivity.show((ZMActivity)activity, ZmDiagnosticsFragment.class.getName(), arguments, -1, 3, false, 1);
    }

    /**
     * Opens with an empty Bundle, so SHOW_AS_DIALOG_KEY reads false and the top bar keeps its
     * default navigation.
     */
    public static void start(@Nullable Fragment fragment) {
        if (fragment == null) {
            return;
        }

        Bundle args = new Bundle();
        SimpleActivity.show(fragment, SettingGeneralFragment.class.getName(), args, 0, 3, false, 0);
    }

    @Override
    public void onClick(View v) {
        // Each id maps to one handler; the chk views are not registered, so only option rows reach
        // here.
        int id = v.getId();
        if (id == R.id.optionBlurSnapshot) {
            toggleBlurSnapshot();
        } else if (id == R.id.optionAndroidAuto) {
            showAndroidAutoDialog();
        } else if (id == R.id.optionIntuneSignOut) {
            toggleIntuneSignOut();
        } else if (id == R.id.optionDiagnosticsDetails) {
            openDiagnostics();
        } else if (id == R.id.optionDiagnostics) {
            toggleDiagnostics();
        } else if (id == R.id.optionManageStorage) {
            openManageStorage();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Tablets get zm_setting_general and others the _v2 layout; every lookup below is
        // null-checked where it is used.
        View view = inflater.inflate(
                ZmDeviceUtils.isTabletNew() ? R.layout.zm_setting_general
                        : R.layout.zm_setting_general_v2,
                container,
                false);
        blurSnapshotView = view.findViewById(R.id.view_blurSnapshot);
        chkBlurSnapshot = view.findViewById(R.id.chkBlurSnapshot);
        optionBlurSnapshot = view.findViewById(R.id.optionBlurSnapshot);
        chkBlurSnapshotStatus = view.findViewById(R.id.chkBlurSnapshotStatus);
        intuneSignOutLayout = view.findViewById(R.id.intuneSignOutLayout);
        chkIntuneSignOut = view.findViewById(R.id.chkIntuneSignOut);
        optionIntuneSignOut = view.findViewById(R.id.optionIntuneSignOut);
        chkAndroidAuto = view.findViewById(R.id.chkAndroidAuto);
        optionAndroidAuto = view.findViewById(R.id.optionAndroidAuto);
        androidAutoView = view.findViewById(R.id.android_auto);
        diagnosticsPanel = view.findViewById(R.id.diagnosticsPanel);
        optionDiagnostics = view.findViewById(R.id.optionDiagnostics);
        optionDiagnosticsDetails = view.findViewById(R.id.optionDiagnosticsDetails);
        chkDiagnostics = view.findViewById(R.id.chkDiagnostics);
        optionManageStorage = view.findViewById(R.id.optionManageStorage);
        catManageStorage = view.findViewById(R.id.catManageStorage);
        topBar = view.findViewById(R.id.topBar);
        if (topBar != null) {
            topBar.setActionListener(new ZMPrismDefaultTopBar.ActionListener() {
                @Override
                public void onBack() {
                    closeScreen();
                }

                @Override
                public void onCancel() {
                    exitPage();
                }
            });
        }

        if (optionBlurSnapshot != null) {
            optionBlurSnapshot.setOnClickListener(this);
        }

        if (optionAndroidAuto != null) {
            optionAndroidAuto.setOnClickListener(this);
        }

        if (optionIntuneSignOut != null) {
            optionIntuneSignOut.setOnClickListener(this);
        }

        if (optionDiagnostics != null) {
            optionDiagnostics.setOnClickListener(this);
        }

        if (optionDiagnosticsDetails != null) {
            optionDiagnosticsDetails.setOnClickListener(this);
        }

        if (chkIntuneSignOut != null) {
            // Checked only when the query succeeds and policy 12 is false: a result of true gives
            // unchecked, and a failed query also gives unchecked.
            ZMPolicyDataHelper.BooleanQueryResult booleanQueryResult =
                    ZMPolicyDataHelper.getInstance().queryBooleanPolicy(12);
            chkIntuneSignOut.setChecked(booleanQueryResult.isSuccess() && !booleanQueryResult.getResult());
        }

        if (optionManageStorage != null) {
            optionManageStorage.setOnClickListener(this);
        }

        isAndroidAutoVisible = ZmUtils.isAndroidAutoSupported();
        if (androidAutoView != null) {
            androidAutoView.setVisibility(isAndroidAutoVisible ? View.VISIBLE : View.GONE);
        }

        if (isAndroidAutoVisible && chkAndroidAuto != null) {
            // Defaults to true when the preference has never been written; the value goes into the
            // shared static before the checkbox reads it.
            androidAutoEnabled = ForcePstnPrefs.readBoolean(VideoBoxApplication.getNonNullInstance(),
                    "ENABLE_ANDROID_AUTO_TAG", "ENABLE_ANDROID_AUTO_FLAG", true, true);
            chkAndroidAuto.setChecked(androidAutoEnabled);
        }
        // Runs before the content description below, which reads the enabled state this binding
        // may set.
        MeetingOptionBinder.bindBlurSnapshot(chkBlurSnapshot, optionBlurSnapshot);
        // Set Content Description for chkBlurSnapshotStatus
        if (chkBlurSnapshotStatus != null && chkBlurSnapshot != null) {
            // The description is empty while the box is enabled and uses the disable label when it
            // is not.
            chkBlurSnapshotStatus.setContentDescription(chkBlurSnapshot.isEnabled() ? "" : getString(R.string.zm_btn_disable));
        }

        Bundle arguments = getArguments();
        if (arguments != null && arguments.getBoolean(SHOW_AS_DIALOG_KEY) && topBar != null) {
            topBar.setNavigationAction(2);
        }

        // Runs last because it needs the diagnostics views bound above.
        updateDiagnosticsPanel();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both visibilities are refreshed on every resume, so changes made elsewhere show up on
        // return.
        updateBlurSnapshotVisibility();
        updateIntuneSignOut();
    }

    /**
     * Get auto android auto switch value
     */
    public static boolean isAndroidAutoEnabled() {
        // Returns the in-memory value, which reflects preferences only once onCreateView has
        // loaded it or the dialog has set it.
        return androidAutoEnabled;
    }

    public static void setAndroidAutoEnabled(boolean androidAutoEnabled) {
        SettingGeneralFragment.androidAutoEnabled = androidAutoEnabled;
    }

    /**
     * Confirmation dialog for the switch; nothing changes unless the positive button is pressed.
     */
    public static class AndroidAutoSwitchDialog extends DialogFragment {
        public static void onRestartClick(AndroidAutoSwitchDialog dialog) {
            dialog.applyAndroidAutoSwitch();
        }

        private void applyAndroidAutoSwitch() {
            // Flips the static value and writes the result under the same tag and flag that
            // onCreateView reads.
            setAndroidAutoEnabled(!isAndroidAutoEnabled());
            ForcePstnPrefs.writeBoolean(VideoBoxApplication.getNonNullInstance(), "ENABLE_ANDROID_AUTO_TAG",
                    "ENABLE_ANDROID_AUTO_FLAG", isAndroidAutoEnabled(), true);
            LoginApp loginApp = null;
            // The sign service may be missing, in which case both logout calls are skipped.
            IZmSignService zoomSignService = ServiceLocator2.getInstance().getService(IZmSignService.class);
            if (zoomSignService != null) {
                loginApp = zoomSignService.getLoginApp();
            }
            // Tablets show the welcome screen before logging out; other devices log out first and
            // then show it.
            if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
                WelcomeActivity.show(VideoBoxApplication.getNonNullInstance(), true, true);
                if (loginApp != null) {
                    loginApp.logout(1, false);
                }
            } else {
                if (loginApp != null) {
                    loginApp.logout(1, false);
                }
                WelcomeActivity.show(VideoBoxApplication.getNonNullInstance(), true, true);
            }

            // Finishes the stacked activities from the top index down: with a count of 3, indices
            // 2, 1 and 0 are finished in that order.
            int count = ZMActivity.getInProcessActivityCountInStack();
            if (count > 0) {
                for (int i = count - 1; i >= 0; i--) {
                    Activity tempActivity = ZMActivity.getInProcessActivityInStackAt(i);
                    if (tempActivity != null) {
                        tempActivity.finish();
                    }
                }
            }
        }

        @Override
        @NonNull
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // The negative button has no listener, so cancel only closes the dialog.
            return new ZmAlertDialog.AlertDialogBuilder(getActivity())
                    .setMessage(R.string.zm_lbl_drop_message_hint_88133)
                    .setPositiveButton(R.string.zm_btn_restart_zoom_88133, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onRestartClick(AndroidAutoSwitchDialog.this);
                        }
                    })
                    .setNegativeButton(R.string.zm_btn_cancel, null)
                    .create();
        }
    }
}
