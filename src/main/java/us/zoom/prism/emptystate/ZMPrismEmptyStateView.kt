/*
 * An empty-state panel that inflates a layout into itself holding an image, a title, body text and
 * a button. Each setter assigns its content and also toggles that child's visibility. Passing
 * null, empty text, a null drawable or Resources.ID_NULL hides the matching child, so only the
 * parts that were supplied take up space.
 */
package us.zoom.prism.emptystate

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.DrawableRes

import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.databinding.ZmPrismEmptyStateLayoutBinding

class ZMPrismEmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismLinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val imageView: ZMPrismImageView
    private val titleView: ZMPrismTextView
    private val copyView: ZMPrismTextView
    private val buttonView: ZMPrismButton

    init {
        // Passing true attaches the inflated children directly to this layout, so no extra inflate
        // or add step is needed.
        val binding = ZmPrismEmptyStateLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        imageView = binding.ivImage
        titleView = binding.tvTitle
        copyView = binding.tvContent
        buttonView = binding.btnConfirm
    }

    /**
     * Sets title
     * @param title for title
     */
    fun setTitle(title: CharSequence?) {
        titleView.text = title
        // Both null and "" collapse the title to GONE, freeing its space instead of leaving a
        // blank gap.
        titleView.visibility = if (title.isNullOrEmpty()) GONE else VISIBLE
    }

    /**
     * Sets copy
     * @param content for copy
     */
    fun setCopy(content: CharSequence?) {
        copyView.text = content
        copyView.visibility = if (content.isNullOrEmpty()) GONE else VISIBLE
    }

    /**
     * Sets button
     * @param buttonText for button text
     * @param onClickListener for button click event
     */
    fun setButton(buttonText: CharSequence?, onClickListener: View.OnClickListener?) {
        buttonView.text = buttonText
        // The listener is attached even when buttonText is empty; the button is then hidden, so it
        // cannot be tapped.
        buttonView.setOnClickListener(onClickListener)
        buttonView.visibility = if (buttonText.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setImageDrawable(drawable: Drawable?) {
        imageView.setImageDrawable(drawable)
        imageView.visibility = if (drawable == null) GONE else VISIBLE
    }

    fun setImageResource(@DrawableRes resId: Int) {
        // For ID_NULL the previous drawable is left in imageView but hidden, so a later visibility
        // change alone would show the old image.
        if (resId != Resources.ID_NULL) {
            imageView.setImageResource(resId)
        }
        imageView.visibility = if (resId == Resources.ID_NULL) GONE else VISIBLE
    }
}
