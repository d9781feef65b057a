/*
 * Wraps an inflated banner layout of a title, a subtitle, an action button and a close control,
 * and exposes setters that forward to those views. The layout is inflated and bound once in the
 * constructor. Each setter goes through the nullable binding and does nothing if it is null. The
 * action button's text, visibility, icon, click handling and checked, pressed and enabled state
 * are each set independently.
 */
package us.zoom.android.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.NavigationBannerLayoutBinding

internal class ZmNavigationBannerView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null,
	defStyleAttr: Int = AppResources.attr.ZMPrismFrameLayoutStyle, defStyleRes: Int = 0
) : ZMPrismFrameLayout(context, attrs, defStyleAttr, defStyleRes) {

	var binding: NavigationBannerLayoutBinding? = null

	private fun inflateBinding() {
		// Inflated without attaching, so the bound root can be added as this frame's child just
		// below.
		val view = LayoutInflater.from(context).inflate(AppResources.layout.navigation_banner_layout, this, false)
		NavigationBannerLayoutBinding.bind(view).let {
			binding = it
		}
		addView(view)
	}

	init {
		inflateBinding()
	}

	fun setCloseClickListener(listener: OnClickListener?) {
		binding?.navigationBannerClose?.setOnClickListener(listener)
	}

	fun setActionClickListener(listener: OnClickListener?) {
		binding?.navigationBannerAction?.setOnClickListener(listener)
	}

	/**
	 * The lambda form wraps the function in a click listener. To clear the listener, pass null to
	 * the other overload.
	 */
	fun setActionClickListener(
		listener: (View) -> Unit
	) {
		binding?.navigationBannerAction?.setOnClickListener {
			listener.invoke(it)
		}
	}

	fun setTitle(title: String) {
		binding?.navigationBannerTitle?.text = title
	}

	fun setSubtitle(subtitle: String) {
		binding?.navigationBannerSubtitle?.text = subtitle
	}

	fun setActionText(actionText: String) {
		binding?.navigationBannerAction?.text = actionText
	}

	fun setActionVisible(visible: Boolean) {
		binding?.navigationBannerAction?.visibility = if (visible) VISIBLE else GONE
	}

	fun setSubtitleVisible(visible: Boolean) {
		binding?.navigationBannerSubtitle?.visibility = if (visible) VISIBLE else GONE
	}

	// Bit 1: checked, bit 2: pressed, bit 4: disabled
	fun setActionViewStatus(status: Int) {
		// For example, status 5 (1+4) makes the button checkable and checked, disabled and not
		// pressed. Status 0 gives unchecked, enabled and unpressed.
		binding?.navigationBannerAction?.apply {
			setCheckable((status and 1) != 0)
			setChecked((status and 1) != 0)
			setEnabled((status and 4) == 0)
			setPressed((status and 2) != 0)
		}
	}

	fun setActionWithDropDown(withDropdownIcon: Boolean) {
		if (withDropdownIcon) {
			binding?.navigationBannerAction?.setIconResource(
				AppResources.drawable.ic_navigation_banner_action_arrow
			)
		} else {
			// Resource id 0 stands for no drawable, so this removes the arrow.
			binding?.navigationBannerAction?.setIconResource(0)
		}
	}

}
