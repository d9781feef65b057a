package us.zoom.proguard

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The weights of a ConstraintLayout's children, per orientation. A weight is kept here and written
 * into the child's layout params (verticalWeight / horizontalWeight), where the layout's chains
 * read it on the next layout pass.
 */
class ViewWeightManager(layout: ConstraintLayout) {

    private val verticalWeights = LinkedHashMap<View, Float>()
    private val horizontalWeights = LinkedHashMap<View, Float>()

    fun setWeight(view: View, weight: Float, orientation: Int) {
        weightsOf(orientation)[view] = weight
        writeWeight(view, weight, orientation)
    }

    /** The view's vertical weight, else its horizontal one, else 0. */
    fun getWeight(view: View): Float {
        return verticalWeights[view] ?: horizontalWeights[view] ?: 0f
    }

    /** The sum of the weights set for the orientation. */
    fun getOrientationWeight(orientation: Int): Float {
        return weightsOf(orientation).values.sum()
    }

    fun removeWeight(view: View, orientation: Int) {
        if (weightsOf(orientation).remove(view) != null) {
            writeWeight(view, UNSET, orientation)
        }
    }

    /** Forgets every weight; the children's layout params keep the values they had. */
    fun clear() {
        verticalWeights.clear()
        horizontalWeights.clear()
    }

    /** Takes every weight off the children's layout params and forgets them. */
    fun reset() {
        verticalWeights.keys.forEach { writeWeight(it, UNSET, LinearLayout.VERTICAL) }
        horizontalWeights.keys.forEach { writeWeight(it, UNSET, LinearLayout.HORIZONTAL) }
        clear()
    }

    private fun weightsOf(orientation: Int): MutableMap<View, Float> =
        if (orientation == LinearLayout.HORIZONTAL) horizontalWeights else verticalWeights

    private fun writeWeight(view: View, weight: Float, orientation: Int) {
        val params = view.layoutParams as? ConstraintLayout.LayoutParams ?: return
        if (orientation == LinearLayout.HORIZONTAL) {
            params.horizontalWeight = weight
        } else {
            params.verticalWeight = weight
        }
        view.layoutParams = params
    }

    private companion object {
        /** ConstraintLayout.LayoutParams' value for "no weight". */
        const val UNSET = -1f
    }
}
