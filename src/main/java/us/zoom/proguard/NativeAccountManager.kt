package us.zoom.proguard

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr

/**
 * The native core's account manager as the process that runs the core hands it to [AccountManagerProvider]: up once
 * the core is loaded; the account's links, token and link checks come from the core's web service and foundation, its
 * sign-in state from the sign-in facade, and idle messages go to the messenger.
 */
class NativeAccountManager : AccountManagerProvider.AccountManager {
    private val bridge get() = ZmMeetingSDKMgr.getNativeBridge()

    override fun isInitialized(): Boolean = ZmNativeGate.isLoaded()

    override fun isWebSignedOn(): Boolean = LoginApp.getInstance().isWebSignedOn()

    override fun getDigitalSignageZak(): String? = bridge.getWebService().getDigitalSignageZak()

    override fun getURLByType(type: Int): String? = bridge.getFoundationService().getUrlByType(type)

    override fun isCheckIfZoomInternalNavigateURLAction(action: Int, url: String): Boolean =
        bridge.getWebService().isCheckIfZoomInternalNavigateUrlAction(action, url)

    override fun getAccount(): AccountManagerProvider.Account = this

    override fun getZoomInternalNavigateURLType(url: String): Int =
        bridge.getWebService().checkIfZoomInternalNavigateUrlAction(url)

    override fun dispatchIdleMessage() = ZmMessageSDKMgr.getMessageProvider().getMessageAppApi().dispatchIdleMessage()
}
