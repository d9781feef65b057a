/*
 * A flow layout that shows voicemail topics as span-styled text items, added one at a time, with a
 * check for whether any were added.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.SpannableText
import us.zoom.proguard.VoicemailTopicSpan
import us.zoom.uicommon.widget.view.ZMFlowLayout
import us.zoom.videomeetings.R

class PBXVoicemailTopicFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMFlowLayout(context, attrs, defStyleAttr) {

    /**
     * Skips a null topic or a topic with a null name. Each topic becomes a TextView with 8 pixels
     * of bottom padding, whose span carries the name and id. Its accessibility description is
     * formatted from the name, and a click listener is attached only when given.
     */
    fun addTopic(
        topic: PhoneProtos.CmmSIPCallVoicemailIntentProto?,
        clickListener: View.OnClickListener?
    ) {
        if (topic == null) {
            return
        }

        val topicName = topic.name
        if (topicName == null) {
            return
        }

        val tv = TextView(context)
        tv.setPadding(0, 0, 0, 8)
        tv.text = SpannableText(topicName, VoicemailTopicSpan(tv.context, topicName, topic.id, true))

        tv.contentDescription = tv.context.resources.getString(R.string.zm_accessibility_button_99142, topicName)

        if (clickListener != null) {
            tv.setOnClickListener(clickListener)
        }

        addView(tv)
    }

    /**
     * True until addTopic has added a view.
     */
    fun hasNoChildren(): Boolean {
        return childCount == 0
    }
}
