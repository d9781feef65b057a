/*
 * Shows one fax as a PDF inside a dialog fragment, downloading the file first when no local copy
 * exists. onCreateView reads the fax id from the arguments and looks up the fax record.
 * onViewCreated then shows the download panel, registers the fax event listener and lets
 * updateUiFromState open the file, wait on a running download, or start a new one. Transfer
 * callbacks drop events for other requests, refresh the record, then open the PDF or show the
 * failure panel. The isDownloading flag decides what the Cancel button does and whether onDestroy
 * cancels the transfer.
 */
package us.zoom.zphone.zpbx.ui.efax.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.pdf.PDFView
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.FaxFollowUpCallback
import us.zoom.proguard.FaxHistoryItem2
import us.zoom.proguard.FormatUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TimeFormatUtil
import us.zoom.proguard.CoverRepository
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFaxDownloadFragmentBinding
import us.zoom.zphone.zpbx.efax.IPBXFaxEventSinkUI
import us.zoom.zphone.zpbx.ui.efax.FaxContactCache

class FaxDownloadFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        const val TAG = "FaxDownloadFragment"

        /**
         * Puts faxID under "arg_fax_id", the key onCreateView reads back. A null id is still
         * stored, and the opened screen then finishes itself.
         */
        fun openFax(fragment: Fragment?, faxID: String?) {
            val bundle = Bundle().apply {
                putString("arg_fax_id", faxID)
            }
            SimpleActivity.show(
                fragment, FaxDownloadFragment::class.java.name, bundle, 0
            )
        }
    }

    private var fromName: String? = null
    private var faxInfo: FaxHistoryItem2? = null
    /**
     * Holds the id returned by CoverRepository.downloadFile. It is null until a download is
     * requested or when the request was refused. isOwnRequest and both cancel paths read it.
     */
    private var requestDownloadId: String? = null
    private var faxId: String? = null
    /**
     * Set to true only by updateDownloadingUI and cleared by the downloaded, failed and cancelled
     * paths. When true, Cancel cancels and onDestroy cancels; when false, Cancel starts a new
     * download.
     */
    private var isDownloading: Boolean = false
    /**
     * Takes the result of openPdf. Once it is true, later loadPdf calls do nothing, so a file
     * opened on start is not reopened by a late download callback.
     */
    private var isPdfLoaded: Boolean = false

    /**
     * Registered in bindClickListeners and removed in onDestroy. Each callback first filters with
     * isOwnRequest.
     */
    private val listener: FaxFollowUpCallback = object : FaxFollowUpCallback {

        override fun onFileTransferProgress(reqId: String?, ratio: Int, completeSize: Int, bitPerSecond: Int) {
            // Progress is shown only for this screen's request. When reqId differs from faxId,
            // faxInfo is first re-read from the repository, and only if faxId is set.
            if (!isOwnRequest(reqId)) return
            if (!StringUtils.isSameString(reqId, faxId)) {
                if (faxId != null) {
                    setFaxId(faxId)
                }
            }

            fileProgressBar.progress = ratio
            // Both completeSize and bitPerSecond go through the same size formatter before being
            // filled into one string resource.
            val completeSizeStr = FormatUtils.formatSize(activity, completeSize.toLong())
            val bitsPerSecondStr = FormatUtils.formatSize(activity, bitPerSecond.toLong())
            tvDownloadSpeed.text = getString(R.string.zm_pbx_fax_file_transmit_speed_644913, completeSizeStr, bitsPerSecondStr)
            Logger2.info(TAG, "[OnFileTransferProgress] ratio: $ratio, completeSize: $completeSize, bitPerSecond: $bitPerSecond")
        }

        override fun onFileTransferDownloaded(reqId: String?, success: Boolean) {
            Logger2.info(TAG, "[OnFileTransferDownloaded]")
            if (!isOwnRequest(reqId)) return
            // Re-reads the record so the local path comes from its state after the download, not
            // from the copy taken in onCreateView.
            setFaxId(faxId)
            if (success) {
                val filePath = faxInfo?.getFileItem()?.getLocalFilePath()
                loadPdf(filePath)
                updateDownloadedUI()
            } else {
                updateDownloadFailedUI()
            }
        }

        override fun onFileTransferDownloadTimeout(reqId: String?) {
            if (!isOwnRequest(reqId)) return
            // Shows the failure panel and clears isDownloading, so the next Cancel tap starts a
            // new download.
            updateDownloadFailedUI()
        }
    }

    // region top bar
    private lateinit var titleBar: ZMIOSStyleTitlebarLayout
    private lateinit var btBack: Button

    // endregion

    // region pdf panel
    private lateinit var layoutPdf: LinearLayout
    private lateinit var infoBanner: RelativeLayout
    private lateinit var tvFrom: TextView
    private lateinit var tvInfo: TextView
    private lateinit var btClose: ImageButton
    private lateinit var pdfView: PDFView
    // endregion

    // region download panel
    private lateinit var layoutDownload: RelativeLayout
    private lateinit var panelFileProgress: LinearLayout

    private lateinit var tvDisplayName: TextView
    private lateinit var tvDownloadSpeed: TextView
    private lateinit var fileProgressBar: ProgressBar
    private lateinit var btCancel: Button
    // endregion

    // region bottom operation panel
    private lateinit var tabBar: LinearLayout
    private lateinit var btTabDown: ImageButton
    private lateinit var btTabUp: ImageButton

    /**
     * Chooses one of three states from the fax's file item: already downloaded opens the PDF,
     * downloading only shows progress, and anything else shows progress and starts a download.
     * When the record or its file item is null, the download panel from showDownloadDetails stays
     * as it is.
     */
    private fun updateUiFromState() {
        val s = faxInfo?.getFileItem()
        if (s != null) {
            when {
                s.isFileDownloaded() -> {
                    loadPdf(s.getLocalFilePath())
                    updateDownloadedUI()
                }
                s.isFileDownloading() -> updateDownloadingUI()
                else -> {
                    updateDownloadingUI()
                    startDownload(faxId)
                }
            }
        } else {
            return
        }
    }

    /**
     * A null reqId never matches. Otherwise it matches either id: with requestDownloadId "r1" and
     * faxId "f9", "r1" and "f9" give true and "x" gives false.
     */
    private fun isOwnRequest(reqId: String?): Boolean =
        reqId != null && (StringUtils.isSameString(reqId, requestDownloadId) || StringUtils.isSameString(reqId, faxId))

    private fun bindClickListeners() {

        // This runs before updateUiFromState in onViewCreated, so progress events for a download
        // started there reach the listener.
        IPBXFaxEventSinkUI.getInstance().addListener(listener)

        btBack.setOnClickListener(this)
        btClose.setOnClickListener(this)
        btCancel.setOnClickListener(this)
        btTabDown.setOnClickListener(this)
        btTabUp.setOnClickListener(this)
    }

    private fun showDownloadDetails() {
        titleBar.visibility = View.VISIBLE
        layoutDownload.visibility = View.VISIBLE
        layoutPdf.visibility = View.GONE

        tvDisplayName.text = getString(R.string.zm_pbx_fax_details_fax_from_866916, fromName)
    }

    /**
     * The button has two roles. While downloading, a successful cancel relabels it Retry and
     * clears the flag, so the next tap takes the else branch and restarts. If the cancel fails, or
     * no request id exists, the state does not change.
     */
    private fun onCancelClicked() {
        Logger2.debug(TAG, "onClickBtCancel isDownloading: $isDownloading")
        if (isDownloading) {
            val requestDownloadId = requestDownloadId
            if (requestDownloadId != null) {
                val cancelled = CoverRepository.cancelDownload(requestDownloadId)
                if (cancelled) {
                    Logger2.debug(TAG, "onClickBtCancel cancelDownload success, requestDownloadId: $requestDownloadId")
                    btCancel.text = getString(R.string.zm_btn_retry)
                    isDownloading = false
                } else {
                    Logger2.debug(TAG, "onClickBtCancel cancelDownload failed, requestDownloadId: $requestDownloadId")
                }
            }
        } else {
            updateDownloadingUI()
            startDownload(faxId)
        }
    }

    /**
     * Shows the download panel and clears the flag. It leaves the button label as it is.
     */
    private fun updateDownloadFailedUI() {
        Logger2.debug(TAG, "updateDownloadFailedUI")
        titleBar.visibility = View.VISIBLE
        layoutDownload.visibility = View.VISIBLE
        layoutPdf.visibility = View.GONE
        isDownloading = false
    }

    /**
     * Hides the title bar and download panel and shows the PDF panel. The info line joins the
     * page-count string and the formatted create time with ", ". It is filled only while a context
     * is attached and faxInfo is non-null.
     */
    private fun updateDownloadedUI() {
        Logger2.debug(TAG, "updateDownloadedUI")
        titleBar.visibility = View.GONE
        layoutDownload.visibility = View.GONE
        layoutPdf.visibility = View.VISIBLE

        fromName?.let {
            tvFrom.text = getString(R.string.zm_pbx_fax_details_fax_from_866916, fromName)
        }
        val context = context
        if (context != null) {
            faxInfo?.let {
                val pages = getString(R.string.zm_pbx_fax_details_numbers_pages_866916, it.getPageCount())
                tvInfo.text = pages + ", " + TimeFormatUtil.formatDateTime(context, it.getCreateTime())
            }
        }
        isDownloading = false
    }

    /**
     * Resets the progress bar to 0 and the speed text to a zero size, and labels the button
     * Cancel. Setting the flag makes both Cancel and onDestroy treat a download as running.
     */
    private fun updateDownloadingUI() {
        Logger2.debug(TAG, "updateDownloadingUI")
        titleBar.visibility = View.VISIBLE
        layoutDownload.visibility = View.VISIBLE
        layoutPdf.visibility = View.GONE

        fileProgressBar.progress = 0

        val completeSizeStr = FormatUtils.formatSize(context, 0L)
        tvDownloadSpeed.text = resources.getString(R.string.zm_pbx_fax_file_transmit_speed_644913, completeSizeStr, "0")

        btCancel.text = getString(R.string.zm_btn_cancel)

        isDownloading = true
    }

    /**
     * A null faxId requests nothing. Otherwise a fresh unique id is passed, and the id the
     * repository returns is stored, since callbacks may carry that one. A null return shows the
     * failure panel.
     */
    private fun startDownload(faxId: String?) {
        if (faxId != null) {
            val reqId = FaxContactCache.generateUniqueId()
            requestDownloadId = CoverRepository.downloadFile(faxId, reqId)
            Logger2.debug(TAG, "[downloadFile] reqId: $reqId, requestDownloadId: $requestDownloadId")
            if (requestDownloadId == null) {
                updateDownloadFailedUI()
            }
        }
    }

    /**
     * A null argument keeps the current faxId and faxInfo. Otherwise faxInfo is replaced by the
     * repository lookup, which may itself be null.
     */
    private fun setFaxId(faxId: String?) {
        if (faxId != null) {
            this.faxId = faxId
            val faxItem = CoverRepository.getFaxById(faxId)
            faxInfo = faxItem
        }
    }

    /**
     * An exception is only logged. isPdfLoaded then stays false, so a later call can try the same
     * file again.
     */
    private fun loadPdf(filePath: String?) {
        if (filePath != null && !isPdfLoaded) {
            try {
                isPdfLoaded = pdfView.openPdf(filePath, null)
            } catch (e: Exception) {
                Logger2.error(TAG, "loadPDF failed!", e)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btBack, R.id.btClose -> finishFragment(true)
            R.id.btCancel -> onCancelClicked()
            R.id.btTabDown -> pdfView.turnPage(0)
            R.id.btTabUp -> pdfView.turnPage(1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmFaxDownloadFragmentBinding.inflate(inflater, container, false)

        // region top bar
        titleBar = binding.titleBar
        btBack = binding.btBack
        // endregion

        // region pdf panel
        layoutPdf = binding.layoutPdf
        infoBanner = binding.infoBanner
        tvFrom = binding.tvFrom
        tvInfo = binding.tvInfo
        btClose = binding.btClose
        pdfView = binding.pdfView
        // endregion

        // region download panel
        layoutDownload = binding.layoutDownload
        panelFileProgress = binding.panelFileProgress

        tvDisplayName = binding.tvDisplayName
        tvDownloadSpeed = binding.tvDownloadSpeed
        fileProgressBar = binding.fileProgressBar
        btCancel = binding.btCancel
        // endregion

        // region bottom operation panel
        tabBar = binding.tabBar
        btTabDown = binding.btTabDown
        btTabUp = binding.btTabUp
        // endregion

        arguments?.let {
            // A missing id closes the screen. fromName is set only when the record has a display
            // name; otherwise it stays null and the PDF banner's sender text is not set. With no
            // arguments at all, faxId stays null and updateUiFromState does nothing.
            val id = it.getString("arg_fax_id")
            if (id == null) {
                finishFragment(true)
            } else {
                faxId = id
                faxInfo = CoverRepository.getFaxById(id)
                faxInfo?.getFromInfo()?.getDisplayName()?.let { fn ->
                    fromName = fn
                }
            }
        }

        return binding.root
    }

    /**
     * Releases the PDF view and stops callbacks into this destroyed fragment. A transfer still
     * running is cancelled, and the cancel result is not checked.
     */
    override fun onDestroy() {
        super.onDestroy()

        pdfView.release()
        IPBXFaxEventSinkUI.getInstance().removeListener(listener)
        if (isDownloading) {
            requestDownloadId?.let {
                CoverRepository.cancelDownload(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes 40 to DisplayUtils.dip2px and uses the result as the bottom padding of the PDF
        // seek bar on every resume.
        pdfView.setSeekBarBottomPadding(DisplayUtils.dip2px(activity, 40f))
    }

    /**
     * The order matters: the download panel is shown and the listener registered before
     * updateUiFromState may replace the panel or start a download.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pdfView.setEnableClickAutoHideSeekBar(true)
        showDownloadDetails()
        bindClickListeners()
        updateUiFromState()
    }
}
