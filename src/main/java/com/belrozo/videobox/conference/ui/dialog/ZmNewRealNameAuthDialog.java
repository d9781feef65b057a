/*
 * Shows the real-name authentication dialog for a meeting and connects it to conference UI
 * commands. Static helpers find the dialog in a fragment manager by one fixed tag. Because of
 * that, open can first dismiss any instance already under the tag, and dismissFromActivity can
 * close it from anything holding the activity. Once the view exists, two observers are registered
 * in cmdObservers. One passes the SMS request result to onAuthSmsResult, and the other passes the
 * meeting number and password from a verify result to onVerifyResult. They are removed in
 * onDestroyView, which pairs with their registration in onViewCreated.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashMap;

import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ConfVerifyResult;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmNewRealNameAuthDialog extends ZmBaseRealNameAuthDialog {
    /**
     * Tag under which the dialog is shown and looked up; open, both dismiss helpers and
     * getDialogTag all depend on this single value.
     */
    private static final String TAG = "ZmNewRealNameAuthDialog";

    @NonNull
    private ConfLiveDataRegistry cmdObservers = new ConfLiveDataRegistry();

    @NonNull
    public static ZmNewRealNameAuthDialog open(@NonNull ZMActivity hostActivity) {
        FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
        // Any instance already registered under TAG is dismissed before the new one is shown, so
        // repeated calls to open replace the dialog found under the tag instead of stacking
        // copies.
        dismissFromManager(fragmentManager);

        ZmNewRealNameAuthDialog dialog = new ZmNewRealNameAuthDialog();
        dialog.show(fragmentManager, TAG);
        return dialog;
    }

    public static void dismissFromActivity(@NonNull ZMActivity activity, boolean dismissRealNameAuth) {
        if (dismissRealNameAuth) {
            // The orientation request is reset only when the caller asks for it; the dialog itself
            // is dismissed in either case if one is found.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm != null) {
            ZmNewRealNameAuthDialog authDlg = (ZmNewRealNameAuthDialog)fm.findFragmentByTag(TAG);
            if (authDlg != null) {
                authDlg.dismiss();
            }
        }
    }

    private static void dismissFromManager(@NonNull FragmentManager fragmentManager) {
        ZmNewRealNameAuthDialog authDlg = (ZmNewRealNameAuthDialog)fragmentManager.findFragmentByTag(TAG);
        if (authDlg != null) {
            authDlg.dismiss();
        }
    }

    @NonNull
    @Override
    public String getDialogTag() {
        return TAG;
    }

    @Override
    public void onDestroyView() {
        // Observers are dropped before the base teardown, matching their registration in
        // onViewCreated.
        cmdObservers.removeObservers();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        HashMap<ZmConfUICmdType, Observer> events = new HashMap<>();
        {
            events.put(ZmConfUICmdType.JB_REQUEST_REAL_NAME_AUTH_SMS, new Observer<Integer>() {
                @Override
                public void onChanged(@Nullable Integer res) {
                    // A null payload is reported and otherwise ignored, so onAuthSmsResult only
                    // receives a non-null result code.
                    if (res == null) {
                        ErrorReporter.reportNull("JB_REQUEST_REAL_NAME_AUTH_SMS");
                        return;
                    }
                    onAuthSmsResult(res);
                }
            });

            events.put(ZmConfUICmdType.JB_CONFIRM_VERIFY_MEETING_INFO_RESULT, new Observer<ConfVerifyResult>() {
                @Override
                public void onChanged(@Nullable ConfVerifyResult info) {
                    if (info == null) {
                        ErrorReporter.reportNull("JB_CONFIRM_VERIFY_MEETING_INFO_RESULT");
                        return;
                    }
                    onVerifyResult(info.getMeetingNumber(), info.getPassword());
                }
            });
        }
        // The map pairs each UI command type with its observer, and they are bound to the
        // lifecycle owner that DisplayUtils returns for this fragment.
        cmdObservers.addConfUICmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), events);
    }
}
