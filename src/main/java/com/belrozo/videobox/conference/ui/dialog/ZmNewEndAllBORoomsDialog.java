/*
 * showIfNeeded shows a new end-all-breakout-rooms dialog under TAG when shouldShow permits. The
 * onEndAllBO hook gets BoRoomController from the service locator and asks it to end all breakout
 * rooms, doing nothing when none is registered.
 */
package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.BoRoomController;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class ZmNewEndAllBORoomsDialog extends ZmBaseEndAllBORoomsDialog {
  private static final String TAG = "ZmNewEndAllBORoomsDialog";

  public static void showIfNeeded(@Nullable FragmentManager manager) {
    // The instance is created before the check and dropped if shouldShow refuses.
    ZMDialogFragment endAllBORoomsDialog = new ZmNewEndAllBORoomsDialog();
    if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
      endAllBORoomsDialog.showNow(manager, TAG);
    }
  }

  @Override
  public void onEndAllBO() {
    BoRoomController boRoomController = (BoRoomController) ServiceLocator3.getInstance()
        .getService(getActivity(), BoRoomController.class.getName());
    if (boRoomController != null) {
      boRoomController.endAllBo();
    }
  }
}
