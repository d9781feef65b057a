/*
 * Builds a lookup table from each AudioCodec ordinal to a case number from 1 to 9, for switching
 * on a codec. Each slot is filled in its own try block, so a constant missing at run time leaves
 * only that slot at 0.
 */
package app.callaudio;

import app.recording.AudioCodec;

// Maps codec ordinals to switch case indices.
public abstract class AudioCodecSwitchMap {
    /**
     * Indexed by AudioCodec.ordinal(); any codec without an entry reads as 0, which matches no
     * numbered case.
     */
    public static final int[] $SwitchMap$app$recording$AudioCodec;

    static {
        // Sized from values() at run time, so every ordinal is a valid index.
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
            codecs[AudioCodec.Flac.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            codecs[AudioCodec.Pcm16bits.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            codecs[AudioCodec.Opus.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            codecs[AudioCodec.Wav.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$recording$AudioCodec = codecs;
    }
}
