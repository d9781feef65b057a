package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** The call-in page's AV preview: the pre-join preview's status and presets of the meeting being joined. */
class CallInAvPreviewDataSource : AvPreviewDataSource by VideoPreviewDataSource(ZmMeetingSDKMgr)
