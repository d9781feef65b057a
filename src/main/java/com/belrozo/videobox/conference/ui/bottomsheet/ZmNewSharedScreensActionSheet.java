/*
 * Lists the meeting's current share sources in an action sheet and switches to the one tapped.
 * Menu items are built from the share state in MeetingDIState. Each item carries the source event
 * and a ShareSourceInfo that marks the active source and classifies it as whiteboard, docs or
 * normal share. Taps switch the share source and ask the switch-scene view model for the main
 * scene. Observers tied to the view's lifetime refresh the list when share sources or
 * cloud-document UI change.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.s;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.meeting.actionsheet.ZmBaseSharedScreensActionSheet;
import com.belrozo.videobox.conference.model.data.NewShareSourceType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.proguard.ComposableLambdaBody;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.FeatureFlags;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingDIState;
import us.zoom.proguard.MeetingState;
import us.zoom.proguard.ShareSourceInfo;
import us.zoom.proguard.ShareSourceList;
import us.zoom.proguard.ShareSourceSelectEvent;
import us.zoom.proguard.SwitchSceneRequest;
import us.zoom.proguard.SwitchSceneViewModel;
import us.zoom.proguard.SwitchSceneViewModelFactory;
import us.zoom.proguard.ZmIncomingMenuItem;
import us.zoom.switchscene.data.SwitchPrincipleSceneReason;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;

public class ZmNewSharedScreensActionSheet extends ZmBaseSharedScreensActionSheet {
  /**
   * The tag is the fully qualified class name, so it differs from the short tags the other sheets
   * use.
   */
  private static final String TAG = ZmNewSharedScreensActionSheet.class.getName();

  @NonNull
  protected ConfLiveDataRegistry liveDataBinder = new ConfLiveDataRegistry();

  public static boolean dismissSheet(@Nullable FragmentManager fragmentManager) {
    return ZmBaseActionSheet.dismiss(fragmentManager, TAG);
  }


  /**
   * Both observers ignore their payload and rebuild the list through refresh(), so any
   * share-source or cloud-document UI change re-reads the share state.
   */
  private void observeLiveData() {
    HashMap<ZmConfUICmdType, Observer> observerMap = new HashMap<>();
    observerMap.put(ZmConfUICmdType.SHARE_SOURCE_CHANGE, new Observer<ComposableLambdaBody>() {
      @Override
      public void onChanged(ComposableLambdaBody body) {
        refresh();
      }
    });

    observerMap.put(ZmConfUICmdType.CLOUD_DOCUMENT_UI_CHANGED, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean body) {
        refresh();
      }
    });

    liveDataBinder.addConfUICmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), observerMap);
  }

  @NonNull
  public static ArrayList<ZmIncomingMenuItem> constructItemsFromNewShareSource(@Nullable FragmentActivity activity) {
    // Returns an empty list for a null activity or a null source list; it never returns null.
    ArrayList<ZmIncomingMenuItem> result = new ArrayList<>();
    if (activity != null) {
      MeetingDIState diState = MeetingDIState.INSTANCE;
      ShareSourceSelectEvent currentActiveSource = diState.getStates().getActiveShareSource().getValue();
      ShareSourceList sourceList = diState.getStates().getShareSourceList().getValue();
      if (sourceList != null) {
        // Builds one item per source in list order. Each item has an empty label, the source event
        // under extra 157 and its ShareSourceInfo under extra 158.
        for (ShareSourceSelectEvent shareSubscription : sourceList.getShareSources()) {
          ZmIncomingMenuItem item = new ZmIncomingMenuItem("",
              156,
              getDefaultTextColor());
          item.putExtra(157, shareSubscription);
          item.putExtra(158,
              createShareSourceInfo(shareSubscription.getShareSource(),
                  shareSubscription.equals(currentActiveSource)));
          result.add(item);
        }
      } else {
        Logger2.info(TAG, "[constructItemsFromNewShareSource] shareSubscriptionList is null");
      }
    }

    Logger2.info(TAG, s.m("[constructItemsFromNewShareSource] result list:", result));

    return result;
  }

  private static ShareSourceInfo createShareSourceInfo(@NonNull MeetingState state, boolean isActiveShare) {
    int sharingStatus = state.getSharingStatus();
    long sharerId = state.getSharerId();
    long sharingAppId = state.getSharingAppId();
    NewShareSourceType shareSourceType = NewShareSourceType.NORMAL_SHARE;
    // The state's subclass decides first. Only plain states fall back to asking the share status
    // model for an app type, using the sharing status and sharer id.
    if (state instanceof MeetingState.WhiteboardState) {
      shareSourceType = NewShareSourceType.WHITE_BOARD;
    } else if (state instanceof MeetingState.DocsState) {
      shareSourceType = NewShareSourceType.ZOOM_DOCS;
    } else {
      int sharingAppType = FeatureFlags.INSTANCE.getDi().getShareStatusModel().getShareAppType(sharingStatus, sharerId);
      // 26: whiteboard, 24: docs
      if (sharingAppType == 26) {
        shareSourceType = NewShareSourceType.WHITE_BOARD;
      } else if (sharingAppType == 24) {
        shareSourceType = NewShareSourceType.ZOOM_DOCS;
      }
    }

    return new ShareSourceInfo(sharingStatus, sharerId, sharingAppId,
        isActiveShare, shareSourceType);
  }

  public static void show(@NonNull FragmentManager fragmentManager) {
    // The sheet is created only when shouldShow passes for TAG.
    if (ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
      new ZmNewSharedScreensActionSheet().showNow(fragmentManager, TAG);
    }
  }

  @NonNull
  @Override
  public ArrayList<ZmIncomingMenuItem> createZmMeetingContentItemList() {
    // Rebuilds the list from the live share state on every call. Without an activity, the list is
    // empty.
    return constructItemsFromNewShareSource(getActivity());
  }


  @Override
  public boolean onActionClick(@NonNull Object action) {
    // Any menu item is treated as handled and returns true, even when its source extra is missing.
    // Other actions go to the base class.
    if (action instanceof ZmIncomingMenuItem) {
      ZmIncomingMenuItem meetingContentItem = (ZmIncomingMenuItem) action;
      ShareSourceSelectEvent shareSubscription = (ShareSourceSelectEvent) meetingContentItem.getExtra(157);
      if (shareSubscription == null) {
        Logger2.error(TAG, "[onActionClick] no new share source info");
      } else {
        // The source is switched first, then the main scene is requested. A missing view model
        // leaves the source switched but the scene unchanged.
        MeetingDIState.INSTANCE.getDi().getShareActionModel().switchShareSource(shareSubscription);

        SwitchSceneViewModel viewModel = SwitchSceneViewModelFactory.get(getView());
        if (viewModel == null) {
          Logger2.error(TAG, "[onActionClick] switch scene view model is null");
        } else {
          viewModel.switchPrincipleScene(new SwitchSceneRequest(PrincipleScene.MainScene, SwitchPrincipleSceneReason.OnActionClickInMultiShareDropList));
        }
      }
      return true;
    }
    return super.onActionClick(action);
  }

  @Override
  public void onDestroyView() {
    // Removing the observers before the view is torn down means refresh() never runs without a
    // view.
    liveDataBinder.removeObservers();
    super.onDestroyView();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
    super.onViewCreated(view, bundle);
    // Observers are registered only after the base view setup, so refresh() has a view to update.
    observeLiveData();
  }

}
