/*
 * Holds one shared registry of objects, keyed either by their Class or by a string name. Modules
 * register instances first, components look them up later, and resetDIContainer empties both maps.
 */
package com.norroria.di

import java.util.HashMap

object DIContainer {

    /**
     * Keyed by the Class object, so each class holds one instance and a second registration
     * replaces the first.
     */
    private val instanceMap = HashMap<Any, Any>()
    private val namedInstanceMap = HashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getInstance(clazz: Class<T>): T {
        return clazz.cast(instanceMap[clazz]) as T
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getNamedInstance(name: String, clazz: Class<T>): T {
        return clazz.cast(namedInstanceMap[name]) as T
    }

    fun <T: Any> registerInstance(clazz: Class<T>, instance: T) {
        instanceMap[clazz] = instance
    }

    fun <T: Any> registerNamedInstance(name: String, instance: T) {
        namedInstanceMap[name] = instance
    }

    fun resetDIContainer() {
        instanceMap.clear()
        namedInstanceMap.clear()
    }
}
