package us.zoom.prism.image

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Checkable

import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.customview.view.AbsSavedState

import com.google.android.material.shape.ShapeAppearanceModel

import us.zoom.proguard.AccessibilityAnnouncer
import us.zoom.proguard.BackgroundHelper
import us.zoom.proguard.DrawableStates
import us.zoom.proguard.ImageResourceHelper
import us.zoom.proguard.OnCheckedChangeListener
import us.zoom.proguard.RoundCornerHelper
import us.zoom.proguard.StateDescriptionHelper
import us.zoom.proguard.StateDescriptionStrategy
import us.zoom.videomeetings.R

/**
 * Image view that supports [.setCheckable] and
 * [.setChecked], to indicate that widget can be in one of two
 * states, checked and unchecked.
 * This class provides an API compatible with [ShapeableImageView][com.google.android.material.imageview.ShapeableImageView] and its derived classes.
 * It provide a clip way to enhance the UI effect.
 *
 * The corresponding attributes used with this view are [R.styleable.ZMPrismImageView_android_checkable] and
 * [R.styleable.ZMPrismImageView_android_checked].
 *
 */
open class ZMPrismImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZMPrismShapeableImageView(context, attrs, defStyleAttr), Checkable {
    private var checkable = false
    private var checked = false
    private var onCheckedChangeListener: OnCheckedChangeListener? = null

    private val backgroundHelper = BackgroundHelper(this)
    private val imageHelper = ImageResourceHelper(this)
    private val roundHelper = RoundCornerHelper().apply { setOnCornerUpdatedListener(::doOnCornerUpdated) }
    private val stateDescriptionHelper = StateDescriptionHelper(this, attrs, defStyleAttr, 0)
    /**
     * Description set explicitly by the caller; while it is non-null, the checked-based
     * description is not applied.
     */
    private var stateDescriptionValue: CharSequence? = null
    var accessibilityClickRole: String? = null

    init {
        backgroundHelper.loadAttributes(attrs, defStyleAttr)
        imageHelper.loadAttributes(attrs, defStyleAttr)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismImageView, defStyleAttr, 0)
        // Checkable must be set before checked, because setChecked only applies the state
        // description when the view is checkable.
        setCheckable(typedArray.getBoolean(R.styleable.ZMPrismImageView_android_checkable, false))
        isChecked = typedArray.getBoolean(R.styleable.ZMPrismImageView_android_checked, false)
        typedArray.recycle()
        accessibilityClickRole = AccessibilityAnnouncer.getClickRole(context, attrs, defStyleAttr, 0)
        roundHelper.loadAttributes(context, attrs, defStyleAttr, 0)
    }

    override fun setBackgroundResource(resId: Int) {
        backgroundHelper.setBackgroundResource(resId)
    }

    override fun setImageResource(@DrawableRes resId: Int) {
        imageHelper.setImageResource(resId)
    }

    fun setCornerRadius(cornerRadius: Float) {
        roundHelper.setCornerRadius(cornerRadius)
    }

    // normal shape, image will be clipped to this shape
    fun setCornerRadii(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        roundHelper.setCornerRadii(topLeft, topRight, bottomLeft, bottomRight)
    }

    /**
     * Sets the ShapeAppearanceModel object used by this instance to draw the {@link shape}.
     *
     * @param hasAdjustRadius selected radius
     */
    private fun doOnCornerUpdated(hasAdjustRadius: Boolean) {
        if (hasAdjustRadius) {
            // has selected radius,
            if (width > 0 && height > 0) {
                roundHelper.updateViewSize(width, height)
            }
        } else {
            val shapeAppearanceModelBuilder = ShapeAppearanceModel.Builder()
            shapeAppearanceModelBuilder.setBottomLeftCornerSize(roundHelper.getBottomLeftCorner())
            shapeAppearanceModelBuilder.setBottomRightCornerSize(roundHelper.getBottomRightCorner())
            shapeAppearanceModelBuilder.setTopLeftCornerSize(roundHelper.getTopLeftCorner())
            shapeAppearanceModelBuilder.setTopRightCornerSize(roundHelper.getTopRightCorner())
            shapeAppearanceModel = shapeAppearanceModelBuilder.build()
        }
    }

    private fun applyCheckedStateDescription() {
        // Only on API 30+, and only while no explicit description is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && stateDescriptionValue == null) {
            super.setStateDescription(stateDescriptionHelper.getStateDescription(isChecked))
        }
    }

    private fun updateStateDescription() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // This goes through the override below: null clears any explicit value and restores
            // the checked-based description, while an empty string becomes the explicit value and
            // hides it. Either way, a description the caller set earlier is replaced.
            stateDescription = if (isCheckable()) null else ""
        }
    }

    fun isCheckable(): Boolean {
        return checkable
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Change the checkable state of the view
     *
     * @param checkable The new checkable state
     */
    fun setCheckable(checkable: Boolean) {
        if (this.checkable != checkable) {
            this.checkable = checkable
            refreshDrawableState()
        }
        updateStateDescription()
    }

    /**
     * Change the checked state of the view
     *
     * @param checked The new checked state
     */
    override fun setChecked(checked: Boolean) {
        // The listener fires only on a real change, before the drawable state refreshes.
        if (this.checked != checked) {
            this.checked = checked
            onCheckedChangeListener?.onCheckedChanged(checked)
            refreshDrawableState()
        }
        // Reapplied even when the checked value is unchanged.
        if (isCheckable()) {
            applyCheckedStateDescription()
        }
    }

    /**
     * Change the checked state of the view to the inverse of its current state
     *
     */
    override fun toggle() {
        // Toggles even when the view is not checkable.
        isChecked = !checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Two extra slots are reserved for the checkable and checked sets merged below.
        val states = super.onCreateDrawableState(extraSpace + 2)
        if (isCheckable()) {
            mergeDrawableStates(states, DrawableStates.getCheckableStateSet())
        }
        // The checked state is merged even when the view is not checkable.
        if (isChecked) {
            mergeDrawableStates(states, DrawableStates.getCheckedStateSet())
        }
        return states
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent) {
        super.onInitializeAccessibilityEvent(event)
        event.isChecked = isChecked
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        val compatInfo = AccessibilityNodeInfoCompat.wrap(info)
        compatInfo.isCheckable = checkable
        compatInfo.isChecked = isChecked
        compatInfo.isClickable = isClickable
        // The role description is only set for a non-empty role on a clickable view with a click
        // listener.
        if (!accessibilityClickRole.isNullOrEmpty() && isClickable && hasOnClickListeners()) {
            compatInfo.roleDescription = accessibilityClickRole
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // State not written by this class goes to super unchanged.
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        // Restoring through the property fires the listener if the value differs.
        isChecked = state.isChecked()
    }

    override fun onSaveInstanceState(): Parcelable? {
        // With no super state nothing is saved, so the checked value is not restored.
        val superState = super.onSaveInstanceState() ?: return null
        val ss = SavedState(superState)
        ss.setChecked(isChecked)
        return ss
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        roundHelper.updateViewSize(w, h)
    }

    /**
     * @param listener check changed listener
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        this.onCheckedChangeListener = listener
    }

    /**
     * specify a strategy to get state description for this view.
     * @param strategy state description strategy
     */
    fun setStateDescriptionStrategy(strategy: StateDescriptionStrategy) {
        stateDescriptionHelper.setStrategy(strategy)
        updateStateDescription()
    }

    @RequiresApi(Build.VERSION_CODES.R)
    override fun setStateDescription(stateDescription: CharSequence?) {
        // Null clears the explicit value and falls back to the checked-based description; any
        // other value, including empty, is kept and shown as is.
        stateDescriptionValue = stateDescription
        if (stateDescription == null) {
            applyCheckedStateDescription()
        } else {
            super.setStateDescription(stateDescription)
        }
    }

    /**
     * Saved state that keeps the checked state of the view.
     */
    internal class SavedState : AbsSavedState {
        private var checked = false

        /**
         * Constructs the SavedState from a Parcelable during a save operation
         *
         * @param superState Parcelable of the view being saved
         */
        constructor(superState: Parcelable) : super(superState)

        /**
         * Constructs the SavedState from a Parcel during an restore operation
         *
         * @param source Parcel to deserialize
         */
        constructor(source: Parcel) : this(source, null)

        /**
         * Constructs the SavedState from a Parcel during an restore operation
         *
         * @param source Parcel to deserialize
         * @param loader ClassLoader of the view being restored
         */
        constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
            // Reads the one int written after the super state: 1 means checked, anything else
            // unchecked. The order must match writeToParcel.
            checked = source.readInt() == 1
        }

        fun isChecked(): Boolean {
            return checked
        }

        fun setChecked(checked: Boolean) {
            this.checked = checked
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (checked) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> =
                object : Parcelable.ClassLoaderCreator<SavedState> {
                    // Without a loader, this delegates with a null ClassLoader.
                    override fun createFromParcel(source: Parcel): SavedState {
                        return SavedState(source)
                    }

                    override fun createFromParcel(source: Parcel, loader: ClassLoader?): SavedState {
                        return SavedState(source, loader)
                    }

                    override fun newArray(size: Int): Array<SavedState?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }
}
