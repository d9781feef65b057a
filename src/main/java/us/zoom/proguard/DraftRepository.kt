package us.zoom.proguard

import com.belrozo.videobox.ptapp.IMProtos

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
}

/** The shared-spaces repository of a messenger. */
object DraftRepositoryProvider {
    @JvmStatic
    fun getRepository(inst: MessengerInstance): DraftRepository = DraftRepository(inst)
}
