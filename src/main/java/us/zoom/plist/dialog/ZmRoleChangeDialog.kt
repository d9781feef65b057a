/*
 * Shows a confirmation dialog about a co-owner role change for one meeting user, chosen by an
 * integer dialog type and a serialized user key. The companion's show adds at most one instance at
 * a time, guarded by a process-wide AtomicBoolean that the dialog's cancel, dismiss and
 * view-destroy callbacks clear again. onCreateDialog reads the arguments, resolves the user's
 * display name, and builds an alert whose buttons call the conference role-change API to grant or
 * cancel the grant. updateData later refreshes the same dialog's title and message, but only for
 * the same user ID.
 */
package us.zoom.plist.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.confapp.ConfAppProtos.UuiConfUserKeyProto
import java.util.concurrent.atomic.AtomicBoolean
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.FragmentTransactionHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.ShareSourceRequestFactory
import us.zoom.proguard.StringUtils
import us.zoom.proguard.startSafeTransaction
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class ZmRoleChangeDialog : ZMDialogFragment() {
    companion object {
        private const val TAG = "ZmRoleChangeDialog"
        private const val ARG_DIALOG_TYPE = "arg_dialog_type"
        private const val ARG_USER_KEY = "arg_user_key"
        /**
         * Shared by every instance: set in show and cleared in resetShowing, so while it stays
         * true every later show call returns early.
         */
        private val isShowing = AtomicBoolean(false)

        @JvmStatic
        fun dismiss(fm: FragmentManager, dialogType: Int) {
            val fragment = fm.findFragmentByTag(getFragmentTag(dialogType))
            if (fragment is ZmRoleChangeDialog) {
                val args = fragment.arguments
                // The tag already contains the type, and the stored argument must match as well;
                // with null arguments the comparison fails and nothing is dismissed.
                if (args?.getInt(ARG_DIALOG_TYPE) == dialogType) {
                    fragment.dismiss()
                }
            }
        }

        @JvmStatic
        fun show(fm: FragmentManager, dialogType: Int, userKey: ByteArray) {
            // Cheap early exit; the compareAndSet below is what actually makes check-and-set
            // atomic when two callers race past this check.
            if (isShowing.get()) {
                Logger2.log(TAG, "[show()]: fragment is already showing.")
                return
            }

            if (!isShowing.compareAndSet(false, true)) {
                Logger2.log(TAG, "[show()]: another instance is showing.")
                return
            }

            val tag = getFragmentTag(dialogType)
            val fragment = ZmRoleChangeDialog()
            val bundle = Bundle().apply {
                putInt(ARG_DIALOG_TYPE, dialogType)
                putByteArray(ARG_USER_KEY, userKey)
            }
            Logger2.log(TAG, "[show()]: dialogType: $dialogType, userKey: $userKey")
            fragment.arguments = bundle
            // The flag is already true here and is reset only by the dialog's own lifecycle
            // callbacks.
            fm.startSafeTransaction {
                applyTransaction(fragment, tag, this)
            }
        }

        private fun applyTransaction(
            dialog: ZmRoleChangeDialog,
            tag: String,
            transaction: FragmentTransactionHelper
        ) {
            transaction.setReorderingAllowed(true)
            transaction.add(dialog, tag)
            // Keeps the dialog off the back stack, so Back does not replay the add transaction.
            transaction.setAddToBackStack(false)
        }

        @JvmStatic
        fun getFragmentTag(dialogType: Int) = "${TAG}_$dialogType"
    }

    /**
     * Stays 0 until onCreateDialog reads the arguments; any type other than 1 or 2 yields an empty
     * title and message.
     */
    private var dialogType: Int = 0
    private var userKey: UuiConfUserKeyProto? = null
    /**
     * When this is still empty after updateUserName, onCreateDialog returns an empty dialog
     * instead of the alert.
     */
    private var userName: String = ""

    /**
     * Refreshes the dialog when new role change data arrives for the same user.
     */
    fun updateData(dialogType: Int, userKey: ByteArray) {
        val newUserKey = UuiConfUserKeyProto.parseFrom(userKey)
        // Data for a different user ID is logged and dropped, leaving type, key and text
        // unchanged.
        if (newUserKey.userID != this.userKey?.userID) {
            Logger2.log(
                TAG,
                "[updateData()]: newUserKey.userID: ${newUserKey.userID}, this.userKey?.userID: ${this.userKey?.userID}"
            )
            return
        }

        this.dialogType = dialogType
        this.userKey = newUserKey

        Logger2.log(
            TAG,
            "[updateData()]: dialogType: $dialogType, userKey: ${newUserKey.userID}"
        )
        // The name is refreshed first because the title text embeds userName.
        updateUserName()
        updateDialogText()
    }

    private fun getCannotAssignMessage(): String {
        return when (dialogType) {
            // Types 1 and 2 use the same message resource.
            1 -> {
                getString(R.string.zm_role_change_bottom_sheet_new_cohost_cannot_assign_933409)
            }

            2 -> {
                getString(R.string.zm_role_change_bottom_sheet_new_cohost_cannot_assign_933409)
            }

            else -> ""
        }
    }

    private fun getTitleText(): String {
        return when (dialogType) {
            // Type 1 uses the change-host confirmation string and type 2 the co-host title; both
            // insert userName.
            1 -> {
                getString(R.string.zm_alert_change_host_confirm, userName)
            }

            2 -> {
                getString(R.string.zm_role_change_bottom_sheet_cohost_title_933409, userName)
            }

            else -> ""
        }
    }

    private fun resetShowing() {
        Companion.isShowing.set(false)
    }

    private fun updateDialogText() {
        (dialog as? ZmAlertDialog)?.apply {
            setTitle(getTitleText())
            setMessage(getCannotAssignMessage())
        }
    }

    private fun updateUserName() {
        // With no key nothing runs and the previous userName is kept.
        userKey?.let { userKey ->
            val userIdentity = ShareSourceRequestFactory.createUserIdentity(
                ZmMeetingSDKMgr.config.getUserModule(),
                userKey.confInstType,
                userKey.roomID,
                userKey.userID
            )
            userName = ZmMeetingSDKMgr.config.getUserModule().getUserNameFormatter().getDisplayName(userIdentity)
            Logger2.log(TAG, "[updateUserName()], userName: $userName")
        }
    }

    private fun grantCoOwner() {
        // Without a key neither button has any effect.
        val userKey = userKey ?: return

        // Grant data is fetched for the same type and key, then passed straight into grantCoOwner.
        val grantData = ZmMeetingSDKMgr.config.getConfModule().getRoleChangeApi()
            .getGrantCoOwnerData(dialogType, userKey)
        ZmMeetingSDKMgr.config.getConfModule().getRoleChangeApi()
            .grantCoOwner(dialogType, userKey, grantData)
    }

    private fun revokeCoOwner() {
        val userKey = userKey ?: return

        // The negative button cancels the pending grant rather than only closing the dialog.
        ZmMeetingSDKMgr.config.getConfModule().getRoleChangeApi().cancelGrantCoOwner(dialogType, userKey)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Cancel, dismiss and view destruction all reset the flag; setting it to false more than
        // once is harmless.
        resetShowing()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        arguments?.apply {
            dialogType = getInt(ARG_DIALOG_TYPE)
            userKey = UuiConfUserKeyProto.parseFrom(getByteArray(ARG_USER_KEY))
        }
        Logger2.log(TAG, "[onCreateDialog()]: dialogType: $dialogType, userKey: ${userKey?.userID}")

        // The name must be known before the builder check below, which depends on it.
        updateUserName()

        val context = activity

        // With no display name or no host activity, no alert is built.
        val builder = if (StringUtils.isEmpty(userName) || context == null) {
            null
        } else {
            ZmAlertDialog.AlertDialogBuilder(context).apply {
                setTitle(getTitleText())
                setMessage(getCannotAssignMessage())
                setNegativeButton(R.string.zm_btn_cancel) { _, _ -> revokeCoOwner() }
                setPositiveButton(
                    us.zoom.videomeetings.R.string.zm_btn_confirm_19898
                ) { _, _ -> grantCoOwner() }

            }
        }

        val dlg = builder?.create()
        // The base class's empty dialog is returned when no alert could be built.
        return dlg ?: createEmptyDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resetShowing()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        resetShowing()
    }
}
