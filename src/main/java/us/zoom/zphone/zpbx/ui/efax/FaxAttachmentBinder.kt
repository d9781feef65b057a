/*
 * Turns each PBXFaxAttachmentItem into a row showing its name, formatted size and a type icon, and
 * routes taps, delete presses and drag-handle touches back through the owning
 * AttachmentListAdapter's listeners. The binder keeps no state of its own: it reaches the adapter
 * through getAdapter on each use, so it must be registered with an AttachmentListAdapter. Each
 * holder gets an accessibility delegate when it is created, and that delegate reports the row's
 * current adapter position as a collection item.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.BaseRecyclerAdapter
import us.zoom.proguard.FormatUtils
import us.zoom.proguard.PBXFaxAttachmentItem
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPbxFaxCreateFaxAttachmentItemLayoutBinding

/**
 * ViewBinder for attachment items in Fax Create screen
 */
class FaxAttachmentBinder :
    BaseRecyclerAdapter.ItemBinder<PBXFaxAttachmentItem, FaxAttachmentBinder.AttachmentViewHolder>() {

    /**
     * The cast throws if this binder is registered with any other adapter type.
     */
    private val attachmentAdapter: AttachmentListAdapter
        get() = getAdapter() as AttachmentListAdapter

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): AttachmentViewHolder {
        val binding = ZmPbxFaxCreateFaxAttachmentItemLayoutBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        val holder = AttachmentViewHolder(binding)
        val accessibilityDelegate = AttachmentAccessibilityDelegate(holder)
        // Set once per holder; the delegate reads bindingAdapterPosition on demand, so it stays
        // correct after the row is recycled or moved.
        holder.itemView.accessibilityDelegate = accessibilityDelegate
        return holder
    }

    override fun onBindViewHolder(
        holder: AttachmentViewHolder,
        position: Int,
        item: PBXFaxAttachmentItem
    ) {
        holder.fileNameView.text = item.name
        holder.fileSizeView.text =
            FormatUtils.formatSize(attachmentAdapter.attachmentContext, item.size)

        // Matching is by extension only; for example "Scan.JPEG" gives "jpeg", while a name with
        // no dot or with an unlisted extension falls to the generic icon.
        val extension = FaxContactCache.getFileExtension(item.name).lowercase()
        holder.fileIconView.setImageDrawable(
            attachmentAdapter.attachmentContext.getDrawable(
                when (extension) {
                    "doc" -> R.drawable.zm_fax_create_attachment_doc
                    "docx" -> R.drawable.zm_fax_create_attachment_docx
                    "jpg" -> R.drawable.zm_fax_create_attachment_jpg
                    "jpeg" -> R.drawable.zm_fax_create_attachment_jpeg
                    "pdf" -> R.drawable.zm_ic_filetype_pdf
                    "png" -> R.drawable.zm_fax_create_attachment_png
                    "txt" -> R.drawable.zm_fax_create_attachment_txt
                    else -> R.drawable.zm_fax_create_attachment_other
                }
            )
        )

        // Listeners are reattached on every bind so they capture the item now shown in this row
        // rather than one it showed before recycling.
        holder.deleteView.setOnClickListener { v -> onDelete(item, v) }
        holder.itemView.setOnClickListener { v -> onItemClick(item, v) }

        holder.dragView.setOnTouchListener { v, event -> onDragTouched(holder, v, event) }

        // Built after the texts above are set so screen readers hear the current name and size,
        // followed by the drag handle's own description.
        holder.itemView.contentDescription =
            "${holder.fileNameView.text}, ${holder.fileSizeView.text}, ${holder.dragView.contentDescription}"
    }

    fun onItemClick(attachment: PBXFaxAttachmentItem, v: View) {
        attachmentAdapter.onItemClickListener?.invoke(attachment)
    }

    fun onDelete(attachment: PBXFaxAttachmentItem, v: View) {
        attachmentAdapter.onDeleteListener?.invoke(attachment)
    }

    /**
     * Always consumes the touch; a drag starts only on ACTION_DOWN and only with two or more
     * attachments, so a lone attachment cannot be dragged.
     */
    private fun onDragTouched(holder: AttachmentViewHolder, v: View, event: MotionEvent): Boolean {
        if (attachmentAdapter.itemCount > 1 && event.actionMasked == MotionEvent.ACTION_DOWN) {
            attachmentAdapter.onDragStartListener?.invoke(holder)
        }
        return true
    }

    class AttachmentViewHolder(
        itemView: View,
        val fileNameView: TextView,
        val fileSizeView: TextView,
        val fileIconView: ImageView,
        val deleteView: ImageView,
        val dragView: ImageView,
    ) : RecyclerView.ViewHolder(itemView) {
        constructor(binding: ZmPbxFaxCreateFaxAttachmentItemLayoutBinding) : this(
            binding.root,
            binding.tvFileName,
            binding.tvFileSize,
            binding.ivFileIcon,
            binding.ivDelete,
            binding.ivDrag,
        )
    }

    /**
     * Accessibility delegate for attachment view
     */
    class AttachmentAccessibilityDelegate(val holder: AttachmentViewHolder) : android.view.View.AccessibilityDelegate() {
        /**
         * Reports the row as a collection item at a row index equal to its adapter position,
         * spanning one row, in column 0, one column wide, and not a heading.
         */
        override fun onInitializeAccessibilityNodeInfo(
            host: android.view.View,
            info: AccessibilityNodeInfo
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val compatInfo = AccessibilityNodeInfoCompat.wrap(info)
            compatInfo.setCollectionItemInfo(
                AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                    holder.bindingAdapterPosition, 1, 0, 1, false
                )
            )
        }
    }
}
