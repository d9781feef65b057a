/*
 * A dialog fragment base that hosts one of two emoji views and forwards their clicks to callbacks
 * held in an OnInflatedListener. isChatEmojiEnabled picks which view show, hide, isPanelShown and
 * keyboard padding act on: the reaction sample view when true, the common panel otherwise.
 * Subclasses set mViewStub before inflateViewStub runs and receive the inflated view in
 * onPanelInflated. The listener's active flag decides whether panel clicks or reaction-view clicks
 * get through.
 */
package us.zoom.zmsg.view.mm.sticker.stickerV2

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function6

import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.SpanRange
import us.zoom.proguard.EmojiInfo
import us.zoom.proguard.ChatContext2
import us.zoom.proguard.EmojiItem
import us.zoom.proguard.EmojiSelectionListener
import us.zoom.proguard.ViewHost
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView

abstract class EmojiFragment : AnimationDialogFragment(), ViewHost, EmojiSelectionListener, ChatContext2 {

    /**
     * Also passed as the first argument of every forwarded callback.
     */
    var isChatEmojiEnabled: Boolean = false

    /**
     * Null until setOnInflatedListener is called, and while null every click is dropped.
     */
    private var onInflatedListener: OnInflatedListener? = null

    protected lateinit var mViewStub: ViewStub

    var emojiPanelView: CommonIEmojiPanelView? = null

    var reactionEmojiView: ReactionEmojiSampleView? = null

    var windowMode: Int = LinearLayout.LayoutParams.WRAP_CONTENT

    private var panelHeight: Int = 0

    fun setOnInflatedListener(onInflatedListener: OnInflatedListener) {
        this.onInflatedListener = onInflatedListener
    }

    override fun setDisallowControlActivityTouch(flag: Boolean) {
        emojiPanelView?.setDisallowControlActivityTouch(flag)
    }

    /**
     * Forwarded only when a listener is set, not active, and the panel exists. The panel becomes
     * the anchor view, with a zero offset, empty text and no message item.
     */
    override fun onCommonEmojiClick(emojiInfo: EmojiItem) {
        val inflatedListener = this.onInflatedListener
        if (inflatedListener != null && !inflatedListener.active) {
            emojiPanelView?.let {
                inflatedListener.onCommonEmojiClickFunction?.invoke(
                    isChatEmojiEnabled,
                    emojiInfo,
                    it,
                    0,
                    "",
                    null
                )
            }
        }
    }

    /**
     * Uses the same inactive-listener rule as onCommonEmojiClick, and a null span is passed
     * through as is.
     */
    override fun onZoomEmojiClick(emoji: SpanRange?) {
        val inflatedListener = this.onInflatedListener
        if (inflatedListener != null && !inflatedListener.active) {
            inflatedListener.onOperateEmojiClickFunction?.invoke(isChatEmojiEnabled, emoji)
        }
    }

    /**
     * Only the selected view is padded. For example, 300 pads that view's bottom by 300 while the
     * other view keeps its padding. The height is also stored in panelHeight.
     */
    override fun onKeyboardHeightChanged(keyboardHeight: Int) {
        panelHeight = keyboardHeight
        if (isChatEmojiEnabled) {
            reactionEmojiView?.setPadding(0, 0, 0, keyboardHeight)
        } else {
            emojiPanelView?.setPadding(0, 0, 0, keyboardHeight)
        }
    }

    /**
     * If the messenger is unavailable, the flag keeps its previous value, which starts as false.
     */
    fun refreshChatEmojiEnabled() {
        val zoomMessenger = getMessengerInst().zoomMessenger
        if (zoomMessenger != null) {
            isChatEmojiEnabled = zoomMessenger.isSelectedChatEmojiEnabled
        }
    }

    abstract fun onContextReady(context: Context)

    /**
     * The listener is attached before inflate() so that onPanelInflated gets the new view. A
     * ViewStub inflates only once, so a second call throws.
     */
    fun inflateViewStub() {
        mViewStub.setOnInflateListener { _, inflated -> onPanelInflated(inflated!!) }
        mViewStub.inflate()
    }

    /**
     * reactionEmojiView must already be set, or the !! throws. Delete is enabled, more-action is
     * disabled, and the view's callbacks are routed into onInflatedListener.
     */
    fun configureReactionView() {
        reactionEmojiView!!.setDeleteEnable(true)
        reactionEmojiView!!.setMoreActionEnable(false)
        reactionEmojiView!!.setOnReactionEmojiSampleListener(object : ReactionEmojiSampleView.OnReactionEmojiSampleListener {
            override fun onEmojiSelected(
                anchorView: View,
                xOff: Int,
                emoji: CharSequence,
                path: String?,
                messageItem: Any
            ) {
                // Forwarded only when the listener is active, the reverse of onCommonEmojiClick.
                // No EmojiInfo is sent, but the emoji text and message item are.
                onInflatedListener?.let {
                    if (it.active) {
                        it.onCommonEmojiClickFunction?.invoke(
                            isChatEmojiEnabled,
                            null,
                            anchorView,
                            xOff,
                            emoji,
                            messageItem
                        )
                    }
                }
            }

            override fun onSampleClick(
                anchorView: View,
                messageItem: ChatMessageItem
            ) {

            }

            // A delete is reported as onOperateEmojiClickFunction with a null span, under the same
            // active rule.
            override fun onDeleteClick() {
                onInflatedListener?.let {
                    if (it.active) {
                        it.onOperateEmojiClickFunction?.invoke(isChatEmojiEnabled, null)
                    }
                }
            }

        })
    }

    abstract fun onPanelInflated(inflatedView: View)

    override fun isPanelShown(): Boolean {
        return if (isChatEmojiEnabled) {
            reactionEmojiView?.isShown ?: false
        } else {
            emojiPanelView?.isShown ?: false
        }
    }

    override fun onPanelClosed() {}

    override fun getRoot(): View = mViewStub

    override fun hasData(): Boolean {
        return true
    }

    /**
     * If the selected view is null, nothing changes, and the other view's visibility is left
     * alone.
     */
    override fun hide() {
        if (isChatEmojiEnabled) {
            reactionEmojiView?.visibility = View.GONE
        } else {
            emojiPanelView?.visibility = View.GONE
        }
    }

    override fun show() {
        if (isChatEmojiEnabled) {
            reactionEmojiView?.visibility = View.VISIBLE
        } else {
            emojiPanelView?.visibility = View.VISIBLE
        }
    }

    /**
     * Either callback may be null. As a data class, its equality compares only the two callbacks
     * and ignores active.
     */
    data class OnInflatedListener(
        val onCommonEmojiClickFunction: Function6<Boolean, EmojiInfo?, View, Int, CharSequence, Any?, Unit>?,
        val onOperateEmojiClickFunction: Function2<Boolean, SpanRange?, Unit>?,
    ) {
        // When set, clicks from the reaction view are forwarded instead of those from the emoji panel.
        var active = false
    }
}
