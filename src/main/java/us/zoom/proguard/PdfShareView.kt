/*
 * Inflates its layout into itself; load opens the PDF in the layout's pdf view and calls onLoading
 * only when openPdf returns true, and release frees that view.
 */
package us.zoom.proguard

import android.content.Context
import android.view.LayoutInflater
import us.zoom.videomeetings.databinding.PdfShareOutUiLayoutBinding

/** Shares a PDF document, one page at a time. */
class PdfShareView(private val onLoading: () -> Unit, context: Context) : BaseShareOutView(context) {

    private val binding = PdfShareOutUiLayoutBinding.inflate(LayoutInflater.from(context), this)

    fun load(password: String?, path: String) {
        if (binding.pdfView.openPdf(path, password)) {
            onLoading()
        }
    }

    override fun release() {
        binding.pdfView.release()
    }
}
