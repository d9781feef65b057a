/*
 * A draw-bar item that inflates an icon-and-label layout into itself and lets callers set the
 * icon, the label text and a color swatch behind the icon. Icons given as resource ids are loaded
 * through AppCompatResources, then wrapped by IconDrawableHelper before they reach the image view.
 * Setting the label also builds the accessibility content description from it, unless the label is
 * empty. Sizing, padding and the button role for accessibility come from ShareScreenFuncBaseView.
 */
package us.zoom.feature.annotate.sharescreendrawbar.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import us.zoom.ktx.resString
import us.zoom.proguard.IconBackgroundUtils
import us.zoom.proguard.IconDrawableHelper
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmLayoutShareScreenFuncBarItemBinding

class ShareScreenDrawSelectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ShareScreenFuncBaseView(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate places the layout's views directly inside this view.
     */
    private val binding: ZmLayoutShareScreenFuncBarItemBinding =
        ZmLayoutShareScreenFuncBarItemBinding.inflate(LayoutInflater.from(context), this);

    fun setBaseDrawable(@DrawableRes resId: Int) {
        setBaseDrawable(loadDrawable(context, resId))
    }

    fun setBaseDrawable(baseDrawable: Drawable?) {
        setIconDrawable(baseDrawable)
    }

    private fun loadDrawable(context: Context, @DrawableRes resId: Int): Drawable? {
        return AppCompatResources.getDrawable(context, resId);
    }

    fun setBottomText(@StringRes resId: Int) {
        setBottomText(resString(resId));
    }

    fun setBottomText(text: String) {
        binding.tvBottomName.setText(text);
        // An empty label keeps whatever content description was set before, so clearing the text
        // does not clear the spoken name.
        if (text.isEmpty()) {
            return;
        }
        contentDescription = context.getResources()
            .getString(AppResources.string.zm_accessibility_button_99142, text);
    }


    private fun setIconDrawable(baseDrawable: Drawable?) {
        val drawable = IconDrawableHelper.createIconDrawable(context, baseDrawable);
        binding.ivIcon.setImageDrawable(drawable);
    }

    fun setShowColor(showColor: Int) {

        val context: Context = getContext() ?: return
        // A color of 0 removes the icon background; any other value gets a colored background from
        // IconBackgroundUtils.
        binding.ivIcon.setBackground(if (showColor == 0) null else IconBackgroundUtils.createColorBackground(context, showColor));
    }

}
