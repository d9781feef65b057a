package us.zoom.zapp.jni.common

import androidx.lifecycle.ViewModelProvider

/**
 * A native-callback sink that reaches its UI through view models: the page binds its ViewModelProvider while it is
 * shown and unbinds it when it goes away.
 */
interface IZappJNICallBackLifeCycle {
    fun bindViewModelProvider(vmp: ViewModelProvider)

    fun unbindViewModelProvider()
}
