package us.zoom.proguard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import us.zoom.prism.badge.ZMPrismTextBadgeImageView
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismConstraintLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.videomeetings.databinding.ZmPrismCoachMarkLayoutBinding

/**
 * The card of a prism coach mark (zm_prism_coach_mark_layout): badge or icon, title, message and
 * up to two buttons. ZMPrismCoachMark shows each part as it is set.
 */
class CoachMarkContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZMPrismConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ZmPrismCoachMarkLayoutBinding.inflate(LayoutInflater.from(context), this)

    val badge: ZMPrismTextBadgeImageView get() = binding.badge
    val icon: ZMPrismImageView get() = binding.icon
    val coachMarkTitle: ZMPrismTextView get() = binding.title
    val coachMarkMessage: ZMPrismTextView get() = binding.message
    val primaryButton: ZMPrismButton get() = binding.primaryButton
    val secondaryButton: ZMPrismButton get() = binding.secondaryButton
}
