/*
 * Starts sharing a local file, a set of images, a web page, a Zapp view or the screen, each inside
 * one coroutine tracked in shareOutJob. Every public entry point cancels the previous job and then
 * launches a new one on the repository's lifecycle scope. Each job checks its input, such as the
 * file suffix or the image MIME types. It then either hands the content to the repository or first
 * shows a GrabAlert, whose confirm and cancel actions wrap the caller's callbacks. Files given as
 * a Uri are first copied into the share temp directory on the IO dispatcher.
 */
package us.zoom.component.businessline.meeting.feature.share.outer.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.widget.FrameLayout

import com.belrozo.cmmlib.AppUtil

import java.io.File
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.CommandRepository
import us.zoom.proguard.FileShareConfig
import us.zoom.proguard.FileUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.NotificationAccessChecker
import us.zoom.proguard.ShareAlert.Alert
import us.zoom.proguard.ShareAlert.GrabAlert
import us.zoom.proguard.ShareOutContentInfo
import us.zoom.proguard.ShareOutJobs.ShareOutJobCallback
import us.zoom.videomeetings.R

/**
 * Holds no content itself; all results go to the CommandRepository through its setters and alert
 * state.
 */
class ShareOutJobHelper(
    private val commandRepository: CommandRepository,
) {
    companion object {
        private const val TAG = "ShareOutJobHelper"
    }

    /**
     * 当前执行的共享任务
     */
    private var shareOutJob: Job? = null
    /**
     * Read from the repository on every access, not cached. When it is null, launch is skipped and
     * shareOutJob becomes null, so nothing is shared.
     */
    private val lifecycleScope: CoroutineScope? get() = commandRepository.lifecycleScope
    private val appContext: Context? get() = commandRepository.appCtx

    /**
     * 状态共享：开始共享本地文件
     * @param uri 分享的文件uri
     * @param password 文档密码(可为空)
     * @param invalidSourceAlert 缺失或者非法文件来源提示
     * @param grabAlert 分享前的确认提示(为空则直接分享)
     */
    fun shareOutFileByUri(
        uri: Uri,
        password: String?,
        invalidSourceAlert: Alert,
        grabAlert: ShareOutJobCallback?,
    ) {
        // Returns before the old job is cancelled, so when context is null a previous job keeps
        // running.
        val context = appContext ?: run {
            Logger2.info(TAG, "[shareOutFileByUri] context is null")
            return
        }
        Logger2.info(TAG, "[shareOutFileByUri]")
        // 如果有未消耗的共享Job，需要cancel掉
        shareOutJob?.cancel()
        shareOutJob = lifecycleScope?.launch {
            // Loading is shown only around the copy. copyFileToCache also hides it in its finally
            // block, so it is hidden even when the copy throws or the job is cancelled.
            commandRepository.showInputPasswordLoading(true)
            val path = copyFileToCache(uri, context)
            commandRepository.showInputPasswordLoading(false)
            // A null path from a failed or skipped copy is handled here and shows
            // invalidSourceAlert.
            checkAndShareOutFileByPath(path, password, invalidSourceAlert, grabAlert)
        }
    }

    /**
     * 状态共享：开始共享本地文件
     * @param path 分享的文件path
     * @param password 文档密码(可为空)
     * @param invalidSourceAlert 缺失或者非法文件来源提示
     * @param grabAlert 分享前的确认提示(为空则直接分享)
     */
    fun shareOutFileByPath(
        path: String,
        password: String?,
        invalidSourceAlert: Alert,
        grabAlert: ShareOutJobCallback?,
    ) {
        Logger2.info(TAG, "[shareOutFileByUri]")
        // 如果有未消耗的共享Job，需要cancel掉
        shareOutJob?.cancel()
        // Unlike the Uri path, nothing is copied, so the path is checked as given.
        shareOutJob = lifecycleScope?.launch {
            commandRepository.showInputPasswordLoading(false)
            checkAndShareOutFileByPath(path, password, invalidSourceAlert, grabAlert)
        }
    }

    private suspend fun copyFileToCache(selectUri: Uri, context: Context): String? {
        return withContext(Dispatchers.IO) {
            // On Android Q and later, when notification access still has to be requested, the copy
            // waits one second first. The delay is cancellable, so a cancel during the wait ends
            // the job here.
            if (ZmOsUtils.isAtLeastQ() && NotificationAccessChecker.needRequestNotificationAccess(context)) {
                delay(1000L)
            }
            // Returns null instead of copying when the job is no longer active.
            if (isActive) {
                try {
                    FileUtils.copyUriToDir(
                        context,
                        selectUri,
                        AppUtil.getShareTmpPath(),
                    )
                } finally {
                    // NonCancellable lets this suspending call finish even when the job is being
                    // cancelled, so the loading state is always reset.
                    withContext(NonCancellable) {
                        commandRepository.showInputPasswordLoading(false)
                    }
                }
            } else {
                Logger2.warn(TAG, "[copyFileToCache] job canceled")
                null
            }
        }
    }

    /**
     * 记录当前提示文件信息
     */
    private fun checkAndShareOutFileByPath(
        path: String?, password: String?, invalidSourceAlert: Alert, grabAlert: ShareOutJobCallback?
    ) {
        // Checks run in order: missing path, then unsupported suffix, then the optional
        // confirmation.
        if (path.isNullOrBlank()) {
            Logger2.warn(TAG, "[checkAndShareOutFileByPath] path is null or blank")
            commandRepository.setAlertState(invalidSourceAlert)
            return
        }
        if (!isSupportedFile(path)) {
            Logger2.warn(TAG, "[checkAndShareOutFileByPath] file not support")
            // The rejected path is still passed to setMediaInfoToViewModel before the
            // unsupported-format alert is set.
            commandRepository.setMediaInfoToViewModel(path)
            commandRepository.setAlertState(Alert(R.string.zm_alert_unsupported_format))
            return
        }

        if (grabAlert != null) {
            Logger2.info(TAG, "[checkAndShareOutFileByPath] show grab alert")
            // The wrapper keeps the caller's title and message. On confirm it shares first and
            // then calls the caller's onConfirm. On cancel it records the path and then calls the
            // caller's onCancel.
            val grabAlertCallback = ShareOutJobCallback(
                title = grabAlert.title,
                message = grabAlert.message,
                onConfirm = { confirmShareOutFileByPath(path, password, grabAlert) },
                onCancel = { cancelShareOutFileByPath(path, grabAlert) }
            )
            commandRepository.setAlertState(GrabAlert(grabAlertCallback))
        } else {
            Logger2.info(TAG, "[checkAndShareOutFileByPath] path:$path")
            shareLocalFileByPath(path, password)
        }
    }

    private fun cancelShareOutFileByPath(path: String, grabAlert: ShareOutJobCallback) {
        commandRepository.setMediaInfoToViewModel(path)
        grabAlert.onCancel?.invoke()
    }

    private fun confirmShareOutFileByPath(path: String, password: String?, grabAlert: ShareOutJobCallback) {
        shareLocalFileByPath(path, password)
        grabAlert.onConfirm?.invoke()
    }

    /**
     * 判断文件后缀是否支持共享
     */
    private fun isSupportedFile(path: String): Boolean {
        // Locale.ROOT keeps the lowercasing independent of the device language. For example,
        // "Scan.PDF" becomes "scan.pdf".
        val lowerPath = path.lowercase(Locale.ROOT)
        // In image-only mode, webp is accepted and pdf and bmp are rejected. The full list adds
        // pdf and bmp but not webp. "a.webp" passes only in image-only mode, and "a.pdf" passes
        // only outside it.
        if (FileShareConfig.isImageOnly()) {
            return lowerPath.endsWith(".webp") || lowerPath.endsWith(".gif") || lowerPath.endsWith(".jpg") ||
                lowerPath.endsWith(".png") || lowerPath.endsWith(".jpeg")
        }
        return lowerPath.endsWith(".pdf") || lowerPath.endsWith(".gif") || lowerPath.endsWith(".bmp") ||
            lowerPath.endsWith(".jpg") || lowerPath.endsWith(".png") || lowerPath.endsWith(".jpeg")
    }

    /**
     * 共享本地文件：pdf按文档共享，其他按文件uri共享
     */
    private fun shareLocalFileByPath(path: String, password: String?) {
        Logger2.info(TAG, "[shareOutFileByPath] path:$path")
        // The select state is prepared in this order: wait for images, clear the group, set the
        // content, then notify with onFileContentSelected.
        commandRepository.waitSelectImages()
        commandRepository.clearSelectGroup()
        val lowerPath = path.lowercase(Locale.ROOT)
        if (lowerPath.endsWith(".pdf")) {
            commandRepository.setSelectContentInfoToViewModel(ShareOutContentInfo.Pdf(path, password))
        } else {
            commandRepository.setSelectContentInfoToViewModel(
                ShareOutContentInfo.LocalFile(Uri.fromFile(File(path)))
            )
        }
        commandRepository.onFileContentSelected()
    }

    /**
     * 状态共享：开始共享选中图片
     * @param uriList 分享的图片
     * @param alertState 分享前的确认提示
     */
    fun shareOutImagesByUri(uriList: List<Uri>, alertState: ShareOutJobCallback? = null) {
        Logger2.info(TAG, "[shareOutImagesByUri]")
        // 如果有未消耗的共享Job，需要cancel掉
        shareOutJob?.cancel()
        // No copy step here, so loading is only hidden before the check runs.
        shareOutJob = lifecycleScope?.launch {
            commandRepository.showInputPasswordLoading(false)
            checkAndShareOutImagesByUri(uriList, alertState)
        }
    }

    /**
     * 记录当前提示图片信息
     */
    private fun checkAndShareOutImagesByUri(uriList: List<Uri>, grabAlert: ShareOutJobCallback? = null) {
        // Null, when the context is missing, and an empty result are both treated as unsupported.
        // For example, an empty input list shows the unsupported-format alert.
        val supportUriList = filterSupportedImages(uriList)
        if (supportUriList.isNullOrEmpty()) {
            Logger2.warn(TAG, "[checkAndShareOutImagesByUri] images not support")
            commandRepository.setAlertState(Alert(R.string.zm_alert_unsupported_format))
            return
        }
        if (grabAlert == null) {
            Logger2.info(TAG, "[checkAndShareOutImagesByUri] supportUriList:$supportUriList")
            shareOutSupportImages(supportUriList)
        } else {
            Logger2.info(TAG, "[checkAndShareOutImagesByUri] show grab alert")
            // Confirm shares only the filtered list, not the original uriList, and then calls the
            // caller's onConfirm.
            val grabAlertCallback = ShareOutJobCallback(
                title = grabAlert.title,
                message = grabAlert.message,
                onConfirm = { confirmShareOutImages(supportUriList, grabAlert) },
                onCancel = { cancelGrabAlert(grabAlert) }
            )
            commandRepository.setAlertState(GrabAlert(grabAlertCallback))
        }
    }

    /**
     * 按mime类型或文件名后缀过滤出支持的图片
     */
    private fun filterSupportedImages(uriList: List<Uri>): List<Uri>? {
        val context = appContext ?: run {
            Logger2.info(TAG, "[filterSupportedImages] context is null")
            return null
        }
        // Used only when the resolver reports no MIME type for a Uri.
        val supportedExtensions = setOf("gif", "bmp", "jpg", "jpeg", "png")
        val contentResolver = context.contentResolver
        return uriList.filter { uri ->
            val type = contentResolver.getType(uri)
            // A known MIME type decides alone. For example, "image/webp" is rejected even if the
            // file name ends in ".png".
            if (type != null) {
                setOf("image/gif", "image/bmp", "image/jpeg", "image/png").contains(type)
            } else {
                // Reads the display name from the first row. The cursor is closed by use.
                // getColumnIndexOrThrow throws if the column is missing, and that exception leaves
                // the filter.
                val displayName = contentResolver.query(uri, arrayOf("_display_name"), null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                    } else {
                        null
                    }
                }
                // The text after the last dot, lowercased. "Photo.JPG" gives "jpg", which is
                // accepted. A name without a dot gives "", which is rejected.
                val extension = displayName?.substringAfterLast('.', "")?.lowercase(Locale.ROOT)
                extension != null && supportedExtensions.contains(extension)
            }
        }
    }

    private fun shareOutSupportImages(supportUriList: List<Uri>) {
        Logger2.info(TAG, "[shareOutSupportImages] uriList:$supportUriList")
        // Follows the same order as shareLocalFileByPath but ends after setting the content, with
        // no onFileContentSelected call.
        commandRepository.waitSelectImages()
        commandRepository.clearSelectGroup()
        commandRepository.setSelectContentInfoToViewModel(ShareOutContentInfo.Images(supportUriList))
    }

    private fun confirmShareOutImages(supportUriList: List<Uri>, grabAlert: ShareOutJobCallback) {
        shareOutSupportImages(supportUriList)
        grabAlert.onConfirm?.invoke()
    }

    /**
     * 状态共享：开始共享网页
     * @param url 分享的网页地址
     */
    fun shareOutWebViewByUrl(url: String, grabAlert: ShareOutJobCallback?) {
        Logger2.info(TAG, "[shareOutWebViewByUrl]")
        // Like the other entry points, this replaces any pending job, so only the newest share
        // request can reach the alert or the repository.
        shareOutJob?.cancel()
        shareOutJob = lifecycleScope?.launch {
            commandRepository.showInputPasswordLoading(false)
            checkAndShareOutWebUrl(url, grabAlert)
        }
    }

    private fun checkAndShareOutWebUrl(url: String, grabAlert: ShareOutJobCallback?) {
        // The url is not validated here; any string is passed on.
        if (grabAlert == null) {
            Logger2.info(TAG, "[checkAndShareOutWebUrl] url:$url")
            shareOutWebUrl(url)
        } else {
            Logger2.info(TAG, "[checkAndShareOutWebUrl] show grab alert")
            val grabAlertCallback = ShareOutJobCallback(
                title = grabAlert.title,
                message = grabAlert.message,
                onConfirm = { confirmShareOutWebUrl(url, grabAlert) },
                onCancel = { closeGrabAlert(grabAlert) }
            )
            commandRepository.setAlertState(GrabAlert(grabAlertCallback))
        }
    }

    /**
     * 记录当前分享网页信息
     */
    private fun shareOutWebUrl(url: String) {
        Logger2.info(TAG, "[shareOutWebUrl] url:$url")
        // Only the select group is cleared before setting the content. waitSelectImages is not
        // called for web pages.
        commandRepository.clearSelectGroup()
        commandRepository.setSelectContentInfoToViewModel(ShareOutContentInfo.WebUrl(url))
    }

    private fun confirmShareOutWebUrl(url: String, grabAlert: ShareOutJobCallback) {
        shareOutWebUrl(url)
        grabAlert.onConfirm?.invoke()
    }

    /**
     * 共享Zapp
     * @param container zapp的根view
     * @param webview zapp的webview
     */
    fun shareOutZapp(
        container: FrameLayout,
        webview: WebView,
        alertState: ShareOutJobCallback? = null
    ) {
        Logger2.info(TAG, "[shareOutZapp]")
        shareOutJob?.cancel()
        // The container and WebView are captured by the job and later stored in the content info
        // as given.
        shareOutJob = lifecycleScope?.launch {
            commandRepository.showInputPasswordLoading(false)
            checkAndShareOutZapp(container, webview, alertState)
        }
    }

    /**
     * 按需提示后共享Zapp
     */
    private fun checkAndShareOutZapp(container: FrameLayout, webview: WebView, grabAlert: ShareOutJobCallback? = null) {
        if (grabAlert == null) {
            Logger2.info(TAG, "[checkAndShareOutZapp]")
            shareOutZappDirectly(container, webview)
        } else {
            Logger2.info(TAG, "[checkAndShareOutZapp] show grab alert")
            // Confirm shares the Zapp first and then calls the caller's onConfirm, in the same
            // order as the file and image paths.
            val grabAlertCallback = ShareOutJobCallback(
                title = grabAlert.title,
                message = grabAlert.message,
                onConfirm = {
                    shareOutZappDirectly(container, webview)
                    grabAlert.onConfirm?.invoke()
                },
                onCancel = { skipGrabAlert(grabAlert) }
            )
            commandRepository.setAlertState(GrabAlert(grabAlertCallback))
        }
    }

    /**
     * 记录Zapp信息
     */
    private fun shareOutZappDirectly(container: FrameLayout, webview: WebView) {
        Logger2.info(TAG, "[shareOutZappDirectly]")
        commandRepository.clearSelectGroup()
        commandRepository.setSelectContentInfoToViewModel(ShareOutContentInfo.Zapp(container, webview))
    }

    /**
     * 状态共享：开始共享屏幕
     */
    fun shareOutScreen(resultData: Intent, alertState: ShareOutJobCallback? = null) {
        Logger2.info(TAG, "[shareOutScreen]")
        shareOutJob?.cancel()
        // resultData is passed unchanged to the repository's startScreenShare.
        shareOutJob = lifecycleScope?.launch {
            commandRepository.showInputPasswordLoading(false)
            checkAndShareOutScreen(resultData, alertState)
        }
    }

    /**
     * 开始系统共享
     */
    private fun checkAndShareOutScreen(resultData: Intent, grabAlert: ShareOutJobCallback?) {
        if (grabAlert == null) {
            Logger2.info(TAG, "[checkAndShareOutScreen]")
            startScreenShare(resultData)
        } else {
            Logger2.info(TAG, "[checkAndShareOutScreen] show grab alert")
            // Unlike the other paths, confirming here starts the screen share at once instead of
            // only setting the selected content.
            val grabAlertCallback = ShareOutJobCallback(
                title = grabAlert.title,
                message = grabAlert.message,
                onConfirm = {
                    startScreenShare(resultData)
                    grabAlert.onConfirm?.invoke()
                },
                onCancel = { dismissGrabAlert(grabAlert) }
            )
            commandRepository.setAlertState(GrabAlert(grabAlertCallback))
        }
    }

    /**
     * Reached either directly or from the alert's confirm action.
     */
    private fun startScreenShare(resultData: Intent) {
        Logger2.info(TAG, "[startScreenShare]")
        commandRepository.startScreenShare(resultData)
    }

    /**
     * Does nothing when no job is tracked. Otherwise it cancels the job, hides loading, and clears
     * the field, so a second call is a no-op. Calling it after a job has already finished still
     * hides loading, because the field is not cleared on completion.
     */
    fun cancelShareOutJob() {
        shareOutJob?.let {
            Logger2.info(TAG, "[cancelShareOutJob]")
            it.cancel()
            commandRepository.showInputPasswordLoading(false)
            shareOutJob = null
        }
    }

    /**
     * Passes the dismissal on to the caller's onCancel. It is used for the web page alert.
     */
    private fun closeGrabAlert(grabAlert: ShareOutJobCallback) {
        grabAlert.onCancel?.invoke()
    }

    /**
     * Calls the caller's onCancel for the image alert. Unlike the file path, no media info is
     * recorded.
     */
    private fun cancelGrabAlert(grabAlert: ShareOutJobCallback) {
        grabAlert.onCancel?.invoke()
    }

    /**
     * Calls the caller's onCancel for the Zapp alert.
     */
    private fun skipGrabAlert(grabAlert: ShareOutJobCallback) {
        grabAlert.onCancel?.invoke()
    }

    /**
     * Calls the caller's onCancel for the screen share alert. All four of these helpers do the
     * same thing.
     */
    private fun dismissGrabAlert(grabAlert: ShareOutJobCallback) {
        grabAlert.onCancel?.invoke()
    }
}
