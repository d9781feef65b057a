/*
 * Wraps the fragment's removeAttachment as a function value, so each invocation deletes the given
 * attachment.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.proguard.PBXFaxAttachmentItem

internal class AttachmentDeleteFunction(private val receiver: PBXFaxCreateFragment) :
    (PBXFaxAttachmentItem) -> Unit {
    override fun invoke(p1: PBXFaxAttachmentItem) {
        receiver.removeAttachment(p1)
    }
}
