package us.zoom.zphone.zpbx.voicemail.external.chat.provider

import us.zoom.annotation.ZmRoute
import us.zoom.zphone.zpbx.service.IVoicemailManagerService

/**
 * us.zoom.zphone.zpbx.voicemail.external.chat.provider
 *
 * Implementation for [IVoicemailManagerService]
 */
@ZmRoute(path = "/zpbxService/service/vmEvent")
class VoicemailManagerProvider : IVoicemailManagerService
