package us.zoom.hybridsdk.host.api;

import androidx.annotation.Keep;

import us.zoom.hybridsdk.host.entity.ZMHybridSDKConfAudioStatus;

/**
 * Host-side audio queries keyed by user id, kept by the shrinker. muteAudio and unMuteAudio act on
 * the local microphone and report success as a boolean.
 */
@Keep
public interface IZMHybridSDKHostConfAudioHelper {

    /**
     * Get user's audio status
     * @param userId specifies the user id
     * @return {@link ZMHybridSDKConfAudioStatus}
     */
    ZMHybridSDKConfAudioStatus getUserAudioStatus(int userId);

    /**
     * Get user's audio type
     * @param userId specifies the user id
     * @return audio type
     */
    int getUserAudioType(int userId);

    /**
     * Check if specified user is talking
     * @param userId specifies the user id
     * @return true if user is talking
     */
    boolean isTalking(int userId);

    /**
     * Check if specified user is muted
     * @param userId specifies the user id
     * @return true if the specified user is muted
     */
    boolean isMuted(int userId);

    /**
     * Get the audio peak level of local self microphone.
     * @return audio peak level of local self microphone
     */
    int getMicLevel();

    /**
     * Unmute microphone
     * @return Return true if success otherwise false
     */
    boolean unMuteAudio();

    /**
     * Mute microphone
     * @return Return true if success otherwise false
     */
    boolean muteAudio();

}
