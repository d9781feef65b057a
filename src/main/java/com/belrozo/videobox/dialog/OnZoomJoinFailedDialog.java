/*
 * Shows an alert that reports a failed join, using a title, message, button label and button URL
 * supplied by the caller. showJoinFailed stores the four strings in the fragment arguments, and
 * onCreateDialog reads them back to build the alert. The action button opens the URL through the
 * host activity and then closes the dialog; the cancel button has an empty listener.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.AppSettingsOpener;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public class OnZoomJoinFailedDialog extends ZMDialogFragment {
   private static final String TAG = "OnZoomJoinFailedDialog";
   private static final String ARG_TITLE = "title";
   private static final String ARG_MSG = "msg";
   private static final String ARG_BUTTON_TEXT = "btext";
   private static final String ARG_BUTTON_URL = "burl";

   public static void showJoinFailed(
           FragmentManager manager,
           @NonNull String title,
           @NonNull String msg, @NonNull String btnTxt, @NonNull String btnUrl) {
      // shouldShow is given the same tag that showNow uses below; when it returns false, no dialog
      // is created and no arguments are built.
      if (shouldShow(manager, TAG, null)) {
         Bundle args = new Bundle();
         OnZoomJoinFailedDialog dialog = new OnZoomJoinFailedDialog();
         args.putString(ARG_MSG, msg);
         args.putString(ARG_TITLE, title);
         args.putString(ARG_BUTTON_TEXT, btnTxt);
         args.putString(ARG_BUTTON_URL, btnUrl);
         dialog.setArguments(args);
         // showNow commits the transaction synchronously, so the fragment is added before this
         // method returns.
         dialog.showNow(manager, TAG);
      }
   }

   @NonNull
   @Override
   public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
      Bundle args = getArguments();
      // Without arguments or an attached activity there is nothing to build, so the base class's
      // empty dialog is returned.
      if (args == null || getActivity() == null) {
         return createEmptyDialog();
      }
      // Each missing key defaults to "", so every builder setter and openUrl receives non-null
      // text.
      String title = args.getString(ARG_TITLE, "");
      String msg = args.getString(ARG_MSG, "");
      String btnTxt = args.getString(ARG_BUTTON_TEXT, "");
      // Declared final so the anonymous click listener below can capture it.
      final String btnUrl = args.getString(ARG_BUTTON_URL, "");

      return new  ZmAlertDialog.AlertDialogBuilder(getActivity())
              .setMessage(msg)
              .setTitle(title).setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
         }
      }).setPositiveButton(btnTxt, new DialogInterface.OnClickListener() {
         @Override
         public void onClick(DialogInterface dialog, int which) {
            // The URL is opened through the activity first, and the dialog is dismissed
            // afterwards.
            AppSettingsOpener.openUrl(getActivity(), btnUrl);
            dismiss();
         }
      }).create();
   }
}
