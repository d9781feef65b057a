/*
 * Shows the hybrid page by forwarding each lifecycle, activity result and permission callback to a
 * HybridFragmentDelegate, which also supplies the navigation bar handler. The fragment subscribes
 * to ZmWFMModule in onCreate and unsubscribes in onDestroy, so token refreshes reach it only in
 * between. Each refreshed wfmak is written to its WfmViewModel. Loading waits for lazyLoadData
 * from the lazy-load base class. The nested ZoomWFMTasksService registers an interceptor that
 * rewrites the exported WFM page value to this fragment's route.
 */
package us.zoom.wfm.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import us.zoom.annotation.ZmRoute
import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.bridge.core.interfaces.service.PathReplaceInterceptorRegisterService
import us.zoom.module.api.navigation.ExportablePageEnum
import us.zoom.proguard.FileViewerReopenListener
import us.zoom.proguard.HybridNavigationHost
import us.zoom.proguard.NavigationBarProvider
import us.zoom.proguard.PathReplaceInterceptor
import us.zoom.proguard.HybridFragmentDelegate
import us.zoom.proguard.HybridFragmentCallback
import us.zoom.proguard.WfmViewModel
import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment
import us.zoom.wfm.ZmWFMModule

@ZmRoute(path = "/zoomtasks/fragment/zoomWfmMain")
class ZmWFMFragment : ZMLazyLoadDialogFragment(), FileViewerReopenListener,
  HybridNavigationHost, ZmWFMModule.ZmWFMModuleListener {
  
  companion object {
    const val TAG = "ZmWFMFragment"
  }
  
  /**
   * Built together with the fragment, so it already exists when onCreate forwards to it.
   */
  private val delegate = HybridFragmentDelegate(this, HybridFragmentCallback(this))
  
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Shown as an embedded fragment rather than a dialog, despite the dialog base class.
    setShowsDialog(false)
    delegate.onCreate(savedInstanceState)
    delegate.navigationUniteHandler.useDefaultCallback("wfm")
    // Undone in onDestroy; addListener drops an earlier copy of this instance, so it is never
    // registered twice.
    ZmWFMModule.getInstance().addListener(this)
  }
  
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    delegate.onActivityResult(requestCode, resultCode, data)
  }
  
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return delegate.onCreateView(inflater, container, savedInstanceState)
  }
  
  override fun onDestroyView() {
    super.onDestroyView()
    delegate.onDestroyView()
  }
  
  override fun onDestroy() {
    super.onDestroy()
    // Unregistered before the delegate is torn down, so later refreshes no longer reach this
    // fragment's view model.
    ZmWFMModule.getInstance().removeListener(this)
    delegate.onDestroy()
  }
  
  override fun dismiss() {
    // Because the fragment is not shown as a dialog, dismissal finishes the fragment instead.
    finishFragment(true)
  }
  
  override fun lazyLoadData() {
    // The delegate's navigation work runs only when the base class triggers the lazy load.
    delegate.executeBusinessForNavigate()
  }
  
  override fun onHiddenChanged(hidden: Boolean) {
    super.onHiddenChanged(hidden)
    delegate.onHiddenChanged(hidden)
  }
  
  override fun onPause() {
    super.onPause()
    delegate.onPause()
  }
  
  override fun onResume() {
    super.onResume()
    delegate.onResume()
  }
  
  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    delegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }
  
  override fun getHybridNavigationHandler(): NavigationBarProvider {
    return delegate.navigationUniteHandler
  }
  
  @ZmRoute(path = "/zoomtasks/service/pathReplaceForZoomWfm")
  class ZoomWFMTasksService : PathReplaceInterceptorRegisterService {
    
    override fun registerPathReplaceInterceptor(pathReplaceInterceptorMap: MutableMap<String, PathReplaceInterceptor>) {
      // Registers through PathReplaceRegistry directly; the map passed in is left unchanged.
      PathReplaceRegistry.register(ExportablePageEnum.WFM.uiVal, object : PathReplaceInterceptor() {
        
        override fun replace(path: String): String {
          // Every path that watch accepts maps to this fragment's route.
          return "/zoomtasks/fragment/zoomWfmMain"
        }
        
        override fun watch(path: String): Boolean {
          // Only an exact match with ExportablePageEnum.WFM.uiVal is intercepted.
          return ExportablePageEnum.WFM.uiVal == path
        }
      })
    }
    
  }
  
  override fun onWfmakRefreshed(wfmak: String) {
    // Scoped to this fragment, so repeated refreshes update the same view model instance for its
    // lifetime.
    val model = ViewModelProvider(this).get(WfmViewModel::class.java)
    model.updateWfmak(wfmak)
  }
  
  
  
}
