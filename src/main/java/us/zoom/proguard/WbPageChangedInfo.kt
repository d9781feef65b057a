package us.zoom.proguard

/** The shared whiteboard's page count (ZmAnnotationLiveDataType.SHAREVIEW_ONWBPAGECHANGED). */
data class WbPageChangedInfo(val totalPageNum: Int)
