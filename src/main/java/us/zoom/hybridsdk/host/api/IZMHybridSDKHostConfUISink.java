package us.zoom.hybridsdk.host.api;

import androidx.annotation.Keep;

/**
 * Host callbacks, kept by the shrinker. Most events carry arrays of user ids. onVideoStatusChanged
 * is deprecated, and onUserVideoStatusChanged reports several users in one call.
 */
@Keep
public interface IZMHybridSDKHostConfUISink {
    /**
     * notify users join info
     */
     void onUserJoin(int[] userList);

    /**
     * notify users leave info
     */
    void onUserLeave(int[] userList);

    /**
     * notify video status change
     */
    @Deprecated
    void onVideoStatusChanged(int userID);

    /**
     * notify user video status change
     */
    void onUserVideoStatusChanged(int[] userIDs);


    /**
     * notify user audio status change
     * @param AudioStatusList AudioStatusList Array
     */
    void onUserAudioStatusChanged(int[] AudioStatusList);

    /**
     * notify array of active speaker ids
     */
    void onActiveSpeaker(int[] userIDs);

    /**
     * notify current active video shown user id
     */
    void onActiveVideoUserChange(int userID);
    
    /**
     * Notify conference is ready
     */
    void onConfDidReady();
    /**
     * conference will leave callback
     */
    void onConfWillLeave();

    /**
     * new share source viewable
     * @param channelId viewable id
     */
    void onNewShareSourceViewable(int channelId);

    /**
     * share source should be close
     * @param channelId share id
     */
    void onShareSourceWillClose(int channelId);

    /**
     * share send status changed
     * @param channelId share id
     * @param bSending current send status
     */
    void onShareSourceSendStatusChanged(int channelId, boolean bSending);
}
