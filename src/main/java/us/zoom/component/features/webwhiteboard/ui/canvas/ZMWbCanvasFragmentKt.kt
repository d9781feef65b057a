/*
 * Forwards each lifecycle callback it overrides to a ZmWbCanvasDelegate built from this fragment,
 * so the delegate does the canvas work. In each forwarded callback the framework's super call runs
 * first, and the delegate then sees the state after that step. View creation is handed entirely to
 * the delegate.
 */
package us.zoom.component.features.webwhiteboard.ui.canvas

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import us.zoom.proguard.ZmWbCanvasDelegate

open class ZMWbCanvasFragmentKt : Fragment() {
    /**
     * Created when the fragment is constructed, before any lifecycle callback, and kept for the
     * life of this fragment instance.
     */
    private val canvasDelegate = ZmWbCanvasDelegate(this)

    fun getCanvasDelegate(): ZmWbCanvasDelegate = canvasDelegate

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        canvasDelegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        canvasDelegate.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // super is not called here, so the delegate's return value becomes the fragment's view,
        // and null leaves the fragment without one.
        return canvasDelegate.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        canvasDelegate.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        canvasDelegate.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        canvasDelegate.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        canvasDelegate.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        canvasDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        canvasDelegate.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is not an onViewCreated forward: once the view exists, the delegate runs its
        // navigation work instead.
        canvasDelegate.executeBusinessForNavigate()
    }
}
