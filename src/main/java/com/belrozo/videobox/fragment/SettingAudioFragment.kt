/*
 * Shows three audio profile choices (auto noise, original sound and a PAI option) and keeps their
 * check marks, enabled states and accessibility info in step with an AudioSettingViewModel.
 * onViewCreated wires the click listeners, builds profileItems, subscribes to the view model's
 * LiveData streams and registers the view model as a lifecycle observer. Clicks go to the view
 * model, and the profile data it emits comes back through selectAudioProfileOption, which redraws
 * the selection. The PAI path can open dialogs or launch SettingPAIRecordFragment, whose result
 * returns through onActivityResult. profileItems is shared state: it is rebuilt whenever PAI
 * visibility changes, and rebuilt on demand by readers that find it null.
 */
package com.belrozo.videobox.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.ZmPTApp
import us.zoom.common.setting.audio.AudioProfileResult
import us.zoom.common.setting.audio.AudioSettingHelper
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AudioSettingViewModel
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.AccessibilityUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentSettingAudioBinding

/**
 * Fragment showing the audio profile settings.
 */
open class SettingAudioFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "SettingAudioFragment"
        private const val AUDIO_PROFILE_SELECTION_MODE_KEY = "audio_profile_selection_mode"

        /**
         * Request code for the PAI record screen.
         */
        const val REQUEST_CODE_PAI_RECORD = 1025

        /**
         * Show the audio settings fragment.
         */
        @JvmStatic
        fun show(fragment: Fragment?) {
            // A null fragment is ignored silently rather than throwing.
            fragment ?: return
            // The Bundle passed here is empty, so it carries no show_as_dialog flag for setupViews
            // to read.
            SimpleActivity.show(
                fragment, SettingAudioFragment::class.java.name, Bundle(), 0, 3, false, 0
            )
        }
    }

    /**
     * Assigned in onCreateView. Every helper that touches views, including rebuildProfileList when
     * it is called from the accessibility delegates, depends on this having run first, or it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ZmFragmentSettingAudioBinding

    private val viewModel: AudioSettingViewModel by viewModels()

    /**
     * Each entry is (profile type, (check-mark image, clickable row)). List order gives the
     * accessibility row index. The value is null until the first rebuildProfileList.
     */
    private var profileItems: List<Pair<Int, Pair<ZMPrismImageView, ZMPrismLinearLayout>>>? = null

    // Accessibility delegate for the parent list (CAT), used as mAudioProfileCatAccessibilityDelegate.
    private val catAccessibilityDelegate = object : View.AccessibilityDelegate() {
        // Reports the profile category as a single-column collection with one row per entry in
        // profileItems and selection mode 0. For example, it reports 3 rows while the PAI option
        // is visible and 2 otherwise.
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val collectionInfoStatus =
                if (info.getCollectionInfo() == null) "null" else "not"
            Logger2.e(
                TAG,
                "mAudioProfileCatAccessibilityDelegate.onInitializeAccessibilityNodeInfo,$collectionInfoStatus"
            )
            if (profileItems == null) {
                rebuildProfileList()
            }
            profileItems?.let {
                AccessibilityNodeInfoCompat.wrap(info).setCollectionInfo(
                    AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(it.size, 1, false, 0)
                )
            }
        }
    }

    // Accessibility delegate for each option item.
    private val itemAccessibilityDelegate = object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfo
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val compat = AccessibilityNodeInfoCompat.wrap(info)
            if (profileItems == null) {
                rebuildProfileList()
            }
            // If the host view is not in the list, for example the PAI row while it is hidden,
            // rowIndex stays 0.
            var rowIndex = 0
            profileItems?.let {
                it.forEachIndexed { index, item ->
                    if (host == item.second.second) {
                        rowIndex = index
                    }
                }
                // Row index comes from the position in the list, with row span 1, column 0 and
                // column span 1. It is not a heading, and the selected flag mirrors the node's
                // checked state. For example, optionOriginalSound reports row 1.
                compat.setCollectionItemInfo(
                    AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                        rowIndex, 1, 0, 1, false, compat.isChecked
                    )
                )
            }
        }
    }

    // Observe each state of the view model to decide which part of the UI to refresh.
    private fun observeViewModel() {
        // Audio profile selection changed
        viewModel.getAudioProfileData().observe(viewLifecycleOwner) { event ->
            val audioProfileData = event.peekContent()
            Logger2.e(
                TAG,
                "initModel, audioProfileData.audioProfileType:" + audioProfileData.first
                        + ",profileNeedFocus:" + audioProfileData.second
            )
            // The first element is the profile type to mark as selected. The second says whether
            // accessibility focus should move to that row.
            selectAudioProfileOption(audioProfileData.first, audioProfileData.second)
        }

        // PAI visible
        viewModel.getVisiblePAI().observe(viewLifecycleOwner) { event ->
            val visible = event.peekContent()
            Logger2.e(TAG, "initModel, visiblePAI.visible:%b", visible)
            binding.layoutAudioIso.setVisibility(
                if (visible) View.VISIBLE else View.GONE
            )
            // When the PAI row is hidden, its row is made clickable again and its check mark
            // hidden, so no stale selection lingers.
            if (!visible) {
                binding.optionAudioIso.isClickable = true
                binding.chkAudioIso.setVisibility(View.INVISIBLE)
            }
            // Rebuilding is required here because selectAudioProfileOption only rebuilds a null
            // list. Without this call, the PAI entry would keep its old membership after a
            // visibility change.
            rebuildProfileList()
        }

        // PAI option enabled
        viewModel.getEnablePAI().observe(viewLifecycleOwner) { event ->
            val enable = event.peekContent()
            Logger2.e(TAG, "initModel,enablePAI.enable:$enable")
            if (enable) {
                enableAudioIso()
            } else {
                disableAudioIsoOption()
            }
        }

        // Auto noise cancellation enabled
        viewModel.getEnableAutoNoise().observe(viewLifecycleOwner) { event ->
            val enable = event.peekContent()
            Logger2.e(TAG, "initModel, enableAutoNoise.enable:$enable")
            if (enable) {
                enableAutoNoise()
            } else {
                disableAutoNoise()
            }
        }

        // Original sound enabled
        viewModel.getEnableOriginalSound().observe(viewLifecycleOwner) { event ->
            val enable = event.peekContent()
            Logger2.e(TAG, "initModel, enableOriginalSound.enable:$enable")
            if (enable) {
                enableOriginalSound()
            } else {
                disableOriginalSound()
            }
        }
    }

    private fun disableAudioIsoOption() {
        binding.optionAudioIso.isEnabled = false
        // Disabling the PAI row can hide the delete and update buttons, so they are recomputed
        // from the currently selected profile.
        updateActionButtons(viewModel.getAudioProfileData().value?.peekContent()?.first)
    }

    private fun disableAutoNoise() {
        binding.optionAutoNoise.isEnabled = false
    }

    private fun disableOriginalSound() {
        binding.optionOriginalSound.isEnabled = false
    }

    private fun enableAudioIso() {
        // An enable event from the view model can still leave the row disabled when
        // isOptionEnabled reports mandatory microphone modes.
        binding.optionAudioIso.isEnabled = isOptionEnabled()
        updateActionButtons(viewModel.getAudioProfileData().value?.peekContent()?.first)
    }

    private fun enableAutoNoise() {
        binding.optionAutoNoise.isEnabled = isOptionEnabled()
    }

    private fun enableOriginalSound() {
        binding.optionOriginalSound.isEnabled = isOptionEnabled()
    }

    /**
     * Show the delete and update buttons only while the selected PAI profile can be managed.
     */
    private fun updateActionButtons(audioProfileType: Int?) {
        // Buttons show only for profile type 4, the type paired with the PAI row in
        // rebuildProfileList, and only when that row is enabled and all three view model checks
        // pass. Example: type 4 with every check true shows both buttons, and update is enabled
        // unless isPaiUpdateDisabled. Type 1 hides both.
        if (audioProfileType == 4 && binding.optionAudioIso.isEnabled &&
            viewModel.isDeviceSupported() && viewModel.isPaiManageEnabled() && viewModel.hasPai()
        ) {
            binding.btnDeleteAudioIso.visibility = View.VISIBLE
            binding.btnUpdateAudioIso.visibility = View.VISIBLE
            binding.btnUpdateAudioIso.isEnabled = !viewModel.isPaiUpdateDisabled()
            return
        }
        binding.btnDeleteAudioIso.visibility = View.GONE
        binding.btnUpdateAudioIso.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes fall through to the base class only.
        if (requestCode == REQUEST_CODE_PAI_RECORD) {
            if (resultCode == Activity.RESULT_OK) {
                Logger2.e(TAG, "onActivityResult, save success")
                viewModel.onPaiSaved()
                return
            }
            // Any result other than RESULT_OK, such as a cancelled recording, resets the audio
            // profile.
            viewModel.resetAudioProfile()
        }
    }

    /**
     * The first matching view wins. The two plain options select their profile directly, while the
     * PAI row and the update button both go through handleUpdateOrCreateIso, differing only in the
     * isUpdate flag.
     */
    override fun onClick(v: View?) {
        if (v == binding.optionAutoNoise) {
            viewModel.selectAudioProfile(1)
            trackInteraction(358)
            return
        }
        if (v == binding.optionOriginalSound) {
            viewModel.selectAudioProfile(2)
            trackInteraction(360)
            return
        }
        if (v == binding.optionAudioIso) {
            handleUpdateOrCreateIso(false)
            trackInteraction(359)
            return
        }
        if (v == binding.btnDeleteAudioIso) {
            showDeleteConfirmDialog()
            trackInteraction(369)
            return
        }
        if (v == binding.btnUpdateAudioIso) {
            Logger2.e(TAG, "onClickBtnUpdateAudioIso")
            handleUpdateOrCreateIso(true)
            trackInteraction(368)
        }
    }

    /**
     * Track user interaction with the given event and location.
     */
    private fun trackInteraction(eventName: Int, location: Int = 46) {
        // The location defaults to 46. The dialog handlers pass 110 or 101 instead.
        ZmPTApp.getInstance().commonApp
            .trackingClientInteract(
                25, eventName, "", location, 85,
                0L, 0L, ""
            )
    }

    private fun showDeleteConfirmDialog() {
        Logger2.e(TAG, "onClickBtnDeleteAudioIso")
        val color = resources.getColorStateList(
            R.color.text_text_error, null
        )
        // The dialog is not cancelable, so the user must choose one of the two buttons. The
        // positive button's text is tinted with the error colour.
        ZMPrismAlertDialogBuilder(requireContext())
            .setTitle(R.string.zm_btn_delete_audio_iso_804107)
            .setMessage(R.string.zm_msg_pai_delete_804107)
            .setPositiveButton(
                R.string.zm_btn_delete_audio_iso_804107, color
            ) { _, _ ->
                if (viewModel.deletePai()) {
                    AccessibilityUtils.isTouchExplorationEnabled(requireContext())
                }
                trackInteraction(418, 110)
            }
            .setNegativeButton(R.string.zm_btn_cancel) { _, _ ->
                trackInteraction(20, 110)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Checks run in this order: device support, then PAI cap, then whether a PAI already exists.
     * The first failing check shows an information dialog and stops. With an existing PAI, tapping
     * the row only selects type 4, while the update button also starts recording. With no PAI, a
     * creation prompt is shown.
     */
    private fun handleUpdateOrCreateIso(isUpdate: Boolean) {
        if (!viewModel.isDeviceSupported()) {
            ZMPrismAlertDialogBuilder(requireContext())
                .setTitle(R.string.zm_title_pai_unavailable_804107)
                .setMessage(R.string.zm_msg_pai_unavailable_device_804107)
                .setPositiveButton(R.string.zm_btn_close) { _, _ -> }
                .show()
        } else if (viewModel.isPaiCapReached()) {
            ZMPrismAlertDialogBuilder(requireContext())
                .setTitle(R.string.zm_title_pai_unavailable_804107)
                .setMessage(R.string.zm_msg_pai_unavailable_cap_804107)
                .setPositiveButton(R.string.zm_btn_close) { _, _ -> }
                .show()
        } else if (viewModel.hasPai()) {
            viewModel.selectAudioProfile(4)
            if (isUpdate) {
                startPaiRecordFlow()
            }
        } else {
            // The prompt is posted to the row's message queue instead of being shown inside the
            // click callback. Cancelling it resets the profile, and confirming it starts the
            // recording flow.
            binding.optionAudioIso.postDelayed({
                ZMPrismAlertDialogBuilder(requireContext())
                    .setTitle(R.string.zm_title_pai_create_804107)
                    .setMessage(R.string.zm_msg_pai_create_804107)
                    .setPositiveButton(R.string.zm_btn_ok) { _, _ ->
                        startPaiRecordFlow()
                        trackInteraction(366, 101)
                    }
                    .setNegativeButton(R.string.zm_btn_cancel) { _, _ ->
                        viewModel.resetAudioProfile()
                        trackInteraction(20, 101)
                    }
                    .setCancelable(false)
                    .show()
            }, 0L)
        }
    }

    /**
     * Start the PAI recorder fragment for result.
     */
    private fun startPaiRecordFlow() {
        SettingPAIRecordFragment.show(this, REQUEST_CODE_PAI_RECORD)
    }

    private fun finishSelf() {
        finishFragment(true)
    }

    /**
     * As a dialog the fragment dismisses itself. Otherwise it finishes the host activity, which
     * does nothing if the fragment is detached.
     */
    private fun closeSelf() {
        if (showsDialog) {
            dismiss()
            return
        }
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentResultHelper.register(this, getFragmentResultTargetId())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZmFragmentSettingAudioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity the view keeps no listeners, observers or accessibility delegates.
        if (activity == null) {
            return
        }

        binding.optionAutoNoise.setOnClickListener(this)
        binding.optionOriginalSound.setOnClickListener(this)
        binding.optionAudioIso.setOnClickListener(this)
        binding.btnUpdateAudioIso.setOnClickListener(this)
        binding.btnDeleteAudioIso.setOnClickListener(this)

        // The list is built before observing, so profile data that arrives at once finds it
        // populated.
        rebuildProfileList()
        observeViewModel()
        // Registering the view model here ties its lifecycle callbacks to this fragment's
        // lifecycle.
        lifecycle.addObserver(viewModel)
        setupViews(view)
    }

    private fun setupViews(view: View) {
        val args = arguments
        val topBar = binding.topBar
        // A missing bundle or flag keeps the top bar's default navigation action.
        if (args != null && args.getBoolean("show_as_dialog")) {
            topBar.setNavigationAction(2)
        }
        topBar.setActionListener(object : ZMPrismDefaultTopBar.TopBarActionListener {
            override fun onBack() {
                closeSelf()
            }

            override fun onCancel() {
                closeSelf()
            }
        })
        // This sets the initial enabled state. Later enable or disable events from the view model
        // override it per option.
        val enableOptions = isOptionEnabled()
        binding.optionAutoNoise.isEnabled = enableOptions
        binding.optionOriginalSound.isEnabled = enableOptions
        binding.optionAudioIso.isEnabled = enableOptions

        binding.optionAutoNoise.accessibilityDelegate = itemAccessibilityDelegate
        binding.optionOriginalSound.accessibilityDelegate = itemAccessibilityDelegate
        binding.optionAudioIso.accessibilityDelegate = itemAccessibilityDelegate
        binding.catAudioProfile.accessibilityDelegate = catAccessibilityDelegate
    }

    /**
     * Rebuild the list of audio profile option pairs for accessibility focus management.
     */
    private fun rebuildProfileList() {
        val items = ArrayList<Pair<Int, Pair<ZMPrismImageView, ZMPrismLinearLayout>>>()
        items.add(Pair(1, Pair(binding.chkAutoNoise, binding.optionAutoNoise)))
        items.add(
            Pair(
                2,
                Pair(binding.chkOriginalSound, binding.optionOriginalSound)
            )
        )
        // The PAI option is only listed while it is visible.
        if (viewModel.getVisiblePAI().value?.peekContent() == true) {
            items.add(
                Pair(
                    4,
                    Pair(binding.chkAudioIso, binding.optionAudioIso)
                )
            )
        }
        profileItems = items
    }

    /**
     * Select specific audio profile option item.
     */
    private fun selectAudioProfileOption(
        audioProfileType: Int,
        profileNeedFocus: Boolean
    ) {
        Logger2.e(
            TAG,
            "reSelectAudioProfileViews, audioProfileType:$audioProfileType,profileNeedFocus:$profileNeedFocus"
        )
        if (profileItems == null) {
            rebuildProfileList()
        }
        // The selected item's check mark becomes VISIBLE and the others INVISIBLE, which keeps
        // their layout space. The selected row stops being clickable, so it cannot be reselected.
        profileItems?.forEach { item ->
            val wasVisible = item.second.first.visibility
            val visible =
                if (item.first == audioProfileType) View.VISIBLE else View.INVISIBLE
            // Feedback happens only for the newly selected item, only under touch exploration, and
            // only when focus was requested or its check mark actually changed. Example: moving
            // from 1 to 2 without focus announces item 2 after 500 ms, while item 1 turns
            // invisible and is skipped.
            if (profileNeedFocus || wasVisible != visible) {
                if (visible == View.VISIBLE && AccessibilityUtils.isTouchExplorationEnabled(context)) {
                    if (profileNeedFocus) {
                        // A requested focus move waits 1000 ms before focusing the row.
                        item.second.second.postDelayed({
                            focusProfileItem(item)
                        }, 1000L)
                    } else {
                        item.second.first.postDelayed({
                            announceProfileUpdate(item)
                        }, 500L)
                    }
                }
            }
            // The visibility is written only after wasVisible was read above, so the change check
            // compares the old state with the new one.
            item.second.first.visibility = visible
            item.second.second.isClickable = item.first != audioProfileType
            item.second.second.isFocusable = true
        }
        // While the PAI container is shown, it is focusable only when a PAI exists. Its content
        // description is cleared otherwise.
        if (binding.layoutAudioIso.visibility == View.VISIBLE) {
            binding.layoutAudioIso.isFocusable = viewModel.hasPai()
            binding.layoutAudioIso.setContentDescription(
                if (binding.layoutAudioIso.isFocusable) {
                    getString(
                        R.string.zm_option_title_audio_iso_804107
                    )
                } else {
                    ""
                }
            )
        }
        // Runs on every selection, so the PAI buttons follow the newly selected profile type.
        updateActionButtons(audioProfileType)
    }

    private fun announceProfileUpdate(
        data: Pair<Int, Pair<ZMPrismImageView, ZMPrismLinearLayout>>
    ) {
        // Speaks the check image's content description through the check image view.
        AccessibilityUtils.announceForAccessibility(
            data.second.first, data.second.first.contentDescription
        )
    }

    /**
     * Focus the newly selected option item.
     */
    private fun focusProfileItem(
        data: Pair<Int, Pair<ZMPrismImageView, ZMPrismLinearLayout>>
    ) {
        // Moves both input focus and accessibility focus to the row.
        data.second.second.requestFocus()
        AccessibilityUtils.requestAccessibilityFocus(data.second.second)
    }

    private fun isOptionEnabled(): Boolean {
        val result: AudioProfileResult? = AudioSettingHelper.getInstance().getMicrophoneModes()
        // A null result leaves options enabled. Options are disabled only when the result reports
        // isIs_mandatory.
        return result == null || !result.isIs_mandatory
    }

}
