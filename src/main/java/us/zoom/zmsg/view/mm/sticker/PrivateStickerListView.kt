/*
 * Keeps its own list of stickers, which updateStickers replaces as a whole before refreshing every
 * cell. The adapter, built once in init, shows each sticker's emoji name in a plain TextView in a
 * four-column grid. It wraps a tapped sticker in a StickerEvent for the listener.
 */
package us.zoom.zmsg.view.mm.sticker

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.IMProtos
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.StickerEvent

/** The grid of the user's personal stickers in the sticker panel, each named by its emoji name; a tap picks it. */
class PrivateStickerListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    /**
     * An owned list, so later changes to the list passed to updateStickers do not reach the grid
     * unless it is called again.
     */
    private val stickers = mutableListOf<IMProtos.StickerInfo>()
    /**
     * While null, taps on cells do nothing.
     */
    private var clickListener: ((StickerEvent) -> Unit)? = null

    init {
        layoutManager = GridLayoutManager(context, 4)
        adapter = object : Adapter<ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
                object : ViewHolder(TextView(parent.context)) {}

            override fun getItemCount(): Int = stickers.size

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val sticker = stickers[position]
                (holder.itemView as TextView).text = sticker.emojiName
                // The sticker is captured at bind time, but the listener is read at tap time, so a
                // listener set after binding still gets taps.
                holder.itemView.setOnClickListener { clickListener?.invoke(StickerEvent(sticker)) }
            }
        }
    }

    /** Shows these stickers of the messenger's user instead of the ones shown. */
    fun updateStickers(messengerInst: MessengerInstance, stickers: List<IMProtos.StickerInfo>) {
        this.stickers.clear()
        this.stickers.addAll(stickers)
        // A full refresh, since the old and new lists are not compared.
        adapter?.notifyDataSetChanged()
    }

    fun setOnStickerClickListener(listener: (StickerEvent) -> Unit) {
        clickListener = listener
    }
}
