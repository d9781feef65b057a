package us.zoom.proguard

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.videomeetings.R

/** A voice of the greeting library: its label, with the check mark when it is the current one. */
class GreetingItemViewHolder(view: View) : RecyclerView.ViewHolder(view), GreetingBindable {
    override fun bind(voice: PhoneProtos.Voice.Builder) {
        itemView.findViewById<TextView>(R.id.greeting_title)?.text = voice.label
        itemView.findViewById<View>(R.id.greeting_check_icon)?.visibility = if (voice.current) View.VISIBLE else View.INVISIBLE
    }
}
