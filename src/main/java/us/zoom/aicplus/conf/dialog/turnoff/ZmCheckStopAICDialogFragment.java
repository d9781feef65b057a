/*
 * Confirms stopping AIC in a non-cancelable, centered dialog whose body is inflated in
 * onCreateView and wired in onViewCreated. A checkbox records a don't-show-again choice in a
 * field. The cancel and turn-off buttons reach the fragment through CheckStopAicClickListener and
 * the static dispatchers. Both buttons store the choice in AicSettings and dismiss. Turn-off first
 * asks the SDK's AIC UI bridge to stop feature 3 on the current conference instance.
 */
package us.zoom.aicplus.conf.dialog.turnoff;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.FragmentManager;

import dialog.ZmAlertDialogBuilder;

import java.util.ArrayList;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AicSettings;
import us.zoom.videomeetings.R;

/**
 * 停止AIC时的提示
 */
public class ZmCheckStopAICDialogFragment extends ZmAicBaseDialogFragment {
    /**
     * Starts false and changes only through the checkbox; it is saved on either button, so
     * cancelling still stores it.
     */
    private boolean notShowAgain = false;

    public static void showDialog(@NonNull FragmentManager fragmentManager) {
        new ZmCheckStopAICDialogFragment()
                .show(fragmentManager, ZmCheckStopAICDialogFragment.class.getName());
    }

    @Nullable
    @Override
    public Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // The builder's padding rectangle is edited in place: top is cleared between setup and
        // finish, and bottom after finish, before create builds the dialog.
        ZmAlertDialogBuilder builder = new ZmAlertDialogBuilder(requireContext());
        builder.setup();
        Rect rect = builder.padding;
        rect.top = 0;
        builder.finish();
        rect.bottom = 0;
        Dialog dialog = builder.create();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Centers the window, sizes it to its content and dims what lies behind; a null window
            // skips all of this styling.
            lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.gravity = Gravity.CENTER;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setBackgroundDrawableResource(R.drawable.zm_corner_bg_gray_12_222325);
            window.setAttributes(lp);
        }
        // Back and outside taps do nothing, so the dialog closes only through the buttons'
        // dismiss.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    private void onNotShowAgainChanged(CompoundButton buttonView, boolean isChecked) {
        this.notShowAgain = isChecked;
    }

    private void onCancelClicked(View view) {
        applyAndDismiss();
    }

    private void turnOffAic() {
        // The list holds a single feature code, 3, which stopAicFeature receives along with the
        // current conference instance.
        ArrayList<Integer> featureList = new ArrayList<>();
        featureList.add(3);
        ZmMeetingSDKMgr sdkMgr = ZmMeetingSDKMgr.INSTANCE;
        sdkMgr.getNativeBridge().getAicUniversalUi()
                .stopAicFeature(sdkMgr.getConfig().getConfContext().getCurrentConfInstInfo(), featureList);
        applyAndDismiss();
    }

    private void applyAndDismiss() {
        // Saved before dismiss, so the checkbox value is kept whether the user cancelled or turned
        // AIC off.
        AicSettings.INSTANCE.setNotShowStopAicTip(notShowAgain);
        dismiss();
    }

    private void onTurnOffClicked(View view) {
        turnOffAic();
    }

    /**
     * These static entry points let outside listener code reach the private handlers; each
     * forwards to the fragment it was given.
     */
    public static void dispatchNotShowAgainChanged(ZmCheckStopAICDialogFragment fragment, CompoundButton buttonView,
                                                   boolean isChecked) {
        fragment.onNotShowAgainChanged(buttonView, isChecked);
    }

    public static void dispatchCancelClick(ZmCheckStopAICDialogFragment fragment, View view) {
        fragment.onCancelClicked(view);
    }

    public static void dispatchTurnOffClick(ZmCheckStopAICDialogFragment fragment, View view) {
        fragment.onTurnOffClicked(view);
    }

    @NonNull
    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmCheckStopAICDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.zm_turn_off_aic_warn_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //不再提示
        AppCompatCheckBox notShowAgain = view.findViewById(R.id.txt_not_show_again);
        if (notShowAgain != null) {
            // If the checkbox is missing, notShowAgain stays false and false is what gets saved.
            notShowAgain.setOnCheckedChangeListener((buttonView, isChecked) -> dispatchNotShowAgainChanged(this, buttonView, isChecked));
        }
        AppCompatButton cancelBtn = view.findViewById(R.id.btn_aic_turn_off_cancel);
        AppCompatButton turnOffBtn = view.findViewById(R.id.btn_aic_turn_off);

        if (cancelBtn != null) {
            // In CheckStopAicClickListener, code 0 selects cancel and 1 selects turn-off.
            cancelBtn.setOnClickListener(new CheckStopAicClickListener(this, 0));
        }

        if (turnOffBtn != null) {
            turnOffBtn.setOnClickListener(new CheckStopAicClickListener(this, 1));
        }

        Dialog dialog = getDialog();
        // When shown as an AlertDialog, the inflated view gets 12 pixels of padding per side and
        // becomes the dialog's content.
        if (dialog instanceof AlertDialog && getShowsDialog()) {
            view.setPadding(12, 12, 12, 12);
            ((AlertDialog) dialog).setView(view);
        }
    }
}
