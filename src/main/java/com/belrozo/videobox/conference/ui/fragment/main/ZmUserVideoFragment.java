/*
 * Shows the meeting's active-user video in the main speaker scene, together with an optional local
 * camera preview and a thumbnail panel. registerUIs initialises the views, registers listeners
 * with the SceneUiHost of the activity's ConfVideoSceneController and binds each listener to this
 * fragment; unRegisterUIs undoes that. The two nested listeners receive scene callbacks and
 * forward them to their attached presenter or view, or back to the fragment. Conference, user and
 * UI events arrive through LiveData observers, and most of them only look up the controller and
 * forward to it. The controller is fetched from ServiceLocator3 on every use rather than cached.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.video.views.ZmPreviewVideoView;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.HashMap;
import java.util.List;

import us.zoom.meeting.toolbar.controller.ToolbarClickHandler;
import us.zoom.module.api.meeting.IZmMeetingService;
import us.zoom.proguard.ThumbnailUserItem;
import us.zoom.proguard.ActiveVideoPresenter;
import us.zoom.proguard.BaseInsideScene;
import us.zoom.proguard.ThumbnailUserListener;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.UserUiEvent;
import us.zoom.proguard.PreviewRenderListener;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.CameraFacingHelper;
import us.zoom.proguard.VideoChangeEvent;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.RenderViewManager;
import us.zoom.proguard.ConfVideoSceneController;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.ClickEventType;
import us.zoom.proguard.ConfLiveDataRegistry;
import us.zoom.proguard.FragmentBoundPreviewListener;
import us.zoom.proguard.SceneUiHost;
import us.zoom.proguard.MultitaskingManager;
import us.zoom.proguard.ServiceLocator2;
import us.zoom.proguard.ActiveUserController;
import us.zoom.proguard.SessionReadyEvent;
import us.zoom.proguard.ServiceLocator3;
import us.zoom.proguard.FragmentBoundListener;
import us.zoom.proguard.MeetingPreference;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.telemetry.jni.TelemetryHelper;
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum;
import us.zoom.videomeetings.AppResources;

/**
 * The fragment owns the view references, the RenderViewManager for the active-user view, and the
 * two listener instances registered with the scene host.
 */
public class ZmUserVideoFragment extends ZmBaseThumbSceneFragment {
    private static final String TAG = "ZmUserVideoFragment";

    /**
     * Parent of the preview view, looked up in onViewCreated; stopPreviewDevice needs it to detach
     * the preview.
     */
    @Nullable
    private ViewGroup activeVideoContainer;

    /**
     * Holds only the preview-stop observer, which is added in registerUIs and removed in
     * unRegisterUIs, separately from the observers the base class's helper manages.
     */
    @NonNull
    protected ConfLiveDataRegistry cmdLiveDataHelper = new ConfLiveDataRegistry();

    /**
     * Set to null by stopPreviewDevice once the preview is removed, so later pause, register and
     * unregister calls skip it.
     */
    @Nullable
    private ZmPreviewVideoView previewVideoView;

    @Nullable
    private ZmActiveUserVideoView videoView;

    /**
     * Shown or hidden only through setProgressVisible, and only when
     * BOConfigHelper.isUiOptimized() is true.
     */
    @Nullable
    private ProgressBar videoProgressBar;

    @NonNull
    private PreviewVideoListener previewListener = new PreviewVideoListener();

    /**
     * Handles the active-user render view: it is attached in registerUIs, detached in
     * unRegisterUIs and listens only between onRealResume and onRealPause.
     */
    @NonNull
    private RenderViewManager<ZmActiveUserVideoView> renderViewManager = new RenderViewManager<>(TAG);

    /**
     * Attached to renderViewManager and bound to this fragment in registerUIs; cleared again in
     * unRegisterUIs.
     */
    @NonNull
    private ActiveVideoListener sceneListener = new ActiveVideoListener();
    /**
     * Registered with the scene host so the host can ask for the thumbnail listener on demand.
     */
    @NonNull
    private final SceneUiHost.ThumbnailProvider renderInfoProvider = new SceneUiHost.ThumbnailProvider() {
        @Override
        @Nullable
        public ThumbnailUserListener getThumbnailListener() {
            // Returns null when the activity has no controller, so thumbnails are skipped without
            // reporting an error.
            ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(ZmUserVideoFragment.this.getActivity(), ConfVideoSceneController.class.getName());
            if (confVideoSceneController == null || !confVideoSceneController.isThumbnailEnabled()) {
                return null;
            }
            // Registers the base class's thumbnail UI again on each call before returning it, so
            // the host holds it even if registerUIs ran while thumbnails were disabled.
            confVideoSceneController.getSceneUiHost().register(ZmUserVideoFragment.this.mUserThumbnailUI);
            return ZmUserVideoFragment.this.mUserThumbnailUI;
        }
    };

    /**
     * Scene callbacks for the active video; each call forwards to the presenter set by attach and
     * does nothing when none is attached. The private constructor limits creation to the enclosing
     * fragment.
     */
    public static class ActiveVideoListener extends FragmentBoundListener<RenderViewManager<ZmActiveUserVideoView>, ZmUserVideoFragment> {

        @Override
        @Nullable
        public ConfCmdEvent getActiveVideo() {
            // getPresenter returns whatever attach received; in this fragment that is
            // renderViewManager, cast here to the presenter type.
            ActiveVideoPresenter activeVideoPresenter = (ActiveVideoPresenter) getPresenter();
            if (activeVideoPresenter == null) {
                return null;
            }
            return activeVideoPresenter.getActiveVideo();
        }

        /**
         * After forwarding the change, the local preview is torn down, so the camera preview no
         * longer shows once an active video change is delivered.
         */
        @Override
        public void onActiveVideoChanged(@NonNull ConfCmdEvent confCmdEvent) {
            ActiveVideoPresenter activeVideoPresenter = (ActiveVideoPresenter) getPresenter();
            if (activeVideoPresenter != null) {
                activeVideoPresenter.onActiveVideoChanged(confCmdEvent);
            }
            ZmUserVideoFragment fragment = getFragment();
            if (fragment != null) {
                fragment.stopPreviewDevice();
            }
        }

        /**
         * Drops the call when no fragment is bound, for example after clear in unRegisterUIs.
         */
        @Override
        public void onProgressVisible(boolean visible) {
            ZmUserVideoFragment fragment = getFragment();
            if (fragment != null) {
                fragment.setProgressVisible(visible);
            }
        }

        @Override
        public void onRefresh() {
            ActiveVideoPresenter activeVideoPresenter = (ActiveVideoPresenter) getPresenter();
            if (activeVideoPresenter != null) {
                activeVideoPresenter.onRefresh();
            }
        }

        @Override
        public void onThumbnailsChanged(@NonNull List<ThumbnailUserItem> list) {
            ActiveVideoPresenter activeVideoPresenter = (ActiveVideoPresenter) getPresenter();
            if (activeVideoPresenter != null) {
                activeVideoPresenter.onThumbnailsChanged(list);
            }
        }

        @Override
        public void reset() {
            ActiveVideoPresenter activeVideoPresenter = (ActiveVideoPresenter) getPresenter();
            if (activeVideoPresenter != null) {
                activeVideoPresenter.reset();
            }
        }

        /**
         * Casts the presenter to RenderViewManager rather than ActiveVideoPresenter, unlike the
         * other callbacks.
         */
        @Override
        public void resetRenderManager() {
            RenderViewManager renderViewManager = (RenderViewManager) getPresenter();
            if (renderViewManager != null) {
                renderViewManager.resetRenderManager();
            }
        }

        @Override
        public void setSubscribed(boolean subscribed) {
            ActiveVideoPresenter activeVideoPresenter = (ActiveVideoPresenter) getPresenter();
            if (activeVideoPresenter != null) {
                activeVideoPresenter.setSubscribed(subscribed);
            }
        }

        private ActiveVideoListener() {
        }
    }

    /**
     * Preview callbacks for the local camera, forwarded to the attached ZmPreviewVideoView; bound
     * to the fragment so a finished preview can be torn down completely.
     */
    public static class PreviewVideoListener extends FragmentBoundPreviewListener<ZmPreviewVideoView, ZmUserVideoFragment> {

        /**
         * Makes the view visible (0 is View.VISIBLE), prepares the camera through
         * CameraFacingHelper and then starts rendering from the same camera id, in that order.
         */
        @Override
        public void onPreviewStarted(@NonNull String cameraId) {
            ZmPreviewVideoView view = getView();
            if (view == null) {
                return;
            }
            view.setVisibility(0);
            CameraFacingHelper.prepareCamera(cameraId);
            view.startRunning(cameraId);
        }

        /**
         * Passes the rotation value to the view unchanged; nothing happens when no view is
         * attached.
         */
        @Override
        public void onRotationChanged(int rotation) {
            ZmPreviewVideoView view = getView();
            if (view == null) {
                return;
            }
            view.applyAction(rotation);
        }

        /**
         * finished=true tears the preview down through the fragment (stop, release, remove,
         * unregister). finished=false only stops rendering and leaves the view in place.
         */
        @Override
        public void stopRunning(boolean finished) {
            if (finished) {
                ZmUserVideoFragment fragment = getFragment();
                if (fragment == null) {
                    return;
                }
                fragment.stopPreviewDevice();
                return;
            }
            ZmPreviewVideoView view = getView();
            if (view == null) {
                return;
            }
            view.stopRunning(false);
        }

        private PreviewVideoListener() {
        }
    }

    /**
     * 0 is View.VISIBLE and 8 is View.GONE. When the bar is absent or the optimised-UI flag is
     * off, the call is ignored and the bar keeps its state.
     */
    private void setProgressVisible(boolean visible) {
        if (this.videoProgressBar != null && BOConfigHelper.isUiOptimized()) {
            if (visible) {
                this.videoProgressBar.setVisibility(0);
            } else {
                this.videoProgressBar.setVisibility(8);
            }
        }
    }

    /**
     * Both early exits and the normal path return true, so callers cannot tell from the result
     * whether the preview was removed.
     */
    private boolean stopPreviewDevice() {
        // Without the container the preview cannot be detached, so the failure is reported and
        // nothing is changed.
        if (this.activeVideoContainer == null) {
            ErrorReporter.report("stopPreviewDevice");
            return true;
        }
        // The preview is stopped before it is released, and then removed from the layout. Nulling
        // the field afterwards makes a second call skip this block.
        ZmPreviewVideoView zmPreviewVideoView = this.previewVideoView;
        if (zmPreviewVideoView != null) {
            zmPreviewVideoView.stopRunning();
            this.previewVideoView.release();
            this.activeVideoContainer.removeView(this.previewVideoView);
            this.previewVideoView = null;
        }
        // The preview view is already gone at this point even if the controller lookup then fails
        // and the listener stays registered.
        ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(getActivity(), ConfVideoSceneController.class.getName());
        if (confVideoSceneController == null) {
            ErrorReporter.report("stopPreviewDevice");
            return true;
        }
        // Registering null as the preview render listener replaces the one set in registerUIs, so
        // the host stops sending preview callbacks.
        confVideoSceneController.getSceneUiHost().register((PreviewRenderListener) null);
        // Unbinds the listener from the view and fragment, so later callbacks hit the null checks
        // and return.
        this.previewListener.clear();
        return true;
    }

    /**
     * Creates the fragment without an arguments bundle; it reads no arguments.
     */
    @NonNull
    public static ZmUserVideoFragment newInstance() {
        return new ZmUserVideoFragment();
    }

    /**
     * Identifies this fragment as the speaker scene within the main inside scenes.
     */
    @Override
    @NonNull
    public BaseInsideScene getCurrentInsideScene() {
        return MainInsideScene.SpeakerScene;
    }

    /**
     * Fragment-transaction tag, distinct from the logging tag returned by getTAG.
     */
    @Override
    @NonNull
    public String getFragmentTAG() {
        return "user_video_fragment";
    }

    @Override
    @NonNull
    public String getTAG() {
        return TAG;
    }

    /**
     * Thumbnails in this scene are rendered with the speaker-thumbnail renderer type.
     */
    @Override
    @NonNull
    public VideoRenderer.Type getThumbnailRenderType() {
        return VideoRenderer.Type.SpeakerThumbnail;
    }

    /**
     * This scene shows user video, not shared content.
     */
    @Override
    public boolean isViewShareUI() {
        return false;
    }

    /**
     * After the base pause, stops the render manager's listener and pauses both views without
     * releasing them, so onRealResume can restart them.
     */
    @Override
    public void onRealPause() {
        super.onRealPause();
        this.renderViewManager.stopListener();
        ZmPreviewVideoView zmPreviewVideoView = this.previewVideoView;
        if (zmPreviewVideoView != null) {
            zmPreviewVideoView.stopRunning(false);
        }
        ZmActiveUserVideoView zmActiveUserVideoView = this.videoView;
        if (zmActiveUserVideoView != null) {
            zmActiveUserVideoView.stopRunning(false);
        }
    }

    /**
     * With no activity the resume is reported and abandoned, and super.onRealResume is then not
     * called either.
     */
    @Override
    public void onRealResume() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            ErrorReporter.report("onRealResume");
            return;
        }
        // The listener is tied to the view lifecycle owner, so it cannot outlive the fragment's
        // view.
        this.renderViewManager.startListener(activity, getViewLifecycleOwner());
        // Layout sizes are checked on each resume, after the listener has started and before the
        // base class resumes.
        updateRenderScale();
        super.onRealResume();
    }

    /**
     * Single taps on a thumbnail go to the controller; double and long clicks are ignored.
     */
    @Override
    public void onThumbnailClicked() {
        ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(getActivity(), ConfVideoSceneController.class.getName());
        if (confVideoSceneController == null) {
            return;
        }
        confVideoSceneController.onThumbnailClicked();
    }

    @Override
    public void onThumbnailDoubleClicked() {
    }

    @Override
    public void onThumbnailLongClicked() {
    }

    /**
     * View fields are assigned before super.onViewCreated, so they are already set when the base
     * class's handling runs.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        this.activeVideoContainer = (ViewGroup) view.findViewById(AppResources.ViewIds.activeVideoContainer);
        this.previewVideoView = (ZmPreviewVideoView) view.findViewById(AppResources.ViewIds.previewVideoView);
        this.videoView = (ZmActiveUserVideoView) view.findViewById(AppResources.ViewIds.videoView);
        this.videoProgressBar = (ProgressBar) view.findViewById(AppResources.ViewIds.videoProgressBar);
        super.onViewCreated(view, bundle);
        ZmActiveUserVideoView zmActiveUserVideoView = this.videoView;
        if (zmActiveUserVideoView != null) {
            // Touches on the active-user video close any multitasking sheet and toggle the
            // toolbar; double taps select the user.
            zmActiveUserVideoView.setOnClickListener(new ZmActiveUserVideoView.ClickListener() {
                @Override
                public boolean onClick(float x, float y) {
                    // The bottom sheet is closed only when it is showing; the toolbar click is
                    // handled either way.
                    IZmMeetingService iZmMeetingService = ServiceLocator2.getInstance().getService(IZmMeetingService.class);
                    if (iZmMeetingService != null && iZmMeetingService.isMultitaskShowing()) {
                        iZmMeetingService.closeMultitaskingBottomSheet();
                    }
                    ToolbarClickHandler.handleClick(ZmUserVideoFragment.this.getActivity(), ClickEventType.CONTENT_CLICK);
                    // Returning true marks every single tap as consumed.
                    return true;
                }

                @Override
                public void onDoubleClickUser(int confInstType, long userId) {
                    ActiveUserController activeUserController = (ActiveUserController) ServiceLocator3.getInstance().getService(ZmUserVideoFragment.this.getActivity(), ActiveUserController.class.getName());
                    if (activeUserController != null) {
                        // Selection happens only when the controller reports itself available, but
                        // the telemetry event is sent whenever a controller exists.
                        if (activeUserController.isAvailable()) {
                            activeUserController.setSelected(true);
                            activeUserController.selectUser(userId);
                        }
                        TelemetryHelper.getInstance().sendMeetingInteractEventWithDefaultPreference(638, 82, 128, 263, 2, new MeetingPreference());
                    }
                }
            });
        }
    }

    /**
     * Views are initialised before any listener is registered, so callbacks arriving after
     * registration find initialised views.
     */
    @Override
    public void registerUIs() {
        super.registerUIs();
        Logger2.info(getTAG(), "registerUIs");
        ZmPreviewVideoView zmPreviewVideoView = this.previewVideoView;
        if (zmPreviewVideoView != null) {
            zmPreviewVideoView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.StartPreview, true);
        }
        ZmActiveUserVideoView zmActiveUserVideoView = this.videoView;
        if (zmActiveUserVideoView != null) {
            // Only the active-user view is attached to renderViewManager; the preview view is
            // driven by previewListener instead.
            zmActiveUserVideoView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.BaseVideo, true, true);
            this.renderViewManager.attachRenderView(this.videoView);
        }
        ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(getActivity(), ConfVideoSceneController.class.getName());
        // Without a controller the views stay initialised but no listener is registered and the
        // preview observer is not added.
        if (confVideoSceneController == null) {
            ErrorReporter.report("registerUIs");
            return;
        }
        SceneUiHost sceneUiHost = confVideoSceneController.getSceneUiHost();
        // Registers the thumbnail UI only when thumbnails are enabled; renderInfoProvider can
        // register it later.
        if (confVideoSceneController.isThumbnailEnabled()) {
            sceneUiHost.register(this.mUserThumbnailUI);
        }
        sceneUiHost.register(this.sceneListener);
        sceneUiHost.register(this.previewListener);
        sceneUiHost.register(this.renderInfoProvider);
        // Each listener is registered with the host and then given its target and the fragment;
        // until attach and bindFragment run, its callbacks return early on null checks.
        this.sceneListener.attach(this.renderViewManager);
        this.sceneListener.bindFragment(this);
        this.previewListener.attach(this.previewVideoView);
        this.previewListener.bindFragment(this);
        // Added last, so a stop-preview command arriving after registration can call
        // stopPreviewDevice.
        initVideoPreviewLiveData();
    }

    /**
     * Removes the preview observer first, then releases the views and detaches the render view,
     * then unregisters from the host and clears both listeners.
     */
    @Override
    public void unRegisterUIs() {
        super.unRegisterUIs();
        // Only observers added through cmdLiveDataHelper are removed here; those from initLiveData
        // stay with the base class's helper.
        this.cmdLiveDataHelper.removeObservers();
        ZmPreviewVideoView zmPreviewVideoView = this.previewVideoView;
        if (zmPreviewVideoView != null) {
            zmPreviewVideoView.release();
        }
        this.renderViewManager.dettachRenderView();
        ZmActiveUserVideoView zmActiveUserVideoView = this.videoView;
        if (zmActiveUserVideoView != null) {
            zmActiveUserVideoView.release();
        }
        ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(getActivity(), ConfVideoSceneController.class.getName());
        // Without a controller the host keeps its registrations and the listeners stay bound,
        // though their views have been released.
        if (confVideoSceneController == null) {
            ErrorReporter.report("unRegisterUIs");
            return;
        }
        confVideoSceneController.getSceneUiHost().unregister();
        this.sceneListener.clear();
        this.previewListener.clear();
    }

    /**
     * Delegates to the controller; the reported tag differs from the method name.
     */
    @Override
    public void updateContentSubscription() {
        ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(getActivity(), ConfVideoSceneController.class.getName());
        if (confVideoSceneController == null) {
            ErrorReporter.report("checkPipMode");
        } else {
            confVideoSceneController.updateContentSubscription();
        }
    }

    /**
     * Inflated without attaching to the container, leaving the FragmentManager to add the view.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(AppResources.layout.zm_fragment_active_user_video_layout, viewGroup, false);
    }

    /**
     * Passes the picture-in-picture change to the render manager after the base class handles it.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        this.renderViewManager.onPictureInPictureModeChanged(isInPictureInPictureMode);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Sets up the four observer groups managed by the base class's helper; the preview observer is
     * added separately in registerUIs.
     */
    @Override
    public void initLiveData() {
        initUserCmdLiveData();
        initConfCmdLiveData();
        initConfLiveLiveData();
        initConfUICmdLiveData();
    }

    // Switches the multitasking layout depending on whether the video view fills its container.
    private void updateRenderScale() {
        // Skipped while the view, container or context is missing, for example before
        // onViewCreated or after detach.
        ViewGroup viewGroup;
        Context context = getContext();
        ZmActiveUserVideoView zmActiveUserVideoView = this.videoView;
        if (zmActiveUserVideoView == null || (viewGroup = this.activeVideoContainer) == null || context == null) {
            return;
        }
        int width = zmActiveUserVideoView.getWidth();
        int height = this.videoView.getHeight();
        int containerWidth = viewGroup.getWidth();
        int containerHeight = this.activeVideoContainer.getHeight();
        // On a tablet with multitasking active, a width like 1080 on both view and container with
        // heights 600 and 1920 matches one side, so restoreLayout runs; it returns only when both
        // sides differ.
        if (MultitaskingManager.getInstance().isMultitaskingActive() && DisplayUtils.isTablet(context)) {
            if (width != containerWidth && height != containerHeight) {
                return;
            }
            MultitaskingManager.getInstance().restoreLayout();
            return;
        }
        // Otherwise a view of 1080x600 in a 1080x1920 container does not fill it on both sides, so
        // applyLayout runs; an exact 1080x1920 fit returns early.
        if (width == containerWidth && height == containerHeight) {
            return;
        }
        MultitaskingManager.getInstance().applyLayout();
    }

    /**
     * Conference commands are keyed by integer ids in a SparseArray; the base class's helper
     * registers them against the fragment's lifecycle owner.
     */
    private void initConfCmdLiveData() {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        // A null payload is reported and ignored; a value is passed to the controller as a plain
        // boolean.
        sparseArray.put(9, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("CMD_CONF_1TO1");
                    return;
                }
                ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(ZmUserVideoFragment.this.getActivity(), ConfVideoSceneController.class.getName());
                if (confVideoSceneController != null) {
                    confVideoSceneController.on1To1Changed(bool.booleanValue());
                }
            }
        });
        sparseArray.put(17, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("CMD_CONF_VIDEOSENDINGSTATUS_CHANGED");
                    return;
                }
                ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(ZmUserVideoFragment.this.getActivity(), ConfVideoSceneController.class.getName());
                if (confVideoSceneController != null) {
                    confVideoSceneController.onVideoSendingStatusChanged();
                }
            }
        });
        // The payload is ignored; any change triggers a subscription refresh.
        sparseArray.put(284, new Observer() {
            @Override
            public void onChanged(Object value) {
                ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(ZmUserVideoFragment.this.getActivity(), ConfVideoSceneController.class.getName());
                if (confVideoSceneController != null) {
                    confVideoSceneController.updateContentSubscription();
                }
            }
        });
        this.mAddOrRemoveConfLiveDataImpl.addConfCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), sparseArray);
    }

    /**
     * Conference LiveData observers keyed by ZmConfLiveDataType; most of them end in a controller
     * call, and a missing controller is reported for some types and silently ignored for others.
     */
    private void initConfLiveLiveData() {
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<>();
        // This observer does not check its value, so a null still triggers the refresh.
        hashMap.put(ZmConfLiveDataType.UPDATE_UI_STATUS, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(ZmUserVideoFragment.this.getActivity(), ConfVideoSceneController.class.getName());
                if (confVideoSceneController == null) {
                    ErrorReporter.report("UPDATE_UI_STATUS");
                } else {
                    confVideoSceneController.updateContentSubscription();
                }
            }
        });
        hashMap.put(ZmConfLiveDataType.AUTO_MY_START_VIDEO, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("AUTO_MY_START_VIDEO");
                    return;
                }
                ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(ZmUserVideoFragment.this.getActivity(), ConfVideoSceneController.class.getName());
                if (confVideoSceneController == null) {
                    ErrorReporter.report("AUTO_MY_START_VIDEO");
                } else {
                    confVideoSceneController.onAutoMyStartVideo();
                }
            }
        });
        // Only a non-null event reaches the controller; its contents are not read, just its
        // arrival.
        hashMap.put(ZmConfLiveDataType.CONF_SESSION_READY_UI, new Observer<SessionReadyEvent>() {
            @Override
            public void onChanged(@Nullable SessionReadyEvent sessionReadyEvent) {
                if (sessionReadyEvent == null) {
                    ErrorReporter.report("ON_CONF_UIREADY");
                    return;
                }
                ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(ZmUserVideoFragment.this.getActivity(), ConfVideoSceneController.class.getName());
                if (confVideoSceneController == null) {
                    ErrorReporter.report("CONF_SESSION_READY_UI");
                    return;
                }
                confVideoSceneController.onConfSessionReady();
            }
        });
        // Passes the event type and the user ids from the event to the controller.
        hashMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<UserUiEvent>() {
            @Override
            public void onChanged(@Nullable UserUiEvent userUiEvent) {
                if (userUiEvent == null) {
                    ErrorReporter.report("ON_USER_UI_EVENTS");
                    return;
                }
                ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(ZmUserVideoFragment.this.getActivity(), ConfVideoSceneController.class.getName());
                if (confVideoSceneController == null) {
                    ErrorReporter.report("ON_USER_UI_EVENTS");
                } else {
                    confVideoSceneController.onUserUiEvent(userUiEvent.getEventType(), userUiEvent.getUserIds());
                }
            }
        });
        // The value is ignored; leaving companion mode only refreshes the subscription.
        hashMap.put(ZmConfLiveDataType.ON_LEAVE_VIDEO_COMPANION_MODE_TO_SWITCH_SCENE, new Observer<Boolean>() {
            @Override
            public void onChanged(@NonNull Boolean bool) {
                ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(ZmUserVideoFragment.this.getActivity(), ConfVideoSceneController.class.getName());
                if (confVideoSceneController != null) {
                    confVideoSceneController.updateContentSubscription();
                }
            }
        });
        // The event is null-checked but not passed on; the controller refreshes the subscription
        // on its own.
        hashMap.put(ZmConfLiveDataType.ACTIVE_VIDEO_CHANGED, new Observer<ConfCmdEvent>() {
            @Override
            public void onChanged(@Nullable ConfCmdEvent confCmdEvent) {
                if (confCmdEvent == null) {
                    ErrorReporter.report("ACTIVE_VIDEO_CHANGED");
                    return;
                }
                ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(ZmUserVideoFragment.this.getActivity(), ConfVideoSceneController.class.getName());
                if (confVideoSceneController != null) {
                    confVideoSceneController.updateContentSubscription();
                }
            }
        });
        // The rotation is unboxed only after the null check, which keeps a null from throwing
        // during unboxing.
        hashMap.put(ZmConfLiveDataType.MY_VIDEO_ROTATION_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer num) {
                if (num == null) {
                    ErrorReporter.report("MY_VIDEO_ROTATION_CHANGED");
                    return;
                }
                ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(ZmUserVideoFragment.this.getActivity(), ConfVideoSceneController.class.getName());
                if (confVideoSceneController != null) {
                    confVideoSceneController.onMyVideoRotationChanged(num.intValue());
                }
            }
        });
        this.mAddOrRemoveConfLiveDataImpl.addConfLiveDataObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), hashMap);
    }

    /**
     * UI command observers: video status, player change and multitasking state.
     */
    private void initConfUICmdLiveData() {
        HashMap<ZmConfUICmdType, Observer> hashMap = new HashMap<>();
        hashMap.put(ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(ZmUserVideoFragment.this.getActivity(), ConfVideoSceneController.class.getName());
                if (confVideoSceneController != null) {
                    confVideoSceneController.onMyVideoStatusChanged();
                }
            }
        });
        // Logs the command name at error level and then refreshes the subscription.
        hashMap.put(ZmConfUICmdType.ON_SIMULIVE_MASTER_VIDEO_PLAYER_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                Logger2.error(ZmUserVideoFragment.TAG, "ON_SIMULIVE_MASTER_VIDEO_PLAYER_CHANGED");
                ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(ZmUserVideoFragment.this.getActivity(), ConfVideoSceneController.class.getName());
                if (confVideoSceneController != null) {
                    confVideoSceneController.updateContentSubscription();
                }
            }
        });
        // The multitasking state is passed on untyped; handleStateChange casts it.
        hashMap.put(ZmConfUICmdType.ON_MULTITASKING_STATE_CHANGED, state -> handleStateChange(state));
        this.mAddOrRemoveConfLiveDataImpl.addConfUICmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), hashMap);
    }

    /**
     * User commands keyed by integer ids; both take a VideoChangeEvent and report a null one.
     */
    private void initUserCmdLiveData() {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        sparseArray.put(20, new Observer<VideoChangeEvent>() {
            @Override
            public void onChanged(@Nullable VideoChangeEvent videoChangeEvent) {
                if (videoChangeEvent == null) {
                    ErrorReporter.report("CMD_VIDEO_DATASIZECHANGED");
                    return;
                }
                ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(ZmUserVideoFragment.this.getActivity(), ConfVideoSceneController.class.getName());
                if (confVideoSceneController != null) {
                    confVideoSceneController.onVideoDataSizeChanged(videoChangeEvent);
                }
            }
        });
        sparseArray.put(5, new Observer<VideoChangeEvent>() {
            @Override
            public void onChanged(@Nullable VideoChangeEvent videoChangeEvent) {
                if (videoChangeEvent == null) {
                    ErrorReporter.report("CMD_VIDEO_STATUS");
                    return;
                }
                ConfVideoSceneController confVideoSceneController = (ConfVideoSceneController) ServiceLocator3.getInstance().getService(ZmUserVideoFragment.this.getActivity(), ConfVideoSceneController.class.getName());
                if (confVideoSceneController != null) {
                    // In optimised-UI mode a status change only refreshes the subscription, and
                    // the event itself is passed to the controller only otherwise.
                    if (BOConfigHelper.isUiOptimized()) {
                        confVideoSceneController.updateContentSubscription();
                    } else {
                        confVideoSceneController.onVideoStatusChanged(videoChangeEvent);
                    }
                }
            }
        });
        this.mAddOrRemoveConfLiveDataImpl.addUserCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), sparseArray);
    }

    /**
     * Registered through cmdLiveDataHelper rather than the base class's helper, so unRegisterUIs
     * can remove it by itself.
     */
    private void initVideoPreviewLiveData() {
        SparseArray<Observer> sparseArray = new SparseArray<>();
        sparseArray.put(19, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool == null) {
                    ErrorReporter.report("CMD_CONF_VIDEO_STOP_IN_MEETING_PREVIEW");
                    return;
                }
                // The Boolean's value is not read; any non-null change stops the preview.
                stopPreviewDevice();
            }
        });
        this.cmdLiveDataHelper.addConfCmdObservers(getActivity(), DisplayUtils.getLifecycleOwner(this), sparseArray);
    }

    /**
     * NONE is skipped, so the panel keeps its last visibility. A null state is not NONE and goes
     * on to hide the panel.
     */
    private void handleStateChange(Object state) {
        if (state != ZmMultitaskingContainerStateEnum.NONE) {
            setThumbnailPanelVisible((ZmMultitaskingContainerStateEnum) state);
        }
    }

    /**
     * The panel comes from the base class and may not exist yet, in which case nothing changes.
     */
    private void setThumbnailPanelVisible(ZmMultitaskingContainerStateEnum zmMultitaskingContainerStateEnum) {
        if (this.mThumbnailRenderViewPanel == null) {
            return;
        }
        // The thumbnail panel is shown (0, VISIBLE) only when the multitasking container is
        // HIDDEN; every other state passed in hides it (8, GONE).
        if (zmMultitaskingContainerStateEnum == ZmMultitaskingContainerStateEnum.HIDDEN) {
            this.mThumbnailRenderViewPanel.setVisibility(0);
        } else {
            this.mThumbnailRenderViewPanel.setVisibility(8);
        }
    }
}
