package us.zoom.proguard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmPrismToastLayoutBinding

/**
 * The content of a prism toast (zm_prism_toast_layout): the sentiment icon, title, message, an
 * action, a link and the close button. Title, action, link and close start hidden; the toast shows
 * them as it is configured.
 */
class ToastContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZMPrismFrameLayout(context, attrs, defStyleAttr) {

    private val binding = ZmPrismToastLayoutBinding.inflate(LayoutInflater.from(context), this)

    val icon: ZMPrismImageView get() = binding.icon
    val title: ZMPrismTextView get() = binding.title
    val message: ZMPrismTextView get() = binding.message
    val action: ZMPrismButton get() = binding.action
    val link: ZMPrismButton get() = binding.link
    val close: ZMPrismButton get() = binding.close

    init {
        icon.setImageDrawable(IconProviderFactory.get().getDrawable(context, R.drawable.zm_prism_toast_information_icon))
        title.visibility = View.GONE
        action.visibility = View.GONE
        link.visibility = View.GONE
        close.visibility = View.GONE
        close.setIcon(IconProviderFactory.get().getDrawable(context, R.drawable.zm_prism_icon_close))
        close.contentDescription = context.getString(R.string.zm_prism_acc_close)
    }
}
