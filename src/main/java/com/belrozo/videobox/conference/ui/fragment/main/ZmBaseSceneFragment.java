/*
 * Abstract base for the meeting scene fragments: it logs each lifecycle step, keeps two live-data
 * registries and sets the accessibility description of the scene view when the toolbar shows or
 * hides. mBaseAddOrRemoveConfLiveDataImpl gets the toolbar-visibility and silent-mode observers in
 * onViewCreated and is emptied in onDestroyView. mAddOrRemoveConfLiveDataImpl is emptied on each
 * onRealPause, while initLiveData runs on each onRealResume. Silent mode drives those same pause
 * and resume paths. The description text is chosen from the fragment tag and toolbar state, and it
 * is spoken only when one of them changed or a resume forces it.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import java.util.HashMap;

import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.proguard.AccessibilityUtils;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZmMvvmViewPageFragment;
import us.zoom.videomeetings.AppResources;

public abstract class ZmBaseSceneFragment extends ZmMvvmViewPageFragment {
    private static final String TAG = "ZmBaseSceneFragment";
    /**
     * Tags returned by getFragmentTAG. updateContentDescIfNeed has descriptions for only five of
     * them: user video, immersive, proctoring gallery, scroll gallery and user share.
     */
    public static final String USER_VIDEO_FRAGMENT = "user_video_fragment";
    public static final String USER_SHARE_FRAGMENT = "user_share_fragment";
    public static final String USER_SIGN_IN_LANGUAGE_FRAGMENT = "user_sign_in_language_fragment";
    public static final String GALLERY_FRAGMENT = "gallery_fragment";
    public static final String OFF_AIR_FRAGMENT = "off_air_fragment";
    public static final String HOST_WILL_BE_BACK_FRAGMENT = "host_will_be_back_fragment";
    public static final String PIP_COMPANION_FRAGMENT = "pip_companion_fragment";
    public static final String IMMERSIVE_FRAGMENT = "immersive_fragment";
    public static final String PROCTORING_GALLERY_FRAGMENT = "proctoring_gallery_fragment";
    public static final String CLOUD_DOCUMENT_FRAGMENT = "cloud_document_fragment";
    public static final String ZOOM_DOCS_FRAGMENT = "zoom_docs_fragment";
    public static final String USER_SHARE_PRESENTER_FRAGMENT = "user_share_presenter_fragment";
    public static final String SCROLL_GALLERY_FRAGMENT = "scroll_gallery_fragment";
    public static final String PRODUCTION_STUDIO_VIEWER_FRAGMENT = "production_studio_viewer_fragment";
    /**
     * Emptied on every onRealPause, so anything added to it lasts only until the next real pause.
     */
    @NonNull
    protected ConfLiveDataRegistry mAddOrRemoveConfLiveDataImpl = new ConfLiveDataRegistry();
    /**
     * Holds the base observers from onViewCreated until onDestroyView, so they survive real
     * pauses.
     */
    @NonNull
    protected ConfLiveDataRegistry mBaseAddOrRemoveConfLiveDataImpl = new ConfLiveDataRegistry();
    /**
     * Tag from the previous updateContentDescIfNeed call, compared on the next call to decide
     * whether to speak.
     */
    @Nullable
    private String lastFragment = null;
    /**
     * Toolbar state from the previous updateContentDescIfNeed call; it starts false, so a first
     * call with the toolbar shown counts as a change.
     */
    private boolean isToolbarVisible = false;

    @NonNull
    @Override
    public abstract String getTAG();

    @NonNull
    public abstract String getFragmentTAG();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger2.d(getTAG(), "onViewCreated(), this=" + this);
        super.onViewCreated(view, savedInstanceState);
        // Base observers and then UIs are set up after super, once the view exists; onDestroyView
        // undoes them in reverse order.
        initBaseConfLiveLiveData();
        registerUIs();
    }

    public abstract void registerUIs();

    public abstract void unRegisterUIs();

    @Override
    public void onStart() {
        Logger2.d(getTAG(), "onStart(), this=" + this);
        super.onStart();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger2.d(getTAG(), "onCreate(), this=" + this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        Logger2.d(getTAG(), "onResume(), this=" + this);
        super.onResume();
    }

    public boolean recreateOnConfigChange() {
        return false;
    }

    @Override
    public void onRealResume() {
        super.onRealResume();
        // initLiveData runs on every real resume, and refreshContentDesc(true) makes the
        // description speak even when the tag and toolbar state are unchanged.
        initLiveData();
        refreshContentDesc(true);
    }

    @Override
    public void onRealPause() {
        super.onRealPause();
        // Only the per-resume observers are dropped. The base silent-mode observer stays
        // registered, so leaving silent mode can still call onRealResume.
        mAddOrRemoveConfLiveDataImpl.removeObservers();
    }

    public abstract void initLiveData();

    @Override
    public void onPause() {
        Logger2.d(getTAG(), "onPause(), this=" + this);
        super.onPause();
    }

    @Override
    public void onStop() {
        Logger2.d(getTAG(), "onStop(), this=" + this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Logger2.d(getTAG(), "onDestroy(), this=" + this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        Logger2.d(getTAG(), "onDestroyView(), this=" + this);
        // UIs are unregistered and base observers removed before super.onDestroyView, while the
        // view still exists.
        unRegisterUIs();
        mBaseAddOrRemoveConfLiveDataImpl.removeObservers();
        super.onDestroyView();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        Logger2.d(getTAG(), "onPictureInPictureModeChanged isInPictureInPictureMode=%b", isInPictureInPictureMode);
    }

    private void initBaseConfLiveLiveData() {
        HashMap<ZmConfLiveDataType, Observer> liveData = new HashMap<>();
        // On a toolbar show or hide, the description is refreshed without forcing speech, and then
        // the two subclass hooks are called in order.
        liveData.put(ZmConfLiveDataType.ON_TOOLBAR_VISIBILITY, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                Logger2.d(TAG, "onChanged: ON_TOOLBAR_VISIBILITY");
                // A null value is reported and ignored.
                if (value == null) {
                    ErrorReporter.report("ON_TOOLBAR_VISIBILITY");
                    return;
                }
                // A detached fragment skips the refresh and both hooks.
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }

                // refreshContentDesc reads the toolbar state from the meeting service, not from
                // value.
                forceRefreshContentDesc(ZmBaseSceneFragment.this);
                checkShowSelfMutedState();
                onToolbarVisibilityChanged(value);
            }
        });

        liveData.put(ZmConfLiveDataType.CONF_SILENT_MODE_SCENE_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean value) {
                if (value == null) {
                    ErrorReporter.report("CONF_SILENT_MODE_SCENE_CHANGED");
                    return;
                }
                // Entering silent mode acts as a real pause and leaving it as a real resume, so
                // the per-resume observers are dropped and then rebuilt.
                if (value) {
                    onRealPause();
                } else {
                    onRealResume();
                }
            }
        });

        // Registered on the base registry so that onRealPause does not remove these observers.
        mBaseAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this),
                liveData);
    }

    /**
     * Empty hook, called with the new visibility after each toolbar change.
     */
    public void onToolbarVisibilityChanged(boolean isShow) {

    }

    /**
     * Empty hook, called on each toolbar change before onToolbarVisibilityChanged.
     */
    public void checkShowSelfMutedState() {

    }

    /**
     * Non-forced refresh used by the toolbar observer; speech then depends on a change in the tag
     * or toolbar state.
     */
    private static void forceRefreshContentDesc(ZmBaseSceneFragment sceneFragment) {
        sceneFragment.refreshContentDesc(false);
    }


    private void refreshContentDesc(boolean forceSpoken) {
        // While the scene is locked nothing is updated, and lastFragment and isToolbarVisible keep
        // their old values.
        if (ConfContext2.getInstance().getConfViewModel().isSceneLocked()) {
            return;
        }

        IZmMeetingService meetingService = ServiceLocator2.getInstance().getService(IZmMeetingService.class);
        FragmentActivity activity = getActivity();
        // Reading toolbar state needs a ZMActivity and a registered meeting service; without
        // either the method returns without changes.
        if (!(activity instanceof ZMActivity) || meetingService == null) {
            return;
        }
        boolean isToolbarShow = meetingService.isToolbarShowing(meetingService.getMainConfViewModel(activity));
        if (getView() != null) {
            updateContentDescIfNeed(getFragmentTAG(), isToolbarShow, forceSpoken);
        }
    }

    private void updateContentDescIfNeed(@NonNull String fragmentTag, boolean toolbarVisible, boolean forceSpoken) {
        View view = getView();
        if (view == null) {
            return;
        }
        Logger2.logError(TAG, "[updateContentDescIfNeed] fragmentTag:" + fragmentTag + ", toolbarVisible:" + toolbarVisible + ", forceSpoken:" + forceSpoken);
        // Tags are compared with != on references, so a tag counts as unchanged only when the same
        // String object comes back, as it does for the string constants.
        boolean isFragmentChanged = this.lastFragment != fragmentTag;
        boolean isToolbarVisibilityChanged = this.isToolbarVisible != toolbarVisible;
        // The state is stored before the speak decision, so a call that speaks nothing still
        // records the latest tag and toolbar state.
        this.lastFragment = fragmentTag;
        this.isToolbarVisible = toolbarVisible;

        // Example: a resume passes forceSpoken true and always reaches the switch. A later toolbar
        // event with the same tag and the toolbar still shown has both flags false and does
        // nothing.
        if (forceSpoken
                || isFragmentChanged
                || isToolbarVisibilityChanged) {
            // Each case sets the view's content description and also announces it when touch
            // exploration is on; tags without a case fall to default and nothing changes.
            if (toolbarVisible) {
                switch (fragmentTag) {
                    case ZmBaseSceneFragment.USER_VIDEO_FRAGMENT:
                        int zm_description_scene_normal_toolbar_showed = AppResources.string.zm_description_scene_normal_toolbar_showed;
                        view.setContentDescription(getString(zm_description_scene_normal_toolbar_showed));
                        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                            AccessibilityUtils.announceText(view, getString(zm_description_scene_normal_toolbar_showed));
                        }
                        return;
                    case ZmBaseSceneFragment.IMMERSIVE_FRAGMENT:
                        int zm_description_scene_immersive_toolbar_showed_250024 = AppResources.string.zm_description_scene_immersive_toolbar_showed_250024;
                        view.setContentDescription(getString(zm_description_scene_immersive_toolbar_showed_250024));
                        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                            AccessibilityUtils.announceText(view, getString(zm_description_scene_immersive_toolbar_showed_250024));
                        }
                        return;
                    case ZmBaseSceneFragment.PROCTORING_GALLERY_FRAGMENT:
                        // The proctoring gallery uses one title plus a generic shown or hidden
                        // suffix, rather than a separate full string for each state.
                        announceForAccessibility(getString(AppResources.string.zm_description_scene_proctoring_552876), toolbarVisible);
                        return;
                    case ZmBaseSceneFragment.SCROLL_GALLERY_FRAGMENT:
                        int zm_description_scene_gallery_video_toolbar_showed = AppResources.string.zm_description_scene_gallery_video_toolbar_showed;
                        view.setContentDescription(getString(zm_description_scene_gallery_video_toolbar_showed));
                        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                            AccessibilityUtils.announceText(view, getString(zm_description_scene_gallery_video_toolbar_showed));
                        }
                        return;
                    case ZmBaseSceneFragment.USER_SHARE_FRAGMENT:
                        int zm_description_scene_share_toolbar_showed = AppResources.string.zm_description_scene_share_toolbar_showed;
                        view.setContentDescription(getString(zm_description_scene_share_toolbar_showed));
                        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                            AccessibilityUtils.announceText(view, getString(zm_description_scene_share_toolbar_showed));
                        }
                        return;
                    default:
                        break;
                }
            } else {
                // Mirror of the shown branch using the hidden strings; the proctoring case passes
                // false, which selects the hidden suffix.
                switch (fragmentTag) {
                    case ZmBaseSceneFragment.USER_VIDEO_FRAGMENT:
                        int zm_description_scene_normal_toolbar_hided = AppResources.string.zm_description_scene_normal_toolbar_hided;
                        view.setContentDescription(getString(zm_description_scene_normal_toolbar_hided));
                        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                            AccessibilityUtils.announceText(view, getString(zm_description_scene_normal_toolbar_hided));
                        }
                        return;
                    case ZmBaseSceneFragment.IMMERSIVE_FRAGMENT:
                        int zm_description_scene_immersive_toolbar_hided_250024 = AppResources.string.zm_description_scene_immersive_toolbar_hided_250024;
                        view.setContentDescription(getString(zm_description_scene_immersive_toolbar_hided_250024));
                        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                            AccessibilityUtils.announceText(view, getString(zm_description_scene_immersive_toolbar_hided_250024));
                        }
                        return;
                    case ZmBaseSceneFragment.PROCTORING_GALLERY_FRAGMENT:
                        announceForAccessibility(getString(AppResources.string.zm_description_scene_proctoring_552876), toolbarVisible);
                        return;
                    case ZmBaseSceneFragment.SCROLL_GALLERY_FRAGMENT:
                        int zm_description_scene_gallery_video_toolbar_hided = AppResources.string.zm_description_scene_gallery_video_toolbar_hided;
                        view.setContentDescription(getString(zm_description_scene_gallery_video_toolbar_hided));
                        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                            AccessibilityUtils.announceText(view, getString(zm_description_scene_gallery_video_toolbar_hided));
                        }
                        return;
                    case ZmBaseSceneFragment.USER_SHARE_FRAGMENT:
                        int zm_description_scene_share_toolbar_hided = AppResources.string.zm_description_scene_share_toolbar_hided;
                        view.setContentDescription(getString(zm_description_scene_share_toolbar_hided));
                        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                            AccessibilityUtils.announceText(view, getString(zm_description_scene_share_toolbar_hided));
                        }
                        return;
                    default:
                        break;
                }
            }
        }
    }

    private void announceForAccessibility(@NonNull String title, boolean visible) {
        View view = getView();
        if (view == null) {
            return;
        }

        // Example: a title T with visible true gives T, a space, and then the generic shown text;
        // the same string is set as the description and announced.
        String contentDes = title + " " + getString(visible ? AppResources.string.zm_description_scene_toolbar_showed_598922 : AppResources.string.zm_description_scene_toolbar_hided_598922);
        view.setContentDescription(contentDes);
        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
            AccessibilityUtils.announceText(view, contentDes);
        }
    }
}
