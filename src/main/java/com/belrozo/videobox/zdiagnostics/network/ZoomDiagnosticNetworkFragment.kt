/*
 * Hosts a screen as a lazily loaded fragment that hands all of its work to a
 * ZoomDiagnosticNetworkLogic built with this fragment. Each lifecycle callback is forwarded to the
 * matching logic method, so the logic object creates and tears down the view.
 */
package com.belrozo.videobox.zdiagnostics.network

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.proguard.ZoomDiagnosticNetworkLogic
import us.zoom.uicommon.fragment.ZMILazyLoadFragment

class ZoomDiagnosticNetworkFragment : ZMILazyLoadFragment() {
    private val logic: ZoomDiagnosticNetworkLogic = ZoomDiagnosticNetworkLogic(this)

    override fun lazyLoadData() {
        // The navigation work waits for the base class's lazy-load hook instead of running in
        // onCreate.
        logic.executeBusinessForNavigate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logic.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return logic.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        // The base class runs first, then the logic, on both teardown paths.
        super.onDestroy()
        logic.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        logic.onDestroyView()
    }
}
