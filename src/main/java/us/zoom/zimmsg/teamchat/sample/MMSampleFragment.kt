/*
 * A sample fragment that exposes a SampleViewModel and a settable, initially null EventCollector
 * for other code to use.
 */
package us.zoom.zimmsg.teamchat.sample

import androidx.lifecycle.ViewModelProvider
import us.zoom.proguard.EventCollector
import us.zoom.proguard.SampleViewModel
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.zimmsg.teamchat.getViewModelStoreOwner

@ya.a
class MMSampleFragment : ZMFragment() {

    companion object {

        const val NAME = "mm_sample_fragment"

    }

    /**
     * Created on first access and scoped to the owner from getViewModelStoreOwner, so every caller
     * that resolves the same owner gets the same instance.
     */
    val viewModel: SampleViewModel by lazy {
        ViewModelProvider(getViewModelStoreOwner()).get(SampleViewModel::class.java)
    }

    var eventCollector: EventCollector? = null

}
