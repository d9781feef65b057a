/*
 * A plain View whose only content is its background, built either from a solid color or from a
 * base drawable combined with a tint. Style attributes read in init choose one of the two at
 * inflation. The drawable setters all lead to applyBackground, which passes the drawable, the
 * tint, the isOval flag and a changeBase flag to IconBackgroundUtils.createBackground. isOval is
 * the only state the view keeps; it is saved and restored, but the background is not, so callers
 * must set it again.
 */
package us.zoom.feature.annotate.toolbar.icon

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import us.zoom.proguard.IconBackgroundUtils
import us.zoom.videomeetings.AppResources

/**
 * 用于显示可绘制的Shape的View，可以随时修改
 * 支持单独显示BackgroundColor【只显示背景, 不再显示源图片】;
 * 或者 由「源图片」及背景色生成背景
 */
class ShapeIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs) {

    /**
     * Comes from the iconIsOval attribute and is restored from saved state; changing it does not
     * redraw the current background until the next setter call.
     */
    private var isOval: Boolean = false

    init {
        val ta =
            attrs?.let { context.obtainStyledAttributes(it, AppResources.styleable.ShapeIconView) }
        isOval = ta?.getBoolean(AppResources.styleable.ShapeIconView_iconIsOval, false) ?: false;
        val showColor = ta?.getColor(AppResources.styleable.ShapeIconView_iconShowColor, 0) ?: 0;
        val defaultBgTint: Int = ta?.getColor(AppResources.styleable.ShapeIconView_iconDefaultBgTint, 0) ?: 0;
        // -1 marks the attribute as absent, which skips the base-drawable branch below.
        val baseDrawable = ta?.getResourceId(AppResources.styleable.ShapeIconView_iconBaseDrawable, -1) ?: -1;
        ta?.recycle();

        //由于设置BaseDrawable & 设置showColor是单独的功能，这里只设置其中之一，showColor优先
        if (showColor != 0) {
            setShowColor(showColor);
        } else if (baseDrawable != -1) {
            // The iconDefaultBgTint value is used only on this branch. When attrs is null, neither
            // branch runs and the view starts with no background.
            setTintedBaseDrawableRes(baseDrawable, defaultBgTint);
        }
    }

    fun setShowColor(@ColorInt color: Int) {
        val context = getContext() ?: return;
        background = if (color == 0) null else IconBackgroundUtils.createColorBackground(context, color);
    }

    /**
     * Same path as setTintedBaseDrawableRes, with a tint of 0.
     */
    fun setBaseDrawableResId(@DrawableRes resId: Int) {
        val defaultColor = 0;
        setTintedBaseDrawableRes(resId, defaultColor);
    }

    fun setTintedBaseDrawable(baseDrawable: Drawable?, @ColorInt defaultBgTint: Int) {
        // Always passes changeBase as true; use setBaseDrawableTinted to choose it.
        setBaseDrawableTinted(baseDrawable, defaultBgTint, true);
    }

    fun setTintedBaseDrawableRes(@DrawableRes resId: Int, @ColorInt defaultBgTint: Int = 0) {
        val context = getContext() ?: return;
        applyBackground(loadDrawable(context, resId), defaultBgTint, true);
    }

    /**
     * Unlike the tinted setters, this passes changeBase as false and a tint of 0 to the background
     * builder.
     */
    fun setBaseDrawableWithDefaultResId(@DrawableRes resId: Int) {
        val defaultColor = 0;
        val context = getContext() ?: return;
        applyBackground(loadDrawable(context, resId), defaultColor, false);
    }

    fun setBaseDrawableWithDefault(normalDrawable: Drawable?) {
        val defaultColor = 0;
        applyBackground(normalDrawable, defaultColor, false);
    }


    /**
     * 以baseDrawable设置背景
     */
    fun setBaseDrawableTinted(
        baseDrawable: Drawable?, @ColorInt defaultBgTint: Int, changeBase: Boolean = true
    ) {
        applyBackground(baseDrawable, defaultBgTint, changeBase);
    }

    /**
     * 设置背景
     */
    private fun applyBackground(
        baseDrawable: Drawable?, @ColorInt defaultBgTint: Int, changeBase: Boolean
    ) {
        val context = getContext() ?: return;
        background = IconBackgroundUtils.createBackground(
            context, baseDrawable, defaultBgTint, isOval, changeBase
        );
    }

    private fun loadDrawable(context: Context, @DrawableRes resId: Int): Drawable? {
        return AppCompatResources.getDrawable(context, resId);
    }


    /**
     * Expects the Bundle written by onSaveInstanceState; any other Parcelable fails the cast with
     * a ClassCastException.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle
        val superData = bundle.getParcelable<Parcelable>(BUNDLE_KEY_SUPER_DATA)
        isOval = bundle.getBoolean(SAVE_IS_OVAL);
        super.onRestoreInstanceState(superData);
    }

    /**
     * Wraps the superclass state in a Bundle under its own key, so that isOval travels with it.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putParcelable(BUNDLE_KEY_SUPER_DATA, super.onSaveInstanceState())
            putBoolean(SAVE_IS_OVAL, isOval);
        }
    }

    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.getName();
    }

    companion object {
        private const val BUNDLE_KEY_SUPER_DATA = "super_data"
        private const val SAVE_IS_OVAL = "SAVE_IS_OVAL"
    }
}
