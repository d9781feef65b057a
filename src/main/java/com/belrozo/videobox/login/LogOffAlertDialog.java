/*
 * Shows a non-cancelable log-off alert with the caller's message and reports the user's choice
 * through a Callback2. showAlert stores the callback and message on a new instance and shows it at
 * once; onCreateDialog later reads the message back from the arguments. The "later" button calls
 * clickLater and the sign-in button calls clickSignIn.
 */
package com.belrozo.videobox.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class LogOffAlertDialog extends ZMDialogFragment {

  private static final String ARG_MESSAGE = "message";

  /**
   * Set only in showAlert and kept as a plain field rather than in the arguments, so an instance
   * made any other way has a null callback and both buttons skip the call.
   */
  private Callback2 callback;

  public static void showAlert(@NonNull ZMActivity zmActivity, @NonNull String message, Callback2 callback) {
    final FragmentManager fragmentManager = zmActivity.getSupportFragmentManager();
    // The class name is the check key here and also the tag passed to showNow, so both refer to
    // the same fragment entry.
    if (shouldShow(fragmentManager, LogOffAlertDialog.class.getName(), null)) {
      Bundle bundle = new Bundle();
      LogOffAlertDialog dialog = new LogOffAlertDialog();
      dialog.callback = callback;
      bundle.putString(ARG_MESSAGE, message);
      dialog.setArguments(bundle);
      // showNow commits the transaction synchronously, so the dialog is attached before showAlert
      // returns.
      dialog.showNow(fragmentManager, LogOffAlertDialog.class.getName());
    }
  }

  public interface Callback2 {
    void clickLater();
    void clickSignIn();
  }



  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

    Bundle args = getArguments();
    FragmentActivity activity = getActivity();
    // Without arguments or a host activity there is no message to show, so a placeholder dialog
    // from the base class is returned instead.
    if (args == null || activity == null) {
      return createEmptyDialog();
    }

    String message = args.getString(ARG_MESSAGE);

    Dialog dialog;
    dialog = new ZmAlertDialog.AlertDialogBuilder(activity)
      .setTitle(R.string.zm_alert_dialog_log_off_title_273365)
      .setMessage(message)
      .setNegativeButton(R.string.zm_btn_later, new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          Callback2 callback = LogOffAlertDialog.this.callback;
          if (callback != null) {
            callback.clickLater();
          }
        }
      })
      .setPositiveButton(R.string.zm_title_login,
        new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {

            Callback2 callback = LogOffAlertDialog.this.callback;
            if (callback != null) {
              callback.clickSignIn();
            }
          }
        })
      .create();

    // Both calls are needed: one blocks outside touches and the other blocks the back key, so only
    // a button can answer the alert.
    dialog.setCanceledOnTouchOutside(false);
    this.setCancelable(false);
    return dialog;
  }
}
