package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.libtools.ZmBaseApplication
import us.zoom.module.api.wfm.IZoomWFMService
import us.zoom.module.api.whiteboard.IWhiteboardService
import us.zoom.module.api.zra.IZRAService
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zphone.server.CmmSIPCallManager

/**
 * Opens a link tapped in a message in the app when it is one of the app's own: a chat link (a contact's or an
 * external invitation), a meeting or webinar to join, a phone number to call, a document, a whiteboard, a workforce
 * management or sales-call insights page, a clip. Each handler answers whether it took the link; the page opens the
 * others in the browser.
 */
object ZoomLinkHandler {
    /** A contact link or an external channel invitation, handed to the messenger's deep-link handling. */
    @JvmStatic
    fun handleChatLink(inst: MessengerInstance, link: String): Boolean {
        val manager = inst.zoomMessenger?.deepLinkManager ?: return false
        if (!manager.isContactLink(link) && !manager.isExternalInviteLink(link)) {
            return false
        }
        DeepLinkProvider.getInstance().getRepository(inst).handleDeepLink(link)
        return true
    }

    /** A meeting's join link: the core joins the meeting (false when the link is none). */
    @JvmStatic
    fun handleMeetingLink(link: String): Boolean =
        ZmMeetingSDKMgr.getNativeBridge().getFoundationService().joinMeetingByUrl(link, false)

    /** A webinar's link: the core opens the webinar (its join or registration). */
    @JvmStatic
    fun handleWebinarLink(link: String): Boolean = handleWebinarLinkImpl(link)

    /** A tel: link: the number is called through the app's phone. */
    @JvmStatic
    fun handlePhoneLink(link: String): Boolean {
        if (!link.startsWith("tel:")) {
            return false
        }
        return CmmSIPCallManager.getInstance().callNumber(null, link.removePrefix("tel:"))
    }

    /** A document link opens in the Docs page. */
    @JvmStatic
    fun handleDocsLink(link: String): Boolean {
        if (!ZoomDocsManager.isDocsLink(link)) {
            return false
        }
        E2EManager.openDocs(link)
        return true
    }

    /** A whiteboard link opens in the whiteboard preview. */
    @JvmStatic
    fun handleWhiteboardLink(link: String): Boolean {
        val messenger = ZoomMessengerHolder.getInstance().zoomMessenger ?: return false
        if (!messenger.isWhiteboardUrl(link)) {
            return false
        }
        val service = ServiceLocator2.getInstance().getService(IWhiteboardService::class.java) ?: return false
        service.previewWhiteboard(ZmBaseApplication.getAppContext(), link)
        return true
    }

    /** A workforce management link opens in its page (the core tells its links). */
    @JvmStatic
    fun handleWfmLink(link: String): Boolean {
        val service = ServiceLocator2.getInstance().getService(IZoomWFMService::class.java) ?: return false
        if (!service.isZoomTaskLink(link)) {
            return false
        }
        service.directShowZoomWFMFromLink(link)
        return true
    }

    /** A sales-call insights link opens in its page (the core tells its links). */
    @JvmStatic
    fun handleZraLink(link: String): Boolean {
        val service = ServiceLocator2.getInstance().getService(IZRAService::class.java) ?: return false
        if (!service.isZRAUrlLink(link)) {
            return false
        }
        service.jumpToZRAFragmentWithUrl(link)
        return true
    }

    /** A clip's link: the core opens the clip (false when the link is none). */
    @JvmStatic
    fun handleClipsLink(link: String): Boolean = handleClipsLinkImpl(link)

    @JvmStatic
    private external fun handleWebinarLinkImpl(link: String): Boolean

    @JvmStatic
    private external fun handleClipsLinkImpl(link: String): Boolean
}
