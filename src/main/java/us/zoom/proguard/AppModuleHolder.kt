package us.zoom.proguard

import us.zoom.zphone.server.ICallService
import us.zoom.zphone.server.IModuleBase
import us.zoom.zphone.server.ISIPModuleCreator
import us.zoom.zphone.zpbx.server.IPBXCallService
import us.zoom.zphone.zpbx.server.IPBXCommonAreaAPI
import us.zoom.zphone.zpbx.server.IPBXModule
import us.zoom.zphone.zpbx.server.IPBXParkService
import us.zoom.zphone.zpsi.server.IPSICallService
import us.zoom.zphone.zpsi.server.ISIPIntegrationModule
import us.zoom.zphone.zpsi.server.avaya.IAvayaModule
import us.zoom.zphone.zpsi.server.mitel.IMitelCallForwardService
import us.zoom.zphone.zpsi.server.mitel.IMitelConfigurationService
import us.zoom.zphone.zpsi.server.mitel.IMitelLocationService
import us.zoom.zphone.zpsi.server.mitel.IMitelVoicemailService
import us.zoom.zphone.zpsi.server.mitel.IMitelModule

/**
 * The phone system modules the native core created for the account (ISIPModuleCreator): the app
 * phone system (PBX) or one third-party PBX (SIP integration, Avaya, Mitel), and the services the
 * screens use from them. Every getter asks the core again, so a module created or destroyed since
 * is seen at once; no module gives null.
 */
class AppModuleHolder private constructor() {
    companion object {
        @JvmStatic
        val instance: AppModuleHolder by lazy { AppModuleHolder() }
    }

    private fun creator(): ISIPModuleCreator? = ISIPModuleCreator.getInstance()

    val pbxModule: IPBXModule?
        get() = creator()?.getPbxModuleInstance()

    fun getAvayaModule(): IAvayaModule? = creator()?.getAvayaModuleInstance()

    fun getMitelModule(): IMitelModule? = creator()?.getMitelModuleInstance()

    fun getSipIntegrationModule(): ISIPIntegrationModule? = creator()?.getSipIntegrationModuleInstance()

    /** The third-party PBX module of the account, if it has one. */
    fun getPsiModule(): IModuleBase? = getMitelModule() ?: getAvayaModule() ?: getSipIntegrationModule()

    /** The PBX module, or (isPbx false) the third-party one. */
    fun getModule(isPbx: Boolean): IModuleBase? = if (isPbx) pbxModule else getPsiModule()

    /** The module the account's calls run on: the PBX one when it exists. */
    fun getCurrentModule(): IModuleBase? = pbxModule ?: getPsiModule()

    fun getPbxCallService(): IPBXCallService? = pbxModule?.getPBXCallService()

    fun getPsiCallService(): IPSICallService? = getPsiModule()?.getCallService() as? IPSICallService

    fun getCallService(isPbx: Boolean): ICallService? = if (isPbx) getPbxCallService() else getPsiCallService()

    fun getCurrentCallService(): ICallService? = getPbxCallService() ?: getPsiCallService()

    fun getParkService(): IPBXParkService? = pbxModule?.getPBXParkService()

    fun getCommonAreaApi(): IPBXCommonAreaAPI? = pbxModule?.getCommonAreaServiceAPI()

    val configService: IMitelConfigurationService?
        get() = getMitelModule()?.getConfigurationService()

    val callForwardService: IMitelCallForwardService?
        get() = getMitelModule()?.getCallForwardService()

    val locationService: IMitelLocationService?
        get() = getMitelModule()?.getLocationService()

    val voicemailService: IMitelVoicemailService?
        get() = getMitelModule()?.getVoicemailService()
}
