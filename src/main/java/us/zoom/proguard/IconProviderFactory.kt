package us.zoom.proguard

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/**
 * The design system's resource resolver: colours, colour state lists and drawables of the prism
 * widgets are read through it, against the context's theme, so theme-attribute colours, colour
 * state lists and vector drawables resolve the same way on every platform.
 */
object IconProviderFactory {

    /** Resolves resources against a context's theme. */
    class ResourceProvider internal constructor() {

        @ColorInt
        fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

        @ColorInt
        fun resolveColor(context: Context, @ColorRes colorRes: Int): Int = getColor(context, colorRes)

        fun getColorStateList(context: Context, @ColorRes colorRes: Int): ColorStateList? =
            AppCompatResources.getColorStateList(context, colorRes)

        /**
         * The colour state list at index of the typed array: a referenced colour resource goes
         * through AppCompat (theme attributes in selectors), a literal colour is taken as is.
         */
        fun getColorStateListFromAttrs(context: Context, typedArray: TypedArray, index: Int): ColorStateList? {
            if (!typedArray.hasValue(index)) return null
            val resId = typedArray.getResourceId(index, 0)
            if (resId != 0) {
                AppCompatResources.getColorStateList(context, resId)?.let { return it }
            }
            return typedArray.getColorStateList(index)
        }

        /** The default colour of the attribute at index, else the colour resource defaultRes. */
        @ColorInt
        fun getColorFromAttrs(context: Context, typedArray: TypedArray, index: Int, @ColorRes defaultRes: Int): Int =
            getColorStateListFromAttrs(context, typedArray, index)?.defaultColor ?: getColor(context, defaultRes)

        @ColorInt
        fun getColor(context: Context, typedArray: TypedArray, index: Int, @ColorRes defaultRes: Int): Int =
            getColorFromAttrs(context, typedArray, index, defaultRes)

        fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? =
            if (drawableRes == 0) null else AppCompatResources.getDrawable(context, drawableRes)

        fun resolveDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? = getDrawable(context, drawableRes)
    }

    private val provider = ResourceProvider()

    @JvmStatic
    fun getInstance(): ResourceProvider = provider

    @JvmStatic
    fun get(): ResourceProvider = provider

    @JvmStatic
    fun getProvider(): ResourceProvider = provider

    @JvmStatic
    fun create(): ResourceProvider = provider
}
