/*
 * Creates one BaseClass and one default Gson and registers both in DIContainer by type, so
 * initialize must run before code asks DIContainer for either.
 */
package com.norroria.flycommons.di.module

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.norroria.di.DIContainer
import com.norroria.flycommons.BaseClass

class BaseModule {

    fun initialize() {
        // Initialize BaseClass object
        val baseClass = BaseClass()

        // Register instance in the DIContainer
        DIContainer.registerInstance(BaseClass::class.java, baseClass)
        val gson = GsonBuilder().create()
        DIContainer.registerInstance(Gson::class.java, gson)
    }
}
