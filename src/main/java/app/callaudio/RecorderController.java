/*
 * Contract for a recorder that reports its paused and recording state. It supports pause, resume,
 * cancel and dispose, and takes a configuration and a Function1 callback.
 */
package app.callaudio;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import app.recording.RecordingConfig;

public interface RecorderController {
    ArrayList getSegments();

    boolean isPaused();

    boolean isRecording();

    void cancel();

    void dispose();

    void pause();

    void resume();

    void setCallback(Function1 callback);

    void setConfig(RecordingConfig config);
}
