/*
 * Shows the production-studio viewer video inside the main scene and keeps a content subscription
 * controller, looked up per activity through ConfControllerLocator, in step with the fragment's
 * lifecycle. onViewCreated finds the views; registerUIs sets up the video view, attaches it to the
 * listener holder and gives the controller the UiEventForwarder, and unRegisterUIs undoes this.
 * Three conference live data streams and the resume and picture-in-picture hooks all lead to the
 * controller. Each controller lookup that returns null is reported through ErrorReporter, and that
 * step is skipped.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.ui.view.render.ZmProductionStudioViewerVideoView;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.HashMap;
import java.util.List;

import us.zoom.meeting.toolbar.controller.ToolbarClickDispatcher;
import us.zoom.proguard.BaseUiEventForwarder;
import us.zoom.proguard.ConfControllerLocator;
import us.zoom.proguard.ConfSessionReadyEvent;
import us.zoom.proguard.ConfSingleLiveDataRegistry;
import us.zoom.proguard.ContentSubscriptionController;
import us.zoom.proguard.ClickEventType;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.FeatureFlags;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ThumbnailUserItem;
import us.zoom.proguard.UserUiEvent;
import us.zoom.proguard.ViewerListenerHolder;
import us.zoom.proguard.ViewerUiCallbacks;
import us.zoom.switchscene.fragment.BaseInsideSceneFragment;
import us.zoom.switchscene.ui.data.MainInsideScene;
import us.zoom.videomeetings.R;

public class ZmProductionStudioViewerFragment extends BaseInsideSceneFragment<MainInsideScene> {

    /**
     * Serves as the log tag, the name passed to the listener holder, and the value of getTAG.
     */
    private static final String LOG_TAG = "ZmProductionStudioViewerFragment";

    @Nullable
    private ViewGroup videoContainer;

    /**
     * Set in onViewCreated; every use checks it for null first.
     */
    @Nullable
    private ZmProductionStudioViewerVideoView videoView;

    /**
     * Cleared in unRegisterUIs.
     */
    @NonNull
    protected ConfSingleLiveDataRegistry eventHelper = new ConfSingleLiveDataRegistry();

    /**
     * Receives the render view in registerUIs. It is started on resume with the view lifecycle
     * owner and stopped on pause.
     */
    @NonNull
    private ViewerListenerHolder<ZmProductionStudioViewerVideoView> viewerListener = new ViewerListenerHolder<>(LOG_TAG);

    /**
     * One instance for the fragment's lifetime: registerUIs hands it to the controller, and
     * unRegisterUIs clears it there and detaches it.
     */
    @NonNull
    private UiEventForwarder uiCallbacks = new UiEventForwarder();

    // Forwards controller events to the attached UI callbacks, if there are any.
    public static class UiEventForwarder extends BaseUiEventForwarder<ViewerListenerHolder<ZmProductionStudioViewerVideoView>,
            ZmProductionStudioViewerFragment> {

        @Override
        public void onUsersChanged(@NonNull List<ThumbnailUserItem> sharerList) {
            // With no callbacks attached, the event is dropped, not queued; the other four
            // overrides follow the same pattern.
            ViewerUiCallbacks callbacks = getUiCallbacks();
            if (callbacks != null) {
                callbacks.onUsersChanged(sharerList);
            }
        }

        @Override
        public void onActiveStateChanged(boolean active) {
            ViewerUiCallbacks callbacks = getUiCallbacks();
            if (callbacks != null) {
                callbacks.onActiveStateChanged(active);
            }
        }

        @Override
        public void onRefresh() {
            ViewerUiCallbacks callbacks = getUiCallbacks();
            if (callbacks != null) {
                callbacks.onRefresh();
            }
        }

        @Override
        public void onConfCmd(@NonNull ConfCmdEvent cmd) {
            ViewerUiCallbacks callbacks = getUiCallbacks();
            if (callbacks != null) {
                callbacks.onConfCmd(cmd);
            }
        }

        @Override
        public void onClear() {
            ViewerUiCallbacks callbacks = getUiCallbacks();
            if (callbacks != null) {
                callbacks.onClear();
            }
        }

    }

    @Override
    @NonNull
    public String getTAG() {
        return LOG_TAG;
    }

    /**
     * Creates the fragment with no arguments bundle, so nothing needs restoring from arguments.
     */
    @NonNull
    public static ZmProductionStudioViewerFragment newInstance() {
        return new ZmProductionStudioViewerFragment();
    }

    @Override
    public void initLiveData() {
        initConfLiveLiveData();
    }

    /**
     * Builds a map from live data type to observer and registers all three at once. They are tied
     * to the activity and to the lifecycle owner from DisplayUtils.
     */
    private void initConfLiveLiveData() {
        HashMap<ZmConfLiveDataType, Observer> liveDataObserverHashMap = new HashMap<>();

        // The Boolean value is ignored; any change just re-runs the subscription update.
        liveDataObserverHashMap.put(ZmConfLiveDataType.UPDATE_UI_STATUS, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                ContentSubscriptionController viewerController = (ContentSubscriptionController) ConfControllerLocator.getInstance().getController(getActivity(), ContentSubscriptionController.class.getName());
                if (viewerController == null) {
                    ErrorReporter.report("UPDATE_UI_STATUS");
                    return;
                }
                viewerController.updateContentSubscription();
            }
        });

        // A null event is reported and ignored; otherwise the controller re-runs the subscription.
        liveDataObserverHashMap.put(ZmConfLiveDataType.CONF_SESSION_READY_UI, new Observer<ConfSessionReadyEvent>() {
            @Override
            public void onChanged(@Nullable ConfSessionReadyEvent readyEvent) {
                if (readyEvent == null) {
                    ErrorReporter.report("ON_CONF_UIREADY");
                    return;
                }
                ContentSubscriptionController viewerController = (ContentSubscriptionController) ConfControllerLocator.getInstance().getController(getActivity(), ContentSubscriptionController.class.getName());
                if (viewerController == null) {
                    ErrorReporter.report("CONF_SESSION_READY_UI");
                    return;
                }

                viewerController.updateContentSubscription();
            }
        });

        // Passes the event's instance type and its user events to the controller unchanged.
        liveDataObserverHashMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS, new Observer<UserUiEvent>() {
            @Override
            public void onChanged(@Nullable UserUiEvent event) {
                if (event == null) {
                    ErrorReporter.report("ON_USER_UI_EVENTS");
                    return;
                }
                ContentSubscriptionController viewerController = (ContentSubscriptionController) ConfControllerLocator.getInstance().getController(getActivity(), ContentSubscriptionController.class.getName());
                if (viewerController == null) {
                    ErrorReporter.report("ON_USER_UI_EVENTS");
                    return;
                }
                viewerController.onUserUiEvents(event.getInstType(), event.getUserEvents());
            }
        });

        mAddOrRemoveConfLiveDataImpl.addConfLiveDatas(getActivity(), DisplayUtils.getLifecycleOwner(this), liveDataObserverHashMap);
    }

    @Override
    @NonNull
    public MainInsideScene getCurrentInsideScene() {
        return MainInsideScene.ProductionStudioScene;
    }

    @Override
    @NonNull
    public String getFragmentTAG() {
        return "production_studio_viewer_fragment";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.zm_fragment_production_studio_viewer_video_layout,
                container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The views are looked up before super.onViewCreated, so the base call already sees both
        // fields set.
        videoContainer = view.findViewById(R.id.activeVideoContainer);
        videoView = view.findViewById(R.id.videoView);
        super.onViewCreated(view, savedInstanceState);
        // A tap on the root view goes to the toolbar dispatcher as a VIEWER click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolbarClickDispatcher.dispatch(v, ClickEventType.VIEWER.CLICK);
            }
        });
    }

    @Override
    public void onRealPause() {
        // Runs super first, then stops the listener, then stops the video view.
        super.onRealPause();
        viewerListener.stopListener();
        if (videoView != null) {
            videoView.stopRunning(false);
        }
    }

    @Override
    public void onRealResume() {
        // With no activity, resume is reported and abandoned entirely, and super.onRealResume is
        // not called either.
        FragmentActivity activity = this.getActivity();
        if (activity == null) {
            ErrorReporter.report("onRealResume");
            return;
        }
        Logger2.info(LOG_TAG, "onRealResume called");
        // Refreshes the render provider before the listener starts, so it begins against fresh
        // render state.
        FeatureFlags.INSTANCE.getDi().getRenderProvider().refresh();
        viewerListener.startListener(activity, this.getViewLifecycleOwner());
        super.onRealResume();
        // Updates the subscription only after super.onRealResume, once the base resume work is
        // done.
        updateContentSubscription();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean inPIPMode) {
        super.onPictureInPictureModeChanged(inPIPMode);

        // Entering or leaving picture-in-picture makes the controller re-evaluate its
        // subscription.
        updateContentSubscription();
    }

    @Override
    public void registerUIs() {
        Logger2.info(getTAG(), "registerUIs");
        if (videoView != null) {
            // Initialises the view with the application instance and the PSLVideo renderer type
            // before attaching it to the listener holder.
            videoView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.PSLVideo, true, true);
            viewerListener.attachRenderView(videoView);
        }

        ContentSubscriptionController viewerController = (ContentSubscriptionController) ConfControllerLocator.getInstance().getController(getActivity(), ContentSubscriptionController.class.getName());
        // If the lookup fails here, the render view stays attached but the controller never gets
        // the callbacks.
        if (viewerController == null) {
            ErrorReporter.report("registerUIs");
            return;
        }

        // The controller gets the forwarder first; then the forwarder is linked to the listener
        // holder and to this fragment as host.
        viewerController.setUiCallbacks(uiCallbacks);
        uiCallbacks.attachListenerHolder(viewerListener);
        uiCallbacks.attachHost(this);
    }

    @Override
    public void unRegisterUIs() {
        // The cleanup of the helper, the render view and the video view runs even when the
        // controller lookup below fails. Only the controller's callbacks and the forwarder's
        // detach depend on that lookup.
        eventHelper.clear();
        viewerListener.dettachRenderView();
        if (videoView != null) {
            videoView.release();
        }
        ContentSubscriptionController viewerController = (ContentSubscriptionController) ConfControllerLocator.getInstance().getController(getActivity(), ContentSubscriptionController.class.getName());
        if (viewerController == null) {
            ErrorReporter.report("unRegisterUIs");
            return;
        }
        viewerController.setUiCallbacks(null);

        uiCallbacks.detach();
    }

    /**
     * Public entry point shared by resume and picture-in-picture changes; a missing controller is
     * reported under the "checkPipMode" label.
     */
    public void updateContentSubscription() {
        ContentSubscriptionController viewerController = (ContentSubscriptionController) ConfControllerLocator.getInstance().getController(getActivity(), ContentSubscriptionController.class.getName());
        if (viewerController == null) {
            ErrorReporter.report("checkPipMode");
            return;
        }
        viewerController.updateContentSubscription();
    }
}
