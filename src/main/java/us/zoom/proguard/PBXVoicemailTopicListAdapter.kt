package us.zoom.proguard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.uicommon.widget.recyclerview.ListDataAdapter
import us.zoom.videomeetings.R

/** The user's voicemail topics on the topics page, one row (the topic's name) each; a tap opens the topic's editor. */
class PBXVoicemailTopicListAdapter(context: Context) : ListDataAdapter<PhoneProtos.CmmSIPCallVoicemailIntentProto>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder =
        RecyclerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.zm_item_voicemail_topic, parent, false))

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val topic = getItem(position) ?: return
        holder.itemView.findViewById<TextView>(R.id.topicName)?.text = topic.name
    }
}
