package us.zoom.proguard

/** The meeting's part of a screen share that the share-out layer asks for (RenderApi.shareApi). */
interface ShareScreenRequestApi {
    /** Asks the user to let the screen be captured; [supportSingleAppShare]: the user may pick one app. */
    fun requestScreenSharePermission(supportSingleAppShare: Boolean)
}
