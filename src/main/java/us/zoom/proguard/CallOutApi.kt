package us.zoom.proguard

/** What the join flow's call-out page asks of the meeting (JoinFlowApi's call-out part): its AV preview's data. */
interface CallOutApi {
    val avPreviewDataSource: AvPreviewDataSource
}
