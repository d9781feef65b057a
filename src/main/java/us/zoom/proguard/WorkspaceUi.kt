package us.zoom.proguard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * The view and data of the workspaces page V1 (ZmWorkspaceFragment): a main-tab web page whose home
 * URL comes with the fragment's arguments (HybridFragmentDelegate.ARG_ROOT_URL). loadData loads the
 * page with the current arguments, so new navigation extras reload it.
 */
class WorkspaceUi(private val fragment: Fragment) {
    private val logic = HybridFragmentDelegate(fragment, HybridFragmentCallback(fragment))
    private var created = false

    fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The logic lives as long as the fragment: it is created with the first view only.
        if (!created) {
            logic.onCreate(savedInstanceState)
            logic.getNavigationUniteHandler().useDefaultCallback("workspaces")
            created = true
        }
        return logic.onCreateView(inflater, container, savedInstanceState)
    }

    fun loadData() {
        logic.executeBusinessForNavigate()
    }

    fun destroy() {
        logic.onDestroyView()
    }
}
