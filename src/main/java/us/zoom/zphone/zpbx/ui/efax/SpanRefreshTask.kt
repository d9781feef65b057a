/*
 * When run on a resumed fragment, selects each recipient span's contact again through
 * onContactSelected with false, in span order.
 */
package us.zoom.zphone.zpbx.ui.efax

import us.zoom.proguard.RecipientSpan

internal class SpanRefreshTask(
    private val fragment: PBXFaxCreateFragment,
    private val spans: Array<RecipientSpan>,
) : Runnable {
    override fun run() {
        // If the fragment is not resumed when the task runs, the whole refresh is skipped.
        if (!fragment.isResumed) return
        spans.forEach { span ->
            PBXFaxCreateFragment.onContactSelected(fragment, span.contact, false)
        }
    }
}
