package us.zoom.proguard

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import us.zoom.zmsg.dataflow.IZMViewModel

/** Ties a list view model to its page's messenger for as long as the page's view lives. */
object ListViewModelBinder {
    fun bind(fragment: Fragment, inst: MessengerInstance, viewModel: IZMViewModel) {
        viewModel.registerInst(inst)
        fragment.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                viewModel.unregisterInst(inst)
            }
        })
    }
}
