/*
 * Shows the in-meeting info bottom sheet and sends its taps to three follow-up sheets: mesh badge,
 * unencrypted connections and verify code. Each follow-up sheet is shown before this one is
 * dismissed. The static show either hands off to MeetingInfoBottomSheet when
 * FeatureToggle.meetingInfoFlag is on, or creates this fragment under TAG; both routes record the
 * same tracking event. onCreateDialog sizes a bottom-anchored dialog window from the display.
 * onResume and onPause add and remove conference, user and live-data observers through one
 * registry, so the inherited refresh methods are wired only between those two calls.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.component.businessline.meeting.feature.meeting_info.view.MeetingInfoBottomSheet;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.ConfTextUtil;
import us.zoom.proguard.ControlUIConfModel;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FeatureToggle;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.proguard.ZmEventTracker;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;
import us.zoom.videomeetings.AppResources;

public class ZmNewInMeetingInfoBottomSheet extends ZmBaseInMeetingInfoBottomSheet {
  public static final String TAG = "ZmNewInMeetingInfoBottomSheet";

  /**
   * Collects every observer added in onResume so that onPause can remove them in one call; each
   * sheet instance has its own registry.
   */
  @NonNull
  private ConfLiveDataRegistry liveDataBinder = new ConfLiveDataRegistry();

  @Override
  public boolean copyMeetingUrl(boolean inMeetingGroup) {
    ControlUIConfModel controlUIConfModel = (ControlUIConfModel) ServiceLocator3.getInstance().getService(getActivity(),
        ControlUIConfModel.class.getName());
    if (controlUIConfModel == null) {
      ErrorReporter.reportNull("copyInviteLinkAndShowTip");
      return false;
    }

    controlUIConfModel.copyInviteLinkAndShowTip(inMeetingGroup);
    return true;
  }

  /**
   * Looks up the fragment only by TAG.
   */
  public static boolean dismiss(@Nullable FragmentManager fragmentManager) {
    return ZMBaseBottomSheetFragment.dismiss(fragmentManager, TAG);
  }

  public static void show(@Nullable FragmentManager fragmentManager) {
    // When the flag is on, nothing is shown or tracked if the manager is null. When it is off, the
    // null-manager case is left to shouldShow.
    if (FeatureToggle.meetingInfoFlag.isEnabled()) {
      if (fragmentManager != null) {
        MeetingInfoBottomSheet.Companion.show(fragmentManager);
        ZmEventTracker.trackEvent(182, 79);
      }
    } else {
      // If shouldShow returns false, no fragment is created and no event is tracked.
      if (!ZMBaseBottomSheetFragment.shouldShow(fragmentManager, TAG, null)) {
        return;
      }
      ZmNewInMeetingInfoBottomSheet fragment = new ZmNewInMeetingInfoBottomSheet();
      fragment.showNow(fragmentManager, TAG);
      ZmEventTracker.trackEvent(182, 79);
    }
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Logger2.info(TAG, "onCreateDialog, object=" + this);
    try {
      Context context = getContext();
      // Without a context the sheet cannot be sized, so the base dialog is returned and the sheet
      // is flagged to dismiss itself once shown.
      if (context == null) {
        mNeedDismissWhenShow = true;
        return super.onCreateDialog(savedInstanceState);
      }
      // The cast throws if the context is not a ZMActivity. That exception lands in the catch
      // below, which flags the dismissal and falls back to the base dialog.
      int statusBarHeight = ConfTextUtil.getSheetHeight((ZMActivity) context);
      int screenSize = Math.min(DisplayUtils.getDisplayWidth(context), DisplayUtils.getDisplayHeight(context));
      // Takes a tenth of the smaller display side off the sheet height. For example, a sheet
      // height of 2000 on a 1080x2340 display gives 2000 - 108 = 1892.
      mMaxHeight = statusBarHeight - screenSize / 10;
      // Small screens get a full-width window. Larger ones use the smaller display side as the
      // width, so on a tablet the sheet is as wide as the screen's short edge.
      int dialogWidth = DisplayUtils.isSmallScreen(context) ? WindowManager.LayoutParams.MATCH_PARENT : screenSize;

      BottomSheetDialog dialog = new BottomSheetDialog(context, AppResources.style.ZMRoundBottomSheetDialogTheme) {
        @Override
        public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);

          Window window = getWindow();
          if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // Reads mMaxHeight from the outer fragment when the dialog's onCreate runs, not when
            // the dialog is built.
            window.setLayout(dialogWidth, ZmNewInMeetingInfoBottomSheet.this.mMaxHeight);
          }
        }
      };

      return dialog;
    } catch (Exception e) {
      mNeedDismissWhenShow = true;
    }
    return super.onCreateDialog(savedInstanceState);
  }

  @Override
  public void onPause() {
    // Observers are removed before the base pause runs, so no refresh callback arrives during or
    // after pausing.
    liveDataBinder.removeObservers();
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Command observers are keyed by int. Both ignore their Boolean payload and only trigger a
    // refresh of the inherited content.
    SparseArray<Observer> hostObserverMap = new SparseArray<>();
    hostObserverMap.put(170, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean booleanEvent) {
        onMeetingStatusChange();
      }
    });
    hostObserverMap.put(299, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean booleanEvent) {
        onMeetingInfoUpdate();
      }
    });
    liveDataBinder.addConfCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), hostObserverMap);

    SparseArray<Observer> observerSparseArray = new SparseArray<>();
    // A null event is reported and dropped, so the host, co-host and user-status handlers run only
    // with a real event.
    observerSparseArray.put(54, new Observer<ConfCmdEvent>() {
      @Override
      public void onChanged(@Nullable ConfCmdEvent cmd) {
        if (cmd == null) {
          ErrorReporter.reportNull("USER_STATUS_CHANGED");
          return;
        }
        onHostChange();
      }
    });
    observerSparseArray.put(55, new Observer<ConfCmdEvent>() {
      @Override
      public void onChanged(@Nullable ConfCmdEvent cmd) {
        if (cmd == null) {
          ErrorReporter.reportNull("USER_STATUS_CHANGED");
          return;
        }
        onCoHostChange();
      }
    });
    observerSparseArray.put(1, new Observer<ConfCmdEvent>() {
      @Override
      public void onChanged(@Nullable ConfCmdEvent cmd) {
        if (cmd == null) {
          ErrorReporter.reportNull("USER_STATUS_CHANGED");
          return;
        }
        onUserStatusChange();
      }
    });
    liveDataBinder.addUserCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observerSparseArray);

    // Each live-data change re-renders one section: encryption exceptions, low-version client info
    // or authentication info.
    HashMap<ZmConfLiveDataType, Observer> confObserverSparseArray = new HashMap<>();
    confObserverSparseArray.put(ZmConfLiveDataType.ON_UNENCRYPTED_CHANGE, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean cmd) {
        refreshEncExceptionInfo();
      }
    });
    confObserverSparseArray.put(ZmConfLiveDataType.ON_MESH_BADGE_CHANGE, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean cmd) {
        refreshLowVersionClientInfo();
      }
    });
    confObserverSparseArray.put(ZmConfLiveDataType.ON_IDP_VERIFY_RESULT, new Observer<Integer>() {
      @Override
      public void onChanged(Integer cmd) {
        refreshAuthInfo();
      }
    });
    liveDataBinder.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), confObserverSparseArray);

  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }


  @Override
  public void onActionClick() {
    // Opens the mesh badge sheet, then dismisses this one; nothing happens without an activity.
    FragmentActivity activity = getActivity();
    if (activity != null) {
      ZmNewInMeetingMeshBadgeBottomSheet.show(activity.getSupportFragmentManager());
      dismiss(activity.getSupportFragmentManager());
    }
  }

  @Override
  public void onExceptionsClick() {
    // Same order as onActionClick, but it opens the unencrypted-connections sheet.
    ZMActivity activity = (ZMActivity) getActivity();
    if (activity != null) {
      ZmNewInMeetingUnencryptedConnectionsBottomSheet.show(activity.getSupportFragmentManager());
      dismiss(activity.getSupportFragmentManager());
    }
  }

  @Override
  public void onVerifyClick() {
    // Same order again, but it opens the verify-code sheet.
    ZMActivity activity = (ZMActivity) getActivity();
    if (activity != null) {
      ZmNewInMeetingVerifyCodeSheet.show(activity.getSupportFragmentManager());
      dismiss(activity.getSupportFragmentManager());
    }
  }
}
