/*
 * Shows the verify-code sheet under TAG. It returns to the info sheet by showing that sheet first
 * and then dismissing itself by tag. It registers no observers.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewInMeetingVerifyCodeSheet extends ZmBaseInMeetingVerifyCodeSheet {

  public static final String TAG = "ZmNewInMeetingVerifyCodeSheet";

  public static void show(@Nullable FragmentManager fragmentManager) {
    if (!shouldShow(fragmentManager, TAG, null)) {
      return;
    }

    ZmNewInMeetingVerifyCodeSheet fragment = new ZmNewInMeetingVerifyCodeSheet();
    fragment.showNow(fragmentManager, TAG);
  }

  @Override
  public void backToInfoSheet() {
    // Does nothing without an activity; otherwise the order is show the info sheet, then dismiss
    // this one.
    if (getActivity() != null) {
      ZmNewInMeetingInfoBottomSheet.show(getActivity().getSupportFragmentManager());
      ZMBaseBottomSheetFragment.dismiss(getActivity().getSupportFragmentManager(), TAG);
    }
  }
}
