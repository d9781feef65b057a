/*
 * Base of the launching and leaving activities: it turns on edge-to-edge display before
 * super.onCreate, then injects dependencies into the instance through DependencyInjector.di.
 */
package us.zoom.component.clientbase.uicore.activity

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import us.zoom.proguard.DependencyInjector
import us.zoom.uicommon.activity.ZMActivity

open class ZmBaseActivity : ZMActivity() {
    companion object {
        private const val TAG = "ZmBaseActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        DependencyInjector.di.inject(this)
    }

}
