package us.zoom.proguard

import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene

/** The routes of the meeting's main-area scenes (what the tablet's root page shows). */
object SceneRoutes {
    private const val NONE = "scene_none"
    private const val SPEAKER = "scene_speaker"
    private const val GALLERY = "scene_gallery"
    private const val SHARE_VIEWER = "scene_share_viewer"

    fun routeNone(): String = NONE

    fun routeSpeaker(): String = SPEAKER

    fun routeGallery(): String = GALLERY

    fun routeShareViewer(): String = SHARE_VIEWER

    fun route(scene: IZmMeetingScene): String = when (scene) {
        IZmMeetingScene.None -> NONE
        IZmMeetingScene.Speaker -> SPEAKER
        IZmMeetingScene.Gallery -> GALLERY
        IZmMeetingScene.ShareViewer -> SHARE_VIEWER
    }
}
