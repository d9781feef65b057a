/*
 * Downloads local speech-recognition model packages, checks each zip against the SHA-256 checksum
 * in its URL query, and unpacks it into the model store. onPackageCheckUpdate filters a request,
 * starts the download and records its request id in downloadList. The shared downloadListener
 * matches completion callbacks against that map, passes them to onModelDownloaded, and unregisters
 * itself once the map is empty. Hashing, unzipping and saving hashes run on the IO dispatcher, and
 * each branch of onModelDownloaded reports its outcome to telemetry. checkUpdate and
 * pauseAllDownloads are separate entry points, for the recognition library update and for
 * cancelling tracked requests.
 */
package com.belrozo.videobox.asr

import android.content.Context
import android.net.Uri
import com.belrozo.cmmlib.MemLogEx
import com.belrozo.dynamichelper.CheckResult
import com.belrozo.videobox.ptapp.PTUI
import com.belrozo.videobox.ptapp.ZmPTApp
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.AsrModelStore
import us.zoom.proguard.AsrUpdater
import us.zoom.proguard.DownloadListener
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.FileUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.telemetry.jni.TelemetryHelper

object LocalASRHelper {

    private const val TAG = "LocalASRHelper"
    private const val DOWNLOAD_DIR_NAME = "download"

    data class ZipHashInfo(
        val checkSum_sha256: String
    )

    data class FileDownloadInfo(
        val name: String,
        val version: String,
        val downloadUrl: String
    )
    /**
     * Runs on the main dispatcher by default; onModelDownloaded switches its verification work to
     * Dispatchers.IO when it launches.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    // download request id -> download info of the model
    private val downloadList = HashMap<String, FileDownloadInfo>()

    /**
     * A single listener instance is shared by every tracked download, so callbacks are told apart
     * only by request id.
     */
    private val downloadListener = object : DownloadListener() {
        override fun OnDownloadCompleted(requestId: String, localFilePath: String, result: Int) {
            // Callbacks for request ids not started by this helper are ignored.
            val downloadInfo = downloadList[requestId] ?: return

            onModelDownloaded(downloadInfo.downloadUrl, downloadInfo.name, downloadInfo.version, localFilePath, result)
            // The entry is removed only after its result has been handled, and the listener is
            // detached once no tracked download remains.
            downloadList.remove(requestId)
            if (downloadList.size == 0) {
                removeListener()
            }
        }
    }

    private fun addListener() {
        PTUI.getInstance().addOnDownloadingFileByUrlListener(downloadListener)
    }

    private fun removeListener() {
        PTUI.getInstance().removeOnDownloadingFileByUrlListener(downloadListener)
    }

    /**
     * Reads the checkSum_sha256 query parameter from the URL; if it is absent, or parsing throws,
     * the returned checksum is an empty string.
     */
    private fun parseZipHashInfo(downloadUrl: String): ZipHashInfo {
        val uri = Uri.parse(downloadUrl)
        var checkSum = ""

        try {
            val names = uri.queryParameterNames
            for (sName in names) {
                val sValue = uri.getQueryParameter(sName)
                if (sName == "checkSum_sha256") {
                    checkSum = sValue ?: ""
                }
            }
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }

        return ZipHashInfo(checkSum)
    }

    /**
     * Records one success or failure count for a finished model download, with the validity flag
     * as the outcome.
     */
    private fun reportState(valid: Boolean) {
        TelemetryHelper.getInstance().trackCountsMetricsEvents2(
            175,
            176,
            valid,
            1,
            3
        )
    }

    /**
     * 下载 asr 模型资源包结束，开始 sha256 校验
     *
     * @param downloadUrl 云端下发的下载链接
     * @param modelName 模型名称
     * @param modelVersion 模型版本
     * @param localFilePath 资源包下载后的本地储存路径
     * @param result 下载返回结果
     * **/
    private fun onModelDownloaded(downloadUrl: String, modelName: String, modelVersion: String, localFilePath: String, result: Int) {
        Logger2.e(TAG, "onASRModelDownloaded: name=$modelName version=$modelVersion filePath=$localFilePath result=$result")
        // Any nonzero result counts as a network failure, and the raw result is forwarded as the
        // status code.
        if (result != 0) {
            reportState(false)
            reportDownloadFailure(
                modelName,
                modelVersion,
                downloadUrl,
                DownloadFailureCategory.Network,
                "download_failure",
                result
            )
            return
        }

        // 计算sha256
        scope.launch(Dispatchers.IO) {

            // The expected hash comes from the same download URL that was requested, not from the
            // local store.
            val cloudHash = parseZipHashInfo(downloadUrl).checkSum_sha256
            // A hashing exception is swallowed and replaced with an empty value instead of ending
            // the coroutine.
            val localZipMd5 = try {
                FileUtils.computeSha256(File(localFilePath))
            } catch (e: Exception) {
                ""
            }
            if (StringUtils.isSameString(cloudHash, localZipMd5)) {
                Logger2.e(TAG, "onASRModelDownloaded zipHashCheck pass, zipHash=$localZipMd5")
                val downloadDir = AsrModelStore.getDownloadDir()
                // The archive is expected to unpack into a folder named after the model inside the
                // store's download directory.
                FileUtils.unzipFile(localFilePath, downloadDir)
                val modelFolderDir = FileUtils.joinPath(downloadDir, modelName).let { dirPath ->
                    File(dirPath)
                }
                // Extraction counts as successful only if that folder exists, is a directory and
                // contains at least one entry.
                if (modelFolderDir.exists() && modelFolderDir.isDirectory &&
                    !modelFolderDir.listFiles().isNullOrEmpty()
                ) {
                    val folderHash = AsrModelStore.computeFolderHash(modelFolderDir)
                    AsrModelStore.saveFolderHash(modelName, folderHash)
                    Logger2.e(TAG, "onASRModelDownloaded success, saveFolderHash name=$modelName folderHash=$folderHash, delete zip folder")

                    // Removes the model's zip directory, including every version subfolder, since
                    // the extracted folder is now the copy that is kept.
                    val zipSaveDir = getModelDir(modelName)
                    FileUtils.deleteDir(zipSaveDir)

                    AsrModelStore.saveZipHash(modelName, localZipMd5)
                    reportState(true)
                } else {
                    // On an invalid extraction the zip directory is still deleted, so the next
                    // update check must download again.
                    val zipSaveDir = getModelDir(modelName)
                    FileUtils.deleteDir(zipSaveDir)
                    Logger2.w(TAG, "onASRModelDownloaded, model folder is invalid")
                    reportState(false)
                    reportDownloadFailure(
                        modelName,
                        modelVersion,
                        downloadUrl,
                        DownloadFailureCategory.Unzip,
                        "modelFolderDir is invalid"
                    )
                }
            } else {
                // A checksum mismatch deletes the downloaded zip rather than leaving it to be
                // extracted later.
                val zipSaveDir = getModelDir(modelName)
                FileUtils.deleteDir(zipSaveDir)
                Logger2.w(
                    TAG,
                    "onASRModelDownloaded zipHashCheck fail, delete zip folder, " +
                        "zipSaveDir=$zipSaveDir cloudHash=$cloudHash zipHash=$localZipMd5"
                )
                reportState(false)
                reportDownloadFailure(
                    modelName,
                    modelVersion,
                    downloadUrl,
                    DownloadFailureCategory.Verification,
                    "zip md5 check not pass"
                )
            }
        }
    }

    /**
     * Holds the downloaded zips for one model, separate from the folder the archive unpacks into.
     */
    private fun getModelDir(modelName: String): String {
        return FileUtils.joinPath(AsrModelStore.getRootDir(), DOWNLOAD_DIR_NAME, modelName)
    }

    /**
     * For example, model "en" at version "2" resolves to root/download/en/2/en.zip.
     */
    private fun getModelZipPath(modelName: String, modelVersion: String): String {
        return FileUtils.joinPath(getModelDir(modelName), modelVersion, "$modelName.zip")
    }

    fun onPackageCheckUpdate(downloadUrl: String?, modelName: String?, modelVersion: String?) {
        // Null arguments are dropped silently, before anything is logged.
        if (downloadUrl == null || modelName == null || modelVersion == null) {
            return
        }
        Logger2.e(TAG, "sinkPTUIExtPackageCheckUpdate: downloadUrl=$downloadUrl name=$modelName, version=$modelVersion}")
        MemLogEx.memlog("2N6aa3f0sX2", 1001, 2, "[CAPLog]sinkPTUIExtPackageCheckUpdate: downloadUrl=$downloadUrl name=$modelName, version=$modelVersion}")
        // Empty strings are rejected separately, after logging, so they still appear in the logs.
        if (StringUtils.isEmpty(downloadUrl) || StringUtils.isEmpty(modelName) || StringUtils.isEmpty(modelVersion)) {
            return
        }

        // 本地没有该模型时，已下载与下载中的模组总数达到 2 则不再下载
        val downloadedModuleCount = AsrModelStore.getDownloadedCount()
        val downloadingCount = downloadList.size
        Logger2.d(TAG, "sinkPTUIExtPackageCheckUpdate: downloadedModuleCount=$downloadedModuleCount downloadingCount=$downloadingCount")

        val zipHashInfo = parseZipHashInfo(downloadUrl)
        val localHash = AsrModelStore.getLocalHash(modelName)
        // The cap applies only to models with no local hash: with one model downloaded and one in
        // flight (1 + 1 = 2), a new model is refused, but an already stored model can still
        // update.
        if (StringUtils.isEmpty(localHash) && downloadedModuleCount + downloadingCount >= 2) {
            Logger2.w(TAG, "sinkPTUIExtPackageCheckUpdate: local hash is empty, but downloaded count is full")
            return
        }

        val moduleFolderValid = AsrModelStore.isModuleFolderValid(modelName)
        // Skips the download only when the stored hash equals the cloud checksum and the model
        // folder also checks out.
        if (localHash == zipHashInfo.checkSum_sha256 && moduleFolderValid) {
            Logger2.w(TAG, "sinkPTUIExtPackageCheckUpdate: localExist name=$modelName version=$modelVersion")
            return
        }

        val zipSavePath = getModelZipPath(modelName, modelVersion)
        val cloudHash = zipHashInfo.checkSum_sha256
        Logger2.d(TAG, "sinkPTUIExtPackageCheckUpdate: to download, name=$modelName, moduleFolderValid=$moduleFolderValid zipSavePath=$zipSavePath localZipHash=$localHash, cloudHash=$cloudHash")

        // The download call is handed a file path whose version directory may not exist yet.
        FileUtils.ensureParentDir(zipSavePath)
        val downloadRequestId = ZmPTApp.getInstance().commonApp.downloadFileByUrl(downloadUrl, zipSavePath, false, true)
        // A null request id means no download was started, so nothing is tracked and the listener
        // is not attached.
        if (downloadRequestId != null) {
            // The listener is attached before the entry is stored, and it removes itself again
            // once downloadList is empty.
            addListener()
            downloadList[downloadRequestId] = FileDownloadInfo(modelName, modelVersion, downloadUrl)
        }
    }

    /**
     * 发起检查生简模型升级逻辑
     * **/
    fun checkUpdate() {
        Logger2.d(TAG, "notifyToCheckUpdateASRLibrary")
        MemLogEx.memlog("2N6aa3f0sX3", 1001, 2, "[CAPLog]notifyToCheckUpdateASRLibrary")
        // Without an application context the update is skipped and no trace step is started.
        val context: Context = ZmBaseApplication.getAppContext() ?: return
        val config = AsrUpdater.getConfig()
        TelemetryHelper.getInstance().startLogTraceStep("downloadASR", false)
        AsrUpdater.update(context, config) { result ->
            val logResult = "notifyToCheckUpdateASRLibrary load so result = $result"
            Logger2.e(TAG, logResult)
            MemLogEx.memlog("2N6aa3f0sX4", 1001, 2, "[CAPLog]$logResult")
            // The trace step is closed only for these two results, with success meaning
            // AAB_RUN_INSTALLED and the result's ordinal logged as its value; other results leave
            // it open.
            if (result == CheckResult.AAB_RUN_INSTALLED || result == CheckResult.NEED_USER_DIALOG) {
                TelemetryHelper.getInstance().endLogTraceStep("downloadASR", result == CheckResult.AAB_RUN_INSTALLED, result.ordinal.toLong(), null, false)
            }
        }
    }

    /**
     * 暂停当前下载的所有任务的方法
     * **/
    fun pauseAllDownloads() {
        val downloadList = downloadList
        Logger2.d(TAG, "notifyToPauseAllDownloadingASRModels mDownloadList.size=${downloadList.size}")
        MemLogEx.memlog(
            "2N6aa3f0sX5",
            1001,
            2,
            "[CAPLog]notifyToPauseAllDownloadingASRModels mDownloadList.size=${downloadList.size}"
        )
        // Cancels each tracked request with mode 2; the map is not changed here, because entries
        // are removed only in the completion callback.
        for (temp in downloadList.entries) {
            ZmPTApp.getInstance().commonApp.cancelRequest(temp.key, 2)
        }
    }

    /**
     * Failure categories are sent by name, so renaming a constant changes the reported value.
     */
    enum class DownloadFailureCategory {
        Network,

        Unzip,

        Verification,

        System,
    }

    /**
     * httpStatusCode defaults to -1 for failures that do not come from a download result.
     */
    private fun reportDownloadFailure(
        modelName: String,
        modelVersion: String,
        downloadUrl: String?,
        failureCategory: DownloadFailureCategory,
        errorReason: String = "",
        httpStatusCode: Int = -1,
    ) {
        TelemetryHelper.getInstance().trackLocalAsrModelDownloadFailure(
            modelName,
            modelVersion,
            downloadUrl,
            failureCategory.name,
            errorReason,
            httpStatusCode
        )
    }
}
