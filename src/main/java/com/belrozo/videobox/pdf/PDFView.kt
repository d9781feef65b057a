/*
 * openPdf sets up a file descriptor and a PdfRenderer, and this state is read by the pager
 * adapter, the seek-bar thumbnail and the page counter. closeFile releases both and resets the
 * views. Pages are rendered on demand when the pager creates them. The pager's page-change
 * listener and the seek bar's release handler keep the page and the seek position in step. Call
 * openPdf before turning pages and release when the view is done with.
 */
package com.belrozo.videobox.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfRenderer
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import java.io.File
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.databinding.ZmPdfViewBinding

/**
 * Shows a local PDF file page by page (the platform PdfRenderer): pages are swiped in a PDFViewPager,
 * a seek bar at the bottom jumps to a page (showing a thumbnail and "page/count" while dragging), a
 * tap goes to the Listener and, when enabled, shows or hides the seek bar.
 */
class PDFView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onClick()
        fun onLongClick()
    }

    companion object {
        private const val TAG = "PDFView"
        /** turnPage: to the next page. */
        const val TURN_NEXT = 0
        /** turnPage: to the previous page. */
        const val TURN_PREVIOUS = 1
        /**
         * At a density of 2.75, the 96 dp thumbnail width comes to 264 px.
         */
        private const val THUMB_WIDTH_DP = 96
    }

    private val binding = ZmPdfViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * After a successful openPdf the descriptor and the renderer are both set, and closeFile
     * clears both together.
     */
    private var fileDescriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null
    private var listener: Listener? = null
    private var clickAutoHideSeekBar = false

    private val adapter = object : PagerAdapter() {
        override fun getCount(): Int = renderer?.pageCount ?: 0

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(context)
            image.scaleType = ImageView.ScaleType.FIT_CENTER
            // Before layout the container width is 0, so the screen width is used. A 1080 px wide
            // A4 page (595 by 842 points) becomes a 1080 by 1528 ARGB bitmap of about 6.6 MB.
            image.setImageBitmap(renderPage(position, container.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels))
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }

        // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so a newly opened
        // or closed file never shows old bitmaps.
        override fun getItemPosition(item: Any): Int = POSITION_NONE
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // The seek bar is only toggled while a file is open.
            if (clickAutoHideSeekBar && renderer != null) {
                binding.pdfSeekBar.visibility = if (binding.pdfSeekBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            listener?.onClick()
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            listener?.onLongClick()
        }
    })

    init {
        arrangeChildren()
        binding.pdfPageView.adapter = adapter
        binding.pdfPageView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // Returning false lets the ViewPager still handle the touch for swiping; the gesture
            // detector only watches it.
            false
        }
        binding.pdfPageView.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Setting progress from code calls onProgressChanged with fromUser false, so no
                // thumbnail is rendered here.
                binding.pdfSeekBar.progress = position
                updatePageNum(position)
            }
        })
        binding.pdfSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    updatePageNum(progress)
                    // A page is opened and rendered as a thumbnail on each drag step.
                    binding.thumbImage.setImageBitmap(renderPage(progress, dpToPx(THUMB_WIDTH_DP)))
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                binding.thumbInfo.visibility = View.VISIBLE
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                binding.thumbInfo.visibility = View.GONE
                // The pager only jumps to the chosen page when the drag ends.
                binding.pdfPageView.currentItem = seekBar.progress
            }
        })
        // The seek bar and page number stay hidden until a file is open.
        showDocumentViews(false)
    }

    /** Places the generated layout's children: pages fill the view, the seek bar at the bottom. */
    private fun arrangeChildren() {
        binding.root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        binding.pageContainer.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        binding.pdfPageView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        binding.pdfSeekBar.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        binding.pageNum.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
        }
        binding.thumbInfo.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        }
        binding.thumbInfo.gravity = Gravity.CENTER
        binding.thumbInfo.visibility = View.GONE
        // Existing layout params are kept, and only their width is set.
        binding.thumbImage.layoutParams = (binding.thumbImage.layoutParams ?: ViewGroup.LayoutParams(0, 0)).apply {
            width = dpToPx(THUMB_WIDTH_DP)
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /** A tap on the page shows or hides the seek bar. */
    fun setEnableClickAutoHideSeekBar(enable: Boolean) {
        clickAutoHideSeekBar = enable
    }

    /** Room below the seek bar (e.g. for a bottom bar drawn over the view). */
    fun setSeekBarBottomPadding(bottomPadding: Int) {
        val seekBar = binding.pdfSeekBar
        seekBar.setPadding(seekBar.paddingLeft, seekBar.paddingTop, seekBar.paddingRight, bottomPadding)
    }

    /**
     * Opens path (closing any open file) and shows its first page; false when the file is missing
     * or is not a PDF this device can read. A password is only supported from Android 15 on.
     */
    fun openPdf(path: String?, password: String?): Boolean {
        // Closing first releases the previous file even when the new one then fails to open.
        closeFile()
        if (path.isNullOrEmpty()) return false
        return try {
            val descriptor = ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
            fileDescriptor = descriptor
            renderer = if (password != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                PdfRenderer(descriptor, LoadParams.Builder().setPassword(password).build())
            } else {
                PdfRenderer(descriptor)
            }
            val count = renderer?.pageCount ?: 0
            // A 10-page file gives seek positions 0 to 9. An empty file gives max 0.
            binding.pdfSeekBar.max = (count - 1).coerceAtLeast(0)
            binding.pdfSeekBar.progress = 0
            adapter.notifyDataSetChanged()
            binding.pdfPageView.currentItem = 0
            updatePageNum(0)
            showDocumentViews(true)
            true
        } catch (e: Exception) {
            Logger2.error(TAG, "open pdf failed: ${e.message}")
            // If the renderer fails after the descriptor was opened, this closes the descriptor
            // and resets the views.
            closeFile()
            false
        }
    }

    /** TURN_NEXT (0) or TURN_PREVIOUS (1); nothing past the first or the last page. */
    fun turnPage(direction: Int) {
        val count = adapter.count
        if (count == 0) return
        val current = binding.pdfPageView.currentItem
        // Any direction other than TURN_NEXT goes back a page.
        val target = if (direction == TURN_NEXT) current + 1 else current - 1
        if (target in 0 until count) {
            binding.pdfPageView.currentItem = target
        }
    }

    fun getPageCount(): Int = adapter.count

    fun getCurrentPage(): Int = binding.pdfPageView.currentItem

    fun closeFile() {
        try {
            renderer?.close()
            fileDescriptor?.close()
        } catch (e: Exception) {
            Logger2.warn(TAG, "close pdf failed: ${e.message}")
        }
        // The fields are cleared even when closing throws, so the view still returns to its empty
        // state.
        renderer = null
        fileDescriptor = null
        adapter.notifyDataSetChanged()
        showDocumentViews(false)
    }

    fun release() {
        closeFile()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Hides the thumbnail box in case the view is detached during a drag.
        binding.thumbInfo.visibility = View.GONE
    }

    private fun showDocumentViews(show: Boolean) {
        val visibility = if (show) View.VISIBLE else View.GONE
        // The seek bar only appears for more than one page. The page number shows for any open
        // document.
        binding.pdfSeekBar.visibility = if (show && adapter.count > 1) View.VISIBLE else View.GONE
        binding.pageNum.visibility = visibility
    }

    private fun updatePageNum(position: Int) {
        // Position 2 of 10 reads "3/10".
        binding.pageNum.text = "${position + 1}/${adapter.count}"
    }

    /** The page drawn on white at the given width (height from the page's own aspect), or null. */
    private fun renderPage(index: Int, width: Int): Bitmap? {
        val pdf = renderer ?: return null
        if (index !in 0 until pdf.pageCount || width <= 0) return null
        return try {
            // use closes the page after rendering, since PdfRenderer allows only one open page at
            // a time.
            pdf.openPage(index).use { page ->
                val height = (width.toLong() * page.height / page.width.coerceAtLeast(1)).toInt().coerceAtLeast(1)
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // The white fill gives pages without a background a white one instead of a
                // transparent one.
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmap
            }
        } catch (e: Exception) {
            Logger2.warn(TAG, "render page $index failed: ${e.message}")
            null
        }
    }

    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()
}
