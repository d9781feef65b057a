/*
 * Shows a cancelable alert saying a join attempt failed, with a message supplied by the caller.
 * show does not build the fragment at once: it queues a task with the activity's event task
 * manager. When the task runs, it creates the fragment, passes the message in its arguments
 * bundle, and shows it on whichever ZMActivity the task runs against. onCreateDialog then reads
 * that bundle back to build the alert.
 */
package us.zoom.uicommon.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import us.zoom.proguard.EventTarget;
import us.zoom.proguard.EventTask;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class CannotJoinDialog extends ZMDialogFragment {

  public CannotJoinDialog() {
    setCancelable(true);
  }

  public static void show(final ZMActivity zMActivity, final String str) {
    zMActivity.getNonNullEventTaskManagerOrThrowException().push(new EventTask() {
      @Override
      public void run(@NonNull EventTarget eventTarget) {
        // Targets that are not a ZMActivity are skipped, and no dialog appears for them.
        if (eventTarget instanceof ZMActivity) {
          CannotJoinDialog cannotJoinDialog = new CannotJoinDialog();
          Bundle bundle = new Bundle();
          bundle.putString("message", str);
          cannotJoinDialog.setArguments(bundle);
          cannotJoinDialog.show(((ZMActivity) eventTarget).getSupportFragmentManager(), CannotJoinDialog.class.getName());
        }
      }
    });
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle bundle) {
    Bundle arguments = getArguments();
    // When the fragment has no arguments, an empty dialog is returned instead of the alert.
    if (arguments == null) {
      return createEmptyDialog();
    }
    String message = arguments.getString("message");
    return new ZmAlertDialog.AlertDialogBuilder(requireActivity())
        .setTitle(AppResources.string.zm_alert_join_failed)
        .setMessage(message)
        .setNegativeButton(AppResources.string.zm_btn_ok, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
          }
        })
        .create();
  }

  @Override
  public void onStart() {
    super.onStart();
  }
}
