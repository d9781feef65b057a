package us.zoom.zphone.zpbx.ui.efax

import us.zoom.proguard.RecipientSpan

internal class TrimRecipientsTask(private val fragment: PBXFaxCreateFragment) : Runnable {
    override fun run() {
        // A posted task can run after the fragment leaves the resumed state, so it does nothing
        // then.
        if (!fragment.isResumed) return
        PBXFaxCreateFragment.onFilterEventRefresh(fragment)
        // With no text there is nothing to trim or count.
        val to = fragment.edtTo.text ?: return
        val spans = to.getSpans(0, to.length, RecipientSpan::class.java)
        // At the recipient limit: drop any text typed after the last recipient and show the tip
        if (spans.size >= PBXFaxCreateFragment.getViewModelInstance(fragment).recipientLimit) {
            to.delete(to.getSpanEnd(spans.last()), to.length)
            PBXFaxCreateFragment.getViewModelInstance(fragment).showRecipientLimitTip()
        } else {
            // Below the limit the text is left untouched and the attachment picker is offered.
            PBXFaxCreateFragment.onShowAttachmentPicker(fragment)
        }
    }
}
