/*
 * Builds, entirely in code, a vertical item with a rounded, shadowed icon above a single-line
 * scrolling label, and can rock the icon back and forth. The init block creates and adds both
 * children, and setIcon and setText only fill them. setShakeEnabled routes to startShake or
 * stopShake, which share the shakeAnimator field. startShake runs stopShake first, so at most one
 * animator is held at a time. Detaching from the window stops any shake and drops the label's
 * focus listener.
 */
package us.zoom.android.navigation

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import us.zoom.videomeetings.AppResources

internal class ZmMoreReorderItemView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

	companion object {
		// Shake animation constants
		private const val SHAKE_DURATION = 150L
		/**
		 * Rotation amplitude in degrees: the icon swings from -3 to +3 and back.
		 */
		private const val SHAKE_ANGLE = 3f

		private fun applySelected(
			textView: TextView,
			view: View,
			isSelect: Boolean
		) {
			// A marquee label scrolls only while it is selected or focused, so this sets selected
			// on whatever the focus state is.
			textView.isSelected = true
		}
	}

	// Running shake animation
	private var shakeAnimator: ObjectAnimator? = null

	private val iconView = ImageView(context)
	private val textView = TextView(context)

	init {
		orientation = VERTICAL
		gravity = Gravity.CENTER_HORIZONTAL

		val iconSize = dpToPx(32)
		// The icon is 1.8 times wider than it is tall. At density 2, 32dp gives 64px high and
		// 115px wide (115.2 truncated).
		iconView.layoutParams = LayoutParams((iconSize * 1.8f).toInt(), iconSize)

		iconView.background = GradientDrawable().apply {
			shape = GradientDrawable.RECTANGLE
			setColor(
				ContextCompat.getColor(
					context,
					AppResources.color.fill_fill_default
				)
			)
			cornerRadius = dpToPx(8).toFloat()
		}
		// Clips the drawable to the rounded background's outline, so its corners follow the 8dp
		// radius.
		iconView.clipToOutline = true
		iconView.elevation =
			TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, iconView.resources.displayMetrics)
		iconView.setPadding(0, dpToPx(4), 0, dpToPx(4))

		textView.layoutParams = LayoutParams(
			LayoutParams.WRAP_CONTENT,
			LayoutParams.WRAP_CONTENT
		)
		textView.gravity = Gravity.CENTER
		textView.setTextColor(
			ContextCompat.getColor(
				context,
				AppResources.color.text_text_neutral
			)
		)
		textView.textSize = 12f

		textView.setSingleLine(true)
		textView.maxLines = 1
		textView.ellipsize = TextUtils.TruncateAt.MARQUEE
		// A limit of -1 repeats the marquee without end.
		textView.marqueeRepeatLimit = -1
		textView.isSelected = true

		// Keep the marquee running whatever the focus change
		textView.onFocusChangeListener =
			OnFocusChangeListener { view, hasFocus ->
				applySelected(textView, view, hasFocus)
			}

		setPadding(dpToPx(4), 0, dpToPx(4), 0)

		addView(iconView)
		addView(textView)
	}

	/**
	 * Start shake animation with fixed rotation angle
	 * Fixed amplitude of ±3 degrees, oscillates around 0 degrees
	 */
	private fun startShake(iconContainer: View) {
		// Stop any existing animation first
		stopShake(iconContainer)

		if (shakeAnimator == null) {
			// Renders the rotating icon in a hardware layer, which stopShake sets back to none.
			iconContainer.setLayerType(View.LAYER_TYPE_HARDWARE, null)
		}

		// Fixed rotation animation from -3 degrees to +3 degrees
		val animator = ObjectAnimator.ofFloat(
			iconContainer,
			"rotation",
			-SHAKE_ANGLE,
			SHAKE_ANGLE
		)
		animator.duration = SHAKE_DURATION
		// With reverse repeat, each 150ms leg runs from -3 to +3 or back, so one full swing takes
		// 300ms and the shake never ends on its own.
		animator.repeatCount = ValueAnimator.INFINITE
		animator.repeatMode = ValueAnimator.REVERSE
		animator.interpolator = LinearInterpolator()
		// Starting this animator cancels any other ObjectAnimator running on the same target and
		// property.
		animator.setAutoCancel(true)

		shakeAnimator = animator
		animator.start()
	}

	/**
	 * Stop shake animation and reset rotation to 0 degrees
	 */
	private fun stopShake(iconContainer: View) {
		shakeAnimator?.let {
			// Listeners are removed before cancel, so none of them runs in response to the cancel.
			it.removeAllListeners()
			it.removeAllUpdateListeners()
			it.cancel()
		}

		// Reset rotation
		iconContainer.rotation = 0f
		// Nulling the field keeps a stopped animator from being cancelled again on the next call.
		shakeAnimator = null
		// Drop the hardware layer
		iconContainer.setLayerType(View.LAYER_TYPE_NONE, null)
	}

	/**
	 * Control shake animation for icon
	 * @param enabled true to start shaking, false to stop
	 */
	fun setShakeEnabled(enabled: Boolean) {
		if (enabled) {
			startShake(iconView)
		} else {
			stopShake(iconView)
		}
	}

	fun setIcon(drawable: Drawable) {
		iconView.setImageDrawable(drawable)
	}

	fun setText(text: CharSequence) {
		textView.text = text
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// Drops the listener, so the detached label's focus changes no longer reach applySelected.
		textView.onFocusChangeListener = null
		stopShake(iconView)
	}

	private fun dpToPx(dp: Int): Int {
		// Rounds to the nearest pixel: 4dp at density 2.625 is 10.5, and adding 0.5 gives 11.
		return (dp * resources.displayMetrics.density + 0.5f).toInt()
	}

}
