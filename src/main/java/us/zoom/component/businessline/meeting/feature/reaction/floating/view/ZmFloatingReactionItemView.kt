/*
 * Inflates a reaction item layout into this frame and switches it among three exclusive content
 * modes: a looping Lottie animation, a static emoji text, or a custom image that the caller fills.
 * Each setter first calls clearContent to hide every mode, then shows one mode and updates the
 * name label through setItemName. The animation starts only when playAnimation is called after
 * setAnimContent. Detaching from the window stops the animation and hides all content. Static
 * emoji text depends on the container already holding a child or on a subclass overriding
 * getEmojiTextView.
 */
package us.zoom.component.businessline.meeting.feature.reaction.floating.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.belrozo.videobox.view.EmojiTextView

import us.zoom.proguard.Logger2
import us.zoom.videomeetings.AppResources

open class ZmFloatingReactionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ZmFloatingReactionItemView"
        /**
         * Applied through TextView.textSize, which reads the value as scaled pixels.
         */
        private const val EMOJI_TEXT_SIZE_SP = 40f
    }

    /**
     * Each view is looked up once in initView and stays null if the layout lacks that id, so every
     * use goes through a safe call.
     */
    private var panelReaction: View? = null
    private var panelName: View? = null
    private var animReaction: LottieAnimationView? = null
    private var textReactionContainer: FrameLayout? = null
    private var customReaction: ImageView? = null
    /**
     * This view is not in the layout lookups; setStaticContent sets it from the container's first
     * child or from getEmojiTextView.
     */
    private var textReaction: EmojiTextView? = null
    private var itemName: TextView? = null

    init {
        initView()
    }

    private fun initView() {
        Logger2.info(TAG, "initView called, this=$this")
        // With attachToRoot true, inflate returns this frame itself, so the lookups below search
        // the inflated children.
        val root = LayoutInflater.from(context).inflate(
            AppResources.layout.zm_view_floating_reaction_item,
            this,
            true
        )
        panelReaction = root.findViewById(AppResources.ViewIds.panel_reaction)
        panelName = root.findViewById(AppResources.ViewIds.panel_name)
        animReaction = root.findViewById(AppResources.ViewIds.anim_reaction)
        textReactionContainer = root.findViewById(AppResources.ViewIds.text_reaction_container)
        customReaction = root.findViewById(AppResources.ViewIds.custom_reaction)
        itemName = root.findViewById(AppResources.ViewIds.item_name)
    }

    /**
     * Subclass hook for the static emoji view; with the base null result, an empty container stays
     * empty and no text is shown.
     */
    open fun getEmojiTextView(context: Context): EmojiTextView? {
        return null
    }

    fun setAnimContent(resID: Int, name: String) {
        clearContent()
        animReaction?.let { anim ->
            anim.visibility = View.VISIBLE
            anim.setAnimation(resID)
            // -1 makes Lottie repeat forever; the hardware layer set next is reset to none in
            // clearContent.
            anim.repeatCount = -1
            anim.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        setItemName(name)
    }

    fun setStaticContent(unicode: CharSequence, name: String) {
        clearContent()
        textReactionContainer?.let { container ->
            container.visibility = View.VISIBLE
            // Reuse an already attached emoji view, otherwise create one on demand
            if (container.childCount > 0) {
                // If the first child is not an EmojiTextView, textReaction becomes null and the
                // emoji text is silently not set.
                textReaction = container.getChildAt(0) as? EmojiTextView
            } else {
                val context = container.context
                val emojiTextView = getEmojiTextView(context)
                emojiTextView?.let {
                    it.textSize = EMOJI_TEXT_SIZE_SP
                    it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                    it.gravity = Gravity.CENTER
                    container.removeAllViews()
                    // Both -1 values are MATCH_PARENT, so the emoji fills the container and centre
                    // gravity places the glyph.
                    container.addView(it, -1, -1)
                }
                textReaction = emojiTextView
            }
            textReaction?.text = unicode
        }
        setItemName(name)
    }

    fun setCustomContent(name: String, onContentDone: (ImageView) -> Unit) {
        clearContent()
        customReaction?.let { imageView ->
            imageView.visibility = View.VISIBLE
            // The callback receives the image view only after it is visible, and only if the view
            // was found, so the caller loads the custom image into it.
            onContentDone.invoke(imageView)
        }
        setItemName(name)
    }

    fun playAnimation() {
        animReaction?.playAnimation()
    }

    fun cancelAnimation() {
        animReaction?.cancelAnimation()
    }

    /**
     * Stopping the looping animation and hiding content on detach means a reattached item starts
     * blank until a setter runs again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
        clearContent()
    }

    /**
     * panelName is left alone here because every public setter calls setItemName right after.
     */
    private fun clearContent() {
        animReaction?.let { anim ->
            anim.cancelAnimation()
            anim.setLayerType(View.LAYER_TYPE_NONE, null)
            anim.visibility = View.GONE
        }
        textReactionContainer?.visibility = View.GONE
        customReaction?.visibility = View.GONE
        itemName?.visibility = View.GONE
    }

    private fun setItemName(name: String) {
        // An empty name hides both the panel and the label; any non-empty name, such as "A", shows
        // both.
        panelName?.visibility = if (name.isEmpty()) View.GONE else View.VISIBLE
        itemName?.let {
            it.visibility = if (name.isEmpty()) View.GONE else View.VISIBLE
            it.text = name
        }
    }
}
