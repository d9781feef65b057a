package us.zoom.zphone.zpbx.ui.p2t

import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ScrollView
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R

class PttLiveCaptionsView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val SCROLL_ANIMATION_DURATION_MS = 200L
        private const val LOG_TAG = "PttLiveCaptionsView"
    }

    private var scrollView: ScrollView? = null
    private var captionTextView: ZMPrismTextView? = null
    private var emptyStateTextView: ZMPrismTextView? = null

    private var currentSentence: PhoneProtos.CmmLiveTranscriptionSentenceProto? = null

    private var currentText: String = ""

    // Track whether captions are visible (not empty state)
    private var captionsVisible = false

    private var scrollAnimator: ValueAnimator? = null
    private var lineHeightPx: Int = 0
    private var defaultHeightPx: Int = 0
    private var hasFixedMaxHeight = false
    private var maxHeightPx: Int = 0

    init {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.zm_ptt_live_captions_view, this)
        scrollView = findViewById(R.id.scroll_view)
        captionTextView = findViewById(R.id.text_view)
        emptyStateTextView = findViewById(R.id.empty_state_text)

        // Get default height from dimens
        defaultHeightPx = context.resources.getDimensionPixelSize(R.dimen.zm_ptt_live_captions_default_height)

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.PttLiveCaptionsView)
            // Without attrs, maxHeightPx stays 0 and onMeasure keeps the parent's height spec.
            maxHeightPx = a.getDimensionPixelSize(R.styleable.PttLiveCaptionsView_maxHeight, defaultHeightPx)
            a.recycle()
        }

        // This is always true here, so onMeasure forces an exact height whenever maxHeightPx > 0,
        // until setMaxHeight picks wrap content.
        hasFixedMaxHeight = true

        // Until this runs, lineHeightPx is 0 and scrollToBottom does nothing.
        captionTextView?.post { updateLineHeight() }
        // Returning true consumes every touch before the ScrollView handles it, so captions never
        // scroll by finger; only scrollToBottom and scrollTo move them.
        scrollView?.setOnTouchListener { v, _ ->
            // Turn the touch into a click and consume the event
            v.performClick()
            true
        }

        // Show empty state initially
        showEmptyState()
    }

    private fun updateLineHeight() {
        captionTextView?.let {
            val fm = it.paint.fontMetrics
            // ascent is negative, so this is the full line height: ascent -30, descent 8 and
            // leading 2 give 40.
            lineHeightPx = (fm.descent - fm.ascent + fm.leading).toInt()
        }
    }

    /** Clear all captions and show empty state. */
    fun clear() {
        currentSentence = null
        currentText = ""
        captionTextView?.text = ""
        showEmptyState()
    }

    fun release() {
        scrollAnimator?.cancel()
        scrollAnimator = null
        // After this, updates become no-ops through the safe calls on these views.
        captionTextView = null
        scrollView = null
        emptyStateTextView = null
    }

    /**
     * Update captions from a sentence.
     *
     * The shown text is "speaker: txt" of the given sentence.
     * - New turn (id differs): replace the text and scroll to the top.
     * - Same turn (id same, seq not lower): replace the text and scroll down.
     */
    fun setSentence(sentence: PhoneProtos.CmmLiveTranscriptionSentenceProto?) {
        if (sentence == null) {
            clear()
            return
        }

        val sid = sentence.id
        val sentenceTxt = sentence.txt
        val sSeq = sentence.seq
        val currentId = currentSentence?.id ?: -1
        val currentSeq = currentSentence?.seq ?: -1
        val currentSpeakerList = sentence.speakersList

        // Empty text also resets currentSentence, so the next sentence with the same id is handled
        // as a new turn and scrolls to the top.
        if (TextUtils.isEmpty(sentenceTxt)) {
            clear()
            return
        }

        if (sid != currentId) {
            // New speaker turn — replace text
            currentSentence = sentence
            currentSpeakerList?.takeIf { it.isNotEmpty() }?.let { speakers ->
                if (StringUtils.isEmpty(sentenceTxt)) {
                    return
                }
                if (StringUtils.isEmpty(speakers[0]?.name)) {
                    return
                }
                currentText = "${speakers[0]?.name}: $sentenceTxt"
                setCaptionText(currentText, scroll = false)
            }
        } else if (sSeq >= currentSeq) {
            // Same turn, sequence advanced — replace text and scroll down
            if (currentSpeakerList.isNullOrEmpty()) {
                return
            }
            if (StringUtils.isEmpty(sentenceTxt)) {
                return
            }
            if (StringUtils.isEmpty(currentSpeakerList[0]?.name)) {
                return
            }

            currentText = "${currentSpeakerList[0]?.name}: $sentenceTxt"
            setCaptionText(currentText, scroll = true)
        }
    }

    private fun setCaptionText(text: String, scroll: Boolean) {
        // Switch to captions view if we were showing empty state
        if (!captionsVisible) {
            showCaptions()
        }

        captionTextView?.text = text
        // Scrolling is deferred with post because, right after the text is set, the text view's
        // height still belongs to the old text.
        captionTextView?.post {
            if (scroll) {
                scrollToBottom()
            } else {
                scrollView?.scrollTo(0, 0)
            }
        }
    }

    /** Scrolls down by up to two lines, without passing the end of the content. */
    fun scrollToBottom() {
        val sv = scrollView ?: return
        val tv = captionTextView ?: return

        val contentHeight = tv.height
        val viewHeight = sv.height

        if (contentHeight > viewHeight && lineHeightPx > 0) {
            val currentScrollY = sv.scrollY
            // Move two lines further, capped at the last scroll position. Example: scrollY 0, line
            // height 40, content 300 and view 200 give min(80, 100) = 80.
            val targetScrollY = minOf(currentScrollY + lineHeightPx * 2, contentHeight - viewHeight)

            if (targetScrollY > currentScrollY) {
                animateScrollTo(targetScrollY)
            }
        }
    }

    private fun animateScrollTo(targetY: Int) {
        val sv = scrollView ?: return
        // Cancel the running scroll first; the new one starts from wherever the old one stopped.
        scrollAnimator?.cancel()

        val startY = sv.scrollY
        scrollAnimator = ValueAnimator.ofInt(startY, targetY).apply {
            duration = SCROLL_ANIMATION_DURATION_MS
            interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val scrollY = animator.animatedValue as Int
                sv.scrollTo(0, scrollY)
            }
            start()
        }
    }

    /** Show the caption ScrollView and hide the empty state. */
    private fun showCaptions() {
        emptyStateTextView?.visibility = View.GONE
        scrollView?.visibility = View.VISIBLE
        captionsVisible = true
    }

    /** Show the empty state text and hide the caption ScrollView. */
    private fun showEmptyState() {
        emptyStateTextView?.visibility = View.VISIBLE
        scrollView?.visibility = View.GONE
        captionsVisible = false
    }

    /** Returns the current text content, or empty string if showing placeholder. */
    fun getText(): String {
        if (!captionsVisible) return ""
        return captionTextView?.text?.toString() ?: ""
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The update listener holds the ScrollView, so a running scroll is cancelled when the view
        // leaves the window.
        scrollAnimator?.cancel()
        scrollAnimator = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // EXACTLY makes the view that height whatever the parent allows; AT_MOST lets it shrink to
        // its content.
        val effectiveHeightSpec = if (maxHeightPx > 0) {
            if (hasFixedMaxHeight) {
                MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.EXACTLY)
            } else {
                MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST)
            }
        } else {
            heightMeasureSpec
        }
        super.onMeasure(widthMeasureSpec, effectiveHeightSpec)
    }

    fun getCurrentSentence(): PhoneProtos.CmmLiveTranscriptionSentenceProto? = currentSentence

    /** Sets the maximum height; below the default height the view wraps its content. */
    fun setMaxHeight(height: Int) {
        val px: Int
        val isWrapContent: Boolean

        // Example with a default of 120 px: 80 gives an 80 px cap with wrap content, and 200 gives
        // a fixed 120 px, so the view never exceeds the default height.
        if (height < defaultHeightPx) {
            // If less than the default height, use wrap_content
            px = height
            isWrapContent = true
        } else {
            // Otherwise use the default height as fixed height
            px = defaultHeightPx
            isWrapContent = false
        }

        maxHeightPx = px
        hasFixedMaxHeight = !isWrapContent

        scrollView?.let {
            val lp = it.layoutParams
            lp?.height = if (isWrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else px
            it.layoutParams = lp
        }

        emptyStateTextView?.let {
            val lp = it.layoutParams
            lp?.height = if (isWrapContent) ViewGroup.LayoutParams.WRAP_CONTENT else px
            it.layoutParams = lp
        }

        requestLayout()
    }
}
