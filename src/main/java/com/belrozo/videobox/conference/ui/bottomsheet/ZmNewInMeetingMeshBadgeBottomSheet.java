/*
 * Shows the mesh badge sheet as a single fragment under TAG3 and returns to the info sheet when
 * its content updates. While resumed, it listens for mesh badge changes through its own registry
 * and calls the inherited refreshMeshStatus. The observers are added in onResume and removed in
 * onPause, so each resume registers a fresh set.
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

public class ZmNewInMeetingMeshBadgeBottomSheet extends ZmBaseInMeetingMeshBadgeBottomSheet {

  public static final String TAG3 = "ZmNewInMeetingMeshBadgeBottomSheet";

  /**
   * Holds the mesh badge observer between onResume and onPause.
   */
  @NonNull
  private ConfLiveDataRegistry liveDataBinder = new ConfLiveDataRegistry();

  public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
    return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG3);
  }

  public static void show(@Nullable FragmentManager fragmentManager) {
    // Nothing is created when shouldShow rejects the manager or tag.
    if (!shouldShow(fragmentManager, TAG3, null)) {
      return;
    }

    ZmNewInMeetingMeshBadgeBottomSheet fragment = new ZmNewInMeetingMeshBadgeBottomSheet();
    fragment.showNow(fragmentManager, TAG3);
  }

  @Override
  public void updateContent() {
    if (getActivity() != null) {
      ZmNewInMeetingInfoBottomSheet.show(getActivity().getSupportFragmentManager());
      dismiss(getActivity().getSupportFragmentManager());
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Here the observers are removed after the base pause, the reverse of the info sheet's order.
    liveDataBinder.removeObservers();
  }

  @Override
  public void onResume() {
    super.onResume();

    HashMap<ZmConfLiveDataType, Observer> confObserverSparseArray = new HashMap<>();
    // The Boolean payload is ignored; any mesh badge change triggers a full refreshMeshStatus.
    confObserverSparseArray.put(ZmConfLiveDataType.ON_MESH_BADGE_CHANGE, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean cmd) {
        refreshMeshStatus();
      }
    });
    liveDataBinder.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), confObserverSparseArray);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }
}
