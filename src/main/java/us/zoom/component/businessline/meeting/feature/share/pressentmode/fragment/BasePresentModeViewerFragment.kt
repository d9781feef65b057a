/*
 * This is the base fragment for present-mode viewers. It lazily builds one render delegate and one
 * content delegate, each bound to this fragment, and hands them out through
 * PresentModeDelegateProvider. When the view is created, it obtains the view model, initializes
 * the content delegate and then calls the subclass's initViews. As a result, subclasses find the
 * view model and delegates ready there. View destruction and hidden-state changes are forwarded to
 * the view model as intents.
 */
package us.zoom.component.businessline.meeting.feature.share.pressentmode.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import us.zoom.proguard.Logger2
import us.zoom.proguard.PresentModeContentDelegate
import us.zoom.proguard.PresentModeDelegateProvider
import us.zoom.proguard.PresentModeRenderDelegate
import us.zoom.proguard.PresentModeRenderHost
import us.zoom.proguard.PresentModeViewModel
import us.zoom.proguard.PresentModeViewModelFactory
import us.zoom.proguard.PresentModeViewerIntent

abstract class BasePresentModeViewerFragment : Fragment(), PresentModeDelegateProvider  {

    companion object {
        private const val TAG = "BaseShareViewerFragment"

        private fun newRenderDelegate(baseShareViewerFragment: BasePresentModeViewerFragment) =
            PresentModeRenderDelegate(baseShareViewerFragment)

        private fun newContentDelegate(baseShareViewerFragment: BasePresentModeViewerFragment) =
            PresentModeContentDelegate(baseShareViewerFragment)
    }

    /**
     * With LazyThreadSafetyMode.NONE there is no locking. The first access creates the single
     * instance that the fragment keeps from then on.
     */
    private val renderDelegate: PresentModeRenderDelegate
            by lazy(LazyThreadSafetyMode.NONE) {
                newRenderDelegate(this)
            }

    private val contentDelegate: PresentModeContentDelegate
            by lazy(LazyThreadSafetyMode.NONE) {
                newContentDelegate(this)
            }

    /**
     * This stays null until onViewCreated, and the null-safe calls below drop any event that
     * arrives before then.
     */
    var viewModel: PresentModeViewModel? = null

    abstract fun initViews()

    private fun initViewModel() {
        // The provider is scoped to this fragment, so the same view model is returned while the
        // fragment's ViewModelStore lives. The factory is used only on first creation.
        viewModel = ViewModelProvider(this, PresentModeViewModelFactory()).get(PresentModeViewModel::class.java)

        contentDelegate.initialize()
    }

    override fun onDestroyView() {
        // The intent goes out before super.onDestroyView, while the view still exists.
        viewModel?.handleIntent(PresentModeViewerIntent.OnDestroyView)

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the view model and content delegate must exist before initViews runs.
        initViewModel()

        initViews()
    }

    override fun provideContentDelegate(): PresentModeContentDelegate = contentDelegate

    override fun provideRenderDelegate(): PresentModeRenderDelegate = renderDelegate

    fun getRenderHost(): PresentModeRenderHost = renderDelegate

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        Logger2.info(TAG,"[onHiddenChanged] hidden:$hidden")

        viewModel?.handleIntent(PresentModeViewerIntent.OnHiddenChanged(hidden))
    }
}
