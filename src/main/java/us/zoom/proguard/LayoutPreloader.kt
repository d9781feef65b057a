package us.zoom.proguard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/** Inflates the pages' root layouts (the phone tab's); a layout is made when asked, with its container's params. */
class LayoutPreloader private constructor() {
    companion object {
        private val instance = LayoutPreloader()

        @JvmStatic
        fun getInstance(): LayoutPreloader = instance
    }

    fun inflate(inflater: LayoutInflater, container: ViewGroup?, @LayoutRes layoutId: Int): View =
        inflater.inflate(layoutId, container, false)
}
