package us.zoom.component.support.other.ipc

import android.content.Context
import us.zoom.proguard.ProviderOptions
import us.zoom.proguard.Logger2
import us.zoom.proguard.ReflectiveService
import us.zoom.proguard.AppContextHolder
import us.zoom.bridge.core.BridgeRouter
import us.zoom.xbinder.XBinderProvider
import us.zoom.xbinder.XBinderConfig

abstract class ZmxBinderContentProvider : XBinderProvider() {

    companion object {
        const val PORT_NAME = "ZmIpcPort"
    }

    override fun createBinder(context: Context): XBinderConfig {
        // The process's context and then its modules' route tables are set up on every createBinder
        // call (both only once per process), before the config is built: a provider is created before
        // the Application's onCreate.
        AppContextHolder.init(context)
        BridgeRouter.init(context)
        return XBinderConfig().apply {
            setLogger(ProviderOptions)
            setEnabled(false)
            setErrorHandler(::logXBinderException)
            addServiceFinder(::createService)
        }
    }

    override fun getServiceClasses(): MutableList<Class<*>>? {
        // 自定义需要IPC进程可被调用的类
        return null
    }

    private fun logXBinderException(e: Throwable) {
        Logger2.error(PORT_NAME, "xbinder exception", e)
    }

    // Only ReflectiveService implementations are created here
    private fun createService(className: String, clazz: Class<*>, constArgs: Array<out Any>, beanArgs: Array<out Any>) : Any? {
        return when {
            // isAssignableFrom accepts ReflectiveService itself and any subtype; className and
            // both argument arrays are ignored.
            ReflectiveService::class.java.isAssignableFrom(clazz) -> clazz.getDeclaredConstructor().newInstance()
            else -> null
        }
    }
}
