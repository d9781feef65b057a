/*
 * Clickable variant of the read-only next-step list. Rows whose item has a non-empty url get the
 * external-link icon, the action text color and a click handler, which asks the PBX call log
 * service to show the task for the bound call log.
 */
package us.zoom.zphone.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.AppModuleHolder
import us.zoom.proguard.NextStepItem
import us.zoom.videomeetings.R

class NextStepInfoView @kotlin.jvm.JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NextStepInfoNotClickView(context, attrs, defStyleAttr) {

    override fun createNextStepRow(nextStepInfo: NextStepItem): View {
        val inflate = super.createNextStepRow(nextStepInfo)
        val ic_external_link = inflate.findViewById<ZMPrismImageView>(R.id.summary_next_step_icon)!!
        val textView =
            inflate.findViewById<ZMPrismTextView>(R.id.summary_next_step_content)!!
        // Items with a null or empty url keep the plain row from the parent.
        val url = nextStepInfo.url
        if (url != null && url.isNotEmpty()){
            ic_external_link.visibility = View.VISIBLE
            textView.setTextColor(ContextCompat.getColor(context, R.color.zm_v2_txt_action) )
            inflate.setOnClickListener {
                reportNextStepClick(this, nextStepInfo, inflate)

            }
        }
        return inflate
    }

    companion object {

        /**
         * Does nothing while callLogId is null, or when the PBX module or its call log service is
         * absent; otherwise it passes the call log id and the item's taskId.
         */
        private fun reportNextStepClick(view: NextStepInfoView, nextStepInfo: NextStepItem, inflate: View) {
            val id = view.callLogId
            if(id != null) {
                val iPBXModule = AppModuleHolder.instance.pbxModule
                iPBXModule?.getSIPCallLogService()?.viewTaskByServiceHub(id,nextStepInfo.taskId)
            }

        }
    }

}
