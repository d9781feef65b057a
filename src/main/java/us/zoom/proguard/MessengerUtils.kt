package us.zoom.proguard

import android.content.Context
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr
import us.zoom.zmsg.ptapp.mgr.LinkCrawler
import java.io.File

/** Downloads a message page starts for what its messages show: a message's file, a link's preview. */
object MessengerUtils {
    /**
     * Downloads the file at fileIndex of the session's message into the messenger's chat files (named by the file's
     * web id, as the file viewer names them); false when nothing was started.
     */
    @JvmStatic
    fun downloadMessageFile(
        context: Context,
        inst: MessengerInstance,
        sessionId: String,
        messageId: String,
        fileIndex: Long,
        fileId: String?,
        fileType: Int
    ): Boolean {
        val session = inst.zoomMessenger?.getSessionById(sessionId) ?: return false
        val message = session.getMessageById(messageId) ?: return false
        val info = message.getFileInfo(fileIndex) ?: return false
        val path = FileUtils.joinPath(
            FileUtils.getDataPath(context, true, false), "chat_files",
            StringUtils.safeString(fileId) + "_" + File(StringUtils.safeString(info.name)).name
        )
        FileUtils.ensureParentDir(path)
        return session.downloadFileForMessage(messageId, path, info.size, false, false)
    }

    /** Asks the core's link crawler for the preview of an unfurled link of a session's message. */
    @JvmStatic
    fun downloadLinkPreview(context: Context?, inst: MessengerInstance, sessionId: String?, link: String?, timeout: Long) {
        if (sessionId.isNullOrEmpty() || link.isNullOrEmpty()) {
            return
        }
        val handle = ZmMessageSDKMgr.getMessageProvider().getMessageAppApi().getLinkCrawler()
        LinkCrawler(handle).downloadLinkPreview(sessionId, link, timeout)
    }
}
