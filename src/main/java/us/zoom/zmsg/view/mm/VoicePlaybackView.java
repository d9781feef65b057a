/*
 * A compact voice-message player: play, pause and a slider control playback of one audio file. A
 * once-per-second Handler tick advances a counter that drives the time label and the slider. Each
 * call picks one of two backends with the same check: the shared messenger audio player when audio
 * transcription is enabled globally or on the messenger instance, otherwise a private MediaPlayer
 * built from the file. status (STOP, PLAY, PAUSE) gates every action and is reported to the
 * listener after each change. While playing, a proximity sensor switches the audio mode, and
 * stopping undoes a mode change this view made. setAudioSource must come first; play does nothing
 * without a path and a non-zero duration.
 */
package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.slider.Slider;

import java.io.FileInputStream;

import app.headset.AudioRouteController;
import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.prism.slider.ZMPrismSlider;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.proguard.AudioTranscriptUtil;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.ServiceHub;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zphone.utils.AudioPlayerProxy;

public class VoicePlaybackView extends LinearLayout implements View.OnClickListener, SensorEventListener {

    private static final String TAG = "VoicePlaybackView";


    /**
     * Every removeCallbacksAndMessages(null) in this class clears all pending ticks. Each path
     * that starts a tick loop does this first, which cancels any previous loop.
     */
    @NonNull
    protected final Handler uiHandler = new Handler();

    @Nullable
    private Button playButton;
    @Nullable
    private Button pauseButton;
    @Nullable
    private ZMPrismSlider slider;
    @Nullable
    private ZMPrismTextView timeView;

    /**
     * Set by setAudioSource. Zero blocks play, and the value bounds seekTo and ends the tick loop.
     */
    private long durationMs;
    /**
     * Tick counter shown in the time label. It is reset to 0 on a new source and on stop, and
     * startProgress sets it to the seek target.
     */
    private int progressSeconds;
    private STATUS status = STATUS.STOP;
    private PlaybackStatusListener statusListener;
    /**
     * Current tick loop. resumePlayback needs it to be non-null; stop and completion drop it.
     */
    @Nullable
    private Runnable progressRunnable;
    @Nullable
    private MediaPlayer mediaPlayer;
    @Nullable
    private String audioFilePath;
    @Nullable
    private MessengerInstance messengerInst;
    /**
     * True only after routeAudioToEarSpeaker switched to in-call mode, so restoreAudioMode undoes
     * only what this view changed.
     */
    private boolean audioModeInCall;

    public VoicePlaybackView(Context context) {
        super(context);
        initViews(context);
    }

    public VoicePlaybackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VoicePlaybackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public VoicePlaybackView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * 初始化视图
     */
    private void initViews(Context context) {
        View.inflate(context, R.layout.zm_mm_voice_play_back, this);
        this.playButton = findViewById(R.id.play);
        this.pauseButton = findViewById(R.id.pause);
        this.slider = findViewById(R.id.slider);
        this.timeView = findViewById(R.id.time);
        if (playButton != null) {
            playButton.setOnClickListener(this);

        }
        if (pauseButton != null) {
            pauseButton.setOnClickListener(this);
        }
        if (slider != null) {
            slider.addOnChangeListener(new Slider.OnChangeListener() {
                @Override
                public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                    // Out-of-range values are clamped, e.g. range 0..5000 and value 6000 becomes
                    // 5000. Only user drags seek, so setValue calls made by the tick loop never
                    // trigger a seek.
                    if(value < slider.getValueFrom() || value > slider.getValueTo()) {
                        slider.setValue(Math.max(slider.getValueFrom(), Math.min(value, slider.getValueTo())));
                    }
                    if (fromUser) {
                        seekTo((int) value);
                    }
                }
            });
        }
    }

    /**
     * 通知播放状态变化
     */
    private void notifyStatusChanged() {
        // The pause button is visible only in PLAY; the play button shows in PAUSE and STOP.
        if (status == STATUS.PLAY) {
            showPauseButton();
        } else {
            showPlayButton();
        }
        if (statusListener != null) {
            statusListener.onStatusChanged(status);
        }
    }

    /**
     * 配置音频属性
     */
    public void setAudioSource(@Nullable MessengerInstance messengerInst, @NonNull String audioFile, long durationNumMs) {
        this.messengerInst = messengerInst;
        this.durationMs = durationNumMs;
        uiHandler.removeCallbacksAndMessages(null);
        // The old playback is stopped before the path is replaced. This matters because
        // stopPlayback compares the shared player's current URL with the previous file.
        stopPlayback();
        this.audioFilePath = audioFile;

        progressSeconds = 0;

        if (slider != null) {
            slider.setValueRange(0.0F, durationNumMs);
        }
        if (timeView != null) {
            timeView.setText(FileUtils.formatDuration(-1L));
        }
    }

    /**
     * Reuses an existing player, such as one created by seekTo. If creation fails, mediaPlayer
     * stays null.
     */
    private void startPlayer() {
        if (mediaPlayer == null) {
            createPlayer();
        }
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private MediaPlayer createPlayer() {

        try {
            // Builds and prepares the player synchronously from the file's descriptor, then
            // returns it; mediaPlayer is assigned at once so the catch block can release it.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Logger2.debug(TAG, "onCompletion");
                    try {
                        mp.stop();
                        mp.release();
                    } catch (Exception e) {
                        Logger2.error(TAG, e, "OnCompletionListener.onCompletion exception");
                    } finally {
                        status = STATUS.STOP;
                        notifyStatusChanged();
                        unregisterProximitySensor();
                        restoreAudioMode();
                        mediaPlayer = null;
                        progressRunnable = null;
                    }
                }
            });
            try (FileInputStream audioInputStream = new FileInputStream(audioFilePath)) {
                mediaPlayer.setDataSource(audioInputStream.getFD());
            }
            mediaPlayer.prepare();
            Logger2.debug(TAG, "duration: " + mediaPlayer.getDuration() / 1000);
            return mediaPlayer;
        } catch (Exception e) {
            // Any failure, such as a null path, a missing file or an unreadable format, releases
            // the half-built player and returns null. Callers test mediaPlayer rather than the
            // return value.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            unregisterProximitySensor();
            Logger2.error(TAG, e, "playAudioMessage exception, audioFile=%s", this.audioFilePath);
        }

        return null;
    }

    /**
     * From STOP this builds a new tick loop and starts the chosen backend, and from PAUSE it hands
     * off to resumePlayback. In PLAY, or without a source, it does nothing.
     */
    public void play() {
        if (StringUtils.isEmpty(audioFilePath) || durationMs == 0
                || status == STATUS.PLAY) {
            return;
        }
        if (status == STATUS.PAUSE) {
            resumePlayback();
            return;
        }

        uiHandler.removeCallbacksAndMessages(null);

        progressSeconds = 0;
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick shows the counter and then increments it; after three ticks the label
                // has shown 0, 1 and 2 and the counter is 3. Once the counter passes durationMs,
                // stopPlayback ends the loop.
                int _posSeconds = (int) progressSeconds;
                if (_posSeconds > durationMs) {
                    //播放完成
                    stopPlayback();
                    return;
                }
                if (timeView != null) {
                    timeView.setText(FileUtils.formatDuration(_posSeconds));
                }
                if (slider != null) {
                    int _maxValue = (int) slider.getValueTo();
                    progressSeconds += 1;

                    // The slider moves only while the value is within its upper bound.
                    if (_posSeconds <= _maxValue) {
                        slider.setValue(_posSeconds);
                    }
                }
                uiHandler.postDelayed(this, 1000);
            }
        };

        // The sensor is registered before playback starts; createPlayer unregisters it again if
        // creation fails.
        registerProximitySensor();
        if (AudioTranscriptUtil.isEnabled() || (messengerInst != null && messengerInst.isEnableAudioTranscriptToTxt())) {
            playFile(audioFilePath);
        } else {
            startPlayer();
            // Without a player the tick is never posted and status stays STOP, so the play button
            // remains shown.
            if (mediaPlayer == null) {
                return;
            }
        }
        uiHandler.post(progressRunnable);

        // status becomes PLAY only after one of the backends was started.
        status = STATUS.PLAY;
        notifyStatusChanged();
    }

    private void playFile(@NonNull String audioFile) {
        ServiceHub.AccountHelper.getMessenger().getAudioPlayer().playFile(audioFile, new AudioPlayerProxy.PlayConfig());
    }

    private void resumePlayback() {
        if (status != STATUS.PAUSE || progressRunnable == null) {
            return;
        }
        // For the shared player, resume happens only if it is still playing or paused. Otherwise
        // control falls through to the private MediaPlayer path.
        uiHandler.removeCallbacksAndMessages(null);

        if (AudioTranscriptUtil.isEnabled() || (messengerInst != null && messengerInst.isEnableAudioTranscriptToTxt())) {
            if (ServiceHub.AccountHelper.getMessenger().getAudioPlayer().isPlaying() || ServiceHub.AccountHelper.getMessenger().getAudioPlayer().isPaused()) {
                ServiceHub.AccountHelper.getMessenger().getAudioPlayer().resumePlay();
                uiHandler.post(progressRunnable);

                status = STATUS.PLAY;
                notifyStatusChanged();
                return;
            }
        }

        if (mediaPlayer == null) {
            return;
        }

        try {
            mediaPlayer.start();
        } catch (Exception e) {
            // A failed start reports STOP. Ticks were already cleared above, so the UI stops
            // advancing.
            status = STATUS.STOP;
            notifyStatusChanged();
            Logger2.error(TAG, e, "resumeAudioMessage exception");
            return;
        }
        uiHandler.post(progressRunnable);
        status = STATUS.PLAY;
        notifyStatusChanged();
    }

    private void showPauseButton() {
        if (this.pauseButton != null) {
            this.pauseButton.setVisibility(VISIBLE);
        }
        if (this.playButton != null) {
            this.playButton.setVisibility(GONE);
        }
    }


    private void showPlayButton() {
        if (this.pauseButton != null) {
            this.pauseButton.setVisibility(GONE);
        }
        if (this.playButton != null) {
            this.playButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Events go to onSensorChanged. Devices without a proximity sensor skip registration, and
     * errors are logged rather than thrown.
     */
    private void registerProximitySensor() {
        try {
            Context context = getContext();
            if (context == null) {
                return;
            }
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager == null) {
                return;
            }
            Sensor proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            if (proximity != null) {
                sensorManager.registerListener(this, proximity, SensorManager.SENSOR_DELAY_NORMAL);
            }
        } catch (Exception e) {
            Logger2.error(TAG, e, "startMonitorProximity exception");
        }
    }

    public void unregisterProximitySensor() {
        try {
            Context context = getContext();
            if (context == null) {
                return;
            }
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager == null) {
                return;
            }
            // Unregistering with only the listener removes it from every sensor it was registered
            // for.
            sensorManager.unregisterListener(this);
        } catch (Exception e) {
            Logger2.error(TAG, e, "stopMonitorProximity exception");
        }
    }

    private void restoreAudioMode() {
        // Switches back to normal only if this view set in-call and the mode is still in-call, so
        // a mode set elsewhere is left alone.
        if (!audioModeInCall) {
            return;
        }
        audioModeInCall = false;
        try {
            AudioManager am = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (am != null && am.getMode() == AudioManager.MODE_IN_CALL) {
                am.setMode(AudioManager.MODE_NORMAL);
            }
        } catch (Exception e) {
            Logger2.error(TAG, e, "restoreAudioMode exception");
        }
    }

    public void setOnStatusChangeListener(PlaybackStatusListener listener) {
        this.statusListener = listener;
    }

    /**
     * 手动暂停音频
     */
    public void pausePlayback() {
        if (status != STATUS.PLAY) {
            return;
        }

        // status and buttons change before the backend is paused. If the private player throws,
        // stopPlayback moves the view to STOP instead. Ticks are cancelled but progressRunnable is
        // kept for resumePlayback.
        status = STATUS.PAUSE;
        notifyStatusChanged();

        if (AudioTranscriptUtil.isEnabled() || (messengerInst != null && messengerInst.isEnableAudioTranscriptToTxt())) {
            if (ServiceHub.AccountHelper.getMessenger().getAudioPlayer().isPlaying() || ServiceHub.AccountHelper.getMessenger().getAudioPlayer().isPaused()) {
                ServiceHub.AccountHelper.getMessenger().getAudioPlayer().pausePlay();
                uiHandler.removeCallbacksAndMessages(null);
                return;
            }
        }

        if (mediaPlayer == null) {
            return;
        }
        try {
            mediaPlayer.pause();
        } catch (Exception e) {
            stopPlayback();
            Logger2.error(TAG, e, "pauseAudioMessage exception");
        }
        uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        // The shared player is stopped only when it holds this view's file and is playing or
        // paused, so another message's playback is untouched. Otherwise the private player is
        // released. Either way the sensor, audio mode, ticks, counter, slider and status are all
        // reset, so this is callable from any state, including STOP.
        if ((AudioTranscriptUtil.isEnabled() || (messengerInst != null && messengerInst.isEnableAudioTranscriptToTxt()))
                && audioFilePath != null && audioFilePath.equals(ServiceHub.AccountHelper.getMessenger().getAudioPlayer().getCurrentUrl())
                && (ServiceHub.AccountHelper.getMessenger().getAudioPlayer().isPlaying() || ServiceHub.AccountHelper.getMessenger().getAudioPlayer().isPaused())) {
            ServiceHub.AccountHelper.getMessenger().getAudioPlayer().stopPlay();
        } else {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                }
            } catch (Exception e) {
                Logger2.error(TAG, e, "stopPlayAudioMessage exception");
            }
            mediaPlayer = null;
        }

        unregisterProximitySensor();
        restoreAudioMode();
        uiHandler.removeCallbacksAndMessages(null);
        if (progressRunnable != null) {
            progressRunnable = null;
        }
        progressSeconds = 0;
        if (slider != null) {
            slider.setValue(0);
        }
        status = STATUS.STOP;
        notifyStatusChanged();
    }


    public STATUS getStatus() {
        return status;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {


        // Events without data are ignored, and routing is skipped while a Bluetooth or wired
        // headset is connected.
        if (event == null || event.sensor == null) {
            return;
        }
        if (event.sensor.getType() != Sensor.TYPE_PROXIMITY) {
            return;
        }


        if (event.values == null || event.values.length <= 0) {
            return;
        }

        if (AudioRouteController.getInstance().bluetoothConnected
                || AudioRouteController.getInstance().wiredHeadsetConnected) {
            return;
        }

        Logger2.info(TAG, "onSensorChanged, TYPE_PROXIMITY, event.values[0]=%.2f, maxRange=%.2f", event.values[0],
                event.sensor.getMaximumRange());

        // values[0] is a distance in centimetres. For a maximum range above 3, a reading of 3 or
        // less counts as near: with max 5, reading 0 routes to the earpiece and reading 5 to the
        // speaker. For smaller ranges, near means below the maximum.
        if ((int) event.sensor.getMaximumRange() > 3) {
            routeAudioToEarSpeaker(event.values[0] <= 3);
        } else {
            routeAudioToEarSpeaker(event.values[0] < event.sensor.getMaximumRange());
        }
    }

    private void routeAudioToEarSpeaker(boolean b) {
        Logger2.info(TAG, "routeAudioToEarSpeaker, b=%b", b);
        Context context = getContext();
        if (context == null) {
            return;
        }

        boolean bNeedRestartPlayer = false;
        // With the private MediaPlayer, the player is paused around the mode switch and restarted
        // afterwards; if it isn't playing, nothing changes. With transcription enabled every
        // branch is empty, so the call only logs.
        if (AudioTranscriptUtil.isEnabled() || (messengerInst != null && messengerInst.isEnableAudioTranscriptToTxt())) {
           //enable audio transcription
        } else {
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                return;
            }
            try {
                mediaPlayer.pause();
                bNeedRestartPlayer = true;
            } catch (Exception e) {
                Logger2.error(TAG, e, "routeAudioToEarSpeaker, pause media player exception");
            }
        }

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        try {
            if (AudioTranscriptUtil.isEnabled() || (messengerInst != null && messengerInst.isEnableAudioTranscriptToTxt())) {
                //enable audio transcription
            } else {
                // true selects in-call mode and false selects normal mode. audioModeInCall records
                // which one, for restoreAudioMode.
                if (b) {
                    if (am != null && am.getMode() != AudioManager.MODE_IN_CALL) {
                        am.setMode(AudioManager.MODE_IN_CALL);
                        audioModeInCall = true;
                    }
                } else {
                    if (am != null && am.getMode() != AudioManager.MODE_NORMAL) {
                        am.setMode(AudioManager.MODE_NORMAL);
                        audioModeInCall = false;
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(TAG, "SetAudioMode got an exception, catched-->");
            Logger2.error(TAG, e.getMessage());
        }
        if (AudioTranscriptUtil.isEnabled() || (messengerInst != null && messengerInst.isEnableAudioTranscriptToTxt())) {
            //enabled audio transcription
        } else {
            // Restarts only if the pause above succeeded; a failed pause leaves bNeedRestartPlayer
            // false.
            if (bNeedRestartPlayer) {
                try {
                    mediaPlayer.start();
                } catch (Exception e) {
                    Logger2.error(TAG, e, "routeAudioToEarSpeaker, resume media player exception");
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.play) {
            play();
        } else if (vId == R.id.pause) {
            pausePlayback();
        }
    }

    public enum STATUS {
        PLAY,
        PAUSE,
        STOP
    }

    public interface PlaybackStatusListener {
        void onStatusChanged(STATUS status);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only GONE stops playback and resets the slider; INVISIBLE leaves playback running.
        if (visibility == GONE) {
            stopPlayback();
            if (slider != null) {
                slider.setValue(0);
                slider.clearAnimation();
            }
        }

    }

    private void seekTo(int seconds) {
        // Called from user slider drags. Targets below 0 or above durationMs are rejected, then
        // the tick is cancelled and the target time is shown at once. Seconds become milliseconds,
        // e.g. 12 becomes 12000.
        if (seconds < 0 || seconds > durationMs) {
            return;
        }
        uiHandler.removeCallbacksAndMessages(null);

        if (timeView != null) {
            timeView.setText(FileUtils.formatDuration(seconds));
        }
        // 音频转写拖动进度
        if (AudioTranscriptUtil.isEnabled() || (messengerInst != null && messengerInst.isEnableAudioTranscriptToTxt())) {
            AudioPlayerProxy player = ServiceHub.AccountHelper.getMessenger().getAudioPlayer();
            // If the shared player already has this file, it seeks and resumes within it.
            // Otherwise it starts the file at the target offset.
            if (audioFilePath.equals(player.getCurrentUrl()) && (player.isPlaying() || player.isPaused())) {
                player.seekTo(seconds * 1000);
                player.resumePlay();
            } else {
                player.playFile(audioFilePath, new AudioPlayerProxy.PlayConfig(AudioPlayerProxy.PlayerType.MEDIA_PLAYER, true, false, seconds * 1000, null, null));
            }
            startProgress(seconds);
            return;
        }

        // A seek from STOP has no private player yet, so one is created and prepared here.
        if (mediaPlayer == null) {
            createPlayer();
            if (mediaPlayer == null) {
                return;
            }
        }

        try {
            // On Android O and later, SEEK_CLOSEST seeks to the exact position rather than the
            // nearest sync frame; older versions use the plain seek.
            if (ZmOsUtils.isAtLeastO()) {
                mediaPlayer.seekTo(seconds*1000L, MediaPlayer.SEEK_CLOSEST);
            } else {
                mediaPlayer.seekTo(seconds * 1000);
            }
        } catch (Exception e) {
            stopPlayback();
            Logger2.error(TAG, e, "pauseAudioMessage exception");
            return;
        }
        if (mediaPlayer != null) {
            // Playback and ticks start only once the seek completes, so a drag from STOP or PAUSE
            // ends in PLAY.
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    mp.start();
                    startProgress(seconds);
                }
            });
        }
    }

    private void startProgress(int seconds){
        //开始进度
        progressSeconds = seconds;
        uiHandler.removeCallbacksAndMessages(null);
        // refresh UI
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                int _posSeconds = (int) progressSeconds;
                if (_posSeconds > durationMs) {
                    //播放完成
                    stopPlayback();
                    return;
                }
                if (timeView != null) {
                    timeView.setText(FileUtils.formatDuration(_posSeconds));
                }
                if (slider != null) {
                    int _maxValue = (int) slider.getValueTo();
                    progressSeconds += 1;

                    if (_posSeconds <= _maxValue) {
                        slider.setValue(_posSeconds);
                    }
                }
                uiHandler.postDelayed(this, 1000);
            }
        };
        if (status == STATUS.STOP) {
            registerProximitySensor();
        }
        uiHandler.post(progressRunnable);
        status = STATUS.PLAY;
        notifyStatusChanged();
    }
}
