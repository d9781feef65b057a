/*
 * Base for meeting-scene fragments that host a floating thumbnail video view and tie it to a
 * ThumbnailViewProxy through a ThumbnailUIHelper. onViewCreated finds the thumbnail panel and its
 * render view and hooks up the touch listener. registerUIs attaches the render view to the proxy
 * and gives the helper its proxy and host, so helper callbacks such as user binding and list
 * changes reach the proxy. unRegisterUIs undoes this. On resume and on picture-in-picture changes,
 * checkPipMode stops or starts the proxy listener and then asks the subclass to refresh its
 * content subscription.
 */
package com.belrozo.videobox.conference.ui.fragment.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;
import com.belrozo.videobox.view.video.VideoRenderer;
import com.belrozo.videobox.view.video.ZmBaseThumbnailRenderView;

import java.util.List;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.ThumbnailUIHelper;
import us.zoom.proguard.ThumbnailUserItem;
import us.zoom.proguard.ThumbnailUserListener;
import us.zoom.proguard.ThumbnailViewProxy;
import us.zoom.switchscene.fragment.BaseInsideSceneFragment;
import us.zoom.videomeetings.AppResources;

public abstract class ZmBaseThumbSceneFragment extends BaseInsideSceneFragment {
    @Nullable
    protected ZmThumbnailRenderViewPanel mThumbnailRenderViewPanel;
    @Nullable
    protected ZmThumbnailRenderView mThumbnailRenderView;
    @NonNull
    protected ThumbnailViewProxy<ZmThumbnailRenderView> mThumbnailViewProxy = new ThumbnailViewProxy<>(getTAG(), getThumbnailRenderType());

    @NonNull
    private ZmBaseThumbnailRenderView.ThumbnailEventListener mThumbnailEventListener = new ZmBaseThumbnailRenderView.ThumbnailEventListener() {
        @Override
        public void onLongClick() {
            Logger2.log(getTAG(), "onLongClick: ");
            if (isViewShareUI() && ConfContext2.getInstance().isShareSceneActive()) {
                return;
            }
            onThumbnailLongClicked();
        }

        @Override
        public void onSideStatusChanged(ZmBaseThumbnailRenderView.ThumbnailSideStatus status) {
            boolean inPipMode = ConfContext2.getInstance().getPipManager().isInPipMode(getActivity());

            updateThumbnailSideView(inPipMode);
        }

        @Override
        public void onDoubleClick() {
            Logger2.log(getTAG(), "onDoubleClick: ");
            if (isViewShareUI() && ConfContext2.getInstance().isShareSceneActive()) {
                return;
            }
            onThumbnailDoubleClicked();
        }

        @Override
        public void onCheckSelfMutedState() {
            checkShowSelfMutedState();
        }

        @Override
        public void onClick() {
            Logger2.log(getTAG(), "onClick: ");
            if (isViewShareUI() && ConfContext2.getInstance().isShareSceneActive()) {
                return;
            }
            onThumbnailClicked();
        }
    };

    /**
     * Helper callbacks act only after registerUIs has set the proxy and host. Each one returns
     * quietly while getProxy() is null, for example after clear() in unRegisterUIs.
     */
    @NonNull
    protected ThumbnailUIHelper<ThumbnailViewProxy<ZmThumbnailRenderView>, ZmBaseThumbSceneFragment> mUserThumbnailUI = new ThumbnailUIHelper<ThumbnailViewProxy<ZmThumbnailRenderView>, ZmBaseThumbSceneFragment>() {

        @Override
        public void setUserId(int index, long instType, long nodeId, boolean sharing) {
            // No user is bound while in picture-in-picture mode, so the PiP layout is left alone.
            if (ConfContext2.getInstance().getPipManager().isInPipMode(getActivity())) {
                return;
            }
            ThumbnailViewProxy<ZmThumbnailRenderView> thumbnailViewProxy = getProxy();
            if (thumbnailViewProxy != null) {
                ZmThumbnailRenderView renderView = thumbnailViewProxy.getRenderView();
                // Without a render view the problem is reported and bindUser is skipped. Otherwise
                // the view is made visible and updated for the sharing flag before the user is
                // bound to it.
                if (renderView == null) {
                    ErrorReporter.report("setUserId");
                    return;
                } else {
                    renderView.setVisibility(View.VISIBLE);
                    thumbnailViewProxy.updateRenderView(renderView, sharing);
                }
                thumbnailViewProxy.bindUser(index, instType, nodeId, sharing);
            }

        }

        @Override
        public void onUserListChanged(@NonNull List<ThumbnailUserItem> thumbnailUserItems) {
            ThumbnailUserListener listener = getProxy();
            if (listener != null) {
                listener.onUserListChanged(thumbnailUserItems);
            }
        }

        @Override
        public void onRenderingChanged(boolean sharing) {
            ThumbnailViewProxy<ZmThumbnailRenderView> proxy = getProxy();
            ZmBaseThumbSceneFragment fragment = getHost();
            if (proxy == null || fragment == null) {
                return;
            }
            proxy.setSharing(sharing);
            ZmThumbnailRenderView renderView = proxy.getRenderView();
            if (renderView != null) {
                // In the share UI the renderer is released before the refresh, so the view renders
                // again from scratch rather than reusing its previous state.
                if (fragment.isViewShareUI()) {
                    renderView.release();
                }
                renderView.refreshRenderView();
            }

        }

        @Override
        public void onReset() {
            ThumbnailViewProxy<ZmThumbnailRenderView> proxy = getProxy();
            if (proxy != null) {
                proxy.reset();
            }
        }

        @Override
        public void onListRefreshed() {
            ThumbnailUserListener listener = getProxy();
            if (listener != null) {
                listener.onListRefreshed();
            }
        }
    };


    @NonNull
    public abstract VideoRenderer.Type getThumbnailRenderType();

    public abstract void onThumbnailClicked();

    public abstract void onThumbnailDoubleClicked();

    public abstract void onThumbnailLongClicked();

    public abstract boolean isViewShareUI();

    public abstract void updateContentSubscription();

   @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Both fields stay null when the layout has no panel. Every later use checks for null, so
        // a fragment without a thumbnail panel still works.
        mThumbnailRenderViewPanel = view.findViewById(AppResources.ViewIds.panelThumbnail);
        mThumbnailRenderView = mThumbnailRenderViewPanel == null ? null : mThumbnailRenderViewPanel.getThumbnailRenderView();
        if (mThumbnailRenderView != null) {
            mThumbnailRenderView.setEventListener(mThumbnailEventListener);
        }
        // The fields are assigned before the superclass call, so they are already set by the time
        // it runs.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void registerUIs() {
        if (mThumbnailRenderView != null) {
            mThumbnailViewProxy.attachRenderView(mThumbnailRenderView, false);
        }
        mUserThumbnailUI.setProxy(mThumbnailViewProxy);
        mUserThumbnailUI.setHost(this);
    }

    @Override
    public void unRegisterUIs() {
        Logger2.log(getTAG(), "unRegisterUIs");
        // The proxy is detached before the view is released, then the helper is cleared, so late
        // helper callbacks find no proxy.
        mThumbnailViewProxy.dettachRenderView();
        if (mThumbnailRenderView != null) {
            mThumbnailRenderView.release();
        }
        mUserThumbnailUI.clear();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPipMode) {
        super.onPictureInPictureModeChanged(isInPipMode);
        if (mThumbnailRenderView != null) {
            // The proxy learns the new PiP state before checkPipMode reads the PiP manager and
            // starts or stops the listener.
            mThumbnailViewProxy.setPipMode(mThumbnailRenderView, isInPipMode);
        }
        checkPipMode();
    }


    @Override
    public void onRealPause() {
        super.onRealPause();
        // The listener and rendering stop on pause. onRealResume restarts them through
        // checkPipMode, but only when not in PiP.
        mThumbnailViewProxy.stopListener();
        if (mThumbnailRenderView != null) {
            mThumbnailRenderView.stopRunning(false);
        }
    }

    @Override
    public void onRealResume() {
        super.onRealResume();
        checkPipMode();
    }

    private void checkPipMode() {
        Logger2.log(getTAG(), "checkPipMode mResumed=%b", mResumed);
        // The side view is updated first in both branches. In PiP the listener and rendering stop,
        // but the view is still refreshed so it shows a still state.
        boolean inPipModel = ConfContext2.getInstance().getPipManager().isInPipMode(getActivity());
        updateThumbnailSideView(inPipModel);

        if (inPipModel) {
            mThumbnailViewProxy.stopListener();
            if (mThumbnailRenderView != null) {
                mThumbnailRenderView.stopRunning(false);
                mThumbnailRenderView.refreshRenderView();
            }
        } else {
            // The listener starts only when the fragment is resumed and has a render view. The
            // listener is bound to the view lifecycle owner, so getViewLifecycleOwner() needs a
            // created view here.
            if (mThumbnailRenderView != null && mResumed) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    // Returning here skips updateContentSubscription, so the subclass is not asked
                    // to resubscribe without an activity.
                    ErrorReporter.report("checkPipMode");
                    return;
                }
                mThumbnailViewProxy.startListener(activity, getViewLifecycleOwner());
            }
        }
        updateContentSubscription();
    }


    public void setDefaultThumbnailPos(int x, int y) {
        if (mThumbnailRenderView != null) {
            mThumbnailRenderView.setDefaultPosition(x, y);
        }
    }


    /**
     * The self-muted check runs only after a side-view update, and nothing happens when the layout
     * had no thumbnail panel.
     */
    public void updateThumbnailSideView(boolean inPipModel) {
        if (mThumbnailRenderViewPanel != null) {
            mThumbnailRenderViewPanel.updateSideView(inPipModel);
            checkShowSelfMutedState();
        }
    }

}
