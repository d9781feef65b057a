/*
 * Shows the full emoji sheet under the tag "ZmBaseFullEmojiSheet"; its refresh dismisses the
 * ZmTabletMoreActionSheet in the host activity.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewFullEmojiSheet extends ZmBaseFullEmojiSheet {

    public static void show(@Nullable FragmentManager fragmentManager) {
        // shouldShow checks the manager and tag before a new sheet is created; showNow adds the
        // sheet synchronously.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, "ZmBaseFullEmojiSheet", null)) {
            ZmNewFullEmojiSheet fullEmojiSheet = new ZmNewFullEmojiSheet();
            fullEmojiSheet.showNow(fragmentManager, "ZmBaseFullEmojiSheet");
        }
    }

    @Override
    public void refreshContent() {
        FragmentActivity activity = getActivity();
        // With no host activity there is no fragment manager, so nothing is dismissed.
        if (activity != null) {
            FragmentManager fm = activity.getSupportFragmentManager();
            ZmTabletMoreActionSheet.dismissSheet(fm);
        }
    }
}
