/*
 * Tracks which user the speaker scene's main video and one-to-one thumbnail show, based on the
 * core's selected video user, the one-to-one flag and a swap flag. Most events recompute
 * everything through updateContentSubscription. That method pushes the main user to the scene
 * listener. In one-to-one with another user selected, it also pushes the thumbnail user to the
 * thumbnail listener and thumbnail UI. Video status and size events only ask the scene listener to
 * refresh. All listeners come from the shared SceneUiHost, so events that arrive before
 * registration reach nothing.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import java.util.Collections;

/**
 * The speaker video scene of a conference screen: which user the main video shows (the user the
 * core's video session has selected, else myself) and, in a one-to-one meeting, the thumbnail with
 * the other of the two; a click on the thumbnail swaps them. It hands its changes to the listeners
 * of its SceneUiHost.
 */
public class ConfVideoSceneController {
    /** The core's id of the user himself in a render unit. */
    private static final long MYSELF = 1;

    @NonNull
    private final SceneUiHost sceneUiHost = new SceneUiHost();
    private boolean oneToOne;
    private boolean swapped;

    @NonNull
    public SceneUiHost getSceneUiHost() {
        return sceneUiHost;
    }

    public boolean isThumbnailEnabled() {
        return oneToOne;
    }

    public void on1To1Changed(boolean oneToOne) {
        this.oneToOne = oneToOne;
        if (!oneToOne) {
            // Leaving one-to-one drops the swap, so a later one-to-one starts with the other user
            // in the main video again.
            swapped = false;
        }
        updateContentSubscription();
    }

    public void onThumbnailClicked() {
        // Outside one-to-one there is no thumbnail, so the click is ignored and swapped stays
        // false.
        if (!oneToOne) {
            return;
        }
        swapped = !swapped;
        updateContentSubscription();
    }

    public void onVideoSendingStatusChanged() {
        updateContentSubscription();
    }

    public void onAutoMyStartVideo() {
        updateContentSubscription();
    }

    public void onConfSessionReady() {
        updateContentSubscription();
    }

    public void onMyVideoStatusChanged() {
        updateContentSubscription();
    }

    public void onUserUiEvent(int eventType, @Nullable Object userData) {
        updateContentSubscription();
    }

    public void onVideoStatusChanged(@NonNull VideoChangeEvent event) {
        refresh();
    }

    public void onVideoDataSizeChanged(@NonNull VideoChangeEvent event) {
        refresh();
    }

    public void onMyVideoRotationChanged(int rotation) {
        // A rotation only reaches the preview listener; no user is recomputed.
        PreviewRenderListener previewListener = sceneUiHost.getPreviewListener();
        if (previewListener != null) {
            previewListener.onRotationChanged(rotation);
        }
    }

    /** Hands the scene's main user and thumbnail user to the registered listeners. */
    public void updateContentSubscription() {
        int confInstType = ConfContext2.getInstance().getCurrentConfInstType();
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
        long selected = videoSessionMgr == null ? 0 : videoSessionMgr.getSelectedUser();
        // A selection of 0 means none and falls back to myself. For example, selected 0 gives
        // other = 1, so one-to-one shows myself as the main video with no thumbnail.
        long other = selected != 0 ? selected : MYSELF;
        boolean showOther = oneToOne && other != MYSELF && !swapped;
        // Example in one-to-one with selected 7: unswapped gives main 7; swapped gives main 1
        // (myself) and thumbnail 7. Outside one-to-one the main user is just other.
        long mainUser = oneToOne ? (showOther ? other : MYSELF) : other;
        FragmentBoundListener<?, ?> sceneListener = sceneUiHost.getSceneListener();
        if (sceneListener != null) {
            ConfCmdEvent current = sceneListener.getActiveVideo();
            // A new active video is sent only when the user or the conference instance differs, so
            // repeated events don't restart it; setSubscribed still runs every time.
            if (current == null || current.getUserId() != mainUser || current.getConfInstType() != confInstType) {
                sceneListener.onActiveVideoChanged(new ConfCmdEvent(confInstType, 0, mainUser, 0));
            }
            sceneListener.setSubscribed(true);
        }
        // The thumbnail is updated only in one-to-one with someone other than myself selected;
        // otherwise its listener and UI are left as they were.
        if (!oneToOne || other == MYSELF) {
            return;
        }
        // The thumbnail takes whichever of the two users is not in the main video.
        long thumbnailUser = mainUser == MYSELF ? other : MYSELF;
        SceneUiHost.ThumbnailProvider provider = sceneUiHost.getThumbnailProvider();
        ThumbnailUserListener thumbnailListener = provider == null ? null : provider.getThumbnailListener();
        if (thumbnailListener != null) {
            thumbnailListener.onUserListChanged(Collections.singletonList(new ThumbnailUserItem(confInstType, thumbnailUser)));
        }
        ThumbnailUIHelper<?, ?> thumbnailUI = sceneUiHost.getThumbnailUI();
        if (thumbnailUI != null) {
            thumbnailUI.setUserId(0, confInstType, thumbnailUser, false);
        }
    }

    private void refresh() {
        // Only the scene listener is refreshed; the thumbnail is not.
        FragmentBoundListener<?, ?> sceneListener = sceneUiHost.getSceneListener();
        if (sceneListener != null) {
            sceneListener.onRefresh();
        }
    }
}
