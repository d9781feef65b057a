/*
 * Sign-language gallery scene: a scroll-render fragment that shows the users returned by the
 * SignLanguageProvider. It finds the provider through ServiceLocator and looks the users up by the
 * sign-language id held in the shared conference storage. The users are drawn through a
 * ZmGalleryRecyclerAdapter with the SignLanguageGalleryVideo render type. Long presses on a user
 * or on the self thumbnail open the video menu. A thumbnail tap opens video effects, and a scene
 * tap is sent to the toolbar controller. Active-video change events of type 1 ask the shared
 * ZmGalleryDataCache to refresh; other types are ignored.
 */
package com.belrozo.videobox.conference.ui.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.AppUtil;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderScrollRecyclerAdapter;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryRecyclerAdapter;
import com.belrozo.videobox.confapp.videoeffects.VideoEffectsHelper;
import com.belrozo.videobox.conference.ui.dialog.ZmVideoMenuFragment;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.util.AppHelpers;
import us.zoom.meeting.toolbar.controller.ToolbarControllerHelper;
import us.zoom.proguard.BaseInsideScene;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ClickEventType;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger;
import us.zoom.proguard.SignLanguageProvider;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ServiceLocator;
import us.zoom.switchscene.ui.data.SignLanguageInsideScene;
import us.zoom.videomeetings.AppResources;

public class ZmSignLanguageFragment extends ZmBaseRenderScrollFragment {

    /**
     * Tag for every log line in this class, also returned by getTAG.
     */
    private static final String LOG_TAG2 = "ZmSignLanguageFragment";

    /**
     * to new instance
     *
     * @return new instance
     */
    @NonNull
    public static ZmSignLanguageFragment newInstance() {
        // Built with no arguments bundle; the users and settings come from shared conference
        // services.
        final ZmSignLanguageFragment fragment = new ZmSignLanguageFragment();
        return fragment;
    }

    @Override
    public void checkShowMyselfInThumbnail() {
        // View-only meetings never show the self thumbnail, so it is hidden before the conference
        // type is even read.
        if (AppHelpers.isViewOnlyMeeting2()) {
            mUserThumbnailUI.hide(true);
            return;
        }
        int confInstType = AppUtil.getConfInstType();
        // Outside special mode the thumbnail is shown for the current conference instance and the
        // focus user; the trailing 0L and false are passed as they stand. In special mode it is
        // hidden, as in view-only meetings.
        if (!ConfMeetingUtil.isInSpecialMode()) {
            long focusUserId = ConfMeetingUtil.getFocusUserId();
            mUserThumbnailUI.show(confInstType, focusUserId, 0L, false);
        } else {
            mUserThumbnailUI.hide(true);
        }
    }

    @NonNull
    @Override
    public List<CmmUser> getDisplayUsers() {
        // With no activity or no registered provider, a fresh empty list is returned instead of
        // null, which keeps the @NonNull contract.
        String signLanguageUserId = ConfMultiInstStorageManagerForJava.getSharedStorage().getSignLanguageId();
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return new ArrayList<>();
        }
        // The provider is looked up again on each call, by its class name and for this activity,
        // so nothing is cached between calls.
        SignLanguageProvider provider = (SignLanguageProvider) ServiceLocator.getInstance().getService(activity, SignLanguageProvider.class.getName());
        if (provider == null) {
            return new ArrayList<>();
        }

        return provider.getUsersById(signLanguageUserId);
    }

    @NonNull
    @Override
    public ZmBaseRenderScrollRecyclerAdapter createRecyclerAdapter() {
        // Reuses the general gallery adapter, and a new instance is built on each call.
        return new ZmGalleryRecyclerAdapter();
    }

    @NonNull
    @Override
    public BaseInsideScene getCurrentInsideScene() {
        return SignLanguageInsideScene.DefaultScene;
    }

    @NonNull
    @Override
    public String getFragmentTAG() {
        // This tag has no case in ZmBaseSceneFragment.updateContentDescIfNeed, so toolbar changes
        // set no content description for this scene.
        return USER_SIGN_IN_LANGUAGE_FRAGMENT;
    }

    @Override
    public int getScrollItemCount() {
        // Same lookup as getDisplayUsers; returns 0 when no provider is registered.
        final SignLanguageProvider provider = (SignLanguageProvider) ServiceLocator.getInstance().getService(getActivity(), SignLanguageProvider.class.getName());
        if (provider == null) {
            return 0;
        }
        return provider.getCount();
    }

    @NonNull
    @Override
    public String getTAG() {
        return LOG_TAG2;
    }

    @NonNull
    @Override
    public VideoRenderer.Type getThumbnailRenderType() {
        return VideoRenderer.Type.SignLanguageGalleryVideo;
    }

    @Override
    public void initConfLiveData() {
        super.initConfLiveData();
        // These observers go into mAddOrRemoveConfLiveDataImpl, which ZmBaseSceneFragment empties
        // on each onRealPause.
        HashMap<ZmConfLiveDataType, Observer> liveData = new HashMap<>();

        liveData.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent value) {
                Logger.d(getTAG(), "ACTIVE_VIDEO_CHANGED : onChanged() called with: value = [" + value + "]");
                // A null event is reported and dropped, because handleActiveVideoChanged requires
                // a non-null event.
                if (value == null) {
                    ErrorReporter.report("ACTIVE_VIDEO_CHANGED");
                    return;
                }

                handleActiveVideoChanged(value);
            }
        });

        mAddOrRemoveConfLiveDataImpl.addObservers(getActivity(), DisplayUtils.getLifecycleOwner(this),
                liveData);
    }

    @Override
    public void initUserCmdLiveData() {
        super.initUserCmdLiveData();

        SparseArray<Observer> liveData = new SparseArray<>();

        // Key 13 maps to the observer that logs as CMD_ACTIVE_VIDEO; a null value is reported and
        // nothing else happens.
        liveData.put(13, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent value) {
                Logger.d(getTAG(), "CMD_ACTIVE_VIDEO: onChanged() called with: value = [" + value + "]");
                if (value == null) {
                    ErrorReporter.report("CMD_ACTIVE_VIDEO");
                    return;
                }

            }
        });

        mAddOrRemoveConfLiveDataImpl.addCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this),
                liveData);
    }

    @Override
    public void onClick() {
        // A tap on the scene is passed to the toolbar controller as a SceneClick event.
        ToolbarControllerHelper.dispatch(getActivity(), ClickEventType.SceneClick.INSTANCE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager adds the view to the container itself.
        final View view = inflater.inflate(AppResources.layout.fragment_sign_gallery, container, false);
        return view;
    }

    @Override
    public void onDoubleClickUser(int confInstType, long userId) {
        // A double tap on a user is only logged and changes nothing.
        Logger.d(LOG_TAG2, "onDoubleClickUser() called with: confInstType = [" + confInstType + "], userId = [" + userId + "]");
    }

    @Override
    public void onLongClickUser(int confInstType, long userId) {
        Logger.d(LOG_TAG2, "onLongClickUser() called with: confInstType = [" + confInstType + "], userId = [" + userId + "]");
        // A long press on any user opens the video menu for that user.
        showVideoMenu(confInstType, userId);
    }

    @Override
    public void onThumbnailClicked() {
        // Tapping the self thumbnail opens the video effects page for the current activity.
        VideoEffectsHelper.INSTANCE.launchVEPage(getActivity());
    }

    @Override
    public void onThumbnailDoubleClicked() {
        Logger.d(LOG_TAG2, "onThumbnailDoubleClicked() called");
    }

    @Override
    public void onThumbnailLongClicked() {
        Logger.d(LOG_TAG2, "onThumbnailLongClicked() called");
        // If the local user cannot be resolved, the long press is only logged and no menu opens.
        CmmUser me = ConfContext2.getInstance().getUserManager().getMyself();
        int confInstType = AppUtil.getConfInstType();
        if (me != null) {
            showVideoMenu(confInstType, me.getNodeId());
        }
    }


    private void showVideoMenu(int confInstType, long userId) {
        // Both long-press paths end here; 4 is passed to show7 as it stands, together with the
        // conference type and the user id.
        ZmVideoMenuFragment.show7(getActivity(), 4, confInstType, userId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called after super.onViewCreated so the base setup runs first; 5 and 80 are passed as
        // they stand.
        setDefaultThumbnailPos(5, 80);
    }

    private void handleActiveVideoChanged(@NonNull ConfCmdEvent event) {
        int changeType = event.getType();

        // Only type 1 reaches the gallery data cache, and that same value 1 is forwarded to it.
        if (changeType == 1) {
            ZmGalleryDataCache.getInstance().onGalleryDataChanged(changeType);
        }
    }
}
