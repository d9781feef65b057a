/*
 * Shows the meeting's participants as a scrollable video gallery, with a floating self thumbnail
 * and a tip that appears when the local user is muted. Creation arguments decide whether the
 * fragment reports the spotlight scene or a gallery scene, and conference command observers
 * refresh the content subscription or the muted tip. Between onResume and onPause the fragment
 * also receives user-action callbacks that show, update or dismiss a role-change bottom sheet or
 * dialog as child fragments. Clicks and long clicks toggle pins through GalleryPinViewModel or
 * open ZmVideoMenuFragment. Gallery data is fetched on each call from the GalleryDataSource that
 * ServiceLocator3 holds for the activity.
 */
package com.belrozo.videobox.conference.ui.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.AppHelper;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollRecyclerAdapter;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmScrollableGalleryRecyclerAdapter;
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.dialog.ZmVideoMenuFragment;
import com.belrozo.videobox.view.video.VideoRenderer;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.plist.dialog.ZmRoleChangeDialog;
import us.zoom.plist.newplist.fragment.ZmRoleChangeBottomSheetFragment;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.BaseInsideScene;
import us.zoom.proguard.CameraFacingHelper;
import us.zoom.proguard.ClickEventType;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfDataHelper;
import us.zoom.proguard.ConfStateHelper;
import us.zoom.proguard.ConfUserActionObserver;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.GalleryDataSource;
import us.zoom.proguard.GalleryPinViewModel;
import us.zoom.proguard.ImmersiveModeHelper;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MeetingPreference;
import us.zoom.proguard.ModuleServiceProvider;
import us.zoom.proguard.PinRestrictionHelper;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.proguard.SwitchSceneViewModel;
import us.zoom.proguard.SwitchSceneViewModelFactory;
import us.zoom.proguard.VideoChangeEvent;
import us.zoom.switchscene.ui.data.GalleryInsideScene;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.switchscene.ui.data.PrincipleScene;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * ShowDialog, OnDialogUpdated and HideDialog come from ConfUserActionObserver, and they only
 * arrive while onResume has registered this fragment with the meeting services' user-action
 * observable.
 */
public class ZmScrollableGalleryFragment extends ZmBaseRenderScrollFragment implements ConfUserActionObserver {
    private static final String TAG = "ZmScrollableGalleryFragment";
    /**
     * Argument key that only newMainSceneInstance writes; onCreateView reads it back with false as
     * the default.
     */
    private static final String ARG_IN_MAIN_SCENE = "IS_IN_MAIN_SCENE";
    /**
     * Stays false for fragments from newInstance, so getCurrentInsideScene then reports a gallery
     * scene instead of SpotlightScene.
     */
    private boolean isInMainScene = false;
    /**
     * Null until onCreateView runs, and also if the inflated layout has no selfMutedSate view;
     * checkShowSelfMutedState returns early in that case, so the tip logic becomes a no-op.
     */
    @Nullable
    LinearLayout selfMutedLayout;

    //[S]build a newInstance
    @NonNull
    public static ZmScrollableGalleryFragment newInstance() {
        // No argument bundle is set, so onCreateView keeps isInMainScene at false.
        return new ZmScrollableGalleryFragment();
    }

    /**
     * refresh the self muted tip when the audio status change concerns myself
     *
     * @param event a new event
     */
    private void handleAudioStatus(@NonNull VideoChangeEvent event) {
        // Returns without refreshing when there is no local user object, because there is no node
        // id to compare the event against.
        CmmUser userObj = R8.MyselfProvider.getMyself();
        if (userObj == null) {
            return;
        }
        // Only events that BOConfigHelper.isMyselfEvent matches to the local node id, under the
        // current conf instance type, refresh the tip; audio changes of other participants are
        // ignored here.
        if (BOConfigHelper.isMyselfEvent(AppHelper.getConfInstType(), userObj.getNodeId(), event)) {
            checkShowSelfMutedState();
        }
    }

    @NonNull
    public static ZmScrollableGalleryFragment newMainSceneInstance() {
        // The flag travels in the argument bundle, which the fragment framework keeps when it
        // recreates the fragment, and onCreateView reads it back from there.
        ZmScrollableGalleryFragment fragment = new ZmScrollableGalleryFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_IN_MAIN_SCENE, true);
        fragment.setArguments(args);
        return fragment;
    }
    //[E]build a newInstance

    //[S]override method

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The flag is read before inflation, so getCurrentInsideScene sees the right scene once
        // the view exists; without arguments the field keeps its false default.
        Bundle args = getArguments();
        if (args != null) {
            isInMainScene = args.getBoolean(ARG_IN_MAIN_SCENE, false);
        }
        View contentView = inflater.inflate(R.layout.fragment_scrollable_gallery, container, false);
        selfMutedLayout = contentView.findViewById(R.id.selfMutedSate);
        if (selfMutedLayout != null) {
            // Sets the tip's visibility as soon as the view is inflated instead of waiting for the
            // first audio or toolbar event.
            checkShowSelfMutedState();
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        // Runs after super.onViewCreated, so the base class has finished its own view setup before
        // the default thumbnail position is applied.
        setDefaultThumbnailPos(5, 80);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unobserve in onPause, so the role-change callbacks only reach this fragment
        // while it is resumed; onDestroy unregisters once more.
        ZmMeetingSDKMgr.Companion.getMeetingServices().getUserActionObservable().observe(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ZmMeetingSDKMgr.Companion.getMeetingServices().getUserActionObservable().unobserve(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZmMeetingSDKMgr.Companion.getMeetingServices().getUserActionObservable().unobserve(this);
    }

    @Override
    public void initConfUICmdLiveData() {
        super.initConfUICmdLiveData();
        // Both immersive-mode commands map to the same handler, because a toggle and a reload both
        // change which inside scene getCurrentInsideScene reports.
        HashMap<ZmConfUICmdType, Observer> liveDataHashMap = new HashMap<>();
        //listenSwitch immersive mode
        liveDataHashMap.put(
                ZmConfUICmdType.IMMERSE_MODE_UPDATE, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean updateLayout) {
                        // Recomputes which video streams are subscribed; after an immersive toggle
                        // getCurrentInsideScene switches between NormalScene and ImmersiveScene.
                        updateContentSubscription();
                    }
                }
        );

        //listen Immersive mode update
        liveDataHashMap.put(
                ZmConfUICmdType.IMMERSE_MODE_UPDATE_RELOAD,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean aBoolean) {
                        updateContentSubscription();
                    }
                }
        );
        // The observers are tied to the lifecycle owner from DisplayUtils.getLifecycleOwner(this)
        // and the current activity.
        mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), liveDataHashMap);

        SparseArray<Observer> audioChange = new SparseArray<>();
        // CMD_AUDIO_STATUS
        audioChange.put(11, new Observer<VideoChangeEvent>() {
            @Override
            public void onChanged(@Nullable VideoChangeEvent event) {
                if (event == null) {
                    ErrorReporter.reportNull("CMD_AUDIO_STATUS");
                    return;
                }
                handleAudioStatus(event);
            }
        });
        mAddOrRemoveConfLiveDataImpl.addCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), audioChange);
    }

    @Override
    public void initUserCmdLiveData() {
        super.initUserCmdLiveData();
        SparseArray<Observer> userStatusEvent = new SparseArray<>();
        // CMD_USER_ALWAYS_DISPLAY_COMPANION_USER_IN_VIEW_CHANGED
        userStatusEvent.put(129, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent event) {
                Logger2.debug(getTAG(), "CMD_USER_ALWAYS_DISPLAY_COMPANION_USER_IN_VIEW_CHANGED: onChanged() called with: value = [" + event + "]");
                if (event == null) {
                    ErrorReporter.reportNull("CMD_USER_ALWAYS_DISPLAY_COMPANION_USER_IN_VIEW_CHANGED");
                    return;
                }
                updateContentSubscription();
            }
        });
        mAddOrRemoveConfLiveDataImpl.addCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), userStatusEvent);
    }
    //[E]override method

    //[S]implement of {@link ConfUserActionObserver}
    @Override
    public void ShowDialog(int confInstType, @NonNull ConfAppProtos.UuiConfUserKeyProto userKeyProto) {
        Logger2.debug(TAG, "[ShowDialog()] dialogType = " + confInstType + ", ");
        // getCanGrant picks the UI: true shows ZmRoleChangeBottomSheetFragment.show27, false shows
        // ZmRoleChangeDialog.show25, and both get the user key serialized with toByteArray on the
        // child fragment manager.
        ConfAppProtos.UuiGrantCoOwnerDataProto grantCoOwnerDialogData = ZmMeetingSDKMgr.Companion.getInstance().getConfApi().getUserActionApi().getGrantCoOwnerData(confInstType, userKeyProto);
        Logger2.debug(TAG, "[ShowDialog()] grantCoOwnerDialogData = " + grantCoOwnerDialogData + ", ");
        if (grantCoOwnerDialogData.getCanGrant()) {
            ZmRoleChangeBottomSheetFragment.show27(getChildFragmentManager(), confInstType, userKeyProto.toByteArray());
        } else {
            ZmRoleChangeDialog.show25(getChildFragmentManager(), confInstType, userKeyProto.toByteArray());
        }
    }

    @Override
    public void OnDialogUpdated(int confInstType, @NonNull ConfAppProtos.UuiConfUserKeyProto userKeyProto) {
        Logger2.debug(TAG, "[OnDialogUpdated()] dialogType = " + confInstType);
        // Both tags derive from confInstType, so each instance type has at most one tagged bottom
        // sheet and one tagged dialog to look up.
        String bottomSheetFragmentTag = ZmRoleChangeBottomSheetFragment.getDialogTag(confInstType);
        Fragment bottomSheetFragment = getChildFragmentManager().findFragmentByTag(bottomSheetFragmentTag);

        String dialogFragmentTag = ZmRoleChangeDialog.getFragmentTag(confInstType);
        Fragment dialogFragment = getChildFragmentManager().findFragmentByTag(dialogFragmentTag);
        // Updates happen when either the bottom sheet or the dialog is found under its tag. If
        // neither tag lookup returns anything, the update is dropped.
        if (bottomSheetFragment == null && dialogFragment == null) {
            Logger2.debug(TAG, "[OnDialogUpdated()] fragment is null");
            return;
        }
        ConfAppProtos.UuiGrantCoOwnerDataProto grantCoOwnerDialogData = ZmMeetingSDKMgr.Companion.getInstance().getConfApi().getUserActionApi().getGrantCoOwnerData(confInstType, userKeyProto);
        Logger2.debug(TAG, "[OnDialogUpdated()] grantCoOwnerDialogData = " + grantCoOwnerDialogData + ", ");
        boolean canGrant = grantCoOwnerDialogData.getCanGrant();
        Logger2.debug(TAG, "[OnDialogUpdated()] canGrant = " + canGrant);
        // The current canGrant value chooses which fragment to update. Example: a dialog shown
        // while canGrant was false, with canGrant now true, means the bottom-sheet lookup is null,
        // the instanceof check fails and nothing is updated.
        if (canGrant) {
            if (bottomSheetFragment instanceof ZmRoleChangeBottomSheetFragment) {
                ((ZmRoleChangeBottomSheetFragment) bottomSheetFragment).updateData3(confInstType, userKeyProto.toByteArray());
            }
        } else {
            if (dialogFragment instanceof ZmRoleChangeDialog) {
                ((ZmRoleChangeDialog) dialogFragment).updateData2(confInstType, userKeyProto.toByteArray());
            }
        }

    }

    @Override
    public void HideDialog(int confInstType, @NonNull ConfAppProtos.UuiConfUserKeyProto userKeyProto) {
        Logger2.debug(TAG, "[HideDialog()] dialogType = " + confInstType + ", ");
        ConfAppProtos.UuiGrantCoOwnerDataProto grantCoOwnerDialogData = ZmMeetingSDKMgr.Companion.getInstance().getConfApi().getUserActionApi().getGrantCoOwnerData(confInstType, userKeyProto);
        Logger2.debug(TAG, "[HideDialog()] grantCoOwnerDialogData = " + grantCoOwnerDialogData + ", ");
        // Both kinds are dismissed whatever canGrant says, since either one could be showing; the
        // grant data fetched above is only logged.
        ZmRoleChangeBottomSheetFragment.dismiss(getChildFragmentManager(), confInstType);
        ZmRoleChangeDialog.dismiss(getChildFragmentManager(), confInstType);
    }
    //[E]implement of {@link ConfUserActionObserver}

    //[S]onClicked event
    @Override
    public void onClick() {
        // A single tap on the content goes to the toolbar click handler as a ContentClick event.
        us.zoom.meeting.toolbar.controller.ToolbarClickHandler.handleClick(getActivity(), ClickEventType.ContentClick.EVENT);
    }

    @Override
    public void onDoubleClickUser(int confInstType, long userNodeId) {
        Logger2.debug(TAG, "onDoubleClickUser() called with: confInstType = [" + confInstType + "], userId = [" + userNodeId + "]");
        // Toggles the pin: if the user is pinned, unPinUser clears the pin; otherwise the
        // restriction check runs first and only an unrestricted meeting reaches pinUser.
        if (CameraFacingHelper.isUserPinned(confInstType, userNodeId)) {
            unPinUser(confInstType);
        } else {
            if (PinRestrictionHelper.isPinRestricted(confInstType)) {
                PinRestrictionHelper.showPinRestrictedTip(getContext(), TAG);
                return;
            }
            pinUser(confInstType, userNodeId);
        }
    }

    @Override
    public void onThumbnailDoubleClicked() {
        Logger2.debug(TAG, "onThumbnailDoubleClicked() called");
        // Applies the same pin toggle as onDoubleClickUser to the local user's node id, and does
        // nothing when the user list has no self entry.
        CmmUser myself = ConfDataHelper.getInstance().getUserList().getMyself();
        int confInstType = AppHelper.getConfInstType();
        if (myself != null) {
            long nodeId = myself.getNodeId();

            if (CameraFacingHelper.isUserPinned(confInstType, nodeId)) {
                unPinUser(confInstType);
            } else {
                if (PinRestrictionHelper.isPinRestricted(confInstType)) {
                    PinRestrictionHelper.showPinRestrictedTip(getContext(), TAG);
                    return;
                }
                pinUser(confInstType, nodeId);
            }
        }
    }

    @Override
    public void onLongClickUser(int confInstType, long userNodeId) {
        Logger2.debug(TAG, "onLongClickUser() called with: confInstType = [" + confInstType + "], userId = [" + userNodeId + "]");
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return;
        }
        SwitchSceneViewModel switchSceneViewModel = SwitchSceneViewModelFactory.getViewModel(fragmentActivity);
        if (switchSceneViewModel == null) {
            return;
        }
        // Stays 0 when none of the three scene checks match; the spotlight check runs first, and
        // the resulting value goes straight to show7.
        int scene = 0;
        if (switchSceneViewModel.isInScene(PrincipleScene.MainScene, MainInsideScene.SpotlightScene)) {
            scene = 3;
        } else if (switchSceneViewModel.isInScene(PrincipleScene.GalleryViewScene, GalleryInsideScene.NormalScene)) {
            scene = 1;
        } else if (switchSceneViewModel.isInScene(PrincipleScene.GalleryViewScene, GalleryInsideScene.ImmersiveScene)) {
            scene = 2;
        }
        ZmVideoMenuFragment.show7(
                getActivity(),
                scene,
                confInstType,
                userNodeId);
    }

    @Override
    public void onThumbnailLongClicked() {
        Logger2.debug(TAG, "onThumbnailLongClicked() called");
        CmmUser myself = ConfDataHelper.getInstance().getUserList().getMyself();
        int confInstType = AppHelper.getConfInstType();
        if (myself != null) {
            // The self thumbnail menu always passes 5 as its scene value, unlike the values 0 to 3
            // that onLongClickUser derives from the current scene.
            ZmVideoMenuFragment.show7(
                    getActivity(),
                    5,
                    confInstType,
                    myself.getNodeId());
        }
    }

    @Override
    public void onThumbnailClicked() {
        // A single tap on the self thumbnail opens the video effects page instead of the toolbar
        // handler that onClick uses.
        VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
    }
    //[E]onClicked event

    @Override
    @NonNull
    public String getTAG() {
        return TAG;
    }

    @Override
    @NonNull
    public String getFragmentTAG() {
        // Fixed tag string, independent of isInMainScene, so both the gallery and the main-scene
        // instance return the same value.
        return "scroll_gallery_fragment";
    }

    @Override
    @NonNull
    public VideoRenderer.Type getThumbnailRenderType() {
        return VideoRenderer.Type.GalleryThumbnail;
    }

    @Override
    @NonNull
    public ZmBaseRenderScrollRecyclerAdapter createRecyclerAdapter() {
        // Each call builds a new adapter instance.
        return new ZmScrollableGalleryRecyclerAdapter();
    }

    @Override
    @NonNull
    public BaseInsideScene getCurrentInsideScene() {
        // The main-scene flag outranks immersive mode: a fragment from newMainSceneInstance
        // reports SpotlightScene even while ImmersiveModeHelper.isImmersiveMode() is true.
        if (isInMainScene) {
            return MainInsideScene.SpotlightScene;
        }
        if (ImmersiveModeHelper.isImmersiveMode()) {
            return GalleryInsideScene.ImmersiveScene;
        }
        return GalleryInsideScene.NormalScene;
    }

    @Override
    @NonNull
    public List<CmmUser> getDisplayUsers() {
        FragmentActivity activity = getActivity();
        // Returns a new empty list when the fragment is detached or no GalleryDataSource is
        // registered for the activity, so callers never get null.
        if (activity == null) {
            return new ArrayList<>();
        }
        GalleryDataSource confService = (GalleryDataSource) ServiceLocator3.getInstance().getViewModel(activity, GalleryDataSource.class.getName());
        if (confService == null) {
            return new ArrayList<>();
        }
        return confService.getGalleryUsers();
    }

    @Override
    public int getScrollItemCount() {
        FragmentActivity activity = getActivity();
        GalleryDataSource confService = (GalleryDataSource) ServiceLocator3.getInstance().getViewModel(activity, GalleryDataSource.class.getName());
        // Returns 0 when ServiceLocator3 has no GalleryDataSource for the activity.
        if (confService == null) {
            return 0;
        }
        return confService.getGalleryItemCount();
    }


    /**
     * pin a card
     *
     * @param confInstType Conference user instance type
     * @param cardId       card's nodeId
     */
    private void pinUser(int confInstType, long cardId) {
        FragmentActivity activity = getActivity();

        // A missing data source is reported under the onDoubleClickUser label, which covers both
        // callers, pinUser from a user double tap and from a thumbnail double tap.
        GalleryDataSource confService = (GalleryDataSource) ServiceLocator3.getInstance().getViewModel(activity, GalleryDataSource.class.getName());
        if (confService == null) {
            ErrorReporter.reportNull("onDoubleClickUser");
            return;
        }
        // The data source can refuse a card for gallery pinning; the refusal is only logged, and
        // no tip is shown as there is for pin restrictions.
        boolean canPinInGalleryView = confService.canPinInGalleryView(confInstType, cardId);
        if (!canPinInGalleryView) {
            Logger2.debug(TAG, "can not Pin In GalleryView");
            return;
        }
        GalleryPinViewModel galleryViewModel = (GalleryPinViewModel) ServiceLocator3.getInstance().getViewModel(activity, GalleryPinViewModel.class.getName());
        if (galleryViewModel != null) {
            galleryViewModel.pinUser(cardId, true);
        }
    }

    /**
     * unpin a card
     *
     * @param confInstType Conference user instance type
     */
    private void unPinUser(int confInstType) {
        FragmentActivity activity = getActivity();
        // unpinUser only runs when something is pinned, yet the telemetry event is sent whenever
        // the view model exists, even if no user was pinned.
        GalleryPinViewModel galleryViewModel = (GalleryPinViewModel) ServiceLocator3.getInstance().getViewModel(activity, GalleryPinViewModel.class.getName());
        if (galleryViewModel != null) {
            if (galleryViewModel.hasPinnedUser()) {
                galleryViewModel.unpinUser(true);
            }
            TelemetryHelper.getInstance().trackEvent(
                    638,
                    82,
                    128,
                    263, 2, new MeetingPreference());
        }
    }

    @Override
    public void checkShowSelfMutedState() {
        if (selfMutedLayout == null) {
            return;
        }

        // The tip shows only when all three checks hold: the local user counts as muted, the
        // toolbar is hidden, and the thumbnail is not visible or is docked to a side.
        boolean nowMyselfMute = false;
        CmmUser userObj = R8.MyselfProvider.getMyself();
        if (userObj != null) {
            ConfAppProtos.CmmAudioStatus audioStatus = userObj.getAudioStatusObj();
            if (audioStatus != null) {
                // Audio type 2 never counts as muted, whatever getIsMuted reports; any other type
                // follows getIsMuted.
                if (audioStatus.getAudiotype() != 2 && audioStatus.getIsMuted()) {
                    nowMyselfMute = true;
                }
            }
            // a view-only user only counts as muted when allowed to talk
            if (BOConfigHelper.isViewOnlyMeeting() && ConfStateHelper.isViewOnlyTalkEnabled(true)) {
                nowMyselfMute = nowMyselfMute && userObj.isViewOnlyUserCanTalk();
            }
        }
        // Stays false when the activity is not a ZMActivity or the meeting service is missing, so
        // the toolbar is then treated as showing and the tip stays hidden.
        boolean isToolbarHiden = false;
        IZmMeetingService iZmMeetingService = ModuleServiceProvider.getInstance().getService(IZmMeetingService.class);
        FragmentActivity activity = getActivity();
        if (activity instanceof ZMActivity && iZmMeetingService != null) {
            boolean isToolbarShowing = iZmMeetingService.isToolbarShowing(iZmMeetingService.getMainConfViewModel(activity));
            isToolbarHiden = !isToolbarShowing;
        }
        // Stays false when mThumbnailRenderView is null, which keeps the tip hidden. Example:
        // visible but docked at SIDE_STATUS_LEFT gives true; VISIBLE with any other side status
        // gives false.
        boolean mThumbnailRenderViewUnvisible = false;
        if (this.mThumbnailRenderView != null) {
            ZmBaseThumbnailRenderView.ThumbnailSideStatus thumbnailSideStatus = this.mThumbnailRenderView.getSideStatus();
            if (this.mThumbnailRenderView.getVisibility() != View.VISIBLE
                    || thumbnailSideStatus == ZmBaseThumbnailRenderView.ThumbnailSideStatus.SIDE_STATUS_LEFT
                    || thumbnailSideStatus == ZmBaseThumbnailRenderView.ThumbnailSideStatus.SIDE_STATUS_RIGHT) {
                mThumbnailRenderViewUnvisible = true;
            }
        }

        Logger2.info(TAG, "isSelfMuted = " + nowMyselfMute
                + ", isToolbarHiden = " + isToolbarHiden
                + ", mThumbnailRenderView's unvisible = " + mThumbnailRenderViewUnvisible);

        boolean nowSelfMutePopTipVisible = nowMyselfMute && isToolbarHiden && mThumbnailRenderViewUnvisible;
        // GONE instead of INVISIBLE, so the hidden tip also gives up its layout space.
        selfMutedLayout.setVisibility(nowSelfMutePopTipVisible ? View.VISIBLE : View.GONE);
    }

}
