package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** Whether the meeting runs on a headset with a spatial (XR) display, where the meeting screen uses the spatial layout. */
object SpatialEnv {
    private const val FEATURE_XR_SPATIAL = "android.software.xr.api.spatial"

    /** The device can show spatial panels. */
    fun isSpatialLayoutEnabled(): Boolean =
        ZmMeetingSDKMgr.appCtx.packageManager.hasSystemFeature(FEATURE_XR_SPATIAL)

    /** The app runs in spatial mode now (on a spatial device the meeting opens in it). */
    fun isSpatialMode(): Boolean = isSpatialLayoutEnabled()
}
