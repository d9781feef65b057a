/*
 * Wraps handleAttachmentsChanged as a function value, passing each new attachment list straight to
 * the fragment.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.proguard.PBXFaxAttachmentItem

internal class AttachmentsFunction(private val receiver: PBXFaxCreateFragment) :
    (List<PBXFaxAttachmentItem>) -> Unit {
    override fun invoke(p1: List<PBXFaxAttachmentItem>) {
        receiver.handleAttachmentsChanged(p1)
    }
}
