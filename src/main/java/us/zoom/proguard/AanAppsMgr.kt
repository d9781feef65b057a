package us.zoom.proguard

import com.belrozo.videobox.confapp.ConfAppProtos
import com.google.protobuf.InvalidProtocolBufferException
import kotlinx.coroutines.MainScope
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.rtms.sdk.jni.RTMSCallUi
import us.zoom.rtms.sdk.jni.RTMSToNative
import us.zoom.zapp.protos.ZappProtos

/**
 * The apps with access to the meeting (AAN / RTMS) of the meeting process: the native calls (RTMSToNative), the
 * native UI sink (RTMSCallUi) the observers register on, and the zapp side (IRTMSSdkAppService) for heads,
 * icons and links. An app's owner is the user whose unique join index is the app's ownerIndex.
 */
object AanAppsMgr {
    private const val TAG = "AanAppsMgr"

    private val native = RTMSToNative()
    private val callUi = RTMSCallUi(MainScope())
    private var adapter: IRTMSSdkAppService? = null
    private var started = false

    fun setAdapter(service: IRTMSSdkAppService) {
        adapter = service
    }

    fun addListener(observer: RtmsObserver) = callUi.observe(observer)

    fun removeListener(observer: RtmsObserver) = callUi.unobserve(observer)

    /** Opens the native calls and sets the UI sink; the zapp framework is set up before RTMS. Runs once. */
    fun start() {
        if (started) return
        native.initialize()
        adapter?.initZappFrameworkBeforeRTMS()
        callUi.nativeInitAndSetRtmsUiSink()
        adapter?.onConfReady()
        started = true
        Logger2.log(TAG, "started")
    }

    fun isServiceEnabled(): Boolean = native.isRTMSServiceEnabled()

    fun isSupported(): Boolean = isServiceEnabled()

    /** The host tool shows the RTMS setting to users who may change apps' AAN state. */
    val isHostToolVisible: Boolean
        get() = native.canUserOperateRtmsAANState()

    val isCustomDisclaimerEnabled: Boolean
        get() = isServiceEnabled()

    fun getSettingType(): Int = native.getHostToolRtmsSettingType()

    fun setSettingType(type: Int) = native.setHostToolRtmsSettingType(type)

    fun getAppItems(): List<AanAppItem> = native.getRtmsAANListInfo().orEmpty().map { AanAppItem(it) }

    fun hasAppsForRtmsButton(): Boolean = getAppItems().isNotEmpty()

    fun hasActiveApps(): Boolean = countApps(true) > 0

    fun getRequestCount(): Int = getAppItems().count { it.getAppInfo().statusType == RtmsStatus.REQUESTED }

    fun countApps(active: Boolean): Int = getAppItems().count { RtmsStatus.check(it.getAppInfo().statusType, active) }

    fun countUserApps(active: Boolean): Int =
        getAppItems().count { it.isMyself() && RtmsStatus.check(it.getAppInfo().statusType, active) }

    /** The zapp head known now (or null); [block] gets (appId, display name, icon path) when it arrives. */
    fun getZappHead(appId: String, block: (String, String, String) -> Unit): ZappProtos.ZappHead? =
        adapter?.asyncGetIconDownloadPathAndDisplayNameOfZappHead(appId, block)

    /** Starts the icon download; [block] gets (appId, local path or null). */
    fun downloadAppIcon(appId: String, block: (String, String?) -> Unit): Boolean =
        adapter?.downloadZappIcon(appId, object : kotlin.jvm.functions.Function2<String?, String?, Unit> {
            override fun invoke(id: String?, path: String?) = block(id ?: appId, path)
        }) ?: false

    fun getAppUrl(appId: String): String? = adapter?.getAppDetailUrl(appId)

    fun getAppDetailUrl(appId: String): String = getAppUrl(appId).orEmpty()

    /** Opens the app in place: the zapp side checks it is installed and shows its invitation. */
    fun selectApp(appId: String) {
        adapter?.checkAppInstallState(appId)
    }

    fun requestConfAppList(): Boolean = native.requestConfAppList()

    fun requestConfAppLearnMoreLink(appId: String): Boolean = native.requestConfAppLearnMoreLink(appId)

    fun sendRtmsReqToHost(appList: List<String>) = native.sendRtmsReqToHost(appList)

    fun rspToRtmsPermission(appIds: List<String>, ownerIndex: Long, isApproved: Boolean) =
        native.rspToRtmsPermission(appIds, ownerIndex, isApproved)

    fun changeRtmsAppAANState(ownerIndex: Long, appId: String, actionType: Int) =
        native.changeRtmsAppAANState(ownerIndex, appId, actionType)

    fun canUserOperateRtmsAANState(): Boolean = native.canUserOperateRtmsAANState()

    /** The participant whose unique join index is [ownerIndex], in the current conference. */
    fun getUserByOwnerIndex(ownerIndex: Long): ConfUserInfo? =
        ZmMeetingSDKMgr.getNativeBridge().getUserListApi()
            .getUserByUniqueJoinIndex(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo, ownerIndex)

    fun ownerOf(ownerIndex: Long): ConfUserInfo? = getUserByOwnerIndex(ownerIndex)

    /** RTMS disclaimers the native core sent before the conference was ready, by conference and id (CmmDisclaimerInfo bytes). */
    private val earlyDisclaimers = LinkedHashMap<ConfInstInfo, LinkedHashMap<String, ByteArray>>()

    /** Keeps a disclaimer (CommonDisclaimerReceivedProto bytes) that arrived before the conference was ready. */
    fun recordDisclaimer(confInstInfo: ConfInstInfo, contentBytes: ByteArray) {
        try {
            val disclaimer = ConfAppProtos.CommonDisclaimerReceivedProto.parseFrom(contentBytes).cmmDisclaimer
            earlyDisclaimers.getOrPut(confInstInfo) { LinkedHashMap() }[disclaimer.disclaimerId] = disclaimer.toByteArray()
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, "recordDisclaimer => error: ${e.message}")
        }
    }

    /** The ids of the kept disclaimers of [confInstInfo], in arrival order. */
    fun getDisclaimerIds(confInstInfo: ConfInstInfo): Array<String?>? =
        earlyDisclaimers[confInstInfo]?.keys?.toTypedArray()

    /** The kept disclaimer [id] of [confInstInfo]; it is handed out once. */
    fun getDisclaimerBytes(confInstInfo: ConfInstInfo, id: String): ByteArray? =
        earlyDisclaimers[confInstInfo]?.remove(id)

    private var acknowledgedAanInfo: List<ZappProtos.UIRtmsAANInfo>? = null

    /** The AAN list the native core has now (null while RTMS is not initialized). */
    fun nativeAanInfo(): List<ZappProtos.UIRtmsAANInfo>? = native.getRtmsAANListInfo()

    fun currentAanInfo(): List<ZappProtos.UIRtmsAANInfo>? = nativeAanInfo()

    /** Remembers the list the third-app notice told the user about. */
    fun setCurrentAanInfo(info: List<ZappProtos.UIRtmsAANInfo>?) {
        acknowledgedAanInfo = info
    }

    /** True when [info] has apps the user was not told about yet (this client owes the notice). */
    fun isAanInfoOwner(info: List<ZappProtos.UIRtmsAANInfo>): Boolean =
        info.any { app -> acknowledgedAanInfo?.none { it.appId == app.appId && it.ownerIndex == app.ownerIndex } ?: true }

    fun onUserVideoTileUpdated(ownerIndex: Long) {
        Logger2.log(TAG, "onUserVideoTileUpdated ownerIndex=$ownerIndex")
    }
}
