package com.norroria.flycommons.di.component

import android.content.Context
import com.norroria.di.DIContainer
import com.norroria.flycommons.BaseClass
import com.norroria.flycommons.di.module.BaseModule

class BaseComponent(context: Context) {

    init {
        // Initialize all module dependencies
        BaseModule().initialize()
    }

    /**
     * getBaseClass method is used to return the BaseClass object
     */
    fun getBaseClass(): BaseClass {
        return DIContainer.getInstance(BaseClass::class.java)
    }
}
