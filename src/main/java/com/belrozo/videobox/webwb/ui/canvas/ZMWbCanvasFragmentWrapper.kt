/*
 * Hosts the whiteboard canvas within the main inside-scene switching framework. It reports its
 * scene and tags to the base class and inflates a binding layout whose root becomes the fragment
 * view. It also exposes the base class's conf live-data registry to callers. The live-data and UI
 * registration hooks are empty, so the wrapper holds no observers of its own.
 */
package com.belrozo.videobox.webwb.ui.canvas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import us.zoom.component.features.webwhiteboard.ui.canvas.ZMWbCanvasFragmentKt
import us.zoom.proguard.ConfLiveDataRegistry
import us.zoom.switchscene.fragment.BaseInsideSceneFragment
import us.zoom.switchscene.ui.data.MainInsideScene
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.WebwbCanvasFragmentWrapperLayoutBinding

class ZMWbCanvasFragmentWrapper : BaseInsideSceneFragment<MainInsideScene>() {
    companion object {
        private const val logTag = "ZMWbCanvasFragmentWrapper"
    }

    /**
     * Holds the inflated layout; it stays null until onCreateView runs.
     */
    private var binding: WebwbCanvasFragmentWrapperLayoutBinding? = null

    override fun getFragmentTAG(): String = "cloud_document_fragment"

    override fun getTAG(): String = logTag

    override fun getCurrentInsideScene(): MainInsideScene = MainInsideScene.WhiteboardScene

    fun getConfLiveDataImpl(): ConfLiveDataRegistry {
        return mBaseAddOrRemoveConfLiveDataImpl
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WebwbCanvasFragmentWrapperLayoutBinding.inflate(inflater)
        return binding?.root
    }

    override fun initLiveData() {
    }

    override fun registerUIs() {

    }

    override fun unRegisterUIs() {

    }

    /**
     * Looks the child up by container id and returns null when nothing is attached there or the
     * fragment there has another type.
     */
    private fun getCanvasUiFragment(): ZMWbCanvasFragmentKt? {
        val fragment = childFragmentManager.findFragmentById(R.id.canvasUiFragment)
        return if (fragment is ZMWbCanvasFragmentKt) {
            fragment
        } else null
    }
}
