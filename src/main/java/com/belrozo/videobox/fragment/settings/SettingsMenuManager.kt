package com.belrozo.videobox.fragment.settings

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.belrozo.videobox.dialog.SettingEnterPinCodeDialog
import us.zoom.proguard.Logger2
import us.zoom.proguard.SignServiceHelper
import us.zoom.proguard.ToastUtils
import us.zoom.videomeetings.R

/**
 * Menus of a common-area device (LoginApp.isMenuRestricted): a tap on a menu asks for the
 * extension and its PIN first (SettingEnterPinCodeDialog); the menu opens once the core accepts
 * them. On phones the PIN comes back as a fragment result, on tablets as an activity result.
 */
class SettingsMenuManager(private val fragment: Fragment, private val callbacks: MenuCallbacks) {

    init {
        fragment.parentFragmentManager.setFragmentResultListener(SettingEnterPinCodeDialog.REQUEST_KEY, fragment) { _, bundle ->
            handleResult(bundle)
        }
    }

    /** True when the click was taken over (the PIN is asked for); false lets the item open itself. */
    fun handleMenuClick(menuName: ZmSettingEnums.MenuName): Boolean {
        val loginApp = SignServiceHelper.getInstance().findLoginApp() ?: return false
        if (!loginApp.isMenuRestricted() || callbacks.isMenuDisabled(menuName)) {
            return false
        }
        SettingEnterPinCodeDialog.showWithMenuName(fragment.parentFragmentManager, callbacks.getTargetId(), menuName)
        return true
    }

    fun handleActivityResult(data: Intent) {
        handleResult(data.extras ?: return)
    }

    private fun handleResult(bundle: Bundle) {
        @Suppress("DEPRECATION")
        val menuName = bundle.getSerializable(SettingEnterPinCodeDialog.CLICKED_MENU_NAME_KEY) as? ZmSettingEnums.MenuName ?: return
        val extension = bundle.getString(SettingEnterPinCodeDialog.EXTENSION_CODE_KEY).orEmpty()
        val pin = bundle.getString(SettingEnterPinCodeDialog.PIN_CODE_KEY).orEmpty()
        val loginApp = SignServiceHelper.getInstance().findLoginApp() ?: return
        if (extension.isEmpty() || pin.isEmpty() || !loginApp.verifyCommonAreaPin(extension, pin)) {
            Logger2.info(TAG, "PIN refused for $menuName")
            ToastUtils.showToast(R.string.zm_alert_unknown_error)
            return
        }
        callbacks.onMenuClick(menuName)
    }

    companion object {
        private const val TAG = "SettingsMenuManager"
    }
}
