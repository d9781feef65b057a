/*
 * A banner built on a frame layout that inflates its own layout and lets callers set a title, a
 * subtitle, and an action's text and visibility, and attach click listeners to the action and
 * close views. Every constructor ends in the four-argument one, which inflates and binds the
 * layout once, right after the superclass is set up. Each setter reads the stored binding and then
 * the target view, and does nothing if either is null. The setters and the public binding property
 * share one binding field, so assigning another binding sends every later setter call to that
 * binding's views.
 */
package com.belrozo.videobox.view.meetinglist.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmVocieRecorderBannerLayoutBinding

public final class ZmVoiceRecorderBannerView : ZMPrismFrameLayout {
    /**
     * Holds the binding created during construction; if it is set to null through binding, every
     * setter below quietly does nothing.
     */
    private var viewBinding: ZmVocieRecorderBannerLayoutBinding? = null

    /**
     * Assigning a different binding does not change which view is attached to this layout; it only
     * changes which views the setters write to.
     */
    public final var binding: ZmVocieRecorderBannerLayoutBinding?
        get() {
            return viewBinding
        }
        set(value) {
            viewBinding = value
        }

    /**
     * Passes null attributes down the chain, so code-created banners get the same default style
     * and the same single inflation as XML-inflated ones.
     */
    public constructor(context: Context) : this(context, null)

    /**
     * When attributes come from XML, the prism frame layout style attribute is used as the default
     * style.
     */
    public constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(
        context,
        attrs,
        AppResources.attr.ZMPrismFrameLayoutStyle
    )

    public constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    /**
     * The superclass constructor must finish before inflateBinding runs, because inflation uses
     * this view's context and addView needs an initialized ViewGroup.
     */
    public constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.inflateBinding()
    }

    private fun inflateBinding() {
        // Passing this as the parent with attachToRoot false gives the root view layout params
        // from this frame layout without adding it yet, so it can be bound first and then added
        // exactly once.
        val view: View = LayoutInflater.from(context).inflate(AppResources.layout.zm_vocie_recorder_banner_layout, this, false)
        val bannerBinding: ZmVocieRecorderBannerLayoutBinding = ZmVocieRecorderBannerLayoutBinding.bind(view)
        viewBinding = bannerBinding
        addView(view)
    }

    /**
     * A null listener clears any click handling on the action view.
     */
    public fun setActionClickListener(listener: View.OnClickListener?) {
        val bannerBinding: ZmVocieRecorderBannerLayoutBinding? = viewBinding
        if (bannerBinding != null) {
            val navigationBannerAction: View? = bannerBinding.navigationBannerAction
            if (navigationBannerAction != null) {
                navigationBannerAction.setOnClickListener(listener)
            }
        }
    }

    /**
     * Wraps the Kotlin function in an OnClickListener; the view passed to it is the clicked action
     * view.
     */
    public fun setActionClickListener(listener: Function1<View, Unit>) {
        val bannerBinding: ZmVocieRecorderBannerLayoutBinding? = viewBinding
        if (bannerBinding != null) {
            val navigationBannerAction: View? = bannerBinding.navigationBannerAction
            if (navigationBannerAction != null) {
                navigationBannerAction.setOnClickListener { view -> listener.invoke(view) }
            }
        }
    }

    /**
     * Only the text changes here; visibility is controlled separately by setActionVisible, so
     * setting text does not show a hidden action.
     */
    public fun setActionText(actionText: String) {
        val bannerBinding: ZmVocieRecorderBannerLayoutBinding? = viewBinding
        if (bannerBinding != null) {
            val navigationBannerAction: TextView? = bannerBinding.navigationBannerAction
            if (navigationBannerAction != null) {
                navigationBannerAction.setText(actionText)
            }
        }
    }

    public fun setActionVisible(visible: Boolean) {
        val bannerBinding: ZmVocieRecorderBannerLayoutBinding? = viewBinding
        if (bannerBinding != null) {
            val navigationBannerAction: View? = bannerBinding.navigationBannerAction
            if (navigationBannerAction != null) {
                // 0 and 8 are View.VISIBLE and View.GONE; GONE takes the action out of layout, so
                // the rest of the banner reflows instead of keeping an empty space.
                val visibility: Int
                if (visible) {
                    visibility = 0
                } else {
                    visibility = 8
                }
                navigationBannerAction.setVisibility(visibility)
            }
        }
    }

    /**
     * A null listener removes the close handler.
     */
    public fun setCloseClickListener(listener: View.OnClickListener?) {
        val bannerBinding: ZmVocieRecorderBannerLayoutBinding? = viewBinding
        if (bannerBinding != null) {
            val navigationBannerClose: View? = bannerBinding.navigationBannerClose
            if (navigationBannerClose != null) {
                navigationBannerClose.setOnClickListener(listener)
            }
        }
    }

    public fun setSubtitle(subtitle: String) {
        val bannerBinding: ZmVocieRecorderBannerLayoutBinding? = viewBinding
        if (bannerBinding != null) {
            val navigationBannerSubtitle: TextView? = bannerBinding.navigationBannerSubtitle
            if (navigationBannerSubtitle != null) {
                navigationBannerSubtitle.setText(subtitle)
            }
        }
    }

    /**
     * Uses the same VISIBLE and GONE mapping as the action view, so a hidden subtitle takes up no
     * space.
     */
    public fun setSubtitleVisible(visible: Boolean) {
        val bannerBinding: ZmVocieRecorderBannerLayoutBinding? = viewBinding
        if (bannerBinding != null) {
            val navigationBannerSubtitle: View? = bannerBinding.navigationBannerSubtitle
            if (navigationBannerSubtitle != null) {
                val visibility: Int
                if (visible) {
                    visibility = 0
                } else {
                    visibility = 8
                }
                navigationBannerSubtitle.setVisibility(visibility)
            }
        }
    }

    public fun setTitle(title: String) {
        val bannerBinding: ZmVocieRecorderBannerLayoutBinding? = viewBinding
        if (bannerBinding != null) {
            val navigationBannerTitle: TextView? = bannerBinding.navigationBannerTitle
            if (navigationBannerTitle != null) {
                navigationBannerTitle.setText(title)
            }
        }
    }
}
