package us.zoom.prism.toolbar

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * The a11y delegate to support the APIs for elements in toolbar.
 */
class ToolbarAccessibilityDelegate : View.AccessibilityDelegate() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val infoCompat = AccessibilityNodeInfoCompat.wrap(info)
        // A host whose direct parent is not a ZMPrismToolbar reports only the default node info.
        val toolbar = host.parent as? ZMPrismToolbar ?: return
        val span = 1
        // Skips the two leading children of the toolbar that are not toolbar elements.
        val itemPosition = toolbar.indexOfChild(host) - 2
        // Row 0, with a span of 1 and a column of itemPosition, matching the one-row collection
        // the toolbar reports. For example, the child at index 3 is column 1.
        val collectionItemInfoCompat = AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
            0, span, itemPosition, span, false
        )
        infoCompat.setCollectionItemInfo(collectionItemInfoCompat)
    }
}
