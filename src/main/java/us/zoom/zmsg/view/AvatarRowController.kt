/*
 * Loads up to five avatar drawables for a ZMPrismAvatarRowView and shows them in the row.
 * showAvatarRow turns buddy info into AvatarBuilder values, and showAvatarRowByParamsList first
 * shows items with only names and color seeds. It then starts a main-thread coroutine that loads
 * each drawable in parallel on IO, turning Glide callbacks into suspending results, and replaces
 * the row items once all have finished. The single loadJob field is shared: each new call cancels
 * the previous batch, and detaching the view cancels it too.
 */
package us.zoom.zmsg.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import us.zoom.prism.avatar.group.ZMPrismAvatarRowView
import us.zoom.proguard.FileUtils
import us.zoom.proguard.GlideLoader
import us.zoom.proguard.NotificationItem
import us.zoom.proguard.Logger2
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ZmUrlConfig
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.ZmBuddyMetaInfo

/**
 * Controller that handles avatar row loading from ZmBuddyMetaInfo list.
 * Uses AvatarImageLoader to load multiple avatars concurrently and display them.
 * Supports up to 5 avatars, automatically handles loading cancellation when view is detached.
 */
open class AvatarRowController(
    private val context: Context,
    private val avatarRow: ZMPrismAvatarRowView
) {
    companion object {
        private const val TAG = "AvatarRowController"
    }

    /**
     * Dispatchers.Main makes avatarRow.updateAvatars run on the UI thread after loading.
     * SupervisorJob keeps one failed batch from cancelling the scope, so later calls can still
     * launch.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(
        Dispatchers.Main + SupervisorJob()
    )

    /**
     * Holds the batch that is running now. It is replaced on every call and cleared on detach, so
     * at most one batch per controller can update the row.
     */
    private var loadJob: Job? = null

    init {
        avatarRow.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Do nothing when attached
            }

            // Cancels only the job, not the scope, so the row can be loaded again after it is
            // reattached.
            override fun onViewDetachedFromWindow(v: View) {
                loadJob?.cancel()
                loadJob = null
            }
        })
    }

    /**
     * The first updateAvatars gets the whole list, but only the first five entries are loaded. For
     * example, 8 params first show 8 items with no drawable, and after loading the row is replaced
     * by 5 items that have drawables; totalCount is passed unchanged both times.
     */
    fun showAvatarRowByParamsList(paramsList: List<AvatarBuilder>?, totalCount: Int) {
        if (paramsList.isNullOrEmpty()) {
            Logger2.warn(TAG, "[showAvatarRowByParamsList] Empty params list, nothing to load")
            return
        }

        avatarRow.updateAvatars(paramsList.map { NotificationItem(null, it.name, it.colorSeed) }, totalCount)

        val buddyList = paramsList.take(5)

        Logger2.info(TAG, "[showAvatarRowByParamsList] Loading ${buddyList.size} avatars concurrently")
        // Cancelling first stops an older, slower batch from overwriting the row after a newer
        // call.
        loadJob?.cancel()
        loadJob = coroutineScope.launch {
            try {
                val deferredResults = buddyList.map { params ->
                    async(Dispatchers.IO) {
                        loadAvatarDrawable(params)
                    }
                }
                // awaitAll returns results in the same order as buddyList, which
                // handleGroupSuccessfulLoad relies on to pair each drawable with its builder by
                // index.
                val results = deferredResults.awaitAll()

                // All avatars loaded successfully - update with all drawables
                if (isActive) {
                    // Reached only if the job was not cancelled while awaiting, so a detached or
                    // replaced batch never updates the row.
                    Logger2.info(TAG, "[showAvatarRowByParamsList] All ${buddyList.size} drawables loaded successfully")
                    handleGroupSuccessfulLoad(buddyList, results, totalCount)
                }
            } catch (e: Exception) {
                // If the job was cancelled, this throws CancellationException again, so
                // cancellation is not logged as a load failure.
                coroutineContext.ensureActive()
                Logger2.error(TAG, "[showAvatarRowByParamsList] Failed to load multiple avatars: ${e.message}")
            }
        }
    }

    /**
     * Show avatar row from a list of ZmBuddyMetaInfo objects.
     * Returns immediately when view is available, then asynchronously updates drawables.
     * Note: This is non-blocking and returns immediately
     *
     * @param buddyMetaInfoList List of buddy meta info to display (uses first 5)
     */
    fun showAvatarRow(buddyMetaInfoList: List<ZmBuddyMetaInfo>?, totalCount: Int) {
        if (buddyMetaInfoList.isNullOrEmpty()) {
            Logger2.warn(TAG, "[showAvatarRow] Empty buddy list, nothing to load")
            return
        }

        // Limit to first 5 items
        val limitedList = buddyMetaInfoList.take(5)

        // Convert ZmBuddyMetaInfo to AvatarBuilder
        showAvatarRowByParamsList(limitedList.map { toAvatarBuilder(it) }, totalCount)
    }

    /**
     * Load single avatar drawable (suspending until complete).
     * Handles all preprocessing (cache key, size calculation) and loading.
     *
     * @param builder Avatar parameters
     * @return Loaded drawable, or null if failed to load
     */
    private suspend fun loadAvatarDrawable(builder: AvatarBuilder): Drawable? {
        // Source order is URL or path first, then the resource id, then null. For example, a Zoom
        // Room contact with no local path has no URL and drawableResId zm_room_icon, so it gets
        // that resource directly without Glide.
        return withContext(Dispatchers.IO) {
            val iconUrl = resolveAvatarUrl(builder)
            if (iconUrl.isNullOrEmpty()) {
                if (builder.drawableResId != -1) {
                    return@withContext context.getDrawable(builder.drawableResId)
                }
                return@withContext null
            }
            val cacheKey = buildCacheKey(builder)
            // The same single-avatar size is passed as both width and height, so Glide loads a
            // square image.
            val size = avatarRow.getSingleSize()

            // Suspend until Glide completes and we get the drawable
            suspendCoroutine<Drawable?> { continuation ->
                GlideLoader.load(
                    context,
                    iconUrl,
                    size,
                    size,
                    cacheKey,
                    object : RequestListener<Drawable> {
                        // Returning true tells Glide the listener has handled the resource, so
                        // Glide does not deliver it to a target itself; the drawable reaches the
                        // row only through the continuation.
                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Resume continuation with the loaded drawable
                            continuation.resume(resource)
                            return true
                        }

                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            Logger2.error(
                                TAG,
                                "[loadAvatarDrawable] Failed to load avatar for jid: %s, url: %s error: %s",
                                builder.colorSeed,
                                iconUrl,
                                e?.message
                            )
                            // Resuming with null instead of an exception lets awaitAll still
                            // finish, so one broken avatar leaves only its slot without a drawable
                            // instead of failing the whole row.
                            continuation.resume(null)
                            return true
                        }
                    }
                )
            }
        }
    }

    /**
     * Handle successful loading of multiple avatars.
     * Maps params list to drawable results and updates each avatar slot.
     */
    private fun handleGroupSuccessfulLoad(paramsList: List<AvatarBuilder>, drawableList: List<Drawable?>, totalCount: Int) {
        // Both lists come from the same buddyList map, so this guard is expected to pass; if it
        // fails, the row keeps the items without drawables.
        if (paramsList.size != drawableList.size) {
            Logger2.error(
                TAG,
                "[handleGroupSuccessfulLoad] Something wrong, size not match, paramsList.size: %d, drawableList.size: %d",
                paramsList.size,
                drawableList.size
            )
            return
        }
        // Null drawables are passed through, so the row can still show that slot from its name and
        // color seed.
        avatarRow.updateAvatars(paramsList.mapIndexed { index, params ->
            NotificationItem(
                drawableList[index],
                params.name,
                params.colorSeed
            )
        }, totalCount)
    }

    /**
     * Signature wins when set. Otherwise the key is lastModified as text, and a value of 0 means
     * unknown, so the file's timestamp is read instead. For example, no signature and lastModified
     * 0 with a file timestamp of 1700 gives the key "1700", so a changed file gets a new key.
     */
    private fun buildCacheKey(builder: AvatarBuilder): String? {
        val signature = builder.signature
        if (!signature.isNullOrEmpty()) {
            return builder.signature
        }

        var lastModified = builder.lastModified
        if (lastModified == 0L) {
            lastModified = FileUtils.getLastModified(builder.localPath)
        }
        return lastModified.toString()
    }

    /**
     * An explicit iconUrl takes priority. Builders made by toAvatarBuilder never set one, so buddy
     * avatars always resolve from localPath.
     */
    private fun resolveAvatarUrl(builder: AvatarBuilder): String? {
        if (!builder.iconUrl.isNullOrEmpty()) {
            return builder.iconUrl
        } else if (!builder.localPath.isNullOrEmpty()) {
            return normalizeAvatarPath(builder.localPath)
        } else {
            return null
        }
    }

    private fun normalizeAvatarPath(path: String?): String? {
        if (path.isNullOrEmpty()) {
            return null
        }
        // Only a path containing "/" that does not exist locally is prefixed with the base URL. The
        // trimmed path is used only in that case; otherwise the path is returned untrimmed.
        if (path.trim().contains("/") && !FileUtils.exists(path)) {
            val baseUrl = ZmUrlConfig.getWebDomain(false)
            // When the base URL is empty, this falls through and the original path is returned as
            // is.
            if (!StringUtils.isEmpty(baseUrl)) {
                return baseUrl + path.trim()
            }
        }
        return path
    }

    /**
     * The checks run in order: a Zoom Room contact first, then a room device, then an extend-email
     * contact, and any other buddy gets a name plus its local avatar path. The extend-email case
     * has a null color seed and no name, so its row item carries only the icon.
     */
    private fun toAvatarBuilder(buddyMetaInfo: ZmBuddyMetaInfo): AvatarBuilder {
        val builder = AvatarBuilder(buddyMetaInfo.accountStatus)
        if (buddyMetaInfo.isZoomRoomContact()) {
            if (!StringUtils.isEmpty(buddyMetaInfo.avatarLocalPath)) {
                builder.withName(buddyMetaInfo.screenName, buddyMetaInfo.jid)
                    .withLocalPath(buddyMetaInfo.avatarLocalPath)
                    .withLastModified(FileUtils.getLastModified(buddyMetaInfo.avatarLocalPath))
            } else {
                builder.withDrawableRes(R.drawable.zm_room_icon, buddyMetaInfo.jid)
            }
        } else if (buddyMetaInfo.isRoomDevice) {
            builder.withDrawableRes(R.drawable.zm_room_device_icon, buddyMetaInfo.jid)
        } else {
            if (buddyMetaInfo.ismIsExtendEmailContact()) {
                builder.withDrawableRes(R.drawable.zm_extend_email_icon, null)
            } else {
                builder.withName(buddyMetaInfo.screenName, buddyMetaInfo.jid)
                    .withLocalPath(buddyMetaInfo.avatarLocalPath)
                    .withLastModified(FileUtils.getLastModified(buddyMetaInfo.avatarLocalPath))
            }
        }
        return builder

    }

    /**
     * A mutable builder with chained setters. Its fields are private to set, so only the with
     * methods change them. A drawableResId of -1 means no resource, and a lastModified of 0 means
     * unknown; loadAvatarDrawable and buildCacheKey check for these values.
     */
    class AvatarBuilder(val accountStatus: Int) {
        var name: String? = null
            private set
        var colorSeed: String? = null
            private set
        var localPath: String? = null
            private set
        var iconUrl: String? = null
            private set
        var signature: String? = null
            private set
        var lastModified: Long = 0
            private set
        @DrawableRes
        var drawableResId: Int = -1
            private set

        /**
         * In toAvatarBuilder the color seed is the buddy jid, which is also why the load-failure
         * log labels it as the jid.
         */
        fun withName(name: String?, colorSeed: String?): AvatarBuilder {
            this.name = name
            this.colorSeed = colorSeed
            return this
        }

        fun withLocalPath(localPath: String?): AvatarBuilder {
            this.localPath = localPath
            return this
        }

        fun withSignature(signature: String?): AvatarBuilder {
            this.signature = signature
            return this
        }

        fun withLastModified(lastModified: Long): AvatarBuilder {
            this.lastModified = lastModified
            return this
        }

        fun withIconUrl(iconUrl: String?): AvatarBuilder {
            this.iconUrl = iconUrl
            return this
        }

        /**
         * This also sets colorSeed, so calling it after withName replaces the seed set there.
         */
        fun withDrawableRes(@DrawableRes resourceId: Int, colorSeed: String?): AvatarBuilder {
            this.drawableResId = resourceId
            this.colorSeed = colorSeed
            return this
        }
    }
}
