/*
 * Keeps a grouped list of phone feature buttons for the UI and keeps it in step with service
 * callbacks. reloadGroups rebuilds the whole list from CmmAvayaServiceHelper and posts a snapshot
 * to groups. The per-button callbacks instead change matching items in place and post only the
 * button id to updatedButtonId. Both paths share buttonGroups. Callbacks arrive only after
 * onCreate registers the listeners, so the view model must be added as an observer to a lifecycle,
 * and onDestroy must run to unregister them.
 */
package us.zoom.zphone.zpsi.ui.avaya

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.ListItem2
import us.zoom.proguard.SipRegisterResult
import us.zoom.proguard.ToastUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.zpsi.server.avaya.ButtonUniversalListenerUI
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper
import us.zoom.zphone.zpsi.server.avaya.IAvayaFeatureButtonServiceListenerUI
import us.zoom.zphone.zpsi.server.avaya.IFNUButton
import us.zoom.zphone.zpsi.ui.avaya.AvayaButtonModuleGroupItem.GroupType

class AvayaButtonViewModel : ViewModel(), DefaultLifecycleObserver {

    /**
     * A registration result from the call service always triggers a full rebuild of the groups.
     */
    private val callServiceListener = object : ICallServiceListenerUI.ICallServiceListenerAdapter() {
        override fun OnRegisterResult(result: SipRegisterResult) {
            reloadGroups()
        }
    }

    private val featureButtonListener =
        object : IAvayaFeatureButtonServiceListenerUI.FeatureButtonListener {
            override fun onButtonsCreated(buttons: List<IFNUButton>) {
                reloadGroups()
            }

            override fun onButtonsDestroyed() {
                reloadGroups()
            }
        }

    private val buttonStatusListener = object : ButtonUniversalListenerUI.ButtonListenerUI {
        override fun onUpdated(buttonId: String) {
            refreshButton(buttonId)
        }

        override fun onSubmitResult(
            buttonId: String,
            success: Boolean,
            errorCode: Int,
            extraWarnings: Map<Int, Int>
        ) {
            // A failed submit re-reads the button from the service, so the row goes back to the
            // state the service holds.
            if (!success) refreshButton(buttonId)
        }

        override fun onStatusUpdated(
            buttonId: String,
            prevStatus: Int,
            curStatus: Int
        ) {
            // A status change for a button that is not in the current groups is ignored, including
            // its toast.
            findButtonItem(buttonId)?.let { item ->
                // Hunt group buttons announce opt-in and opt-out changes
                if (item.type == 8) {
                    // Only curStatus 1 and 3 produce a message, and only if an application context
                    // exists; any other status shows no toast but is still applied below.
                    getContext()?.let { ctx ->
                        val message = when (curStatus) {
                            1 -> ctx.getString(R.string.zm_psi_avaya_hunt_group_opted_in_917955, item.label)
                            3 -> ctx.getString(R.string.zm_psi_avaya_hunt_group_opted_out_917955, item.label)
                            else -> null
                        }
                        message?.let { ToastUtils.showToast(it) }
                    }
                }
                updateButtonState(buttonId, curStatus)
            }
        }

        override fun onSubmitActionResult(buttonId: String, errorCode: Int) {
            // A nonzero error code shows a dialog and re-reads the button so its row drops any
            // change that did not take effect.
            if (errorCode != 0) {
                getContext()?.let { ctx ->
                    CmmSIPCallManager.getInstance().showErrorMessage(
                        ctx.getString(R.string.zm_title_error),
                        ctx.getString(R.string.zm_psi_avaya_general_error_917955)
                    )
                }
                refreshButton(buttonId)
            }
        }

        override fun onGroupPickupItemUpdate(callId: String?) {
            // The callId is not used. The helper's type 3 button, which reloadGroups files under
            // CALL_HANDLING, is refreshed, and nothing happens if that button or its instance id
            // is missing.
            val button = CmmAvayaServiceHelper.instance.findButtonByType(3) ?: return
            button.instanceId?.also { refreshButton(it) }
        }

    }

    /**
     * Copies the service's current status and label onto the matching item; an id the service does
     * not know returns silently.
     */
    private fun refreshButton(buttonId: String) {
        val button = CmmAvayaServiceHelper.instance.findButton(buttonId) ?: return
        updateButtonState(buttonId, button.status, button.label)
    }

    /**
     * Holds only group items, each with its button rows, and is cleared and refilled by
     * reloadGroups.
     */
    private val buttonGroups = mutableListOf<ListItem2>()
    /**
     * The LiveData holds a copy of the list that reloadGroups clears and refills, so each post
     * sends a new snapshot.
     */
    private val _groups = MutableLiveData<List<ListItem2>>(buttonGroups.toList())
    val groups: LiveData<List<ListItem2>> = _groups

    private val _updatedButtonId = MutableLiveData<String?>(null)
    /**
     * Id of the last button whose status or label changed, so observers can redraw one row instead
     * of the whole list.
     */
    val updatedButtonId: LiveData<String?> = _updatedButtonId

    /**
     * Buttons of type 2, 6 or 7 go to CALL_ROUTING, 3–5 to CALL_HANDLING and 8 to HUNT_GROUP;
     * other types and null labels are skipped. Groups appear in the order first seen: types [8, 2,
     * 8] give HUNT_GROUP with two rows, then CALL_ROUTING. postValue lets this run off the main
     * thread.
     */
    fun reloadGroups() {
        buttonGroups.clear()
        val buttons = CmmAvayaServiceHelper.instance.getButtons()

        for (button in buttons) {
            val groupType = when (button.fnuType) {
                2, 6, 7 -> GroupType.CALL_ROUTING
                3, 4, 5 -> GroupType.CALL_HANDLING
                8 -> GroupType.HUNT_GROUP
                else -> continue
            }

            val label = button.label ?: continue
            val group = findOrCreateGroup(groupType)
            group.addItem(
                AvayaButtonModuleButtonItem(
                    buttonId = button.instanceId,
                    label = label,
                    type = button.fnuType,
                    status = button.status
                )
            )
        }

        _groups.postValue(buttonGroups.toList())
    }

    /**
     * Does a linear scan, so each group type appears at most once; a new group is appended at the
     * end.
     */
    private fun findOrCreateGroup(type: GroupType): AvayaButtonModuleGroupItem {
        return buttonGroups.filterIsInstance<AvayaButtonModuleGroupItem>()
            .find { it.groupType == type }
            ?: AvayaButtonModuleGroupItem(type).also { buttonGroups.add(it) }
    }

    /**
     * Only a synchronous false from buttonSubmit shows the error here; later outcomes arrive
     * through onSubmitResult and onSubmitActionResult.
     */
    fun updateButton(buttonId: String, text: String? = null, enable: Boolean? = null) {
        if (!CmmAvayaServiceHelper.instance.buttonSubmit(buttonId, text, enable)) {
            getContext()?.let { ctx ->
                CmmSIPCallManager.getInstance().showErrorMessage(
                    ctx.getString(R.string.zm_title_error),
                    ctx.getString(R.string.zm_psi_avaya_general_error_917955)
                )
            }
        }
    }

    private fun findButtonItem(buttonId: String): AvayaButtonModuleButtonItem? {
        // Searches every group and returns the first row whose id matches, or null.
        return buttonGroups.firstNotNullOfOrNull { item ->
            if (item is AvayaButtonModuleGroupItem) {
                item.items.filterIsInstance<AvayaButtonModuleButtonItem>()
                    .find { it.buttonId == buttonId }
            } else {
                null
            }
        }
    }

    /**
     * With status 1, newStatus 1 and a different newLabel, only the label changes and one id is
     * posted. If both values change, the id is still posted once.
     */
    private fun updateButtonState(buttonId: String, newStatus: Int, newLabel: String? = null) {
        findButtonItem(buttonId)?.let { item ->
            val needsNotify = item.status != newStatus
            if (needsNotify) item.status = newStatus

            if (newLabel != null && item.label != newLabel) {
                item.label = newLabel
                _updatedButtonId.postValue(buttonId)
            } else if (needsNotify) {
                _updatedButtonId.postValue(buttonId)
            }
        }
    }

    /**
     * Delegates to the helper's pickupGroupCall and does not call reloadGroups itself.
     */
    fun requestRefresh() {
        CmmAvayaServiceHelper.instance.pickupGroupCall()
    }

    /**
     * Returns the application instance, which may be null, so every caller guards with let.
     */
    fun getContext(): Context? = ZmBaseApplication.getInstance()

    override fun onCreate(owner: LifecycleOwner) {
        ICallServiceListenerUI.instance.addListener(callServiceListener)
        IAvayaFeatureButtonServiceListenerUI.getInstance().addListener(featureButtonListener)
        ButtonUniversalListenerUI.getInstance().addListener(buttonStatusListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        ICallServiceListenerUI.instance.removeListener(callServiceListener)
        IAvayaFeatureButtonServiceListenerUI.getInstance().removeListener(featureButtonListener)
        ButtonUniversalListenerUI.getInstance().removeListener(buttonStatusListener)
    }
}
