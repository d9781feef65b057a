package us.zoom.proguard

import us.zoom.component.businessline.meeting.events.ZmFeatureDisplayEvent
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent

/**
 * Where a meeting feature opens on a layout with panels (tablet, spatial): the route of the feature a display event
 * names in the right panel (participants, captions settings, the captions' full transcript) or in the bottom panel (the
 * live captions), and the route of a popup. "" when the event opens nothing there.
 */
object FeatureRoutes {
    const val PLIST = "plist"
    const val CAPTIONS = "captions"
    const val TRANSCRIPT = "transcript"
    const val CAPTION_PANEL = "caption_panel"

    const val POPUP_LANGUAGE_SELECT = "popup_language_select"
    const val POPUP_CAPTION = "popup_caption"
    const val POPUP_CAPTION_MENU = "popup_caption_menu"
    const val POPUP_WAITING_ROOM = "popup_waiting_room"

    fun rightRoutes(): List<String> = listOf(PLIST, CAPTIONS, TRANSCRIPT)

    fun bottomRoutes(): List<String> = listOf(CAPTION_PANEL)

    fun popupRoutes(): List<String> = listOf(POPUP_LANGUAGE_SELECT, POPUP_CAPTION, POPUP_CAPTION_MENU, POPUP_WAITING_ROOM)

    fun rightRoute(event: ZmFeatureDisplayEvent): String = when (event) {
        is ZmFeatureDisplayEvent.PList -> PLIST
        is ZmFeatureDisplayEvent.CaptionsFeatureEvent -> CAPTIONS
        is ZmFeatureDisplayEvent.ToggleEvent -> TRANSCRIPT
        else -> ""
    }

    fun bottomRoute(event: ZmFeatureDisplayEvent): String = when (event) {
        is ZmFeatureDisplayEvent.CaptionPanelEvent -> CAPTION_PANEL
        else -> ""
    }

    /** The scene route of a scene event ("" for the other events). */
    fun sceneRoute(event: ZmFeatureDisplayEvent): String = when (event) {
        is ZmFeatureDisplayEvent.SceneEvent -> SceneRoutes.route(event.scene)
        else -> ""
    }

    fun popupRoute(event: ZmMeetingPopupEvent): String = when (event) {
        is ZmMeetingPopupEvent.LanguageSelectPopup -> POPUP_LANGUAGE_SELECT
        is ZmMeetingPopupEvent.CaptionPopupEvent -> POPUP_CAPTION
        is ZmMeetingPopupEvent.CaptionMenuPopupEvent -> POPUP_CAPTION_MENU
        is ZmMeetingPopupEvent.PopupEventSeven -> POPUP_WAITING_ROOM
        else -> ""
    }
}
