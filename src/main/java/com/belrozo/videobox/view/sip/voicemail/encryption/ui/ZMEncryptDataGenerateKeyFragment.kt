/*
 * Runs a dialog screen that waits for a backup key to be generated, shows it, lets the user copy
 * it and reports that a key was added. The three companion entry points each return early when a
 * login app exists but is not web signed on. Otherwise they open the screen in its own activity,
 * inside a parent container dialog, or in a container dialog in a given fragment manager, always
 * passing the request id as an argument. onViewCreated shows a loading state and registers two
 * listeners, which onDestroyView removes. The sink callback for the matching request either shows
 * the key and ends loading, or logs the error, shows a toast and finishes. Done records the result
 * differently on tablets and phones before finishing.
 */
package com.belrozo.videobox.view.sip.voicemail.encryption.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PTAppProtos
import com.belrozo.videobox.sip.server.IZmKbServiceSinkUI
import com.belrozo.videobox.view.sip.voicemail.encryption.EncryptEvent
import com.belrozo.videobox.view.sip.voicemail.encryption.ZMEncryptDataGlobalHandler
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.module.api.sign.IZmSignService
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator
import us.zoom.proguard.ToastUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.videomeetings.R

/**
 * 语音邮件-生成密钥界面
 */
class ZMEncryptDataGenerateKeyFragment : ZMDialogFragment(), SimpleActivity.FragmentKeyboardListener,
    View.OnClickListener, ZMEncryptDataGlobalHandler.EncryptListener {
    /**
     * When the sign service or its login app is missing, all three entry points skip the sign-in
     * check and open the screen anyway.
     */
    companion object {
        private const val TAG = "ZMEncryptDataGenerateKeyFragment"
        private const val ARG_REQ_ID = "arg_req_id"

        /**
         * Opens the screen through SimpleActivity, so on this path the result comes back as an
         * activity result for requestCode.
         */
        fun show(fragment: Fragment, reqId: String, requestCode: Int) {
            val zmSignService = ServiceLocator.getInstance().getService(IZmSignService::class.java)
            if (zmSignService != null) {
                val loginApp = zmSignService.getLoginApp()
                if (loginApp != null && !loginApp.isWebSignedOn()) {
                    return
                }
            }
            SimpleActivity.show(fragment, ZMEncryptDataGenerateKeyFragment::class.java.name, bundleOf(
                ARG_REQ_ID to reqId
            ), requestCode)
        }

        /**
         * Opens the screen in the parent container dialog when there is one. When there isn't, it
         * falls back to a manager taken from the fragment itself, and does nothing if the fragment
         * is neither case.
         */
        fun showWithResultTarget(fragment: Fragment, reqId: String, resultTargetId: String, requestCode: Int) {
            val zmSignService = ServiceLocator.getInstance().getService(IZmSignService::class.java)
            if (zmSignService != null) {
                val loginApp = zmSignService.getLoginApp()
                if (loginApp != null && !loginApp.isWebSignedOn()) {
                    return
                }
            }
            val containerDialog = fragment.getParentFragment()
            if (containerDialog is ZmContainerDialogFragment) {
                // This new instance shadows the fragment parameter inside this branch only.
                val fragment = ZMEncryptDataGenerateKeyFragment()
                val args = Bundle()
                args.putString(ARG_REQ_ID, reqId)
                // Records resultTargetId and requestCode in the arguments so the result can be
                // routed later through FragmentResultHelper.
                FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode)
                fragment.setArguments(args)
                containerDialog.showFragment(fragment)
            } else if (fragment is ZMDialogFragment) {
                // Calls showInManager, which repeats the sign-in check before building its own
                // arguments.
                showInManager(fragment.getFragmentManagerByType(2), reqId, resultTargetId, requestCode)
            }
        }

        /**
         * Passes manager to ZmContainerDialogFragment.show as given, null included.
         */
        fun showInManager(manager: FragmentManager?, reqId: String, resultTargetId: String, requestCode: Int) {
            val zmSignService = ServiceLocator.getInstance().getService(IZmSignService::class.java)
            if (zmSignService != null) {
                val loginApp = zmSignService.getLoginApp()
                if (loginApp != null && !loginApp.isWebSignedOn()) {
                    return
                }
            }
            val args = Bundle()
            args.putString(ARG_REQ_ID, reqId)
            FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode)
            ZmContainerDialogFragment.show(manager, ZMEncryptDataGenerateKeyFragment::class.java.name, args)
        }
    }

    /**
     * Set only by a successful sink result; until then the copy button does nothing.
     */
    private var backupKey: String? = null
    /**
     * Read from the arguments in onCreate. When the arguments are missing it stays null, and then
     * only callbacks whose reqId is also null are accepted.
     */
    private var reqId: String? = null
    private var doneButton: Button? = null
    private var copyKeyButton: Button? = null
    private var keyLoadingView: ImageView? = null
    private var backupKeyEditText: BackupKeyEditText? = null
    private var keyInfoGroup: Group? = null

    override fun onKeyboardOpen() {

    }

    override fun onKeyboardClosed() {

    }

    override fun onTipLayerTouched(): Boolean {
        return false
    }

    /**
     * Returns true for every back press, whatever state the screen is in.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onSearchRequested(): Boolean {
        return false
    }

    override fun onClick(v: View) {
        if (v.id == R.id.btnCopyKey) {
            // The cast gives null when the fragment has no activity, and the click is then
            // ignored.
            val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            if (clipboard == null) {
                return
            }
            val backupKey = this.backupKey
            // Prevents copying an empty clip while the key is still loading or after generation
            // failed.
            if (backupKey.isNullOrEmpty()) {
                return
            }
            val clip: ClipData = ClipData.newPlainText("BackupKey", backupKey)
            clipboard.setPrimaryClip(clip)
            ToastUtils.show(R.string.zm_encrypt_data_toast_copied_506192, 1)
        } else if (v.id == R.id.btnDone) {
            // Done is disabled by setLoading(true), so this runs only after a key has been shown.
            saveResultAndFinish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments: Bundle? = arguments
        reqId = arguments?.getString(ARG_REQ_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_encrypt_data_generate_key, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        IZmKbServiceSinkUI.getInstance().removeListener(sinkListener)
        ZMEncryptDataGlobalHandler.removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        doneButton = view.findViewById(R.id.btnDone)
        // The non-null assertions require the layout to contain btnDone and btnCopyKey; otherwise
        // the view setup throws.
        doneButton!!.setOnClickListener(this)
        copyKeyButton = view.findViewById(R.id.btnCopyKey)
        copyKeyButton!!.setOnClickListener(this)
        keyLoadingView = view.findViewById(R.id.ivKeyLoading)
        backupKeyEditText = view.findViewById(R.id.edtBackupKey)
        keyInfoGroup = view.findViewById(R.id.gpKeyInfo)
        // The key is shown read-only, because it comes from the sink and is not typed by the user.
        backupKeyEditText?.setEditTextEnable(false)
        // Hides the key group and disables Done until onGenerateBackupKeyResult succeeds.
        setLoading(true)
        // Registered here and removed in onDestroyView, so callbacks arrive only while the view
        // exists.
        IZmKbServiceSinkUI.getInstance().addListener(sinkListener)
        ZMEncryptDataGlobalHandler.addListener(this)
        val zmSignService = ServiceLocator.getInstance().getService(IZmSignService::class.java)
        if (zmSignService != null) {
            val loginApp = zmSignService.getLoginApp()
            // Checks sign-in again in case it changed after the screen was opened. The listeners
            // were already added and are still removed in onDestroyView.
            if (loginApp != null && !loginApp.isWebSignedOn()) {
                finishFragment(false)
            }
        }
    }

    /**
     * Both close events lead to finishFragment(false), never to saveResultAndFinish, so they
     * record no result.
     */
    override fun onEncryptEvent(event: EncryptEvent) {
        when (event) {
            is EncryptEvent.Close -> {
                finishFragment(false)
            }

            is EncryptEvent.CloseFor -> {
                val ids = event.targets()
                // Compares classes, so a CloseFor naming this class closes every instance that is
                // listening.
                if (ids.contains(ZMEncryptDataGenerateKeyFragment::class.java)) {
                    finishFragment(false)
                }
            }
        }
    }

    /**
     * On tablets the result is a Bundle passed through setTabletFragmentResult; on phones it is an
     * RESULT_OK intent extra. Both carry arg_backup_key_added = true.
     */
    private fun saveResultAndFinish() {
        if (ZmDeviceUtils.isTabletNew()) {
            val args = Bundle()
            args.putBoolean("arg_backup_key_added", true)
            setTabletFragmentResult(args)
        } else {
            val activity = activity
            // With no activity attached, the phone path sets no result but still finishes below.
            if (activity != null) {
                val intent = Intent()
                intent.putExtra("arg_backup_key_added", true)
                activity.setResult(Activity.RESULT_OK, intent)
            }
        }
        finishFragment(true)
    }

    /**
     * Toggles Done, the key group and the spinner together, so they never disagree; before
     * onViewCreated all the views are null and nothing changes.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            doneButton?.isEnabled = false
            keyInfoGroup?.visibility = View.GONE
            keyLoadingView?.visibility = View.VISIBLE
            val drawable = keyLoadingView?.drawable
            // The spinner animates only when its drawable implements Animatable; other drawables
            // are just shown or hidden.
            if (drawable is Animatable) {
                (drawable as Animatable).start()
            }
        } else {
            doneButton?.isEnabled = true
            keyInfoGroup?.visibility = View.VISIBLE
            keyLoadingView?.visibility = View.GONE
            val drawable = keyLoadingView?.drawable
            if (drawable is Animatable) {
                (drawable as Animatable).stop()
            }
        }
    }

    /**
     * Created once with the fragment, so addListener and removeListener receive the same object.
     */
    private val sinkListener = object : IZmKbServiceSinkUI.SinkListener() {

        override fun onGenerateBackupKeyResult(
            reqId: String?,
            generateBackupKeyResultProto: PTAppProtos.ZmGenerateBackupKeyErrorOrResultProto?,
        ) {
            // Drops results for other requests, because the sink may report several generations.
            if (reqId != this@ZMEncryptDataGenerateKeyFragment.reqId) {
                return
            }
            // Counts as failure when the proto is null, when isResult is false, or when no result
            // is set.
            if (generateBackupKeyResultProto == null || !generateBackupKeyResultProto.isResult ||
                !generateBackupKeyResultProto.hasResult()) {
                // Stays -1 when no error description is present, which selects the
                // unable-to-create toast.
                var errorCode = -1
                var errorMessage: String? = null
                // Passes the error to the global handler only when an error description exists.
                if (generateBackupKeyResultProto != null && generateBackupKeyResultProto.hasErrorDesc()) {
                    val zmSignActivityErrorDesc = generateBackupKeyResultProto.errorDesc
                    ZMEncryptDataGlobalHandler.handleError(zmSignActivityErrorDesc)
                }
                generateBackupKeyResultProto?.errorDesc?.let {
                    errorCode = it.errorCode
                }
                errorMessage = generateBackupKeyResultProto?.errorDesc?.errorMsg
                Logger2.e(TAG, "[OnGenerateBackupKeyEx] errorCode: ${errorCode}, errorMsg: ${errorMessage}")
                // Only code 13 selects the zm_encrypt_data_toast_no_internet string; any other
                // code, such as -1, uses the unable-create string. Both strings are given
                // errorCode as an argument.
                if (errorCode == 13) {
                    // 提示无网络连接
                    ToastUtils.showMessage(getString(R.string.zm_encrypt_data_toast_no_internet_506192, errorCode), 1)
                } else {
                    // 提示无法创建密钥
                    ToastUtils.showMessage(getString(R.string.zm_encrypt_data_toast_unable_create_key_506192, errorCode), 1)
                }
                // Finishes with true on failure as well, but no arg_backup_key_added result has
                // been set.
                finishFragment(true)
                return
            }
            // The key is kept in backupKey for copying and also shown in the read-only field;
            // setLoading(false) then enables Done.
            backupKey = generateBackupKeyResultProto.result.backupKey
            backupKeyEditText?.setText(backupKey)
            setLoading(false)
        }

    }

    /**
     * Ignores a null bundle, so only saveResultAndFinish's non-null bundle reaches
     * FragmentResultHelper.
     */
    override fun setTabletFragmentResult(fragmentResult: Bundle?) {
        if (fragmentResult == null) {
            return
        }
        FragmentResultHelper.setTabletResult(this, fragmentResult)
    }
}
