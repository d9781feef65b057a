/*
 * Shows and edits call-forwarding settings for three conditions (always, when busy, no answer),
 * each with up to three caller scopes (all, internal, external), and binds each one to its own
 * fixed set of views. onViewCreated observes the view model's config and submit-result LiveData
 * and then asks it to load; each config emission runs refreshUi, which binds every present caller
 * bean through bindSetting and then rebuilds the override bookkeeping. Switch, dropdown and text
 * edits write straight into the caller beans, recheck the view model for changes after a 200 ms
 * debounce to enable Save, and repaint override state. On save, a null result closes the screen;
 * otherwise field errors appear under the views registered in errorViews, keyed by JSON path.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.belrozo.videobox.SimpleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.ktx.isViewVisible
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.prismswitch.ZMPrismSwitch
import us.zoom.prism.text.ZMPrismEditText
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.proguard.CallForwardViewModel
import us.zoom.proguard.DialogFactory
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.KeyboardUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.StatusBarHelper
import us.zoom.proguard.SubmitResult
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmMitelCallForwardingBinding
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardCallerBean
import us.zoom.zphone.zpsi.server.mitel.MitelCallForwardConfigBean
import us.zoom.zphone.zpsi.server.mitel.MitelServiceHelper

/**
 * Declared open so the nested MitelCallForwardDialogFragment can reuse the whole screen and change
 * only how it is hosted.
 */
open class MitelCallForwardFragment : ZMDialogFragment() {

    companion object {
        private const val TAG = "MitelCallForwardFragment"

        @JvmStatic
        fun show(fragment: Fragment) {
            // Hosts this fragment by class name inside SimpleActivity, with no argument bundle.
            SimpleActivity.show(fragment, MitelCallForwardFragment::class.java.name, null, 0, 0, false, 1)
        }
    }

    /**
     * Assigned in onCreateView. refreshUi and every listener reach it, so they must only run after
     * the view is created, or the lateinit access throws.
     */
    private lateinit var mViewBinding: ZmMitelCallForwardingBinding
    /**
     * Main-looper handler, used only to debounce the override repaint.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val viewModel by viewModels<CallForwardViewModel>()
    private var waitingDialog: WaitingDialog? = null
    /**
     * Bean key mapped to the bean and its five interactive controls. bindSetting fills it, and
     * rebinding the same key replaces the entry. syncSelectedState walks it to enable or disable
     * controls and to reset the switches of overridden rows.
     */
    private val itemViews by lazy { hashMapOf<String, Pair<MitelCallForwardCallerBean, List<View>>>() }
    /**
     * JSON path of a bean's dest or destType field, mapped to the error text view that shows
     * server errors for that field.
     */
    private val errorViews by lazy { hashMapOf<String, ZMPrismTextView>() }
    /**
     * Override target key mapped to the keys of enabled beans that list it in
     * enabledOverrideTargets. syncSelectedState looks these up by bean key, so a non-empty set
     * marks that row as overridden.
     */
    private val destinationSets by lazy { hashMapOf<String, HashSet<String>>() }

    /**
     * Wrapped once in updateOverrideRunnable so the same Runnable is posted and removed in
     * scheduleOverrideStateUpdate.
     */
    val updateOverrideState: () -> Unit = { syncSelectedState() }
    private val updateOverrideRunnable = Runnable { updateOverrideState() }
    /**
     * Pending Save-button recheck. Each edit cancels it and replaces it, so only the last edit in
     * a burst runs the check.
     */
    private var updateJob: Job? = null

    /**
     * A null config shows only the not-configured layout. Otherwise each of the nine condition and
     * caller rows is shown only when its bean exists and is bound only then. Rows for all callers
     * pass a null label view because they have no label.
     */
    fun refreshUi(config: MitelCallForwardConfigBean?) {
        mViewBinding.svContent.isVisible = config != null
        mViewBinding.layoutNotConfigured.isVisible = config == null
        if (config != null) {
            mViewBinding.layoutAlwaysAll.isVisible = config.always?.allCaller != null
            config.always?.let { always ->
                always.allCaller?.let { dataBean ->
                    bindSetting(always.cfType, dataBean, always.manualTag,
                        mViewBinding.layoutAlwaysAllType, mViewBinding.tvAlwaysAllType, mViewBinding.tvAlwaysAllErrorType, null, mViewBinding.tvStateAlwaysAll, mViewBinding.ivNextAlwaysAll, mViewBinding.switchAlwaysAll,
                        mViewBinding.layoutAlwaysAllInput, mViewBinding.dividerAlwaysAll, mViewBinding.etAlwaysAll, mViewBinding.tvAlwaysAllErrorInput, mViewBinding.switchAlwaysAllInput)
                }
            }
            mViewBinding.layoutAlwaysInternal.isVisible = config.always?.internalCaller != null
            config.always?.let { always ->
                always.internalCaller?.let { dataBean ->
                    bindSetting(always.cfType, dataBean, always.manualTag,
                        mViewBinding.layoutAlwaysInternalType, mViewBinding.tvAlwaysInternalType, mViewBinding.tvAlwaysInternalErrorType, mViewBinding.tvAlwaysInternalLabel, mViewBinding.tvStateAlwaysInternal, mViewBinding.ivNextAlwaysInternal, mViewBinding.switchAlwaysInternal,
                        mViewBinding.layoutAlwaysInternalInput, mViewBinding.dividerAlwaysInternal, mViewBinding.etAlwaysInternal, mViewBinding.tvAlwaysInternalErrorInput, mViewBinding.switchAlwaysInternalInput)
                }
            }
            mViewBinding.layoutAlwaysExternal.isVisible = config.always?.externalCaller != null
            config.always?.let { always ->
                always.externalCaller?.let { dataBean ->
                    bindSetting(always.cfType, dataBean, always.manualTag,
                        mViewBinding.layoutAlwaysExternalType, mViewBinding.tvAlwaysExternalType, mViewBinding.tvAlwaysExternalErrorType, mViewBinding.tvAlwaysExternalLabel, mViewBinding.tvStateAlwaysExternal, mViewBinding.ivNextAlwaysExternal, mViewBinding.switchAlwaysExternal,
                        mViewBinding.layoutAlwaysExternalInput, mViewBinding.dividerAlwaysExternal, mViewBinding.etAlwaysExternal, mViewBinding.tvAlwaysExternalErrorInput, mViewBinding.switchAlwaysExternalInput)
                }
            }
            mViewBinding.layoutBusyAll.isVisible = config.whenBusy?.allCaller != null
            config.whenBusy?.let { busy ->
                busy.allCaller?.let { dataBean ->
                    bindSetting(busy.cfType, dataBean, busy.manualTag,
                        mViewBinding.layoutBusyAllType, mViewBinding.tvBusyAllType, mViewBinding.tvBusyAllErrorType, null, mViewBinding.tvStateBusyAll, mViewBinding.ivNextBusyAll, mViewBinding.switchBusyAll,
                        mViewBinding.layoutBusyAllInput, mViewBinding.dividerBusyAll, mViewBinding.etBusyAll, mViewBinding.tvBusyAllErrorInput, mViewBinding.switchBusyAllInput)
                }
            }
            mViewBinding.layoutBusyInternal.isVisible = config.whenBusy?.internalCaller != null
            config.whenBusy?.let { busy ->
                busy.internalCaller?.let { dataBean ->
                    bindSetting(busy.cfType, dataBean, busy.manualTag,
                        mViewBinding.layoutBusyInternalType, mViewBinding.tvBusyInternalType, mViewBinding.tvBusyInternalErrorType, mViewBinding.tvBusyInternalLabel, mViewBinding.tvStateBusyInternal, mViewBinding.ivNextBusyInternal, mViewBinding.switchBusyInternal,
                        mViewBinding.layoutBusyInternalInput, mViewBinding.dividerBusyInternal, mViewBinding.etBusyInternal, mViewBinding.tvBusyInternalErrorInput, mViewBinding.switchBusyInternalInput)
                }
            }
            mViewBinding.layoutBusyExternal.isVisible = config.whenBusy?.externalCaller != null
            config.whenBusy?.let { busy ->
                busy.externalCaller?.let { dataBean ->
                    bindSetting(busy.cfType, dataBean, busy.manualTag,
                        mViewBinding.layoutBusyExternalType, mViewBinding.tvBusyExternalType, mViewBinding.tvBusyExternalErrorType, mViewBinding.tvBusyExternalLabel, mViewBinding.tvStateBusyExternal, mViewBinding.ivNextBusyExternal, mViewBinding.switchBusyExternal,
                        mViewBinding.layoutBusyExternalInput, mViewBinding.dividerBusyExternal, mViewBinding.etBusyExternal, mViewBinding.tvBusyExternalErrorInput, mViewBinding.switchBusyExternalInput)
                }
            }
            mViewBinding.layoutNoAnswerAll.isVisible = config.noAnswer?.allCaller != null
            config.noAnswer?.let { noAnswer ->
                noAnswer.allCaller?.let { dataBean ->
                    bindSetting(noAnswer.cfType, dataBean, noAnswer.manualTag,
                        mViewBinding.layoutNoAnswerAllType, mViewBinding.tvNoAnswerAllType, mViewBinding.tvNoAnswerAllErrorType, null, mViewBinding.tvStateNoAnswerAll, mViewBinding.ivNextNoAnswerAll, mViewBinding.switchNoAnswerAll,
                        mViewBinding.layoutNoAnswerAllInput, mViewBinding.dividerNoAnswerAll, mViewBinding.etNoAnswerAll, mViewBinding.tvNoAnswerAllErrorInput, mViewBinding.switchNoAnswerAllInput)
                }
            }
            mViewBinding.layoutNoAnswerInternal.isVisible = config.noAnswer?.internalCaller != null
            config.noAnswer?.let { noAnswer ->
                noAnswer.internalCaller?.let { dataBean ->
                    bindSetting(noAnswer.cfType, dataBean, noAnswer.manualTag,
                        mViewBinding.layoutNoAnswerInternalType, mViewBinding.tvNoAnswerInternalType, mViewBinding.tvNoAnswerInternalErrorType, mViewBinding.tvNoAnswerInternalLabel, mViewBinding.tvStateNoAnswerInternal, mViewBinding.ivNextNoAnswerInternal, mViewBinding.switchNoAnswerInternal,
                        mViewBinding.layoutNoAnswerInternalInput, mViewBinding.dividerNoAnswerInternal, mViewBinding.etNoAnswerInternal, mViewBinding.tvNoAnswerInternalErrorInput, mViewBinding.switchNoAnswerInternalInput)
                }
            }
            mViewBinding.layoutNoAnswerExternal.isVisible = config.noAnswer?.externalCaller != null
            config.noAnswer?.let { noAnswer ->
                noAnswer.externalCaller?.let { dataBean ->
                    bindSetting(noAnswer.cfType, dataBean, noAnswer.manualTag,
                        mViewBinding.layoutNoAnswerExternalType, mViewBinding.tvNoAnswerExternalType, mViewBinding.tvNoAnswerExternalErrorType, mViewBinding.tvNoAnswerExternalLabel, mViewBinding.tvStateNoAnswerExternal, mViewBinding.ivNextNoAnswerExternal, mViewBinding.switchNoAnswerExternal,
                        mViewBinding.layoutNoAnswerExternalInput, mViewBinding.dividerNoAnswerExternal, mViewBinding.etNoAnswerExternal, mViewBinding.tvNoAnswerExternalErrorInput, mViewBinding.switchNoAnswerExternalInput)
                }
            }
            // Overrides are collected only after every row is bound, so the sync below sees
            // complete itemViews and destinationSets. The order of the three blocks does not
            // matter because each one only adds to or removes from sets.
            config.noAnswer?.let {
                addDestinations(it.externalCaller)
                addDestinations(it.internalCaller)
                addDestinations(it.allCaller)
            }
            config.whenBusy?.let {
                addDestinations(it.externalCaller)
                addDestinations(it.internalCaller)
                addDestinations(it.allCaller)
            }
            config.always?.let {
                addDestinations(it.externalCaller)
                addDestinations(it.internalCaller)
                addDestinations(it.allCaller)
            }
            // Called directly instead of through scheduleOverrideStateUpdate, so the state loaded
            // from the config is painted without the 200 ms delay.
            updateOverrideState.invoke()
        }
    }

    /**
     * Binds one caller bean to its row in one of two modes. Select mode applies when destType is
     * neither manualTag nor an input-type destination; it shows the type text with either a state
     * label and arrow or a switch. Input mode shows the edit text with its own switch. The
     * dropdown callback calls this again with the same views, so the row can move from one mode to
     * the other.
     */
    private fun bindSetting(
        callForwardType: Int, dataBean: MitelCallForwardCallerBean, manualTag: String,
        layoutType: View, selectTypeTextView: ZMPrismTextView, selectTypeErrorTextView: ZMPrismTextView, selectTypeLabelTextView: ZMPrismTextView?, selectTypeStateView: ZMPrismTextView, selectTypeArrowIcon: ZMPrismImageView, selectTypeSwitch: ZMPrismSwitch,
        layoutInput: View, divider: View, destinationEditText: ZMPrismEditText, destinationErrorView: ZMPrismTextView, destinationInputSwitch: ZMPrismSwitch
    ) {
        // Registers the controls that syncSelectedState later enables or disables for this key.
        itemViews[dataBean.key] = dataBean to listOf(selectTypeTextView, selectTypeArrowIcon, selectTypeSwitch, destinationEditText, destinationInputSwitch)

        // True only when the bean lists no valid destinations. In select mode it picks a plain
        // switch, with no dropdown. For example, an empty list shows the switch, and a non-empty
        // one shows the state label and arrow, which opens the dropdown.
        val isSupportedCallForward = dataBean.validDestinations.isEmpty()
        layoutType.isVisible = true
        divider.isVisible = true
        // Read-only beans get every registered control disabled; syncSelectedState applies the
        // same read-only rule again.
        itemViews[dataBean.key]?.second?.forEach { it.isEnabled = !dataBean.isReadOnly }
        selectTypeSwitch.isChecked = dataBean.isEnabled
        destinationInputSwitch.isChecked = dataBean.isEnabled
        selectTypeStateView.isEnabled = dataBean.isEnabled
        selectTypeStateView.setText(if (dataBean.isEnabled) R.string.zm_switch_on_186458 else R.string.zm_switch_off_186458)

        // The valid destination whose type equals destType, or null if none matches; a null makes
        // isInput false.
        val destination = dataBean.validDestinations.find { it.type == dataBean.destType }
        val isInput = destination?.input == true
        // The watcher copies typed text into dataBean.dest. The setText in input mode below fires
        // it too, so loading the saved dest also schedules a Save check.
        destinationEditText.addTextChangedListener(DestinationTextWatcher(destinationErrorView, dataBean, this))
        // A row is manual when its destType equals the tag passed in for its condition.
        val isManual = dataBean.destType == manualTag
        if (!isManual && !isInput) {
            selectTypeTextView.text = dataBean.destType
            layoutInput.isVisible = false
            selectTypeLabelTextView?.isVisible = true
            // With valid destinations to choose from, the row shows its on/off state as text and
            // an arrow, and the switch stays hidden.
            if (!isSupportedCallForward) {
                selectTypeStateView.isVisible = true
                selectTypeArrowIcon.isVisible = true
                selectTypeSwitch.isVisible = false
            } else {
                // In switch mode an empty destType shows a fixed string instead of blank type
                // text.
                if (dataBean.destType.isEmpty()) {
                    selectTypeTextView.setText(R.string.zm_psi_mitel_cf_admin_925320)
                }
                selectTypeStateView.isVisible = false
                selectTypeArrowIcon.isVisible = false
                selectTypeSwitch.isVisible = true
                // Turning the switch off hides any visible type error before the change is applied
                // to the bean.
                selectTypeSwitch.setOnCheckedChangeListener { _, isChecked ->
                    if (!isChecked && selectTypeErrorTextView.isViewVisible()) {
                        selectTypeErrorTextView.isVisible = false
                    }
                    applyChecked(dataBean, isChecked)
                }
            }
            // In select mode the edit text is hidden with its layout, and is disabled here.
            // syncSelectedState keeps it disabled through isShownInLayout.
            destinationEditText.isEnabled = false
        } else {
            // Input mode: the destination is typed, and destinationInputSwitch is the row's only
            // toggle.
            layoutInput.isVisible = true
            selectTypeTextView.text = dataBean.destType
            destinationEditText.setText(dataBean.dest)
            if (isManual) {
                // A manual row with exactly one valid destination has nothing to choose, so the
                // type row and divider are hidden. errorViews then routes destTypeJsonPath errors
                // to destinationErrorView.
                if (dataBean.validDestinations.size == 1) {
                    layoutType.isVisible = false
                    divider.isVisible = false
                }
                destinationEditText.setHint(R.string.zm_sip_title_number_117773)
            } else {
                // Not null here, since this branch is reached without isManual only when isInput
                // is true, which requires a matched destination.
                destinationEditText.hint = destination?.description
            }
            selectTypeLabelTextView?.isVisible = false
            selectTypeStateView.isVisible = false
            selectTypeSwitch.isVisible = false
            destinationInputSwitch.isVisible = true
            // Same as the select switch: turning it off clears a visible destination error, and
            // applyChecked records the change.
            destinationInputSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (!isChecked && destinationErrorView.isViewVisible()) {
                    destinationErrorView.isVisible = false
                }
                applyChecked(dataBean, isChecked)
            }
        }
        // Server field errors are looked up by JSON path in showSubmitResult. Each goes under its
        // own control, or under the other one when its own is hidden in this mode.
        errorViews[dataBean.destJsonPath] = if (layoutInput.isVisible) destinationErrorView else selectTypeErrorTextView
        errorViews[dataBean.destTypeJsonPath] = if (layoutType.isVisible) selectTypeErrorTextView else destinationErrorView

        // 选择框设置
        if (selectTypeArrowIcon.isViewVisible()) {
            selectTypeTextView.setOnClickListener {
                // Guards against a detached fragment before opening the menu; the context!! below
                // relies on this check.
                if (context != null && isAdded) {
                    MitelCallForwardDropdownContextMenuDialog.newBuilder(context!!)
                        .withSelection(dataBean.isEnabled, dataBean.destType, callForwardType, dataBean.callerType)
                        .withActionListener(object : MitelCallForwardDropdownContextMenuDialog.ActionListener {
                            // Stores the new type, clears the stale type error and rebinds the
                            // same views. Choosing manualTag, for example, moves the row into
                            // input mode. The Save check then runs.
                            override fun onCallForwardChanged(destType: String, isForwardEnabled: Boolean) {
                                dataBean.destType = destType
                                selectTypeErrorTextView.isVisible = false
                                bindSetting(
                                    callForwardType, dataBean, manualTag,
                                    layoutType, selectTypeTextView, selectTypeErrorTextView, selectTypeLabelTextView, selectTypeStateView, selectTypeArrowIcon, selectTypeSwitch,
                                    layoutInput, divider, destinationEditText, destinationErrorView, destinationInputSwitch
                                )
                                onConfigUpdated()
                            }
                        })
                        .show(getFragmentManagerByType(2))
                }
            }
        }
    }

    // Records, per override target, which enabled settings currently point at it.
    private fun addDestinations(dataBean: MitelCallForwardCallerBean?) {
        // A null bean does nothing. For example, enabled bean "A" with targets ["B"] yields
        // destinationSets["B"] = {"A"}; disabling A leaves an empty set, which counts as not
        // overridden.
        dataBean?.enabledOverrideTargets?.forEach { target ->
            val set = destinationSets[target]
            if (dataBean.isEnabled) {
                if (set == null) {
                    destinationSets[target] = hashSetOf(dataBean.key)
                } else {
                    set.add(dataBean.key)
                }
            } else {
                set?.remove(dataBean.key)
            }
        }
    }

    /**
     * Debounces the override repaint to 200 ms. removeCallbacks only cancels a pending post
     * because updateOverrideRunnable is one stored Runnable instance; passing a fresh lambda here
     * would let repaints pile up.
     */
    private fun scheduleOverrideStateUpdate() {
        handler.removeCallbacks(updateOverrideRunnable)
        handler.postDelayed(updateOverrideRunnable, 200)
    }

    /**
     * Debounces the Save-button check. For three keystrokes within 200 ms, the first two jobs are
     * cancelled and hasChanges runs once, about 200 ms after the last. The job runs on the main
     * dispatcher, so touching btnSave there is allowed.
     */
    private fun onConfigUpdated() {
        updateJob?.cancel()
        updateJob = CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            mViewBinding.btnSave.isEnabled = viewModel.hasChanges()
        }
    }

    /**
     * Does nothing unless the fragment is added and its activity is a ZMActivity. Any earlier
     * dialog is dismissed first, so at most one is tracked.
     */
    private fun showWaitingDialog() {
        if (!isAdded) {
            return
        }
        (activity as? ZMActivity)?.let {
            waitingDialog?.dismiss()
            val dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting)
            dialog.show(it.supportFragmentManager, WaitingDialog::class.java.name)
            waitingDialog = dialog
        }
    }

    /**
     * Safe to call repeatedly: the field is cleared, so a second call finds null.
     */
    private fun dismissWaitingDialog() {
        waitingDialog?.dismiss()
        waitingDialog = null
    }

    /**
     * Hides the keyboard first. On tablets inside a container dialog, it pops that manager's back
     * stack if it has entries and otherwise dismisses the container; outside a container it
     * dismisses itself. On phones it finishes the fragment.
     */
    private fun closeScreen() {
        KeyboardUtils.hideSoftKeyboard(activity, view)
        if (ZmDeviceUtils.isTabletNew(context)) {
            val fragment = parentFragment
            if (fragment is ZmContainerDialogFragment) {
                val fm = getFragmentManagerByType(1)
                if (fm != null && fm.backStackEntryCount > 0) {
                    fm.popBackStackImmediate()
                } else {
                    fragment.dismissAllowingStateLoss()
                }
            } else {
                this.dismissAllowingStateLoss()
            }
        } else {
            finishFragment(true)
        }
    }

    /**
     * Hides every registered error first, so only errors from this submit are shown.
     */
    private fun onSaveClick() {
        errorViews.values.forEach { it.isVisible = false }
        // When submit returns true, the result arrives later through submitResultLiveData, which
        // dismisses the waiting dialog. When it returns false, no dialog is shown, and the failure
        // is logged and reported generically.
        if (viewModel.submit()) {
            showWaitingDialog()
            return
        }
        Logger2.e(TAG, "Submit failed")
        CmmSIPCallManager.getInstance().showErrorDialog(
            getString(R.string.zm_title_error),
            getString(R.string.zm_psi_avaya_general_error_917955)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Save starts disabled and is enabled only once onConfigUpdated finds changes.
        mViewBinding = ZmMitelCallForwardingBinding.inflate(inflater, container, false)
        mViewBinding.btnBack.setOnClickListener { closeScreen() }
        mViewBinding.btnSave.isEnabled = false
        mViewBinding.btnSave.setOnClickListener { onSaveClick() }
        activity?.let {
            StatusBarHelper.setStatusBarColor(it, !DisplayUtils.isDarkMode(), R.color.zm_v2_sip_phone_call_back_bg_disable, 0)
        }
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so refreshUi runs only while the view, and with it
        // mViewBinding, exists.
        viewModel.configLiveData.observe(viewLifecycleOwner) { refreshUi(it) }
        viewModel.submitResultLiveData.observe(viewLifecycleOwner) {
            dismissWaitingDialog()
            showSubmitResult(it)
        }
        // Registers the view model for this fragment's lifecycle events, which requires
        // CallForwardViewModel to be a LifecycleObserver.
        lifecycle.addObserver(viewModel)

        // Loading is requested after both observers are registered, so the emitted config reaches
        // refreshUi.
        viewModel.loadConfig()
    }

    /**
     * A row counts as overridden when some enabled bean targets its key. Its controls are
     * disabled, and its switches are set from the stored config's isEnabledFor rather than from
     * the edited bean, or to false when no stored config exists.
     */
    private fun syncSelectedState() {
        val config = MitelServiceHelper.getInstance().getCallForwardConfig()
        itemViews.forEach { item ->
            val isOverriden = destinationSets[item.key]?.isNotEmpty() == true
            // The pending flag on the bean mirrors whether another enabled setting overrides it.
            item.value.first.pending = isOverriden
            item.value.second.forEach {
                // An edit text must also be on screen. One inside a hidden input layout stays
                // disabled even when its row is neither overridden nor read-only.
                it.isEnabled = !isOverriden && !item.value.first.isReadOnly && (it !is ZMPrismEditText || isShownInLayout(it))
                if (isOverriden) {
                    (it as? ZMPrismSwitch)?.isChecked = config != null && config.isEnabledFor(item.key)
                }
            }
        }
    }

    /**
     * Walks up through the parents and returns false at the first one that is not VISIBLE. It
     * stops when a parent is not a View, so unlike isShown it does not need the view to be
     * attached to a window.
     */
    private fun isShownInLayout(view: View): Boolean {
        var current: View? = view
        while (current != null) {
            if (!current.isVisible) return false
            current = current.parent as? View
        }
        return true
    }

    /**
     * A null result means the save succeeded, so the screen closes. Otherwise each field error
     * whose JSON path has a registered view is shown with its message, paths with no registered
     * view are ignored, and the screen stays open.
     */
    private fun showSubmitResult(result: SubmitResult?) {
        if (result == null) {
            dismissWaitingDialog()
            closeScreen()
        } else {
            result.fieldErrors.forEach { uiField ->
                errorViews[uiField.jsonPath]?.let { binding -> binding.isVisible = true; binding.text = uiField.message }
            }
        }
    }

    /**
     * The order matters: the bean's flag and destinationSets are updated before the repaint is
     * scheduled, so the debounced sync sees the new overrides.
     */
    private fun applyChecked(dataBean: MitelCallForwardCallerBean, checked: Boolean) {
        dataBean.isEnabled = checked
        onConfigUpdated()
        addDestinations(dataBean)
        scheduleOverrideStateUpdate()
    }

    /**
     * Nested rather than inner, so it is given the fragment explicitly. Every edit hides the
     * field's error, stores the text as dest (empty when null) and schedules a Save check.
     */
    class DestinationTextWatcher(private val error: ZMPrismTextView, private val config: MitelCallForwardCallerBean, private val fragment: MitelCallForwardFragment) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            error.isVisible = false
            config.dest = s?.toString().orEmpty()
            fragment.onConfigUpdated()
        }
    }

    /**
     * Shows the same screen as a dialog instead of a full screen.
     */
    class MitelCallForwardDialogFragment : MitelCallForwardFragment() {
        companion object {
            @JvmStatic
            fun show(fm: FragmentManager) {
                // Shows the dialog synchronously with showNow only when
                // ZMDialogFragment.shouldShow allows it for TAG.
                if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
                    MitelCallForwardDialogFragment().showNow(fm, TAG)
                }
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return DialogFactory.createDialog(requireContext(), 0.7f)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Adds small bottom padding. When the host dialog is an AlertDialog showing as a
            // dialog, the inflated view is set as its content.
            view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size))
            val dialog = getDialog()
            if (dialog is AlertDialog && getShowsDialog()) {
                dialog.setView(view)
            }
        }
    }
}
