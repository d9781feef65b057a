/*
 * Stops another feature from starting while the ZClips process runs, unless the user agrees to
 * stop ZClips. showIfZClipsRunning asks the application whether ZClips is running; if so, it shows
 * the dialog and returns true. showDialog and dismissDialog both find the dialog by the same TAG.
 * The positive button stops ZClips and then calls the listener's positive callback. The negative
 * button leaves ZClips running and calls the negative callback.
 */
package com.belrozo.videobox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;

import us.zoom.proguard.ConfirmDialogListener2;
import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class MeetingInZClipsConfirmDialog extends ZMDialogFragment {

  /**
   * One tag is shared by showDialog, the shouldShow check and dismissDialog's lookup, so they all
   * refer to the same fragment.
   */
  private static final String TAG = "MeetingInZClipsConfirmDialog";

  private ConfirmDialogListener2 listener;

  public MeetingInZClipsConfirmDialog() {
    setCancelable(false);
  }

  /**
   * Shows the dialog if ZClips is running.
   *
   * @return true if the dialog is shown.
   */
  public static boolean showIfZClipsRunning(@Nullable FragmentManager fm,
      @Nullable ConfirmDialogListener2 listener) {
    final VideoBoxApplication instance = VideoBoxApplication.getNonNullSelfInstance();
    // When this returns false, no dialog is shown and the listener is not called. The caller has
    // to continue on its own.
    if (instance.isZClipsProcessRunning()) {
      showDialog(fm, listener);
      return true;
    }

    return false;
  }

  public static void dismissDialog(@Nullable FragmentManager fm) {
    if (fm != null) {
      // The cast assumes that any fragment under TAG is this class. A null fm or a missing
      // fragment makes this a no-op.
      MeetingInZClipsConfirmDialog dialog = (MeetingInZClipsConfirmDialog) fm
          .findFragmentByTag(TAG);
      if (dialog != null) {
        dialog.dismiss();
      }
    }
  }

  public static void showDialog(@Nullable FragmentManager fm,
      @Nullable ConfirmDialogListener2 listener) {
    if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
      MeetingInZClipsConfirmDialog dialog = new MeetingInZClipsConfirmDialog();
      dialog.setOnButtonClickListener(listener);
      // showNow commits synchronously, so the fragment can be found by TAG as soon as this
      // returns.
      dialog.showNow(fm, TAG);
    }
  }

  public static ConfirmDialogListener2 getListener(MeetingInZClipsConfirmDialog dialog) {
    return dialog.listener;
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle bundle) {
    FragmentActivity activity = requireActivity();

    int titleRes = AppResources.string.zm_clips_block_start_other_feature_title_453189;
    int messageRes = AppResources.string.zm_clips_block_start_other_feature_message_453189;

    final int positiveRes = AppResources.string.zm_clips_receiving_meeting_call_in_clips_stop_recording_button_453189;
    final int negativeRes = AppResources.string.zm_clips_receiving_meeting_call_in_clips_continue_recording_button_453189;

    ZmAlertDialog.AlertDialogBuilder builder = new ZmAlertDialog.AlertDialogBuilder(activity);
    // Both buttons are stacked vertically. Their labels are fixed and do not depend on the state
    // of the meeting.
    builder.setVerticalButtons(true)
           .setCancelable(false)
           .setTitle(titleRes)
           .setMessage(messageRes)
           .setPositiveButton(positiveRes, new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
               final VideoBoxApplication instance = VideoBoxApplication
                   .getNonNullSelfInstance();
               // ZClips is stopped before the listener runs, so the listener's work starts after
               // this call returns.
               instance.stopZClipsWithCleanUp(false);

               ConfirmDialogListener2 listener = getListener(MeetingInZClipsConfirmDialog.this);
               if (listener != null) {
                 listener.onPositiveClick();
               }
             }
           })
           .setNegativeButton(negativeRes, new DialogInterface.OnClickListener() {
             @Override
             public void onClick(DialogInterface dialog, int which) {
               ConfirmDialogListener2 listener = getListener(MeetingInZClipsConfirmDialog.this);
               if (listener != null) {
                 listener.onNegativeClick();
               }
             }
           });
    return builder.create();
  }

  @Override
  public void setOnButtonClickListener(ConfirmDialogListener2 listener) {
    this.listener = listener;
  }

}
