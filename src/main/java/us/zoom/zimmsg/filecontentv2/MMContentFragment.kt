package us.zoom.zimmsg.filecontentv2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.videomeetings.databinding.ZmMmContentV2Binding

/** The team chat's Files tab page (zm_mm_content_v2). */
class MMContentFragment : ZMFragment() {
    private var binding: ZmMmContentV2Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmMmContentV2Binding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
