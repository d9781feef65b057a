/*
 * Shows a confirm dialog about starting a webinar. Its neutral button opens a second alert that
 * asks whether to start practice mode, and Start in that alert sends conference command 133 for
 * the current conference. The fragment dismisses itself whenever the practice-session status
 * LiveData of the activity posts a value.
 */
package us.zoom.aicplus.conf.dialog.ohter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.aicplus.conf.data.AicDialogFragmentType;
import us.zoom.aicplus.conf.dialog.ZmAicBaseDialogFragment;
import us.zoom.aicplus.conf.viewmodel.AicPlusReceiveConfViewModel;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AicSettings;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.DialogRegistry.ConfirmDialog.ButtonItem;
import us.zoom.proguard.DialogRegistry.ConfirmDialog.ZmConfirmDialogBuilder;
import us.zoom.proguard.ViewModelHelper;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.videomeetings.R;

public class ZmAicPracticeSessionStartDialogFragment extends ZmAicBaseDialogFragment {

    /**
     * The arguments bundle is empty because the dialog needs no input. The class name is used as
     * the fragment tag.
     */
    public static void showPracticeDialog(@NonNull FragmentManager fragmentManager) {
        final Bundle resultBundle = new Bundle();

        final ZmAicPracticeSessionStartDialogFragment dialog = new ZmAicPracticeSessionStartDialogFragment();
        dialog.setArguments(resultBundle);

        dialog.show(fragmentManager, ZmAicPracticeSessionStartDialogFragment.class.getName());
    }

    private void showPracticePrompt() {
        showStartPrompt(getActivity());
    }

    /**
     * The value is ignored: any posted status closes the dialog, whether true, false or null.
     */
    private void dismissOnResult(Boolean result) {
        dismissAllowingStateLoss();
    }

    /**
     * A null activity shows nothing. When AicSettings holds a practice-mode detail, that detail is
     * formatted into the message; otherwise generic text is used. The alert is shown directly as a
     * plain dialog, not as a fragment, so the fragment manager does not track it.
     */
    private void showStartPrompt(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        AicSettings aicSettings = AicSettings.INSTANCE;
        String message = aicSettings.hasPracticeModeDetail()
            ? activity.getString(R.string.zm_webinar_practice_mode_dlg_txt_377018, aicSettings.getPracticeModeDetail())
            : activity.getString(R.string.zm_webinar_practice_mode_dlg_txt_244724);
        new ZmAlertDialog.AlertDialogBuilder(activity)
            .setTitle(R.string.zm_webinar_practice_mode_dlg_title_244724)
            .setMessage(message)
            .setPositiveButton(R.string.zm_btn_start, (dialog, which) -> {
                startPracticeSession(dialog, which);
            })
            .setNegativeButton(R.string.zm_btn_cancel, (dialog, which) -> {
                ignoreClick(dialog, which);
            })
            .create()
            .show();
    }

    /**
     * The method is static and cannot see this fragment's confInfo, so it reads the current
     * conference from the SDK at click time. The dialog and which arguments are unused.
     */
    private static void startPracticeSession(DialogInterface dialog, int which) {
        ConfInstInfo confInfo = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo();
        ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().handleConfCmd(confInfo, 133);
    }

    /**
     * Cancel does nothing here.
     */
    private static void ignoreClick(DialogInterface dialog, int which) {

    }

    @NonNull
    @Override
    public AicDialogFragmentType getDialogType() {
        return AicDialogFragmentType.ZmAicPracticeSessionStartDialogFragment;
    }

    @Nullable
    @Override
    public Dialog createDialog(@Nullable Bundle savedInstanceState) {
        // The neutral "now" button opens the practice prompt. The positive OK button has no action
        // attached.
        return new ZmConfirmDialogBuilder()
            .setTitle(R.string.zm_aic_plus_webinar_start_title_793510)
            .setNeutralButton(new ButtonItem(true, R.string.zm_aic_plus_webinar_start_button_now_793510, () -> {
                showPracticePrompt();
            }))
            .setPositiveButton(new ButtonItem(true, R.string.zm_btn_ok))
            .build()
            .create(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The ViewModel is scoped to the activity, so status posted elsewhere in the activity
        // reaches this dialog; the observer is scoped to this fragment. A null activity leaves no
        // observer, and then the dialog never closes by itself.
        AicPlusReceiveConfViewModel viewModel = ViewModelHelper.getInstance().get(activity, AicPlusReceiveConfViewModel.class);
        viewModel.getPracticeSessionStatusLiveData().observe(this, this::dismissOnResult);
    }
}
