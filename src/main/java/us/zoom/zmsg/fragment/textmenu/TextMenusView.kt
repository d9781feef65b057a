/*
 * Lays out four input buttons in one row and forwards their clicks to a TextMenuActionListener. A
 * SelectedStateProvider supplies each button's visibility and selection. updateButtons reapplies
 * that state and must be called after the provider's state changes; the more and emoji clicks call
 * it themselves after reporting their action. onMeasure sizes the row to its tallest visible
 * button, and onLayout places visible buttons left to right with a gap taken from the leftover
 * width.
 */
package us.zoom.zmsg.fragment.textmenu

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import apicompat.AccessibilityHelper
import kotlin.math.max
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.TextMenuActionListener
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmChatInputTextMenusBinding

/**
 * Row of input function buttons (more menus, format, mention and emoji),
 * laid out horizontally.
 */
class TextMenusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    val binding: ZmChatInputTextMenusBinding
    /**
     * Gap threshold of 80 dp; onLayout replaces any computed gap wider than this with itemSpacing.
     */
    private val minItemWidth: Int
    private val itemSpacing: Int
    private var actionListener: TextMenuActionListener? = null
    /**
     * Source of all button state; while it is null, updateButtons hides every button and clears
     * their selection.
     */
    private var selectedListener: SelectedStateProvider? = null

    init {
        binding = ZmChatInputTextMenusBinding.inflate(LayoutInflater.from(context), this)
        minItemWidth = DisplayUtils.dip2px(context, 80f)
        itemSpacing = DisplayUtils.dip2px(context, 12f)
        binding.moreMenuBtn.setOnClickListener { v: View -> onMoreMenuClicked(v) }
        binding.richTextPanelBtn.setOnClickListener { v: View -> onFormatClicked(v) }
        binding.mentionPanelBtn.setOnClickListener { v: View -> onMentionClicked(v) }
        binding.emojiPanelBtn.setOnClickListener { v: View -> onEmojiClicked(v) }
        // Both delegates hide the selected flag from accessibility, and the content description
        // set in updateButtons carries the state instead.
        ViewCompat.setAccessibilityDelegate(binding.moreMenuBtn, MoreMenuAccessibilityDelegate())
        ViewCompat.setAccessibilityDelegate(binding.emojiPanelBtn, EmojiAccessibilityDelegate())
    }

    fun updateButtons() {
        binding.moreMenuBtn.visibility =
            if (selectedListener?.isMoreMenuVisible == true) View.VISIBLE else View.GONE
        binding.moreMenuBtn.isSelected = selectedListener?.isMoreMenuSelected == true
        // The description is chosen from the selected flag just assigned, so it must come after
        // isSelected.
        binding.moreMenuBtn.contentDescription = context.getString(
            if (binding.moreMenuBtn.isSelected) R.string.zm_description_mm_more_btn_hide_115414 else R.string.zm_description_mm_more_btn_show_115414
        )
        // The refresh runs only on Android 11 (API 30) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) AccessibilityHelper.refresh(binding.moreMenuBtn)

        binding.emojiPanelBtn.visibility =
            if (selectedListener?.isEmojiVisible == true) View.VISIBLE else View.GONE
        binding.emojiPanelBtn.isSelected = selectedListener?.isEmojiSelected == true
        binding.emojiPanelBtn.contentDescription = context.getString(
            if (binding.emojiPanelBtn.isSelected) R.string.zm_description_mm_btn_mode_keyboard_307509 else R.string.zm_description_mm_btn_mode_emoji_307509
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) AccessibilityHelper.refresh(binding.emojiPanelBtn)

        // Mention and rich text buttons only change visibility; their selection is never set here.
        binding.mentionPanelBtn.visibility =
            if (selectedListener?.isMentionVisible == true) VISIBLE else GONE

        binding.richTextPanelBtn.visibility =
            if (selectedListener?.isRichTextVisible == true) VISIBLE else GONE
    }


    private fun onMoreMenuClicked(v: View) {
        // Selection flips before the listener runs, so the handler sees the new state on the
        // button. updateButtons then overwrites it with the provider's values, so the provider
        // decides the final state.
        toggleSelected(v)
        actionListener?.onAction(TextMenuAction.MoreMenus)
        updateButtons()
    }

    private fun onFormatClicked(v: View) {
        // Format and mention clicks only report the action; no selection change or button refresh
        // follows.
        actionListener?.onAction(TextMenuAction.Format)
    }

    private fun onMentionClicked(v: View) {
        actionListener?.onAction(TextMenuAction.Mention)
    }

    private fun onEmojiClicked(v: View) {
        toggleSelected(v)
        actionListener?.onAction(TextMenuAction.Emoji)
        updateButtons()
    }

    /**
     * Flips child and clears every other child of this view group, so at most child stays
     * selected.
     */
    fun toggleSelected(child: View) {
        child.isSelected = !child.isSelected
        val count = childCount
        for (i in 0..<count) {
            val v = getChildAt(i)
            if (v != child) {
                v.isSelected = false
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var visibilityCount: Int
        var allWidth: Int
        val children = childCount
        var spacing: Int

        allWidth = 0
        visibilityCount = 0
        for (i in 0..<children) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Sums the widths of visible children and counts them; GONE children get neither width
            // nor a gap.
            allWidth = allWidth + child.measuredWidth.also {
                visibilityCount++
            }
        }
        // Leftover width is split by integer division. For example, width 1000 with three 200 px
        // buttons gives 400 / 3 = 133. No visible children gives 0, and buttons wider than the row
        // give a negative gap, so they overlap.
        spacing = if (visibilityCount > 0) (measuredWidth - allWidth) / visibilityCount else 0

        // Wide gaps are replaced by the fixed item spacing
        val useSpacing = spacing > minItemWidth
        // Placement starts at the left and top padding. If minItemWidth is 80 px, the 133 px gap
        // exceeds it, and the buttons pack left with itemSpacing gaps.
        var sx = paddingLeft
        for (i in 0..<childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            child.layout(
                sx, paddingTop,
                sx + child.measuredWidth,
                paddingTop + child.measuredHeight
            )
            sx += child.measuredWidth + if (useSpacing) itemSpacing else spacing
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        // measureChildren measures every child on each pass, not only child. Height ends as the
        // tallest visible child; with none visible, nothing is measured and the height is the
        // padding alone.
        for (i in 0..<childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            measureChildren(widthMeasureSpec, heightMeasureSpec)
            height = max(height, child.measuredHeight)
        }
        height = paddingTop + height + paddingBottom
        // Height is resolved against the parent's spec and then forced to EXACTLY; the width spec
        // passes unchanged to the default View measuring.
        val mh = MeasureSpec.makeMeasureSpec(
            resolveSize(height, heightMeasureSpec), MeasureSpec.EXACTLY
        )
        super.onMeasure(widthMeasureSpec, mh)
    }

    /**
     * Replaces any earlier listener; until one is set, clicks still toggle selection but report
     * nothing.
     */
    fun setOnActionListener(onActionListener: TextMenuActionListener) {
        this.actionListener = onActionListener
    }

    fun setOnSelectedListener(onSelectedListener: SelectedStateProvider) {
        this.selectedListener = onSelectedListener
    }

    /**
     * Read anew on every updateButtons call; the view keeps no copy of these values.
     */
    interface SelectedStateProvider {
        val isMoreMenuVisible: Boolean
        val isMoreMenuSelected: Boolean
        val isEmojiVisible: Boolean
        val isEmojiSelected: Boolean
        val isMentionVisible: Boolean
        val isRichTextVisible: Boolean
    }

    /**
     * Keeps the accessibility service from reporting the button as selected.
     */
    class MoreMenuAccessibilityDelegate : AccessibilityDelegateCompat() {

        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {

            // Populates the View members in the AccessibilityNodeInfoCompat
            // instance with the default values.
            super.onInitializeAccessibilityNodeInfo(host, info)

            // Never report the button as selected.
            info.isSelected = false
        }
    }

    /**
     * Keeps the accessibility service from reporting the button as selected.
     */
    class EmojiAccessibilityDelegate : AccessibilityDelegateCompat() {

        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {

            // Populates the View members in the AccessibilityNodeInfoCompat
            // instance with the default values.
            super.onInitializeAccessibilityNodeInfo(host, info)

            // Never report the button as selected.
            info.isSelected = false
        }
    }
}
