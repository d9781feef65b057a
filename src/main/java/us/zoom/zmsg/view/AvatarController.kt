/*
 * Shows one contact or group avatar through an AvatarHolder, picking from a ParamsBuilder either a
 * blank dimmed state, a channel icon, a default drawable resource, a remote URL or a local file,
 * and loading images through GlideLoader into one shared target. Group avatars load up to three
 * member images at once on coroutines, compose them into one bitmap and can save it as a PNG for
 * later calls. setStatus sets status info and, after a 200 ms delay on the main handler,
 * subscribes the buddy's jid for presence. MessengerListener subscribes again on presence expiry
 * and reconnect. The holder's attach and detach callbacks register and remove that listener,
 * cancel the group job and pass attach or detach on to the builder's AttachListener.
 */
package us.zoom.zmsg.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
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
import us.zoom.proguard.AvatarHolder
import us.zoom.proguard.DrawableHolder
import us.zoom.proguard.FileUtils
import us.zoom.proguard.GlideLoader
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessengerAvatarRenderer
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NotificationItem
import us.zoom.proguard.ScheduleMessageItem
import us.zoom.proguard.StatusInfo
import us.zoom.proguard.StatusProvider
import us.zoom.proguard.StringUtils
import us.zoom.proguard.ZmUrlConfig
import us.zoom.proguard.AvatarColorHelper
import us.zoom.videomeetings.R
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

/**
 * Subclasses supply the status provider and messenger instance. Everything else about loading,
 * presence and attach state is kept in the fields below and changed only from main-thread calls
 * and coroutines on the main dispatcher.
 */
abstract class AvatarController(private val context: Context, private val avatarHolder: AvatarHolder) {

    /**
     * Posts the delayed presence subscribe. setStatus removes every pending callback before
     * posting, so a burst of status calls leads to one subscribe, for the last buddy.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The builder now applied, or null after a group call. Only replaceParamsBuilder changes it,
     * so its AttachListener always gets onDetached before a new builder takes its place.
     */
    private var paramsBuilder: ParamsBuilder? = null
    /**
     * Color resource for the border of the next single-image load. 0 shows the loaded drawable
     * unwrapped. The cached group file uses fill_fill_contrary_subtler_transparent.
     */
    private var backgroundRes: Int = 0
    /**
     * loadAvatar sets this and lastUrl to the same URL. applyParamsBuilder clears only lastUrl, so
     * a Glide callback that arrives after a new builder was applied sees them differ and is
     * dropped.
     */
    private var currentUrl: String? = null
    private var lastUrl: String? = null

    /**
     * Holds this controller weakly and is added to the messenger's listener manager on each attach
     * and removed on each detach.
     */
    private val messengerListener = MessengerListener(this)

    /**
     * Jid of the buddy found in setStatus, with any leading '!' already removed. The presence
     * subscribes here and in MessengerListener use it, and it may still be null if setStatus never
     * found a buddy.
     */
    private var buddyJid: String? = null
    /**
     * The running group-avatar coroutine. It is cancelled when a new builder is applied, when a
     * new group load starts and on detach.
     */
    private var loadJob: Job? = null

    /**
     * The main dispatcher lets results reach the holder directly. SupervisorJob keeps one failed
     * launch from cancelling the scope for later loads.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * The single target that every loadAvatar call reuses. Each callback first checks that its
     * load is still the current one before it touches the holder.
     */
    private val glideTarget = object : CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            // Ignore results of a load that is no longer the current one
            if (!StringUtils.isSameString(lastUrl, currentUrl)) {
                return
            }
            // With no background resource the drawable goes in as is. Otherwise it is wrapped so a
            // border color can be drawn around it.
            if (backgroundRes == 0) {
                getAvatarHolder().setAvatarDrawable(resource)
                return
            }
            val drawableHolder = DrawableHolder(resource)
            drawableHolder.setBorderColor(context.getColor(backgroundRes))
            getAvatarHolder().setAvatarDrawable(drawableHolder)
        }

        // Clears the image only while this load is still current, so clearing a stale request
        // cannot blank a newer avatar.
        override fun onLoadCleared(placeholder: Drawable?) {
            if (!StringUtils.isSameString(lastUrl, currentUrl)) {
                return
            }
            Logger2.info(LOG_TAG, "[onLoadCleared] clear load.")
            getAvatarHolder().setAvatarDrawable(null as Drawable?)
        }

        // A failed current load leaves an empty drawable. The holder's name and color seed set in
        // applyParamsBuilder stay as they are.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            if (!StringUtils.isSameString(lastUrl, currentUrl)) {
                return
            }
            Logger2.info(LOG_TAG, "[onLoadFailed] load failed.")
            getAvatarHolder().setAvatarDrawable(null as Drawable?)
        }
    }


    /**
     * Registered once, for the controller's whole life. The holder's attach state drives listener
     * registration, job cancellation and AttachListener calls.
     */
    init {
        avatarHolder.setOnAttachStateChangeListener(object : AvatarHolder.Listener {
            override fun onAttachedToWindow() {
                getMessengerInst().messengerUIListenerMgr.addListener(messengerListener)
                // Lets a builder applied while the view was detached receive onAttached once the
                // view attaches.
                paramsBuilder?.getListener()?.onAttached(this@AvatarController)
            }

            override fun onDetachedFromWindow() {
                getMessengerInst().messengerUIListenerMgr.removeListener(messengerListener)
                // Stops any group compose or save in progress, because the coroutine checks for
                // cancellation after awaiting the drawables.
                loadJob?.cancel()
                loadJob = null
                paramsBuilder?.getListener()?.onDetached()
            }
        })
    }

    /**
     * Turns buddy info or presence codes into the StatusInfo that the holder draws.
     */
    abstract fun getStatusProvider(): StatusProvider

    /** The messenger whose contacts this avatar shows (presence subscriptions, listener). */
    abstract fun getMessengerInst(): MessengerInstance

    fun getAvatarHolder(): AvatarHolder {
        return avatarHolder
    }

    fun invalidateAvatar() {
        avatarHolder.invalidate()
    }

    /**
     * Status info is always set. The presence subscribe is scheduled only when the info is not
     * NoPresence, the messenger exists, the buddy is found by jid and the connection is good.
     * forceShow is passed through to the provider.
     */
    @JvmOverloads
    fun setStatus(item: ZmBuddyMetaInfo?, forceShow: Boolean = false) {
        val statusInfo = getStatusProvider().createStatusInfo(context, item, forceShow)
        avatarHolder.setStatusInfo(statusInfo)
        if (statusInfo !is StatusInfo.NoPresence) {
            item?.let {
                getMessengerInst().let { mInst ->
                    mInst.zoomMessenger?.let { netwok ->
                        val jid = if (it.jid?.isNotEmpty() == true && it.jid!![0] == '!') {
                            it.jid!!.substring(1)
                        } else {
                            it.jid
                        }
                        val localBuddy = netwok.getBuddyWithJID(jid)
                        localBuddy?.let { buddy ->
                            buddyJid = buddy.jid
                            handler.removeCallbacksAndMessages(null)
                            // When the connection is not good nothing is posted.
                            // MessengerListener.onConnectReturn subscribes later if the listener
                            // is registered.
                            if (netwok.isConnectionGood) {
                                handler.postDelayed({
                                    syncBuddyWithMessenger(mInst, this)
                                }, 200L)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the controller's buddyJid when the callback runs, not when it was posted, so the
     * latest stored jid is the one subscribed.
     */
    private fun syncBuddyWithMessenger(mInst: MessengerInstance, controller: AvatarController) {
        mInst.getPresenceHelper().subscribe(controller.buddyJid)
    }

    /**
     * Sets status from a raw presence code only. No buddy lookup or subscribe happens, and
     * buddyJid is left as it was.
     */
    fun setPresence(presence: Int) {
        avatarHolder.setStatusInfo(getStatusProvider().createStatusInfo(context, presence))
    }

    fun setPresence(presence: Int, presenceStatus: Int) {
        avatarHolder.setStatusInfo(getStatusProvider().createStatusInfo(context, presence, presenceStatus))
    }

    /**
     * Builds a builder from the buddy and applies it at once. The schedule item can supply an
     * interceptor for the local path.
     */
    @JvmOverloads
    fun show(buddyMetaInfo: ZmBuddyMetaInfo, item: ScheduleMessageItem? = null) {
        applyParamsBuilder(buildParamsBuilder(buddyMetaInfo, item))
    }

    /**
     * Only the first three buddies are turned into builders. The rest of the work is done by
     * showAvatarGroupByParamsList.
     */
    @JvmOverloads
    fun showAvatarGroup(
        buddyMetaInfoList: List<ZmBuddyMetaInfo>?,
        localPath: String? = null,
        @DrawableRes placeholder: Int = R.drawable.zm_ic_avatar_group_placeholder,
        onCacheSuccess: ((String?) -> Unit)? = null
    ) {
        if (buddyMetaInfoList.isNullOrEmpty()) {
            Logger2.warn(LOG_TAG, "[showAvatarGroup] Empty buddy list, nothing to load")
            return
        }

        // Limit to first 3 avatars
        val limitedList = buddyMetaInfoList.take(3)
        val paramsList = limitedList.map { buddyMetaInfo ->
            buildParamsBuilder(buddyMetaInfo, null)
        }

        showAvatarGroupByParamsList(paramsList, localPath, placeholder, onCacheSuccess)
    }

    @JvmOverloads
    fun showAvatarGroupByParamsList(
        paramsList: List<ParamsBuilder>?,
        localPath: String? = null,
        @DrawableRes placeholder: Int = R.drawable.zm_ic_avatar_group_placeholder,
        onCacheSuccess: ((String?) -> Unit)? = null
    ) {
        // A group avatar has no builder. This detaches the previous builder's listener, so it
        // stops getting attach events.
        replaceParamsBuilder(null)

        // A placeholder of -1 skips the placeholder, and the old drawable stays until the group is
        // ready. Otherwise the placeholder is shown right away with the default background color
        // from a null color seed.
        if (placeholder != -1) {
            val defaultDrawable = DrawableHolder(context.getDrawable(placeholder))
            defaultDrawable.setBorderColor(AvatarColorHelper(null, null).getBgColor(context, null))
            avatarHolder.setAvatarDrawable(defaultDrawable)
        }

        if (paramsList.isNullOrEmpty()) {
            Logger2.warn(LOG_TAG, "[showAvatarGroup] Empty params list, nothing to load")
            return
        }

        // Check if local file already exists
        if (!localPath.isNullOrEmpty() && FileUtils.exists(localPath)) {
            Logger2.info(LOG_TAG, "[showAvatarGroup] Loading cached bitmap from: $localPath")
            val cacheKey = FileUtils.getLastModified(localPath).toString()
            loadAvatar(localPath, cacheKey, R.color.fill_fill_contrary_subtler_transparent)
            return
        }

        // Limit to first 3 avatars
        val maxCount = 3
        // Even if the caller passes five builders, only the first three are loaded and drawn.
        val limitedParamsList = paramsList.take(maxCount)

        // Load multiple avatars concurrently using coroutines
        val count = limitedParamsList.size
        Logger2.info(LOG_TAG, "[showAvatarGroup] Loading ${count} avatars concurrently")

        // Cancelling the previous job stops an older group from overwriting this one once its
        // loads finish.
        loadJob?.cancel()
        loadJob = scope.launch {
            try {
                // Load all avatars concurrently using async
                val drawableDeferList = limitedParamsList.map { params ->
                    async(Dispatchers.IO) {
                        loadAvatarDrawable(params)
                    }
                }
                val drawableList = drawableDeferList.awaitAll()

                // If the job was cancelled while waiting, the stale drawables are not composed or
                // saved.
                if (!isActive) {
                    return@launch
                }

                Logger2.info(LOG_TAG, "[showAvatarGroup] All ${count} drawables loaded successfully")

                // Create the group avatar bitmap
                handleGroupSuccessfulLoad(limitedParamsList, drawableList, localPath, onCacheSuccess)
            } catch (e: Exception) {
                // catch (Exception) also catches CancellationException. ensureActive throws again
                // if the job was cancelled, so only real failures are logged.
                coroutineContext.ensureActive()
                Logger2.error(LOG_TAG, "[showAvatarGroup] Failed to load multiple avatars: " + e.message)
            }
        }
    }

    /**
     * The order matters: the old listener's onDetached runs before the new builder is stored.
     * onAttached runs now only if the holder is attached. Otherwise the holder's attach callback
     * calls it later.
     */
    private fun replaceParamsBuilder(paramsBuilder: ParamsBuilder?) {
        val prevBuilder = this.paramsBuilder
        prevBuilder?.getListener()?.onDetached()
        this.paramsBuilder = paramsBuilder
        if (avatarHolder.isAttached()) {
            this.paramsBuilder?.getListener()?.onAttached(this)
        }
    }

    /**
     * The first match wins: account status 1 or 2 gives no image, then a non-empty channel icon
     * id, then a resource id other than -1, then a non-empty icon URL, then a non-empty local
     * path. For example, a builder with both a channel icon and an icon URL shows the channel
     * icon, and the URL is never loaded.
     */
    fun applyParamsBuilder(paramsBuilder: ParamsBuilder) {
        // Cancels any group job and clears lastUrl, so group results and pending single loads from
        // before cannot replace what this call shows.
        loadJob?.cancel()
        loadJob = null
        lastUrl = null
        val accountStatus = paramsBuilder.getAccountStatus()
        val isZR = accountStatus == 1 || paramsBuilder.getAccountStatus() == 2
        // Name and color seed are set first, in every branch, so the holder has them even when the
        // image is empty or still loading.
        avatarHolder.setName(paramsBuilder.getName(), paramsBuilder.getColorSeed())
        if (isZR) {
            avatarHolder.setAvatarDrawable(null as Drawable?)
        } else {
            val channelIconId = paramsBuilder.getChannelIconId()
            if (channelIconId != null && channelIconId.isNotEmpty()) {
                var color = paramsBuilder.getBackgroundColor()
                // This fallback derives the color from the color seed. setChannelIcon always
                // stores a color, so a builder set up through it never reaches this line.
                if (color == null) {
                    color = AvatarColorHelper(null, paramsBuilder.getColorSeed()).getBgColor(context, null)
                }
                avatarHolder.setAvatarDrawable(ChannelIconDrawable(color, paramsBuilder.getChannelIconId()))
            } else {
                if (paramsBuilder.getResourceId() != -1) {
                    val defaultDrawable = DrawableHolder(context.getDrawable(paramsBuilder.getResourceId()))
                    defaultDrawable.setBorderColor(AvatarColorHelper(null, paramsBuilder.getColorSeed()).getBgColor(context, null))
                    avatarHolder.setAvatarDrawable(defaultDrawable)
                } else {
                    val iconUrl = paramsBuilder.getIconUrl()
                    if (iconUrl != null && iconUrl.isNotEmpty()) {
                        // A remote URL is keyed only by the signature, which may be null. Unlike
                        // local files, its last-modified value is not used here.
                        loadAvatar(paramsBuilder.getIconUrl(), paramsBuilder.getSignature(), 0)
                    } else {
                        if (!paramsBuilder.getLocalPath().isNullOrEmpty()) {
                            // The local path may first be turned into a URL by resolveAvatarPath.
                            // getCacheKey then picks signature, stored time or the file's current
                            // time.
                            loadAvatar(resolveAvatarPath(paramsBuilder.getLocalPath()), getCacheKey(paramsBuilder), 0)
                        } else {
                            avatarHolder.setAvatarDrawable(null as Drawable?)
                        }
                    }
                }
            }
        }
        // Deactivation follows the same account-status test used for the drawable. The builder
        // swap comes last, so its AttachListener sees the final drawable and state.
        avatarHolder.setDeactivated(isZR)
        replaceParamsBuilder(paramsBuilder)
    }

    /**
     * Get the cache key for this builder.
     * The cache key is used to cache the loaded avatar.
     *
     * @return The cache key for this builder.
     */
    private fun getCacheKey(builder: ParamsBuilder): String {
        // Example: with signature null and lastModified 0, the key is the file's current modified
        // time as a string. With lastModified 1700, the key is "1700" and the file is not checked.
        val tempSignature = builder.getSignature()
        if (!tempSignature.isNullOrEmpty()) {
            return tempSignature
        } else {
            val lastModifiedTime = builder.getLastModified()
            return if (lastModifiedTime == 0L) {
                FileUtils.getLastModified(builder.getLocalPath()).toString()
            } else {
                lastModifiedTime.toString()
            }
        }
    }

    /**
     * Get the avatar source url.
     * @param builder: the builder used.
     *
     * @return The avatar source url.
     */
    private fun getAvatarSource(builder: ParamsBuilder): String? {
        // Used by the group path only. It ignores channel icons and resource ids, so such a member
        // has no source and draws with a null drawable.
        return when {
            !builder.getIconUrl().isNullOrEmpty() -> builder.getIconUrl()
            !builder.getLocalPath().isNullOrEmpty() -> resolveAvatarPath(builder.getLocalPath())
            else -> null
        }
    }

    /**
     * Resolve the avatar path.
     *
     * @param path Avatar path.
     * @return Resolved avatar path.
     */
    private fun resolveAvatarPath(path: String?): String? {
        // Null or empty input gives null, which makes loadAvatar return early.
        if (path.isNullOrEmpty()) {
            return null
        }
        // The trailing-slash test uses the trimmed text, but the existence check uses the raw
        // path. Trimming removes spaces and control characters at both ends.
        if (path.trim { it <= ' ' }
                .endsWith("/") && !FileUtils.exists(path)) {
            val pbxAccountId = ZmUrlConfig.getWebDomain(false)
            if (!StringUtils.isEmpty(pbxAccountId)) {
                // For a path "/a/b/" that does not exist and a web domain D, the result is D +
                // "/a/b/". With an empty domain the path is returned as it was.
                return pbxAccountId + path.trim { it <= ' ' }
            }
        }
        return path
    }

    /**
     * Load the avatar with the provided url and background resource.
     *
     * @param url The url of the avatar
     * @param cacheKey Glide Key
     * @param backgroundRes The background resource id. 0 means no background.
     */
    private fun loadAvatar(url: String?, cacheKey: String?, @ColorRes backgroundRes: Int) {
        Logger2.info(LOG_TAG, "[loadAvatar] url: %s", url)
        // An empty URL returns before any state changes, so the previous drawable stays on screen.
        if (url.isNullOrEmpty()) {
            return
        }
        // Setting both fields to the same value makes this request's callbacks pass their check
        // until the next applyParamsBuilder clears lastUrl.
        currentUrl = url
        lastUrl = url
        this.backgroundRes = backgroundRes

        // The image is requested square, at the holder's image size in both dimensions, with the
        // given cache key.
        GlideLoader.load(context, glideTarget, url, avatarHolder.getImageSize(), avatarHolder.getImageSize(), cacheKey, null)
    }

    /**
     * Load avatar as a Drawable using Glide
     */
    private suspend fun loadAvatarDrawable(params: ParamsBuilder): Drawable? = withContext(Dispatchers.IO) {
        // Returns null when there is no source or the load fails, so the coroutine never throws
        // for one bad member. It suspends until one of the listener methods resumes it.
        val avatarUrl = getAvatarSource(params)
        if (avatarUrl.isNullOrEmpty()) {
            return@withContext null
        }
        val cacheKey = getCacheKey(params)

        suspendCoroutine<Drawable?> { continuation ->
            GlideLoader.load(context, avatarUrl, avatarHolder.getImageSize(), avatarHolder.getImageSize(), cacheKey, object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    continuation.resume(resource)
                    // Returning true tells Glide the result has been handled, so no target gets
                    // it. The drawable reaches the caller only through resume.
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    Logger2.error(LOG_TAG, "[loadAvatarDrawable] Failed to load avatar for jid: %s" +
                            ", url: %s" +
                            " error: %s", params.getColorSeed(), avatarUrl, e?.message)
                    // A failure resumes with null. It logs the color seed, URL and error message.
                    continuation.resume(null)
                    return true
                }
            })
        }
    }

    /**
     * Handle successful avatar group load
     */
    private suspend fun handleGroupSuccessfulLoad(
        paramsList: List<ParamsBuilder>,
        drawableList: List<Drawable?>,
        localPath: String?,
        onCacheSuccess: ((String?) -> Unit)?
    ) {

        // The composite is drawn off the main thread. Only the finished bitmap is put into the
        // holder, back on the scope's main dispatcher.
        val avatarBitmap = withContext(Dispatchers.Default) {
            // A size mismatch gives no bitmap, which is logged below. Neither the placeholder nor
            // the cache file is changed.
            if (paramsList.size != drawableList.size) {
                Logger2.error(LOG_TAG, "[showAvatarGroup] Something wrong, size not match, paramsList.size: %d" +
                        ", drawableList.size: %d", paramsList.size, drawableList.size)
                return@withContext null
            }

            // Each member keeps its name and color seed even when its drawable is null, so the
            // renderer gets what it needs for that slot.
            val notificationItems = paramsList.mapIndexed { index, paramsBuilder ->
                NotificationItem(drawableList[index], paramsBuilder.getName(), paramsBuilder.getColorSeed())
            }

            // Drawn at the holder's group avatar size, which can differ from the single-image size
            // used for the member loads.
            MessengerAvatarRenderer.createGroupAvatarBitmap(context, notificationItems, avatarHolder.getGroupAvatarSize(), false)
        }

        if (avatarBitmap != null) {
            val bitmapDrawable = BitmapDrawable(context.resources, avatarBitmap)
            val drawableHolder = DrawableHolder(bitmapDrawable)
            // Uses the same border color as the cached-file path in showAvatarGroupByParamsList,
            // so a fresh composite and a cached one look alike.
            drawableHolder.setBorderColor(context.getColor(R.color.fill_fill_contrary_subtler_transparent))
            avatarHolder.setAvatarDrawable(drawableHolder)

            // Save the bitmap to local file if localPath is provided
            if (!localPath.isNullOrEmpty()) {
                // Saving runs after the bitmap is shown, so a failed write affects only the cache
                // file.
                saveBitmapToLocal(avatarBitmap, localPath, onCacheSuccess)
            }
        } else {
            Logger2.error(LOG_TAG, "[showAvatarGroup] Failed to create avatar bubble bitmap")
        }
    }

    /**
     * Save the Bitmap to local file
     */
    private suspend fun saveBitmapToLocal(bitmap: Bitmap, localPath: String, onCacheSuccess: ((String?) -> Unit)?) {
        // Creates missing parent directories and writes a lossless PNG, so the quality value of
        // 100 has no effect. The callback runs on the main dispatcher only after the write
        // succeeds. Any exception is logged and the callback is skipped.
        withContext(Dispatchers.IO) {
            try {
                val file = File(localPath)
                file.parentFile?.mkdirs()

                val fos = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.close()

                Logger2.info(LOG_TAG, "[saveBitmapToLocal] Successfully saved bitmap to: $localPath")

                // Call the callback to notify that cache is updated
                onCacheSuccess?.let {
                    withContext(Dispatchers.Main) {
                        it(localPath)
                    }
                }
            } catch (e: Exception) {
                Logger2.error(LOG_TAG, "[saveBitmapToLocal] Error saving bitmap to $localPath: ${e.message}")
            }
        }
    }

    /**
     * Held weakly, so the messenger's listener manager does not keep a dropped controller alive.
     */
    class MessengerListener(controller: AvatarController) : SimpleZoomMessengerUIListener() {

        val controllerRef = WeakReference(controller)

        /**
         * For reason 3, every jid in the list is subscribed again. If the controller is gone or
         * detached, this listener also removes itself. Otherwise the controller's own buddyJid is
         * subscribed once more when it is in the list.
         */
        override fun Indicate_TPV2_WillExpirePresence(data: MutableList<String>?, reason: Int, mInst: MessengerInstance) {
            val controller = controllerRef.get()
            if (reason == 3) {
                data?.let {
                    mInst.getPresenceHelper().subscribe(it)
                    if (controller == null || !controller.avatarHolder.isAttached()) {
                        mInst.messengerUIListenerMgr.removeListener(this)
                    } else {
                        if (data.contains(controller.buddyJid)) {
                            mInst.getPresenceHelper().subscribe(controller.buddyJid)
                        }
                    }
                }
            }
        }

        override fun onConnectReturn(ret: Int, mInst: MessengerInstance) {
            // A result of 0 subscribes the controller's buddyJid again, which may be null if
            // setStatus never found a buddy.
            if (ret == 0) {
                controllerRef.get()?.let {
                    mInst.getPresenceHelper().subscribe(it.buddyJid)
                }
            }
        }
    }

    /**
     * Parameters describing which avatar to show.
     */
    class ParamsBuilder(private val accountStatus: Int) {

        /**
         * Holds the choices read by applyParamsBuilder and the group loader. Account status is
         * fixed when the builder is made, and every setter returns the builder for chaining.
         * Defaults are resource id -1 and lastModified 0, which both mean unset.
         */
        private var colorSeed: String? = null
        private var name: String? = null
        @DrawableRes
        private var resourceId: Int = -1

        private var channelIconId: String? = null
        private var backgroundColor: Int? = null

        private var localPath: String? = null
        private var iconUrl: String? = null
        private var signature: String? = null
        private var lastModified: Long = 0

        private var listener: AttachListener? = null

        fun getAccountStatus(): Int {
            return accountStatus
        }

        fun getBackgroundColor(): Int? {
            return backgroundColor
        }

        fun getChannelIconId(): String? {
            return channelIconId
        }

        fun getColorSeed(): String? {
            return colorSeed
        }

        fun getListener(): AttachListener? {
            return listener
        }

        fun getIconUrl(): String? {
            return iconUrl
        }

        fun getLastModified(): Long {
            return lastModified
        }

        fun getLocalPath(): String? {
            return localPath
        }

        fun getName(): String? {
            return name
        }

        fun getResourceId(): Int {
            return resourceId
        }

        fun getSignature(): String? {
            return signature
        }

        /**
         * Set the name and color seed used for creating the text drawable.
         *
         * @param name                  vCard name of the user.
         * @param jid                   jabber id of the user.
         */
        fun setName(name: String?, jid: String?): ParamsBuilder {
            // setName and setDefaultIcon both write colorSeed, so whichever is called last decides
            // the seed.
            this.name = name
            colorSeed = jid
            return this
        }

        /**
         * Set a possible localPath of the avatar.
         *
         * @param localPath the localPath
         */
        fun setLocalPath(localPath: String?): ParamsBuilder {
            this.localPath = localPath
            return this
        }

        /**
         * Set the signature of the avatar source file.
         * The controller will use this value as the cache key.
         *
         * @param signature: signature string
         */
        fun setSignature(signature: String?): ParamsBuilder {
            this.signature = signature
            return this
        }

        /**
         * Set the last modification time of the avatar file.
         * It is used as the cache key when no signature is set.
         *
         * @param lastModified the last modification time.
         */
        fun setLastModified(lastModified: Long): ParamsBuilder {
            this.lastModified = lastModified
            return this
        }

        /**
         * Set the url of the avatar image.
         *
         * Note: the image is requested at the size provided by [AvatarHolder].
         *
         * @param iconUrl the url of the avatar image.
         */
        fun setIconUrl(iconUrl: String?): ParamsBuilder {
            this.iconUrl = iconUrl
            return this
        }

        /**
         * Set the default image resource.
         *
         * Please avoid passing invalid resource IDs or else the result is undefined.
         *
         * @param resourceId the default avatar image resource.
         * @param jid        the jabber id of the resource.
         */
        fun setDefaultIcon(@DrawableRes resourceId: Int, jid: String?): ParamsBuilder {
            this.resourceId = resourceId
            colorSeed = jid
            return this
        }

        /*
         * Set the channel icon and the background color used with it.
         */
        fun setChannelIcon(channelIconId: String?, @ColorInt backgroundColor: Int): ParamsBuilder {
            // A non-empty id installs an AvatarEmojiBinder as the listener, replacing any earlier
            // one. A later setListener replaces the binder in turn. An empty id clears the icon
            // but keeps the listener.
            this.channelIconId = channelIconId
            this.backgroundColor = backgroundColor
            if (channelIconId != null && channelIconId.isNotEmpty()) {
                this.listener = AvatarEmojiBinder()
            }
            return this
        }

        /**
         * Replaces any listener, including one that setChannelIcon installed.
         */
        fun setListener(listener: AttachListener): ParamsBuilder {
            this.listener = listener
            return this
        }
    }

    /**
     * Interface for classes that wish to be notified when they are attached to or detached from
     * an [AvatarController].
     */
    interface AttachListener {

        /**
         * Called when the builder is applied to an attached holder and on each later attach of
         * that holder.
         */
        fun onAttached(controller: AvatarController)

        /**
         * Called when the holder detaches or when another builder, or a group call, replaces this
         * one.
         */
        fun onDetached()

    }

    companion object {
        private const val LOG_TAG = "AvatarController"

        /**
         * Builds the parameters for the given buddy.
         *
         * @param buddyMetaInfo The buddy info that used to build the parameters.
         * @param scheduleItem The schedule message item that used to build the parameters.
         */
        @JvmStatic
        @JvmOverloads
        fun buildParamsBuilder(buddyMetaInfo: ZmBuddyMetaInfo, scheduleItem: ScheduleMessageItem? = null): ParamsBuilder {
            // The branches are checked in order, so a Zoom room contact that is also a room device
            // takes the room-contact branch. Room devices and extend-email contacts get fixed
            // icons, and the extend-email icon has no color seed.
            val paramsBuilder = ParamsBuilder(buddyMetaInfo.getAccountStatus())
            when {
                buddyMetaInfo.isZoomRoomContact -> {
                    if (!StringUtils.isEmpty(buddyMetaInfo.avatarLocalPath)) {
                        paramsBuilder.setName(buddyMetaInfo.screenName, buddyMetaInfo.jid).apply {
                            val listener = scheduleItem?.getAvatarParamsInterceptor()
                            // An interceptor that returns true takes over, and the local path is
                            // left unset. setLastModified still runs with the file's time either
                            // way.
                            if (listener?.intercept(this, buddyMetaInfo) != true) {
                                setLocalPath(buddyMetaInfo.avatarLocalPath)
                            }
                        }.setLastModified(
                            FileUtils.getLastModified(buddyMetaInfo.avatarLocalPath))

                    } else {
                        paramsBuilder.setDefaultIcon(R.drawable.zm_room_icon, buddyMetaInfo.jid)
                    }
                }
                buddyMetaInfo.isRoomDevice -> {
                    paramsBuilder.setDefaultIcon(R.drawable.zm_room_device_icon, buddyMetaInfo.jid)
                }
                buddyMetaInfo.ismIsExtendEmailContact() -> {
                    paramsBuilder.setDefaultIcon(R.drawable.zm_extend_email_icon, null)
                }
                else -> {
                    paramsBuilder.setName(buddyMetaInfo.screenName, buddyMetaInfo.jid).apply {
                        val listener = scheduleItem?.getAvatarParamsInterceptor()
                        if (listener?.intercept(this, buddyMetaInfo) != true) {
                            setLocalPath(buddyMetaInfo.avatarLocalPath)
                        }
                    }.setLastModified(
                        FileUtils.getLastModified(buddyMetaInfo.avatarLocalPath))
                }
            }
            return paramsBuilder
        }
    }

}
