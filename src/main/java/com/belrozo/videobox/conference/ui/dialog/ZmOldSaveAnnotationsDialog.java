/*
 * Save-annotations dialog for a meeting that decides whether to offer saving, records the user's
 * choice and keeps the shared save state, held in static fields of the base class, consistent.
 * checkAndShowDialog is the entry point: it shows the dialog through showDialog when saving is
 * enabled and not blocked, and otherwise marks a pending dismissal. While the dialog exists it
 * observes three UI commands. One dismisses it with a save decision, one passes a new submission
 * time to the base class, and one closes it when a host's share changes to an unsupported source
 * type. saveAnnotations posts the save command when write permission exists, requests permission
 * when asked to, then resets the visibility flags and notifies the save controller.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashMap;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.proguard.BundleUtils;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.EventBusHolder;
import us.zoom.proguard.FeatureFlags;
import us.zoom.proguard.FlagProvider;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingRoleHelper;
import us.zoom.proguard.NativeCmdInfo;
import us.zoom.proguard.NativeEvent;
import us.zoom.proguard.RenderApiHolder;
import us.zoom.proguard.SaveAnnotationsController;
import us.zoom.proguard.SaveAnnotationsHandler;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.proguard.ShareSourceInfo;
import us.zoom.proguard.UICommand;
import us.zoom.proguard.ZmCmdRequest;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;

@Deprecated
public class ZmOldSaveAnnotationsDialog extends ZmBaseSaveAnnotationsDialog {
    /**
     * Used only as the log tag; the dialog is shown and looked up by its class name instead.
     */
    private static final String TAG = "ZmNewSaveAnnotationsDialog";
    @NonNull
    private final ConfLiveDataRegistry cmdObservers = new ConfLiveDataRegistry();

    /**
     * Resets the static save annotations state, posts a dismiss event and cancels the countdown timer.
     */
    public static void resetAnnotationState() {
        // Notify annotation dialog needs to be dismissed
        isDialogShowing = false;
        // The dismiss request goes out as a native event on the event bus, and the countdown timer
        // is cancelled and dropped so it cannot fire after the reset.
        EventBusHolder.getInstance().post(new NativeEvent(new NativeCmdInfo(0, ZmConfNativeMsgType.DISMISS_SAVE_ANNOTATIONS_DIALOG), false));
        isDismissed = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // After this reset needSaveAnnotations is true again, whereas a completed saveAnnotations
        // leaves it false.
        lastUpdateTime = 0;
        needSaveAnnotations = true;
        isSaveDialogVisible = false;
    }

    private void observeCommands() {
        HashMap<ZmConfUICmdType, Observer> events = new HashMap<>();

        events.put(ZmConfUICmdType.DISMISS_SAVE_ANNOTATIONS_DIALOG, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean saveOrNot) {
                if (saveOrNot == null) {
                    ErrorReporter.reportNull("DISMISS_SAVE_ANNOTATIONS_DIALOG");
                    return;
                }
                // The payload is the save decision; checkPermission is false, so missing write
                // permission skips the save instead of prompting, and the dialog is dismissed
                // either way.
                saveAnnotations(saveOrNot, false);
                //Dismiss current dialog
                dismiss();
            }
        });

        events.put(ZmConfUICmdType.UPDATE_SAVE_ANNOTATIONS_DIALOG, new Observer<Long>() {
            @Override
            public void onChanged(@Nullable Long submissionTime) {
                if (submissionTime == null) {
                    ErrorReporter.reportNull("UPDATE_SAVE_ANNOTATIONS_DIALOG");
                    return;
                }
                // The submission time is handed to the base class unchanged.
                onUserStatusChanged2(submissionTime);
            }
        });

        events.put(ZmConfUICmdType.AS_SHARE_SOURCE_CHANGED, new Observer<ShareSourceInfo>() {
            @Override
            public void onChanged(@Nullable ShareSourceInfo shareSource) {
                int type;
                if (shareSource == null) {
                    // With no share source in the payload, the type falls back to the one reported
                    // by the feature-flag share state.
                    Logger2.warn(TAG, "no valid as share source");
                    type = FeatureFlags.INSTANCE.getDi().getAsShare().getSourceType();
                } else {
                    type = shareSource.getSourceType();
                }

                boolean isWhiteBoardShare = type == 2;

                // Example: for a host, type 2 and type 1 both keep the dialog, while any other
                // type such as 0 dismisses it and resets the save state; for a non-host nothing
                // changes.
                if (!isWhiteBoardShare && MeetingRoleHelper.isMeetingHost()) {
                    if (type != 1) {
                        dismiss();
                        resetSaveState();
                        isSaveDialogVisible = false;
                    }
                }
            }
        });

        // The three command observers are bound to this fragment's lifecycle owner through
        // observeUICommands.
        cmdObservers.observeUICommands(getActivity(), DisplayUtils.getLifecycleOwner(this), events);
    }

    public static boolean checkAndShowDialog() {
        FragmentActivity activity = ZMActivity.getFrontActivity();
        // When isSaving reports true, the method returns true without showing anything.
        if (isSaving()) {
            return true;
        }
        boolean showDialog = ZmMeetingSDKMgr.INSTANCE.getConfig().getShareConfig().getAnnotationConfig()
                .isSaveEnabled(BundleUtils.toBundle(FlagProvider.INSTANCE.getFlags()));
        // All four conditions must hold: the URL controller is not blocking dialogs, a front
        // activity exists, the annotation config allows saving for the current flags, and
        // canShowSaveDialog agrees; otherwise a pending dismissal is recorded and false is
        // returned.
        if (!RenderApiHolder.INSTANCE.getDi().getUrlController().isDialogBlocked() && activity != null && showDialog && canShowSaveDialog()) {
            showDialog(activity.getSupportFragmentManager());
            return true;
        } else {
            ZmBaseSaveAnnotationsDialog.setDismissPending(true);
            return false;
        }
    }

    /**
     * Show save annotations dialog
     */
    public static void showDialog(@Nullable FragmentManager manager) {
        // The save timer is reset and the fragment is added synchronously with showNow, and the
        // static flags change only when a new dialog was actually shown.
        if (shouldShow(manager, ZmOldSaveAnnotationsDialog.class.getName(), null)) {
            ZmOldSaveAnnotationsDialog dialog = new ZmOldSaveAnnotationsDialog();
            ZmBaseSaveAnnotationsDialog.resetSaveTimer();
            dialog.showNow(manager, ZmOldSaveAnnotationsDialog.class.getName());
            isSaveDialogVisible = true;
            isDismissed = false;
        }
    }

    /**
     * Save current annotations.
     */
    @Override
    public void saveAnnotations(boolean isSave, boolean checkPermission) {
        // All of the work needs an activity; without one the call does nothing, not even resetting
        // the flags.
        FragmentActivity activity = this.getActivity();

        if (activity != null) {
            IZmMeetingService service = (IZmMeetingService)ServiceLocator2.getInstance().getService(IZmMeetingService.class);
            // A missing meeting service is reported and the method returns early, so the
            // visibility flags and controller are left untouched.
            if (service == null) {
                ErrorReporter.report(new ClassCastException("ZmNewSaveAnnotationsDialog-> saveAnnotation: " + getActivity()));
                return;
            }

            if (isSave) {
                // check permission before saving
                if (!ZmPermissionUIUtils.hasWritePermission(activity)) {
                    // With isSave true but no write permission, checkPermission true requests
                    // permission and returns before the flags reset; checkPermission false falls
                    // through and closes without saving.
                    if (checkPermission) {
                        // request permission
                        ZmPermissionUIUtils.requestWritePermission(activity, 1026);
                        return;
                    }
                } else {
                    // This dialog only posts the ANNOTATE_SAVE_ANNOTATION command for the current
                    // conference instance; the saving is done by whoever handles that command.
                    EventBusHolder.getInstance().getBus().post(new UICommand(new ZmCmdRequest(AppHelper.getConfInstType(), ZmConfUICmdType.ANNOTATE_SAVE_ANNOTATION), null));
                }
            }
            //Reset variables
            isSaveDialogVisible = false;
            // Both flags are cleared on every path that reaches this point, whether the
            // annotations were saved, declined, or skipped for lack of permission.
            needSaveAnnotations = false;

            SaveAnnotationsController controller = (SaveAnnotationsController) ServiceLocator3.getInstance().getService(activity, SaveAnnotationsHandler.class.getName());
            if (controller != null) {
                // The save controller registered for this activity, if any, is told that the
                // dialog has closed.
                controller.onSaveDialogClosed();
            }
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Command observers are registered each time the dialog is created, before the base dialog
        // is built.
        observeCommands();
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        Logger2.debug(TAG, "onDestroyView, sNeedCloseDialog");
        super.onDestroyView();
        cmdObservers.clear();
    }
}
