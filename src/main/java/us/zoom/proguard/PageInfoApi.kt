package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/**
 * The share pages' info (IShareBaseApi.pageInfoApi): taken again for the conference the meeting shows after a sub
 * conference is joined, left or switched (refresh), dropped when the conference resets or the share layer is released.
 */
class PageInfoApi {
    /** The conference instance the page info belongs to; null while cleared. */
    private var confInstInfo: ConfInstInfo? = null

    fun refresh() {
        confInstInfo = ZmMeetingSDKMgr.config.confContext.currentConfInstInfo
    }

    fun clear() {
        confInstInfo = null
    }
}
