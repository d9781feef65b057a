/*
 * Registers a routable service that owns one lazily created InterpreterModule and answers status
 * queries from it. The module exists from initialize, or any createModule call, until uninitialize
 * clears it. While the module is null, every status query returns false or an empty string.
 * Callers reach the registered instance through the companion's instance property, which looks it
 * up in the service locator.
 */
package us.zoom.ai.interpreter

import androidx.fragment.app.FragmentActivity
import us.zoom.annotation.ZmRoute
import us.zoom.core.model.ZmMainboardType
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.ZmModules
import us.zoom.module.api.aiinterpreter.IZmAIInterpreterService
import us.zoom.proguard.DIContainer
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.InterpreterModule
import us.zoom.proguard.MessageEvent
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.ZmModule

@ZmRoute(
    path = "/aiinterpreter/service/IZmAIInterpreterService",
    name = "IZmAIInterpreterService",
    group = "aiinterpreter"
)
class ZmAIInterpreterServiceImpl : IZmAIInterpreterService {
    
    companion object {
        const val TAG = "AIInterpreterService"
        
        /**
         * If the locator returns anything other than this class, the problem is reported and a
         * fresh instance is returned. That instance is not registered and its module is null, so
         * its queries report false and an empty language.
         */
        val instance: ZmAIInterpreterServiceImpl
            get() {
                val service = ServiceLocator.getService(
                    IZmAIInterpreterService::class.java
                )
                if (service is ZmAIInterpreterServiceImpl) {
                    return service
                }
                ErrorReporter.report(
                    IllegalStateException("ZmAIInterpreterService shouldn't be null")
                )
                return ZmAIInterpreterServiceImpl()
            }
    }
    
    var module: InterpreterModule? = null
    
    var mAIInterpreterDIContainer = DIContainer()
    
    override fun getModuleName(): String {
        return ZmModules.MODULE_AI_INTERPRETER.toString()
    }
    
    override fun createModule(mainboardType: ZmMainboardType): ZmModule? {
        // Only the first call builds the module. Later calls return that module and ignore their
        // mainboardType until uninitialize sets it back to null.
        if (module == null) {
            module = InterpreterModule(mainboardType = mainboardType)
        }
        return module
    }
    
    override fun initialize(activity: FragmentActivity) {
        // Always builds the module with the video-app mainboard type; the activity argument is not
        // read.
        createModule(ZmMainboardType.zVideoApp)
    }
    
    override fun uninitialize(activity: FragmentActivity) {
        module = null
    }
    
    override fun <T> onMessageReceived(msg: MessageEvent<T>) {
    }
    
    override fun isAIInterpreterAvailable(): Boolean {
        // Tablets are reported as unavailable whatever the module status says.
        if (ZmDeviceUtils.isTabletNew()) {
            return false
        }
        return module?.getStatus()?.isAvailable() ?: false
    }
    
    override fun isMyAIInterpretationStarted(): Boolean {
        return module?.getStatus()?.isMyInterpretationStarted() ?: false
    }
    
    override fun isMeetingAIInterpretationStarted(): Boolean {
        return module?.getStatus()?.isMeetingInterpretationStarted() ?: false
    }
    
    override fun getCurrentTranslatedLanguage(): String {
        return module?.getStatus()?.getCurrentLanguage() ?: ""
    }
}
