/*
 * Shows a local fax PDF on a screen opened through SimpleActivity, with the file path and display
 * name passed as fragment arguments. onCreateView reads the arguments and binds the back button,
 * title and PDF view. onViewCreated then wires the click listener, opens the PDF and sets the
 * title, so the lateinit views must be bound before any later callback uses them. The PDF view is
 * released in onDestroy.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.pdf.PDFView

import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.ZmPbxFaxLocalPreviewFragmentBinding

class PBXFaxLocalPreviewFragment : ZMDialogFragment(), View.OnClickListener {
    companion object {
        private const val TAG = "PBXFaxLocalPreviewFragment"

        private const val ARG_FILE_PATH = "arg_file_path"
        private const val ARG_FILE_NAME = "arg_file_name"

        @JvmStatic
        fun show(fragment: Fragment, filePath: String, fileName: String?) {
            val args: Bundle = Bundle().apply {
                putString(ARG_FILE_PATH, filePath)
                putString(ARG_FILE_NAME, fileName)
            }
            SimpleActivity.show(fragment, PBXFaxLocalPreviewFragment::class.java.name, args, 0)
        }
    }

    private lateinit var btnBack: ImageButton

    private lateinit var pdfView: PDFView
    private lateinit var tvTitle: TextView

    private var filePath: String? = null
    private var fileName: String? = null
    private var pdfLoaded = false

    private fun loadPDF(path: String?) {
        // Skips a missing path or an open that already succeeded; a failed open leaves pdfLoaded
        // false, so a later call can try again.
        if (path.isNullOrEmpty() || pdfLoaded) {
            return
        }
        try {
            // Exceptions are only logged, so the screen stays open.
            pdfLoaded = pdfView.openPdf(path, null)
        } catch (e: Exception) {
            Logger2.error(TAG, "loadPDF failed!", e)
        }
    }

    override fun onClick(v: View?) {
        if (v == btnBack) {
            finishFragment(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        arguments?.let {
            filePath = it.getString(ARG_FILE_PATH)
            fileName = it.getString(ARG_FILE_NAME)
            // Inflation below still runs after finishing, so a view is always returned.
            if (filePath == null) {
                finishFragment(true)
            }
        }

        val binding = ZmPbxFaxLocalPreviewFragmentBinding.inflate(inflater, container, false).apply {
            this@PBXFaxLocalPreviewFragment.btnBack = this.btnBack
            this@PBXFaxLocalPreviewFragment.tvTitle = this.tvTitle
            this@PBXFaxLocalPreviewFragment.pdfView = this.pdfView
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        pdfView.release()
    }

    override fun onResume() {
        super.onResume()
        // 40 dp is converted to pixels for the current display.
        val bottomPadding = DisplayUtils.dip2px(activity, 40.0f)
        pdfView.setSeekBarBottomPadding(bottomPadding)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        btnBack.setOnClickListener(this)
        pdfView.setEnableClickAutoHideSeekBar(true)
        loadPDF(filePath)
        tvTitle.text = fileName
    }
}
