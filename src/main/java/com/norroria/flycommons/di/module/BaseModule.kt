package com.norroria.flycommons.di.module

import com.google.gson.q
import com.google.gson.r
import com.norroria.di.DIContainer
import com.norroria.flycommons.BaseClass

class BaseModule {

    fun initialize() {
        // Initialize BaseClass object
        val baseClass = BaseClass()

        // Register instance in the DIContainer
        DIContainer.registerInstance(BaseClass::class.java, baseClass)
        val gson = r(0).a()
        DIContainer.registerInstance(q::class.java, gson)
    }
}
