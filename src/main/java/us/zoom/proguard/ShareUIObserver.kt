/*
 * Every callback names the conference instance first with a ConfInstInfo, so one observer can
 * follow several instances at once. Most also name the share source by its Long id, while the
 * send-side callbacks for capture and for starting or stopping a send name the share port by a
 * String sharePortId. The events fall into groups: remote control of a source; sources becoming
 * viewable, closing or spotlighted; this device's own sending; breakout room sharing; and
 * per-source property changes such as audio, video, annotation and content type. Since no method
 * is abstract, an empty object expression already satisfies the interface.
 */
package us.zoom.proguard

/**
 * Receives the callbacks that ZmShareUISink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface ShareUIObserver {
    fun OnShareSourceRemoteControlSupportPropertyChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, supportRemoteContorl: Boolean) {}
    fun OnPresenterLayoutChanged(confInstInfo: ConfInstInfo, shareSourceId: Long) {}
    fun OnRemoteControllingStatusChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, newControlUserId: Long) {}
    fun OnEnterRemoteControllingStatus(confInstInfo: ConfInstInfo, shareSourceId: Long) {}
    fun OnLeaveRemoteControllingStatus(confInstInfo: ConfInstInfo, shareSourceId: Long) {}
    fun OnRemoteControlRequestReceived(confInstInfo: ConfInstInfo, shareSourceId: Long, requestuserId: Long) {}
    fun OnDeclineRemoteControlResponseReceived(confInstInfo: ConfInstInfo, shareSourceId: Long) {}
    fun OnGotRemoteControlPrivilege(confInstInfo: ConfInstInfo, shareSourceId: Long) {}
    fun OnLostRemoteControlPrivilege(confInstInfo: ConfInstInfo, shareSourceId: Long) {}
    fun OnRemoteControlPrivilegeChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, newControlUserId: Long) {}
    fun OnNewShareSourceViewable(confInstInfo: ConfInstInfo, shareSourceId: Long) {}
    fun OnShareSourceClosed(confInstInfo: ConfInstInfo, shareSourceId: Long) {}
    fun OnShareSpotlightChanged(confInstInfo: ConfInstInfo, shareSourceId: Long) {}
    fun OnShareContentSizeChanged(confInstInfo: ConfInstInfo, shareSourceId: Long) {}
    fun OnFirstFrameReceived(confInstInfo: ConfInstInfo, shareSourceId: Long) {}
    fun OnShareCapturerStatusChanged(confInstInfo: ConfInstInfo, sharePortId: String, msg: Int, reason: Int, dwData: Int) {}
    fun OnStartReceivingShareContent(confInstInfo: ConfInstInfo, shareSourceId: Long) {}
    fun OnShareSettingTypeChanged(confInstInfo: ConfInstInfo, type: Int) {}
    /**
     * The one send callback that carries both the port id and the share source id; OnStopSendShare
     * and the two failure callbacks carry only the port, so a listener that needs the source later
     * must keep it from here.
     */
    fun OnStartSendShare(confInstInfo: ConfInstInfo, sharePortId: String, shareSourceId: Long) {}
    fun OnStopSendShare(confInstInfo: ConfInstInfo, sharePortId: String) {}
    /**
     * Names no share source, so a listener can key its reaction only by the conference instance.
     */
    fun OnShareSessionCompleted(confInstInfo: ConfInstInfo) {}
    fun OnStartViewPureComputerAudio(confInstInfo: ConfInstInfo, shareSourceId: Long) {}
    fun OnStopViewPureComputerAudio(confInstInfo: ConfInstInfo, shareSourceId: Long) {}
    fun OnPTStartAppShare(confInstInfo: ConfInstInfo, app: String, vendor: String, previewUrl: String, fromDeepLink: Boolean) {}
    fun OnShareSourceToBORoomsStatusChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, toBoRooms: Boolean) {}
    /**
     * Availability for the whole instance, unlike OnShareSourceToBORoomsStatusChanged, which
     * reports one source's own to-breakout-rooms flag.
     */
    fun OnShareToBORoomsAvailableStatusChanged(confInstInfo: ConfInstInfo, avaliable: Boolean) {}
    fun OnShareWatermarkEnableStatusChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, enabled: Boolean) {}
    fun OnCaptureShareFailed(confInstInfo: ConfInstInfo, sharePortId: String) {}
    fun OnStartSendShareFailed(confInstInfo: ConfInstInfo, sharePortId: String) {}
    fun OnRequestedToStartShareDesktopForProctoringMode(confInstInfo: ConfInstInfo, senderId: Long) {}
    fun OnSharerScreensParamUpdated(confInstInfo: ConfInstInfo, shareSourceId: Long) {}
    fun OnShareContentFlashDetected(confInstInfo: ConfInstInfo, shareSourceId: Long) {}
    fun OnShareSourceAudioSharingPropertyChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, audioMuted: Boolean) {}
    fun OnShareSourceVideoSharingPropertyChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, enableVideoSharing: Boolean) {}
    fun OnShareSourceSendStatusChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, paused: Boolean) {}
    fun OnShareSourceContentTypeChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, contentType: Int) {}
    fun OnShareSourceAnnotationSupportPropertyChanged(confInstInfo: ConfInstInfo, shareSourceId: Long, supportAnnotate: Boolean) {}
}
