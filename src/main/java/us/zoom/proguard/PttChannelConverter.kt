/*
 * Builds a new bean from the proto, with no last speech and default session state.
 */
package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/** The core's ISIPPTTChannelProto as a PttChannelBean. */
object PttChannelConverter {
    /**
     * The web caption flag is not a constructor argument, so it is set afterwards.
     */
    @JvmStatic
    fun fromProto(proto: PhoneProtos.ISIPPTTChannelProto): PttChannelBean = PttChannelBean(
        proto.channelId,
        proto.channelName,
        proto.description,
        proto.activeMemberCount,
        proto.isAutoJoin,
        proto.enableCC,
        null
    ).also { it.isWebLiveCaptionEnabled = proto.webLiveCaptionEnabled }
}
