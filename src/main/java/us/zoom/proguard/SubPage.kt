package us.zoom.proguard

import android.os.Bundle

/** A subpage as saved or handed over: its key, name, page class, arguments and place in the stack. */
interface SubPage {
    fun getKey(): Long
    fun getName(): String
    fun getFragmentClassName(): Function1<Any?, String>
    fun getArguments(): Bundle?
    fun getIndex(): Int
}
