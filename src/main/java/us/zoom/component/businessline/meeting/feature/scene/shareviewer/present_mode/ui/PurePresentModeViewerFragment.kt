/*
 * Shows a present-mode share viewer. The fragment inflates its layout and lazily builds a
 * PurePresentModeInstance. That instance's callbacks hand it the fragment's context and forward
 * taps on the global area to the app event bus. On a fresh creation, the presenter's own fragment
 * is added into the layout's container. After that, three collectors pass changes in share
 * subscription info, share-start notifications and sending-status notifications from the shared
 * share store to the presenter. The presenter is initialized before the observers start and
 * released in onDestroyView before the binding is cleared.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer.present_mode.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.present_mode.PurePresentModeInstance
import us.zoom.ktx.viewLifecycleOwnerOrNull
import us.zoom.proguard.ActivityTaskRunner
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.CustomEvent
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingDiHolder
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.present_mode.ui.PanelCallbacks
import us.zoom.proguard.PresentModeInstance
import us.zoom.videomeetings.databinding.PurePresentModeViewerLayoutBinding

class PurePresentModeViewerFragment: Fragment() {

    companion object {
        private const val TAG = "PurePresentModeViewerFragment"
    }

    private var viewBinding: PurePresentModeViewerLayoutBinding? = null

    /**
     * NONE skips locking, so this lazy must only be read from one thread; here that is lifecycle
     * callbacks and lifecycleScope coroutines. Because the lazy belongs to the fragment and not to
     * its view, the same instance carries over when the view is recreated and is initialized again
     * in onViewCreated.
     */
    private val presenterLazy: Lazy<PresentModeInstance> = lazy(LazyThreadSafetyMode.NONE) {
        createPresentModeInstance()
    }

    private val presenter: PresentModeInstance
        get() = presenterLazy.value

    private fun createPresentModeInstance(): PurePresentModeInstance {
        return PurePresentModeInstance(
            host = object : PanelCallbacks {
                // The enabled flag starts false, and nothing in this object assigns it.
                private var isEnabled = false

                override val enabled: Boolean
                    get() = isEnabled

                // Both arguments are ignored; the result is null while the fragment is not
                // attached to a context.
                override fun getPanelContext(containerCallback: () -> Unit, panelViewList: List<View>): Context? {
                    return this@PurePresentModeViewerFragment.context
                }

                override fun onClickGlobalArea(x: Float, y: Float) {
                    Logger2.e(TAG, "[onClickGlobalArea] at:($x, $y)")
                    // The fragment's lifecycleScope, not the view's, is handed over as the scope
                    // for the emission.
                    AppContextProvider.eventBus.emitCustomEventInScope(
                        this@PurePresentModeViewerFragment.lifecycleScope,
                        CustomEvent.ClickGlobalArea(x, y)
                    )
                }
            }
        )
    }

    // region Init
    private fun initObservers() {
        Logger2.e(TAG, "[initObservers]")

        // repeatOnLifecycle cancels collection when the view falls below STARTED and starts it
        // again on return. If there is no view lifecycle owner, nothing is launched.
        viewLifecycleOwnerOrNull()?.lifecycleScope?.launch {

            viewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                MeetingDiHolder.shareStore.states.shareSubscriptionInfo().collect {
                    Logger2.e(TAG, "[displayShareSubscriptionInfo] info:$it")
                    // For every emission, the presenter refreshes its normal-share subscription
                    // before it receives the new info.
                    presenter.refreshSubscriptionNormalShare()
                    presenter.onDisplayShareSubscriptionInfoChanged(it)
                }
            }
        }

        viewLifecycleOwnerOrNull()?.lifecycleScope?.launch {

            viewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                MeetingDiHolder.shareStore.notifications.normalShareStart().collect {
                    Logger2.e(TAG, "[normalShareStartReceivingNotification]")
                    presenter.notifyStartReceivingShareContent()
                }
            }
        }

        viewLifecycleOwnerOrNull()?.lifecycleScope?.launch {

            viewLifecycleOwnerOrNull()?.lifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                MeetingDiHolder.shareStore.notifications.normalShareSendingStatus().collect {
                    Logger2.e(TAG, "[normalShareSendingStatusChangedNotification]")
                    presenter.notifyShareSendingStatusChanged()
                }
            }
        }
    }
    //endregion

    //region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Passing false means the root is not attached to the container; it is returned so the
        // fragment manager can attach it.
        val viewBinding = PurePresentModeViewerLayoutBinding.inflate(inflater, container, false)
        this.viewBinding = viewBinding
        return viewBinding.root
    }

    override fun onDestroyView() {
        Logger2.e(TAG, "[onDestroyView]")
        // Release runs while the view and binding still exist; the binding is nulled only
        // afterwards.
        presenter.release()
        super.onDestroyView()
        viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        Logger2.e(TAG, "[onResume]")
        presenter.onAttachedFragmentResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.e(TAG, "[onViewCreated] savedInstanceState is null:"+ (savedInstanceState == null))
        presenter.initialize()
        // The child fragment is added only when savedInstanceState is null, so not when the
        // fragment is recreated from saved state.
        viewBinding?.container?.takeIf { savedInstanceState == null }?.let { container ->
            val containerId = container.id
            ActivityTaskRunner.startSafeTransaction(this@PurePresentModeViewerFragment) {
                add(containerId, presenter.getFragment())
            }
        }
        // Observers start after initialize, so the first emissions reach a presenter that is
        // already initialized.
        initObservers()
    }
    //endregion
}
