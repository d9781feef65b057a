/*
 * Shows a bottom sheet for expelling a participant, opened with an ExpelAndReportUserInfo parcel.
 * Two entry points build that info: one from a node id looked up in the participant-list settings,
 * with an empty second field and a last argument of 1, and one from a chat attendee item, with its
 * jid and a last argument of 2. Both go through showWithInfo. While the dialog exists it observes
 * user commands 1, 54 and 55 and calls the base refreshOrDismiss on each non-null event. Observers
 * are bound in onCreateDialog and removed in onDestroyView.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.plist.ZmPListMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.report.ExpelAndReportUserInfo;

import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewExpelUserBottomSheet extends ZmBaseExpelUserBottomSheet {
  private static final String TAG = "ZmNewExpelUserBottomSheet";
  @NonNull
  private ConfLiveDataRegistry observerBinder = new ConfLiveDataRegistry();

  public static void showForUserId(@Nullable FragmentManager fragmentManager, long nodeId) {
    // An unknown node id returns without showing anything.
    CmmUser cmmUser = ZmPListMultiInstHelper.getInstance().getSettingsByScene().getUserById(nodeId);
    if (cmmUser == null) {
      return;
    }

    String userName = cmmUser.getScreenName();

    // The screen name comes from the user record, and the second argument is an empty string.
    ExpelAndReportUserInfo expelAndReportUserInfo = new ExpelAndReportUserInfo(userName, "",
        nodeId, 1);
    showWithInfo(fragmentManager, expelAndReportUserInfo);
  }

  public static void showForAttendee(@Nullable FragmentManager fragmentManager,
      @Nullable ConfChatAttendeeItem attendeeItem) {
    // A null attendee means nothing is shown.
    if (attendeeItem == null) {
      return;
    }
    ExpelAndReportUserInfo expelAndReportUserInfo = new ExpelAndReportUserInfo(
        attendeeItem.name, attendeeItem.jid, attendeeItem.nodeID, 2);
    showWithInfo(fragmentManager, expelAndReportUserInfo);

  }

  private static void showWithInfo(@Nullable FragmentManager fragmentManager,
      @NonNull ExpelAndReportUserInfo expelAndReportUserInfo) {
    // The check receives the info object itself, before it is wrapped in the Bundle.
    if (!ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, expelAndReportUserInfo)) {
      return;
    }
    Bundle args = new Bundle();
    // The info is stored as a Parcelable under "bottom_sheet_fragment_parameters".
    args.putParcelable("bottom_sheet_fragment_parameters", expelAndReportUserInfo);
    ZmNewExpelUserBottomSheet expelUserBottomSheet = new ZmNewExpelUserBottomSheet();
    expelUserBottomSheet.setArguments(args);
    expelUserBottomSheet.showNow(fragmentManager, TAG);
  }

  private void bindCohostObservers() {
    SparseArray<Observer> observers = new SparseArray<>();

    // All three commands are handled the same way: a null event is reported under its label and
    // ignored, and any other event calls refreshOrDismiss.
    observers.put(1,
        new Observer<ConfCmdEvent>() {
          @Override
          public void onChanged(@Nullable ConfCmdEvent data) {
            if (data == null) {
              ErrorReporter.report("CMD_HOST_CHANGED");
              return;
            }
            refreshOrDismiss();
          }
        });
    observers.put(54,
        new Observer<ConfCmdEvent>() {
          @Override
          public void onChanged(@Nullable ConfCmdEvent data) {
            if (data == null) {
              ErrorReporter.report("CMD_USER_ASSIGNCOHOST");
              return;
            }
            refreshOrDismiss();
          }
        });
    observers.put(55,
        new Observer<ConfCmdEvent>() {
          @Override
          public void onChanged(@Nullable ConfCmdEvent data) {
            if (data == null) {
              ErrorReporter.report("CMD_USER_REVOKECOHOST");
              return;
            }
            refreshOrDismiss();
          }
        });

    observerBinder.addUserCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observers);
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    // Binding happens before the base builds the dialog, and each call adds a set that
    // onDestroyView removes.
    bindCohostObservers();
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    observerBinder.removeObservers();
    super.onDestroyView();
  }
}
