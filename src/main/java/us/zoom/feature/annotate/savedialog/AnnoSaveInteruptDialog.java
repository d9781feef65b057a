/*
 * A non-cancelable alert asking whether to save annotations, with a countdown of seconds in its
 * title. show stores type 1 for whiteboard or 0 for share screen in DialogParams, shows the
 * fragment synchronously, then starts the countdown on AnnoSaveInterruptViewModel. The tick
 * callback rewrites the title and the finish callback calls saveAnnotations(false); both find the
 * dialog by TAG in the front ZMActivity rather than holding this instance. The negative button
 * closes the annotation through the biz API. The positive one saves, requesting storage permission
 * when it is missing. dismissIfShown cancels the countdown before dismissing.
 */
package us.zoom.feature.annotate.savedialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.a;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.feature.annotate.core.uicallback.IAnnoBizApi;
import us.zoom.proguard.AnnoManager;
import us.zoom.proguard.AnnoSaveInterruptViewModel;
import us.zoom.proguard.AnnoViewModel;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;
import us.zoom.videomeetings.R;

public class AnnoSaveInteruptDialog extends ZMDialogFragment {

    private static final String TAG = "AnnoSaveInteruptDialog";

    /**
     * These values are stored as DialogParams.type and decide only which title string is used.
     */
    private static final int SHARE_SCREEN_TYPE = 0;
    private static final int WHITEBOARD_TYPE = 1;

    public static void show(@NonNull FragmentActivity activity, boolean isShareWb) {
        Logger2.log(TAG, "show isShareWb=%s", isShareWb);

        ZMDialogFragment.DialogParams dialogParams =
                new ZMDialogFragment.DialogParams(isShareWb ? WHITEBOARD_TYPE : SHARE_SCREEN_TYPE);

        FragmentManager fm = activity.getSupportFragmentManager();
        // It returns early only when both hold: shouldShow declines and the view model says to
        // skip. If either is false, a new dialog is shown and a new countdown started.
        if (!ZMDialogFragment.shouldShow(fm, TAG, dialogParams) && shouldSkipDialog(activity)) {
            return;
        }

        AnnoSaveInteruptDialog dialog = new AnnoSaveInteruptDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("dialog_fragment_parameters", dialogParams);
        dialog.setArguments(bundle);
        // showNow commits at once, so the fragment can already be found by TAG when startCountdown
        // begins.
        dialog.showNow(fm, TAG);

        dialog.startCountdown(activity);
    }

    @NonNull
    private String buildTitle(@NonNull Context context, long remainingSeconds) {
        // The whiteboard and share-screen titles differ; the remaining seconds fill the string's
        // format argument.
        int stringRes = isShareWhiteboard() ? R.string.zm_bo_msg_stop_whiteboard_share_by_main_session_title_222609
                : R.string.zm_bo_msg_stop_share_by_main_session_title_222609;
        return context.getString(stringRes, remainingSeconds);
    }

    private void cancelCountdown(@NonNull FragmentActivity activity) {
        // Uses the same a.e call with the activity as startCountdown and cancels the resulting
        // view model.
        AnnoSaveInterruptViewModel viewModel = (AnnoSaveInterruptViewModel) a.e(activity, AnnoSaveInterruptViewModel.class);
        viewModel.cancel();
    }

    private boolean isShareWhiteboard() {
        Bundle bundle = getArguments();
        // Missing arguments or parameters count as share screen.
        if (bundle == null) {
            return false;
        }

        ZMDialogFragment.DialogParams dialogParams =
                bundle.getParcelable("dialog_fragment_parameters");
        return dialogParams != null && dialogParams.type == WHITEBOARD_TYPE;
    }

    private void discardAnnotations() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        IAnnoBizApi bizApi = AnnoManager.getInstance().getBizApi();
        if (bizApi != null) {
            // The "do not save" path closes the annotation through the biz API; nothing happens
            // when the fragment is detached or there is no biz API.
            bizApi.closeAnnotation(activity);
        }
    }

    private void saveAnnotations(boolean save) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Without write storage permission, only an explicit save (true) requests it, passing the
        // result of bizApi.saveAnnotations for SAVE_INTERUPT_ANNOTATE. The countdown's save(false)
        // then does nothing.
        boolean checkResult = ZmPermissionUIUtils.hasStoragePermission(activity, ZmPermissionUIUtils.StorageType.WRITE);
        if (!checkResult) {
            if (save) {
                IAnnoBizApi bizApi = AnnoManager.getInstance().getBizApi();
                if (bizApi != null) {
                    ZmPermissionUIUtils.requestStoragePermission(activity, bizApi.saveAnnotations(
                            IAnnoBizApi.AnnoSaveRequestType.SAVE_INTERUPT_ANNOTATE));
                }
            }
        } else {
            AnnoViewModel annoViewModel = AnnoManager.getInstance().getViewModel();
            if (annoViewModel != null) {
                // With permission already granted, both the OK button and countdown expiry end
                // here, setting the view model's getSaveAnnotation value to null.
                annoViewModel.getSaveAnnotation().setValue(null);
            }
        }
    }

    public static boolean dismissIfShown(@NonNull FragmentActivity activity) {
        Logger2.log(TAG, "dismiss");
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(TAG);
        // The countdown is cancelled only when the TAG fragment is this class; dismissal is tried
        // either way and its result returned.
        if (fragment instanceof AnnoSaveInteruptDialog) {
            ((AnnoSaveInteruptDialog) fragment).cancelCountdown(activity);
        }
        return ZMDialogFragment.dismiss(fm, TAG);
    }

    public static boolean shouldSkipDialog(@NonNull FragmentActivity activity) {
        AnnoSaveInterruptViewModel viewModel =
                (AnnoSaveInterruptViewModel) a.e(activity, AnnoSaveInterruptViewModel.class);
        return viewModel.shouldSkip();
    }

    private void startCountdown(@NonNull FragmentActivity activity) {
        AnnoSaveInterruptViewModel viewModel =
                (AnnoSaveInterruptViewModel) a.e(activity, AnnoSaveInterruptViewModel.class);
        // The Runnable is the finish callback (it logs onFinish); the Consumer receives
        // millisUntilFinished.
        viewModel.startCountdown(new Runnable() {
            @Override
            public void run() {
                Logger2.log(TAG, "onFinish, viewModel=%s", viewModel);

                // The front activity is read at callback time, so the callback acts on whichever
                // instance is attached under TAG then. With no front activity or no matching
                // fragment, nothing happens.
                ZMActivity frontActivity = ZMActivity.getFrontActivity();
                if (frontActivity == null) {
                    return;
                }

                FragmentManager fm = frontActivity.getSupportFragmentManager();
                Fragment f = fm.findFragmentByTag(TAG);
                // Expiry passes save=false, so when permission is missing it ends without a
                // permission request.
                if (f instanceof AnnoSaveInteruptDialog) {
                    ((AnnoSaveInteruptDialog) f).saveAnnotations(false);
                }
            }
        }, new Consumer<Long>() {
            @Override
            public void accept(Long millisUntilFinished) {
                // Integer division truncates, so 4999 ms shows as 4 seconds.
                long remainingSeconds = millisUntilFinished / 1000;

                ZMActivity frontActivity = ZMActivity.getFrontActivity();
                if (frontActivity == null) {
                    return;
                }

                FragmentManager fm = frontActivity.getSupportFragmentManager();
                Fragment f = fm.findFragmentByTag(TAG);
                if (f instanceof AnnoSaveInteruptDialog) {
                    Dialog dialog = ((AnnoSaveInteruptDialog) f).getDialog();
                    // The title is updated only for a ZmAlertDialog, which is what onCreateDialog
                    // builds.
                    if (dialog instanceof ZmAlertDialog) {
                        ((ZmAlertDialog) dialog).setTitle(buildTitle(frontActivity, remainingSeconds));
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // With no activity, createEmptyDialog is returned, since a non-null Dialog is
            // required.
            return createEmptyDialog();
        }

        AnnoSaveInterruptViewModel viewModel =
                (AnnoSaveInterruptViewModel) a.e(activity, AnnoSaveInterruptViewModel.class);
        Logger2.log(TAG, "onCreateDialog, viewModel=%s", viewModel);

        // The first title is built from the view model's remaining millis, so it matches the
        // running countdown before the next tick. Touch-outside and setCancelable are both off.
        Dialog dialog = new ZmAlertDialog.AlertDialogBuilder(activity)
                .setCancelable(false)
                .setTitle(buildTitle(activity, viewModel.getRemainingMillis() / 1000))
                .setMessage(R.string.zm_bo_msg_stop_share_by_main_session_desc_222609)
                .setNegativeButton(R.string.zm_btn_do_not_save_222609,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                discardAnnotations();
                            }
                        })
                .setPositiveButton(R.string.zm_btn_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                saveAnnotations(true);
                            }
                        })
                .setCanceledOnTouchOutside(false)
                .create();

        // Returning true consumes every KEYCODE_BACK event, both down and up, while other keys
        // pass through.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Disable back pressed.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        return dialog;
    }
}
