/*
 * Remembers, per message id, when the user has flipped a message's link panel away from its
 * default, and applies that state to the panel and its label. One shared ArrowExpandRecord keeps
 * these flips in an insertion-ordered map capped at fifty entries. Binders call updatePreview when
 * binding, updateStatus then updatePreview when the label is tapped, and refreshOrder to mark the
 * message as recently used.
 */
package us.zoom.zmsg.view.mm.message.area.impl.body.rich

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import us.zoom.videomeetings.AppResources

class CollapsibleViewHelper {

    class ArrowExpandRecord {
        
        // 缓存map
        private val statusMap = LinkedHashMap<String, ArrowStatue>(
            MAX_CACHED_ENTRIES
        )

        /**
         * Toggles the entry. A repeat tap on the same message deletes the entry, which restores
         * the default. A first tap stores Collapsed for one link, whose default is shown, and
         * Expand otherwise, whose default is hidden. A null id changes nothing except the size
         * check.
         */
        fun updateStatus(messageId: String?, linkCount: Int) {
            if (messageId != null) {
                if (statusMap.containsKey(messageId)) {
                    statusMap.remove(messageId)
                } else {
                    val value = if (linkCount == 1) {
                        ArrowStatue.Collapsed
                    } else {
                        ArrowStatue.Expand
                    }
                    statusMap[messageId] = value
                }
            }
            // 超出限制，使用LRU缓存，删除最久未使用的元素
            if (statusMap.size > MAX_CACHED_ENTRIES) {
                // Keys iterate in insertion order, so the first key is the entry added or
                // refreshed longest ago. Removing one is enough because each call adds at most one
                // entry.
                val oldestKey = statusMap.keys.iterator().next()
                statusMap.remove(oldestKey)
            }
        }

        /**
         * A null or unknown id finds no entry, so both queries are false and the default applies.
         */
        fun isCollapsed(messageId: String?): Boolean {
            return statusMap[messageId] == ArrowStatue.Collapsed
        }

        fun isExpanded(messageId: String?): Boolean {
            return statusMap[messageId] == ArrowStatue.Expand
        }

        /**
         * The map is insertion-ordered, not access-ordered, so re-inserting the entry is what
         * moves it to the newest end and delays its eviction. Ids without an entry are not added.
         */
        fun refreshOrder(messageId: String?) {
            if (messageId != null) {
                statusMap[messageId]?.let {
                    statusMap.remove(messageId)
                    statusMap[messageId] = it
                }
            }
        }

        enum class ArrowStatue {
            Expand, Collapsed
        }

        companion object {
            private const val MAX_CACHED_ENTRIES = 50
        }
    }

    companion object {
        private val sharedRecord = ArrowExpandRecord()

        fun getRecord(): ArrowExpandRecord {
            return sharedRecord
        }

        // 更新预览
        fun updatePreview(
            linkPreview: LinearLayout?,
            previewLabel: TextView?,
            messageId: String?,
        ) {
            val childs = linkPreview?.childCount ?: 0
            // Example: with three children and no entry, show is false, so the panel is gone while
            // the label stays visible with the plural text and the collapse icon. After a tap
            // stores Expand, show becomes true.
            val show = (childs == 1 && !getRecord().isCollapsed(messageId)) || getRecord().isExpanded(messageId)
            linkPreview?.visibility = if (childs > 0 && show) View.VISIBLE else View.GONE
            previewLabel?.let { label ->
                label.visibility = if (childs > 0) View.VISIBLE else View.GONE
                val arrowIcon = if (show) {
                    label.context.getDrawable(AppResources.drawable.ic_im_template_preview_label)
                } else {
                    label.context.getDrawable(AppResources.drawable.ic_im_template_preview_label_collapse)
                }
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic size first or the arrow would not appear.
                arrowIcon?.setBounds(0, 0, arrowIcon.intrinsicWidth, arrowIcon.intrinsicHeight)
                label.setCompoundDrawables(null, null, arrowIcon, null)
                label.text = if (childs > 1) {
                    label.context.getString(AppResources.string.zm_im_msg_template_preview_label_plural, childs)
                } else {
                    label.context.getString(AppResources.string.zm_im_msg_template_preview_label)
                }
                label.contentDescription = label.text.toString() + if (show) {
                    label.context.getString(AppResources.string.zm_mm_accessbility_template_attachments_expanded_973776)
                } else {
                    label.context.getString(AppResources.string.zm_mm_accessbility_template_attachments_collapsed_973776)
                }
            }
        }
    }
}
