package us.zoom.proguard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * One app-wide helper of the pages shown beside a running meeting (home tab, chat list rows): builds their views.
 * The view is inflated against its container's layout params but not attached; the caller adds it.
 */
class ZmConfStatusManager private constructor() {

    companion object {
        private val instance = ZmConfStatusManager()

        @JvmStatic
        fun getInstance(): ZmConfStatusManager = instance
    }

    fun inflate(inflater: LayoutInflater, container: ViewGroup?, @LayoutRes layoutId: Int): View =
        inflater.inflate(layoutId, container, false)
}
