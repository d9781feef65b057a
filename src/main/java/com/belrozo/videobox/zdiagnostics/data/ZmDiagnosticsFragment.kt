/*
 * A lazily loaded dialog fragment that forwards creation, view, destruction and activity results
 * to one UniteDiagnosticsLogic, and navigates only when lazy loading fires.
 */
package com.belrozo.videobox.zdiagnostics.data

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import us.zoom.uicommon.fragment.ZMLazyLoadDialogFragment

/**
 * 诊断界面
 */
class ZmDiagnosticsFragment : ZMLazyLoadDialogFragment() {

    /**
     * Built with the fragment itself, so it lives exactly as long as this fragment instance.
     */
    private val diagnosticsLogic: UniteDiagnosticsLogic = UniteDiagnosticsLogic(this)

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        diagnosticsLogic.onActivityResult(requestCode, resultCode, data)
    }

    override fun lazyLoadData() {
        diagnosticsLogic.executeBusinessForNavigate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        diagnosticsLogic.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return diagnosticsLogic.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Here and in onDestroyView, the logic tears down before the base class does, the reverse of
     * onCreate, where the base class runs first.
     */
    override fun onDestroy() {
        diagnosticsLogic.onDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        diagnosticsLogic.onDestroyView()
        super.onDestroyView()
    }

}
