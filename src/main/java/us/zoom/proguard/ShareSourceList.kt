package us.zoom.proguard

/** The share sources the meeting offers to view now, in their order. */
data class ShareSourceList(val shareSources: List<ShareSourceSelectEvent>)
