package us.zoom.proguard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.zmsg.deeplink.DeepLinkViewModel

/** Makes a [DeepLinkViewModel] over a deep-link repository for a messenger instance. */
class DeepLinkViewModelFactory(
    private val repository: DeepLinkRepository,
    private val inst: MessengerInstance,
) : ViewModelProvider.Factory {
    /** Over the instance's own repository (see [DeepLinkProvider]). */
    constructor(inst: MessengerInstance) : this(DeepLinkProvider.getInstance().getRepository(inst), inst)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DeepLinkViewModel(repository, inst) as T

    companion object {
        /** The provider of the instances' repositories, as the pages hand it to DeepLinkHelper.createViewModel. */
        @JvmStatic
        fun getInstance(): DeepLinkProvider = DeepLinkProvider.getInstance()
    }
}
