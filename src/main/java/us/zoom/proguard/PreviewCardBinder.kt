package us.zoom.proguard

import android.view.View
import us.zoom.zphone.zpbx.ui.sms.SmsPreviewAdapter

/**
 * Binds a picture of the SMS input's preview strip to its card: the picture, a tap opens it (the callback's photo
 * picker), the delete icon drops it from the strip (onRemoved) and tells the callback.
 */
object PreviewCardBinder {
    @JvmStatic
    fun bind(
        adapter: SmsPreviewAdapter,
        holder: SmsPreviewAdapter.PhotoItemViewHolder,
        item: ImageItemEntry,
        position: Int,
        onRemoved: (Int) -> Unit
    ) {
        item.loadInto(holder.photoImage)
        holder.durationText.visibility = View.GONE
        holder.photoImage.setOnClickListener { view -> item.callback?.openPhotoPicker(view, item.path, position) }
        holder.deleteIcon.setOnClickListener {
            onRemoved(position)
            adapter.notifyDataSetChanged()
            item.callback?.onItemRemoved(item.path, position)
        }
    }
}
