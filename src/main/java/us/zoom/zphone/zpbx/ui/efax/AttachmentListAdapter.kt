/*
 * Shows fax attachments through FaxAttachmentBinder, which reads the listeners and context held
 * here; callers set the listeners, and toggling editable rebinds every row.
 */
package us.zoom.zphone.zpbx.ui.efax

import android.content.Context
import us.zoom.proguard.BaseRecyclerAdapter
import us.zoom.proguard.PBXFaxAttachmentItem

/**
 * Adapter for the attachment list in Fax Create screen
 */
class AttachmentListAdapter(val attachmentContext: Context) :
    BaseRecyclerAdapter() {
    var onDragStartListener: ((FaxAttachmentBinder.AttachmentViewHolder) -> Unit)? = null
    var onItemClickListener: ((PBXFaxAttachmentItem) -> Unit)? = null
    var onDeleteListener: ((PBXFaxAttachmentItem) -> Unit)? = null

    /**
     * Only a real change triggers notifyDataSetChanged, so setting the same value twice costs
     * nothing.
     */
    var editable: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    init {
        register(PBXFaxAttachmentItem::class.java, FaxAttachmentBinder())
    }

    fun indexOfItem(item: Any): Int {
        return items.indexOf(item)
    }
}
