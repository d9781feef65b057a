/*
 * A fragment that inflates a fixed layout and logs each lifecycle callback it overrides through
 * Logger2, tagging each line with the instance so several instances can be told apart. Every
 * override logs first and then calls the Fragment base method, adding no other behaviour. The log
 * therefore shows callbacks in the order the framework delivers them, with each line written
 * before the base class runs that step.
 */
package us.zoom.component.features.driver.business.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class ZmDriverFragment: Fragment() {

    companion object {

        private const val TAG = "ZmDriverFragment"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Logged before super.onCreate, so this line appears even if the base call throws.
        Logger2.i(TAG, "onCreate called, this=$this")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        Logger2.i(TAG, "onCreateView called, this=$this")
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // passing container still lets the layout's params resolve against it.
        val view = inflater.inflate(R.layout.fragment_driver, container, false)
        return view
    }

    /**
     * The framework calls onDestroyView before onDestroy, so this log line follows the one in
     * onDestroyView.
     */
    override fun onDestroy() {
        Logger2.i(TAG, "onDestroy called, this=$this")
        super.onDestroy()
    }

    override fun onDestroyView() {
        Logger2.i(TAG, "onDestroyView called, this=$this")
        super.onDestroyView()
    }

    override fun onPause() {
        Logger2.i(TAG, "onPause called, this=$this")
        super.onPause()
    }

    override fun onResume() {
        Logger2.i(TAG, "onResume called, this=$this")
        super.onResume()
    }

    override fun onStart() {
        Logger2.i(TAG, "onStart called, this=$this")
        super.onStart()
    }

    override fun onStop() {
        Logger2.i(TAG, "onStop called, this=$this")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger2.i(TAG, "onViewCreated called, this=$this")
        super.onViewCreated(view, savedInstanceState)
    }

}
