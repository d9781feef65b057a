/*
 * Builds an item with an icon above a bottom label, inflated from a view binding into this view
 * and configured from XML attributes at construction. The init block reads the icon, background
 * colour, text, icon padding and margin flag, then applies them through the same setters that
 * callers use later. Setting text also sets a button-style content description, the accessibility
 * class is reported as Button, and disabling dims the view to half opacity. When forceMarginZero
 * is set, onMeasure removes the icon's top margin and the label's bottom margin before measuring.
 */
package us.zoom.component.businessline.meeting.feature.sharescreen.view.item

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import us.zoom.feature.annotate.sharescreendrawbar.view.ShareScreenFuncBaseView
import us.zoom.ktx.resString
import us.zoom.proguard.ColorDrawableFactory
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmLayoutShareScreenFuncBarItemBinding

/**
 * 按钮布局
 *   [icon]
 *   [bottomText]
 * 支持直接设置[bottomText]
 *
 * xml属性:
 * fbvDrawable 设置icon Res
 * fbvBgColor 背景色
 * fbvForceMarginZero 是否强制改成0
 */
internal class ShareScreenFuncBgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShareScreenFuncBaseView(context, attrs, defStyleAttr) {

    /**
     * Assigned first in init, before binding is touched, because the lazy inflation reads this
     * field.
     */
    private val context: Context

    /**
     * Inflated on first access, which happens in init through setIconPadding. The layout's
     * children are attached to this view.
     */
    private val binding by lazy {
        ZmLayoutShareScreenFuncBarItemBinding.inflate(LayoutInflater.from(context), this)
    }

    private var bgColor: Int = Color.TRANSPARENT

    private var forceMarginZero: Boolean = false

    init {
        this.context = context
        // -1 means no icon and an empty string means no text. These defaults also apply when attrs
        // is null.
        var drawable = -1
        var defaultBg = Color.TRANSPARENT
        var defText = ""
        var padding = 0
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.ShareScreenFuncBgView,
                0,
                0
            )
            drawable = a.getResourceId(R.styleable.ShareScreenFuncBgView_fbvDrawable, -1)
            defaultBg = a.getColor(R.styleable.ShareScreenFuncBgView_fbvBgColor, Color.TRANSPARENT)
            defText = a.getText(R.styleable.ShareScreenFuncBgView_fbvText)?.toString() ?: ""
            padding =
                a.getDimensionPixelSize(R.styleable.ShareScreenFuncBgView_fbvDrawablePadding, 0)
            forceMarginZero =
                a.getBoolean(R.styleable.ShareScreenFuncBgView_fbvForceMarginZero, false)
            // Recycling hands the typed array back for reuse, so it must not be read afterwards.
            a.recycle()
        }
        bgColor = defaultBg
        setIconPadding(padding)
        setBottomText(defText)
        setIconDrawable(context, drawable)
        setBgColor(bgColor)
    }

    /**
     * 设置底部文字
     */
    fun setBottomText(text: String) {
        binding.tvBottomName.text = text
        // Empty text clears the label but leaves any earlier content description unchanged.
        if (text.isEmpty()) {
            return
        }
        contentDescription = context.resources.getString(R.string.zm_accessibility_button_99142, text)
    }

    fun setBottomText(@StringRes resid: Int) {
        setBottomText(resString(resid))
    }

    /**
     * -1 clears the icon instead of loading a resource.
     */
    private fun setIconDrawable(context: Context, drawResId: Int) {
        binding.ivIcon.setImageDrawable(
            if (drawResId != -1) AppCompatResources.getDrawable(context, drawResId) else null
        )
    }

    private fun setIconDrawable(selected: Boolean) {
        if (selected && bgColor != Color.TRANSPARENT) {
            setBackgroundColor(bgColor)
        } else {
            setBackgroundColor(0)
        }
    }

    override fun getAccessibilityClassName(): CharSequence {
        return "Button"
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = childCount
        for (i in 0 until count) {
            val view = getChildAt(i)
            // The margins are written into the children's layout params, so the change stays for
            // later layouts.
            if (forceMarginZero) {
                val params = view.layoutParams
                if (view == binding.ivIcon) {
                    if (params is ViewGroup.MarginLayoutParams) {
                        params.topMargin = 0
                    }
                } else if (view == binding.tvBottomName && params is ViewGroup.MarginLayoutParams) {
                    params.bottomMargin = 0
                }
            }
            // Each child is measured with its margins before the base class runs its own
            // measurement.
            measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * The same padding is applied to all four sides of the icon view.
     */
    private fun setIconPadding(drawablePadding: Int) {
        binding.ivIcon.setPadding(
            drawablePadding,
            drawablePadding,
            drawablePadding,
            drawablePadding
        )
    }

    /**
     * Replaces the whole background with a drawable built by ColorDrawableFactory for this colour.
     */
    fun setBgColor(color: Int) {
        background = ColorDrawableFactory.createColorDrawable(context, color)
    }

    fun setBgRes(@ColorRes colorRes: Int) {
        setBgColor(context.getColor(colorRes))
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) {
            1f
        } else {
            0.5f
        }
    }
}
