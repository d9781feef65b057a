/*
 * Backs a horizontal RecyclerView of pre-send preview cards for SMS, holding image and video
 * entries and file entries in one ordered list capped at maxPreviewCards. Callers add images
 * through addSelectedPaths or replaceSelectedPaths, and files through addMessagePreviews. Each new
 * entry goes into items for display, into imageItems or fileItems by kind, and into pathToItem
 * under its path or id, so repeats can be skipped. getItemViewType picks a layout from the entry's
 * class and media type, and onBindViewHolder hands the entry to a photo or file view holder.
 * addSelectedPaths, addMessagePreviews and removeItemAt do not notify the adapter;
 * attachToRecyclerView and clearAll call notifyDataSetChanged.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.AbstractItemEntry
import us.zoom.proguard.BaseImageItem
import us.zoom.proguard.FilePreSendItem
import us.zoom.proguard.ImageItemEntry
import us.zoom.proguard.ImagePreSendItem
import us.zoom.proguard.PreviewCardBinder
import us.zoom.proguard.PreviewSelectionCallback
import us.zoom.proguard.SelectedPath
import us.zoom.proguard.ToastUtils
import us.zoom.videomeetings.R

/**
 * recyclerView is used to post toasts to the main thread and is replaced by attachToRecyclerView.
 * maxPreviewCards defaults to 10 and caps images and files together, since isFull compares it
 * against items.size.
 */
public class SmsPreviewAdapter @JvmOverloads public constructor(
    private val context: Context,
    private var recyclerView: RecyclerView,
    public val maxPreviewCards: Int = DEFAULT_MAX_PREVIEW
) : RecyclerView.Adapter<BaseViewHolder>() {

    public companion object {
        /**
         * Returned for a position outside the list; such a position gets an empty placeholder
         * View.
         */
        private const val VIEW_TYPE_EMPTY = -1
        private const val VIEW_TYPE_PHOTO = 1
        /**
         * Chosen for image entries whose media type is anything other than 1, and inflates the v2
         * photo layout.
         */
        private const val VIEW_TYPE_PHOTO_V2 = 16
        private const val VIEW_TYPE_FILE = 17
        private const val VIEW_TYPE_IMAGE = 256

        private const val DEFAULT_MAX_PREVIEW = 10
    }

    @JvmField
    public var fragment: Fragment? = null

    /**
     * Display order for every card, where the index is the adapter position. Each entry added here
     * also goes into imageItems or fileItems and into pathToItem.
     */
    private val items: MutableList<AbstractItemEntry> = mutableListOf()
    /**
     * Image entries only, in insertion order. It gates the duplicate check for images and feeds
     * allReady and hasReadyImage.
     */
    public val imageItems: MutableList<ImagePreSendItem> = mutableListOf()

    public val fileItems: MutableList<PBXFileItemEntry> =
        mutableListOf()

    /** path → item, 用于 O(1) 查重 */
    private val pathToItem: HashMap<String, AbstractItemEntry> =
        HashMap(16)

    public var selectedPosition: Int = 0

    /**
     * Lets another component write selectedPosition; the lambda does no bounds check and does not
     * notify the adapter.
     */
    public val onSelectedPositionChanged: (Int) -> Unit = { position ->
        selectedPosition = position
    }

    /**
     * addSelectedPaths sets this true once the added images and all earlier ones are loaded, and
     * removeItemAndRefresh recomputes it. replaceSelectedPaths and clearAll reset it to false,
     * while removeItemAt leaves it unchanged.
     */
    @JvmField
    public var allReady: Boolean = false

    /**
     * Computed from fileItems only, so held images do not reduce it: with the default cap of 10
     * and 3 files, it gives 7.
     */
    public val remainingSlots: Int get() = maxPreviewCards - fileItems.size

    public val fileItemCount: Int
        get() = fileItems.size

    public val imageItemCount: Int
        get() = imageItems.size

    /**
     * File entries get VIEW_TYPE_FILE. Image entries get VIEW_TYPE_PHOTO for media type 1 and
     * VIEW_TYPE_PHOTO_V2 otherwise. The test compares what getItemClass reports rather than using
     * an is check.
     */
    public override fun getItemViewType(position: Int): Int {
        if (position < 0 || position > items.size) {
            return VIEW_TYPE_EMPTY
        }
        val itemClass = items[position].getItemClass()
        if (itemClass == PBXFileItemEntry::class.java) {
            return VIEW_TYPE_FILE
        }
        if (itemClass == ImagePreSendItem::class.java) {
            // The entry is read as a BaseImageItem to get its media type.
            return when ((items[position] as BaseImageItem).getMediaType()) {
                1 -> VIEW_TYPE_PHOTO
                else -> VIEW_TYPE_PHOTO_V2
            }
        }
        // Item classes other than PBXFileItemEntry and ImagePreSendItem fall back to the photo view
        // type.
        return VIEW_TYPE_PHOTO
    }

    public override fun getItemCount(): Int = items.size

    /**
     * Both photo view types share PhotoItemViewHolder and differ only in layout. Any type not
     * listed, which here is VIEW_TYPE_FILE, builds a FilePreSendView in code instead of inflating
     * XML.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            VIEW_TYPE_PHOTO -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.zm_picker_horizental_item_photo,
                    parent,
                    false
                )
                PhotoItemViewHolder(view)
            }

            VIEW_TYPE_PHOTO_V2 -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.zm_picker_horizental_item_photov2,
                    parent,
                    false
                )
                PhotoItemViewHolder(view)
            }

            // A bare View gives the RecyclerView a holder even for a position outside the list.
            VIEW_TYPE_EMPTY -> EmptyViewHolder(View(context))
            else -> FileItemViewHolder(FilePreSendView(context))
        }
    }

    public override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (getItemViewType(position) == VIEW_TYPE_IMAGE) {
            val fileItem = FilePreSendItem().apply {
                setType(0)
                setFileSize(
                    (items[position] as ImagePreSendItem).getFileSize()?.toLong() ?: 0L
                )
                setFileName(
                    (Uri.parse((items[position] as ImagePreSendItem).getPath())
                        .lastPathSegment) ?: ""
                )
                setDisplayName(
                    (Uri.parse((items[position] as ImagePreSendItem).getPath())
                        .lastPathSegment) ?: ""
                )
            }
            (holder as FileItemViewHolder).bindFileItem(
                PBXFileItemEntry(
                    fileItem,
                    NoOpFilePreviewListener()
                ), position
            )
        }
        // Each branch checks the entry's runtime type before binding, so an entry of an unexpected
        // type leaves the holder unbound.
        when (getItemViewType(position)) {
            VIEW_TYPE_PHOTO, VIEW_TYPE_PHOTO_V2 -> {
                if (items[position] is ImageItemEntry) {
                    (holder as PhotoItemViewHolder).bindPreview(
                        this,
                        items[position] as ImageItemEntry, position
                    )
                }
            }

            VIEW_TYPE_FILE -> {
                if (items[position] is PBXFileItemEntry) {
                    (holder as FileItemViewHolder).bindFileItem(
                        items[position] as PBXFileItemEntry, position
                    )
                }
            }
        }
    }

    /**
     * Clears any pending Glide load into photoImage so a recycled holder does not show a stale
     * image. A holder with a negative adapter position returns before super.onViewRecycled is
     * called.
     */
    public override fun onViewRecycled(holder: BaseViewHolder) {
        if (holder.getAbsoluteAdapterPosition() < 0) {
            return
        }
        if (holder is PhotoItemViewHolder &&
            holder.getAbsoluteAdapterPosition() < items.size &&
            holder.getAbsoluteAdapterPosition() >= 0
        ) {
            val item: AbstractItemEntry =
                items[holder.getAbsoluteAdapterPosition()]
            if (item is ImageItemEntry) {
                item.getGlide().clear(holder.photoImage)
            }
        }
        super.onViewRecycled(holder)
    }

    /**
     * 清空相册项，用新的选中路径重新填充。
     */
    public fun replaceSelectedPaths(
        newPaths: List<SelectedPath>,
        glide: com.bumptech.glide.RequestManager,
        sampledWidth: Int,
        glideDecode: Boolean,
        cornerRadius: Int? = null,
        callback: PreviewSelectionCallback
    ) {
        // Removes only image entries from items and pathToItem, so file entries keep their
        // relative order and still count against the cap. imageItems has to be cleared after these
        // two calls, because they use it to find what to remove.
        items.removeAll(imageItems)
        pathToItem.values.removeAll(imageItems)
        imageItems.clear()
        // Reset here so addSelectedPaths recomputes readiness from the new batch alone.
        allReady = false
        addSelectedPaths(newPaths, glide, sampledWidth, glideDecode, cornerRadius, callback)
    }

    /**
     * 添加选中的图片/视频，已存在的路径会被跳过。
     */
    public fun addSelectedPaths(
        paths: List<SelectedPath>,
        glide: com.bumptech.glide.RequestManager,
        sampledWidth: Int,
        glideDecode: Boolean,
        cornerRadius: Int? = null,
        callback: PreviewSelectionCallback
    ) {
        // An empty list returns before the full check, so no toast is shown.
        if (paths.isEmpty()) {
            return
        }
        // The cap counts images and files together through items.size.
        if (isFull()) {
            showToast(
                context.resources.getQuantityString(
                    R.plurals.zm_lbl_chat_preview_card_number_416255,
                    maxPreviewCards,
                    maxPreviewCards
                )
            )
            return
        }
        // Paths already in pathToItem are filtered out only when images are already held;
        // otherwise the batch is taken as given.
        var toAdd = if (imageItems.isNotEmpty()) {
            paths.filter { pathToItem[it.getPath()] == null }
        } else {
            paths
        }
        // Trims the batch to the free slots and warns. With a cap of 10, 7 cards held and 5 new
        // paths, limited is 3, so the first 3 paths are kept. The second condition keeps limited
        // positive.
        if (items.size + toAdd.size > maxPreviewCards && maxPreviewCards > items.size) {
            val limited = maxPreviewCards - items.size
            toAdd = toAdd.subList(0, limited)
            showToast(
                context.resources.getQuantityString(
                    R.plurals.zm_lbl_chat_preview_card_number_416255,
                    maxPreviewCards,
                    maxPreviewCards
                )
            )
        }
        // Starts true if any image already held is still loading, so a fully loaded new batch
        // cannot set allReady while older images are pending.
        var needLogin = imageItems.any { !it.isLoaded() }
        imageItems.addAll(toAdd.map { path ->
            ImagePreSendItem(
                path.getPath(),
                glide,
                R.drawable.zm_image_placeholder,
                R.drawable.zm_image_download_error,
                sampledWidth,
                glideDecode,
                cornerRadius,
                callback
            ).also {
                // Appended in batch order, so items and imageItems receive this batch in the same
                // order, and the path becomes a duplicate key.
                items.add(it)
                pathToItem[path.getPath()] = it
                if (!it.isLoaded()) {
                    // allReady ends true only when every image held is loaded. One
                    // unloaded item sets needLogin, and after that no later loaded item can set it
                    // back. A batch where nothing is added leaves allReady unchanged.
                    allReady = false
                    needLogin = true
                } else if (it.isLoaded() && !needLogin) {
                    allReady = true
                }
            }
        })
    }

    /**
     * Follows the same flow as addSelectedPaths for files, but duplicates are keyed by getId
     * instead of a path, and allReady is not touched.
     */
    public fun addMessagePreviews(
        newItems: List<FilePreSendItem>,
        clickListener: FilePreSendView.FileActionListener
    ) {
        if (newItems.isEmpty()) {
            return
        }
        if (isFull()) {
            showToast(
                context.resources.getQuantityString(
                    R.plurals.zm_lbl_chat_preview_card_number_416255,
                    maxPreviewCards,
                    maxPreviewCards
                )
            )
            return
        }
        // The duplicate check runs only once a file is held; these ids share pathToItem with image
        // paths.
        var toAdd = if (!fileItems.isEmpty()) {
            newItems.filter { pathToItem[it.getId()] == null }
        } else {
            newItems.toList()
        }
        if (items.size + toAdd.size > maxPreviewCards && maxPreviewCards > items.size) {
            val limited = maxPreviewCards - items.size
            toAdd = toAdd.subList(0, limited)
            showToast(
                context.resources.getQuantityString(
                    R.plurals.zm_lbl_chat_preview_card_number_416255,
                    maxPreviewCards,
                    maxPreviewCards
                )
            )
        }
        // The lambda parameter named path is a FilePreSendItem, whose id becomes the key in
        // pathToItem.
        fileItems.addAll(toAdd.map { path ->
            PBXFileItemEntry(path, clickListener).also {
                items.add(it)
                pathToItem[path.getId()] = it
            }
        })
    }

    /**
     * Positions at or past items.size are ignored. Removing by value from pathToItem.values drops
     * the map entry that points at the removed object. allReady and the view are not updated here.
     */
    public fun removeItemAt(position: Int) {
        if (position < items.size) {
            val removed = items.removeAt(position)
            pathToItem.values.remove(removed)
            if (removed is ImagePreSendItem) {
                imageItems.remove(removed)
            } else if (removed is PBXFileItemEntry) {
                fileItems.remove(removed)
            }
        }
    }

    /**
     * Installs a horizontal LinearLayoutManager when none is set, or when the current manager is
     * not a horizontal LinearLayoutManager; an existing horizontal one is kept. It then sets this
     * adapter and refreshes the whole list.
     */
    public fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(
                LinearLayoutManager(
                    recyclerView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false
                )
            )
        } else if (recyclerView.getLayoutManager() !is LinearLayoutManager ||
            (recyclerView.getLayoutManager() as LinearLayoutManager).getOrientation() != LinearLayoutManager.HORIZONTAL
        ) {
            recyclerView.setLayoutManager(
                LinearLayoutManager(
                    recyclerView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false
                )
            )
        }
        recyclerView.setAdapter(this)
        this.notifyDataSetChanged()
    }

    public fun showToast(content: String) {
        // On the main thread the toast shows at once. From any other thread it is posted through
        // recyclerView, and View.post runs it on the UI thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showToastNow(content)
        } else {
            recyclerView.post { showToastNow(content) }
        }
    }

    private fun showToastNow(s: String) {
        ToastUtils.show(s, 1)
    }

    /**
     * Counts image and file entries together.
     */
    public fun isFull(): Boolean = items.size >= maxPreviewCards
    /**
     * Unlike replaceSelectedPaths, this drops file entries too and notifies the adapter.
     */
    public fun clearAll() {
        items.clear()
        imageItems.clear()
        fileItems.clear()
        pathToItem.clear()
        allReady = false
        notifyDataSetChanged()
    }

    /**
     * True as soon as any one image is loaded, whereas allReady needs all of them.
     */
    public fun hasReadyImage(): Boolean = imageItems.any { it.isLoaded() }

    /**
     * Ignores clicks and deletes, for file cards built without a caller-supplied listener.
     */
    public class NoOpFilePreviewListener : FilePreSendView.FileActionListener {
        public override fun onItemClick(item: FilePreSendItem?) {}

        public override fun onDeleteClick(
            view: View,
            item: FilePreSendItem?
        ) {
        }
    }

    public class FileItemViewHolder(
        public val view: FilePreSendView
    ) :
        BaseViewHolder(view) {
        /**
         * Tags the view with its position and sets the click listener before binding the entry's
         * fileBean.
         */
        public fun bindFileItem(
            item: PBXFileItemEntry,
            position: Int
        ) {
            view.setTag(position)
            view.setIClickListener(item.clickListener)
            view.bind(item.fileBean)
        }
    }

    public class EmptyViewHolder(public val view: View) :
        BaseViewHolder(view)

    /**
     * Each findViewById result is force-unwrapped, so both photo layouts must contain iv_photo,
     * cover, iv_delete, txtDuration and mask, or construction throws.
     */
    public class PhotoItemViewHolder(view: View) : BaseViewHolder(view) {
        public var photoImage: ImageView
        public var cover: View
        public var deleteIcon: ImageView
        public val mask: View
        public val rootView: View
        public val durationText: TextView

        init {
            rootView = view
            photoImage = itemView.findViewById<ImageView>(R.id.iv_photo)!!
            cover = itemView.findViewById<View>(R.id.cover)!!
            deleteIcon = itemView.findViewById<ImageView>(R.id.iv_delete)!!
            durationText = itemView.findViewById<TextView>(R.id.txtDuration)!!
            mask = itemView.findViewById<View>(R.id.mask)!!
        }

        /**
         * Removes the entry at position from items and removes the item from imageItems and
         * pathToItem, then recomputes allReady. It becomes false when no images remain, and
         * otherwise true unless some held image is not loaded. The adapter is not notified here.
         */
        private fun removeItemAndRefresh(
            adapter: SmsPreviewAdapter,
            item: ImageItemEntry,
            position: Int
        ) {
            if (position < adapter.items.size) {
                adapter.items.removeAt(position)
                adapter.imageItems.remove(item)
                adapter.pathToItem.values.remove(item)
            }
            if (adapter.imageItems.isEmpty()) {
                adapter.allReady = false
            } else {
                adapter.allReady = true
                for (preItem in adapter.imageItems) {
                    if (!preItem.isLoaded()) {
                        adapter.allReady = false
                        break
                    }
                }
            }
        }

        /**
         * Stores the position as the root view's tag and delegates to PreviewCardBinder. The
         * callback passed in removes the entry at the position it receives through
         * removeItemAndRefresh.
         */
        public fun bindPreview(
            adapter: SmsPreviewAdapter,
            item: ImageItemEntry,
            position: Int
        ) {
            rootView.setTag(position)
            PreviewCardBinder.bind(
                adapter,
                this,
                item,
                position
            ) { removedPosition: Int ->
                removeItemAndRefresh(adapter, item, removedPosition)
            }
        }
    }
}
