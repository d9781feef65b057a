package us.zoom.proguard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.videomeetings.R

/** The trailing "add" row of the greeting choice list; its label is the adapter's last label. */
class AddItemViewHolder(view: View) : RecyclerView.ViewHolder(view), GreetingBindable {
    override fun bind(voice: PhoneProtos.Voice.Builder) {
        itemView.findViewById<TextView>(R.id.greeting_content)?.text = voice.label
    }
}
