/*
 * Shows an in-meeting bottom sheet built on ZmBaseInMeetingVerifyCodeSheet, added only when
 * shouldShow allows it. Going back opens the info sheet first, then removes this sheet by its tag.
 */
package com.belrozo.videobox.view;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.ui.bottomsheet.ZmBaseInMeetingVerifyCodeSheet;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class InMeetingVerifyCodeSheet extends ZmBaseInMeetingVerifyCodeSheet {
    public static final String TAG = "InMeetingVerifyCodeSheet";

    public static void show(@Nullable FragmentManager fragmentManager) {
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            new InMeetingVerifyCodeSheet().showNow(fragmentManager, TAG);
        }
    }

    @Override
    public void backToInfoSheet() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Nothing happens if the fragment has no activity, since both steps need its fragment
            // manager.
            InMeetingInfoBottomSheet.show(activity.getSupportFragmentManager());
            ZMBaseBottomSheetFragment.dismiss(activity.getSupportFragmentManager(), TAG);
        }
    }
}
