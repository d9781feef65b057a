/*
 * Plays a videomail media file in an embedded ExoPlayer page, downloading the file first when no
 * local copy exists. Static helpers add or remove the page under the class-name tag. setupPlayer,
 * run from onViewCreated, requests the main file and an attachment image. The voicemail sink
 * listener is registered on BlockNumberManager from onCreateView to onDestroyView and reacts to
 * finished downloads by showing the image or preparing the player. The player is built and
 * released around start/stop or resume/pause depending on the OS check, and releasePlayer saves
 * play state and position so the next preparePlayer resumes there; hosts drive playback through
 * play, pause, seekToSecond and PlayerCallback events.
 */
package us.zoom.zphone.zpbx.ui.videomail;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.ptapp.PhoneProtos;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;

import us.zoom.libtools.utils.ZmOsUtils;
import java.util.UUID;

import us.zoom.proguard.BlockNumberManager;
import us.zoom.proguard.FragmentTransactionHelper;
import us.zoom.proguard.FragmentTransactionRunner;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.CmmSIPMediaFileItemBean;
import us.zoom.zphone.zpbx.server.CmmVoicemailServiceSinkUI;

public class SipVideomailPlayerFragment extends ZMDialogFragment {
    /**
     * TAG equals the class name, which is also the tag attachFragment uses, so findFragment and
     * removeFragment locate pages added by showFragment.
     */
    private static final String TAG = SipVideomailPlayerFragment.class.getName();
    private static final String MEDIA_FILE_ITEM_KEY = "media_file_item";

    /**
     * Host events: onReady after each preparePlayer that reaches the player, onDownloadRequested
     * after startDownload sends a request, and onIsPlayingChanged relayed from the player
     * listener.
     */
    public interface PlayerCallback {
        void onReady();
        void onDownloadRequested();
        void onIsPlayingChanged(boolean isPlaying);
    }

    @Nullable
    private CmmSIPMediaFileItemBean mediaFileItem;
    private PlayerView playerView;
    private ProgressBar progressBar;
    @Nullable
    private ImageView thumbnailView;
    @Nullable
    private ExoPlayer player;
    /**
     * These three values are written by releasePlayer and read by preparePlayer; they start as
     * paused, first item, 0 ms.
     */
    private boolean playWhenReady = false;
    private int windowIndex = 0;
    private long positionMs = 0;
    /**
     * Set by preparePlayer and not reset by releasePlayer; getDuration, getCurrentPosition and
     * play check it together with a non-null player.
     */
    private boolean prepared = false;
    @Nullable
    private PlayerCallback callback;

    @Nullable
    private PlayerEventListener playerListener;

    @NonNull
    private CmmVoicemailServiceSinkUI.CmmVoicemailServiceSinkListener voicemailSinkListener = new CmmVoicemailServiceSinkUI.CmmVoicemailServiceSinkListenerAdapter() {
        @Override
        public void onMediaFileDownloadFinished(
                @Nullable final String sipCallId, @Nullable PhoneProtos.CmmSIPMediaFileItemProto item,
                int errorCode, int httpStatusCode) {
            super.onMediaFileDownloadFinished(sipCallId, item, errorCode, httpStatusCode);

            if (mediaFileItem != null && item != null && StringUtils.isSameString(item.getId(), mediaFileItem.getId())) {
                // Code 0 copies the downloaded proto into the bean; codes 201 and 219 only show a
                // toast; any other code is ignored and the progress bar keeps its state.
                switch (errorCode) {
                    case 0:
                        mediaFileItem.fromProto(item);
                        // Only when the file is both marked local and present on disk does it hide
                        // the spinner, drop the thumbnail overlay and build the player.
                        if (isLocalFileAvailable()) {
                            progressBar.setVisibility(View.GONE);

                            clearThumbnail();
                            preparePlayer();
                        }
                        break;

                    case 201:
                        ToastUtils.showToast(getString(R.string.zm_pbx_voicemail_download_no_permission_msg_330349), Toast.LENGTH_LONG);
                        break;

                    case 219:
                        if (getContext() != null) {
                            ToastUtils.show(getContext().getString(R.string.zm_sip_voicemail_PII_failed_566183));
                        }
                        break;
                }
            }
        }

        @Override
        public void onRequestDoneForPlayVoicemailURL(String callId, String path, int ret, @Nullable String reason) {
            super.onRequestDoneForPlayVoicemailURL(callId, path, ret, reason);

            // Only ret 219 is handled, with the same toast as the download path.
            if (ret == 219) {
                if (getContext() != null) {
                    ToastUtils.show(getContext().getString(R.string.zm_sip_voicemail_PII_failed_566183));
                }
            }
        }

        @Override
        public void onMediaAttachmentFileDownloadFinished(String sipCallId, int errorCode, int httpStatusCode, @Nullable PhoneProtos.CmmSIPMediaFileItemProto item) {
            super.onMediaAttachmentFileDownloadFinished(sipCallId, errorCode, httpStatusCode, item);

            if (mediaFileItem == null || item == null) {
                return;
            }

            if (!StringUtils.isSameString(item.getId(), mediaFileItem.getId())) {
                return;
            }

            if (errorCode != 0) {
                return;
            }
            mediaFileItem.fromProto(item);
            // The attachment image is shown only while the main file is not yet playable, so a
            // finished main download is not covered by it.
            if (mediaFileItem.isAttachmentFileInLocal() && !isLocalFileAvailable()) {
                showThumbnail(item.getAttachmentLocalFilePath());
            }
        }
    };

    public static void launch(@NonNull ZMActivity activity) {
        SimpleActivity.show(activity, SipVideomailPlayerFragment.class.getName(), null, 0);
    }

    /**
     * Does nothing when the manager or the bean is null. The bean travels in the arguments bundle
     * so loadArguments can read it in onViewCreated, while the callback is set directly on the
     * instance and is not kept in the bundle.
     */
    public static void showFragment(@Nullable FragmentManager fragmentManager, @IdRes int containerViewId, @Nullable CmmSIPMediaFileItemBean bean, PlayerCallback callback) {
        if (fragmentManager == null || bean == null) {
            return;
        }

        SipVideomailPlayerFragment fragment = new SipVideomailPlayerFragment();
        Bundle args = new Bundle();
        args.putParcelable(MEDIA_FILE_ITEM_KEY, bean);
        fragment.setArguments(args);
        fragment.setCallback(callback);
        new FragmentTransactionRunner(fragmentManager)
                .execute((h) -> attachFragment(containerViewId, fragment, h));
    }

    private static void attachFragment(
        @IdRes int containerViewId,
        SipVideomailPlayerFragment fragment,
        FragmentTransactionHelper h) {
        h.setReorderingAllowed(true);
        // The tag is the class name, the same value as TAG.
        h.add(containerViewId, fragment, fragment.getClass().getName());
    }

    public static void removeFragment(@Nullable FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }

        final Fragment fragment = fragmentManager.findFragmentByTag(SipVideomailPlayerFragment.class.getName());
        if (fragment != null) {
            new FragmentTransactionRunner(fragmentManager).execute(
                (h) -> setupFragmentTransaction(fragment, h)
            );
        }
    }

    private static void setupFragmentTransaction(Fragment fragment, FragmentTransactionHelper h) {
        // The removal is put on the back stack, so popping the stack re-adds the page.
        h.setAddToBackStack(true);
        h.setReorderingAllowed(true);
        h.remove(fragment);
    }

    /**
     * Overwritten by loadArguments in onViewCreated whenever an arguments bundle exists, even one
     * without the item, since getParcelable then returns null.
     */
    public void setMediaFileItem(@NonNull CmmSIPMediaFileItemBean mediaFileItem) {
        this.mediaFileItem = mediaFileItem;
    }

    public void setCallback(@Nullable PlayerCallback callback) {
        this.callback = callback;
    }

    public static String getFragmentTag() {
        return TAG;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sip_videomail_player, container, false);

        playerView = view.findViewById(R.id.playerView);
        progressBar = view.findViewById(R.id.progress);
        // This registration pairs with the removal in onDestroyView.
        BlockNumberManager.getInstance().addListener(voicemailSinkListener);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after onDestroyView has already released the player and detached this listener
        // from it.
        playerListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BlockNumberManager.getInstance().removeListener(voicemailSinkListener);
        releasePlayer();
        callback = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Without the OS check passing, the player lives between onResume and onPause; with it,
        // between onStart and onStop.
        if (!ZmOsUtils.isAtLeastN()) {
            releasePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check keeps a resume from building a second player when one already exists.
        if (!ZmOsUtils.isAtLeastN() && player == null) {
            preparePlayer();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (ZmOsUtils.isAtLeastN()) {
            preparePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (ZmOsUtils.isAtLeastN()) {
            releasePlayer();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must load before setupPlayer, which decides what to download from
        // mediaFileItem.
        loadArguments();
        setupPlayer();
    }

    private void clearThumbnail() {
        if (thumbnailView != null) {
            // The thumbnail sits in the PlayerView overlay frame, so removing it there uncovers
            // the video surface.
            final ViewGroup parent = playerView.getOverlayFrameLayout();
            if (parent != null) {
                parent.removeView(thumbnailView);
            }
        }
    }

    private void loadArguments() {
        final Bundle bundle = getArguments();
        if (bundle != null) {
            mediaFileItem = bundle.getParcelable(MEDIA_FILE_ITEM_KEY);
        }
    }

    private void notifyReady() {
        if (getContext() != null && callback != null) {
            callback.onReady();
        }
    }

    private void setupPlayer() {
        // getResources needs an attached fragment.
        if (!isAdded()) {
            return;
        }

        playerView.setBackgroundColor(getResources().getColor(R.color.zm_black));
        if (playerView.getVideoSurfaceView() != null) {
            playerView.getVideoSurfaceView().setContentDescription(getResources().getString(R.string.zm_sip_accessbility_video_player_290287));
        }

        // Created before the null-item check so a later preparePlayer can still attach it to the
        // player.
        playerListener = new PlayerEventListener();

        if (mediaFileItem == null) {
            return;
        }

        // The first branch fetches the attachment when it is not stored locally; the second shows
        // the stored image only while the main file is unavailable.
        if (!mediaFileItem.isAttachmentFileInLocal()) {
            BlockNumberManager.getInstance().fetchMediaFile(mediaFileItem.getId());
        } else if (mediaFileItem.isAttachmentFileInLocal() && !isLocalFileAvailable()) {
            showThumbnail(mediaFileItem.getAttachmentLocalFilePath());
        }

        // The main download is decided apart from the attachment; when the file is already local,
        // only the spinner is hidden and the player is built from onStart or onResume.
        if (!isLocalFileAvailable()) {
            startDownload();
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void preparePlayer() {
        String url = null;

        // Only a local file is played; without one the method returns before creating a player,
        // leaving prepared and the callback untouched.
        if (mediaFileItem != null && isLocalFileAvailable()) {
            url = mediaFileItem.getLocalFileName();
        }

        if (StringUtils.isEmpty(url)) {
            return;
        }

        if (player == null) {
            player = new ExoPlayer.Builder(requireActivity()).build();
            // Passing false as the second argument leaves audio focus unhandled by the player.
            player.setAudioAttributes(new AudioAttributes.Builder().setUsage(2).build(), false);
        }

        if (playerView != null) {
            playerView.setPlayer(player);
        }

        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));

        if (playerListener != null) {
            // Added on each call; releasePlayer removes it before releasing the player.
            player.addListener(playerListener);
        }

        player.setMediaItem(mediaItem);
        player.setPlayWhenReady(playWhenReady);
        // Restores the saved spot, e.g. after a release at 12500 ms on item 0 the new player seeks
        // to (0, 12500) and starts only if playWhenReady was saved as true.
        player.seekTo(windowIndex, positionMs);
        player.prepare();

        notifyReady();
        prepared = true;
    }

    private void showThumbnail(String path) {
        if (StringUtils.isEmpty(path)) {
            return;
        }

        // An image is never laid over a video that is currently playing.
        if (player != null && player.isPlaying()) {
            return;
        }

        // The ImageView is created once and reused, so later calls only replace its drawable.
        if (thumbnailView == null) {
            final ViewGroup parent = playerView.getOverlayFrameLayout();

            if (parent != null) {
                thumbnailView = new ImageView(getContext());
                thumbnailView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                parent.addView(thumbnailView, params);
            }
        }

        final Drawable drawable = Drawable.createFromPath(path);

        // A path that cannot be decoded yields null, and the current image is kept.
        if (drawable != null) {
            thumbnailView.setImageDrawable(drawable);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            // State is read before release so the next preparePlayer can restore it.
            playWhenReady = player.getPlayWhenReady();
            positionMs = player.getContentPosition();
            windowIndex = player.getCurrentMediaItemIndex();
            if (playerListener != null) {
                player.removeListener(playerListener);
            }
            player.release();
            // Setting the field to null is what tells onResume and play that a new player is
            // needed.
            player = null;
        }
    }

    public void startDownload() {
        if (mediaFileItem != null) {
            progressBar.setVisibility(View.VISIBLE);
            // Each request carries a fresh random UUID string as its second argument.
            BlockNumberManager.getInstance().requestDownloadMediaFile(mediaFileItem.getId(), UUID.randomUUID().toString());

            if (callback != null) {
                callback.onDownloadRequested();
            }
        }
    }

    public long getDuration() {
        long duration = 0;
        if (player != null && prepared) {
            // ExoPlayer reports milliseconds, so this gives whole seconds, e.g. 65400 ms becomes
            // 65. An unknown duration is negative, so the item's stored duration is used instead.
            duration = player.getDuration() / 1000;
        }

        if (duration <= 0 && mediaFileItem != null) {
            duration = mediaFileItem.getFileDuration();
        }

        return duration;
    }

    public long getCurrentPosition() {
        long position = 0;
        if (player != null && prepared) {
            // Milliseconds divided by 1000, truncated, e.g. 4999 ms gives 4.
            position = player.getCurrentPosition() / 1000;
        }

        return position;
    }

    @Nullable
    public static SipVideomailPlayerFragment findFragment(@NonNull FragmentManager manager) {
        Fragment fragment = manager.findFragmentByTag(TAG);
        if (fragment instanceof SipVideomailPlayerFragment) {
            return (SipVideomailPlayerFragment) fragment;
        }

        return null;
    }

    public boolean isLocalFileAvailable() {
        // Both flags must hold: the item is marked local and the file exists on disk.
        return mediaFileItem != null
                && mediaFileItem.isFileInLocal()
                && mediaFileItem.isFileExist();
    }

    public boolean isDownloading() {
        return mediaFileItem != null
                && mediaFileItem.isFileDownloading();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /** The player is set to the local file (preparePlayer ran and no release came since). */
    public boolean isPrepared() {
        return player != null && prepared;
    }

    /** The page is gone (removed or its view destroyed), so its player cannot be used again. */
    public boolean isReleased() {
        return !isAdded() || getView() == null;
    }

    public void prepare() {
        preparePlayer();
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void play() {
        // When not ready, prepares and posts a retry to the view's queue; the retry calls play
        // only if preparing worked, so with no local file nothing plays and no repeat loop forms.
        if (player == null || !prepared) {
            preparePlayer();

            playerView.post(() -> {
                if (player != null && prepared) {
                    play();
                }
            });

            return;
        } else if (player.getPlaybackState() == 4) {
            // Restart from the beginning once playback has ended.
            player.seekTo(player.getCurrentMediaItemIndex(), 0L);
        }

        player.setPlayWhenReady(true);
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    public void seekToSecond(int second) {
        if (player != null) {
            // Multiplying by 1000L keeps the product in long, e.g. second 90 seeks to 90000 ms.
            player.seekTo(player.getCurrentMediaItemIndex(), second * 1000L);
        }
    }

    /**
     * Attached to each player preparePlayer builds; it logs state changes and relays playing
     * changes to the host and accessibility.
     */
    public class PlayerEventListener implements Player.Listener {

        @Override
        public void onPlaybackStateChanged(int state) {
            String stateString;

            // Values 1 to 4 are the Player STATE_IDLE, STATE_BUFFERING, STATE_READY and
            // STATE_ENDED constants, as the log labels show.
            switch (state) {
                case 1:
                    stateString = "ExoPlayer.STATE_IDLE      -";
                    break;
                case 2:
                    stateString = "ExoPlayer.STATE_BUFFERING -";
                    break;
                case 3:
                    // The surface click handler is set on a later UI pass each time the player
                    // becomes ready, replacing any earlier handler.
                    playerView.post(() -> {
                        playerView.setControllerShowTimeoutMs(playerView.getControllerShowTimeoutMs());

                        // Tapping the content area pauses playback.
                        if (playerView.getVideoSurfaceView() != null) {
                            playerView.getVideoSurfaceView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (player != null && player.isPlaying()) {
                                        player.setPlayWhenReady(false);
                                    }
                                }
                            });
                        }
                    });
                    stateString = "ExoPlayer.STATE_READY     -";
                    break;
                case 4:
                    stateString = "ExoPlayer.STATE_ENDED     -";
                    break;
                default:
                    stateString = "UNKNOWN_STATE             -";
                    break;
            }

            Logger2.log(TAG, "changed state to " + stateString);
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Logger2.log(TAG, "onIsPlayingChanged,%b ", isPlaying);

            // callback is null after onDestroyView, so no event reaches a host once the view is
            // gone.
            if (callback != null) {
                callback.onIsPlayingChanged(isPlaying);
            }

            // getView is null after the view is destroyed, in which case only the callback step
            // runs.
            View view = getView();
            if (view != null) {
                // Hide the play button from accessibility services while playing.
                View controlView = view.findViewById(com.google.android.exoplayer2.ui.R.id.exo_play);
                if (controlView != null) {
                    controlView.setImportantForAccessibility(isPlaying ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                }
            }
        }
    }
}
