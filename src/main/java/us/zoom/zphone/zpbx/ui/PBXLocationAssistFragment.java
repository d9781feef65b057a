/*
 * Guides the user, each time this dialog fragment resumes, through turning on the device location
 * service and then granting fine location permission, showing one alert for the first missing
 * step. show() attaches it to the front activity, and onResume calls isLocationReady, so coming
 * back from a settings screen re-runs both checks. Each of the three alerts is held in a field:
 * one still on screen blocks building a new one, a hidden one is replaced, and all are dismissed
 * in onDestroyView. Permission requests pass through requestPermissions, and closing an alert
 * finishes the fragment through its dismiss listener.
 */
package us.zoom.zphone.zpbx.ui;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.proguard.DialogUtils;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

/**
 * Fragment used by PBX to assist users to turn on the location service and grant
 * the location permission to this application
 */
public class PBXLocationAssistFragment extends ZMDialogFragment {

    private static final String TAG = "PBXLocationAssistFragment";

    private static final String CALL_ID_ARG = "arg_location_fragment_call_id";

    /**
     * Passed by isLocationReady to checkLocationPermission and carried into the permission request
     * made from the rationale alert.
     */
    private static final int REQUEST_CODE_LOCATION = 101;
    private static final int REQUEST_CODE_PHONE_STATE = 102;

    /**
     * Alert that sends the user to this app's settings page when the system no longer shows the
     * permission prompt; null until built and after teardown.
     */
    @Nullable
    private ZmAlertDialog permissionSettingsDialog;
    /**
     * Alert explaining why location is needed, whose OK button starts the runtime permission
     * request.
     */
    @Nullable
    private ZmAlertDialog permissionRationaleDialog;
    /**
     * Alert built while the device location service is off; its open-settings button goes to the
     * system location settings.
     */
    @Nullable
    private ZmAlertDialog locationSettingsDialog;

    public PBXLocationAssistFragment() {
    }

    /**
     * The && short-circuits, so the permission check and its alert only run once the location
     * service is on, and at most one kind of alert is built per call.
     */
    private boolean isLocationReady() {
        if (!isAdded()) {
            return false;
        }

        return checkLocationServiceSetting() && checkLocationPermission(REQUEST_CODE_LOCATION);
    }

    private boolean dismissIfAdded() {
        if (!isAdded()) {
            return false;
        }

        dismiss();
        return false;
    }

    /**
     * With no parent fragment the request is made on this fragment; with a parent, it goes only to
     * a parent that is a ZMDialogFragment. Nothing happens while detached.
     */
    private void requestPermissions(int requestCode, @NonNull String[] permissions) {
        if (!isAdded()) {
            return;
        }

        if (getParentFragment() == null) {
            Logger2.log(TAG, "requestLocationPermission: getParentFragment() == null");
            zm_requestPermissions(permissions, requestCode);
        } else {
            Logger2.log(TAG, "requestLocationPermission: getParentFragment() != null");
            if (getParentFragment() instanceof ZMDialogFragment) {
                ((ZMDialogFragment) getParentFragment()).zm_requestPermissions(permissions,
                        requestCode);
            }
        }

    }

    /**
     * Invoke the permission request on the fragment (or on its parent fragment if it has one)
     * @param fragment  fragment requesting the permissions
     * @param requestCode int request code for permission request
     * @param permissions permissions required
     */
    public static void forwardPermissionRequest(PBXLocationAssistFragment fragment,
                                                int requestCode, String[] permissions) {
        // Static so the listener classes in this package can reach the private requestPermissions
        // method.
        fragment.requestPermissions(requestCode, permissions);
    }

    /**
     * Show location assist fragment if necessary
     */
    public static void show() {
        FragmentActivity activity = ZMActivity.getFrontActivity();
        // With no front activity there is no fragment manager to attach to, so nothing is shown.
        if (activity == null) {
            return;
        }

        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The same class-name tag is checked by shouldShow and used by showNow, which adds the
        // fragment synchronously.
        if (ZMDialogFragment.shouldShow(fragmentManager, PBXLocationAssistFragment.class.getName(),
                null)) {
            Logger2.log(TAG, "show: ");
            new PBXLocationAssistFragment().showNow(fragmentManager,
                    PBXLocationAssistFragment.class.getName());
        }
    }

    /**
     * @return boolean whether the location service is turned on, if false, show an alert
     * dialog to user
     * called when the fragment resumes
     */
    public boolean checkLocationServiceSetting() {
        Logger2.log(TAG, "checkLocationServiceSetting: ");
        Context context = getContext();
        // Without a context the service state cannot be read, so the fragment closes instead of
        // prompting.
        if (context == null) {
            dismiss();
            return false;
        }

        if (!ZmDeviceUtils.isLocationServiceOpened(context)) {
            FragmentActivity activity = getActivity();
            // The dialog helper takes a ZMActivity; any other host closes the fragment.
            if (!(activity instanceof ZMActivity)) {
                dismiss();
                return false;
            }

            // An alert still on screen means nothing new is built, so repeated resumes do not
            // stack alerts; a hidden leftover is dismissed and dropped first.
            if (locationSettingsDialog != null) {
                if (locationSettingsDialog.isShowing()) {
                    return false;
                }
                locationSettingsDialog.dismiss();
                locationSettingsDialog = null;
            }
            locationSettingsDialog = DialogUtils.createAlertDialog((ZMActivity) activity,
                    context.getString(AppResources.string.zm_sip_title_request_location_permission_274626),
                    context.getString(AppResources.string.
                            zm_sip_msg_request_location_permission_for_india_cdr_516678),
                    AppResources.string.zm_btn_open_settings_33300,
                    AppResources.string.zm_btn_cancel, true,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppSettingsOpener.openLocationSettings(context);
                        }
                    },
                    new NoOpClickListener(this),
                    new DismissFragmentOnDismissListener(this));
            // False even after the alert is built; the next onResume checks again.
            return false;
        }
        return true;
    }

    /**
     * @return boolean check for location permission
     * show an alert dialog to user based on user state if false
     * called when the fragment resumes
     */
    public boolean checkLocationPermission(int requestCode) {
        Logger2.log(TAG, "checkLocationPermission: ");
        // Granted fine location counts as ready, and a detached fragment also returns true so no
        // alert is attempted.
        if (!isAdded() ||
                checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        // The stored flag defaults to true and is written false on the first call, so that call
        // takes the rationale path even though the system rationale flag is false before any
        // request. Later calls take it only when shouldShowRequestPermissionRationale is true, for
        // example after a plain denial.
        final boolean firstTime = PreferenceUtil.readBooleanValue(
                "PBX_FIRST_REQUEST_LOCATION_PERMISSION", true);
        if (firstTime) {
            PreferenceUtil.saveBooleanValue("PBX_FIRST_REQUEST_LOCATION_PERMISSION",
                    false);
        }

        FragmentActivity activity = getActivity();
        if (!(activity instanceof ZMActivity)) {
            dismiss();
            return false;
        }
        String missingPermissionMessage = getString(AppResources.
                string.zm_sip_msg_request_location_permission_for_india_cdr_516678);

        if (firstTime || ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Same rule as the location alert: one still on screen blocks building another.
            if (permissionRationaleDialog != null) {
                if (permissionRationaleDialog.isShowing()) {
                    return false;
                }
                permissionRationaleDialog.dismiss();
                permissionRationaleDialog = null;
            }

            // OK requests both fine and coarse location with the caller's requestCode; closing the
            // alert finishes the fragment.
            permissionRationaleDialog = DialogUtils.createAlertDialog((ZMActivity) activity,
                    getString(AppResources.
                            string.zm_sip_title_request_location_permission_274626),
                    missingPermissionMessage,
                    AppResources.string.zm_btn_ok,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PBXLocationAssistFragment.forwardPermissionRequest(
                                    PBXLocationAssistFragment.this, requestCode,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                                            Manifest.permission.ACCESS_COARSE_LOCATION});
                        }
                    },
                    new DismissFragmentListener(this));

        } else {
            if (permissionSettingsDialog != null) {
                if (permissionSettingsDialog.isShowing()) {
                    return false;
                }
                permissionSettingsDialog.dismiss();
                permissionSettingsDialog = null;

            }
            // user has selected DO NOT ASK AGAIN send the user to app settings
            permissionSettingsDialog = DialogUtils.createAlertDialog((ZMActivity) activity,
                    getString(AppResources.string.zm_sip_title_request_location_permission_274626),
                    missingPermissionMessage,
                    AppResources.string.zm_btn_open_settings_33300,
                    AppResources.string.zm_btn_cancel, true,
                    new OpenAppSettingsClickListener(this, activity),
                    new NoOpClickListener(this),
                    new DismissFragmentOnDismissListener(this));
        }

        // Every path reaching here has fine location missing, so the result is false whichever
        // alert was built.
        return false;
    }

    @Override
    public void dismiss() {
        // Listeners and checks may call this after the fragment is detached, so finishFragment
        // runs only while attached.
        if(!isAdded()) {
            return;
        }
        finishFragment(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger2.log(TAG, "onActivityCreated: " + this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log(TAG, "onCreate: " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log(TAG, "onDestroy: " + this);
    }

    @Override
    public void onDestroyView() {
        Logger2.log(TAG, "onDestroyView: " + this);
        super.onDestroyView();

        // The alerts belong to the activity window rather than this view, so they are dismissed
        // and cleared with the view to keep none on screen after the fragment is gone.
        if (locationSettingsDialog != null) {
            locationSettingsDialog.dismiss();
            locationSettingsDialog = null;
        }

        if (permissionSettingsDialog != null) {
            permissionSettingsDialog.dismiss();
            permissionSettingsDialog = null;
        }

        if (permissionRationaleDialog != null) {
            permissionRationaleDialog.dismiss();
            permissionRationaleDialog = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log(TAG, "onPause: " + this);
    }

    @Override
    public void onResume() {
        Logger2.log(TAG, "onResume: " + this);
        super.onResume();
        // Runs on every resume, so returning from the system settings screens re-evaluates service
        // and permission and builds whichever alert still applies.
        if (isLocationReady()) {
            if (dismissIfAdded()) {
                dismiss();
            }
        }
    }

    @Override
    public void onStart() {
        Logger2.log(TAG, "onStart: " + this);
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.log(TAG, "onStop: " + this);
    }

}
