package com.belrozo.videobox.push.strategy

import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import us.zoom.proguard.Logger2
import us.zoom.proguard.PushPayload
import us.zoom.proguard.SignServiceHelper
import java.io.Serializable

/**
 * Handles the pushes that carry [serverPushTag]. A push that started the app (the user was signed
 * in before the process died) may ask to sign the user in again: [isNeedRecoveryToAutoLogin].
 */
abstract class ZMPushBaseStrategy : Serializable {

    /** The payload key this strategy handles ("" for the chat default). */
    abstract val serverPushTag: String

    abstract fun execute(context: Context, messageData: PushPayload, remoteMessage: RemoteMessage)

    /** Prepares the strategy; its group calls it once before any push. */
    open fun init() {
    }

    open fun isNeedRecoveryToAutoLogin(): Boolean = false

    /** Signs the remembered account in again when this strategy asks for it and nobody is signed in. */
    fun checkIsNeedRecoveryToAutoLogin() {
        if (!isNeedRecoveryToAutoLogin()) {
            return
        }
        val loginApp = SignServiceHelper.getInstance().findLoginApp() ?: return
        if (!loginApp.isWebSignedOn()) {
            Logger2.info(TAG, "recover auto login for push $serverPushTag")
            loginApp.autoLogin()
        }
    }

    companion object {
        private const val TAG = "ZMPushBaseStrategy"
        private const val serialVersionUID = 1L
    }
}
