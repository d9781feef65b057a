package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** The call-out page's AV preview: the pre-join preview's status and presets of the meeting being joined. */
class CallOutAvPreviewDataSource : AvPreviewDataSource by VideoPreviewDataSource(ZmMeetingSDKMgr)
