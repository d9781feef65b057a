/*
 * Shows a bottom sheet of app users and applies app icon updates as they arrive. After the view is
 * created it observes ON_CONF_APP_ICON_UPDATED, and each event calls onAppIconUpdated. That method
 * does not apply the single event it receives; it drains the whole pending list held by the
 * ConfAppIconSink service, applies each entry through the base class and refreshes the adapter
 * once. showAtPosition builds the arguments and shows the sheet only when shouldShow allows, and
 * dismissSheet removes it by the same TAG.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashMap;
import java.util.List;

import us.zoom.proguard.ConfAppIconSink;
import us.zoom.proguard.ConfAppIconUpdate;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewAppUsersBottomSheet extends ZmBaseAppUsersBottomSheet {
  private static final String TAG = "ZmNewAppUsersBottomSheet";
  @NonNull
  private ConfLiveDataRegistry observerBinder = new ConfLiveDataRegistry();

  public static void showAtPosition(@Nullable FragmentManager fm, int positon) {
    // Builds the argument Bundle with the position under the key spelled "postion"; anything
    // reading it must use that exact spelling.
    Bundle arg = androidx.appcompat.widget.a.b(positon, "postion");

    // When shouldShow returns false, no fragment is created.
    if (!ZMBaseBottomSheetFragment.shouldShow(fm, TAG, arg)) {
      return;
    }

    ZmNewAppUsersBottomSheet fragment = new ZmNewAppUsersBottomSheet();
    fragment.setArguments(arg);

    // showNow commits the transaction at once, so the sheet is added before this method returns.
    fragment.showNow(fm, TAG);
  }

  @Override
  public void onAppIconUpdated(@NonNull ConfAppIconUpdate iconUpdate) {
    // The iconUpdate argument is not applied directly; the sink's pending list is the source, so
    // updates queued before this call are applied too.
    ConfAppIconSink sink = (ConfAppIconSink) ServiceLocator3.getInstance()
        .getService(getActivity(), ConfAppIconSink.class.getName());
    if (sink == null) {
      ErrorReporter.report("sinkConfAppIconUpdated");
      return;
    }
    List<ConfAppIconUpdate> pendingUpdates = sink.getIconUpdates();
    // With no pending entries the method returns without touching the adapter.
    if (pendingUpdates.isEmpty()) {
      return;
    }

    for (ConfAppIconUpdate update : pendingUpdates) {
      if (update == null) {
        continue;
      }

      // The base handler applies one entry; the adapter is refreshed once after the loop rather
      // than per entry.
      super.onAppIconUpdated(update);
    }
    adapter.notifyDataSetChanged();

    // The list is cleared only after every entry has been applied and the adapter refreshed.
    pendingUpdates.clear();
  }

  private void bindAppIconObserver() {
    HashMap<ZmConfUICmdType, Observer> observerMap = new HashMap<>();
    observerMap.put(ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED,
        new Observer<ConfAppIconUpdate>() {
          @Override
          public void onChanged(@Nullable ConfAppIconUpdate iconUpdate) {
            if (iconUpdate == null) {
              ErrorReporter.report("ON_CONF_APP_ICON_UPDATED");
              return;
            }

            onAppIconUpdated(iconUpdate);
          }
        });
    observerBinder.addConfUICmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observerMap);

  }

  @Override
  public void dismissSheet() {
    if (getActivity() != null) {
      // Dismisses by TAG through the activity's fragment manager; without an activity nothing
      // happens.
      ZMBaseBottomSheetFragment.dismiss(getActivity().getSupportFragmentManager(), TAG);
    }
  }

  @Override
  public void onDestroyView() {
    // Here super runs before observerBinder.removeObservers(). The dialog classes use the opposite order.
    super.onDestroyView();
    observerBinder.removeObservers();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding after super.onViewCreated means the base view setup has run before any icon event is
    // handled.
    bindAppIconObserver();
  }
}
