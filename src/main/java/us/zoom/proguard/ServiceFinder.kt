package us.zoom.proguard

/** Creates the object behind an IPC service class name; null when this finder does not know it. */
fun interface ServiceFinder {
    fun find(className: String, clazz: Class<*>, constArgs: Array<out Any>, beanArgs: Array<out Any>): Any?
}
