/*
 * A short-lived result dialog for annotation saving that picks its icon and text from an
 * AnnoSaveResultType and dismisses itself after a delay. show encodes the result as its ordinal in
 * DialogParams. onCreateView decodes it, sets the views and schedules dismissRunnable: 2000 ms for
 * ERROR_FULL, 1500 ms otherwise. Both dismiss paths hide the soft keyboard first, and
 * onDestroyView drops any pending dismissal. onStart sizes the window to 60% by 65% of the
 * display, over a transparent background.
 */
package us.zoom.feature.annotate.savedialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.component.sdk.annotatedef.def.AnnoSaveResultType;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class AnnoSavePageResultDialog extends ZMDialogFragment {

    private static final String TAG = "AnnoSavePageResultDialog";

    private static final int SUCCESS_DISMISS_DELAY = 1500;
    private static final int ERROR_DISMISS_DELAY = 2000;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * throws if that thread has none.
     */
    private final Handler handler = new Handler();
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            // Allowing state loss lets the timer fire after the host has saved its state without
            // throwing.
            dismissAllowingStateLoss();
        }
    };

    @Nullable
    private ImageView iconView;
    @Nullable
    private TextView titleView;

    /**
     * Stays null when arguments are missing or the ordinal is out of range. Null then takes the
     * non-error branch and gets the success icon with the failed text.
     */
    private AnnoSaveResultType resultType;

    private void hideKeyboard() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        View focusedView = window.getCurrentFocus();
        if (focusedView == null) {
            return;
        }

        KeyboardUtils.hideSoftInput(focusedView.getContext(), focusedView,
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Nullable
    public static AnnoSavePageResultDialog show(@NonNull FragmentManager fm,
            @NonNull AnnoSaveResultType saveResultType) {
        ZMDialogFragment.DialogParams dialogParams =
                new ZMDialogFragment.DialogParams(saveResultType.ordinal());
        // Returns null when shouldShow declines, so callers must handle getting no dialog.
        if (ZMDialogFragment.shouldShow(fm, TAG, dialogParams)) {
            AnnoSavePageResultDialog dialog = new AnnoSavePageResultDialog();
            Bundle bundle = new Bundle();
            bundle.putParcelable("dialog_fragment_parameters", dialogParams);
            dialog.setArguments(bundle);
            dialog.showNow(fm, TAG);
            return dialog;
        } else {
            return null;
        }
    }

    private void startTimer(int delay) {
        // Removing first keeps at most one pending dismissal, so a repeat call restarts the delay
        // instead of adding a second one.
        handler.removeCallbacks(dismissRunnable);
        handler.postDelayed(dismissRunnable, delay);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before super dismisses, while the dialog window and its focused
        // view still exist.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        hideKeyboard();
        super.dismissAllowingStateLoss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background leaves only the inflated layout visible.
            window.setBackgroundDrawableResource(R.color.zm_transparent);
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zm_layout_anno_save_result_dialog, container, false);
        iconView = view.findViewById(R.id.id_wb_dialog_icon);
        titleView = view.findViewById(R.id.id_wb_dialog_title);

        Bundle bundle = getArguments();
        if (bundle != null) {
            ZMDialogFragment.DialogParams dialogParams =
                    bundle.getParcelable("dialog_fragment_parameters");
            // The bound check keeps the ordinal lookup inside values(); a larger type leaves
            // resultType null.
            if (dialogParams != null && dialogParams.type < AnnoSaveResultType.values().length) {
                resultType = AnnoSaveResultType.values()[dialogParams.type];
            }
        }

        // ERROR_FULL alone gets the fail icon, the error tip and the longer 2000 ms delay.
        if (resultType == AnnoSaveResultType.ERROR_FULL) {
            if (iconView != null) {
                iconView.setImageResource(R.drawable.icon_anno_save_fail);
            }

            if (titleView != null) {
                titleView.setText(R.string.zm_anno_dialog_error_tip_46296);
            }

            startTimer(ERROR_DISMISS_DELAY);
            return view;
        }

        // Every other case, null included, uses the success icon. Only SAVE_SUCCESS gets the saved
        // text; anything else gets the failed text.
        if (iconView != null) {
            iconView.setImageResource(R.drawable.icon_anno_save_success);
        }

        if (titleView != null) {
            titleView.setText(resultType == AnnoSaveResultType.SAVE_SUCCESS
                    ? R.string.zm_mm_msg_saved_to_album
                    : R.string.zm_mm_msg_saved_to_album_failed_102727);
        }

        startTimer(SUCCESS_DISMISS_DELAY);

        return view;
    }

    @Override
    public void onDestroyView() {
        // A null token removes every pending callback and message, so the dismissal cannot run
        // after the view is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        Context context = getContext();
        if (context == null) {
            return;
        }

        // The casts truncate; for example, a 1000 x 2000 display gives a 600 x 1300 window.
        int width = (int) (DisplayUtils.getDisplayWidth(context) * 0.6f);  // 0.6 of the screen width is ok
        int height = (int) (DisplayUtils.getDisplayHeight(context) * 0.65f);  // 0.65 of the screen height is ok

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        // This runs after super.onStart has shown the dialog, so the size applies to the live
        // window.
        dialog.getWindow().setLayout(width, height);
    }
}
