/*
 * Base fragment for a vertically scrolling list of video render items with a backsplash image
 * behind it. onViewCreated wires a LinearLayoutManager to the adapter the subclass creates.
 * Conference UI commands and onRealResume both funnel into updateContentSubscription. That method
 * reconciles the adapter with getScrollItemCount, starts or re-subscribes each laid-out item, and
 * decides whether the self thumbnail shows. onRealPause stops gallery cache listening and every
 * laid-out item, and onRealResume starts listening again and refreshes. Subclasses supply the
 * adapter, the item count and the display users.
 */
package com.belrozo.videobox.conference.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollItemView;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollRecyclerAdapter;
import com.belrozo.videobox.confapp.meeting.scene.ZmRenderScrollRecyclerView;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.fragment.main.ZmBaseThumbSceneFragment;

import java.util.HashMap;
import java.util.List;

import us.zoom.common.render.views.ZmBacksplashView;
import us.zoom.proguard.CameraFacingHelper;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.WallpaperProps;
import us.zoom.proguard.ShareUtils;
import us.zoom.videomeetings.R;

public abstract class ZmBaseRenderScrollFragment extends ZmBaseThumbSceneFragment implements
    ZmBaseRenderScrollItemView.IOnUserActionListener {

  private static final String LOG_TAG = "ZmBaseRenderScrollFragment";

  @Nullable
  private ZmBacksplashView backsplashView;
  @Nullable
  private ZmRenderScrollRecyclerView recyclerView;
  @Nullable
  private LinearLayoutManager layoutManager;
  @Nullable
  private ZmBaseRenderScrollRecyclerAdapter recyclerAdapter;

  /**
   * Item count last reported to the adapter; updateRenderItemView compares it with a fresh
   * getScrollItemCount to work out which range to insert or remove.
   */
  private int renderScrollItemCount;

  public int getRenderScrollItemCount() {
    return renderScrollItemCount;
  }

  //--------------------------------------------------------------------------------------------------------------------------

  private void onGalleryPlusWallpaperChanged(@Nullable WallpaperProps wallpaperProps) {
    // Null or invalid props are ignored. An empty wallpaper id clears the backsplash. A non-empty
    // id refreshes it only once a gallery wallpaper path is stored; otherwise nothing happens
    // here, and a later wallpaper download-result command calls refreshBacksplash.
    if (wallpaperProps != null && wallpaperProps.isValid()) {
      String wallPapagerId = wallpaperProps.getWallpaperId();
      if (StringUtils.isEmptyOrNull(wallPapagerId)) {
        if (backsplashView != null) {
          backsplashView.clearSplash();
        }
      } else {
        String path = ConfMultiInstStorageManagerForJava.getSharedStorage().getGalleryWallpaperPath();
        if (!StringUtils.isEmptyOrNull(path)) {
          Logger2.log(LOG_TAG, "[onGalleryPlusWallpaperChanged] wallPapagerId=%s, path=%s", wallPapagerId, path);
          refreshBacksplash();
        }
      }
    }
  }

  private void refreshBacksplash() {
    // Does nothing until onViewCreated has found the backsplash view; after that it reapplies
    // whatever CameraFacingHelper currently returns.
    if (backsplashView != null) {
      backsplashView.setSplash(CameraFacingHelper.getBacksplash());
    }
  }

  //--------------------------------------------------------------------------------------------------------------------------

  private void stopRenderItemView() {
    // Only the rows the layout manager currently has laid out are stopped; each is checked to be a
    // render item before the cast.
    if (layoutManager != null) {
      int childCount = layoutManager.getChildCount();
      for (int i = 0; i < childCount; i++) {
        View childView = layoutManager.getChildAt(i);
        if (childView instanceof ZmBaseRenderScrollItemView) {
          ZmBaseRenderScrollItemView renderScrollItemView = (ZmBaseRenderScrollItemView) childView;
          renderScrollItemView.stopRunning(false);
        }
      }
    }
  }

  private void updateRenderItemView() {
    Logger2.log(LOG_TAG, "updateRenderItemView() called");
    // Both fields are set together in onViewCreated, and only when the layout has a recycler view,
    // so before that the update is skipped.
    if (layoutManager == null || recyclerAdapter == null) {
      Logger2.log(LOG_TAG,
          "updateRenderItemView() called return. mLayoutManager == null || mRecyclerAdapter == null");
      return;
    }
    // Example: going from 4 to 7 items notifies an insert of 3 at position 4; going from 7 to 5
    // notifies a removal of 2 at position 5; equal counts notify nothing.
    int lastRenderScrollItemCount = renderScrollItemCount;
    renderScrollItemCount = getScrollItemCount();
    if (lastRenderScrollItemCount < renderScrollItemCount) {
      recyclerAdapter
          .notifyItemRangeInserted(lastRenderScrollItemCount, renderScrollItemCount - lastRenderScrollItemCount);
    } else if (lastRenderScrollItemCount > renderScrollItemCount) {
      recyclerAdapter
          .notifyItemRangeRemoved(renderScrollItemCount, lastRenderScrollItemCount - renderScrollItemCount);
    }

    int childCount = layoutManager.getChildCount();
    // With no laid-out rows there is nothing to refresh one by one, so a full data-set change is
    // posted so the layout manager binds rows.
    if (childCount == 0) {
      recyclerAdapter.notifyDataSetChanged();
      return;
    }

    // Laid-out rows are refreshed in place: running items update their subscription, and stopped
    // ones, for example after stopRenderItemView on pause, are started again.
    for (int i = 0; i < childCount; i++) {
      View childView = layoutManager.getChildAt(i);
      if (childView instanceof ZmBaseRenderScrollItemView) {
        ZmBaseRenderScrollItemView gridRenderItemView = (ZmBaseRenderScrollItemView) childView;
        if (gridRenderItemView.isRunning()) {
          gridRenderItemView.updateSubscription();
        } else {
          gridRenderItemView.startRunning();
        }
      }
    }
  }

  /**
   * Decides the floating self thumbnail. It is hidden in view-only meetings. Otherwise it shows
   * when the show-my-video-in-gallery setting is on and the display list is not exactly one user
   * who is myself.
   */
  public void checkShowMyselfInThumbnail() {
    Logger2.log(LOG_TAG, "checkShowMyselfInThumbnail() called");
    if (ZmConfMultiInstHelper.getInstance().getSceneSetting().isViewOnlyMeeting()) {
      mUserThumbnailUI.hideThumbnail(true);
      Logger2.log(LOG_TAG, "checkShowMyselfInThumbnail() called return. isViewOnlyMeeting");
      return;
    }
    int selfClientId = AppHelper.getSelfClientId();
    List<CmmUser> displayUsers = getDisplayUsers();
    ConfMultiInstStorageManagerForJava storageManagerForJava = ConfMultiInstStorageManagerForJava.getSharedStorage();
    boolean showMySelf = storageManagerForJava.isShowMyVideoInGalleryView();
    boolean myselfExistInRenderingInfo = false;
    // Only a one-user list is checked, so with two or more users the thumbnail can show even if
    // myself is among them.
    if (displayUsers.size() == 1) {
      Logger2.log(LOG_TAG, "checkShowMyselfInThumbnail() called, displayUsers.size() == 1");
      CmmUser firstUser = displayUsers.get(0);
      if (firstUser != null) {
        Logger2.log(LOG_TAG, "checkShowMyselfInThumbnail() called, firstUser.getNativeHandle=" + firstUser.getNativeHandle());
        myselfExistInRenderingInfo = BOConfigHelper.isMyself(selfClientId, firstUser.getNodeId());
      }
    }
    if (showMySelf && !myselfExistInRenderingInfo) {
      long svvNodeId = ShareUtils.getMyNodeId(selfClientId);
      mUserThumbnailUI.showThumbnail(selfClientId, svvNodeId, 0L, false);
    } else {
      mUserThumbnailUI.hideThumbnail(true);
    }
  }

  //--------------------------------------------------------------------------------------------------------------------------

  @NonNull
  public abstract ZmBaseRenderScrollRecyclerAdapter createRecyclerAdapter();

  public abstract int getScrollItemCount();

  @NonNull
  public abstract List<CmmUser> getDisplayUsers();

  //--------------------------------------------------------------------------------------------------------------------------
  @Override
  public boolean isViewShareUI() {
    return false;
  }

  //--------------------------------------------------------------------------------------------------------------------------

  @Override
  public void initLiveData() {
    // Registers conference, user-command and UI-command observers in that order; the first two are
    // empty hooks for subclasses to override.
    initConfLiveData();
    initUserCmdLiveData();
    initConfUICmdLiveData();
  }

  public void initConfLiveData() {
  }

  public void initUserCmdLiveData() {
  }

  public void initConfUICmdLiveData() {
    // Gallery data and item-count commands re-run updateContentSubscription. Backsplash and
    // wallpaper download results refresh the backsplash. A wallpaper change goes through
    // onGalleryPlusWallpaperChanged.
    HashMap<ZmConfUICmdType, Observer> observeMap = new HashMap<>();
    observeMap.put(ZmConfUICmdType.GALLERY_DATA_CHANGED, new Observer<Integer>() {
      @Override
      public void onChanged(Integer changeType) {
        updateContentSubscription();
      }
    });
    observeMap.put(ZmConfUICmdType.RENDER_SCROLL_ITEM_COUNT_UPDATE, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean cmd) {
        updateContentSubscription();
      }
    });


    observeMap.put(ZmConfUICmdType.BACKSPLASH_DOWNLOAD_RESULT, new Observer<Boolean>() {
      @Override
      public void onChanged(Boolean downloadResult) {
        refreshBacksplash();
      }
    });

    observeMap.put(ZmConfUICmdType.ON_GALLERY_PLUS_WALLPAPER_CHANGED, new Observer<WallpaperProps>() {
      @Override
      public void onChanged(WallpaperProps wallpaperProps) {
        onGalleryPlusWallpaperChanged(wallpaperProps);
      }
    });

    observeMap.put(ZmConfUICmdType.ON_GALLERY_PLUS_WALLPAPER_DOWNLOAD_RESULT, new Observer<String>() {
      @Override
      public void onChanged(String downloadResult) {
        refreshBacksplash();
      }
    });
    // All UI-command observers are registered in one call against the activity and this fragment's
    // lifecycle owner.
    mAddOrRemoveConfLiveDataImpl.addConfUICmdLiveDatas(getActivity(), DisplayUtils.getLifecycleOwner(this), observeMap);
  }

  //--------------------------------------------------------------------------------------------------------------------------

  @Override
  public void onDestroyView() {
    // The adapter is cleared while the view still exists, before the parent's teardown.
    if (recyclerAdapter != null) {
      recyclerAdapter.clear();
    }
    super.onDestroyView();
  }

  @Override
  public void onRealPause() {
    super.onRealPause();
    // Pause stops gallery cache listening, then stops the laid-out items. onRealResume reverses
    // this: it refreshes the backsplash, starts listening, then restarts the items through
    // updateContentSubscription.
    ZmGalleryDataCache.getInstance().stopListening();
    stopRenderItemView();
  }

  @Override
  public void onRealResume() {
    super.onRealResume();
    refreshBacksplash();
    ZmGalleryDataCache.getInstance().startListening();
    updateContentSubscription();
  }

  @Override
  public void updateContentSubscription() {
    Logger2.log(LOG_TAG, "updateContentSubscription() called");
    // Runs for every gallery and item-count command and on resume; the item refresh comes before
    // the thumbnail and muted-state checks.
    updateRenderItemView();
    checkShowMyselfInThumbnail();
    checkShowSelfMutedState();
  }

  //--------------------------------------------------------------------------------------------------------------------------

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    backsplashView = view.findViewById(R.id.backsplash);
    recyclerView = view.findViewById(R.id.recyclerView);
    if (recyclerView != null) {
      // The layout manager and adapter exist only when the layout has a recycler view. The adapter
      // gets this fragment through setFragment before it is attached.
      layoutManager = new LinearLayoutManager(recyclerView.getContext());
      recyclerAdapter = createRecyclerAdapter();
      recyclerAdapter.setFragment(this);
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(recyclerAdapter);
    }
  }
}
