package us.zoom.zmsg.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.IMProtos
import java.io.File
import us.zoom.proguard.MessengerInstance
import us.zoom.videomeetings.databinding.ZmGiphyPreviewBinding
import us.zoom.videomeetings.databinding.ZmMmGiphyPreviewItemBinding

/**
 * The GIF picker of the chat input: a search bar over a grid of the GIFs the core found for the keyword (the
 * trending ones for none). The owner asks the core (OnSearchListener) and hands the answer to updateGiphyList;
 * each GIF is downloaded once to the app's cache and shown when its download is reported.
 */
class GiphyPreviewView(context: Context, messengerInst: MessengerInstance) : LinearLayout(context) {

    /** One GIF of the grid: the core's id and address, and the file it is downloaded to. */
    class GiphyItem(val giphyId: String, val url: String, val localPath: String) {
        fun isDownloaded(): Boolean = File(localPath).exists()
    }

    fun interface OnGiphyPreviewItemClickListener {
        fun onGiphyPreviewItemClick(item: GiphyItem)
    }

    fun interface OnSearchListener {
        fun onSearch(keyword: String)
    }

    private val binding = ZmGiphyPreviewBinding.inflate(LayoutInflater.from(context), this, true)
    private val items = ArrayList<GiphyItem>()
    private val adapter = GiphyAdapter()
    private val layoutManager = GridLayoutManager(context, 1)
    private var itemClickListener: OnGiphyPreviewItemClickListener? = null
    private var searchListener: OnSearchListener? = null
    private var keyword = ""

    init {
        orientation = VERTICAL
        binding.giphyPreviewGridView.layoutManager = layoutManager
        binding.giphyPreviewGridView.adapter = adapter
        binding.giphyPreviewSearchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()?.trim() ?: ""
                if (text != keyword) {
                    keyword = text
                    refresh()
                }
            }
        })
        binding.btnClear.setOnClickListener { binding.giphyPreviewSearchBar.setText("") }
        updateWidth(resources.displayMetrics.widthPixels)
    }

    fun setDismissButtonClickListener(listener: OnClickListener?) {
        binding.cancelBtn.setOnClickListener(listener)
    }

    fun setSendButtonClickListener(listener: OnClickListener?) {
        binding.btnSend.setOnClickListener(listener)
    }

    fun setOnSearchListener(listener: OnSearchListener?) {
        searchListener = listener
    }

    fun setmGiphyPreviewItemClickListener(listener: OnGiphyPreviewItemClickListener?) {
        itemClickListener = listener
    }

    /** Asks the owner for the GIFs of the current keyword again. */
    fun refresh() {
        val listener = searchListener ?: return
        setLoadState(LOAD_STATE_LOADING)
        listener.onSearch(keyword)
    }

    fun hasData(): Boolean = items.isNotEmpty()

    /** Fits the grid's columns to the width the view is given. */
    fun updateWidth(width: Int) {
        val cell = resources.displayMetrics.density * CELL_DP
        layoutManager.spanCount = (width / cell).toInt().coerceAtLeast(1)
    }

    /** Shows or hides the grid and its search bar. */
    fun setPreviewVisible(visibility: Int) {
        binding.titleLayout.visibility = visibility
        binding.giphyPreviewGridView.visibility = visibility
    }

    /** The page is back in front: the cells are drawn again, so their GIFs play again. */
    fun resume() {
        adapter.notifyDataSetChanged()
    }

    fun handleConfigurationChanged() {
        updateWidth(resources.displayMetrics.widthPixels)
    }

    /** The picker closed: the next one starts with an empty keyword. */
    fun onDismiss() {
        binding.giphyPreviewSearchBar.setText("")
    }

    /** The core finished downloading the GIF; its cell shows it when the download succeeded (result 0). */
    fun onDownloadResult(result: Int, sessionId: String?, giphyId: String?) {
        if (result != 0) {
            return
        }
        val index = items.indexOfFirst { it.giphyId == giphyId }
        if (index >= 0) {
            adapter.notifyItemChanged(index)
        }
    }

    /** Shows the GIFs the core found and downloads the ones not in the cache yet. */
    fun updateGiphyList(
        messengerInst: MessengerInstance,
        sessionId: String?,
        msgStr: String?,
        infos: List<IMProtos.GiphyMsgInfo>
    ) {
        if (msgStr != null && msgStr != keyword) {
            return
        }
        val cacheDir = File(context.cacheDir, GIPHY_DIR).apply { mkdirs() }
        items.clear()
        for (info in infos) {
            val item = GiphyItem(info.id, info.url, File(cacheDir, info.id + ".gif").path)
            items.add(item)
            if (!item.isDownloaded()) {
                messengerInst.zoomMessenger?.downloadGIFFromGiphyByUrl(item.url, item.localPath, item.giphyId, sessionId ?: "")
            }
        }
        adapter.notifyDataSetChanged()
        setLoadState(LOAD_STATE_DONE)
    }

    /** 1 while the core looks for GIFs, 2 when it failed, else done. */
    fun setLoadState(state: Int) {
        binding.giphyPreviewProgress.visibility = if (state == LOAD_STATE_LOADING) View.VISIBLE else View.GONE
        binding.giphyPreviewText.visibility = if (state == LOAD_STATE_FAILED) View.VISIBLE else View.GONE
    }

    private inner class GiphyAdapter : RecyclerView.Adapter<GiphyHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiphyHolder =
            GiphyHolder(ZmMmGiphyPreviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: GiphyHolder, position: Int) {
            val item = items[position]
            val downloaded = item.isDownloaded()
            holder.binding.progressBarDownload.visibility = if (downloaded) View.GONE else View.VISIBLE
            holder.binding.giphyPreviewItemGifView.setGifResourse(if (downloaded) item.localPath else null)
            holder.itemView.setOnClickListener { itemClickListener?.onGiphyPreviewItemClick(item) }
        }
    }

    private class GiphyHolder(val binding: ZmMmGiphyPreviewItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val LOAD_STATE_DONE = 0
        private const val LOAD_STATE_LOADING = 1
        private const val LOAD_STATE_FAILED = 2
        private const val CELL_DP = 120f
        private const val GIPHY_DIR = "giphy"
    }
}
