/*
 * Turns emoji reaction events from the meeting SDK into floating reaction views that rise, swing
 * and fade inside a container. The observer filters each event, builds a ReactionData and hands it
 * to showReaction, which binds a pooled or new item view and starts a three-part AnimatorSet.
 * Every running set is tracked in animations until its listener recycles the view into a pool
 * capped at MAX_POOL_SIZE. Call startRunning to subscribe, and stopRunning to unsubscribe and
 * cancel every reaction still on screen.
 */
package us.zoom.component.businessline.meeting.feature.reaction.floating.director

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import kotlin.math.ceil
import kotlin.random.Random
import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionItemView
import us.zoom.component.businessline.meeting.feature.reaction.floating.view.ZmFloatingReactionView
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AppContext3
import us.zoom.proguard.ConfInstInfo
import us.zoom.proguard.EmojiParser
import us.zoom.proguard.Logger2
import us.zoom.proguard.ProcessEmojiUniversalUIObserver
import us.zoom.videomeetings.AppResources

class ZmFloatingReactionDirector(
    val reactionContainer: ZmFloatingReactionView,
) {
    /**
     * Holds one reaction to show; only the field that matches type is read by bindReactionData,
     * and the others stay null.
     */
    data class ReactionData(
        val name: String,
        val type: ReactionType,
        val animResID: Int? = null,
        val staticUnicode: CharSequence? = null,
        val customFileID: String? = null,
    )

    enum class ReactionType {
        Animated,
        Static,
        Custom,
    }

    /**
     * Host hooks for the reactions the director cannot draw on its own: static unicode text and
     * custom images loaded by file ID.
     */
    interface EmojiCallback {
        fun isEmojiInstalled(): Boolean

        fun getEmojiNameByUnicode(unicode: String): String?

        fun getEmojiOutputByUnicode(unicode: String): CharSequence?

        fun onDisplayCustomReaction(imageView: ImageView, fileID: String)
    }

    /**
     * Every AnimatorSet still running, so stopRunning can cancel it; entries leave through the
     * listener callbacks or clearAnimations.
     */
    private val animations = mutableListOf<AnimationInfo>()

    var callback: EmojiCallback? = null
    /**
     * Idle item views, reused first-in first-out; they stay attached to the container while
     * hidden.
     */
    private val itemViewPool = mutableListOf<ZmFloatingReactionItemView>()
    /**
     * 120 dp in pixels; it is kept free at the right edge when the start X is picked.
     */
    private val travelDistance =
        AppContext3.getContext().resources.displayMetrics.density * 120

    private val reactionObserver = object : ProcessEmojiUniversalUIObserver {
        // Only types 0 and 1 are shown; any other type drops the event before any view work.
        private fun isReactionEnabled(type: Int): Boolean {
            return type == 0 || type == 1
        }

        private fun getSenderName(
            isMyself: Boolean,
            senderName: String,
            type: Int,
        ): String {
            // Type 1 reactions carry no label, and the local user's own reactions read as the
            // localized "you" string.
            return if (type == 1) {
                ""
            } else if (isMyself) {
                reactionContainer.context.getString(AppResources.string.zm_lbl_content_you)
            } else {
                senderName
            }
        }

        override fun OnProcessEmojiReactionReceived(
            confInstInfo: ConfInstInfo,
            isMyself: Boolean,
            type: Int,
            senderID: Long,
            senderName: String,
            emojiContent: String,
            emojiCategory: Int,
        ) {
            if (!isReactionEnabled(type)) return
            val name = getSenderName(isMyself, senderName, type)
            // Category 1 tries a bundled animation first, then falls back to static text; category
            // 2 is a custom image whose file ID is the content; any other category yields null and
            // nothing is shown.
            val reaction = when (emojiCategory) {
                1 -> {
                    val emojiResId = EmojiParser.getEmojiResId(emojiContent)

                    emojiResId?.let {
                        ReactionData(
                            name,
                            ReactionType.Animated,
                            emojiResId
                        )
                    } ?: run {
                        // Without a callback, with emoji not installed, or with no output for the
                        // unicode, the result is null and the reaction is dropped.
                        callback?.let { callback ->
                            if (!callback.isEmojiInstalled()) return@let null

                            val text = callback.getEmojiOutputByUnicode(emojiContent) ?: return@let null
                            ReactionData(
                                name,
                                ReactionType.Static,
                                staticUnicode = text
                            )
                        }
                    }
                }

                2 -> {
                    ReactionData(
                        name,
                        ReactionType.Custom,
                        customFileID = emojiContent
                    )
                }

                else -> null
            }

            reaction?.let {
                showReaction(reaction)
            }
        }
    }

    /**
     * startDelay defaults to 0, so the set starts at once; the view is bound before it is placed
     * so that bindReactionData's reset of translation does not undo the new position.
     */
    private fun showReaction(data: ReactionData, startDelay: Long = 0) {
        val itemView = obtainItemView()
        bindReactionData(itemView, data)

        // Lifetime is drawn from 500 ms inclusive up to 5000 ms exclusive.
        val durationMillis = Random.nextLong(SHORT_DURATION, DISPLAY_DURATION)
        val containerWidth = reactionContainer.width
        val containerHeight = reactionContainer.height
        // With a width of 1000 px, density 3 (travelDistance 360) and a fraction of 0.5, startX =
        // 25 + (1000 − 360 − 25) × 0.5 = 332.5; a container narrower than travelDistance + 25 pins
        // every reaction at 25.
        val positionFraction = Random.nextFloat()

        // Random horizontal start inside the container, kept clear of the swing range
        val startX = HORIZONTAL_OFFSET + (containerWidth - travelDistance - HORIZONTAL_OFFSET).coerceAtLeast(0f) * positionFraction
        val startY = containerHeight * 1.0f
        val endY = 0f

        itemView.x = startX
        itemView.y = startY
        itemView.visibility = View.VISIBLE

        // Swings 25 px either side of startX, reversing each second for a back-and-forth sway.
        val swingAnimator = ObjectAnimator.ofFloat(itemView, "translationX", startX - HORIZONTAL_OFFSET, startX + HORIZONTAL_OFFSET)
        swingAnimator.duration = REPEAT_PERIOD
        // For a 2300 ms lifetime, ceil(2.3) = 3 repeats, so the swing runs four periods (4000 ms);
        // the set ends only when its longest child ends, so the swing can outlast the rise and
        // fade.
        swingAnimator.repeatCount = ceil(durationMillis * 1.0f / REPEAT_PERIOD).toInt()
        swingAnimator.repeatMode = ObjectAnimator.REVERSE
        swingAnimator.interpolator = AccelerateDecelerateInterpolator()

        val moveUpAnimator = ObjectAnimator.ofFloat(itemView, "translationY", startY, endY)
        moveUpAnimator.duration = durationMillis
        moveUpAnimator.interpolator = LinearInterpolator()

        val fadeAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 1f, 0f)
        fadeAnimator.duration = durationMillis
        // ReactionInterpolator shapes when the alpha drop happens, while the rise stays linear.
        fadeAnimator.interpolator = ReactionInterpolator()

        // One listener per view; it starts the item's own content animation and recycles the view
        // when the set finishes or is cancelled.
        val listener = ReactionAnimatorListener(itemView, this@ZmFloatingReactionDirector)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(swingAnimator, moveUpAnimator, fadeAnimator)
        animatorSet.startDelay = startDelay
        animatorSet.addListener(listener)

        val animationInfo = AnimationInfo(itemView, animatorSet, listener)
        // The set is recorded before start so that clearAnimations can reach it even while it
        // waits out its start delay.
        animations.add(animationInfo)
        animatorSet.start()
    }

    /**
     * Pooled views are reused before a new one is created and added to the container.
     */
    private fun obtainItemView(): ZmFloatingReactionItemView {
        return if (itemViewPool.isNotEmpty()) {
            popItemViewFromPool()
        } else {
            createItemView()
        }
    }

    private fun bindReactionData(itemView: ZmFloatingReactionItemView, data: ReactionData) {
        when (data.type) {
            ReactionType.Animated -> {
                val emojiResId = data.animResID
                if (emojiResId != null) {
                    itemView.setAnimContent(emojiResId, data.name)
                }
            }

            ReactionType.Static -> {
                val text = data.staticUnicode
                if (text != null) {
                    itemView.setStaticContent(text, data.name)
                }
            }

            // The image load is deferred to the item view through a lambda; without a callback or
            // file ID the view keeps its previous content.
            ReactionType.Custom -> {
                val callback = callback
                val fileID = data.customFileID
                if (callback != null && fileID != null) {
                    itemView.setCustomContent(data.name) { imageView ->
                        callback.onDisplayCustomReaction(imageView, fileID)
                    }
                }
            }
        }
        // Pooled views come back faded out and offset, so alpha, scale and translation are reset
        // before reuse.
        itemView.alpha = 1f
        itemView.scaleX = 1f
        itemView.scaleY = 1f
        itemView.translationX = 0f
        itemView.translationY = 0f
    }

    private fun clearAnimations() {
        animations.forEach {
            // The listener is removed before cancel so that its cancel callback does not recycle
            // the view or edit animations while this loop iterates over the list; recycling is
            // done here instead.
            it.animator.removeListener(it.listener)
            it.animator.cancel()
            recycleItemView(it.itemView)
        }
        animations.clear()
    }

    private fun recycleItemView(itemView: ZmFloatingReactionItemView) {
        Logger2.log(LOG_TAG, "recycleItemView called")
        itemView.visibility = View.GONE
        itemView.cancelAnimation()
        // Past 30 pooled views, extra views are detached from the container rather than kept.
        if (itemViewPool.size < MAX_POOL_SIZE) {
            pushItemViewToPool(itemView)
        } else {
            reactionContainer.removeItemView(itemView)
        }
    }

    private fun pushItemViewToPool(itemView: ZmFloatingReactionItemView) {
        itemViewPool.add(itemView)
        Logger2.log(LOG_TAG, "pushItemViewToPool called, new pool size is ${itemViewPool.size}")
    }

    private fun popItemViewFromPool(): ZmFloatingReactionItemView {
        // Removing index 0 hands out the view that has been idle the longest.
        val oldView = itemViewPool.removeAt(0)
        Logger2.log(LOG_TAG, "popItemViewFromPool called, new pool size is ${itemViewPool.size}")
        return oldView
    }

    private fun createItemView(): ZmFloatingReactionItemView {
        Logger2.log(LOG_TAG, "createAndAddItemView called")
        return reactionContainer.createAndAddItemView()
    }

    /**
     * Subscribes to the SDK's emoji reaction service; reactions arrive only between this call and
     * stopRunning.
     */
    fun startRunning() {
        Logger2.log(LOG_TAG, "startRunning called")
        val reactionUtils = ZmMeetingSDKMgr.getMeetingServices().getEmojiReactionService()
        reactionUtils.observe(reactionObserver)
    }

    /**
     * Unsubscribes first so that no new reaction starts while the running ones are cancelled and
     * their views pooled.
     */
    fun stopRunning() {
        Logger2.log(LOG_TAG, "stopRunning called")
        val reactionUtils = ZmMeetingSDKMgr.getMeetingServices().getEmojiReactionService()
        reactionUtils.unobserve(reactionObserver)
        clearAnimations()
    }

    companion object {
        private const val LOG_TAG = "ZmFloatingReactionDirector"
        private const val MAX_POOL_SIZE = 30
        private const val SCALE_FACTOR = 0.7f
        private const val DISPLAY_DURATION = 5000L
        private const val SHORT_DURATION = 500L
        private const val REPEAT_PERIOD = 1000L
        private const val HORIZONTAL_OFFSET = 25F
    }

    private class ReactionAnimatorListener(
        private val itemView: ZmFloatingReactionItemView,
        private val director: ZmFloatingReactionDirector,
    ) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            itemView.playAnimation()
        }

        /**
         * Detaches itself, recycles its view and drops the matching entry from the director's
         * list.
         */
        override fun onAnimationEnd(animation: Animator) {
            (animation as? AnimatorSet)?.removeListener(this)
            director.recycleItemView(itemView)
            director.animations.removeAll { matchesAnimator(animation, it) }
        }

        override fun onAnimationCancel(animation: Animator) {
            (animation as? AnimatorSet)?.removeListener(this)
            director.recycleItemView(itemView)
            director.animations.removeAll { isSameAnimator(animation, it) }
        }

        private fun isSameAnimator(animator: Animator, it: AnimationInfo) =
            it.animator == animator

        private fun matchesAnimator(animator: Animator, it: AnimationInfo) =
            it.animator == animator
    }

    /**
     * Links a running set to its view and listener so the set can be cancelled without its
     * callbacks firing.
     */
    data class AnimationInfo(
        val itemView: ZmFloatingReactionItemView,
        val animator: Animator,
        val listener: AnimatorListenerAdapter,
    )
}
