package us.zoom.proguard

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import us.zoom.videomeetings.databinding.ImageShareOutUiLayoutBinding

/** Shares one picture (a picked image, a camera photo) or the blank whiteboard. */
class ImageShareView(private val onLoading: () -> Unit, context: Context) : BaseShareOutView(context) {

    private val binding = ImageShareOutUiLayoutBinding.inflate(LayoutInflater.from(context), this)

    fun setImage(uri: Uri) {
        val picture = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        binding.imageview.setImageBitmap(picture)
        onLoading()
    }

    fun showWhiteBoard() {
        binding.imageview.setImageDrawable(ColorDrawable(Color.WHITE))
        onLoading()
    }

    /** A zoomable picture gets the zoom and move buttons. */
    fun setZoomable(zoomable: Boolean) {
        binding.panelShareControl.visibility = if (zoomable) View.VISIBLE else View.GONE
    }
}
