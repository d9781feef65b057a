/*
 * Feeds a RecyclerView with greeting voices plus one trailing entry that opens an add action.
 * setVoices copies the given builders, appends a builder labelled lastLabel and refreshes the
 * list. getItemViewType tells the two kinds of entry apart by label, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder binds the entry and routes its clicks to the
 * listener: onViewClicked for the add entry, or onItemSelected with the voice for any other entry.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.AddItemViewHolder
import us.zoom.proguard.GreetingBindable
import us.zoom.proguard.GreetingItemViewHolder
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R

class GreetingChoiceAdapter(
    val lastLabel: String,
    val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's builders plus the appended add entry, so after setVoices its size is one
     * more than the list passed in; before the first setVoices call it is empty and the list shows
     * nothing.
     */
    private val voices: ArrayList<PhoneProtos.Voice.Builder> = ArrayList()

    private val greetingItemViewType: Int = 1

    private val addItemViewType: Int = 0

    fun setVoices(v:List<PhoneProtos.Voice.Builder>) {
        voices.clear()
        voices.addAll(v)
        // trailing entry that represents the "add" item
        voices.add(PhoneProtos.Voice.newBuilder().apply {
            label = lastLabel
        })
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
       return voices.count()
    }

    /**
     * The type is chosen by label, not by position: any entry whose label equals lastLabel gets
     * the add type, including a real voice that happens to carry that label.
     */
    override fun getItemViewType(position: Int): Int {
        val cur = voices[position]
        return if(StringUtils.isSameString(cur.label, lastLabel)) {
            addItemViewType
        } else {
            greetingItemViewType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cur = voices[position]
        // Holders that do not implement GreetingBindable are neither bound nor given a click
        // listener.
        if(holder is GreetingBindable) {
            if(getItemViewType(position) == addItemViewType) {
                holder.itemView.setOnClickListener { itemClickListener.onViewClicked(holder.itemView) }
            } else {
                // cur is captured at bind time, so the click reports the builder that was at this
                // position when the holder was last bound.
                holder.itemView.setOnClickListener { itemClickListener.onItemSelected(holder.itemView, cur) }
            }
            holder.bind(cur)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == addItemViewType) {
            val view= LayoutInflater.from(parent.context).inflate(R.layout.zm_fragment_pbx_setting_choose_greeting_add_item, parent, false)
            AddItemViewHolder(view)
        } else {
            val view =LayoutInflater.from(parent.context).inflate(R.layout.zm_fragment_pbx_setting_choose_greeting_item, parent, false)
            GreetingItemViewHolder(view)
        }
    }

    interface ItemClickListener {
        /**
         * Both callbacks have empty default bodies, so an implementer only overrides the ones it
         * needs.
         */
        fun onItemSelected(view:View, item: PhoneProtos.Voice.Builder) {}
        fun onViewClicked(view:View) {}
    }


}
