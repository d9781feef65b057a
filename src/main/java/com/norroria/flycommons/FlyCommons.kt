/*
 * Holds the shared application context and debug flag; initialize must run before anything reads
 * applicationContext.
 */
package com.norroria.flycommons

import android.content.Context

object FlyCommons {

    lateinit var applicationContext: Context
    var isDebugEnabled = false

    /**
     * initialization
     */
    fun initialize(context: Context) {
        applicationContext = context.applicationContext ?: context
        SharedPreferenceManager.instance.init(applicationContext)
    }
}
