/*
 * Asks for confirmation before ending all breakout rooms. showIfNeeded shows the dialog when
 * shouldShow allows. onCreateDialog builds a non-cancelable alert whose message includes the
 * remaining breakout seconds when they are positive, and whose positive button calls endAllBo on
 * the BoRoomController service. From attach to detach it observes user commands 1 and 54 through
 * the activity's lifecycle. On either command it dismisses itself when the more-action helper says
 * the end-all panel can no longer be shown.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.meeting.moreactionhelper.ZmMoreActionMultiInstHelper;

import us.zoom.proguard.BoRoomController;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.MeetingRoleHelper;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class ZmNewBOEndAllBORoomsDialog extends ZMDialogFragment {
  private static final String TAG = "ZmNewBOEndAllBORoomsDialog";

  @NonNull
  protected ConfLiveDataRegistry observerBinder = new ConfLiveDataRegistry();

  public static void showIfNeeded(@Nullable FragmentManager manager) {
    // The instance is built before the check and discarded when shouldShow refuses.
    ZmNewBOEndAllBORoomsDialog endAllBORoomsDialog = new ZmNewBOEndAllBORoomsDialog();
    if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
      endAllBORoomsDialog.showNow(manager, TAG);
    }
  }

  private void onConfirmClicked(DialogInterface dialog, int which) {
    endAllBoRooms();
  }

  /**
   * Visibility is re-checked on each command, and dismiss runs only when the helper reports that
   * the panel cannot be shown.
   */
  private void dismissIfPanelHidden() {
    if (!ZmMoreActionMultiInstHelper.getInstance().isCanShowEndAllBOPanel()) {
      dismiss();
    }
  }

  private void endAllBoRooms() {
    // When no controller is registered, the confirm click ends nothing.
    BoRoomController boRoomController = (BoRoomController) ServiceLocator3.getInstance()
        .getService(getActivity(), BoRoomController.class.getName());
    if (boRoomController != null) {
      boRoomController.endAllBo();
    }
  }

  private void bindObservers() {
    SparseArray<Observer> observers = new SparseArray<>();

    FragmentActivity activity = getActivity();
    // Observers are bound only for a ZMActivity; otherwise the dialog shows without the automatic
    // dismiss.
    if (!(activity instanceof ZMActivity)) {
      return;
    }
    observers.put(1,
        new Observer<ConfCmdEvent>() {
          @Override
          public void onChanged(@NonNull ConfCmdEvent data) {
            // Both commands take the same path, and the event contents are ignored.
            onPanelStateChanged(ZmNewBOEndAllBORoomsDialog.this);
          }
        });
    observers.put(54,
        new Observer<ConfCmdEvent>() {
          @Override
          public void onChanged(@NonNull ConfCmdEvent data) {
            onPanelStateChanged(ZmNewBOEndAllBORoomsDialog.this);
          }
        });

    // The activity is the lifecycle owner here, not the fragment, so the registrations last until
    // onDetach removes them.
    observerBinder.addUserCmdObservers(activity, activity, observers);
  }

  /**
   * Static bridges let the button lambda and the observers reach the private methods.
   */
  public static void onConfirmClick(ZmNewBOEndAllBORoomsDialog dialog, DialogInterface dialogInterface, int i) {
    dialog.onConfirmClicked(dialogInterface, i);
  }

  public static void onPanelStateChanged(ZmNewBOEndAllBORoomsDialog dialog) {
    dialog.dismissIfPanelHidden();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);

    // Binding in onAttach happens before any dialog or view exists and pairs with the removal in
    // onDetach.
    bindObservers();
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      // onCreateDialog must return a non-null Dialog, so an empty one stands in when there is no
      // activity.
      return createEmptyDialog();
    }
    String message;

    int remainingSeconds = MeetingRoleHelper.getBoRemainingSeconds();
    // Zero or a negative count picks the plain message; 90 picks the timed message formatted with
    // 90.
    if (remainingSeconds <= 0) {
      message = getResources().getString(R.string.zm_bo_btn_end_all_bo_dialog_msg_331718);
    } else {
      message = getResources().getString(R.string.zm_bo_btn_end_all_bo_dialog_msg_with_time_331718,
          remainingSeconds);
    }

    return new ZmAlertDialog.AlertDialogBuilder(activity)
        .setTitle(getResources().getString(R.string.zm_bo_close_dialog_title_331718))
        .setMessage(message)
        .setCancelable(false)
        .setCanceledOnTouchOutside(false)
        .setNegativeButton(R.string.zm_btn_cancel, null)
        .setPositiveButton(R.string.zm_bo_btn_end_all_bo_331718,
            (dialog, i) -> onConfirmClick(this, dialog, i))
        .create();
  }

  @Override
  public void onDetach() {
    observerBinder.removeObservers();
    super.onDetach();
  }
}
