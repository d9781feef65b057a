package us.zoom.proguard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.LayoutDiagnosticItemBinding
import us.zoom.zphone.zpbx.diagnostics.DiagnosticLevel

/**
 * One measurement of the call diagnostics (latency, Wi-Fi signal, packet loss): its title, what it
 * means, the measured value and how good that is. A good value shows the success icon and a green
 * value; a warning or failure the alert icon and a red value. The expand arrow shows or hides the
 * description.
 */
class DiagnosticCard private constructor(private val context: Context, parent: ViewGroup) {

    companion object {
        @JvmStatic
        fun create(context: Context, parent: ViewGroup): DiagnosticCard = DiagnosticCard(context, parent)
    }

    private val binding = LayoutDiagnosticItemBinding.inflate(LayoutInflater.from(context), parent, false)
    private var level = DiagnosticLevel.GOOD
    private var expanded = false

    init {
        binding.ivExpand.setOnClickListener { setExpanded(!expanded) }
    }

    fun getView(): View = binding.root

    fun setData(data: DiagnosticCardData) {
        binding.ivStatusIcon.setImageResource(data.iconRes)
        binding.tvIssueTitle.text = data.title
        binding.tvIssueDescription.text = data.description
        binding.tvValueBadge.text = data.value
        binding.tvValueBadge.setTextColor(ContextCompat.getColor(context, data.valueColorRes))
        binding.tvValueBadge.setBackgroundResource(data.valueBackgroundRes)
        setExpanded(data.isExpanded)
    }

    fun setValue(value: String) {
        binding.tvValueBadge.text = value
    }

    fun getLevel(): DiagnosticLevel = level

    fun setLevel(level: DiagnosticLevel) {
        this.level = level
        val good = level == DiagnosticLevel.GOOD
        binding.ivStatusIcon.setImageResource(if (good) R.drawable.zm_icon_circle_success else R.drawable.zm_icon_circle_alert)
        binding.tvValueBadge.setTextColor(
            ContextCompat.getColor(context, if (good) R.color.zm_v2_txt_success else R.color.zm_v2_txt_desctructive)
        )
        if (good) {
            binding.tvValueBadge.setBackgroundResource(R.drawable.zm_rounded_green_border_background)
        } else {
            binding.tvValueBadge.background = null
        }
    }

    private fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        binding.tvIssueDescription.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.ivExpand.rotation = if (expanded) 180f else 0f
    }
}
