/*
 * Adds to the base info sheet a static show and dismiss keyed by TAG. It copies the invite link
 * through the activity's ControlUIConfModel, and has three actions that each swap this sheet for
 * another on the activity's fragment manager.
 */
package com.belrozo.videobox.view;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.conference.ui.bottomsheet.ZmBaseInMeetingInfoBottomSheet;

import us.zoom.proguard.ControlUIConfModel;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

/**
 * In-meeting info sheet of the classic meeting screen. It opens the mesh badge, unencrypted connections and
 * verify code sheets in place of itself, and each of those calls show() on this class to come back.
 */
public class InMeetingInfoBottomSheet extends ZmBaseInMeetingInfoBottomSheet {
    public static final String TAG = "InMeetingInfoBottomSheet";

    public static void show(@Nullable FragmentManager fragmentManager) {
        // shouldShow with this TAG decides whether a new sheet is created, and showNow then adds
        // it at once rather than on a later commit.
        if (ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
            new InMeetingInfoBottomSheet().showNow(fragmentManager, TAG);
        }
    }

    public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
        return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
    }

    @Override
    public boolean copyMeetingUrl(boolean fromLongClick) {
        // The model is looked up on each call from ServiceLocator3 for the current activity. When
        // none is found, nothing is copied and false is returned.
        ControlUIConfModel model = (ControlUIConfModel) ServiceLocator3.getInstance().getService(getActivity(),
                ControlUIConfModel.class.getName());
        if (model == null) {
            return false;
        }
        model.copyInviteLinkAndShowTip(fromLongClick);
        return true;
    }

    @Override
    public void onActionClick() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The next sheet is shown before this one is dismissed. This dismiss is the static
            // overload, which finds the sheet by TAG. Nothing happens when no activity is
            // attached.
            InMeetingMeshBadgeBottomSheet.show(activity.getSupportFragmentManager());
            dismiss(activity.getSupportFragmentManager());
        }
    }

    @Override
    public void onExceptionsClick() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            InMeetingUnencryptedConnectionsBottomSheet.show(activity.getSupportFragmentManager());
            dismiss(activity.getSupportFragmentManager());
        }
    }

    @Override
    public void onVerifyClick() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            InMeetingVerifyCodeSheet.show(activity.getSupportFragmentManager());
            dismiss(activity.getSupportFragmentManager());
        }
    }
}
