package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The chat's voice recorder (the hold-to-talk panel's): records the microphone into the output file through the
 * app's {@link AudioRecorder} and tells its listener the recorded seconds, the end of a recording it was asked to
 * end (requestStop, or the maximum length) and recorder errors; stop and release end a recording without telling.
 * Stand-in for the speech-to-text part: the core's recognizer takes raw audio, which the recorder does not hand out,
 * so no transcript is made; when the account transcribes voice messages, the end of a recording ends its transcript
 * with {@link #NO_TRANSCRIPT}. Placeholders: isEnabled (its switch of the shared voice player) and isOpusEnabled (the
 * opus file format) answer false; no line of the tree says where they are turned on.
 */
public class AudioTranscriptUtil {
    /** The error a transcript ends with when none was made. */
    public static final int NO_TRANSCRIPT = 0xFF;

    /** What the recorder tells the panel. */
    public interface VoiceRecorderListener {
        void onTranscriptEnd(int errorCode);

        void onVolumeChanged(float amplitudeDb);

        void onTimeUpdate(long seconds);

        void onTranscript(boolean isFinal, @Nullable String transcript);

        void onAudioLevel(float value);

        void onRecordError(int what, int extra);

        void onRecordInfo(int what, int extra);

        void onRecordEnd();
    }

    @NonNull
    private final MessengerInstance messengerInst;
    @NonNull
    private final AudioRecorder recorder = new AudioRecorder();
    @Nullable
    private VoiceRecorderListener listener;
    @Nullable
    private String filePath;
    private boolean released;
    private boolean started;
    /** Whether the end of the running recording is told to the listener (not after stop or an error). */
    private boolean tellEnd = true;
    private long reportedSeconds = -1;
    private int errorCode;

    public AudioTranscriptUtil(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
        recorder.setListener(new AudioRecorder.AudioRecorderListener() {
            @Override
            public void onProgress(long time) {
                long seconds = time / 1000;
                if (seconds != reportedSeconds && listener != null) {
                    reportedSeconds = seconds;
                    listener.onTimeUpdate(seconds);
                }
            }

            @Override
            public void onRecordingStopped(long totalTimeMs) {
                started = false;
                if (listener == null) {
                    return;
                }
                if (messengerInst.isEnableAudioTranscriptToTxt()) {
                    listener.onTranscriptEnd(NO_TRANSCRIPT);
                }
                if (tellEnd) {
                    listener.onRecordEnd();
                }
            }

            @Override
            public void onError(int what, int extra) {
                errorCode = what;
                tellEnd = false;
                if (listener != null) {
                    listener.onRecordError(what, extra);
                }
            }
        });
    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isOpusEnabled() {
        return false;
    }

    public void setListener(@Nullable VoiceRecorderListener listener) {
        this.listener = listener;
    }

    public void setMaxDuration(int durationMs) {
        recorder.setMaxDurationMs(durationMs);
    }

    public void setOutputFile(@Nullable String path) {
        filePath = path;
        recorder.setFilePath(path);
    }

    @Nullable
    public String getFilePath() {
        return filePath;
    }

    /** The language transcripts are made in ("" detects it); kept for the recognizer, which this stand-in does not feed. */
    public void setLanguage(@Nullable String language) {
    }

    /** Ready to start: an output file is set and the recorder is not released (the platform recorder prepares in start). */
    public boolean prepare() {
        return !released && !StringUtils.isEmpty(filePath);
    }

    public boolean start() {
        tellEnd = true;
        reportedSeconds = -1;
        started = !released && recorder.start();
        return started;
    }

    public boolean pause() {
        if (!started) {
            return false;
        }
        recorder.setPaused(true);
        return true;
    }

    public boolean resume() {
        if (!started) {
            return false;
        }
        recorder.setPaused(false);
        return true;
    }

    /** Ends the recording and tells the listener (onRecordEnd). */
    public void requestStop() {
        recorder.stop();
    }

    /** Ends the recording without telling the listener. */
    public void stop() {
        tellEnd = false;
        recorder.stop();
    }

    public void release() {
        released = true;
        started = false;
        recorder.release();
    }

    public boolean isReleased() {
        return released;
    }

    /** The last recorder error (0: none). */
    public int getErrorCode() {
        return errorCode;
    }
}
