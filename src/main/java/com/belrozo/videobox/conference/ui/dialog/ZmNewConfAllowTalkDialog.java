/*
 * Shows, dismisses and acts for the allow-talk dialog. showIfAllowed shows a new instance unless
 * MeetingConfigHelper reports allow-talk disabled or shouldShow refuses, and dismissIfShowing
 * finds the instance by TAG and dismisses it. onUnmute looks up the allow-talk service and calls
 * unmute on it.
 */
package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.ConfAllowTalkController;
import us.zoom.proguard.ConfAllowTalkService;
import us.zoom.proguard.MeetingConfigHelper;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.uicommon.fragment.ZMDialogFragment;

public class ZmNewConfAllowTalkDialog extends ZmBaseConfAllowTalkDialog {
  private static final String TAG = "ZmNewConfAllowTalkDialog";

  public static void dismissIfShowing(@NonNull FragmentManager manager) {
    ZmNewConfAllowTalkDialog fragment =
        (ZmNewConfAllowTalkDialog) manager.findFragmentByTag(TAG);
    if (fragment != null) {
      fragment.dismiss();
    }
  }

  public static void showIfAllowed(@Nullable FragmentManager manager) {
    // The config check comes first, so when allow-talk is disabled shouldShow is never called.
    if (MeetingConfigHelper.getInstance().isAllowTalkDisabled()) {
      return;
    }
    if (!ZMDialogFragment.shouldShow(manager, TAG, null)) {
      return;
    }

    new ZmNewConfAllowTalkDialog().showNow(manager, TAG);
  }

  @Override
  public void onUnmute() {
    // The lookup uses the service interface name but casts to the controller type; when the lookup
    // returns null, unmute is skipped.
    ConfAllowTalkController controller = (ConfAllowTalkController) ServiceLocator3.getInstance()
        .getService(getActivity(), ConfAllowTalkService.class.getName());
    if (controller != null) {
      controller.unmute();
    }
  }
}
