/*
 * Shows a bottom sheet of apps with real-time access and patches single rows from two queues held
 * by the ConfAppIconSink service. Once the view exists it observes two UI commands. An icon update
 * drains the icon queue and sets the local icon path on each matching row. A learn-more request
 * drains the learn-more queue, deselects the matching row and opens the URL. Rows are matched by
 * comparing each queued app id with item ids in the apps list, and the list index goes to
 * adapter.update. Both queues are cleared on view creation, so entries queued before the sheet
 * existed are never applied.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.helper.ZmConfAppUIHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.HashMap;
import java.util.List;

import us.zoom.proguard.ConfAppIconSink;
import us.zoom.proguard.ConfAppIconUpdate;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.proguard.UrlOpener;
import us.zoom.uicommon.fragment.ZMBaseBottomSheetFragment;

public class ZmNewAppsWithRealTimeAccessBottomSheet extends ZmBaseAppsWithRealTimeAccessBottomSheet {
  private static final String TAG = "ZmNewAppsWithRealTimeAccessBottomSheet";
  @NonNull
  private ConfLiveDataRegistry observerBinder = new ConfLiveDataRegistry();

  private void bindObservers() {
    HashMap<ZmConfUICmdType, Observer> observerMap = new HashMap<>();
    observerMap.put(ZmConfUICmdType.ON_CONF_APP_ICON_UPDATED,
        new Observer<ConfAppIconUpdate>() {
          @Override
          public void onChanged(@Nullable ConfAppIconUpdate iconUpdate) {
            if (iconUpdate == null) {
              ErrorReporter.report("ON_CONF_APP_ICON_UPDATED");
              return;
            }

            // The event only signals a change; the data itself is read from the sink's icon queue.
            refreshAppIcons();
          }
        });
    observerMap.put(ZmConfUICmdType.ON_REQUEST_CONF_APP_LEARN_MORE_LINK,
        new Observer<ConfAppIconUpdate>() {
          @Override
          public void onChanged(@Nullable ConfAppIconUpdate update) {
            if (update == null) {
              ErrorReporter.report("ON_REQUEST_CONF_APP_LEARN_MORE_LINK");
              return;
            }
            refreshAppLearnMore();
          }
        });
    observerBinder.addConfUICmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observerMap);
  }

  private void refreshAppIcons() {
    // Without a RecyclerView there are no rows to patch, and the queue is left for a later event.
    if (recyclerView == null) {
      return;
    }

    ConfAppIconSink sink = (ConfAppIconSink) ServiceLocator3.getInstance()
        .getService(getActivity(), ConfAppIconSink.class.getName());
    if (sink == null) {
      ErrorReporter.report("sinkConfAppIconUpdated");
      return;
    }

    List<ConfAppIconUpdate> pendingUpdates = sink.getIconUpdates();
    if (pendingUpdates.isEmpty()) {
      return;
    }
    for (ConfAppIconUpdate update : pendingUpdates) {
      if (update == null) {
        continue;
      }

      String appId = update.getAppId();

      // Entries missing an app id or an icon path are skipped but still cleared with the rest
      // below.
      if (StringUtils.isEmpty(appId) || StringUtils.isEmpty(update.getIconPath())) {
        continue;
      }
      // The index counts every item, matched or not, so it is the item's index in apps; a match on
      // the third item updates position 2. There is no break, so every item with that id is
      // updated.
      int postion = 0;
      for (ZmConfAppUIHelper.AppItemHelper item : apps) {
        if (item.getItem().getId().equals(appId)) {
          Logger2.e(TAG, androidx.appcompat.widget.a.f(postion, "refreshAppIcon, position = "));
          item.setIconLocalPath(update.getIconPath());
          adapter.update(postion, item);
        }
        postion++;
      }
    }
    // Clearing after the loop means each queued update is applied in one drain.
    pendingUpdates.clear();
  }

  public static void show(@Nullable FragmentManager fm) {
    // No arguments are passed, since the sheet is shown without any.
    if (!ZMBaseBottomSheetFragment.shouldShow(fm, TAG, null)) {
      return;
    }
    ZmNewAppsWithRealTimeAccessBottomSheet fragment =
        new ZmNewAppsWithRealTimeAccessBottomSheet();
    fragment.showNow(fm, TAG);
  }

  /**
   * For each queued entry that has a URL and an app id, this deselects every matching row and
   * opens the URL through UrlOpener with this fragment.
   */
  public void refreshAppLearnMore() {
    ConfAppIconSink sink = (ConfAppIconSink) ServiceLocator3.getInstance()
        .getService(getActivity(), ConfAppIconSink.class.getName());
    if (sink == null) {
      ErrorReporter.report("sinkConfAppIconUpdated");
      return;
    }

    List<ConfAppIconUpdate> pendingUpdates = sink.getLearnMoreUpdates();
    if (pendingUpdates.isEmpty()) {
      return;
    }

    for (ConfAppIconUpdate update : pendingUpdates) {
      if (update == null) {
        continue;
      }

      String url = update.getLearnMoreUrl();
      // A missing RecyclerView or an empty URL returns from the whole method, which leaves this
      // entry and any later ones in the queue.
      if (recyclerView == null || StringUtils.isEmpty(url)) {
        return;
      }
      String appId = update.getAppId();
      if (StringUtils.isEmpty(appId)) {
        // An empty app id also returns from the method instead of skipping to the next entry.
        return;
      }
      int position = 0;
      for (ZmConfAppUIHelper.AppItemHelper item : apps) {
        if (item.getItem().getId().equals(appId)) {
          Logger2.e(TAG, androidx.appcompat.widget.a.f(position, "refreshAppLearnMore, position = "));
          // The row is deselected and redrawn before the link is opened.
          item.setSelected(false);
          adapter.update(position, item);
        }
        position++;
      }
      // The URL is opened even when no row matched the app id.
      UrlOpener.openUrl(this, url, "");
    }
    pendingUpdates.clear();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Observers are removed after the base view teardown, the same order as the app users sheet.
    observerBinder.removeObservers();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    Logger2.e(TAG, "onViewCreated, start");
    super.onViewCreated(view, savedInstanceState);
    // Observers are bound before the queues are cleared below.
    bindObservers();
    Logger2.e(TAG, "onViewCreated, end");

    ConfAppIconSink sink = (ConfAppIconSink) ServiceLocator3.getInstance()
        .getService(getActivity(), ConfAppIconSink.class.getName());
    if (sink == null) {
      ErrorReporter.report("sinkConfAppIconUpdated");
      return;
    }
    // Starting from empty queues means only updates that arrive after the view exists are applied.
    sink.getIconUpdates().clear();
    sink.getLearnMoreUpdates().clear();
  }
}
