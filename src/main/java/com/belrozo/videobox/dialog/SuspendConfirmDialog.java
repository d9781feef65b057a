/*
 * Confirms suspending the current meeting using a custom layout with Cancel and Suspend buttons.
 * The fragment itself is the click listener for both buttons: Suspend calls suspendMeeting with
 * the current conf instance info and 0L, and both buttons then dismiss the dialog. The message
 * shows the description string cut off before its first "<a href=".
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.DeviceUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class SuspendConfirmDialog extends ZMDialogFragment implements View.OnClickListener {

    private static final String TAG = "SuspendConfirmDialog";

    public static void showSuspendConfirm(@Nullable FragmentManager fragmentManager) {
        if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
            SuspendConfirmDialog dialogFragment = new SuspendConfirmDialog();
            dialogFragment.showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void onClick(View view) {
        // Any other id, which in this layout means Cancel, skips the suspend call and only
        // dismisses.
        if (view.getId() == R.id.btnSuspend) {
            ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().suspendMeeting(
                    ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), 0L);
        }
        // Runs for both buttons, after the suspend call when there is one.
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // A null activity also fails this check, so a detached fragment or a host that is not a
        // ZMActivity gets the base class's empty dialog.
        if (!(activity instanceof ZMActivity)) {
            return createEmptyDialog();
        }
        // Inflated with no parent, because the builder attaches the view through setView below.
        View custom = View.inflate(getActivity(), R.layout.dialog_suspend_confirm, null);
        View btnCancel = custom.findViewById(R.id.btnCancel);
        View btnSuspend = custom.findViewById(R.id.btnSuspend);
        TextView tvAboutMesage = (TextView) custom.findViewById(R.id.txtMessage);
        // Both buttons use this fragment's onClick, which tells them apart by view id.
        btnCancel.setOnClickListener(this);
        btnSuspend.setOnClickListener(this);
        DeviceUtils.getTermsOfServiceUrl();

        // Show only the text before the embedded link.
        String aboutStr = getString(R.string.zm_lbl_suspend_activity_description_200528);
        if (!StringUtils.isEmpty(aboutStr)) {
            // Only idx > 0 trims the text. For "Text <a href=...", idx is 5 and the result is
            // "Text ". A tag at index 0, or a missing tag giving -1, leaves the string whole.
            int idx = aboutStr.indexOf("<a href=");
            if (idx > 0) {
                aboutStr = aboutStr.substring(0, idx);
            }
        }
        tvAboutMesage.setText(aboutStr);

        // The builder gets no button of its own; the layout's two buttons are the only actions.
        Dialog dlg = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTitle(R.string.zm_lbl_suspend_activity_title_200528)
                .setView(custom).create();
        return dlg;
    }
}
