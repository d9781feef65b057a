package us.zoom.proguard

/**
 * What the meeting tells the join flow's video preview page (JoinFlowMgr hands it to ZmVideoPreviewCallback, which
 * relays the core's device events here): my audio or video device status changed, so the preview's audio and video
 * status is read again.
 */
interface VideoPreviewApiCallback {
    fun onDeviceStatusChanged()
}
