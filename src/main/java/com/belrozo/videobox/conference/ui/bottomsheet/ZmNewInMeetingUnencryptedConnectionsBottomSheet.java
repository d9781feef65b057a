/*
 * Shows the unencrypted-connections sheet as a single fragment under TAG. Back navigation reopens
 * the info sheet and then dismisses this one. While resumed, an unencrypted-state observer calls
 * the inherited refreshContent. The observer is added through a per-instance registry in onResume
 * and removed in onPause.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewInMeetingUnencryptedConnectionsBottomSheet extends
    ZmBaseInMeetingUnencryptedConnectionsBottomSheet {
  public static final String TAG = "ZmNewInMeetingUnencryptedConnectionsBottomSheet";

  /**
   * Keeps the observer added in onResume so onPause can detach it.
   */
  @NonNull
  private ConfLiveDataRegistry liveDataBinder = new ConfLiveDataRegistry();

  public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
    return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
  }

  public static void show(@Nullable FragmentManager fragmentManager) {
    // Returns without creating a fragment when shouldShow rejects the manager or tag.
    if (!shouldShow(fragmentManager, TAG, null)) {
      return;
    }

    ZmNewInMeetingUnencryptedConnectionsBottomSheet fragment = new ZmNewInMeetingUnencryptedConnectionsBottomSheet();
    fragment.showNow(fragmentManager, TAG);
  }

  @Override
  public void onBackClicked() {
    if (getActivity() != null) {
      ZmNewInMeetingInfoBottomSheet.show(getActivity().getSupportFragmentManager());
      dismiss(getActivity().getSupportFragmentManager());
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Observers are removed only after the base onPause has run.
    liveDataBinder.removeObservers();
  }

  @Override
  public void onResume() {
    super.onResume();

    HashMap<ZmConfLiveDataType, Observer> confObserverSparseArray = new HashMap<>();
    // The Boolean value is not read; every unencrypted-state change rebuilds the whole content.
    confObserverSparseArray.put(ZmConfLiveDataType.ON_UNENCRYPTED_CHANGE, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean cmd) {
        refreshContent();
      }
    });
    liveDataBinder.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), confObserverSparseArray);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }
}
