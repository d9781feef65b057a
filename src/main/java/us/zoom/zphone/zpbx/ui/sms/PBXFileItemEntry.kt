/*
 * Wraps a file that is waiting to be sent, together with its action listener, as a list entry. Two
 * entries count as equal when their files have the same path.
 */
package us.zoom.zphone.zpbx.ui.sms

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.AbstractItemEntry
import us.zoom.proguard.FilePreSendItem

@StabilityInferred(parameters = 0)
data class PBXFileItemEntry(
    val fileBean: FilePreSendItem,
    val clickListener: FilePreSendView.FileActionListener,
) : AbstractItemEntry() {

    override fun getItemClass(): Class<*> {
        return PBXFileItemEntry::class.java
    }

    /**
     * Equality ignores clickListener and every other field of fileBean, so two entries for the
     * same path but with different listeners compare equal. A non-PBXFileItemEntry argument falls
     * back to the superclass check.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is PBXFileItemEntry) {
            return super.equals(other)
        }
        return other.fileBean.filePath == fileBean.filePath
    }

    /**
     * The hash uses only the file path, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return fileBean.filePath.hashCode()
    }
}
