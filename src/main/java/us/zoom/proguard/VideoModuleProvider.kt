package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** The meeting SDK's video module for code outside the SDK's pages. */
object VideoModuleProvider {
    fun getVideoModule(): VideoModule = ZmMeetingSDKMgr.config.getVideoModule()
}
