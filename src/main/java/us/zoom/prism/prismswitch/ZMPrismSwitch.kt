/*
 * A MaterialSwitch that loads background and text-appearance attributes through helper objects,
 * applies the shared style, and reads a flag that can stop it from handling touches.
 * Background-resource and text-appearance changes made after construction also go through the same
 * helpers. Null on/off labels are replaced with empty strings.
 */
package us.zoom.prism.prismswitch

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.TextViewCompat
import com.google.android.material.materialswitch.MaterialSwitch
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.StyleHelper
import us.zoom.proguard.TextAppearanceHelper
import us.zoom.videomeetings.R

open class ZMPrismSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismSwitchStyle,
): MaterialSwitch(context, attrs, defStyleAttr) {

    private val backgroundHelper: BackgroundHelper = BackgroundHelper(this)
    private val textAppearanceHelper = TextAppearanceHelper(this)

    /**
     * Read once from the ZMPrismSwitch styleable in init and false unless the attribute is set;
     * nothing in this class changes it afterwards.
     */
    private var blockTouchEvent: Boolean = false

    init {
        backgroundHelper.loadAttributes(
            attrs = attrs,
            defStyleAttr = defStyleAttr
        )

        textAppearanceHelper.loadAttributes(attrs, defStyleAttr)

        StyleHelper.applyStyle(
            view = this,
            attrs = attrs,
            defStyleAttr = defStyleAttr
        )

        // Style resource 0 means only the XML attributes and the defStyleAttr theme style are
        // consulted; recycle must follow the reads.
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismSwitch,
            defStyleAttr,
            0
        )

        blockTouchEvent = typedArray.getBoolean(
            R.styleable.ZMPrismSwitch_prismBlockTouchEvent,
            false
        )

        typedArray.recycle()

        // Null labels become empty strings, so later reads of textOn and textOff get a non-null
        // value.
        if (textOn == null) {
            textOn = ""
        }

        if (textOff == null) {
            textOff = ""
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // When blocked, the event is reported as unhandled and MaterialSwitch's touch logic never
        // runs, so taps do not toggle it; setChecked is not affected.
        return if (blockTouchEvent) {
            false
        } else {
            super.onTouchEvent(event)
        }
    }

    override fun setBackgroundResource(resid: Int) {
        // super is not called, so the helper alone decides how the resource becomes the
        // background.
        backgroundHelper.setBackgroundRes(resId = resid)
    }

    override fun setLineHeight(lineHeight: Int) {
        TextViewCompat.setLineHeight(this, lineHeight)
    }

    override fun setTextAppearance(resid: Int) {
        // The platform applies the appearance first, then the helper, so the helper's values win
        // where both set the same property.
        super.setTextAppearance(resid)

        textAppearanceHelper.applyTextAppearance(resid)
    }
}
