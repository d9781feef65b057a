/*
 * Asks the user to turn off battery optimization for the app and records in the integer preference
 * first_open_sip how far that prompt has gone. shouldShowBatteryOptDialog decides from the power
 * manager and that flag. onCreateDialog sets the flag to 1 each time it builds the dialog, and the
 * cancel button sets it to 2, which stops further prompts.
 */
package us.zoom.zphone.zpbx.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class SipBatteryOptDialog extends ZMDialogFragment {
    public static boolean shouldShowBatteryOptDialog() {
        Context context = ZmBaseApplication.getInstance();
        if (context == null) {
            return false;
        }
        boolean isTurnedOffBat = false;
        // Before Android M the exemption is not queried, so isTurnedOffBat stays false and the
        // flag alone decides.
        if (ZmOsUtils.isAtLeastM()) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            String packageName = context.getPackageName();
            isTurnedOffBat = powerManager.isIgnoringBatteryOptimizations(packageName);
        }
        if (!isTurnedOffBat) {
            int firstStartSipFlag = PreferenceUtil.readIntValue("first_open_sip", 0);
            // Flag 0 (never shown) or 1 (shown, not cancelled) allows the dialog; flag 2, set
            // after a cancel, suppresses it, and so does an app that is already exempt.
            return firstStartSipFlag == 0 || firstStartSipFlag == 1;
        }
        return false;
    }

    @NonNull
    public static SipBatteryOptDialog newInstance() {
        return newInstanceWithRequestOpen(true);
    }

    @NonNull
    public static SipBatteryOptDialog newInstanceWithRequestOpen(boolean isRequestPermission) {
        SipBatteryOptDialog instance = new SipBatteryOptDialog();
        Bundle args = new Bundle();
        args.putBoolean("requestOpen", isRequestPermission);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog, so only its own buttons dismiss
        // it.
        setCancelable(false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(requireActivity());
        String title = this.getResources().getString(AppResources.string.zm_sip_battery_optimization_dialog_title);
        View content = LayoutInflater.from(this.getActivity()).inflate(AppResources.layout.zm_sip_battery_opt_dialog, null);
        TextView cancelTextView = (TextView) content.findViewById(AppResources.ViewIds.tv1);
        TextView continueTextView = (TextView) content.findViewById(AppResources.ViewIds.tv2);
        int oldFlag = PreferenceUtil.readIntValue("first_open_sip", 0);
        // On the first showing (flag 0) cancel is INVISIBLE, hidden but keeping its space, so only
        // continue is offered; from the second showing (flag 1) cancel appears. Any other stored
        // value leaves the layout's default visibility.
        if (oldFlag == 0) {
            cancelTextView.setVisibility (View.INVISIBLE);
        } else if (oldFlag == 1) {
            cancelTextView.setVisibility (View.VISIBLE);
        }
        // Written on every creation, so pressing only continue keeps the flag at 1, and the prompt
        // returns while the app is still optimized.
        PreferenceUtil.saveIntValue("first_open_sip", 1);

        continueTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system settings and closes the dialog without changing the flag.
                AppSettingsOpener.openBatteryOptimizationSettings();
                dismiss();
            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mark dialog is triggered and press cancel button
                PreferenceUtil.saveIntValue("first_open_sip", 2);
                dismiss();
            }
        });
        builder.setView(content);
        builder.setTitle((CharSequence) title);
        return builder.create();
    }

}
