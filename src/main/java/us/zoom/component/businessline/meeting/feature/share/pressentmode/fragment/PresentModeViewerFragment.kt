/*
 * Hosts the present-mode viewer screen: it inflates its view binding and, while the view is at
 * least STARTED, forwards three view-model state flows to a presenter. It also sends lifecycle
 * intents to the view model on view creation and resume, and releases the presenter on destroy.
 * The presenter never holds the fragment directly; it reaches the context, dependencies, view
 * model and binding through provider lambdas on the nested callbacks object, so each read reflects
 * the fragment's current state.
 */
package us.zoom.component.businessline.meeting.feature.share.pressentmode.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.launch

import us.zoom.ktx.viewLifecycleOwnerOrNull
import us.zoom.proguard.BaseMeetingFragment
import us.zoom.proguard.PresentModeViewModel
import us.zoom.proguard.PresentModeViewerPresenter
import us.zoom.proguard.ShareDependencies
import us.zoom.proguard.ShareIntents
import us.zoom.videomeetings.databinding.PresentModeViewerFragmentBinding

@StabilityInferred(parameters = 0)
class PresentModeViewerFragment : BasePresentModeViewerFragment() {

    private val callbacks: FragmentViewCallbacks by lazy(LazyThreadSafetyMode.NONE) {
        FragmentViewCallbacks(this)
    }
    /**
     * Both lazies are unsynchronized and are built on first use; creating the presenter first
     * builds the callbacks it depends on.
     */
    private val presenter: PresentModeViewerPresenter by lazy(LazyThreadSafetyMode.NONE) {
        PresentModeViewerPresenter(callbacks)
    }

    /**
     * Set in onCreateView and read by the presenter through bindingProvider, so it stays null
     * until the view is inflated.
     */
    private var binding: PresentModeViewerFragmentBinding? = null

    /**
     * Each flow gets its own coroutine, so one collect suspending forever does not block the other
     * two.
     */
    override fun initObservers() {
        val state = Lifecycle.State.STARTED
        viewLifecycleOwnerOrNull(this)?.lifecycleScope?.launch {
            // repeatOnLifecycle cancels the block when the view drops below STARTED and reruns it
            // on returning, so a null view model or flow is simply retried on the next start.
            viewLifecycleOwnerOrNull(this@PresentModeViewerFragment)?.lifecycle?.repeatOnLifecycle(state) {
                val viewModel = viewModel() ?: return@repeatOnLifecycle
                val flow = viewModel.mainGLRenderViewUiStateFlow() ?: return@repeatOnLifecycle
                flow.collect(presenter::onMainGLRenderViewUiStateChanged)
            }
        }
        viewLifecycleOwnerOrNull(this)?.lifecycleScope?.launch {
            viewLifecycleOwnerOrNull(this@PresentModeViewerFragment)?.lifecycle?.repeatOnLifecycle(state) {
                val viewModel = viewModel() ?: return@repeatOnLifecycle
                val flow = viewModel.abovePanelUiStateFlow() ?: return@repeatOnLifecycle
                flow.collect(presenter::onAbovePanelUiStateChanged)
            }
        }
        viewLifecycleOwnerOrNull(this)?.lifecycleScope?.launch {
            viewLifecycleOwnerOrNull(this@PresentModeViewerFragment)?.lifecycle?.repeatOnLifecycle(state) {
                val viewModel = viewModel() ?: return@repeatOnLifecycle
                val flow = viewModel.shareUnitPositionFlow() ?: return@repeatOnLifecycle
                flow.collect(presenter::onShareUnitPositionChanged)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PresentModeViewerFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        // Touching the lazy here creates a presenter if none existed yet, only to release it.
        this.presenter.release()
        super.onDestroy()
    }

    override fun onResume() {
        viewModel()?.handleIntent(ShareIntents.Resume)
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel()?.handleIntent(ShareIntents.ViewCreated)
    }

    // Supplies the presenter with lazy access to the fragment's context, dependencies, view model and binding.
    class FragmentViewCallbacks(fragment: PresentModeViewerFragment) : PresentModeViewerPresenter.ViewCallbacks {
        /**
         * The lambdas read the fragment on each call, so they yield null once it is detached or
         * before its view exists.
         */
        override var contextProvider: () -> Context? = { fragment.context }
        override var dependenciesProvider: () -> ShareDependencies? = { fragment.shareDependencies() }
        override var viewModelProvider: () -> PresentModeViewModel? = { fragment.viewModel() }
        override var bindingProvider: () -> PresentModeViewerFragmentBinding? = { fragment.binding }
    }

    companion object {
        const val TAG = "PresentModeViewerFragment"

        fun newInstance(): BaseMeetingFragment {
            return PresentModeViewerFragment()
        }
    }
}
