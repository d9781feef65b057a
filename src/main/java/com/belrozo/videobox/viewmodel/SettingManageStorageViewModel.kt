/*
 * Tracks and clears two kinds of local storage for a settings screen: the app cache folder,
 * measured and deleted here on the IO dispatcher, and downloaded chat files, whose size and file
 * list come back asynchronously from the messenger through a listener. The listener is registered
 * in init and removed in onCleared, so its callbacks only reach this model while it is alive.
 * Results are published through LiveData fields, with clearingType moving from a CLEARING state to
 * the matching DONE state.
 */
package com.belrozo.videobox.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.PTAppProtos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.proguard.FileUtils
import us.zoom.proguard.MutableLiveData2
import us.zoom.proguard.ZmsgCacheRefresher
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import java.io.File

class SettingManageStorageViewModel : ViewModel() {

    /**
     * A CLEARING value is posted when a clear starts, and the matching DONE value when that
     * clear's deletion has finished.
     */
    enum class ClearingType {
        CLEARING_CACHE,
        CLEARING_CHAT_FILES,
        DONE_CACHE,
        DONE_CHAT_FILES
    }

    /**
     * Relays messenger callbacks into coroutines on viewModelScope, so their work is cancelled
     * along with the model.
     */
    private val uiListener = object : SimpleZoomMessengerUIListener() {
        override fun FT_OnCleanDownloadedFilesResult(downloadedLocalFileInfoList: PTAppProtos.DownloadedLocalFileInfoList) {
            launchCleanResultHandling(downloadedLocalFileInfoList)
        }

        override fun FT_OnQueryDownloadedFileTotalSize(totalSize: Long) {
            launchTotalSizeQuery(totalSize)
        }
    }

    val cacheSize = MutableLiveData2<Long>()
    val hasCache = MutableLiveData2<Boolean>()

    val chatFilesSize = MutableLiveData2<Long>()
    val hasChatFiles = MutableLiveData2<Boolean>()

    val clearingType = MutableLiveData2<ClearingType>()

    init {
        val messengerInst = ZoomMessengerHolder.getInstance()
        messengerInst.messengerUIListenerMgr.addListener(uiListener)
    }

    fun loadCache(context: Context?) =
        viewModelScope.launch {
            // A null context leaves the cache LiveData unchanged, with no value posted.
            if (context == null) return@launch
            val cacheFilePath = FileUtils.getCachePath(context, true, false)
            // Measuring walks the whole tree, so it runs off the main thread; a null path counts
            // as an empty cache.
            val size = if (cacheFilePath != null) withContext(Dispatchers.IO) { measureFolderSize(File(cacheFilePath)) } else 0L
            cacheSize.postValue(size)
            hasCache.postValue(size > 0)
        }

    fun clearCache(context: Context?) =
        viewModelScope.launch {
            if (context == null) return@launch
            val cacheFilePath = FileUtils.getCachePath(context, true, false)
            // With no cache path, no clearing state is posted, but the messenger is still told
            // that the cache was cleared.
            if (cacheFilePath != null) {
                val cacheFile = File(cacheFilePath)
                clearingType.postValue(ClearingType.CLEARING_CACHE)
                withContext(Dispatchers.IO) { deleteRecursively(cacheFile) }
                delay(5000L) // keep the clearing state visible before reporting completion
                clearingType.postValue(ClearingType.DONE_CACHE)
            }
            ZmsgCacheRefresher.onClearCache(ZoomMessengerHolder.getInstance())
        }

    fun clearChatFiles() =
        viewModelScope.launch {
            clearingType.postValue(ClearingType.CLEARING_CHAT_FILES)
            // DONE_CHAT_FILES is not posted here; it is posted only in launchCleanResultHandling,
            // after the listener receives FT_OnCleanDownloadedFilesResult.
            ZoomMessengerHolder.getInstance().getFileContentMgr()?.queryDownloadedFilesInfo()
            ZmsgCacheRefresher.onClearChatFiles(ZoomMessengerHolder.getInstance())
        }

    private fun launchTotalSizeQuery(totalSize: Long) =
        viewModelScope.launch {
            chatFilesSize.postValue(totalSize)
            hasChatFiles.postValue(totalSize > 0)
        }

    private fun launchCleanResultHandling(downloadedLocalFileInfoList: PTAppProtos.DownloadedLocalFileInfoList) =
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Deletes each path reported by the messenger before asking it to clean up its own
                // records.
                for (i in 0..<downloadedLocalFileInfoList.fileInfoList.count()) {
                    val filePath = downloadedLocalFileInfoList.fileInfoList[i].path
                    deleteRecursively(File(filePath))
                }
            }
            ZoomMessengerHolder.getInstance().getFileContentMgr()?.cleanupDownloadedFiles()
            clearingType.postValue(ClearingType.DONE_CHAT_FILES)
        }

    fun loadChatFiles() =
        viewModelScope.launch {
            val messengerInst = ZoomMessengerHolder.getInstance()
            // The total size is not returned here; it arrives later through
            // FT_OnQueryDownloadedFileTotalSize and is posted by launchTotalSizeQuery.
            messengerInst.getFileContentMgr()?.queryDownloadedFilesTotalSize()
        }

    private fun deleteRecursively(folder: File) {
        // Paths ending in .db are skipped, and when a directory's own path ends in .db, its whole
        // subtree is kept.
        if (!folder.exists() || folder.path.endsWith(".db")) return
        if (folder.isFile) {
            folder.delete()
        } else {
            // Only files are deleted; directories are emptied but remain, and a null listing skips
            // that directory.
            folder.listFiles()?.forEach { deleteRecursively(it) }
        }
    }

    private fun measureFolderSize(folder: File): Long {
        if (!folder.exists() || folder.path.endsWith(".db")) return 0
        if (folder.isFile) return folder.length()
        var size: Long = 0
        // Example: a.txt of 100 bytes plus sub/b.db of 50 and sub/c of 20 gives 100 + 0 + 20 =
        // 120, because .db paths count as zero.
        folder.listFiles()?.forEach { fileOrFolder -> size += measureFolderSize(fileOrFolder) }
        return size
    }

    override fun onCleared() {
        // Unregisters the listener added in init.
        ZoomMessengerHolder.getInstance().messengerUIListenerMgr.removeListener(uiListener)
        super.onCleared()
    }

}
