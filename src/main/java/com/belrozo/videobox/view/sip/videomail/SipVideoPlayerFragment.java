/*
 * Hosts an ExoPlayer inside a dialog fragment to play one video from a path, with an optional
 * still preview image, a progress spinner and a ToastView for short messages. Callers hand in the
 * source through setSource or playVideo. preparePlayer builds or reuses the player, loads the
 * media item and seeks to the point that releasePlayer saved, so the two share playWhenReady,
 * resumeWindowIndex and resumePosition. The lifecycle callbacks decide when those two run, pairing
 * them differently depending on ZmOsUtils.isAtLeastN(). PlayerListener turns ExoPlayer state
 * changes into PlaybackCallback events and removes the preview once playback starts.
 */
package com.belrozo.videobox.view.sip.videomail;

import com.google.android.exoplayer2.source.TrackGroupArray;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;


import com.google.android.exoplayer2.video.VideoSize;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.headset.AudioRouteController;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.List;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.CallStateManager;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.ui.ToastView;

public class SipVideoPlayerFragment extends ZMDialogFragment {
    private static final String TAG = "SipVideoPlayerFragment";

    /**
     * Vertical bias written into the ToastView's ConstraintLayout params for ordinary toasts and
     * toast lists; ALT_BIAS below places the toast nearer the top, since 0 is the top edge and 1
     * the bottom in ConstraintLayout.
     */
    private final static float DEFAULT_BIAS = 0.8f;

    private final static float ALT_BIAS = 0.2f;

    /**
     * Bundle keys for the source paths and audio usage; resumeWindowIndex and resumePosition are
     * not written to the bundle, so a recreated fragment keeps their initial 0.
     */
    private static final String KEY_VIDEO_PATH = "mVideoPath";
    private static final String KEY_PREVIEW_FILE_PATH = "mPreviewFilePath";
    private static final String KEY_AUDIO_USAGE = "mAudioUsage";

    /**
     * 视频播放状态回调
     */
    public interface PlaybackCallback {

        /**
         * 播放暂停
         */
        void onPaused();

        /**
         * 播放结束
         */
        void onEnded();


        /**
         * 播放中
         */
        void onPlaying();

        /**
         * 播放器准备好
         */
        void onReady();
    }

    /**
     * Null until preparePlayer builds it and again after releasePlayer; every other method that
     * calls into it checks for null first.
     */
    @Nullable
    private ExoPlayer player;
    private PlayerView playerView;
    private ProgressBar progressBar;
    /**
     * Created lazily by showPreview inside the player's overlay frame; hidePreview detaches it but
     * keeps the reference, so showPreview adds a fresh view when it finds this one unattached.
     */
    @Nullable
    private ImageView previewView;
    private ToastView toastView;
    /**
     * Registered by preparePlayer and removed by releasePlayer, both only when non-null; set in
     * setupPlayer and cleared in onDestroyView.
     */
    private PlayerListener playerListener;

    /**
     * Playback state carried across a release and prepare cycle: releasePlayer copies these from
     * the player and preparePlayer applies them through setPlayWhenReady and seekTo.
     */
    private boolean playWhenReady = true;
    private int resumeWindowIndex = 0;
    private long resumePosition = 0;

    @Nullable
    private String videoPath;
    @Nullable
    private String previewFilePath;
    /**
     * Remembers that showProgress was called so setupPlayer can show the spinner again on a new
     * view; playVideo and resetVideo clear it.
     */
    private boolean progressShown = false;
    private PlaybackCallback callback;

    /**
     * Passed as the AudioAttributes usage when the player is built; the default equals the value
     * setSourceWithDefaultUsage passes.
     */
    private int audioUsage = 1;

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Display height changes with rotation, so the player's height cap is recomputed.
        updatePlayerHeight();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(TAG, "onCreate");
        // A restored instance keeps the paths and audio usage but starts paused, because
        // playWhenReady is forced false and the player will not start on its own.
        if (savedInstanceState != null) {
            videoPath = savedInstanceState.getString(KEY_VIDEO_PATH);
            previewFilePath = savedInstanceState.getString(KEY_PREVIEW_FILE_PATH);
            audioUsage = savedInstanceState.getInt(KEY_AUDIO_USAGE);
            playWhenReady = false;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sip_video_player, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.info(TAG, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger2.info(TAG, "onDestroyView");
        playerListener = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.info(TAG, "onPause");
        // When ZmOsUtils.isAtLeastN() is false the player lives from onResume to onPause and is
        // fully released here; otherwise it lives from onStart to onStop and is only paused here.
        if (!ZmOsUtils.isAtLeastN()) {
            releasePlayer();
        } else {
            pausePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.info(TAG, "onResume");
        if (!ZmOsUtils.isAtLeastN()) {
            // Built here only on the path where onPause released it, so a player that still exists
            // is not rebuilt.
            if (player == null) {
                preparePlayer();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_VIDEO_PATH, videoPath);
        outState.putString(KEY_PREVIEW_FILE_PATH, previewFilePath);
        outState.putInt(KEY_AUDIO_USAGE, audioUsage);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger2.info(TAG, "onStart");
        if (ZmOsUtils.isAtLeastN()) {
            preparePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.info(TAG, "onStop");
        // Saves position and play flag through releasePlayer, so the next onStart resumes at the
        // same point.
        if (ZmOsUtils.isAtLeastN()) {
            releasePlayer();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        playerView = view.findViewById(R.id.playerView);
        progressBar = view.findViewById(R.id.progress);
        toastView = view.findViewById(android.R.id.message);
        // The height cap and the listener and preview setup need the views just looked up, so they
        // follow the findViewById calls.
        updatePlayerHeight();
        setupPlayer();
    }

    public void setCallback(PlaybackCallback callback) {
        this.callback = callback;
    }

    /**
     * 播放视频
     *
     * @param path 视频文件mp4之类的地址
     */
    public void playVideo(@NonNull String path) {
        // The saved position belongs to the earlier path: a new path restarts at 0, while the same
        // path resumes, e.g. a release that stored resumePosition 12000 makes the next prepare
        // seek back to 12000 ms.
        if (!path.equals(videoPath)) {
            resumeWindowIndex = 0;
            resumePosition = 0;
        }
        this.videoPath = path;
        this.progressShown = false;
        // The preview and spinner are cleared before loading; once playback starts notifyPlaying
        // hides the preview again in case showPreview ran meanwhile.
        hidePreview();
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        preparePlayer();
    }

    /**
     * 显示预览图
     *
     * @param imagePath 预览图片地址
     */
    public void showPreviewFile(@NonNull String imagePath) {
        previewFilePath = imagePath;
        showPreview();
    }

    /**
     * 展示进度圈
     */
    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        progressShown = true;
    }

    /**
     * 隐藏提示
     */
    public void hideToast() {
        if (toastView == null) {
            return;
        }
        toastView.hide();
    }

    /**
     * 展示提示
     *
     * @param dynamicMessage 提示信息
     */
    public void showMessage(String dynamicMessage) {
        showToast(dynamicMessage, false);
    }

    /**
     * 重置视频路径并隐藏进度圈
     */
    public void resetVideo() {
        // Only clears the path and spinner; a player already loaded keeps its media, and the next
        // preparePlayer finds the empty path, hides the controller and returns early.
        videoPath = null;
        progressShown = false;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 显示提示
     *
     * @param content 内容
     * @param isQuickFeedbackInBottom 为 true 时提示显示在偏上的位置
     */
    public void showToast(String content, boolean isQuickFeedbackInBottom) {
        if (isQuickFeedbackInBottom) {
            showToastWithBias(content, 3000, ALT_BIAS);
        } else {
            showToastWithBias(content, 3000, DEFAULT_BIAS);
        }
    }

    /**
     * 显示 ToastView
     *
     * @param messages 信息集合
     * @param duration 时长
     */
    public void showToastList(@NonNull List<String> messages, long duration) {
        // Always steers the toast back to DEFAULT_BIAS, undoing an ALT_BIAS toast; params that are
        // not ConstraintLayout params count as already at DEFAULT_BIAS, so nothing is posted for
        // them.
        if (toastView == null) {
            return;
        }
        toastView.showMessages(messages, duration);
        ViewGroup.LayoutParams layoutParams = toastView.getLayoutParams();
        float verticalBias = layoutParams instanceof ConstraintLayout.LayoutParams ? (((ConstraintLayout.LayoutParams) layoutParams).verticalBias) : DEFAULT_BIAS;
        if (DEFAULT_BIAS != verticalBias) {
            // The bias is written in a runnable queued on the toast view, so the change happens
            // after the message is shown rather than in this call.
            toastView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = toastView.getLayoutParams();
                    if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) layoutParams).verticalBias = DEFAULT_BIAS;
                    }
                }
            });
        }
    }

    /**
     * 展示 ToastView
     *
     * @param content 信息内容
     * @param duration 时长
     * @param bias 垂直方向偏差值
     */
    private void showToastWithBias(String content, long duration, float bias) {
        if (toastView == null) {
            return;
        }
        toastView.showMessage(content, duration);
        ViewGroup.LayoutParams layoutParams = toastView.getLayoutParams();
        float verticalBias = layoutParams instanceof ConstraintLayout.LayoutParams ? (((ConstraintLayout.LayoutParams) layoutParams).verticalBias) : DEFAULT_BIAS;
        // Example: params at 0.8 and a requested 0.2 differ, so a runnable sets 0.2; a second call
        // with 0.2 finds them equal and posts nothing.
        if (bias != verticalBias) {
            toastView.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = toastView.getLayoutParams();
                    if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) layoutParams).verticalBias = bias;
                    }
                }
            });
        }
    }

    /**
     * 清除预览文件地址
     */
    public void clearPreviewPath() {
        previewFilePath = null;
    }

    /**
     * 恢复播放
     */
    public void resumePlayer() {
        if (player == null) {
            return;
        }
        // isPlaying is false both when paused and while buffering, so playWhenReady is set true in
        // either case.
        if (!player.isPlaying()) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * 暂停播放
     */
    private void pausePlayer() {
        if (player == null) {
            return;
        }
        // Only acts while actually playing, so a player that is still buffering keeps
        // playWhenReady true and starts once ready.
        if (player.isPlaying()) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * 在未连接蓝牙或有线耳机时同步 CmmSIPCallManager 的开关状态
     *
     * @param isCustomAudioRoute 是否需要开启
     */
    public void syncCallAudioState(boolean isCustomAudioRoute) {
        // With a Bluetooth or wired headset reported on by AudioRouteController the route is left
        // alone. Otherwise the speaker is switched to match the argument, calling setSpeakerOn
        // only when the state differs: true with the speaker off turns it on, true with it already
        // on does nothing.
        if (AudioRouteController.getInstance().bluetoothOn ||
            AudioRouteController.getInstance().wiredHeadsetOn) {
            return;
        }
        boolean incomingCallEnable = CallStateManager.getInstance().isSpeakerActive();
        if (isCustomAudioRoute) {
            if (!incomingCallEnable) {
                CallStateManager.getInstance().setSpeakerOn(true);
            }
        } else {
            if (incomingCallEnable) {
                CallStateManager.getInstance().setSpeakerOn(false);
            }
        }
    }

    /**
     * 设置{@link #playWhenReady}
     *
     * @param playWhenReady 播放控制
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        // Stored only; it takes effect at the next preparePlayer and does not change a player that
        // is already running.
        this.playWhenReady = playWhenReady;
    }

    private boolean repeatOne = false;

    /**
     * 是否循环播放
     *
     * @param repeatOne 视频播放控制
     */
    public void setRepeatOne(boolean repeatOne) {
        // Read only in preparePlayer, so a change reaches a loaded player when it is prepared
        // again.
        this.repeatOne = repeatOne;
    }

    /**
     * 设置视频和预览文件来源
     *
     * @param videoPath 视频地址
     * @param previewFilePath 预览文件地址
     */
    public void setSourceWithDefaultUsage(@Nullable String videoPath,
        @Nullable String previewFilePath) {
        setSource(videoPath, previewFilePath, 1);
    }

    /**
     * 设置视频和预览文件来源
     *
     * @param videoPath 视频地址
     * @param previewFilePath 预览文件地址
     * @param audioUsage 音频类型
     */
    public void setSource(@Nullable String videoPath, @Nullable String previewFilePath,
        int audioUsage) {
        // Fields only; nothing plays until preparePlayer runs from the lifecycle or playVideo.
        // Audio usage is applied only when the player is built, so an existing player keeps its
        // old usage until it is released.
        this.videoPath = videoPath;
        this.previewFilePath = previewFilePath;
        this.audioUsage = audioUsage;
    }

    /**
     * 释放播放器
     */
    private void releasePlayer() {
        if (player != null) {
            // State is captured before release because a released player can no longer report it;
            // the listener is removed first so release sends it no callbacks.
            playWhenReady = player.getPlayWhenReady();
            resumePosition = player.getContentPosition();
            resumeWindowIndex = player.getCurrentMediaItemIndex();
            if (playerListener != null) {
                player.removeListener(playerListener);
            }
            player.release();
            player = null;
        }
    }

    /**
     * 准备播放器
     */
    private void preparePlayer() {
        // An existing player is reused, so audio attributes are set only when it is built; the
        // false argument tells ExoPlayer not to manage audio focus.
        if (player == null) {
            FragmentActivity context = requireActivity();
            player = new ExoPlayer.Builder(context).build();
            player.setAudioAttributes(new AudioAttributes.Builder().setUsage(audioUsage).build(), false);
        }

        // Needs playerView from onViewCreated; the player is attached to the view even when there
        // is no video.
        playerView.setPlayer(player);
        playerView.setKeepScreenOn(true);

        // With no path the player stays attached but idle: no media, no listener and no speaker
        // change.
        if (StringUtils.isEmpty(videoPath)) {
            playerView.hideController();
            return;
        }
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(videoPath));

        Logger2.info(TAG, "mVideoPath:%s", videoPath);

        // Added before the media is set and prepared so the state changes prepare causes reach the
        // listener.
        if (playerListener != null) {
            player.addListener(playerListener);
        }
        player.setMediaItem(mediaItem);
        // 1: 单曲循环, 0: 不循环
        player.setRepeatMode(repeatOne ? 1 : 0);
        // Play flag, repeat mode and seek are all applied before prepare, so loading starts at the
        // saved index and position.
        player.setPlayWhenReady(playWhenReady);
        player.seekTo(resumeWindowIndex, resumePosition);
        player.prepare();

        // Switches to the speaker unless a headset is connected.
        syncCallAudioState(true);
    }

    /**
     * 播放器播放中
     */
    private void notifyPlaying() {
        Logger2.debug(TAG, "onPlaying");
        // Playback now covers the frame, so the still image is removed.
        hidePreview();
        if (callback != null) {
            callback.onPlaying();
        }
    }

    private void setupPlayer() {
        playerView.setBackgroundColor(getResources().getColor(R.color.zm_black));

        playerListener = new PlayerListener();

        playerView.hideController();

        // The preview stays up when playback will not start by itself, as after a restore where
        // playWhenReady is false, or when there is no video to replace it.
        if (!StringUtils.isEmpty(previewFilePath) && (!playWhenReady || StringUtils.isEmpty(videoPath))) {
            showPreview();
        }
        if (progressShown) {
            showProgress();
        }
    }

    /**
     * 隐藏预览图
     */
    private void hidePreview() {
        if (previewView != null) {
            // Detaches the view but keeps the field; showPreview compares its parent with this
            // frame and adds a new view when needed.
            ViewGroup contentFrame = playerView.getOverlayFrameLayout();
            if (contentFrame != null) {
                contentFrame.removeView(previewView);
            }
        }
    }

    /**
     * 视频播放完成
     */
    private void notifyEnded() {
        Logger2.debug(TAG, "onEnded");
        if (callback != null) {
            callback.onEnded();
        }
    }


    private void notifyPaused() {
        Logger2.debug(TAG, "onPaused");
        if (callback != null) {
            callback.onPaused();
        }
    }

    /**
     * 视频准备好
     */
    private void notifyReady() {
        Logger2.debug(TAG, "onReady");
        // The view changes are posted to run after the current event, while callback.onReady fires
        // immediately. Tapping the video surface pauses playback.
        playerView.post(() -> {
            playerView.showController();
            if (playerView.getVideoSurfaceView() != null) {
                playerView.getVideoSurfaceView().setOnClickListener((view) -> pausePlayer());
            }
        });
        // Runs on each entry to the ready state, such as after rebuffering, so the click handler
        // is set again each time; setOnClickListener replaces the earlier one instead of adding
        // another.
        if (callback != null) {
            callback.onReady();
        }
    }

    /**
     * 更新播放器播放高度
     */
    private void updatePlayerHeight() {
        if (playerView == null) {
            return;
        }
        // Caps the player's height at the full display height in pixels through
        // matchConstraintMaxHeight; the params are cast to ConstraintLayout params, so playerView
        // must sit in a ConstraintLayout.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        ((ConstraintLayout.LayoutParams) layoutParams).matchConstraintMaxHeight =
            displayMetrics.heightPixels;
    }

    /**
     * 显示预览图
     */
    private void showPreview() {
        if (StringUtils.isEmpty(previewFilePath)) {
            return;
        }
        // While the video plays it covers the frame, so no preview is drawn.
        if (player != null && player.isPlaying()) {
            return;
        }
        // The image view is added to the player's content frame while previewView is null or not
        // attached to that frame. If the frame is missing it is not created at all.
        ViewGroup contentFrame = playerView.getOverlayFrameLayout();
        if (previewView == null || previewView.getParent() != contentFrame) {
            if (contentFrame != null) {
                previewView = new ImageView(getContext());
                previewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
                contentFrame.addView(previewView, lp);
            }
        }

        // createFromPath returns null when the file cannot be read or decoded; the view then keeps
        // its earlier image or stays empty.
        Drawable drawable = Drawable.createFromPath(previewFilePath);
        if (drawable != null) {
            previewView.setImageDrawable(drawable);
        }
    }

    /**
     * Only onIsPlayingChanged and onPlaybackStateChanged act; every other callback here is an
     * empty override.
     */
    public class PlayerListener implements Player.Listener {

        @Override
        @Deprecated
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onAudioAttributesChanged(AudioAttributes audioAttributes) {

        }

        public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {

        }

        @Override
        public void onPlayerErrorChanged(@Nullable PlaybackException error) {

        }

        @Override
        public void onDeviceVolumeChanged(int volume, boolean muted) {

        }

        @Override
        public void onDeviceInfoChanged(DeviceInfo deviceInfo) {

        }

        @Override
        public void onMetadata(com.google.android.exoplayer2.metadata.Metadata metadata) {

        }

        @Override
        public void onAvailableCommandsChanged(Player.Commands availableCommands) {

        }

        @Override
        @Deprecated
        public void onPlayerStateChanged(boolean v, int i) {
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Logger2.debug(TAG,"[onIsPlayingChanged]isPlaying：%b",isPlaying);
            // isPlaying also turns false while buffering, so notifyPaused fires for stalls as well
            // as real pauses; at the ended state it is skipped because onPlaybackStateChanged
            // reports onEnded instead.
            if (isPlaying) {
                notifyPlaying();
            } else {
                ExoPlayer player = getPlayer(SipVideoPlayerFragment.this);
                // 4: 播放结束
                if (player != null && player.getPlaybackState() != 4) {
                    notifyPaused();
                }
            }

        }

        @Override
        public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

        }

        @Override
        public void onPlaybackStateChanged(int state) {
            Logger2.debug(TAG, "[onPlaybackStateChanged]playbackState:%d", state);
            // Only the ended and ready states are forwarded; idle and buffering match no case and
            // are ignored.
            switch (state) {
                case 4: // 播放结束
                    notifyEnded();
                    break;
                case 3: // 准备就绪
                    notifyReady();
                    break;
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

        }

        @Override
        public void onPlayerError(PlaybackException error) {

        }

        @Override
        @Deprecated
        public void onPositionDiscontinuity(int reason) {

        }

        @Override
        public void onPositionDiscontinuity(
                Player.PositionInfo oldPosition,
                Player.PositionInfo newPosition,
                int reason) {}

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        public void onAudioSessionIdChanged(int audioSessionId) {

        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {

        }

        public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {

        }

        @Deprecated
        public void onSeekProcessed() {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onCues(List cues) {

        }

        @Override
        public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {

        }

        public void onSeekBackIncrementChanged(long seekBackIncrementMs) {

        }

        @Override
        public void onVolumeChanged(float volume) {

        }

        @Deprecated
        public void onTracksChanged(
                TrackGroupArray trackGroups,
                TrackSelectionArray trackSelections){}

        @Override
        public void onEvents(Player player, Player.Events events) {

        }

        @Override
        public void onVideoSizeChanged(VideoSize videoSize) {

        }

        public void onTracksInfoChanged(Tracks tracksInfo) {

        }

        @Override
        public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {

        }

        public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {

        }

        @Override
        public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {

        }

        @Override
        public void onRenderedFirstFrame() {

        }

        @Override
        public void onSurfaceSizeChanged(int width, int height) {

        }
    }

    /**
     * Static bridges that reach the fragment's private members from outside the instance; each one
     * forwards to the matching private method or field.
     */
    public static void notifyPlaying(SipVideoPlayerFragment sipVideoPlayerFragment) {
        sipVideoPlayerFragment.notifyPlaying();
    }

    public static void notifyReady(SipVideoPlayerFragment sipVideoPlayerFragment) {
        sipVideoPlayerFragment.notifyReady();
    }

    public static void pausePlayer(SipVideoPlayerFragment sipVideoPlayerFragment) {
        sipVideoPlayerFragment.pausePlayer();
    }

    public static void notifyPaused(SipVideoPlayerFragment sipVideoPlayerFragment) {
        sipVideoPlayerFragment.notifyPaused();
    }

    public static void notifyEnded(SipVideoPlayerFragment sipVideoPlayerFragment) {
        sipVideoPlayerFragment.notifyEnded();
    }

    /**
     * Returns null when no player is built, e.g. between releasePlayer and the next preparePlayer.
     */
    public static ExoPlayer getPlayer(SipVideoPlayerFragment sipVideoPlayerFragment) {
        return sipVideoPlayerFragment.player;
    }

    public static PlayerView getPlayerView(SipVideoPlayerFragment sipVideoPlayerFragment) {
        return sipVideoPlayerFragment.playerView;
    }

    public static ToastView getToastView(SipVideoPlayerFragment sipVideoPlayerFragment) {
        return sipVideoPlayerFragment.toastView;
    }
}
