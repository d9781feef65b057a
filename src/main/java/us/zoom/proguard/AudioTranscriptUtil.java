package us.zoom.proguard;

/**
 * The chat's voice recording with speech-to-text. Placeholder: isEnabled (its switch of the shared player for voice
 * messages, besides the account's transcription option) answers false; no line of the tree says where it is turned on.
 */
public class AudioTranscriptUtil {
    public static boolean isEnabled() {
        return false;
    }
}
