package com.norroria

/**
 * The log tag of any object, as [getTAG] builds it; lets Kotlin code write TAG in any class.
 */
val Any.TAG: String
    get() = getTAG()
