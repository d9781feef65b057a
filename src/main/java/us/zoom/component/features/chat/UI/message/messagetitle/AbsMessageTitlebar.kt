package us.zoom.component.features.chat.UI.message.messagetitle

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import us.zoom.proguard.ChatMessageData
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.MessageDataHelper
import us.zoom.videomeetings.AppResources

abstract class AbsMessageTitlebar : ConstraintLayout {
    private var screenNameView: TextView? = null
    private var accessibilityTalkbackView: TextView? = null
    private var txtFromZR: TextView? = null
    private var tallyLabel: TextView? = null
    private var editedLabel: TextView? = null
    private var onlyVisibleToYouLinear: LinearLayout? = null
    private var unreadLabel: TextView? = null
    private var readReceipt: TextView? = null

    private val accessibilityTalkbackTextId = AppResources.ViewIds.accessibility_talkback_text_meta
    private val txtFromZRId = AppResources.ViewIds.txtFromZR_meta
    private val tallyLabelId = AppResources.ViewIds.txtExternalUser
    private val editedLabelId = AppResources.ViewIds.txtMessage_edit_time_new_meta
    private val onlyVisibleToYouLinearId = AppResources.ViewIds.visibleToYouLinear_meta
    private val unreadLabelId = AppResources.ViewIds.newMessage_meta
    private val readReceiptId = AppResources.ViewIds.readReceipt_meta

    private val resolvingWays: Int

    companion object {
        const val RESOLVE_FROM_CODE = 1
        const val RESOLVE_FROM_XML = 2
    }

    constructor(context: Context, resolveWays: Int) : this(context, null, resolveWays)

    constructor(context: Context, attrs: AttributeSet?, resolveWays: Int) : this(context, attrs, 0, resolveWays)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, resolveWays: Int) : super(context, attrs, defStyle) {
        this.resolvingWays = resolveWays
        initViews()
    }

    fun createTextView(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttrsRes: Int,
        defStyleRes: Int
    ): TextView {
        return TextView(context, attrs, defStyleAttrsRes, defStyleRes)
    }

    fun createSecondaryTextView(): TextView {
        val textView = TextView(context, null, 0, AppResources.style.ZmTextView_Content_Secondary_Small_Dimmed)
        textView.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        return textView
    }

    open fun createScreenNameView(): TextView {
        val result = createTextView(
            context,
            null,
            0,
            AppResources.style.ZmTextView_Content_Secondary_Small_Dimmed
        )
        result.id = AppResources.ViewIds.inflatedScreenName
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        setScreenNameTextViewConstraints(lp)
        result.layoutParams = lp
        setDefStyleAttrForScreenName(result)
        screenNameView = result
        return result
    }

    open fun setDefStyleAttrForScreenName(txtScreenName: TextView) {
        txtScreenName.setTextColor(
            ResourcesCompat.getColor(
                txtScreenName.resources,
                AppResources.color.zm_v2_txt_secondary,
                null
            )
        )
        txtScreenName.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            txtScreenName.resources
                .getDimensionPixelSize(AppResources.dimen.zm_font_smallest_size)
                .toFloat()
        )
        txtScreenName.typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
        txtScreenName.ellipsize = TextUtils.TruncateAt.END

        txtScreenName.setPadding(
            txtScreenName.resources
                .getDimensionPixelSize(AppResources.dimen.zm_padding_smallest_size),
            0,
            txtScreenName.resources
                .getDimensionPixelSize(AppResources.dimen.zm_padding_smallest_size),
            0
        )

        txtScreenName.setLinkTextColor(
            ResourcesCompat.getColor(
                txtScreenName.resources,
                AppResources.color.zm_v2_txt_action,
                null
            )
        )
        txtScreenName.maxLines = 1
        txtScreenName.gravity = Gravity.CENTER
    }

    open fun createSentFromZoomRoomLabel(): TextView {
        val textView = TextView(
            context,
            null,
            0,
            AppResources.style.ZmTextView_Content_Secondary_Small_Dimmed
        )
        textView.id = txtFromZRId
        val defaultLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        setSentFromZoomRoomLabelConstaints(defaultLayoutParams)
        textView.layoutParams = defaultLayoutParams
        textView.setText(AppResources.string.zm_mm_lbl_send_from_ZR_194181)
        textView.ellipsize = TextUtils.TruncateAt.MIDDLE
        textView.visibility = View.GONE
        txtFromZR = textView
        return textView
    }

    open fun createAccessibilityTalkbackText(): TextView {
        return TextView(context, null, 0, AppResources.style.ZmTextView_Content_Secondary_Small_Dimmed)
            .apply {
                id = accessibilityTalkbackTextId
                layoutParams = LayoutParams(
                    DisplayUtils.dip2px(context, 1f),
                    DisplayUtils.dip2px(context, 1f)
                ).apply {
                    startToStart = LayoutParams.PARENT_ID
                    topToTop = LayoutParams.PARENT_ID
                }
                importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
                accessibilityTalkbackView = this
            }
    }

    open fun createTallyLabel(): TextView {
        val textView = TextView(
            context,
            null,
            0,
            AppResources.style.UIKitTextView_SecondaryLabel
        )
        textView.id = tallyLabelId
        val defaultLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        setTallyTextViewConstaints(defaultLayoutParams)
        textView.layoutParams = defaultLayoutParams
        textView.setPadding(
            DisplayUtils.dip2px(context, 4f),
            0,
            DisplayUtils.dip2px(context, 4f),
            0
        )
        textView.gravity = Gravity.CENTER
        textView.setBackgroundResource(AppResources.drawable.zm_lbl_external_user_bg)
        textView.visibility = View.GONE
        textView.setTypeface(null, Typeface.BOLD)
        tallyLabel = textView
        return textView
    }

    open fun createEditedLabel(): TextView {
        val result = TextView(
            context,
            null,
            0,
            AppResources.style.ZmTextView_Content_Secondary_Small_Dimmed
        )
        result.id = editedLabelId

        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        setEditedTextViewConstaints(lp)
        result.layoutParams = lp
        result.gravity = Gravity.RIGHT
        result.maxLines = 1
        result.visibility = View.GONE
        editedLabel = result
        return result
    }

    open fun createUnreadLabel(): TextView {
        val result = TextView(
            context,
            null,
            0,
            AppResources.style.ZmTextView_Content_Secondary_Small
        )
        result.id = unreadLabelId

        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        setUnreadLabelConstaints(lp)
        result.layoutParams = lp

        result.setTextColor(
            ResourcesCompat.getColor(
                result.resources,
                AppResources.color.zm_v2_txt_desctructive,
                null
            )
        )
        result.gravity = Gravity.CENTER
        result.visibility = View.GONE
        result.setText(AppResources.string.zm_mm_lbl_new_message_14491)
        unreadLabel = result
        return result
    }

    open fun createOnlyVisibleToYouLinear(): LinearLayout {
        val result = LinearLayout(context)
        result.id = onlyVisibleToYouLinearId
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        setVisibleToYouLinearConstraints(lp)
        result.layoutParams = lp
        result.orientation = LinearLayout.HORIZONTAL
        result.visibility = View.GONE
        result.addView(createEyeIcon())
        result.addView(createOnlyVisibleToYouText())
        onlyVisibleToYouLinear = result
        return result
    }

    open fun setScreenNameTextViewConstraints(txtConstraint: LayoutParams) {
        txtConstraint.startToEnd = accessibilityTalkbackTextId
        txtConstraint.topToTop = LayoutParams.PARENT_ID
        txtConstraint.endToStart = getScreenNameEndAnchor()
        txtConstraint.constrainedWidth = true
        txtConstraint.horizontalBias = 0.02f
        txtConstraint.horizontalChainStyle = LayoutParams.CHAIN_PACKED
    }

    open fun setEditedTextViewConstaints(txtConstraint: LayoutParams) {
        txtConstraint.startToEnd = tallyLabelId
        txtConstraint.topToTop = LayoutParams.PARENT_ID
        txtConstraint.endToStart = onlyVisibleToYouLinearId
    }

    open fun setUnreadLabelConstaints(txtConstraint: LayoutParams) {
        txtConstraint.setMarginStart(DisplayUtils.dip2px(context, 3f))
        txtConstraint.startToEnd = onlyVisibleToYouLinearId
        txtConstraint.endToStart = readReceiptId
    }

    open fun setVisibleToYouLinearConstraints(constaint: LayoutParams) {
        constaint.startToEnd = editedLabelId
        constaint.topToTop = LayoutParams.PARENT_ID
        constaint.endToStart = unreadLabelId
    }

    open fun setReadReceiptTextViewConstaints(txtConstraint: LayoutParams) {
        txtConstraint.setMarginStart(DisplayUtils.dip2px(context, -5f))
        txtConstraint.startToEnd = unreadLabelId
        txtConstraint.endToEnd = LayoutParams.PARENT_ID
    }

    open fun setSentFromZoomRoomLabelConstaints(txtConstraint: LayoutParams) {
        txtConstraint.startToEnd = AppResources.ViewIds.inflatedScreenName
        txtConstraint.topToTop = LayoutParams.PARENT_ID
        txtConstraint.endToStart = tallyLabelId
    }

    open fun setTallyTextViewConstaints(txtConstraint: LayoutParams) {
        txtConstraint.startToEnd = txtFromZRId
        txtConstraint.topToTop = LayoutParams.PARENT_ID
        txtConstraint.endToStart = editedLabelId
        txtConstraint.setMarginStart(DisplayUtils.dip2px(context, 5f))
    }

    open fun getScreenNameEndAnchor(): Int {
        return txtFromZRId
    }

    fun createOnlyVisibleToYouText(): TextView {
        val textView = TextView(
            context,
            null,
            0,
            AppResources.style.ZmTextView_Content_Secondary_Small
        )
        val layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.marginStart = DisplayUtils.dip2px(context, 5f)
        textView.layoutParams = layoutParams
        textView.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        textView.setText(AppResources.string.zm_mm_template_message_only_visible_to_you_81761)
        textView.setTextColor(
            ResourcesCompat.getColor(
                textView.resources,
                AppResources.color.zm_v2_template_attachments_txt,
                null
            )
        )
        return textView
    }

    fun createEyeIcon(): ImageView {
        val imageView = ImageView(context)
        imageView.layoutParams =
            LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                marginStart = DisplayUtils.dip2px(context, 5f)
            }
        imageView.setImageResource(AppResources.drawable.zm_mm_template_eye_icon)
        return imageView
    }

    @LayoutRes
    abstract fun getLayoutResource(): Int

    abstract fun getDataHelper(): MessageDataHelper

    open fun getDynamicViewChildren(): List<View> {
        val views = arrayListOf<View>(createAccessibilityTalkbackText())
        val txtScreenName = createScreenNameView() ?: return views
        views.add(txtScreenName)
        return views
    }

    private fun addDynamicViews() {
        getDynamicViewChildren().forEach { addView(it) }
        applyConstraints()
    }

    private fun applyConstraints() {
        val parent = parent
        if (parent is ConstraintLayout) {
            val constraintSet = ConstraintSet()
            val constraintLayout = parent
            val txtScreenName = screenNameView
            if (txtScreenName != null) {
                constraintSet.clone(constraintLayout)
                constraintSet.connect(
                    txtScreenName.id, ConstraintSet.START,
                    accessibilityTalkbackTextId, ConstraintSet.END
                )

                constraintSet.connect(
                    txtScreenName.id, ConstraintSet.TOP,
                    ConstraintSet.PARENT_ID, ConstraintSet.TOP
                )

                constraintSet.connect(
                    txtScreenName.id, ConstraintSet.END,
                    getScreenNameEndAnchor(), ConstraintSet.START
                )
                constraintSet.applyTo(constraintLayout)
            }
        }
    }

    fun shouldInflateLayout(): Boolean {
        return resolvingWays != RESOLVE_FROM_CODE
    }

    private fun initViews() {
        if (shouldInflateLayout()) {
            if (getLayoutResource() == 0) {
                addDynamicViews()
            } else {
                inflateViews()
            }
        } else {
            addDynamicViews()
        }
    }

    private fun inflateViews() {
        View.inflate(context, getLayoutResource(), this)
        val screenName = findViewById<TextView?>(AppResources.ViewIds.inflatedScreenName)
        screenNameView = screenName
        if (screenName != null) {
            setDefStyleAttrForScreenName(screenName)
        }
        accessibilityTalkbackView = findViewById(accessibilityTalkbackTextId)

        tallyLabel = findViewById(tallyLabelId)

        editedLabel = findViewById(editedLabelId)

        onlyVisibleToYouLinear = findViewById(onlyVisibleToYouLinearId)

        unreadLabel = findViewById(unreadLabelId)

        txtFromZR = findViewById(txtFromZRId)

        readReceipt = findViewById(readReceiptId)
    }

    open fun setMessageItem(data: ChatMessageData) {
        getDataHelper().setMessageData(data)
    }


    fun getAccessibilityTalkbackText(): TextView? {
        return accessibilityTalkbackView
    }

    fun setAccessibilityTalkbackText(text: CharSequence?) {
        if (accessibilityTalkbackView != null) {
            accessibilityTalkbackView!!.text = text
        }
    }

    fun getTxtScreenName(): TextView? {
        return screenNameView
    }

    open fun setScreenName(screenName: CharSequence?) {
        if (screenName != null) {
            screenNameView?.text = screenName
        }
    }

    fun getTallyLabel(): TextView? {
        return tallyLabel
    }

    fun setTallyLabel(tally: TextView?) {
        tallyLabel = tally
    }

    fun setTallyLabel(tally: CharSequence?) {
        if (tallyLabel != null) {
            tallyLabel!!.text = tally
        }
    }

    fun setEditedLabel(editedTextLabel: TextView?) {
        editedLabel = editedTextLabel
    }

    fun getEditedLabel(): TextView? {
        return editedLabel
    }

    fun getAccessibilityTalkbackTextId(): Int {
        return accessibilityTalkbackTextId
    }

    fun getTallyLabelId(): Int {
        return tallyLabelId
    }

    fun getEditedLabelId(): Int {
        return editedLabelId
    }

    fun getUnreadLabelId(): Int {
        return unreadLabelId
    }

    fun getOnlyVisibleToYouLinearId(): Int {
        return onlyVisibleToYouLinearId
    }

    fun setEditedLabelVisibility(visibility: Int) {
        editedLabel?.visibility = visibility
    }

    fun setEditedText(editedText: CharSequence?) {
        editedLabel?.text = editedText
    }

    fun setTallyContentDescription(tallyAx: CharSequence?) {
        if (tallyLabel != null) {
            tallyLabel!!.contentDescription = tallyAx
        }
    }

    fun setTallyLabelVisibility(visibility: Int) {
        if (tallyLabel != null) {
            tallyLabel!!.visibility = visibility
        }
    }

    fun setAccessibilityTalkbackTextVisibility(visibility: Int) {
        accessibilityTalkbackView?.visibility = visibility
    }

    fun setUnreadLabelVisibility(visibility: Int) {
        unreadLabel?.visibility = visibility
    }

    fun setReadReceiptVisibility(visibility: Int) {
        readReceipt?.visibility = visibility
        readReceipt?.setTextColor(
            ResourcesCompat.getColor(
                resources,
                AppResources.color.zm_v2_txt_secondary,
                null
            )
        )
    }

    fun setScreenNameVisibility(visibility: Int) {
        screenNameView?.visibility = visibility
    }

    fun getScreenNameVisibility(): Int? {
        return screenNameView?.visibility
    }

    val unread: TextView?
        get() = unreadLabel
    val edited: TextView?
        get() = editedLabel

    fun setVisibleToYouVisibility(visibility: Int) {
        onlyVisibleToYouLinear?.visibility = visibility
    }

    fun setTextUISecondaryLabelStyle(textView: TextView) {
        textView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
        textView.setTextColor(
            ResourcesCompat.getColor(
                textView.resources,
                AppResources.color.zm_v2_txt_secondary,
                null
            )
        )
    }

    fun setTextUIZmStyle(textView: TextView) {
        textView.setTypeface(null, Typeface.BOLD)
        textView.setTextColor(
            ResourcesCompat.getColor(
                textView.resources,
                AppResources.color.zm_v2_label_account_status,
                null
            )
        )
    }

    fun getOnlyVisibleToYouLinear(): LinearLayout? {
        return onlyVisibleToYouLinear
    }

    fun getReadReceipt(): TextView? {
        return readReceipt
    }

    fun setReadReceipt(readReceipt: TextView?) {
        this.readReceipt = readReceipt
    }

    fun getReadReceiptId(): Int {
        return readReceiptId
    }

    fun getTxtFromZR(): TextView? {
        return txtFromZR
    }

    open fun setMessageSenderVisible(isOnlyShowMessage: Boolean) {
        getDataHelper().setSenderVisible(isOnlyShowMessage)
    }

    fun updateReadReceipt(mReaded: Long, mSentTo: Long) {
        if (mSentTo == 1L && mReaded == 1L) {
            readReceipt?.text = resources.getString(AppResources.string.zm_mm_read_receipt_one_one_588707)
        } else if (mSentTo > 1 && mReaded > 1 && mReaded == mSentTo) {
            readReceipt?.text = resources.getString(AppResources.string.zm_mm_read_receipt_seen_by_635840)
        } else {
            readReceipt?.text = resources.getString(AppResources.string.zm_mm_read_receipt_588707, mReaded, mSentTo)
        }
    }

    fun setReadReceiptText(action: CharSequence?) {
        readReceipt?.text = action
    }

    fun getReadReceiptText(): TextView? {
        return readReceipt
    }

    fun getTxtFromZRId(): Int {
        return txtFromZRId
    }

    fun setTxtFromZR(txtFromZR: TextView?) {
        this.txtFromZR = txtFromZR
    }

    fun setZoomRoomLabelVisibility(visibility: Int) {
        txtFromZR?.visibility = visibility
    }

    fun getTallylabelVisibility(): Int? {
        return tallyLabel?.visibility
    }

    fun getUnreadLabel(): TextView? {
        return unreadLabel
    }

    fun setOnlyVisibleToYouLinear(onlyVisibleToYouLinear: LinearLayout?) {
        this.onlyVisibleToYouLinear = onlyVisibleToYouLinear
    }

    fun setUnreadLabel(unreadLabel: TextView?) {
        this.unreadLabel = unreadLabel
    }

    fun setTxtScreenName(txtScreenName: TextView?) {
        this.screenNameView = txtScreenName
    }

    fun setAccessibilityTalkbackText(accessibilityTalkbackText: TextView?) {
        this.accessibilityTalkbackView = accessibilityTalkbackText
    }
}
