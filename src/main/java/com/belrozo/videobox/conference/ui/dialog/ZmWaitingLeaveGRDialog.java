/*
 * Shows a dialog that cannot be cancelled, with a circular progress bar counting down the wait
 * tracked by GRLeaveCountdown. onViewCreated sets the bar to full with the total wait time, and
 * each onResume sets it to the share of time still left and starts it. onStart clears the window
 * background.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.ZmGRStatusChangeEvent;

import us.zoom.proguard.GRLeaveCountdown;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.widget.bar.ZmCircleProgressbar;
import us.zoom.videomeetings.AppResources;

public class ZmWaitingLeaveGRDialog extends ZMDialogFragment {

    /**
     * The fully qualified class name, kept as a constant for use as a tag.
     */
    public static final String CLASS_TAG = "com.belrozo.videobox.conference.ui.dialog.ZmWaitingLeaveGRDialog";

    /**
     * Set in onViewCreated; updateProgress checks it for null because it is unset before the view
     * exists.
     */
    private ZmCircleProgressbar progressBar;

    @NonNull
    public static ZmWaitingLeaveGRDialog newInstance() {
        return new ZmWaitingLeaveGRDialog();
    }

    private void updateProgress() {
        if (progressBar == null) {
            return;
        }
        // Computes the percentage of the wait still left, in long arithmetic and truncated by
        // integer division. For example, 4500 ms left of a 10000 ms wait gives 45.
        int progress = (int) (GRLeaveCountdown.getInstance().getRemainingTime() * 100L / ZmGRStatusChangeEvent.WAITING_TIME_MILLIS);
        progressBar.setProgress(progress);
        progressBar.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close the dialog; only an explicit dismiss does.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(AppResources.layout.zm_waiting_leave_gr_dialog,
                container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateProgress();
    }

    @Override
    public void onStart() {
        super.onStart();
        setTransparentBg();
    }

    /** Only the ring shows: the dialog's window has no background. */
    private void setTransparentBg() {
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(AppResources.ViewIds.circleProgressBar);
        // Starts full for the whole wait; the next onResume sets the real remaining share through
        // updateProgress.
        progressBar.setProgress(100);
        progressBar.setTimeMill(ZmGRStatusChangeEvent.WAITING_TIME_MILLIS);
    }

}
