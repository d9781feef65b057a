package us.zoom.component.support.other.ipc

import android.content.Context
import us.zoom.proguard.ProviderOptions
import us.zoom.proguard.ReflectiveFactory
import us.zoom.proguard.Logger2
import us.zoom.proguard.ModuleInitializer
import us.zoom.proguard.ResourceInitializer
import us.zoom.proguard.ReflectiveService
import us.zoom.proguard.CoreInitializer
import us.zoom.xbinder.XBinderProvider
import us.zoom.xbinder.XBinderConfig

abstract class ZmxBinderContentProvider : XBinderProvider() {

    companion object {
        const val PORT_NAME = "ZmIpcPort"
    }

    override fun createBinder(context: Context): XBinderConfig {
        // Core, module and resource initializers run in this order on every createBinder call,
        // before the config is built.
        CoreInitializer.initialize(context)
        ModuleInitializer.initialize(context)
        ResourceInitializer.initialize(context)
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
            ReflectiveService::class.java.isAssignableFrom(clazz) -> ReflectiveFactory.newInstance(clazz)
            else -> null
        }
    }
}
