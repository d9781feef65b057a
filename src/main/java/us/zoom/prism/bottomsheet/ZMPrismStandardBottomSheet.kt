/*
 * A vertical layout used as the content of a Material BottomSheetBehavior sheet, with a drag
 * handle and a toolbar offering close, title and confirm. After setBehavior attaches its callback,
 * each state change enables or disables the back callback and makes an accessibility announcement.
 * When expandedStyle is 1, reaching STATE_EXPANDED locks dragging and animates the top corners
 * square while the toolbar grows in place of the handle; any other state undoes this. A global
 * layout listener records the background's original shape so it can be restored, and the view
 * consumes every touch it receives.
 */
package us.zoom.prism.bottomsheet

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import us.zoom.prism.dialog.ZMPrismFullScreenDialogToolbar
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.proguard.AccessibilityAnnouncer
import us.zoom.proguard.DefaultStateAnnouncer
import us.zoom.proguard.StateAnnouncer
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismStandardBottomSheetLayoutBinding

@StabilityInferred(parameters = 0)
class ZMPrismStandardBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val dragHandleView: ZMPrismBottomSheetDragHandleView
    private val toolbar: ZMPrismFullScreenDialogToolbar
    /**
     * The handle visibility the caller asked for. It is kept separate from the handle's actual
     * visibility because full-screen expansion forces the handle to GONE, and this value is
     * restored when the sheet leaves that state.
     */
    private var dragHandleVisibility = View.VISIBLE
    /**
     * Only the value 1, the full-screen expanded style, changes behavior; any other value leaves
     * the expansion handling off.
     */
    private var expandedStyle: Int = 0
    private var behavior: BottomSheetBehavior<out View?>? = null
    /**
     * Captured once, on the first layout pass where the background is a MaterialShapeDrawable, and
     * never reset afterwards.
     */
    private var shapeAppearance: ShapeAppearanceModel? = null
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback
    private var stateAnnouncement: StateAnnouncer = DefaultStateAnnouncer(context)
    /**
     * Runs on every layout pass while the view is attached; after the first capture, the null
     * check makes it do nothing.
     */
    private val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            // remember the background's original shape so it can be restored later
            if (shapeAppearance == null) {
                val drawable = background
                if (drawable is MaterialShapeDrawable) {
                    shapeAppearance = drawable.shapeAppearanceModel
                }
            }
        }
    /**
     * Starts disabled and forwards each predictive-back phase to the behavior. This class does not
     * register it with a dispatcher itself; getBackPressedCallback hands it out so callers can.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackCancelled() {
            behavior?.cancelBackProgress()
        }

        override fun handleOnBackPressed() {
            behavior?.handleBackInvoked()
        }

        override fun handleOnBackProgressed(backEvent: BackEventCompat) {
            behavior?.updateBackProgress(backEvent)
        }

        override fun handleOnBackStarted(backEvent: BackEventCompat) {
            behavior?.startBackProgress(backEvent)
        }
    }

    /**
     * Title and confirm button start hidden until setTitle or setConfirmButton gives them
     * non-empty text, and the close button collapses the sheet by default. The top padding is
     * replaced with a dimension resource while the other paddings are kept. Marking the container
     * not important for accessibility keeps it from being focused, but its children still can be.
     */
    init {
        orientation = VERTICAL
        val binding = ZmPrismStandardBottomSheetLayoutBinding.inflate(LayoutInflater.from(context), this)
        toolbar = binding.toolBar
        toolbar.btnClose.setOnClickListener {
            collapse()
        }
        toolbar.tvTitle.isVisible = false
        toolbar.btnConfirm.isVisible = false

        dragHandleView = binding.dragHandleView
        dragHandleView.visibility = dragHandleVisibility
        bottomSheetCallback = createBottomSheetCallback()
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        context.resources.getDimensionPixelSize(R.dimen.zm_prism_bottom_sheet_top_padding).apply {
            setPadding(paddingLeft, this, paddingRight, paddingBottom)
        }
    }

    /**
     * Without this call, collapse, the back callback and all state-driven changes do nothing,
     * because behavior stays null.
     */
    fun <T : View?> setBehavior(behavior: BottomSheetBehavior<T>) {
        this.behavior = behavior
        behavior.addBottomSheetCallback(bottomSheetCallback)
    }

    fun collapse() {
        behavior?.let {
            // Dragging is re-enabled first because full-screen expansion turns it off.
            it.isDraggable = true
            it.state = STATE_COLLAPSED
        }
    }

    private fun createBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) {
            }

            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // Back-callback toggling and announcements happen for every expanded style; the
                // shape and toolbar changes below apply only to style 1.
                setBackCallbackEnabled(newState)
                announceState(newState)
                // 1 is the full-screen expanded style
                if (expandedStyle != 1) return
                // Once fully expanded, dragging is disabled so the sheet cannot be pulled down.
                // Any other state, including dragging and settling, restores the shape, dragging,
                // handle visibility and a hidden toolbar.
                if (newState == STATE_EXPANDED) {
                    behavior?.isDraggable = false
                    animateSheetHeight()
                } else {
                    // restore background shape
                    with(background) {
                        if (this is MaterialShapeDrawable && shapeAppearance != null) {
                            // If no shape was ever captured, the corners stay as the last
                            // animation left them.
                            setShapeAppearanceModel(shapeAppearance!!)
                        }
                    }
                    behavior?.isDraggable = true
                    dragHandleView.visibility = dragHandleVisibility
                    toolbar.visibility = GONE
                }
            }
        }
    }

    /**
     * Over 200 ms the fraction f runs from 0 to 1. The top corners shrink as size*(1-f) and the
     * toolbar height goes from startHeight to its measured height. Example: a 24 px handle and a
     * toolbar measuring 56 px give heightDelta 32, so at f=0.5 the toolbar is 40 px tall and a 16
     * px corner is 8 px.
     */
    private fun animateSheetHeight() {
        // The handle's measured height is where the toolbar's growth starts, or 0 if the handle is
        // GONE.
        val startHeight: Int = if (dragHandleView.visibility == View.GONE) 0 else dragHandleView.measuredHeight
        var heightDelta: Float = 0f
        ValueAnimator().apply {
            // Corners are animated only when the background is a MaterialShapeDrawable and an
            // original shape was captured; otherwise only the toolbar height changes.
            val shapeableDrawable = background.takeIf { it is MaterialShapeDrawable } as? MaterialShapeDrawable
            val shapeAppearance = shapeAppearance
            var topLeftCornerSize: Float = 0f
            var topRightCornerSize: Float = 0f
            if (shapeAppearance != null && shapeableDrawable != null) {
                // Corner sizes are resolved against the drawable's current bounds because a corner
                // size can be relative to those bounds.
                topLeftCornerSize = shapeAppearance.topLeftCornerSize.getCornerSize(RectF(shapeableDrawable.bounds))
                topRightCornerSize = shapeAppearance.topRightCornerSize.getCornerSize(RectF(shapeableDrawable.bounds))
            }

            duration = 200
            setFloatValues(0f, 1f)
            addUpdateListener { animator ->
                shapeableDrawable?.let { drawable ->
                    val topLCornerSize = topLeftCornerSize * (1 - animator.animatedFraction)
                    val topRCornerSize = topRightCornerSize * (1 - animator.animatedFraction)
                    shapeAppearance?.toBuilder()?.apply {
                        setTopLeftCornerSize(AbsoluteCornerSize(topLCornerSize))
                        setTopRightCornerSize(AbsoluteCornerSize(topRCornerSize))
                    }?.build()?.run {
                        drawable.setShapeAppearanceModel(this)
                    }
                }
                // heightDelta is 0 until onAnimationStart sets it; ValueAnimator calls start
                // listeners before the first update, so it is already set here.
                val lp = toolbar.layoutParams.apply {
                    height = (startHeight + heightDelta * animator.animatedFraction).toInt()
                }
                // Reassigning the layout params requests a new layout, so the height change is
                // applied.
                toolbar.layoutParams = lp
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    // INVISIBLE keeps the toolbar taking space without drawing it during the
                    // growth. measure(0, 0) passes UNSPECIFIED for both dimensions, which yields
                    // the toolbar's natural height as the growth target.
                    dragHandleView.visibility = View.GONE
                    toolbar.visibility = View.INVISIBLE
                    toolbar.measure(0, 0)
                    heightDelta = (toolbar.measuredHeight - startHeight).toFloat()
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // onAnimationEnd also runs after a cancel, so the toolbar ends visible either way.
                // The handle's height is pinned to the value read at the start, unless the handle
                // was hidden then.
                override fun onAnimationEnd(animation: Animator) {
                    dragHandleView.visibility = View.GONE
                    toolbar.visibility = View.VISIBLE
                    if (startHeight > 0) {
                        dragHandleView.layoutParams.apply {
                            height = startHeight
                        }.let {
                            dragHandleView.layoutParams = it
                        }
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }.start()
    }

    fun setTitle(title: CharSequence?) {
        // Hidden for both null and empty text.
        toolbar.tvTitle.isVisible = title.isNullOrEmpty().not()
        toolbar.tvTitle.text = title
    }

    /**
     * @param text The text for confirm button on the toolbar. The confirm button is shown only
     * when the text is not empty.
     * @param action TheOnClickListener for confirm button click event
     */
    fun setConfirmButton(text: CharSequence?, action: OnClickListener?) {
        toolbar.btnConfirm.isVisible = text.isNullOrEmpty().not()
        toolbar.btnConfirm.text = text
        // Passing null clears the confirm click listener.
        toolbar.btnConfirm.setOnClickListener(action)
    }

    /**
     * @param action The OnClickListener for close button click event. If you don't pass the OnClickListener,
     * the close button collapses the bottom sheet.
     * @param visibility If you don't show the confirm button, you can use this param to set the
     * visibility of close button. The default value is *View.VISIBLE*.
     */
    fun setCloseButton(action: OnClickListener?, visibility: Int = View.VISIBLE) {
        toolbar.btnClose.visibility = visibility
        // A null action restores the default collapse handler rather than leaving the button
        // without a listener.
        if (action == null) {
            toolbar.btnClose.setOnClickListener { collapse() }
        } else {
            toolbar.btnClose.setOnClickListener(action)
        }
    }

    fun setExpandedStyle(i: Int) {
        expandedStyle = i
    }

    fun setDragHandleViewVisibility(value: Int) {
        // The requested value is always stored, but while the sheet is full-screen expanded the
        // handle stays GONE; the state callback applies the stored value when the sheet leaves
        // that state.
        dragHandleVisibility = value
        if (expandedStyle == 1 && behavior?.state == STATE_EXPANDED) {
            return
        }
        dragHandleView.visibility = value
    }

    fun setDragHandlerViewEnable(enable: Boolean) {
        dragHandleView.isEnabled = enable
    }

    fun getDragHandleViewVisibility(): Int {
        return dragHandleVisibility
    }

    fun getExpandedStyle(): Int {
        return expandedStyle
    }

    private fun announceState(newState: Int) {
        // Dragging and settling are transient states and are not announced; any state not listed
        // below announces an empty string.
        if (newState == STATE_SETTLING || newState == STATE_DRAGGING) {
            return
        }

        val announcement = when (newState) {
            STATE_COLLAPSED -> stateAnnouncement.getCollapsedAnnouncement()
            STATE_EXPANDED -> stateAnnouncement.getExpandedAnnouncement()
            STATE_HALF_EXPANDED -> stateAnnouncement.getHalfExpandedAnnouncement()
            STATE_HIDDEN -> stateAnnouncement.getHiddenAnnouncement()

            else -> ""
        }
        AccessibilityAnnouncer.announce(context, announcement)
    }

    private fun setBackCallbackEnabled(state: Int) {
        // Dragging and settling leave the enabled flag as it was, so a drag that starts from an
        // expanded state still has back handling.
        when (state) {
            STATE_COLLAPSED, STATE_HIDDEN -> {
                backPressedCallback.isEnabled = false
            }
            STATE_EXPANDED, STATE_HALF_EXPANDED -> {
                backPressedCallback.isEnabled = true
            }
            else -> Unit
        }
    }

    fun updateFullscreenCloseButton(listener: OnClickListener?) {
        // Same as setCloseButton with VISIBLE: a null listener restores the collapse behavior.
        setCloseButton(listener)
    }

    fun setStateAnnouncement(announcement: StateAnnouncer) {
        stateAnnouncement = announcement
    }

    fun getStateAnnouncement(): StateAnnouncer {
        return stateAnnouncement
    }

    fun getBackPressedCallback() = backPressedCallback

    /**
     * The layout listener is registered only while the view is attached; onDetachedFromWindow
     * removes it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // super still runs, so the view's own press and click handling happens before the touch is
        // consumed.
        super.onTouchEvent(event)
        // consume all touches so they don't reach the views behind the sheet
        return true
    }
}
