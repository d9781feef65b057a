/*
 * Holds one lazily created ZmWFMModule that keeps a ListenerList of ZmWFMModuleListener objects
 * and passes a refreshed wfmak string to each of them. Listeners join with addListener and leave
 * with removeListener. notifyWfmakRefreshed calls onWfmakRefreshed on every registered listener in
 * turn. getJniApp reaches the native bridge through the service locator, not through this object's
 * state.
 */
package us.zoom.wfm

import us.zoom.module.api.wfm.IZoomWFMService
import us.zoom.proguard.EventListener2
import us.zoom.proguard.ListenerList
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.WfmModuleImpl
import us.zoom.wfm.bridge.tocpp.ZmPTWFMJniApp

class ZmWFMModule {
  
  companion object {
    private val TAG = "ZmWFMModule"
    
    /**
     * Created on the first getInstance call; Kotlin's default lazy is synchronized, so concurrent
     * callers share one instance.
     */
    private val instance: Lazy<ZmWFMModule> = lazy {
      newInstance()
    }
    /**
     * Key under which ZoomWFMServiceImpl.notifyWfmakRefreshed looks up the token pair.
     */
    const val KEY_WFM_TOKEN = "wfmToken"
    
    private fun createInstance():ZmWFMModule {
      return ZmWFMModule()
    }
   
    private fun newInstance():ZmWFMModule {
      return createInstance()
    }
    
    @JvmStatic
    fun getInstance(): ZmWFMModule = instance.value
    @JvmStatic
    fun getTag(): String {
      return TAG
    }
    
    /**
     * Returns null when the service is not registered, its module is null or its jniApp is null; a
     * module of another type makes the cast throw instead of giving null.
     */
    fun getJniApp(): ZmPTWFMJniApp? {
      val wfmModuleImpl =
        ServiceLocator2.getInstance().getService(IZoomWFMService::class.java)?.module as WfmModuleImpl?
      return wfmModuleImpl?.jniApp
    }
  }
  
  
  interface ZmWFMModuleListener : EventListener2 {
    /**
     * The default body does nothing, so implementers override it only if they need the token.
     */
    fun onWfmakRefreshed(wfmak: String) {
    
    }
    
  }
  
  private val listeners = ListenerList()
  
  fun addListener(listener: ZmWFMModuleListener?) {
    // A null listener is ignored.
    if (listener == null) {
      return
    }
    // drop an already registered instance before adding it again
    for (zmWFMModuleListener in listeners.all) {
      if (zmWFMModuleListener === listener) {
        removeListener(zmWFMModuleListener as ZmWFMModuleListener)
      }
    }
    Logger2.debug(TAG, "adding a listener for IZCCIModuleUICallback")
    listeners.add(listener)
  }
  
  fun removeListener(listener: ZmWFMModuleListener?) {
    listeners.remove(listener)
  }
  
  
  /**
   * Runs synchronously on the caller's thread; each entry is cast, so only ZmWFMModuleListener
   * objects may be in the list.
   */
  fun notifyWfmakRefreshed(wfmak: String) {
    listeners.all.forEach {
      (it as ZmWFMModuleListener).onWfmakRefreshed(wfmak)
    }
  }
  
}
