/*
 * Shows a dialog that describes a request by its time, browser, OS and location, and sends the
 * user's allow or deny answer to the login module together with the code and origin it came with.
 * show formats the time once, packs every value into the fragment arguments, and onCreateDialog
 * reads them back, so the dialog can be rebuilt from its arguments alone. Each button looks up the
 * sign service when it is clicked. The positive button passes true to respondToOTPNotification and
 * the negative button passes false.
 */
package com.belrozo.videobox.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.module.api.IMainService;
import us.zoom.module.api.sign.IZmSignService;
import us.zoom.proguard.LoginApp;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.TimeFormatUtil;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmOTPNotificationDialog extends ZMDialogFragment {

    /**
     * Serves as the fragment tag for both the shouldShow check and the show call, so both look up
     * the same tag.
     */
    private static final String TAG = "ZmOTPNotificationDialog";

    /**
     * These argument keys are written in show and read in onCreateDialog, so both places must use
     * the same keys.
     */
    private static final String TIME_KEY = "time";
    private static final String BROWSER_KEY = "browser";
    private static final String OS_KEY = "os";
    private static final String LOCATION_KEY = "location";
    private static final String CODE_KEY = "code";
    private static final String FROM_KEY = "from";

    public static void show(FragmentManager fragmentManager, long time, 
                               String strBrowser, String strOS, 
                               String strLocation, String code, String from) {
        // Builds and shows nothing unless shouldShow allows this tag on the given manager.
        if (ZMDialogFragment.shouldShow(fragmentManager, ZmOTPNotificationDialog.TAG, null)) {
            ZmOTPNotificationDialog dialog = new ZmOTPNotificationDialog();
            Bundle argument = new Bundle();
            IMainService mainService = ServiceLocator2.getInstance().getService(IMainService.class);
            // Without a global context the time key is never written, and the time label then
            // falls back to an empty value.
            if (mainService != null && mainService.getGlobalContext() != null) {
                // The long is turned into display text here, at show time, so the arguments hold
                // the formatted string rather than the raw value.
                String timeString = TimeFormatUtil.formatTime(mainService.getGlobalContext(), time);
                argument.putString(ZmOTPNotificationDialog.TIME_KEY, timeString);
            }
            argument.putString(ZmOTPNotificationDialog.BROWSER_KEY, strBrowser);
            argument.putString(ZmOTPNotificationDialog.OS_KEY, strOS);
            argument.putString(ZmOTPNotificationDialog.LOCATION_KEY, strLocation);
            argument.putString(ZmOTPNotificationDialog.CODE_KEY, code);
            argument.putString(ZmOTPNotificationDialog.FROM_KEY, from);
            // Keeping the values in the arguments lets the framework recreate the dialog with the
            // same content.
            dialog.setArguments(argument);
            dialog.show(fragmentManager, ZmOTPNotificationDialog.TAG);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // onCreateDialog must return a dialog, so missing arguments or a missing activity produce
        // an empty dialog instead of null.
        if (arguments == null) {
            return createEmptyDialog();
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }
        // Inflated with no parent because the alert dialog supplies the container through setView.
        // Each label below fills a format string with its value, or with "" when the key is
        // absent.
        View view = LayoutInflater.from(activity).inflate(
                R.layout.zm_otp_noti_dlg, null);
        ((TextView)view.findViewById(R.id.txtTime)).setText(getString(R.string.zm_allow_device_dlg_label_time_382015,
                arguments.getString(ZmOTPNotificationDialog.TIME_KEY, "")));
        ((TextView)view.findViewById(R.id.txtBrowser)).setText(getString(R.string.zm_allow_device_dlg_label_browser_382015,
                arguments.getString(ZmOTPNotificationDialog.BROWSER_KEY, "")));
        ((TextView)view.findViewById(R.id.txtOS)).setText(getString(R.string.zm_allow_device_dlg_label_os_382015,
                arguments.getString(ZmOTPNotificationDialog.OS_KEY, "")));
        ((TextView)view.findViewById(R.id.txtLoc)).setText(getString(R.string.zm_allow_device_dlg_label_location_382015,
                arguments.getString(ZmOTPNotificationDialog.LOCATION_KEY, "")));
        // Declared final so both button listeners can capture them. They are passed back unchanged
        // in the response.
        final String code = arguments.getString(ZmOTPNotificationDialog.CODE_KEY, "");
        final String from = arguments.getString(ZmOTPNotificationDialog.FROM_KEY, "");

        return new ZmAlertDialog.Builder(activity)
                .setCancelable(true)
                .setTitle(R.string.zm_allow_device_dlg_title_382015)
                .setView(view)
                .setNegativeButton(R.string.zm_sip_minimize_permission_deny_85332,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The service is looked up at click time, not when the dialog is
                                // built.
                                IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);

                                if (signService == null
                                        || signService.getLoginApp() == null) {
                                    // With no service or login app, the click only closes the
                                    // dialog and no answer is sent.
                                    return;
                                }

                                LoginApp loginApp = signService.getLoginApp();
                                // false marks the request as denied. The empty second argument is
                                // passed as it is.
                                loginApp.respondToOTPNotification(false, "", code, from);
                            }
                        })
                .setPositiveButton(R.string.zm_allow_host_unmute_btn_169817,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                IZmSignService signService = ServiceLocator2.getInstance().getService(IZmSignService.class);

                                if (signService == null
                                        || signService.getLoginApp() == null) {
                                    return;
                                }

                                LoginApp loginApp = signService.getLoginApp();
                                // true marks the request as allowed, with the same code and origin
                                // as the deny path.
                                loginApp.respondToOTPNotification(true, "", code, from);
                            }
                        })
                .create();
    }
}
