package us.zoom.zimmsg.contacts

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.SelectedSpan
import us.zoom.videomeetings.R

/**
 * The picked contacts and groups of a picker's search field, each a [SelectedSpan] chip in front of the
 * typed search text. Tapping a chip (or its accessibility action) goes to the chip's own click action, or
 * else to the listener the picker set.
 */
object ContactSelectionHelper {
    /** Accessibility actions of the chips: this base plus the chip's position. */
    private const val ACTION_BASE = 0x10000000

    fun interface SpanClickListener {
        fun onSpanClicked(item: MMSelectContactsListItem)
    }

    private var clickListener: SpanClickListener? = null

    @JvmStatic
    fun setClickListener(listener: SpanClickListener?) {
        clickListener = listener
    }

    /** Drops the listener (the picker's view is gone). */
    @JvmStatic
    fun clear() {
        clickListener = null
    }

    /** Adds a chip for the item (once), or removes the item's chip. */
    @JvmStatic
    fun addOrRemoveSpan(activity: Activity?, editText: EditText?, add: Boolean, item: MMSelectContactsListItem) {
        addOrRemoveClickableSpan(activity, editText, add, item, null)
    }

    /** As [addOrRemoveSpan]; a tap on the chip runs onClick instead of the picker's listener. */
    @JvmStatic
    fun addOrRemoveClickableSpan(
        activity: Activity?, editText: EditText?, add: Boolean, item: MMSelectContactsListItem, onClick: ClickableSpan?
    ) {
        if (activity == null || editText == null) {
            return
        }
        val text = editText.text ?: return
        val existing = findSpan(text, item.getItemId())
        if (!add) {
            if (existing != null) {
                removeSpan(text, existing)
            }
            return
        }
        if (existing != null) {
            return
        }
        val spans = orderedSpans(text)
        val insertAt = if (spans.isEmpty()) 0 else text.getSpanEnd(spans.last())
        val label = item.getScreenName().orEmpty().ifEmpty { " " }
        text.insert(insertAt, label)
        val end = insertAt + label.length
        val chip = SelectedSpan(
            item,
            ContextCompat.getColor(activity, R.color.zm_v2_light_blue),
            ContextCompat.getColor(activity, R.color.zm_text_blue),
            DisplayUtils.dip2px(activity, 2f).toFloat()
        )
        text.setSpan(chip, insertAt, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(onClick ?: ChipClick(item), insertAt, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        editText.movementMethod = LinkMovementMethod.getInstance()
        editText.setSelection(text.length)
    }

    /** Lists the chips as accessibility actions (activate = the chip's tap). */
    @JvmStatic
    fun populateAccessibilityNodeInfo(context: Context, editText: EditText, info: AccessibilityNodeInfoCompat) {
        val text = editText.text ?: return
        orderedSpans(text).forEachIndexed { index, span ->
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(ACTION_BASE + index, span.item.getScreenName())
            )
        }
    }

    /** Runs the tap of the chip an accessibility action names; false for no such chip. */
    @JvmStatic
    fun performSpanAccessibilityAction(editText: EditText, action: Int): Boolean {
        val text = editText.text ?: return false
        val span = orderedSpans(text).getOrNull(action - ACTION_BASE) ?: return false
        val start = text.getSpanStart(span)
        val clickable = text.getSpans(start, text.getSpanEnd(span), ClickableSpan::class.java).firstOrNull() ?: return false
        clickable.onClick(editText)
        return true
    }

    private fun orderedSpans(text: Spanned): List<SelectedSpan> =
        text.getSpans(0, text.length, SelectedSpan::class.java).sortedBy { text.getSpanStart(it) }

    private fun findSpan(text: Spanned, itemId: String?): SelectedSpan? =
        text.getSpans(0, text.length, SelectedSpan::class.java).firstOrNull { it.item.getItemId() == itemId }

    private fun removeSpan(text: Editable, span: SelectedSpan) {
        val start = text.getSpanStart(span)
        val end = text.getSpanEnd(span)
        text.getSpans(start, end, ClickableSpan::class.java).forEach { text.removeSpan(it) }
        text.removeSpan(span)
        if (start in 0..end) {
            text.delete(start, end)
        }
    }

    private class ChipClick(private val item: MMSelectContactsListItem) : ClickableSpan() {
        override fun onClick(widget: View) {
            clickListener?.onSpanClicked(item)
        }
    }
}
