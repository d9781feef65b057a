/*
 * Shows a fax's transmission report as an image in a dialog fragment, and lets the user save it to
 * the gallery or open it in another app. When the view is created, the fax id from the arguments
 * selects a FaxHistoryItem2 from CoverRepository. A cached report file is decoded directly;
 * otherwise a download is requested, and the answer arrives through downloadCallback, which also
 * records the new local path on that item. The save and open actions read that same path, so they
 * act only once the report is cached.
 */
package us.zoom.zphone.zpbx.ui.efax.view

import android.app.ProgressDialog
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.libtools.utils.ZmMimeTypeUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.toast.ZMPrismToast
import us.zoom.proguard.BitmapFileUtil
import us.zoom.proguard.CoverRepository
import us.zoom.proguard.DownloadTransReportParam
import us.zoom.proguard.EventBus2
import us.zoom.proguard.FaxFollowUpCallback
import us.zoom.proguard.FaxHistoryItem2
import us.zoom.proguard.FaxProtoConverter
import us.zoom.proguard.FileUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.NavigationHost
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ToastUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFaxTransmissionReportFragmentBinding
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI
import us.zoom.zphone.zpbx.ui.PBXContextMenuAdapter
import us.zoom.zphone.zpbx.ui.efax.FaxMoreDialogItem

class FaxTransmissionReportFragment : ZMDialogFragment(), View.OnClickListener {

    private lateinit var closeButton: ZMPrismImageView
    private lateinit var moreButton: ZMPrismButton
    private lateinit var reportImage: ZMPrismImageView
    private lateinit var titleView: ZMPrismTextView

    /**
     * Created with the fragment, so it posts to the looper of the thread that built the fragment.
     * Save results from the IO thread come back through it.
     */
    private val handler = Handler()
    /**
     * Null when no fax id was passed or the repository has no item for it. The title then gets a
     * null name, and no download starts.
     */
    private var transmissionReport: FaxHistoryItem2? = null
    private var faxId: String? = null
    private var waitingDialog: ProgressDialog? = null
    /**
     * Held weakly so the fragment does not keep a dismissed menu dialog alive.
     */
    private var contextMenuRef: WeakReference<SimpleContextMenuDialog>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmFaxTransmissionReportFragmentBinding.inflate(inflater, container, false)
        titleView = binding.tvTitle
        closeButton = binding.btnClose
        reportImage = binding.imgReport
        moreButton = binding.btnMore
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        faxId = arguments?.getString(ARG_FAX_ID)
        faxId?.let {
            transmissionReport = CoverRepository.getFaxById(it)
        }
        // Must run before bindTitleAndReport, because binding may start a download whose answer
        // only reaches this fragment once downloadCallback is registered.
        setListeners()
        bindTitleAndReport()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addListener in setListeners, so callbacks stop once the view and its
        // image are gone.
        IPBXFaxEventSinkUI.getInstance().removeListener(downloadCallback)
    }

    private fun setListeners() {
        IPBXFaxEventSinkUI.getInstance().addListener(downloadCallback)
        closeButton.setOnClickListener(this)
        moreButton.setOnClickListener(this)
    }

    private fun bindTitleAndReport() {
        val namePlaceholder = transmissionReport?.displayName
        titleView.text = getString(R.string.zm_pbx_fax_transmission_report_title_1033631, namePlaceholder)

        val localPath = transmissionReport?.reportInfo?.localPath
        // A missing file, and a file BitmapFactory cannot decode, both leave bitmap null and fall
        // through to a fresh download.
        val bitmap = if (localPath != null && BitmapFileUtil.fileExists(localPath)) {
            BitmapFactory.decodeFile(localPath)
        } else null

        if (bitmap != null) {
            reportImage.setImageBitmap(bitmap)
        } else {
            downloadTransmissionReport()
        }
    }

    private fun downloadTransmissionReport() {
        Logger2.info(TAG, "[downloadTransmissionReport] faxId: $faxId, transmissionReportId: ${transmissionReport?.transmissionReportId}")
        // Both ids are required by the request. Without either, the download is skipped silently
        // after the log line.
        val id = faxId ?: return
        val reportId = transmissionReport?.transmissionReportId ?: return
        CoverRepository.downloadTransReport(
            DownloadTransReportParam(id, reportId, null)
        )
    }

    private val downloadCallback = object : FaxFollowUpCallback {
        override fun onDownloadTransmissionReport(result: ByteArray?, data: ByteArray?) {
            Logger2.info(TAG, "[OnDownloadTransmissionReport]")
            try {
                // Only the data bytes are parsed. A malformed payload reaches the catch below, is
                // logged, and leaves the screen unchanged.
                val proto = PhoneProtos.DownloadTransReportResponseProto.parseFrom(data)
                val response = FaxProtoConverter.convert(proto)
                if (response.errorCode == 0) {
                    val localPath = response.data?.localPath ?: return
                    reportImage.setImageBitmap(BitmapFactory.decodeFile(localPath))
                    // Caching the path on the item lets saveReport and openReportFile use the
                    // downloaded file.
                    transmissionReport?.reportInfo?.localPath = localPath
                } else {
                    val ctx = context ?: return
                    // Any non-zero errorCode is reported only as a toast; no retry is made.
                    ZMPrismToast.show(ctx, getString(R.string.zm_accessibility_file_download_error_239318))
                }
            } catch (e: InvalidProtocolBufferException) {
                Logger2.error(TAG, e, "[OnDownloadTransmissionReport] exception")
            }
        }
    }

    // Action 21 saves the report to the gallery, action 22 opens the report file
    private fun buildMenuItems(): List<FaxMoreDialogItem> {
        val menuItems = mutableListOf<FaxMoreDialogItem>()
        val action = FaxMoreDialogItem.SAVE_IMAGE_LABEL
        menuItems.add(FaxMoreDialogItem(21, getString(action)))
        menuItems.add(
            FaxMoreDialogItem(
                22,
                getString(FaxMoreDialogItem.OPEN_WITH_LABEL)
            )
        )
        return menuItems
    }

    fun onMenuItemClick(adapter: PBXContextMenuAdapter<FaxMoreDialogItem>, position: Int) {
        val menuItem = adapter.getItem(position) ?: return
        when {
            // Dividers and actions other than the two built in buildMenuItems do nothing.
            menuItem.isDivider() -> return
            menuItem.action == 21 -> saveReport()
            menuItem.action == 22 -> openReportFile()
        }
    }

    private fun showMoreMenu() {
        val ctx = context ?: return
        // The adapter needs the report id, so the menu never opens before the item has one.
        val reportId = transmissionReport?.transmissionReportId ?: return
        // Closes any earlier menu so repeated taps do not stack dialogs.
        dismissContextMenu()

        val adapter = PBXContextMenuAdapter<FaxMoreDialogItem>(ctx, reportId)
        adapter.addAll(buildMenuItems())

        val dialog = SimpleContextMenuDialog.builder(ctx)
            .setAdapter(adapter) { _, position -> onMenuItemClick(adapter, position) }
            .build()
        dialog.showDialog(parentFragmentManager)
        contextMenuRef = WeakReference(dialog)
    }

    private fun openReportFile() {
        val localPath = transmissionReport?.reportInfo?.localPath
        // Opens nothing until a report path is cached, either from an earlier visit or from
        // downloadCallback.
        if (localPath == null || StringUtils.isEmpty(localPath)) return
        val file = File(localPath)
        if (file.exists()) {
            activity?.let { ZmMimeTypeUtils.openFile(it, file) }
        }
    }

    private fun saveReport() {
        val localPath = transmissionReport?.reportInfo?.localPath
        if (localPath == null ||
            StringUtils.isEmpty(localPath) ||
            !BitmapFileUtil.fileExists(localPath) ||
            !BitmapFileUtil.isImageFile(localPath)
        ) return

        // Without access, only the permission request is made; the user has to choose save again
        // after granting it.
        if (!NavigationHost.getNavContext().getAccessChecker().hasAccess(localPath)) {
            NavigationHost.getNavContext().getAccessChecker().requestAccess(activity)
        } else {
            // The copy runs off the main thread. Its result is posted through handler, and that
            // posted task runs on the handler's thread only after this method and
            // showWaitingDialog have finished, so the dialog exists before it is dismissed.
            EventBus2.io()
                .submit { saveReportFile(localPath) }
            showWaitingDialog()
        }
    }

    fun saveReportFile(localPath: String) {
        val file = File(localPath)
        // Returns without posting a result, so no toast is shown.
        if (!file.exists()) return
        // From Android Q onward the file goes in through MediaStore; older versions copy it into a
        // directory on disk.
        val success = if (ZmOsUtils.isAtLeastQ()) saveToGallery(file) else copyToGallery(file)
        postSaveResult(success)
    }

    private fun saveToGallery(file: File): Boolean {
        val ctx = context ?: return false
        // Creates the gallery entry first; the bytes are written into the returned Uri only in the
        // next step.
        val uri = ZmMimeTypeUtils.insertFileIntoMediaStore(ctx, file)
        if (uri == null) {
            Logger2.info(TAG, "saveToGallery, insertFileIntoMediaStore failure")
            return false
        }

        val success = FileUtils.copyFileToUri(ctx, file, uri)
        if (!success) {
            Logger2.info(TAG, "saveToGallery, copyFileToUri failure")
        }
        return success
    }

    private fun copyToGallery(file: File): Boolean {
        val destDir = BitmapFileUtil.getSaveDir() ?: return false
        val dest = File(destDir, file.name)

        // A non-empty file with the same name in the save directory counts as already saved, and
        // nothing is copied.
        if (dest.exists() && dest.length() > 0) {
            return true
        }

        try {
            FileInputStream(file).use { input ->
                FileOutputStream(dest).use { output ->
                    val inChannel = input.channel
                    // transferFrom returns the byte count moved, so an empty source file counts as
                    // a failure.
                    val success = output.channel.transferFrom(inChannel, 0, inChannel.size()) > 0
                    if (success) {
                        activity?.let {
                            // Tells the media scanner about the new file so it shows up in the
                            // gallery.
                            ZmMimeTypeUtils.notifyMediaScanner(it, dest, BitmapFileUtil.getMimeType(dest.absolutePath))
                        }
                    }
                    // Returning inside both use blocks still closes the two streams.
                    return success
                }
            }
        } catch (e: Exception) {
            Logger2.info(TAG, "saveToGallery, file copy failure: ${e.message}")
            return false
        }
    }

    private fun postSaveResult(success: Boolean) {
        // Moves the result from the IO thread to the handler's thread before any UI is touched.
        handler.post { showSaveToast(success) }
    }

    fun showSaveToast(success: Boolean) {
        // Runs before the activity check, so the waiting dialog is cleared even when no toast can
        // be shown.
        dismissWaitingDialog()
        val ctx = activity ?: return
        val messageRes = if (success) R.string.zm_mm_msg_saved_to_album else R.string.zm_mm_msg_saved_to_album_failed_102727
        ToastUtils.showToast(ctx.getString(messageRes), 0)
    }

    private fun showWaitingDialog() {
        val ctx = activity ?: return
        // Replaces any dialog still showing, so at most one waiting dialog exists.
        waitingDialog?.dismiss()

        val dialog = ProgressDialog(ctx).apply {
            requestWindowFeature(1)
            setMessage(ctx.getString(R.string.zm_msg_waiting))
            setCanceledOnTouchOutside(false)
            setCancelable(true)
            // Both the cancel and dismiss listeners clear waitingDialog, so a dialog closed by the
            // user is not dismissed again later.
            setOnCancelListener { onWaitingDialogCancelled(it) }
            setOnDismissListener { onWaitingDialogDismissed(it) }
            show()
        }
        waitingDialog = dialog
    }

    private fun dismissWaitingDialog() {
        try {
            waitingDialog?.dismiss()
        } catch (e: Exception) {
            Logger2.error(TAG, "dismissWaitingDialog failed: ${e.message}")
        } finally {
            // Cleared even if dismiss throws.
            waitingDialog = null
        }
    }

    fun onWaitingDialogDismissed(dialog: DialogInterface?) {
        waitingDialog = null
    }

    fun onWaitingDialogCancelled(dialog: DialogInterface?) {
        waitingDialog = null
    }

    private fun dismissContextMenu() {
        contextMenuRef?.get()?.dismiss()
        contextMenuRef = null
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Clicks from any other view are ignored.
            R.id.btnClose -> finishFragment(true)
            R.id.btnMore -> showMoreMenu()
        }
    }

    companion object {
        const val TAG = "FaxTransmissionReportFragment"
        private const val ARG_FAX_ID = "arg_fax_id"

        fun show(fragment: Fragment?, faxId: String?) {
            val args = Bundle().apply {
                putString(ARG_FAX_ID, faxId)
            }
            // The fax id travels only in the arguments bundle; onViewCreated reads it back under
            // ARG_FAX_ID.
            SimpleActivity.show(fragment, FaxTransmissionReportFragment::class.java.name, args, 0)
        }
    }
}
