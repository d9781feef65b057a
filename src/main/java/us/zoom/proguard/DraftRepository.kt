package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import us.zoom.zmsg.ptapp.callback.SharedSpaceHelperUI

/**
 * The messenger's shared spaces as the chat pages read them: whether the account has them, a space's channels
 * and its general channel (the core's answers through [ShareSpaceHelper]).
 */
class DraftRepository(private val inst: MessengerInstance) {

    fun isSharedSpacesEnabled(): Boolean = ShareSpaceHelper.isFeatureEnabled(inst.getZoomMessenger())

    fun getChannelListInfo(sharedSpaceId: String): IMProtos.SharedSpaceChannelListInfo? =
        ShareSpaceHelper.getChannelListInfo(inst.getZoomMessenger(), sharedSpaceId)

    /** The space's general channel (the session that stands for the space). */
    fun getGeneralChannelId(sharedSpaceId: String?): String? =
        ShareSpaceHelper.getSessionId(inst.getZoomMessenger(), sharedSpaceId)

    fun releaseSharedSpace(sharedSpaceId: String?) {
        ShareSpaceHelper.releaseSharedSpace(inst.getZoomMessenger(), sharedSpaceId)
    }

    /** How the space's channels are sorted for the user. */
    fun getSortType(sharedSpaceId: String?): Int = ShareSpaceHelper.getSortType(inst.getZoomMessenger(), sharedSpaceId)

    private val sharedSpaceIds = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /** Ids of the shared spaces whose channels changed, from the callbacks [getSharedSpacesCallback] registered. */
    fun getSharedSpaceIdFlow(): Flow<String> = sharedSpaceIds

    /** A callback, registered with the messenger's shared-space sink, handing on the spaces whose channels changed. */
    fun getSharedSpacesCallback(): SharedSpaceHelperUI.SharedSpacesUICallback =
        object : SharedSpaceHelperUI.SharedSpacesUICallback {
            override fun NotifyChannelsUpdateInSharedSpace(result: Int, info: IMProtos.SharedSpaceChannelUpdateInfo?) {
                info?.sharedSpaceID?.takeIf { it.isNotEmpty() }?.let { sharedSpaceIds.tryEmit(it) }
            }
        }.also { inst.getSharedSpaceHelperUI().addListener(it) }

    fun removeSharedSpacesCallback(callback: SharedSpaceHelperUI.SharedSpacesUICallback?) {
        inst.getSharedSpaceHelperUI().removeListener(callback)
    }

    /** The space with its general channel; null when the core knows no general channel for it. */
    fun getSharedSpace(sharedSpaceId: String): SharedSpace? =
        getGeneralChannelId(sharedSpaceId)?.takeIf { it.isNotEmpty() }?.let { SharedSpace(sharedSpaceId, it) }
}

/** The shared-spaces repository of a messenger. */
object DraftRepositoryProvider {
    @JvmStatic
    fun getRepository(inst: MessengerInstance): DraftRepository = DraftRepository(inst)
}
