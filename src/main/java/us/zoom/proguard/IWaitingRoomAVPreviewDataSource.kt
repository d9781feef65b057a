package us.zoom.proguard

/**
 * The waiting room page's AV preview data (IWaitingRoomApi.avPreviewDataSource): the presets and VoIP join
 * of a user waiting to be admitted.
 */
interface IWaitingRoomAVPreviewDataSource : AvPreviewDataSource
