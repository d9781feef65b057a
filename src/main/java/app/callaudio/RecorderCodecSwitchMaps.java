/*
 * Builds two lookup tables, one for RecordingState ordinals and one for AudioCodec ordinals,
 * mapping each to a case number for a switch. The codec numbering differs from
 * AudioCodecSwitchMap. Here Opus is 6, and Flac, Pcm16bits and Wav have no entry, so they read as
 * 0.
 */
package app.callaudio;

import app.recording.AudioCodec;
import app.recording.RecordingState;

// Maps recording state and codec ordinals to switch case indices.
public abstract class RecorderCodecSwitchMaps {
    /**
     * PAUSE maps to 1, RECORD to 2 and STOP to 3. Any other state reads as 0.
     */
    public static final int[] $SwitchMap$app$recording$RecordingState;
    /**
     * Only six codecs are numbered, 1 to 6.
     */
    public static final int[] $SwitchMap$app$recording$AudioCodec;

    static {
        int[] states = new int[RecordingState.values().length];
        try {
            states[RecordingState.PAUSE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            states[RecordingState.RECORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            states[RecordingState.STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$recording$RecordingState = states;
        // Filled only after the state table is assigned, and sized from values() so any ordinal
        // indexes safely.
        int[] codecs = new int[AudioCodec.values().length];
        try {
            codecs[AudioCodec.AacLc.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            codecs[AudioCodec.AacEld.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            codecs[AudioCodec.AacHe.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            codecs[AudioCodec.AmrNb.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            codecs[AudioCodec.AmrWb.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            codecs[AudioCodec.Opus.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$recording$AudioCodec = codecs;
    }
}
