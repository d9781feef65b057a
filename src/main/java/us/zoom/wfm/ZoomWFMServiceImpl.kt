/*
 * Implements IZoomWFMService as a routed service: createModule builds the WfmModuleImpl whose
 * jniApp later calls read. The bundle builders pack the same route keys for ZmWFMFragment and
 * differ only in root URL and the two source flags. directShowZoomWFMFromLink opens the fragment
 * from the front activity, while getZoomWFMFragment returns an instance for a tab. Token and link
 * queries go to jniApp and give false before a module exists. notifyWfmakRefreshed pulls the token
 * string from the refreshed map and hands it to ZmWFMModule for its listeners.
 */
package us.zoom.wfm

import android.os.Bundle
import android.util.Pair
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import us.zoom.annotation.ZmRoute
import us.zoom.core.model.ZmMainboardType
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.wfm.IZoomWFMService
import us.zoom.proguard.MessageEvent
import us.zoom.proguard.Logger2
import us.zoom.proguard.WfmModuleImpl
import us.zoom.proguard.ZmModule
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.wfm.ui.ZmWFMFragment

@ZmRoute(
  group = "wfm",
  name = "IZoomWFMService",
  path = "/wfm/ZoomWFMService"
)
class ZoomWFMServiceImpl : IZoomWFMService {
  
  companion object{
    const val TAG = "ZoomWFMServiceImpl"
  }
  /**
   * Stays null until createModule runs; before then every jniApp-backed call falls back to an
   * empty or false result.
   */
  private var module: WfmModuleImpl? = null
  
  override fun createModule(mainboardType: ZmMainboardType): ZmModule {
    module = WfmModuleImpl(mainboardType)
    return module as ZmModule
  }
  
  override fun directShowZoomWFMFromLink(link: String) {
    val activity = ZMActivity.getFrontActivity()
    // With no activity in front there is nothing to launch from, so the link is dropped.
    if (activity == null) {
      return
    }
    val bundle = Bundle()
    bundle.putString("ARG_ROOT_URL", link)
    bundle.putBoolean("IS_LAUNCH_FROM_MAIN_TAB", false)
    bundle.putBoolean("IS_FROM_LINK", true)
    bundle.putInt("PROCESS", 0)
    bundle.putInt("module_type", 22)
    // Passes the fragment class name rather than an instance, with the bundle built above.
    SimpleActivity.show(activity, getZoomWFMFragmentClass(), bundle, -1, 3, false, 1)
  }
  
  /**
   * Returns ZmOsUtils.isAtLeastQ; this is the only check behind isZoomWFMEnabled, whose Boolean?
   * result is therefore never null.
   */
  private fun isWebViewSupportZoomWFM(): Boolean {
    if (ZmOsUtils.isAtLeastQ()) {
      return true
    }
    return false
  }
  
  override fun getModule(): ZmModule? {
    return module
  }
  
  override fun getModuleName(): String {
    return TAG
  }
  
  /**
   * The caller chooses url and the tab flag; IS_FROM_LINK is always true here, unlike in
   * getUiRouteBundleFromSettings.
   */
  override fun getUiRouteBundle(url: String?, inTab: Boolean): Bundle {
    val bundle = Bundle()
    bundle.putString("ARG_ROOT_URL", url)
    bundle.putBoolean("IS_FROM_LINK", true)
    bundle.putBoolean("IS_LAUNCH_FROM_MAIN_TAB", inTab)
    bundle.putInt("PROCESS", 0)
    bundle.putInt("module_type", 22)
    return bundle
  }
  
  override fun getUiRouteBundleFromSettings(): Bundle {
    val bundle = Bundle()
    val jniApp = module?.jniApp
    // Falls back to an empty root URL when the module or its jniApp is missing.
    bundle.putString("ARG_ROOT_URL", jniApp?.getHomeUrl() ?: "")
    bundle.putBoolean("IS_FROM_LINK", false)
    bundle.putBoolean("IS_LAUNCH_FROM_MAIN_TAB", false)
    bundle.putInt("PROCESS", 0)
    bundle.putInt("module_type", 22)
    return bundle
  }
  
  override fun getZoomWFMFragment(): Fragment? {
    // Without a module there is no home URL to load, so no fragment is made.
    if (module == null) {
      return null
    }
    val bundle = Bundle()
    val jniApp = module?.jniApp
    bundle.putString("ARG_ROOT_URL", jniApp?.getHomeUrl() ?: "")
    bundle.putBoolean("IS_FROM_LINK", false)
    // Marked as launched from the main tab; this is the one difference from the settings bundle.
    bundle.putBoolean("IS_LAUNCH_FROM_MAIN_TAB", true)
    bundle.putInt("PROCESS", 0)
    bundle.putInt("module_type", 22)
    val fragment = ZmWFMFragment()
    fragment.arguments = bundle
    return fragment
  }
  
  override fun getZoomWFMFragmentClass(): String {
    return ZmWFMFragment::class.java.name
  }
  
  override fun <T> onMessageReceived(msg: MessageEvent<T>) {
  
  }
  
  override fun isWfmakValid(): Boolean {
    // True only when jniApp exists and its tabTokenList holds at least one entry.
    return module?.jniApp?.tabTokenList?.isNotEmpty() ?: false
  }
  
  override fun isZoomTaskLink(link: String?): Boolean {
    // A missing module or jniApp gives false without consulting isFeatureEnabled.
    return module?.jniApp?.isFeatureEnabled(link) ?: false
  }
  
  override fun isZoomWFMEnabled(): Boolean? {
    return isWebViewSupportZoomWFM()
  }
  
  /**
   * token更新通知
   */
  override fun notifyWfmakRefreshed(wfmaks: Map<String, Pair<String, Long>>) {
    Logger2.info(TAG, "notifyWfmakRefreshed ${wfmaks.size}")
    // An empty map is only logged; the lookup below then finds nothing and returns.
    if (wfmaks.isEmpty()) {
      Logger2.error(TAG, "notifyWfmakRefreshed token is empty")
    }
    // Example: a map {wfmToken -> (abc, 1200)} passes abc on; the Long in the pair is not used.
    val token = wfmaks[ZmWFMModule.KEY_WFM_TOKEN]
    val wfmak = token?.first
    // Both a missing key and an empty string stop here, so listeners never receive an empty token.
    if (wfmak.isNullOrEmpty()) {
      Logger2.error(TAG, "notifyWfmakRefreshed token name not find")
      return
    }
    ZmWFMModule.getInstance().notifyWfmakRefreshed(wfmak)
  }
  
}
