/*
 * Sends one all-files query to the file content manager when the view is created and remembers its
 * request id; the observer registered at the same time ignores answers to any other request. On
 * the matching answer, the web file ids become file models. Each of two adapters then gets a list:
 * every file goes to the personal list, and only files not owned by the current user go to the
 * shared list. The chip row only toggles which list is visible, so both lists are filled up front.
 * onDestroyView drops the observer and releases the binding.
 */
package us.zoom.zimmsg.filecontentv2

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink
import us.zoom.prism.chip.filter.ZMPrismChipFilterLayout
import us.zoom.proguard.FileActionHandler
import us.zoom.proguard.FileOpener
import us.zoom.proguard.MessengerUIObserver
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmMmContentFileItemV2Binding
import us.zoom.videomeetings.databinding.ZmMmContentV2Binding
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.chat.filehandle.OnClickFileResult
import us.zoom.zmsg.model.MMZoomFile

/**
 * The team chat's Files tab page (zm_mm_content_v2): asks the core for the user's files and lists them, all of them
 * (listViewPersonalFiles) or those others shared with the user (listViewSharedFiles), as the Filter's chip picks; a
 * file's row opens its preview page.
 */
class MMContentFragment : ZMFragment() {
    private var binding: ZmMmContentV2Binding? = null
    /**
     * Id of the pending query. It stays null when the manager is missing, and then no answer ever
     * matches.
     */
    private var queryReqId: String? = null
    private val allFiles = FilesAdapter()
    private val sharedFiles = FilesAdapter()

    private val answers = object : MessengerUIObserver {
        override fun onQueryAllFilesResponse(reqId: String, result: Int, arrWebFileID: List<String>,
            queryEndTime: Long, nextTime: Long, pageNumber: Long) {
            // Only the answer to this page's own query is used; its result code and paging values
            // are not read here.
            if (reqId == queryReqId) {
                showFiles(arrWebFileID)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmMmContentV2Binding.inflate(inflater, container, false)
        this.binding = binding
        binding.listViewPersonalFiles.adapter = allFiles
        binding.listViewSharedFiles.adapter = sharedFiles
        // Chip order matters: index 0 is all files and index 1 is shared with me, and onSelect
        // below relies on that order.
        binding.chipFilter.addChips(listOf(ZMPrismChipFilterLayout.Chip(getString(R.string.zm_mm_content_chip_all_files_chat5)),
            ZMPrismChipFilterLayout.Chip(getString(R.string.zm_mm_content_chip_shared_with_me_chat5))))
        binding.chipFilter.onChipFilterSelectListener = object : ZMPrismChipFilterLayout.ChipFilterSelectListener {
            override fun onSelect(chip: ZMPrismChipFilterLayout.Chip, parent: ZMPrismChipFilterLayout) {
                // Any chip other than the second one shows the personal list.
                val shared = parent.chips.indexOf(chip) == 1
                binding.listViewPersonalFiles.visibility = if (shared) View.GONE else View.VISIBLE
                binding.listViewSharedFiles.visibility = if (shared) View.VISIBLE else View.GONE
            }
        }
        // The page starts with the first chip, all files, selected.
        binding.chipFilter.selectIndex(0, false)
        binding.btnFilter.setOnClickListener {
            // The filter button only shows or hides the chip row; it does not change which list is
            // showing.
            binding.chipFilter.visibility = if (binding.chipFilter.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        // Registered before the query is sent, so a receiver is already in place when the answer
        // arrives.
        ZmMessengerUISink.observe(answers)
        queryReqId = ZoomMessengerHolder.getInstance().fileContentMgr?.queryAllFiles()
        return binding.root
    }

    /** The answered files: all in the first list, those the user does not own in the second. */
    private fun showFiles(webFileIds: List<String>) {
        val inst = ZoomMessengerHolder.getInstance()
        val mgr = inst.fileContentMgr ?: return
        // Ids the manager cannot resolve are skipped, and each resolved core file is wrapped into
        // an MMZoomFile.
        val files = webFileIds.mapNotNull { id ->
            mgr.getFileWithWebFileID(id)?.let { MMZoomFile.initWithZoomFileAndDestroyZoomFile(it, mgr, inst) }
        }
        // When the messenger or the current user is missing, myJid is null. Every file with an
        // owner id then counts as shared, and files with no owner id do not.
        val myJid = inst.zoomMessenger?.myself?.jid
        allFiles.show(files)
        sharedFiles.show(files.filter { !TextUtils.equals(it.ownerJid, myJid) })
    }

    private fun openFile(file: MMZoomFile) {
        // A ZMActivity host is required; with any other host the tap does nothing.
        val activity = activity as? ZMActivity ?: return
        val handler = FileActionHandler.getInstance()
        // The preview page opens only when the click resolves to the preview outcome.
        if (handler.resolveClickResult(activity, file, ZoomMessengerHolder.getInstance()) == OnClickFileResult.TO_PREVIEW) {
            handler.previewFile(activity, file.sessionID, file.messageID, file.messageID, "", file.webID, false,
                file.fileIndex, file.containForwardedMsgAction())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the observe call in onCreateView, so each created view keeps the observer
        // registered only while it exists.
        ZmMessengerUISink.unobserve(answers)
        binding = null
    }

    private class FileRow(val row: ZmMmContentFileItemV2Binding) : RecyclerView.ViewHolder(row.root)

    private inner class FilesAdapter : RecyclerView.Adapter<FileRow>() {
        private var files: List<MMZoomFile> = emptyList()

        /**
         * Keeps the given list as it is, without a copy, and redraws every row.
         */
        fun show(files: List<MMZoomFile>) {
            this.files = files
            notifyDataSetChanged()
        }

        override fun getItemCount() = files.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FileRow(ZmMmContentFileItemV2Binding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: FileRow, position: Int) {
            val file = files[position]
            holder.row.txtFileName.text = file.fileName
            holder.row.imgFileLogo.setImageResource(FileOpener.getFileIconRes(file.fileName))
            holder.row.root.setOnClickListener { openFile(file) }
        }
    }
}
