/*
 * Runs files picked for sending through a fixed, one-way pipeline and decides how each file is
 * shown in the pending-file list. One shared instance holds the caller's fragment, adapter and
 * selection lists from prepare until finish. Calls must go in the order prepare, validate,
 * process, complete, finish, and each step checks the state the previous step left. Files that
 * fail the interceptors have their paths deleted from disk. Files that pass become photo rows or
 * file rows, and the interceptor results are reported back in finish.
 */
package us.zoom.zmsg.chat.filehandle

import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import kotlinx.coroutines.launch
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.proguard.FileInterceptor
import us.zoom.proguard.FileItem
import us.zoom.proguard.FilePreviewItem
import us.zoom.proguard.FileRequest
import us.zoom.proguard.FileUtils
import us.zoom.proguard.GlideHelper
import us.zoom.proguard.ImageFileItem
import us.zoom.proguard.InterceptResultHandler
import us.zoom.proguard.InterceptorChain
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.PendingFileAdapter
import us.zoom.proguard.PreviewSelectionCallback
import us.zoom.proguard.ResultCollector
import us.zoom.proguard.SelectedFileInfo
import us.zoom.proguard.SelectedFileUtils

/**
 * 单例工厂类（文件处理模块），管理文件处理流程
 * 先通过prepare方法完成对象数据准备，再依次进行validate、process、complete方法对所选文件进行操作
 * 最后通过finish方法完成对所有状态信息的恢复和重置
 *
 * 注意: 当选择的文件中出现不可用文件时, 会删除这些不可用文件
 *
 * @see prepare 初始化方法
 * @see validate 移除已添加过的文件，以及文件张数等数量限制检查
 * @see process 文件可用性检查，将检查通过的文件加入可用文件集合，检查不通过的整理文件路径加入不可用文件路径集合
 * @see complete： 文件最终处理，包括分类选中、生成结果数据等
 * @see finish 一些状态清理及回调拦截的收集结果通知
 **/
class FileFactory private constructor() {

    /**
     * Holds the type-check helpers and the lazily created shared instance.
     */
    companion object {

        private const val TAG = "FileFactory"
        private lateinit var instance: FileFactory

        /**
         * 判断是否支持该文件类型
         * @return true 支持, false 不支持
         */
        @JvmStatic
        fun isPreviewableType(mimeType: Int): Boolean {
            // Only codes 1, 2, 3 and 6 count as previewable. complete combines this with
            // isVideoSendable to choose between a photo row and a file row.
            return mimeType == 1 || mimeType == 2 || mimeType == 3 || mimeType == 6
        }

        @JvmStatic
        fun isVideoType(mimeType: Int): Boolean {
            return mimeType == 4
        }

        /**
         * Needs a non-empty path and the playable-video option. For content URIs it trusts the
         * reported type and size, so a type-4 item of 31457281 bytes returns false. Other paths
         * get their MIME type from the path and their size from the file on disk.
         */
        @JvmStatic
        fun isVideoSendable(fileInfo: SelectedFileInfo, messageInst: MessengerInstance): Boolean {
            val path = fileInfo.getPath()
            if (!(path == null || path.isEmpty()) && messageInst.isPlayableVideoOptionEnabled()) {
                if (path.startsWith("content://")) {
                    return fileInfo.getFileType() == 4 && fileInfo.getSize() <= 31457280L
                }
                val mimeType = FileUtils.getMimeType(path)
                if (!(mimeType == null || mimeType.isEmpty()) && FileUtils.isVideoMimeType(mimeType)) {
                    return File(path).length() <= 31457280L
                }
            }
            return false
        }

        /**
         * @method 获取单例工厂实例
         */
        @JvmStatic
        fun getInstance(): FileFactory {
            // Created on the first call and reused afterwards. All callers therefore share one
            // state and one set of held references, so only one pipeline run can be in progress at
            // a time.
            if (!::instance.isInitialized) {
                instance = FileFactory()
            }
            return instance
        }
    }

    /**
     * Each step requires the state set by the step before it. Calling a step out of order throws
     * IllegalArgumentException from require. reset in finish returns the machine to INITIAL.
     */
    enum class State {
        INITIAL, PREPARED, VALIDATED, PROCESSED, COMPLETED
    }

    private var state = State.INITIAL
    private var messageInstance: MessengerInstance? = null  // 消息业务
    private var fragment: Fragment? = null  // 当前发送消息的Fragment
    private var adapter: PendingFileAdapter? = null  // 待发送文件展示
    /**
     * May be replaced by a subList view in validate, so later writes go through to the caller's
     * list.
     */
    private lateinit var pendingFile: MutableList<SelectedFileInfo>  // 当前所有选中的待发送文件
    private lateinit var selectedPath: ArrayList<SelectedFileInfo>  // 所有选中分类到图片
    private lateinit var selectedFilePath: ArrayList<SelectedFileInfo>  // 所有选中分类到文件
    /**
     * Set by validate and read only by finish to decide whether to show the limit toast.
     */
    private var exceededLimit = false  // 是否超过限制数量
    private lateinit var navContext: NavContext
    private var resultCollector: ResultCollector? = null  // 拦截收集
    /**
     * Filled by process, walked by complete and cleared in reset.
     */
    private val passedFiles = mutableListOf<SelectedFileInfo>()  // 检查通过的文件列表

    /**
     * 准备工作
     */
    fun prepare(
        customer: Fragment,
        messageInst: MessengerInstance,
        navContext: NavContext,
        adapter: PendingFileAdapter,
        pendingFile: MutableList<SelectedFileInfo>,
        selectedPath: ArrayList<SelectedFileInfo>,
        selectedFilePath: ArrayList<SelectedFileInfo>,
    ): FileFactory {
        require(state == State.INITIAL) { "Must be in INITIAL state to prepare" }

        fragment = customer
        messageInstance = messageInst
        this.navContext = navContext
        this.adapter = adapter
        this.pendingFile = pendingFile
        this.selectedPath = selectedPath
        this.selectedFilePath = selectedFilePath

        state = State.PREPARED
        return this
    }

    /**
     * @method 检查文件张数等数量限制
     */
    fun validate(): FileFactory {
        require(state == State.PREPARED) { "Must prepare before validate" }
        // Removes files already in the adapter first, so duplicates don't count toward the limit
        // of 10.
        sortPendingFiles()
        val currentAdapterSize = getAdapter().getItemCount()
        // 最多同时选中10个文件
        if (pendingFile.size + currentAdapterSize > 10) {
            exceededLimit = true
            val remaining = 10 - getAdapter().getItemCount()
            if (remaining > 0) {
                pendingFile = pendingFile.subList(0, remaining)
            }
        }

        state = State.VALIDATED
        return this
    }

    /**
     * 处理所有选中到待检查文件
     */
    fun process(
        createFileRequest: (SelectedFileInfo) -> FileRequest, interceptors: List<FileInterceptor>
    ): FileFactory {
        require(state == State.VALIDATED) { "Must validate before process" }
        // A new collector for each run; finish hands it to InterceptResultHandler.
        resultCollector = ResultCollector()

        val invalidPaths = mutableSetOf<String>()

        for (fileItem in pendingFile) {
            val request = createFileRequest(fileItem)
            // Each file runs through the whole interceptor list from index 0. The returned result
            // records whether it passed.
            val result = InterceptorChain(interceptors, 0, request).proceed(request)
            resultCollector?.add(result)
            if (result.isPassed()) {
                passedFiles.add(fileItem)
            } else {
                // The path is taken from the request inside the result, not from the selection
                // item.
                val path = result.getRequest().getPath()
                if (path != null) invalidPaths.add(path)
            }
        }

        if (invalidPaths.isNotEmpty()) {
            // The deletion runs in the fragment's lifecycle coroutine scope, so it is cancelled if
            // that lifecycle is destroyed.
            getFragment().lifecycle.coroutineScope.launch { deleteTempFiles(invalidPaths) }
        }

        state = State.PROCESSED
        return this
    }

    /**
     * 处理所有已检查通过的合格文件
     */
    fun complete(
        isSupportSendMultipleMessage: Boolean,
        unSupportSendPhotos: (selectedPhotos: List<SelectedFileInfo>, retainSelection: Boolean) -> Unit,
        unSupportSendFiles: (path: String) -> Unit,
        callback: PreviewSelectionCallback,
        previewClickListener: FilePreviewItem.OnPreviewClickListener
    ): FileFactory {
        require(state == State.PROCESSED) { "Must process before completed" }

        for (fileItem in passedFiles) {
            // A passed file with no path is silently skipped.
            val path = fileItem.getPath() ?: continue

            val isSupportedType =
                isPreviewableType(fileItem.getFileType()) || isVideoSendable(fileItem, getMessageInstance())

            if (isSupportedType) {
                if (isSupportSendMultipleMessage) {
                    // Only type 3 carries its extra data into the photo item.
                    val fileAttachment = if (fileItem.getFileType() == 3) {
                        ImageFileItem(path, fileItem, fileItem.getExtraData())
                    } else {
                        ImageFileItem(path, fileItem, null)
                    }
                    getAdapter().addPhotoItems(
                        listOf(fileAttachment), GlideHelper.getGlideRequestManager(getFragment()), 2, true, null, callback
                    )
                    // selectedPhotos缓存
                    if (!SelectedFileUtils.containsPath(selectedPath, path)) {
                        selectedPath.add(fileItem)
                    }
                } else {
                    // Without multi-message support, each file goes to the caller's callback one
                    // at a time, with retainSelection set to false.
                    unSupportSendPhotos(listOf(fileItem), false)
                }
            } else {
                if (isSupportSendMultipleMessage) {
                    val file = createFileItem(path, fileItem)
                    getAdapter().addFileItems(listOf(file), previewClickListener)
                    if (!SelectedFileUtils.containsPath(selectedFilePath, path)) {
                        // Cached as a new SelectedFileInfo of type 5 rather than the original
                        // item.
                        selectedFilePath.add(SelectedFileInfo(path, 5))
                    }
                } else {
                    unSupportSendFiles(path)
                }
            }
        }

        state = State.COMPLETED
        return this
    }

    /**
     * 结束流程
     */
    fun finish(showSelectFilesMaxToast: () -> Unit) {
        require(state == State.COMPLETED) { "Must be produced to completion" }
        // finish first shows the toast, then reports the interceptor results, then resets.
        if (exceededLimit) {
            showSelectFilesMaxToast.invoke()
        }
        resultCollector?.let { collector ->
            InterceptResultHandler(getFragment().requireContext(), navContext, getMessageInstance(), collector).handle()
        }
        // Dropping the fragment, adapter and messenger references here keeps the shared instance
        // from holding them between runs.
        reset()
    }

    private fun getAdapter(): PendingFileAdapter {
        // Valid only between prepare and finish, since reset sets the field back to null.
        return adapter!!
    }

    private fun getFragment(): Fragment {
        return fragment!!
    }

    private fun getMessageInstance(): MessengerInstance {
        return messageInstance!!
    }

    /**
     * 重置成员变量
     */
    private fun reset() {
        // The lateinit lists and navContext stay assigned; the next prepare rebinds them.
        exceededLimit = false
        resultCollector = null
        adapter = null
        fragment = null
        messageInstance = null
        passedFiles.clear()
        state = State.INITIAL
    }

    /**
     * 移除列表中已添加过的待发送文件
     */
    private fun sortPendingFiles() {
        // Matching is by path. Adapter items without a path are ignored, and a pending item whose
        // path is null is never removed.
        val existed = getAdapter().getSelectedFiles().mapNotNull { it.getPath() }
        pendingFile.removeAll { existed.contains(it.getPath()) }
    }

    /**
     * 根据路径生成文件展示项
     */
    private fun createFileItem(path: String, fileItem: SelectedFileInfo): FileItem {
        val file = FileItem()
        // Content URIs take their size and MIME type from the selection info. Plain paths read the
        // length from disk and get the MIME type from the path.
        if (path.startsWith("content://")) {
            file.setSourceType(1)
            file.setPath(path)
            file.setMimeType(fileItem.getMimeType())
            file.setSize(fileItem.getSize())
        } else {
            val targetFile = File(path)
            file.setSize(targetFile.length())
            file.setSourceType(0)
            file.setPath(path)
            file.setMimeType(ZmMimeTypeUtils.getMimeTypeByPath(path))
        }
        return file
    }

    /**
     * 删除未通过检查的文件
     */
    private fun deleteTempFiles(tempFilePaths: Set<String>) {
        // One runCatching wraps the whole loop, so the first exception stops the remaining
        // deletions and is logged once.
        runCatching {
            tempFilePaths.forEach {
                val path = Paths.get(it)
                // 检查文件是否存在并删除，不存在也不抛错
                Files.deleteIfExists(path)
            }
        }.onFailure { e ->
            Logger2.error(TAG, "Delete tmp file error: ${e.message}")
        }
    }
}
