/*
 * Holds one hyperlink card for a list adapter: its text, optional icon, key and value rows, an
 * optional listener, and whether it is a link unfurling or an app compose card. Equality and
 * hashing use only the identity fields. Two entries with different titles, descriptions, icons,
 * fields or payloads therefore still count as the same item.
 */
package us.zoom.zmsg.view.adapter.javabeans

import android.graphics.Bitmap
import us.zoom.proguard.AbstractItemEntry
import us.zoom.proguard.ItemActionListener

data class HyperLinkItemEntry(
    val payload: String?,
    val title: String,
    val des: String,
    val zoomappId: String,
    val previewId: String,
    val channelId: String,
    val icon: Bitmap?,
    val fields: List<HyperLinkItemEntryField>,
    val isShowDelImg: Boolean = false,
    val type: Type = Type.AppComposeCard,
    val link: String? = null,
    val listener: ItemActionListener?=null
) : AbstractItemEntry() {

    /**
     * Type is part of equality, so a link unfurling and an app compose card with the same ids are
     * different items.
     */
    enum class Type {
        LinkUnfurling,
        AppComposeCard,
    }

    override fun getItemClass(): Class<*> {
        return HyperLinkItemEntry::class.java
    }

    // Entries are matched by app, preview, channel, link and type only
    override fun equals(other: Any?): Boolean {
        if (other is HyperLinkItemEntry) {
            return other.zoomappId == zoomappId &&
                    other.previewId == previewId &&
                    other.channelId == channelId &&
                    other.link == this.link &&
                    other.type == this.type
        }

        // An object of any other class is left to the superclass's equals.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals; link may be null and then contributes 0.
        var result = zoomappId.hashCode()
        result = 31 * result + previewId.hashCode()
        result = 31 * result + channelId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (link?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints every property, including the ones equals ignores, so two equal entries can print
        // differently.
        return "HyperLinkItemEntry(payload=$payload, title=$title, des=$des, zoomappId=$zoomappId, previewId=$previewId, channelId=$channelId, icon=$icon, fields=$fields, isShowDelImg=$isShowDelImg, type=$type, link=$link, listener=$listener)"
    }

    /**
     * A name and value pair; the list of these has no effect on equality.
     */
    data class HyperLinkItemEntryField(
        val field: String,
        val value: String
    )

}
