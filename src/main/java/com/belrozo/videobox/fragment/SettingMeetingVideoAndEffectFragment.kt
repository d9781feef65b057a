/*
 * Displays the video and effects settings screen, hosted full-page through SimpleActivity with
 * this class name. onCreateView inflates the binding, and onViewCreated wires the row clicks, the
 * checkbox binders and the top bar back action. Each onResume registers a config-change listener,
 * which onPause removes, and refreshes the selection labels and the HD video and virtual
 * background rows. A later config change re-runs only the virtual background visibility check.
 * Toggles write straight to ZMPolicyDataHelper under numeric ids, while the aspect ratio, advanced
 * and lifecycle rows open other screens when the host is a ZMActivity.
 */
package com.belrozo.videobox.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.util.ZMPolicyDataHelper
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.ConfigChangeNotifier
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.FeatureSupportHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.MeetingOptionBinder
import us.zoom.proguard.ShareUtils
import us.zoom.proguard.VideoAspectRatioPrefs
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.databinding.FragmentSettingMeetingVideoAndEffectBinding

class SettingMeetingVideoAndEffectFragment : ZMDialogFragment() {
    companion object {
        const val TAG = "SettingMeetingVideoAndEffectFragment"

        @JvmStatic
        fun show(fragment: Fragment?) {
            // A null caller opens nothing and raises no error.
            if (fragment == null) {
                return
            }
            SimpleActivity.show(
                fragment,
                SettingMeetingVideoAndEffectFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }
    }

    /**
     * Assigned only in onCreateView, and every helper below reads it, so none of them may run
     * before the view exists or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var bindingView: FragmentSettingMeetingVideoAndEffectBinding

    /**
     * Kept in a field so that onPause can remove the same instance that onResume added; a new
     * object each time could never be removed.
     */
    private val meetingCallback: ConfigChangeNotifier.ConfigChangeListener =
        object : ConfigChangeNotifier.ConfigChangeListener() {
            override fun onConfigChanged() {
                refreshVBSettingVisibility()
            }
        }

    /**
     * Only delegates to super; all setup happens in the view callbacks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        bindingView = FragmentSettingMeetingVideoAndEffectBinding.inflate(
            inflater,
            container,
            false
        )
        return bindingView.getRoot()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the add in onResume, so config callbacks, which touch the binding, arrive
        // only while the fragment is resumed.
        ConfigChangeNotifier.getInstance().removeListener(meetingCallback)
    }

    override fun onResume() {
        super.onResume()
        ConfigChangeNotifier.getInstance().addListener(meetingCallback)
        // Refreshing on every resume, not once in onViewCreated, shows values changed on a
        // sub-screen when the user comes back.
        refreshSelectionTexts()
        refreshVBSettingVisibility()
        refreshHDVideoSettingVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        bindCheckBoxes()
        val binding = bindingView
        binding.panelTitleBar.setActionListener(object : ZMPrismDefaultTopBar.TopBarActionListener {
            override fun onBack() {
                super.onBack()
                // When shown as a dialog, only the dialog closes; when hosted full-page, the whole
                // hosting activity is finished.
                if (showsDialog) {
                    dismiss()
                } else {
                    val activity: Activity? = getActivity()
                    if (activity != null) {
                        activity.finish()
                    }
                }
            }
        })
    }

    private fun bindClickListeners() {
        val binding = bindingView
        binding.optionVideoAspectRatio.setOnClickListener { onClickVideoAspectRatio() }
        binding.optionHDVideo.setOnClickListener { toggleHDVideo() }
        binding.optionMirrorEffect.setOnClickListener { toggleMirrorEffect() }
        binding.optionAdvance.setOnClickListener { onClickVideoAdvanced() }
        binding.optionVirtualBackgroundLifecycle.setOnClickListener { onClickVirtualBackgroundLifecycle() }
    }

    private fun bindCheckBoxes() {
        val binding = bindingView
        MeetingOptionBinder.bindHDVideo(binding.chkHDVideo, binding.optionHDVideo)
        MeetingOptionBinder.bindMirrorEffect(binding.chkMirrorEffect, binding.optionMirrorEffect)
    }

    private fun refreshSelectionTexts() {
        val binding = bindingView
        // The label is read from the stored aspect ratio choice, not from the view, so it always
        // matches what is saved.
        val selectedAspectRatio = VideoAspectRatioPrefs.getSelectType()
        binding.txtVideoAspectRatioSelection.text =
            VideoAspectRatioFragment.getAspectRatioLabel(context, selectedAspectRatio)
        binding.txtVirtualBackgroundLifecycleSelection.text =
            VirtualBackgroundLifecycleFragment.getOptionLabel(
                context,
                ShareUtils.getVirtualBackgroundLifecycleType()
            )
    }

    private fun refreshHDVideoSettingVisibility() {
        Logger2.e(TAG, "refreshHDVideoSettingVisibility")
        val binding = bindingView
        // GONE removes the row from the layout entirely, so no empty gap is left where it was.
        binding.optionHDVideo.visibility =
            if (!ZmPTApp.getInstance().commonApp.isDeviceSupportHDVideo()) View.GONE else View.VISIBLE
    }

    private fun refreshVBSettingVisibility() {
        Logger2.e(TAG, "refreshVBSettingVisibility")
        val isVBSupported = FeatureSupportHelper.isVirtualBackgroundSupported()
        val binding = bindingView
        binding.optionVirtualBackgroundLifecycle.visibility =
            if (!isVBSupported) View.GONE else View.VISIBLE
        // The appearance group follows the same flag, so it is hidden exactly when the lifecycle
        // row is.
        setAppearanceGroupVisible(isVBSupported)
    }

    private fun setAppearanceGroupVisible(visible: Boolean) {
        val binding = bindingView
        binding.optionAppearanceGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun onClickVideoAspectRatio() {
        // A detached fragment has no activity, so the click is ignored.
        val activity = activity ?: return
        // For a host that is not a ZMActivity, the mismatch is reported and nothing opens, rather
        // than the cast crashing the app.
        if (activity !is ZMActivity) {
            ErrorReporter.report(
                ClassCastException(
                    "SettingMeetingVideoAndEffectFragment-> onClickVideoAspectRatio: $activity"
                )
            )
            return
        }
        VideoAspectRatioFragment.show(activity, 1022)
    }

    private fun onClickVideoAdvanced() {
        val activity = activity ?: return
        if (activity !is ZMActivity) {
            ErrorReporter.report(
                ClassCastException(
                    "SettingMeetingVideoAndEffectFragment-> onClickVideoAdvanced: $activity"
                )
            )
            return
        }
        // The ZMActivity check still gates this call, even though the fragment itself, not the
        // activity, is passed on.
        MeetingVideoSettingAdvancedV2Fragment.showInSimpleActivity(this)
    }

    private fun toggleMirrorEffect() {
        val binding = bindingView
        // The checkbox is flipped first and its new state is read back. For example, unchecked
        // becomes checked and applyMirrorPolicy(true) follows.
        binding.chkMirrorEffect.setChecked(!binding.chkMirrorEffect.isChecked())
        applyMirrorPolicy(bindingView.chkMirrorEffect.isChecked())
    }

    private fun onClickVirtualBackgroundLifecycle() {
        val activity = activity ?: return
        if (activity !is ZMActivity) {
            ErrorReporter.report(
                ClassCastException(
                    "SettingMeetingVideoAndEffectFragment-> onClickVirtualBackgroundLifecycle: $activity"
                )
            )
            return
        }
        VirtualBackgroundLifecycleFragment.show(activity, 1023)
    }

    private fun toggleHDVideo() {
        // The new value comes from the current state: checked true gives enabled false. It is
        // written to policy 188 without checking the result, unlike the mirror toggle.
        val enabled = !bindingView.chkHDVideo.isChecked
        bindingView.chkHDVideo.isChecked = enabled
        ZMPolicyDataHelper.getInstance().setPolicy(188, enabled)
    }

    private fun applyMirrorPolicy(enabled: Boolean) {
        // Mark the mirror setting as changed only when the policy was actually updated
        if (ZMPolicyDataHelper.getInstance().setPolicy(218, enabled)) {
            ZMPolicyDataHelper.getInstance().setPolicy(482, true)
        }
    }
}
