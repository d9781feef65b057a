/*
 * Builds and runs an alert-style dialog. AlertParams collects the title, message, icon, buttons,
 * list items and custom view, and its apply copies them into a ZMPrismDialogController, building
 * the ListView and its adapter up front. When show runs, the controller sets the themed alert
 * layout as the dialog's content, and setupPanels fills the custom, content, button and top panels
 * in that order, hiding each panel that has nothing to show. Every button click goes through one
 * listener: it posts a copy of the Message stored for that button, then a dismiss message to
 * DialogMessageHandler on the main looper. The nested list, message and title views adjust
 * padding, alignment and header-offset positions, and the accessibility delegates report the list
 * as a collection.
 */
package us.zoom.prism.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.Window
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ListAdapter
import android.widget.ListView
import android.widget.Space
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import java.lang.ref.WeakReference
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.OrientationAware
import us.zoom.proguard.OrientationChangeListener
import us.zoom.videomeetings.R

/**
 * Holds the dialog's content between the setters and show. Most setters only store values, while
 * setTitle, setMessage, setIcon and setIconResource also update views that exist once show has
 * built the layout.
 */
class ZMPrismDialogController(
    private val context: Context,
    private val dialog: ZMPrismDialog,
    private val window: Window
) {
    /**
     * Layout to inflate into the custom panel; 0 means none. setCustomView and
     * setCustomLayoutResource each clear the other's value, so at most one of the two sources is
     * set.
     */
    @LayoutRes
    private var layoutResId = 0
    private var customView: View? = null
    /**
     * Found in the window by setupTopPanel even when the title ends up hidden, so setIcon and
     * setIconResource can still change it after show.
     */
    private var iconView: ZMPrismImageView? = null
    /**
     * Assigned only when the built-in title is shown, which is why setTitle and the alignment
     * callbacks treat it as nullable.
     */
    private var titleView: ZMPrismTextView? = null
    /**
     * Inflated only for a non-empty message, and then added to the list as its header.
     */
    private var messageView: ZMPrismDialogMessageView? = null
    /**
     * Built by AlertParams.setupListView; when null, setupContentPanel hides the content panel.
     */
    private var listView: ListView? = null

    // Buttons
    private var positiveButton: ZMPrismButton? = null
    /**
     * Like positiveButton, these are looked up by setupButtonPanel and stay null until show runs.
     */
    private var negativeButton: ZMPrismButton? = null
    private var neutralButton: ZMPrismButton? = null

    /**
     * When set, it replaces the built-in title, icon and title template in the top panel.
     */
    private var customTitleView: View? = null
    /**
     * Stored by setupListView and attached to listView only at show, after the header and footer
     * are in place.
     */
    private var listAdapter: ListAdapter? = null

    // Dialog properties
    private var title: CharSequence? = null
    private var message: CharSequence? = null

    /**
     * A non-zero value wins over icon in setupTopPanel, and setIcon resets it to 0.
     */
    @DrawableRes
    private var iconResId = 0
    private var icon: Drawable? = null

    // Buttons properties
    private var positiveButtonText: CharSequence? = null
    /**
     * A copy of this is sent when the positive button is clicked; setButton builds it from a click
     * listener when no message is passed.
     */
    private var positiveButtonMessage: Message? = null
    private var positiveButtonTextColor: ColorStateList? = null

    private var negativeButtonText: CharSequence? = null
    private var negativeButtonMessage: Message? = null
    private var negativeButtonTextColor: ColorStateList? = null

    private var neutralButtonText: CharSequence? = null
    private var neutralButtonMessage: Message? = null
    private var neutralButtonTextColor: ColorStateList? = null

    /**
     * Adapter position to check and select at show; -1 means none.
     */
    private var checkedItem: Int = -1
    /**
     * Runs button callbacks and dismissal on the main looper; it holds the dialog only weakly.
     */
    private val handler: Handler
    /**
     * One listener is shared by all three buttons, and handleButtonClick tells them apart by
     * identity.
     */
    private val buttonClickListener: View.OnClickListener = View.OnClickListener { v -> handleButtonClick(v) }

    /**
     * Layout resources are read from the theme style in init, each falling back to a built-in
     * layout. They are set once, and AlertParams reads them when it builds the list and its rows.
     */
    @LayoutRes
    private val alertDialogLayoutRes: Int

    @LayoutRes
    private val listLayoutRes: Int

    @LayoutRes
    private val messageLayoutRes: Int

    @LayoutRes
    private val listItemLayoutRes: Int

    @LayoutRes
    private val multiChoiceLayoutRes: Int

    @LayoutRes
    private val singleChoiceLayoutRes: Int

    /**
     * Taken from the theme, defaulting to true; when false, setupTopPanel hides the built-in title
     * even if a title is set.
     */
    private var showTitle: Boolean = false

    init {
        handler = DialogMessageHandler(dialog)
        // No AttributeSet is passed, so values come only from the style that the theme gives for
        // ZMPrismDialogStyle, or from the defaults below.
        val typedArray: TypedArray = context.obtainStyledAttributes(
            null,
            R.styleable.ZMPrismDialog,
            R.attr.ZMPrismDialogStyle, 0
        )
        this.alertDialogLayoutRes = typedArray.getResourceId(
            R.styleable.ZMPrismDialog_android_layout,
            R.layout.zm_prism_alert_dialog
        )
        this.listLayoutRes = typedArray.getResourceId(
            R.styleable.ZMPrismDialog_prismListLayout,
            R.layout.zm_prism_alert_dialog_list
        )
        this.messageLayoutRes = typedArray.getResourceId(
            R.styleable.ZMPrismDialog_prismMessageLayout,
            R.layout.zm_prism_alert_dialog_message
        )
        this.listItemLayoutRes = typedArray.getResourceId(
            R.styleable.ZMPrismDialog_prismListItemLayout,
            R.layout.zm_prism_alert_select_dialog_item
        )
        this.multiChoiceLayoutRes = typedArray.getResourceId(
            R.styleable.ZMPrismDialog_prismMultiChoiceItemLayout,
            R.layout.zm_prism_alert_select_dialog_multi_choice
        )
        this.singleChoiceLayoutRes = typedArray.getResourceId(
            R.styleable.ZMPrismDialog_prismSingleChoiceItemLayout,
            R.layout.zm_prism_alert_select_dialog_single_choice
        )
        this.showTitle = typedArray.getBoolean(R.styleable.ZMPrismDialog_prismShowTitle, true)
        typedArray.recycle()
        // Feature 1 is Window.FEATURE_NO_TITLE. Window features have to be requested before
        // content is set, and setContentView only happens later in show.
        dialog.supportRequestWindowFeature(1)
    }

    /**
     * Always the themed alert layout; the custom layout resource is inflated into the custom panel
     * instead.
     */
    private fun getLayoutResource(): Int {
        return this.alertDialogLayoutRes
    }

    /**
     * Fills the layout set by show. Panels are resolved first, each is then set up and may hide
     * itself, and only afterwards are visibility-dependent details applied: the divider, list
     * padding, scroll indicators, the adapter and the checked item.
     */
    private fun setupPanels() {
        val parentPanel = window.findViewById<View>(R.id.parentPanel)
        var topPanel: View? = null
        var contentPanel: View? = null
        var buttonPanel: View? = null
        var customTopPanel: View? = null
        var customContentPanel: View? = null
        var customButtonPanel: View? = null
        // Without parentPanel the default panels stay null, and each setup step below returns
        // early on a null panel.
        if (parentPanel != null) {
            topPanel = parentPanel.findViewById(R.id.topPanel)
            contentPanel = parentPanel.findViewById(R.id.contentPanel)
            buttonPanel = parentPanel.findViewById(R.id.buttonPanel)
        }
        val customPanel: ViewGroup? = parentPanel?.findViewById<ViewGroup>(R.id.customPanel)
        // The custom panel is filled first. If its layout has its own top, content or button
        // panel, that panel replaces the default one through resolvePanel.
        if (customPanel != null) {
            setupCustomPanel(customPanel)
            customTopPanel = customPanel.findViewById(R.id.topPanel)
            customContentPanel = customPanel.findViewById(R.id.contentPanel)
            customButtonPanel = customPanel.findViewById(R.id.buttonPanel)
        }
        val resolvedTopPanel: ViewGroup? = resolvePanel(customTopPanel, topPanel)
        val resolvedContentPanel: ViewGroup? = resolvePanel(customContentPanel, contentPanel)
        val resolvedButtonPanel: ViewGroup? = resolvePanel(customButtonPanel, buttonPanel)
        // Visibility is read only after these calls, because each setup step may hide its own
        // panel.
        setupContentPanel(resolvedContentPanel)
        setupButtonPanel(resolvedButtonPanel)
        setupTopPanel(resolvedTopPanel)
        // 8 is View.GONE, so a panel counts as present only if setup left it shown.
        val hasCustomPanel: Boolean = customPanel != null && customPanel.visibility != 8
        val hasTopPanel: Boolean = resolvedTopPanel != null && resolvedTopPanel.visibility != 8
        val hasButtonPanel: Boolean = resolvedButtonPanel != null && resolvedButtonPanel.visibility != 8
        // The divider under the title is shown only when a title sits above a message or a list.
        if (hasTopPanel && (this.message != null || this.listView != null)) {
            val divider = resolvedTopPanel?.findViewById<View>(R.id.titleDividerNoCustom)
            divider?.visibility = 0
        }
        val listView = this.listView
        (listView as? ZMPrismDialogListView)?.setPaddingForPanels(hasTopPanel, hasButtonPanel)
        // Bit 1 asks for the top indicator and bit 2 for the bottom one. With a title but no
        // buttons the value is 1, so only the top edge shows an indicator while the list scrolls.
        if (!hasCustomPanel && listView != null) {
            applyScrollIndicators(
                resolvedContentPanel,
                listView,
                ((if (hasTopPanel) 1 else 0)
                        or (if (hasButtonPanel) 2 else 0))
            )
        }
        // By now setupContentPanel has added the message header and setPaddingForPanels the
        // footer, so the checked position is shifted past the header. For example, with one
        // header, checkedItem 2 checks and selects list row 3.
        if (listView != null) {
            val adapter = this.listAdapter
            if (adapter != null) {
                listView.adapter = adapter
                val position = this.checkedItem
                if (position > -1) {
                    listView.setItemChecked(position, true)
                    listView.setSelection(position)
                }
            }
        }
        // A button panel that reports orientation changes makes the title and message follow its
        // alignment, start or center.
        if (resolvedButtonPanel is OrientationAware) {
            resolvedButtonPanel.orientationChangeListener = (object : OrientationChangeListener {
                override fun onAlignStart() {
                    val titleView = this@ZMPrismDialogController.titleView
                    val messageView = this@ZMPrismDialogController.messageView
                    if (titleView is ZMPrismDialogTitleView) {
                        titleView.alignStart()
                    }
                    messageView?.alignStart()
                }

                override fun onAlignCenter() {
                    val titleView = this@ZMPrismDialogController.titleView
                    val messageView = this@ZMPrismDialogController.messageView
                    if (titleView is ZMPrismDialogTitleView) {
                        titleView.alignCenter()
                    }
                    messageView?.alignCenter()
                }
            })
        }
        // Reset the message view to the default accessibility behaviour
        messageView?.accessibilityDelegate = View.AccessibilityDelegate()
        // 2 is View.IMPORTANT_FOR_ACCESSIBILITY_NO. With no items the list holds at most the
        // message header, so the list node itself isn't reported, while the message view inside it
        // still can be.
        if ((listAdapter == null || listAdapter!!.count == 0) && listView != null) {
            listView.importantForAccessibility = 2
        }
    }

    /**
     * Clears any custom view so that setupCustomPanel inflates this layout instead.
     */
    fun setCustomLayoutResource(layoutResId: Int) {
        this.customView = null
        this.layoutResId = layoutResId
    }

    /**
     * Reads only state stored beforehand, so AlertParams.apply and the setters should run first.
     * Setters called afterwards reach only views that already exist.
     */
    fun show() {
        val layoutRes = getLayoutResource()
        dialog.setContentView(layoutRes)
        setupPanels()
    }

    /**
     * The stored view replaces the built-in title only when show runs; setting it afterwards has
     * no effect on the layout.
     */
    fun setCustomTitle(customTitleView: View?) {
        this.customTitleView = customTitleView
    }

    fun getCustomTitle(): View? {
        return this.customTitleView
    }

    fun getListView(): ListView? {
        return listView
    }

    /**
     * Takes precedence over any custom layout resource, which is reset to 0.
     */
    fun setCustomView(view: View) {
        this.customView = view
        layoutResId = 0
    }

    /**
     * Only the button whose stored message is non-null sends one. For example, a negative button
     * added without a listener or message sends nothing of its own, yet the dialog is still
     * dismissed.
     */
    private fun handleButtonClick(v: View) {
        val positiveButtonMsg = this.positiveButtonMessage
        val negativeButtonMsg = this.negativeButtonMessage
        val neutralButtonMsg = this.neutralButtonMessage
        val message = when {
            v === positiveButton && positiveButtonMsg != null -> {
                Message.obtain(positiveButtonMsg)
            }

            v === negativeButton && negativeButtonMsg != null -> {
                Message.obtain(negativeButtonMsg)
            }

            v === neutralButton && neutralButtonMsg != null -> {
                Message.obtain(neutralButtonMsg)
            }

            else -> {
                null
            }
        }
        // Message.obtain makes a copy, so the stored message stays usable for later clicks; a
        // message that has been sent is recycled after dispatch.
        message?.sendToTarget()
        // Dismiss is queued after the click message. When both go to this main-looper handler, the
        // click listener runs before the dialog closes.
        handler.obtainMessage(DialogMessageHandler.MESSAGE_DISMISS, dialog).sendToTarget()
    }

    /**
     * A custom title wins outright. Otherwise the built-in title is shown only when there is
     * non-empty title text and showTitle is true, and the icon is then taken from the resource,
     * the drawable, or hidden.
     */
    private fun setupTopPanel(topPanel: ViewGroup?) {
        topPanel ?: return
        if (customTitleView != null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; index 0 puts the custom
            // title first in the panel.
            topPanel.addView(customTitleView, 0, ViewGroup.LayoutParams(-1, -2))
            val titleTemplate = window.findViewById<View>(R.id.title_template)
            titleTemplate?.visibility = View.GONE
            return
        }
        val title = this.title
        val hasNoTitle = title == null || title.isEmpty()
        // Looked up before the early return below, so the icon setters can still reach the view
        // even when the title is hidden.
        iconView = window.findViewById(R.id.icon)
        if (hasNoTitle || !showTitle) {
            val tTemplate = window.findViewById<View>(R.id.title_template)
            tTemplate?.visibility = View.GONE
            topPanel.visibility = View.GONE
            return
        }
        titleView = window.findViewById(R.id.alertTitle)
        titleView?.text = title
        // A resource id beats a drawable; with neither, the icon view is hidden.
        if (iconResId != 0) {
            iconView?.setImageResource(iconResId)
        } else if (icon != null) {
            iconView?.setImageDrawable(icon)
        } else {
            iconView?.visibility = View.GONE
        }
    }

    /**
     * Before show this only stores the text, which setupTopPanel applies later; after show it also
     * updates the visible title view, if one was bound.
     */
    fun setTitle(title: CharSequence?) {
        this.title = title
        titleView?.text = title
    }

    private fun setupCustomPanel(customPanel: ViewGroup) {
        // A custom view beats a layout resource. The layout is inflated with the panel as parent
        // for layout params but isn't attached here.
        val customView = this.customView ?: if (layoutResId != 0) {
            LayoutInflater.from(context).inflate(layoutResId, customPanel, false)
        } else {
            null
        }
        // Flag 0x20000 is set on the window unless the custom view contains a view that reports
        // itself as a text editor; with no custom view at all it is always set.
        if (customView == null || !containsTextEditor(customView)) {
            window.setFlags(0x20000, 0x20000)
        }
        if (customView != null) {
            val viewGroup = window.findViewById<FrameLayout>(R.id.custom)
            viewGroup?.addView(customView, ViewGroup.LayoutParams(-1, -1))
            // With a list present, the custom panel's weight drops to 0 so that it doesn't share
            // extra height with the list. The cast throws if the panel's parent isn't a
            // LinearLayoutCompat.
            if (listView != null) {
                val custompanel = customPanel.layoutParams as LinearLayoutCompat.LayoutParams
                custompanel.weight = 0.0f
            }
        } else {
            customPanel.visibility = View.GONE
        }
    }

    /**
     * Clears the drawable so the resource wins in setupTopPanel. After show, 0 hides the icon view
     * and any other id shows it.
     */
    fun setIconResource(@DrawableRes resId: Int) {
        this.icon = null
        this.iconResId = resId
        val iconView = this.iconView
        if (iconView == null) {
            return
        }
        if (resId != 0) {
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(this.iconResId)
        } else {
            iconView.visibility = View.GONE
        }
    }

    /**
     * Depth-first search that checks the view itself, then recurses into children from the last to
     * the first, and stops at the first view that reports itself as a text editor.
     */
    private fun containsTextEditor(view: View?): Boolean {
        view ?: return false
        if (view.onCheckIsTextEditor()) {
            return true
        }
        if (view !is ViewGroup) {
            return false
        }
        var count = view.childCount
        while (count > 0) {
            count--
            val childView: View = view.getChildAt(count)
            if (containsTextEditor(childView)) {
                return true
            }
        }
        return false
    }

    /**
     * Replaces the listViewHolder placeholder with the list built by AlertParams. If the
     * placeholder is missing, the panel stays visible without a list.
     */
    private fun setupContentPanel(contentPanel: ViewGroup?) {
        contentPanel ?: return
        val listView = this.listView
        if (listView == null) {
            contentPanel.visibility = View.GONE
            return
        }
        val listViewHolder = window.findViewById<View>(R.id.listViewHolder)
        if (listViewHolder == null) {
            return
        }
        // The list takes the placeholder's exact index in the same parent, so its order among
        // siblings is kept, and it fills the parent in both directions.
        val parent = listViewHolder.parent as ViewGroup
        val index = parent.indexOfChild(listViewHolder)
        parent.removeViewAt(index)
        parent.addView(listView, index, ViewGroup.LayoutParams(-1, -1))
        // The message is shown as the list's first header rather than as a separate view, so it
        // scrolls together with the items.
        if (this.message != null && this.message!!.isNotEmpty()) {
            inflateMessageView()
            messageView?.apply {
                // The extra bottom padding is applied only when the adapter has at least one item.
                // For example, a message with three items gets it, while a message alone keeps its
                // own padding.
                setHasDecor(listAdapter?.count ?: 0 > 0)
                setText(message)
                // Added as a non-selectable header (isSelectable false). This is why
                // ZMPrismDialogListView and the click handlers subtract headerViewsCount.
                listView.addHeaderView(this, null, false)
            }
        }
    }

    /**
     * Before show this only stores the text. The header view is created in setupContentPanel, and
     * only for a non-empty message.
     */
    fun setMessage(message: CharSequence?) {
        this.message = message
        val messageView = this.messageView
        messageView?.text = message
    }

    /**
     * Clears the resource id so the drawable is used. After show, null hides the icon view and a
     * drawable shows it.
     */
    fun setIcon(icon: Drawable?) {
        this.icon = icon
        this.iconResId = 0
        val iconView = this.iconView
        iconView ?: return
        if (icon != null) {
            iconView.visibility = View.VISIBLE
            iconView.setImageDrawable(icon)
        } else {
            iconView.visibility = View.GONE
        }
    }

    /**
     * whichButton must be -1, -2 or -3, the DialogInterface ids for positive, negative and
     * neutral; any other value throws IllegalArgumentException. A given msg is kept as is.
     * Otherwise a listener becomes a handler message whose what is the button id and whose obj is
     * the listener, which DialogMessageHandler unpacks.
     */
    fun setButton(
        whichButton: Int,
        text: CharSequence?,
        listener: DialogListeners.OnDialogClickListener?,
        msg: Message?,
        textColor: ColorStateList?
    ) {
        var msg = msg
        if (msg == null && listener != null) {
            msg = handler.obtainMessage(whichButton, listener)
        }
        when (whichButton) {
            -3 -> {
                this.neutralButtonText = text
                this.neutralButtonMessage = msg
                this.neutralButtonTextColor = textColor
            }
            -2 -> {
                this.negativeButtonText = text
                this.negativeButtonMessage = msg
                this.negativeButtonTextColor = textColor
            }
            -1 -> {
                this.positiveButtonText = text
                this.positiveButtonMessage = msg
                this.positiveButtonTextColor = textColor
            }
            else -> {
                throw IllegalArgumentException("Button does not exist")
            }
        }
    }

    /**
     * Uses the same -1, -2 and -3 ids as setButton, returns null for other ids, and returns null
     * for every id before show has bound the buttons.
     */
    fun getButton(whichButton: Int): Button? {
        return when (whichButton) {
            -3 -> this.neutralButton
            -2 -> this.negativeButton
            -1 -> this.positiveButton
            else -> null
        }
    }

    /**
     * Prefers the custom panel and removes the default one from its parent, so the two never both
     * appear. A ViewStub is inflated, and anything that isn't a ViewGroup resolves to null.
     */
    private fun resolvePanel(customPanel: View?, defaultPanel: View?): ViewGroup? {
        var panel = customPanel
        if (panel == null) {
            panel = defaultPanel
            if (panel is ViewStub) {
                panel = panel.inflate()
            }
            return panel as? ViewGroup
        }
        if (defaultPanel != null) {
            val parent = defaultPanel.parent
            if (parent is ViewGroup) {
                parent.removeView(defaultPanel)
            }
        }
        return if (panel is ViewStub) {
            panel.inflate() as? ViewGroup
        } else {
            panel as? ViewGroup
        }
    }

    /**
     * contentPanel serves only as a null guard; the indicators are set on the list itself.
     */
    private fun applyScrollIndicators(
        contentPanel: ViewGroup?,
        content: View,
        indicators: Int
    ) {
        contentPanel ?: return
        // Mask 3 covers the top and bottom indicators
        ViewCompat.setScrollIndicators(
            content,
            indicators,
            3
        )
    }

    /**
     * listView is passed only to supply layout params, and attachToRoot is false, so
     * setupContentPanel adds the view as a header. The cast throws if the layout's root isn't a
     * ZMPrismDialogMessageView.
     */
    private fun inflateMessageView() {
        if (this.messageLayoutRes != 0) {
            val inflater = LayoutInflater.from(context)
            messageView = inflater.inflate(
                this.messageLayoutRes, listView,
                false
            ) as ZMPrismDialogMessageView
        }
    }

    /**
     * Binds the three platform button ids in the panel and shows only the buttons that have text.
     * If none is shown, the whole panel is hidden.
     */
    private fun setupButtonPanel(buttonPanel: ViewGroup?) {
        buttonPanel ?: return
        // Bitmask of shown buttons: 1 for positive, 2 for negative and 4 for neutral.
        var newVisibility = 0

        // Bind the [positiveButton] to the parent dialog
        positiveButton = buttonPanel.findViewById(android.R.id.button1)
        positiveButton?.let {
            // The shared click listener is attached even to buttons that end up hidden.
            it.setOnClickListener(buttonClickListener)
            if (positiveButtonText.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.text = positiveButtonText
                it.visibility = View.VISIBLE
                newVisibility = newVisibility or 1
            }

            val textColor = positiveButtonTextColor
            // A text color overrides the theme only when one was given.
            if (textColor != null) {
                it.setTextColor(textColor)
            }
        }

        // Bind the [negativeButton] to the parent dialog
        negativeButton = buttonPanel.findViewById(android.R.id.button2)
        negativeButton?.let {
            it.setOnClickListener(buttonClickListener)
            if (negativeButtonText.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.text = negativeButtonText
                it.visibility = View.VISIBLE
                newVisibility = newVisibility or 2
            }

            val textColor = negativeButtonTextColor
            if (textColor != null) {
                it.setTextColor(textColor)
            }
        }

        // Bind the [neutralButton] to the parent dialog
        neutralButton = buttonPanel.findViewById(android.R.id.button3)
        neutralButton?.let {
            it.setOnClickListener(buttonClickListener)
            if (neutralButtonText.isNullOrEmpty()) {
                it.visibility = View.GONE
            } else {
                it.text = neutralButtonText
                it.visibility = View.VISIBLE
                newVisibility = newVisibility or 4
            }

            val textColor = neutralButtonTextColor
            if (textColor != null) {
                it.setTextColor(textColor)
            }
        }
        // 0 means no button has text. For example, a lone negative button gives 2 and keeps the
        // panel visible.
        if (newVisibility == 0) {
            buttonPanel.visibility = View.GONE
        }
    }

    /**
     * Builder-side state that apply copies into a controller. The list and its adapter are created
     * here rather than in the controller.
     */
    class AlertParams(val context: Context) {
        var title: CharSequence? = null
        var customTitleView: View? = null
        var message: CharSequence? = null

        @DrawableRes
        var iconResId = 0
        var icon: Drawable? = null
        var positiveButtonText: CharSequence? = null
        var positiveButtonListener: DialogListeners.OnDialogClickListener? = null
        var positiveButtonTextColor: ColorStateList? = null
        var negativeButtonText: CharSequence? = null
        var negativeButtonListener: DialogListeners.OnDialogClickListener? = null
        var negativeButtonTextColor: ColorStateList? = null
        var neutralButtonText: CharSequence? = null
        var neutralButtonListener: DialogListeners.OnDialogClickListener? = null
        var neutralButtonTextColor: ColorStateList? = null
        var onCancelListener: DialogListeners.OnDialogCancelListener? = null
        var onDismissListener: DialogListeners.OnDialogDismissListener? = null
        var onKeyListener: DialogListeners.OnDialogKeyListener? = null
        var items: Array<CharSequence>? = null
        var adapter: ListAdapter? = null
        var onClickListener: DialogListeners.OnDialogClickListener? = null
        var customLayoutResId: Int = 0
        var customView: View? = null
        var isMultiChoice: Boolean = false
        var checkedItems: BooleanArray? = null
        /**
         * Initially checked adapter position; -1 leaves nothing checked.
         */
        var checkedItem: Int = -1
        var onCheckboxClickListener: DialogListeners.OnDialogCheckboxClickListener? = null
        var isSingleChoice: Boolean = false
        var onItemSelectedListener: AdapterView.OnItemSelectedListener? = null

        private val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        var cancelable: Boolean = true

        /**
         * Handles taps on multiple-choice rows and reports the adapter position together with the
         * new checked state.
         */
        private fun onCheckboxItemClick(
            controller: ZMPrismDialogController,
            listView: ListView,
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // Determine position of this item in adapter
            val adapterPosition = position - listView.headerViewsCount
            // isItemChecked takes the raw list position. By the time the click listener runs, the
            // list has already toggled the row's checked state.
            val isChecked = listView.isItemChecked(position)
            // checkedItems is indexed by adapter position. For example, with the message header,
            // list position 3 updates index 2.
            checkedItems?.set(adapterPosition, isChecked)
            // The !! holds because this handler is attached only when onCheckboxClickListener is
            // non-null and onClickListener is null.
            onCheckboxClickListener!!.onCheckboxClick(controller.dialog, adapterPosition, isChecked)
        }

        /**
         * Handles taps on plain and single-choice rows; the header offset is removed before the
         * listener sees the position.
         */
        private fun onItemClick(
            controller: ZMPrismDialogController,
            listView: ListView,
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // Determine position of this item in adapter
            val adapterPosition = position - listView.headerViewsCount
            onClickListener!!.onClick(controller.dialog, adapterPosition)
            // Single-choice lists stay open after a tap, while plain lists are dismissed right
            // after the listener runs.
            if (!isSingleChoice) {
                controller.dialog.dismiss()
            }
        }

        fun apply(dialog: ZMPrismDialogController) {
            // A custom title suppresses the title text and the icon entirely.
            if (this.customTitleView != null) {
                dialog.setCustomTitle(this.customTitleView)
            } else {
                if (this.title != null) {
                    dialog.setTitle(this.title)
                }
                if (this.iconResId != 0) {
                    dialog.setIconResource(this.iconResId)
                }
                // When both iconResId and icon are set, setIcon runs last and resets the resource
                // id, so the drawable wins.
                if (this.icon != null) {
                    dialog.setIcon(this.icon)
                }
            }
            if (this.message != null) {
                dialog.setMessage(this.message)
            }
            // A button is added only when its text is non-null. An empty text is still stored, but
            // setupButtonPanel hides that button.
            if (this.positiveButtonText != null) {
                dialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    this.positiveButtonText, this.positiveButtonListener, null,
                    this.positiveButtonTextColor
                )
            }
            if (this.negativeButtonText != null) {
                dialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    this.negativeButtonText, this.negativeButtonListener, null,
                    this.negativeButtonTextColor
                )
            }
            if (this.neutralButtonText != null) {
                dialog.setButton(
                    DialogInterface.BUTTON_NEUTRAL,
                    this.neutralButtonText, this.neutralButtonListener, null,
                    this.neutralButtonTextColor
                )
            }

            // The message is shown as a list header, so a list is also needed
            // when only a message is set
            if ((this.message != null && this.message!!.isNotEmpty()) || this.items != null || this.adapter != null) {
                setupListView(dialog)
            }

            // A custom view wins over a custom layout resource when both are set.
            if (this.customView != null) {
                dialog.setCustomView(this.customView!!)
            } else if (this.customLayoutResId != 0) {
                dialog.setCustomLayoutResource(this.customLayoutResId)
            }
        }

        /**
         * Builds the list, its adapter, click handling and choice mode, and hands them to the
         * controller. show later places the list in the content panel.
         */
        private fun setupListView(dialog: ZMPrismDialogController) {
            // Inflated with no parent; setupContentPanel later swaps it in for the listViewHolder
            // placeholder.
            val listView =
                inflater.inflate(dialog.listLayoutRes, null) as ListView
            val adapter: ListAdapter = when {
                // Multiple choice always uses items and ignores any supplied adapter; a null items
                // array gives an empty list.
                this.isMultiChoice -> {
                    object : ArrayAdapter<CharSequence>(
                        context, dialog.multiChoiceLayoutRes,
                        android.R.id.text1, items ?: emptyArray()
                    ) {
                        override fun getView(
                            position: Int,
                            convertView: View?,
                            parent: ViewGroup
                        ): View {
                            val view = super.getView(position, convertView, parent)
                            // Rows flagged in checkedItems are checked again each time they are
                            // bound. Position here is an adapter position, which
                            // ZMPrismDialogListView shifts past the header.
                            checkedItems?.let { checkedItems ->
                                if (checkedItems[position]) {
                                    listView.setItemChecked(position, true)
                                }
                            }
                            val a11yDelegate = ListItemAccessibilityDelegate()
                            a11yDelegate.position = position
                            view.accessibilityDelegate = a11yDelegate
                            return view
                        }
                    }
                }

                else -> {
                    // Single choice uses the radio-style row layout, and everything else uses the
                    // plain item layout.
                    val id = if (this.isSingleChoice) {
                        dialog.singleChoiceLayoutRes
                    } else {
                        dialog.listItemLayoutRes
                    }
                    // A supplied adapter is used as is and gets no per-item accessibility
                    // delegate. Otherwise items are wrapped, with each position serving as its
                    // stable id.
                    this.adapter ?: object : ArrayAdapter<CharSequence>(
                        context, id,
                        android.R.id.text1, items ?: emptyArray()
                    ) {
                        override fun getItemId(position: Int): Long {
                            return position.toLong()
                        }

                        override fun getView(
                            position: Int,
                            convertView: View?,
                            parent: ViewGroup
                        ): View {
                            val view = super.getView(position, convertView, parent)
                            val a11yDelegate = ListItemAccessibilityDelegate()
                            a11yDelegate.position = position
                            view.accessibilityDelegate = a11yDelegate
                            return view
                        }

                        override fun hasStableIds(): Boolean {
                            return true
                        }
                    }
                }
            }
            // Report the list as a collection with its item count and selection mode
            listView.accessibilityDelegate = object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)

                    val mode = if (isMultiChoice) {
                        AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_MULTIPLE
                    } else if (isSingleChoice) {
                        AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_SINGLE
                    } else {
                        AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_NONE
                    }

                    // Reports adapter.count rows in one column, so the header and footer aren't
                    // counted; false marks the collection as not hierarchical.
                    val collectionInfo = AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(
                        adapter.count,
                        1,
                        false,
                        mode
                    )
                    AccessibilityNodeInfoCompat.wrap(info).setCollectionInfo(collectionInfo)
                }
            }
            dialog.listAdapter = adapter
            dialog.checkedItem = this.checkedItem
            // onClickListener takes precedence, and a checkbox listener is attached only when
            // there is no click listener.
            when {
                this.onClickListener != null -> {
                    listView.setOnItemClickListener { parent, view, position, id ->
                        onItemClick(dialog, listView, parent, view, position, id)
                    }
                }

                this.onCheckboxClickListener != null -> {
                    listView.setOnItemClickListener { parent, view, position, id ->
                        onCheckboxItemClick(dialog, listView, parent, view, position, id)
                    }
                }
            }
            this.onItemSelectedListener?.let {
                listView.onItemSelectedListener = it
            }

            // 1 and 2 are the single and multiple choice modes; otherwise the list keeps its
            // default of no choice.
            if (this.isSingleChoice) {
                listView.choiceMode = 1
            } else if (this.isMultiChoice) {
                listView.choiceMode = 2
            }

            // Set last. A non-null listView is what makes show fill the content panel rather than
            // hide it.
            dialog.listView = listView
        }
    }

    /**
     * Title text view whose alignment follows the button panel's orientation callbacks.
     */
    class ZMPrismDialogTitleView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null
    ) : ZMPrismTextView(context, attributeSet) {

        fun alignStart() {
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            gravity = Gravity.START
        }

        fun alignCenter() {
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    /**
     * Message text view used as the list header, with an alternate bottom padding for when items
     * follow it.
     */
    class ZMPrismDialogMessageView @JvmOverloads constructor(
        context: Context,
        attributes: AttributeSet? = null
    ) : ZMPrismTextView(context, attributes) {
        private val paddingBottomHasItems: Int

        init {
            val typedArray: TypedArray = context.obtainStyledAttributes(
                attributes,
                R.styleable.ZMPrismDialogMessageView
            )
            paddingBottomHasItems = typedArray.getDimensionPixelSize(
                R.styleable.ZMPrismDialogMessageView_prismPaddingBottomHasItems,
                0
            )
            typedArray.recycle()
        }

        fun alignStart() {
            gravity = Gravity.START
        }

        fun alignCenter() {
            gravity = Gravity.CENTER_HORIZONTAL
        }

        /**
         * false leaves the padding untouched; true replaces only the bottom padding with the
         * themed value, which defaults to 0.
         */
        fun setHasDecor(hasItems: Boolean) {
            if (hasItems) {
                setPadding(paddingLeft, paddingTop, paddingRight, paddingBottomHasItems)
            }
        }
    }

    /**
     * ListView that accounts for the message header in positions and swaps its padding depending
     * on the panels around it. Callers pass adapter positions, and the overrides convert them to
     * and from list positions.
     */
    class ZMPrismDialogListView @JvmOverloads constructor(
        context: Context,
        attributes: AttributeSet? = null
    ) : ListView(context, attributes) {
        private val paddingTopNoTitle: Int
        private val paddingBottomNoButtons: Int

        init {
            val typedArray: TypedArray = context.obtainStyledAttributes(
                attributes, R.styleable.ZMPrismDialogListView
            )
            paddingTopNoTitle =
                typedArray.getDimensionPixelSize(
                    R.styleable.ZMPrismDialogListView_prismPaddingTopNoTitle,
                    0
                )
            paddingBottomNoButtons =
                typedArray.getDimensionPixelSize(
                    R.styleable.ZMPrismDialogListView_prismPaddingBottomNoButtons,
                    0
                )
            typedArray.recycle()
        }

        /**
         * Keeps the left and right padding. The top comes from the view's own padding when a title
         * is present and from paddingTopNoTitle otherwise.
         */
        fun setPaddingForPanels(
            hasTitle: Boolean,
            hasButtons: Boolean
        ) {
            val top: Int = if (hasTitle) paddingTop else this.paddingTopNoTitle
            val left: Int = paddingLeft
            val right: Int = paddingRight
            // The bottom value is moved into a footer so that it scrolls with the items. For
            // example, no buttons with paddingBottomNoButtons of 16 px gives a bottom padding of 0
            // and a 16 px Space footer.
            val bottomPadding = if (hasButtons) paddingBottom else paddingBottomNoButtons
            setPadding(
                left,
                top, right, 0
            )
            // No footer is added when the value is 0, so a list with buttons and no bottom padding
            // has no footer.
            if (bottomPadding > 0) {
                val footer = Space(context)
                footer.layoutParams = AbsListView.LayoutParams(-1, bottomPadding)
                addFooterView(footer)
            }
        }

        /**
         * Converts to an adapter position. For example, with one header, a checked row 3 is
         * reported as 2, and -1 still means nothing is checked.
         */
        override fun getCheckedItemPosition(): Int {
            val position = super.getCheckedItemPosition()
            if (position == -1) {
                return position
            }
            return position - headerViewsCount
        }

        /**
         * Returns the list's own array when there are no headers; otherwise it returns a copy with
         * each key shifted down by the header count.
         */
        override fun getCheckedItemPositions(): SparseBooleanArray? {
            val positions = super.getCheckedItemPositions() ?: return null
            val headerCount = headerViewsCount
            if (headerCount == 0) {
                return positions
            }
            val copy = SparseBooleanArray()
            for (i in 0 until positions!!.size()) {
                copy.put(positions.keyAt(i) - headerCount, positions.valueAt(i))
            }
            return copy
        }

        /**
         * Adapter positions are shifted past the headers, and negative positions are passed on
         * unchanged.
         */
        override fun setItemChecked(position: Int, value: Boolean) {
            if (position >= 0) {
                super.setItemChecked(headerViewsCount + position, value)
            } else {
                super.setItemChecked(position, value)
            }
        }

        /**
         * Same shift as setItemChecked, so checkedItem from AlertParams selects the intended row.
         */
        override fun setSelection(position: Int) {
            if (position >= 0) {
                super.setSelection(headerViewsCount + position)
            } else {
                super.setSelection(position)
            }
        }
    }

    /**
     * Per-row accessibility info. getView sets the position, and the default of -1 adds no
     * collection item info.
     */
    class ListItemAccessibilityDelegate : View.AccessibilityDelegate() {
        var position: Int = -1

        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            if (this.position == -1) {
                return
            }
            val collectionItemInfo =
                AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(position, 1, 0, 1, false)
            AccessibilityNodeInfoCompat.wrap(info).setCollectionItemInfo(collectionItemInfo)
        }
    }

    /**
     * Dispatches button clicks and dismissal on the main looper. MESSAGE_DISMISS is 1, which can't
     * clash with the button ids -1, -2 and -3.
     */
    class DialogMessageHandler(dialog: DialogInterface) : Handler(Looper.getMainLooper()) {
        /**
         * A weak reference, so queued messages don't keep the dialog alive once nothing else
         * refers to it.
         */
        private val dialogRef = WeakReference(dialog)

        companion object {
            const val MESSAGE_DISMISS = 1
        }

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DialogInterface.BUTTON_POSITIVE,
                DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL -> {
                    val dialog = dialogRef.get()
                    // Button callbacks are dropped if the dialog has been collected or isn't a
                    // ZMPrismDialog. msg.obj is expected to be the listener that setButton stored.
                    if (dialog is ZMPrismDialog) {
                        val onClickListener = msg.obj as DialogListeners.OnDialogClickListener
                        onClickListener.onClick(dialog, msg.what)
                    }
                }

                // The dialog comes from msg.obj rather than from the weak reference, so a queued
                // dismiss still reaches it.
                MESSAGE_DISMISS -> (msg.obj as DialogInterface).dismiss()
            }
        }
    }
}
