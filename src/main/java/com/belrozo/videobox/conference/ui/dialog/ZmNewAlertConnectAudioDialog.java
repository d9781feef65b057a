/*
 * Keeps the connect-audio alert in step with conference state by registering three LiveData
 * observers when the dialog is created and dropping them when its view is destroyed. Each observer
 * forwards to a base-class hook: silent-mode changes go to onSilentModeChanged, changes to the
 * user's own audio type go to onAudioTypeChanged, and user command 44 passes its ConfCmdEvent to
 * onRaiseHandChanged. showForUser is the entry point and stores the node id under "arg_user_id" in
 * the arguments. All registrations go through one ConfLiveDataRegistry, so a single
 * removeObservers call clears them together.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.uicommon.activity.ZMActivity;

public class ZmNewAlertConnectAudioDialog extends ZmBaseAlertConnectAudioDialog {
  /**
   * One registry is shared by the three bind methods, which lets onDestroyView release every
   * registration in one call.
   */
  @NonNull
  private ConfLiveDataRegistry observerBinder = new ConfLiveDataRegistry();

  private void bindSilentModeObserver() {
    HashMap<ZmConfLiveDataType, Observer> observerMap = new HashMap<>();
    observerMap.put(ZmConfLiveDataType.CONF_SILENT_MODE_CHANGED,
        new Observer<Boolean>() {
          @Override
          public void onChanged(Boolean enabled) {
            onSilentModeChanged();
          }
        });
    // The observers are tied to the lifecycle owner that DisplayUtils returns for this fragment,
    // not to the activity.
    observerBinder.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observerMap);
  }

  private void bindAudioTypeObserver() {
    HashMap<ZmConfUICmdType, Observer> observerMap = new HashMap<>();
    observerMap.put(ZmConfUICmdType.MY_AUDIO_TYPE_CHANGED,
        new Observer<Long>() {
          @Override
          public void onChanged(@Nullable Long audioType) {
            // A null payload is reported and ignored, so onAudioTypeChanged runs only for a real
            // value; the value itself is not passed on.
            if (audioType == null) {
              ErrorReporter.report("MY_AUDIO_TYPE_CHANGED");
              return;
            }

            onAudioTypeChanged();
          }
        });
    observerBinder.addConfUICmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observerMap);
  }

  private void bindRaiseHandObserver() {
    SparseArray<Observer> observers = new SparseArray<>();
    // User commands are keyed by int id in a SparseArray, unlike the enum-keyed maps above; a null
    // event is reported rather than forwarded.
    observers.put(44,
        new Observer<ConfCmdEvent>() {
          @Override
          public void onChanged(@Nullable ConfCmdEvent data) {
            if (data == null) {
              ErrorReporter.report("CMD_USER_RAISE_HAND");
              return;
            }
            onRaiseHandChanged(data);
          }
        });
    observerBinder.addUserCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observers);
  }

  public static void showForUser(@Nullable ZMActivity activity, long nodeId) {
    // Without an activity there is no fragment manager, so nothing is created or shown.
    if (activity == null) {
      return;
    }

    ZmNewAlertConnectAudioDialog dialog = new ZmNewAlertConnectAudioDialog();
    Bundle arg = new Bundle();
    arg.putLong("arg_user_id", nodeId);
    dialog.setArguments(arg);
    dialog.show(activity.getSupportFragmentManager(), ZmNewAlertConnectAudioDialog.class.getName());
  }

  @Override
  public void onDestroyView() {
    // Registrations are cleared before the base teardown runs.
    observerBinder.removeObservers();
    super.onDestroyView();
  }

  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Binding happens before the base builds the dialog, and each call adds a fresh set that the
    // removal in onDestroyView matches.
    bindRaiseHandObserver();
    bindAudioTypeObserver();
    bindSilentModeObserver();
    return super.onCreateDialog(savedInstanceState);
  }

}
