package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.clinical.notes.pt.ClinicalNotesPtLogic
import us.zoom.component.sdk.zappsdk.ZmAppSDKMgr
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum

/**
 * The clinical notes page in a meeting's multitasking sheet: opens the clinical notes app (the lab
 * app the main tab's page opens) in its web view, with the same request headers, and takes the
 * sheet's height for each state the container reports through [callback].
 */
class NoteMultitaskLogic<F : Fragment>(fragment: F, ui: BaseUiCallbacks, reuse: Boolean) :
    ViewLifecycleLogic<F>(fragment, ui, reuse) {

    var callback: ContentContainerCallback? = null

    override fun getUniteName(): String = "NoteMultitaskLogic"

    override fun createHeaderProvider(): ExtraHeaderProvider = ClinicalNotesPtLogic.HeaderMapProvider(this)

    override fun createJsClient(): JsClient =
        JsClient.Builder().setWebViewWrapper(safeWebViewWrapper).setFragment(mAttachedFragment).build()

    override fun executeBusinessForNavigate() {
        super.executeBusinessForNavigate()
        getOpenAppListener() ?: return
        val appNative = ZmAppSDKMgr.getAppSdkApi()?.getAppNative() ?: return
        val info = appNative.getAppInLabByIndex(ClinicalNoteFeature.LAB_APP_INDEX)
        appNative.openApp(info.appId, ZmOpenAppParam(appId = info.appId, targetUrl = info.homeUrl))
    }

    fun applyContainerState(state: ZmMultitaskingContainerStateEnum, height: Int) {
        val view = mAttachedFragment.view ?: return
        view.layoutParams = view.layoutParams?.apply { this.height = height }
    }
}
