package us.zoom.proguard

import us.zoom.component.businessline.meeting.api.enums.IZmMeetingScene
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage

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

    /** Every scene route, the empty one first (the tablet root page starts there). */
    fun routes(): List<String> = listOf(NONE, SPEAKER, GALLERY, SHARE_VIEWER)

    private val pageFactories = HashMap<String, (PageHost, ZmAbsComposePage?) -> ZmAbsComposePage>()

    /** A scene's page registers here under its route; the tablet root page builds it when its controller routes there. */
    fun registerPage(route: String, factory: (PageHost, ZmAbsComposePage?) -> ZmAbsComposePage) {
        pageFactories[route] = factory
    }

    fun createPage(route: String, host: PageHost, parent: ZmAbsComposePage?): ZmAbsComposePage? =
        pageFactories[route]?.invoke(host, parent)

    fun route(scene: IZmMeetingScene): String = when (scene) {
        IZmMeetingScene.None -> NONE
        IZmMeetingScene.Speaker -> SPEAKER
        IZmMeetingScene.Gallery -> GALLERY
        IZmMeetingScene.ShareViewer -> SHARE_VIEWER
    }
}
