/*
 * Hosts the chat input's menu row and swaps among four panels by TextMenuType: the default icon
 * menu, the rich-text format toolbar, the edit-message bar and the edit-scheduled-message bar.
 * Each panel is created on first request, cached, and asked to applyState, which shows or hides
 * the group's own trailing buttons (voice, send, edit, schedule) from the current MenuStatus. The
 * default, edit and schedule panels share one lazily built TextMenusView, while the rich-text
 * panel owns a toolbar inflated on demand. Button clicks and toolbar clicks are turned into
 * TextMenuAction values for the action listener. Listeners and menu status should be set before a
 * panel is built or refreshed, because panels read them only when they are created or when
 * applyState runs.
 */
package us.zoom.zmsg.fragment.textmenu

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.AppsToolItem
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.EmojiToolItem
import us.zoom.proguard.ImageLoader
import us.zoom.proguard.ListToolItem
import us.zoom.proguard.MenuStatus
import us.zoom.proguard.MentionToolItem
import us.zoom.proguard.MoreAppsToolItem
import us.zoom.proguard.MoreToolItem
import us.zoom.proguard.TextMenuActionListener
import us.zoom.proguard.ToolItemView
import us.zoom.proguard.ToolbarCloseItem
import us.zoom.proguard.ToolbarFormatAction
import us.zoom.proguard.ToolbarFormatItem
import us.zoom.proguard.ToolbarLinkItem
import us.zoom.proguard.ToolbarSendItem
import us.zoom.proguard.ToolbarStyleItem
import us.zoom.proguard.ToolbarToggleButton
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmChatInputTextMenusGroupBinding
import us.zoom.videomeetings.databinding.ZmImInputTextFormatMenuBinding
import us.zoom.videomeetings.richtext.toolbar.ZMRichTextToolbar
import app.util2.t

/**
 * A LinearLayout holding binding.opeartionParentLayout, which shows exactly one panel view at a
 * time, next to a fixed set of trailing buttons whose visibility each panel controls.
 */
class TextMenusGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * One app entry; icon may be null or empty, in which case the panels fall back to the default
     * app icon, and appInfo.robotName becomes the content description.
     */
    data class App(val icon: String?, val appInfo: ZMsgProtos.OneChatAppShortcuts)

    /**
     * getApps feeds the default panel once per panel lifetime, getRecentApps feeds the rich-text
     * panel on every applyState, and onAppClick receives the tapped entry and its view.
     */
    interface AppsCallback {
        fun getApps(): List<App>

        fun getRecentApps(): List<App>

        fun onAppClick(app: App, view: View)
    }

    /**
     * onToolbarCreated fires once, when the rich-text toolbar is first built, and
     * isRichTextEnabled is read to set the toggle item each time that panel's state is applied.
     */
    interface ToolbarLayoutListener {
        fun onToolbarShown()
        fun onToolbarHidden()

        fun onToolbarCreated(toolbar: ZMRichTextToolbar)

        fun isRichTextEnabled(): Boolean
    }

    /**
     * Inflating with this as the parent attaches the layout's views directly to this group.
     */
    private val binding: ZmChatInputTextMenusGroupBinding =
        ZmChatInputTextMenusGroupBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Starts as TextMenus, so the constructor shows the default panel until setViewType picks
     * another.
     */
    private var viewType: TextMenuType = TextMenuType.TextMenus

    // view type -> panel map
    private val panels = HashMap<TextMenuType, TextMenuPanel>()

    /**
     * Lazy, so only panels that need it build it; the default, edit and schedule panels all hold
     * this same instance.
     */
    private val textMenusView: TextMenusView by lazy { createTextMenusView(context) }
    /**
     * Null until setMenuStatus; panels then treat every flag as false, so send is disabled and
     * voice hidden.
     */
    private var menuStatus: MenuStatus? = null

    private var onActionListener: TextMenuActionListener? = null
    private var onSelectedListener: TextMenusView.SelectedStateProvider? = null
    private var appsCallback: AppsCallback? = null
    private var toolbarLayoutListener: ToolbarLayoutListener? = null

    /**
     * Stable wrapper handed to TextMenusView, so an action listener set later still receives its
     * actions; with none set, actions are dropped.
     */
    private val forwardingActionListener = object : TextMenuActionListener {
        override fun onAction(action: TextMenuAction) {
            onActionListener?.onAction(action)
        }
    }

    /**
     * Same forwarding idea for selection state: each query answers false while no provider has
     * been set.
     */
    private val selectedListener = object : TextMenusView.SelectedStateProvider {
        override fun isMentionVisible(): Boolean {
            return onSelectedListener?.isMentionVisible() == true
        }

        override fun isRichTextVisible(): Boolean {
            return onSelectedListener?.isRichTextVisible() == true
        }

        override fun isEmojiSelected(): Boolean {
            return onSelectedListener?.isEmojiSelected() == true
        }

        override fun isEmojiVisible(): Boolean {
            return onSelectedListener?.isEmojiVisible() == true
        }

        override fun isMoreMenuVisible(): Boolean {
            return onSelectedListener?.isMoreMenuVisible() == true
        }

        override fun isMoreMenuSelected(): Boolean {
            return onSelectedListener?.isMoreMenuSelected() == true
        }

    }

    /**
     * All trailing buttons are wired once here, and each panel only toggles their visibility and
     * enabled state.
     */
    init {
        binding.voiceButton.setOnClickListener { onVoiceClick(it) }
        binding.sendButton.setOnClickListener { onSendClick(it) }
        binding.cancelEditButton.setOnClickListener { onCancelEditClick(it) }
        binding.confirmEditButton.setOnClickListener { onConfirmEditClick(it) }
        binding.btnCancelSchedule.setOnClickListener { onCancelScheduleClick(it) }
        binding.btnEditSchedule.setOnClickListener { onConfirmScheduleClick(it) }
        // Returning true consumes the long press, so Android does not also deliver a click and no
        // SendMessage follows it.
        binding.sendButton.setOnLongClickListener {
            onActionListener?.onAction(TextMenuAction.OnLongClickSend)
            true
        }

        gravity = Gravity.CENTER_VERTICAL
        val padding = DisplayUtils.dpToPx(context, 10f)
        setPadding(
            padding, 0, padding,
            DisplayUtils.dpToPx(context, 8f)
        )
        // In the layout editor only the default view is attached and no state is applied; at
        // runtime the TextMenus panel is applied with a null status, leaving voice hidden and send
        // visible but disabled.
        if (isInEditMode) {
            showDefaultPanel()
        } else {
            refreshCurrentPanel()
        }
    }

    /**
     * Builds a panel once per type and caches it in panels, so later calls return the same object;
     * the rich-text panel inflates its whole toolbar on this first call.
     */
    private fun getOrCreatePanel(viewType: TextMenuType): TextMenuPanel {
        val panel = panels[viewType] ?: when (viewType) {
            TextMenuType.TextMenus -> DefaultTextMenuPanel(textMenusView, this)
            TextMenuType.RichText -> RichTextMenuPanel(createRichTextToolbar(), this)
            TextMenuType.EditMessage -> EditMessageMenu(textMenusView, this)
            TextMenuType.EditScheduleMessage -> EditScheduleMessageMenu(textMenusView, this)
        }

        // Rewriting the cached entry on a hit is harmless, since it stores the same panel again.
        panels[viewType] = panel

        return panel
    }

    /**
     * Shows the default panel's view with every trailing button except send hidden, and applies no
     * MenuStatus.
     */
    private fun showDefaultPanel() {
        val panelView = getOrCreatePanel(TextMenuType.TextMenus).getView()
        binding.opeartionParentLayout.removeAllViews()
        binding.voiceButton.visibility = GONE
        binding.confirmEditButton.visibility = GONE
        binding.cancelEditButton.visibility = GONE
        binding.btnCancelSchedule.visibility = GONE
        binding.btnEditSchedule.visibility = GONE
        if (binding.opeartionParentLayout.indexOfChild(panelView) < 0) {
            binding.opeartionParentLayout.addView(panelView)
        }
    }

    /**
     * Applies state before swapping views, so the trailing buttons already match the panel when it
     * appears; switching between the three TextMenusView panels re-attaches that same view.
     */
    private fun refreshCurrentPanel() {
        val panel = getOrCreatePanel(viewType)
        val panelView = panel.getView()

        panel.applyState()

        // Clearing first keeps a single panel in the container, because the rich-text toolbar and
        // TextMenusView are different views.
        binding.opeartionParentLayout.removeAllViews()
        if (binding.opeartionParentLayout.indexOfChild(panelView) < 0) {
            binding.opeartionParentLayout.addView(panelView)
        }
    }

    /**
     * Returns null for a type whose panel has not been created yet; it never creates one.
     */
    fun getPanel(viewType: TextMenuType) = panels[viewType]

    /**
     * Inflated with attachToRoot false so refreshCurrentPanel decides when it enters the
     * container; builds the fixed item order, notifies the layout listener, then hooks clicks.
     */
    private fun createRichTextToolbar(): ZmImInputTextFormatMenuBinding {
        val toolbar =
            ZmImInputTextFormatMenuBinding.inflate(
                LayoutInflater.from(context),
                binding.opeartionParentLayout,
                false
            ).also { item ->
                item.cancelFormatImage.setOnClickListener {
                    onCancelFormatClick(it)
                }
            }

        val mentionItem = MentionToolItem(context)
        val emojiItem = EmojiToolItem(context)
        val moreItem = MoreToolItem(context)
        val listItem = ListToolItem(context)
        val sendItem = ToolbarSendItem(context)
        val formatItem = ToolbarFormatItem(context)
        val toolbarStyleEnabledItem = ToolbarStyleItem(context, true)
        val toolbarStyleDisableItem = ToolbarStyleItem(context, false)
        val appItem = AppsToolItem(context)
        val moreAppToolItem = MoreAppsToolItem(context)
        val toggleItem = ToolbarToggleButton(context)
        // Reads the listener now, so the toggle starts unchecked if setToolbarLayoutListener has
        // not been called yet; RichTextMenuPanel.applyState re-syncs it later.
        toggleItem.setChecked(toolbarLayoutListener?.isRichTextEnabled() == true)


        with(toolbar) {
            toolbarLayout.addToolItem(mentionItem)
            toolbarLayout.addToolItem(emojiItem)
            toolbarLayout.addToolItem(moreItem)
            toolbarLayout.addToolItem(listItem)
            toolbarLayout.addToolItem(toggleItem)
            toolbarLayout.addToolItem(sendItem)
            toolbarLayout.addToolItem(formatItem)
            toolbarLayout.addToolItem(toolbarStyleEnabledItem)
            toolbarLayout.addToolItem(toolbarStyleDisableItem)
            toolbarLayout.addToolItem(appItem)

            // A 1 by 20 dp divider separating the fixed items from the more-apps item.
            val lineView = View(context).also {
                it.setBackgroundColor(
                    ContextCompat.getColor(context, R.color.zm_line_divider)
                )
            }
            val layoutParams = ViewGroup.LayoutParams(
                DisplayUtils.dpToPx(context, 1f),
                DisplayUtils.dpToPx(context, 20f)
            )

            toolbarLayout.addToolItem(lineView, layoutParams)
            toolbarLayout.addToolItem(moreAppToolItem)
            // Runs before click listeners are attached, so any items the listener adds here are
            // also in toolItems and get the same click handler.
            toolbarLayoutListener?.onToolbarCreated(toolbarLayout)

            // Items with a null itemView get no listener; every other click goes through
            // onToolbarItemClick with the shared format and send items.
            toolbarLayout.toolItems.forEach {
                it.itemView?.setListener { _, item, _, _ ->
                    onToolbarItemClick(formatItem, sendItem, item)
                }
            }

            // Shows each edge shadow only while the toolbar can scroll further in that direction.
            toolbarLayout.setCallback(ShadowVisibilityCallback(toolbar))
        }

        return toolbar
    }

    class ShadowVisibilityCallback(private val binding: ZmImInputTextFormatMenuBinding) :
        ShadowRichTextToolbar.ScrollStateListener {
        override fun onScrollStateChanged(leftEnable: Boolean, rightEnable: Boolean) {
            binding.leftShadowIamge.visibility = if (leftEnable) VISIBLE else GONE
            binding.rightShadowIamge.visibility = if (rightEnable) VISIBLE else GONE
        }
    }

    /**
     * Only applyState and getView must be implemented; reset, clearSelection and focusInput
     * default to no-ops.
     */
    interface TextMenuPanel {
        /**
         * Apply state of view, such as visibility, enable, etc.
         */
        fun applyState()

        /**
         * Reset state of view, such as selection.
         */
        fun reset() {}
        fun clearSelection() {}
        fun focusInput() {}
        fun getView(): View
    }

    /**
     * Reports the node as not selected to accessibility services, even when the view's isSelected
     * flag is on because an app icon was toggled.
     */
    class SelectedStateDelegate : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.isSelected = false
        }
    }

    /**
     * Plain ImageView subclass used for app icons in the default panel.
     */
    class AppView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : ImageView(context, attrs, defStyleAttr)

    /**
     * Default icon menu: drives send versus voice from MenuStatus and, at most once, inserts app
     * icons into the shared TextMenusView.
     */
    class DefaultTextMenuPanel(
        private val textMenusView: TextMenusView,
        private val textGroupView: TextMenusGroupView
    ) : TextMenuPanel {

        /**
         * Once true, later applyState calls skip the app icon step, so icons are never added
         * twice.
         */
        private var loaded = false

        override fun getView(): View {
            return textMenusView
        }

        /**
         * Example: isSendable false and isVoiceEnabled true shows voice and hides send, while both
         * false shows a disabled send button.
         */
        override fun applyState() {
            textGroupView.binding.btnCancelSchedule.visibility = GONE;
            textGroupView.binding.btnEditSchedule.visibility = GONE;
            if (textGroupView.menuStatus?.isSendable == true) {
                textGroupView.binding.voiceButton.visibility = GONE
                textGroupView.binding.sendButton.visibility = VISIBLE
                textGroupView.binding.sendButton.isEnabled = true
            } else {
                if (textGroupView.menuStatus?.isVoiceEnabled == true) {
                    textGroupView.binding.voiceButton.visibility = VISIBLE
                    textGroupView.binding.sendButton.visibility = GONE
                } else {
                    textGroupView.binding.voiceButton.visibility = GONE
                    textGroupView.binding.sendButton.visibility = VISIBLE
                }

                textGroupView.binding.sendButton.isEnabled = false
            }

            textGroupView.binding.cancelEditButton.visibility = GONE
            textGroupView.binding.confirmEditButton.visibility = GONE

            // Lets the shared TextMenusView refresh its own buttons after the trailing buttons
            // change.
            textMenusView.updateButtons()

            // app icons are added only once
            if (loaded || textGroupView.appsCallback == null) {
                return
            }

            // Set before the shouldShowApps check, so if the first call with a callback has apps
            // hidden, icons are not added on later calls either.
            loaded = true
            val status = textGroupView.menuStatus
            if (status?.shouldShowApps != true) {
                return
            }
            // A null list from getApps adds nothing; otherwise the list passes through t.I0 and
            // each result becomes a square icon button.
            textGroupView.appsCallback?.getApps()?.let { menus ->
                val appMenus = t.I0(menus)
                val sizeInPx = textGroupView.context.resources.getDimensionPixelSize(
                    R.dimen.zm_im_menu_height_v2
                )
                val paddingSize = DisplayUtils.dpToPx(textGroupView.context, 6f)
                val layoutParams = ViewGroup.LayoutParams(sizeInPx, sizeInPx)
                // Each icon is a menu-height square with 6 dp padding and the shared input-menu
                // background.
                appMenus.forEach { menu ->
                    val view = AppView(textGroupView.context)
                    attachAccessibilityDelegate(view)
                    view.setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
                    view.setBackgroundResource(R.drawable.ic_im_input_menu_bg_selector)
                    view.contentDescription = menu.appInfo.robotName
                    if (!TextUtils.isEmpty(menu.icon)) {
                        ImageLoader.loadImage(view, menu.icon)
                    } else {
                        view.setImageResource(R.drawable.zm_zoom_apps_default_icon)
                    }
                    view.setOnClickListener {
                        onAppEntryClick(menu, it)
                    }
                    // Inserted at the index where richTextPanelBtn currently sits, so each icon
                    // lands just before that button, and the icons keep list order.
                    textMenusView.addView(
                        view,
                        textMenusView.indexOfChild(textMenusView.binding.richTextPanelBtn),
                        layoutParams
                    )
                }
            }
        }

        private fun attachAccessibilityDelegate(view: View) {
            ViewCompat.setAccessibilityDelegate(
                view,
                SelectedStateDelegate()
            )
        }

        /**
         * Toggles the icon's selected look through TextMenusView before notifying the callback.
         */
        private fun onAppEntryClick(menu: App, view: View) {
            textMenusView.toggleSelected(view)
            textGroupView.appsCallback?.onAppClick(menu, view)
        }

        /**
         * Clears selection on every child of the shared view, including built-in buttons as well
         * as app icons.
         */
        override fun clearSelection() {
            super.clearSelection()
            val viewCount = textMenusView.childCount
            for (i in 0 until viewCount) {
                textMenusView.getChildAt(i).setSelected(false)
            }
        }

        /**
         * Moves input focus to the rich-text button and also sends an accessibility focus event
         * there.
         */
        override fun focusInput() {
            textMenusView.binding.richTextPanelBtn.requestFocus()
            AccessibilityUtils.sendFocusEvent(textMenusView.binding.richTextPanelBtn)
        }
    }

    /**
     * Rich-text toolbar panel: hides voice, shows send only when sendable, syncs the toggle and
     * keeps a block of recent-app icons inside the toolbar.
     */
    class RichTextMenuPanel(
        private val binding: ZmImInputTextFormatMenuBinding,
        private val textGroupView: TextMenusGroupView
    ) : TextMenuPanel {
        /**
         * Every view this panel added to the toolbar (divider plus app icons), so they can be
         * removed on rebuild and deselected.
         */
        private val toolViews = ArrayList<View>()

        /**
         * Count of recent apps last built; 0 at first, so an empty first list builds nothing.
         */
        private var lastAppCount = 0

        override fun applyState() {
            val isSendable = textGroupView.menuStatus?.isSendable == true
            textGroupView.binding.voiceButton.visibility = GONE
            // Unlike the default panel, send is hidden rather than disabled when nothing can be
            // sent.
            textGroupView.binding.sendButton.visibility = if (isSendable) VISIBLE else GONE
            textGroupView.binding.sendButton.isEnabled = isSendable
            textGroupView.binding.cancelEditButton.visibility = GONE
            textGroupView.binding.confirmEditButton.visibility = GONE
            textGroupView.binding.btnCancelSchedule.visibility = GONE
            textGroupView.binding.btnEditSchedule.visibility = GONE

            // Re-synced on every apply, because the enabled flag can change after the toolbar is
            // built.
            binding.toolbarLayout.toolItems
                .filterIsInstance<ToolbarToggleButton>()
                .forEach { it.setChecked(textGroupView.toolbarLayoutListener?.isRichTextEnabled() == true) }

            (binding.toolParentLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin =
                if (isSendable) DisplayUtils.dpToPx(binding.root.context, 10f) else 0
            // The 10 dp right margin while sendable leaves room beside the visible send button; it
            // drops to 0 when send is hidden.
            binding.toolParentLayout.requestLayout()

            // A null list from getRecentApps leaves the current app icons and lastAppCount
            // untouched.
            val menus = textGroupView.appsCallback?.getRecentApps()
            if (menus != null) {
                val appMenus = t.I0(menus)
                // rebuild the app icons only when their count changes
                if (lastAppCount != appMenus.size) {
                    // Example: going from 3 apps to 0 removes the divider and three icons and adds
                    // nothing, while 2 apps after 3 rebuilds a divider plus two icons.
                    lastAppCount = appMenus.size
                    for (child in toolViews) {
                        binding.toolbarLayout.removeToolItem(child)
                    }
                    toolViews.clear()
                    if (appMenus.isNotEmpty()) {
                        val sizeInPx = textGroupView.context.resources.getDimensionPixelSize(
                            R.dimen.zm_im_menu_height_v2
                        )
                        val paddingSize = DisplayUtils.dpToPx(textGroupView.context, 6f)
                        val margin = DisplayUtils.dpToPx(textGroupView.context, 8f)
                        val layoutParams = ViewGroup.MarginLayoutParams(sizeInPx, sizeInPx).also {
                            it.marginStart = margin
                            it.marginEnd = margin
                        }
                        val context = textGroupView.context
                        // The divider is inserted at index 0 before any icon, and each icon is
                        // then also inserted at index 0.
                        run {
                            if (appMenus.isNotEmpty()) {
                                val view = View(context)
                                view?.setBackgroundColor(
                                    ContextCompat.getColor(
                                        context,
                                        R.color.zm_line_divider
                                    )
                                )
                                binding.toolbarLayout.addToolItem(
                                    view,
                                    0,
                                    ViewGroup.LayoutParams(
                                        DisplayUtils.dpToPx(context, 1f),
                                        DisplayUtils.dpToPx(context, 20f)
                                    )
                                )
                                toolViews.add(view)
                            }
                        }
                        // For 3 apps toolViews ends with 4 views: the divider and the three icons.
                        appMenus.forEach { menu ->
                            val view = ImageView(context)
                            view.setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
                            view.setBackgroundResource(R.drawable.ic_im_input_menu_bg_selector)
                            view.contentDescription = menu.appInfo.robotName
                            if (!TextUtils.isEmpty(menu.icon)) {
                                ImageLoader.loadImage(view, menu.icon)
                            } else {
                                view.setImageResource(R.drawable.zm_zoom_apps_default_icon)
                            }
                            view.setOnClickListener {
                                onAppEntryClick(menu, it)
                            }
                            binding.toolbarLayout.addToolItem(view, 0, layoutParams)
                            toolViews.add(view)
                        }
                    }
                }
            }
        }

        /**
         * Flips the selected state directly, since these icons are not inside TextMenusView.
         */
        private fun onAppEntryClick(menu: App, view: View) {
            view.isSelected = !view.isSelected
            textGroupView.appsCallback?.onAppClick(menu, view)
        }

        /**
         * Resets every toolbar item, the fixed format items and those added by onToolbarCreated
         * alike.
         */
        override fun reset() {
            binding.toolbarLayout.toolItems.forEach { it.reset() }
        }

        /**
         * Deselects only the app icons and divider this panel added, leaving the fixed toolbar
         * items as they are.
         */
        override fun clearSelection() {
            super.clearSelection()
            toolViews.forEach {
                it.isSelected = false
            }
        }

        override fun focusInput() {
            binding.cancelFormatImage.requestFocus()
            AccessibilityUtils.sendFocusEvent(binding.cancelFormatImage)
        }

        override fun getView(): View {
            return binding.root
        }
    }

    /**
     * Shown while editing a sent message: replaces send and voice with cancel and confirm, and
     * enables confirm only when MenuStatus says so.
     */
    class EditMessageMenu(
        private val textMenusView: TextMenusView,
        private val textGroupView: TextMenusGroupView
    ) : TextMenuPanel {

        override fun applyState() {
            textGroupView.binding.voiceButton.visibility = GONE
            textGroupView.binding.sendButton.visibility = GONE
            textGroupView.binding.cancelEditButton.visibility = VISIBLE
            textGroupView.binding.confirmEditButton.visibility = VISIBLE
            textGroupView.binding.btnCancelSchedule.visibility = GONE
            textGroupView.binding.btnEditSchedule.visibility = GONE
            textGroupView.binding.confirmEditButton.isEnabled =
                textGroupView.menuStatus?.isConfirmEnabled == true

            textMenusView.updateButtons()
        }

        override fun getView(): View {
            return textMenusView
        }
    }

    /**
     * Schedule counterpart of EditMessageMenu, using the schedule cancel and edit buttons and the
     * same isConfirmEnabled flag.
     */
    class EditScheduleMessageMenu(
        private val textMenusView: TextMenusView,
        private val textGroupView: TextMenusGroupView
    ) : TextMenuPanel {

        override fun applyState() {
            textGroupView.binding.voiceButton.visibility = GONE
            textGroupView.binding.sendButton.visibility = GONE
            textGroupView.binding.cancelEditButton.visibility = GONE
            textGroupView.binding.confirmEditButton.visibility = GONE
            textGroupView.binding.btnCancelSchedule.visibility = VISIBLE
            textGroupView.binding.btnEditSchedule.visibility = VISIBLE
            textGroupView.binding.btnEditSchedule.isEnabled =
                textGroupView.menuStatus?.isConfirmEnabled == true

            textMenusView.updateButtons()
        }

        override fun getView(): View {
            return textMenusView
        }
    }

    /**
     * Wires the stable forwarding listeners, so the view can be built before the real listeners
     * are set.
     */
    private fun createTextMenusView(context: Context): TextMenusView {
        return TextMenusView(context).also {
            it.setOnActionListener(forwardingActionListener)
            it.setOnSelectedListener(selectedListener)
        }
    }

    /**
     * No-op if the current type's panel has not been created.
     */
    fun focusCurrentPanel() {
        panels[viewType]?.focusInput()
    }

    /**
     * Resets only panels already created, not every type.
     */
    fun resetPanels() {
        panels.values.forEach(TextMenuPanel::reset)
    }

    /**
     * Apply state of view, such as visibility, enable, etc.
     */
    fun updatePanel(type: TextMenuType) {
        // Does nothing for a type whose panel is not cached yet; refreshPanel creates it instead.
        panels[type]?.applyState()
    }

    /**
     * Creates the panel if needed and applies state, but does not attach its view to the
     * container.
     */
    fun refreshPanel(type: TextMenuType) {
        getOrCreatePanel(type).applyState()
    }

    fun setSendButtonDescription(desc: String) {
        binding.sendButton.contentDescription = desc
    }

    /**
     * Disabled at once, so repeated taps do not send again until an applyState with a sendable
     * status re-enables the button.
     */
    private fun onSendClick(view: View) {
        view.isEnabled = false
        onActionListener?.onAction(TextMenuAction.SendMessage)
    }

    private fun onCancelEditClick(view: View) {
        onActionListener?.onAction(TextMenuAction.CancelEdit)
    }

    private fun onConfirmEditClick(view: View) {
        onActionListener?.onAction(TextMenuAction.ConfirmEdit)
    }

    private fun onCancelScheduleClick(view: View) {
        onActionListener?.onAction(TextMenuAction.CancelScheduleMessage)
    }

    private fun onConfirmScheduleClick(view: View) {
        onActionListener?.onAction(TextMenuAction.ConfirmScheduleMessage)
    }

    private fun onCancelFormatClick(view: View) {
        onActionListener?.onAction(TextMenuAction.CancelFormat)
    }

    private fun onVoiceClick(view: View) {
        onActionListener?.onAction(TextMenuAction.ShowVoice)
    }

    /**
     * Dispatches on the clicked item's type; other item types trigger only onToolbarShown.
     */
    private fun onToolbarItemClick(
        props: ToolbarFormatItem,
        send: ToolbarSendItem,
        itemView: ToolItemView
    ) {
        when (itemView) {
            is ToolbarCloseItem -> {
                toolbarLayoutListener?.onToolbarHidden()
            }
            is ToolbarFormatAction -> {
                props.onItemClicked()
            }
            is ToolbarLinkItem -> {
                send.onItemClicked()
            }
        }
        // Called after the type-specific branch on every click.
        toolbarLayoutListener?.onToolbarShown()
    }

    fun setAppsCallback(appsCallback: AppsCallback) {
        this.appsCallback = appsCallback
    }

    /**
     * Only stores the status; nothing updates until applyState runs through refreshPanel,
     * updatePanel or setViewType.
     */
    fun setMenuStatus(menuStatus: MenuStatus?) {
        this.menuStatus = menuStatus
    }

    fun setOnActionListener(onActionListener: TextMenuActionListener) {
        this.onActionListener = onActionListener
    }

    fun setOnSelectedListener(onSelectedListener: TextMenusView.SelectedStateProvider) {
        this.onSelectedListener = onSelectedListener
    }

    fun setToolbarLayoutListener(toolbarLayoutListener: ToolbarLayoutListener) {
        this.toolbarLayoutListener = toolbarLayoutListener
    }

    fun getViewType(): TextMenuType {
        return viewType
    }

    /**
     * Setting the current type returns early without reapplying state, so callers that change
     * status must refresh it themselves.
     */
    fun setViewType(viewType: TextMenuType) {
        if (viewType == this.viewType) {
            return
        }
        this.viewType = viewType
        refreshCurrentPanel()
    }
}
