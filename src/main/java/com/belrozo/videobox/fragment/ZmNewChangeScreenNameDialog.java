/*
 * Shows a change-screen-name dialog for either a meeting user ID or a JID, and closes it when the
 * conference signals a change in the participant-rename permission. The static helpers build the
 * argument bundle and show the dialog under a fixed tag. onCreateDialog registers the conference
 * command observer before the base class builds the dialog, and onDestroyView removes it, so
 * registration and removal pair up over each view lifetime.
 */
package com.belrozo.videobox.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.qa.BundleBuilder;

import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;

/**
 * 透传dialog，监听会议事件
 */
public class ZmNewChangeScreenNameDialog extends ZmBaseChangeScreenNameDialog {
  private static final String TAG = "ZmNewChangeScreenNameDialog";

  /**
   * One registry per dialog instance holds the observers registered in observeRenameStatus, so
   * onDestroyView can remove exactly those.
   */
  @NonNull
  private ConfLiveDataRegistry renameStatusHelper = new ConfLiveDataRegistry();

  public static void showForUser(@Nullable FragmentManager fm, long mUserId, @Nullable String mUserName, boolean mIsUserInWaitingRoom) {
    // With a null manager the call returns silently and no dialog is shown.
    if (fm == null) {
      return;
    }
    ZmNewChangeScreenNameDialog newDialog = new ZmNewChangeScreenNameDialog();
    final Bundle args = new Bundle();
    args.putLong("userId", mUserId);
    // The user-ID variant stores type 1 alongside the user ID, name and waiting-room flag.
    args.putInt("type", 1);
    args.putString("userName", mUserName);
    args.putBoolean("isUserInWaitingRoom", mIsUserInWaitingRoom);
    newDialog.setArguments(args);
    newDialog.show(fm, "ZmNewChangeScreenNameDialog");
  }

  public static void showForJid(@Nullable FragmentManager fm, String mJid, @Nullable String mUserName) {
    if (fm == null) {
      return;
    }
    ZmNewChangeScreenNameDialog newDialog = new ZmNewChangeScreenNameDialog();
    // The JID variant builds its bundle through BundleBuilder and then adds only the user name,
    // with no waiting-room flag.
    final Bundle args = BundleBuilder.createBundle(2, "userJid", mJid, "type");
    args.putString("userName", mUserName);
    newDialog.setArguments(args);
    newDialog.show(fm, "ZmNewChangeScreenNameDialog");
  }

  private void observeRenameStatus() {
    SparseArray<Observer> map = new SparseArray<>();
    // CMD_CONF_ALLOW_PARTICIPANT_RENAME_STATUS_CHANGED
    map.put(173, new Observer<Boolean>() {
      @Override
      public void onChanged(@Nullable Boolean status) {
        // A null status is reported and the dialog stays open; any non-null value, true or false,
        // dismisses it.
        if (status == null) {
          ErrorReporter.report("CMD_CONF_ALLOW_PARTICIPANT_RENAME_STATUS_CHANGED");
          return;
        }
        dismiss();
      }
    });
    // The observers are bound to the lifecycle owner that DisplayUtils returns for this fragment.
    renameStatusHelper.addConfCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), map);
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    observeRenameStatus();
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    renameStatusHelper.removeObservers();
  }
}
