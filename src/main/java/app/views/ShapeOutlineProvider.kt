package app.views

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

import com.google.android.material.chip.Chip
import com.ixvodor.ixvodor_plugin.call.widgets.CircleImageView

/**
 * outlineType 1 needs a Chip and any other value this module's CircleImageView (the library's
 * CircleImageView it was taken from is the same widget); any other target type throws
 * ClassCastException.
 */
class ShapeOutlineProvider(private val target: View, private val outlineType: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        when (outlineType) {
            //For Circle Image View
            0 -> {
                val boundRect = Rect()
                (target as CircleImageView).outlineRect.roundOut(boundRect)
                // A corner radius of half the rounded-out width makes a square rect a circle, e.g.
                // 100px wide gives radius 50.
                outline!!.setRoundRect(boundRect, (boundRect.width() / 2f))
            }
            //For Chip
            1 -> {
                if ((target as Chip).chipDrawable != null)
                    target.chipDrawable.getOutline(outline!!)
                else
                    outline!!.alpha = 0f
            }
            //For the library's Circle Image View (this module's copy of it)
            else -> {
                val boundRect = Rect()
                (target as CircleImageView).outlineRect.roundOut(boundRect)
                outline!!.setRoundRect(boundRect, (boundRect.width() / 2f))
            }
        }
    }

}
