package us.zoom.proguard

/** What the join flow's call-in page asks of the meeting (JoinFlowApi's call-in part): its AV preview's data. */
interface CallInApi {
    val avPreviewDataSource: AvPreviewDataSource
}
