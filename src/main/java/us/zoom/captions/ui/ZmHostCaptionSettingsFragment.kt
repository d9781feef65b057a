/*
 * A dialog page that builds a captions page controller for the host tools, prepares it, and
 * redraws two rows from each item list the controller publishes while the view is at least
 * started. The first list item fills the allow-captions row; the second, when present, fills the
 * language-lock row. Tapping a row hands that item's current value back through its onToggle.
 * onDestroyView clears the controller and drops both references, so emissions arriving after that
 * find no binding and are ignored.
 */
package us.zoom.captions.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.feature.hosttools.controller.ZmHostToolsCaptionsPageController
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ToggleListItem
import us.zoom.proguard.ToolListItem
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmHostCaptionSettingsFragmentBinding

/**
 * The host's caption settings of the meeting: the rows of the host tools' captions controller (allow captions, and where
 * the meeting supports it the lock of the caption or speaking language), each switch handing the host's choice to it;
 * the rows follow the controller's state. Back closes the page.
 */
class ZmHostCaptionSettingsFragment : ZMDialogFragment() {
    /**
     * This is non-null only between onCreateView and onDestroyView; showItems checks it before
     * touching any view.
     */
    private var binding: ZmHostCaptionSettingsFragmentBinding? = null

    private var controller: ZmHostToolsCaptionsPageController? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ZmHostCaptionSettingsFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.txtTitle.setText(R.string.zm_lbl_captions_and_translation_1058359)
        binding.btnBack.setOnClickListener { dismiss() }
        val controller = ZmHostToolsCaptionsPageController(
            AppContextProvider.SessionHolder.getComponent().getControllerProvider().getHostToolsPageController(),
            ZmMeetingSDKMgr, AppContextProvider.eventBus, inflater.context.applicationContext, AppContextProvider.scope
        )
        this.controller = controller
        controller.ensurePrepared()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again on return. The
            // coroutine ends with the view's lifecycle, not the fragment's.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                controller.menuItemsState.collect { showItems(it) }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The controller is cleared while still referenced. Nulling both fields afterwards means a
        // later onCreateView builds a fresh controller and binding.
        controller?.requestClear()
        controller = null
        binding = null
        super.onDestroyView()
    }

    private fun showItems(items: List<ToolListItem>) {
        val binding = binding ?: return
        // Rows are found by position, not by type. If the item at index 0 is not a ToggleListItem,
        // the allow row keeps whatever it showed before.
        val allow = items.getOrNull(0) as? ToggleListItem
        if (allow != null) {
            binding.captionTxt.setText(allow.title)
            binding.captionChx.isChecked = allow.value
            // The listener is replaced on every emission, so it holds the newest item and passes
            // the value that item carries. This code sets the switch only from published items.
            binding.optionAllowCaption.setOnClickListener { allow.onToggle(allow.value) }
        }
        // The lock row shows only when the controller offers it (the meeting lets the host lock the language).
        val lock = items.getOrNull(1) as? ToggleListItem
        binding.optionLockCaption.visibility = if (lock == null) View.GONE else View.VISIBLE
        binding.captionLock.visibility = if (lock == null) View.GONE else View.VISIBLE
        if (lock != null) {
            binding.captionLockTxt.setText(lock.title)
            // A null subtitle leaves the description text as it was.
            lock.subtitle?.let { binding.captionLockDes.setText(it) }
            binding.captionLockChx.isChecked = lock.value
            binding.captionLock.setOnClickListener { lock.onToggle(lock.value) }
        }
    }

    companion object {
        private const val TAG = "ZmHostCaptionSettingsFragment"

        @JvmStatic
        fun show(activity: FragmentActivity) {
            val fm = activity.supportFragmentManager
            if (!shouldShow(fm, TAG, null)) {
                return
            }
            // showNow commits the transaction synchronously, so the fragment is already in the
            // manager under TAG when this returns.
            ZmHostCaptionSettingsFragment().showNow(fm, TAG)
        }
    }
}
